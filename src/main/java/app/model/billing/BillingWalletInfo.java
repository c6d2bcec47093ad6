/*
 * Declares an empty final class with no fields, constructors or methods, so it cannot be
 * subclassed.
 */
package app.model.billing;

public final class BillingWalletInfo {
}
