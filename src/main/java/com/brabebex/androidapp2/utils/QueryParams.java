package com.brabebex.androidapp2.utils;

/**
 * Holds query parameter names as mutable static fields.
 */
public class QueryParams {

    /**
     * string to pass method param
     */
    public static String methodParam = "method";
}
