/*
 * Declares an empty public class with no fields, constructors or methods; unlike its neighbour it
 * is not final.
 */
package app.model.billing;

public class BillingWalletModels {
}
