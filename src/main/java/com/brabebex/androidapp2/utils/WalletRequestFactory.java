/*
 * Turns a CartItem into Google Play services wallet requests. buildLineItems makes line items for
 * the item, shipping and tax. createFullWalletRequest sums them for its cart total, while the
 * masked request takes its total from AppConstants.settings instead. Every amount string built
 * here passes through formatAmount.
 */
package com.brabebex.androidapp2.utils;

import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for creating a {@link MaskedWalletRequest} or a {@link FullWalletRequest}.
 */
public class WalletRequestFactory {

  /**
   * Exactly one million, so the division in formatAmount always terminates and cannot throw.
   */
  private static final BigDecimal microsDivisor =
      new BigDecimal(1E06);

  public static List<LineItem> buildLineItems(CartItem item, boolean isProductInfo) {

    List<LineItem> lineItems = new ArrayList<>();

    String price = formatAmount(item.price);

    lineItems.add(LineItem.p().b("USD")
        .c(item.name)
        .f(price)
        .e(price)
        .a());

    // shipping is left at zero when isProductInfo is set
    String shipping = formatAmount(isProductInfo ? 0.0 : item.shippingPrice);
    lineItems.add(LineItem.p()
        .b("USD")
            .c("Shipping")
            .d(2)
            .e(shipping).a());

    // Tax is always formatted from zero, giving "0.00".
    String tax = formatAmount(0.0);
    lineItems.add(LineItem.p()
        .b("USD")
        .c("Tax")
        .d(1)
        .e(tax).a());
    return lineItems;
  }

  // Use the BigDecimal class to calculate the sum of the line items
  private static String sumLineItems(List<LineItem> items) {
    BigDecimal sum = BigDecimal.ZERO;
    for (LineItem item : items) {
      // An item with no value from m() adds o() times l(), each parsed as a BigDecimal; otherwise
      // m() is added directly. The total is rounded half-even to two places.
      if (item.m() == null) {
        sum = sum.add(new BigDecimal(
            item.o()).multiply(new BigDecimal(item.l())));
      } else {
        sum = sum.add(new BigDecimal(item.m()));
      }
    }
    return sum.setScale(2, RoundingMode.HALF_EVEN).toString();
  }

  /**
   * Build a {@link FullWalletRequest} for the given item and Google transaction id.
   */
  public static FullWalletRequest createFullWalletRequest(CartItem item, String googleTransactionId) {
    final List<LineItem> lineItems = buildLineItems(item, false);
    // The total includes shipping because the items were built with isProductInfo false.
    final String totalPrice = sumLineItems(lineItems);
    return FullWalletRequest.l()
        .c(googleTransactionId)
        .b(Cart.l()
            .c("USD")
            .e(totalPrice)
            .d(lineItems).b()).a();
  }

  /** Build a masked wallet request. **/
  private static MaskedWalletRequest buildMaskedWalletRequest(CartItem item, PaymentMethodTokenizationParameters params) {

    final List<LineItem> lineItems = buildLineItems(item, true);
    // The total comes from AppConstants.settings, not from the item or its line items, and the
    // same value is used for the request, the cart and an extra line item.
    final String totalPrice = String.valueOf(AppConstants.settings.getItemPrice());

    // Build the MaskedWalletRequest
    return MaskedWalletRequest.l()
        .f("examplestore.example")
        .h(true)
        .i(false)
        .d("USD")
        .e(totalPrice)
        .a(1)
        .a(4)
        .a(5)
        .a(2)
        .c(Cart.l()
          .c("USD")
          .e(totalPrice)
          .d(lineItems)
          .a(LineItem.p()
            .b("USD")
            .c("ExampleStore")
            .e(String.valueOf(AppConstants.settings.getItemPrice()))
            .a())
          .b())
            .g(params)
            .b();
  }

  public static MaskedWalletRequest createMaskedWalletRequest(CartItem item, String paymentGatewayPublicKey) {
    // Rejects a null key, or one still containing the "REPLACE_ME" text, before any request is
    // built.
    if(paymentGatewayPublicKey == null || paymentGatewayPublicKey.contains("REPLACE_ME")){
      throw new IllegalArgumentException("Invalid public key, see README for instructions.");
    }
    PaymentMethodTokenizationParameters paymentParams =
        PaymentMethodTokenizationParameters.l()
            .c(2)
            .a("publicKey", paymentGatewayPublicKey)
            .b();
    return buildMaskedWalletRequest(item, paymentParams);
  }

  private static String formatAmount(double orig) {
    // new BigDecimal(double) keeps the exact binary value, which half-even rounding then cuts to
    // two places; for example, 2500000 becomes "2.50".
    BigDecimal bigDecimal = new BigDecimal(orig).divide(microsDivisor);
    bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_EVEN);
    return bigDecimal.toString();
  }
}
