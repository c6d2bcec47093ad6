/*
 * Empty public class with no fields or methods, so instances carry no state.
 */
package com.cyvavia.bean;

public class SecureCheckOutHeaderModel {
}
