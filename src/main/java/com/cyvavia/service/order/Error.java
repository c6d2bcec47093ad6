/*
 * Empty class with no fields; the email order-detail response holds one as its error value.
 */
package com.cyvavia.service.order;

public class Error {
}
