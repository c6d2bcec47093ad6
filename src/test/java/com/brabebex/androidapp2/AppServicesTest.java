/*
 * Checks rules handed out by the app's service locator against the preferences they read. These
 * cover price formatting, a card's security-code length and icon, the wallet payment types, the
 * passport-in-cart rule, and clearing the session values on a payment reset.
 */
package com.brabebex.androidapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.InputFilter;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.checkout.PaymentSettings;
import com.brabebex.androidapp2.manager.PassportManager;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Rules the checkout and the cart rest on, as the service locator hands them out: amounts as the
 * services read them, the security-code length and brand of a card, which payment types skip the
 * card checks, when a passport plan counts as a cart item, and that a PayPal session is not kept
 * past its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppServicesTest {

    /**
     * Captured when the test instance is built, before any test changes the JVM default, and put
     * back in restoreLocale.
     */
    private final Locale defaultLocale = Locale.getDefault();
    private AppServices services;

    @Before
    public void setUp() throws Exception {
        // Fetched again for each test from the application that freshApp returns.
        services = AppServices.getInstance(ProductFlowSupport.freshApp());
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void amountsHaveTwoDecimalsAndADotWhateverTheLocale() {
        Locale.setDefault(Locale.GERMANY);
        // Under a German default the format still uses a dot and no grouping: 1299.5 becomes
        // 1299.50, not 1.299,50.
        assertEquals("1299.50", services.getPriceFormat().format(1299.5));
        assertEquals("1234567.00", services.getPriceFormat().format(1234567));
        // Halves round up: 0.125 is exact in binary.
        assertEquals("0.13", services.getPriceFormat().format(0.125));
    }

    @Test
    public void cardNumberOrBrandGivesSecurityCodeLengthAndIcon() {
        PaymentSettings cards = services.getPaymentSettings();
        // A full card number and a short brand code both select the length: the two here give 4,
        // while the number below and "9999" give 3.
        assertEquals(4, maxLength(cards.getCvvFilters("378282246310005")));
        assertEquals(4, maxLength(cards.getCvvFilters("AX")));
        assertEquals(3, maxLength(cards.getCvvFilters("4111111111111111")));
        assertEquals(3, maxLength(cards.getCvvFilters("9999")));
        assertNotEquals(0, cards.getCardIcon("5555555555554444"));
        // An unknown number has no icon, which the checkout reports as an invalid card.
        assertEquals(0, cards.getCardIcon("9999999999999999"));
    }

    @Test
    public void onlyNonCardPaymentsSkipTheCardChecks() {
        PaymentSettings payment = services.getPaymentSettings();
        for (String type : new String[]{"PP", "GP", "VC", "MP"}) {
            AppPreference.getInstance().setPaymentType(type);
            // The type is passed as the assertion message, so a failure names the type that broke.
            assertTrue(type, payment.isWalletPayment());
        }
        // A card type and an unset type both keep the card checks.
        for (String type : new String[]{"CD", ""}) {
            AppPreference.getInstance().setPaymentType(type);
            assertFalse(type, payment.isWalletPayment());
        }
    }

    @Test
    public void passportPlanCountsAsCartItemOnlyForNonMembers() {
        PassportManager passport = services.getPassportManager();
        AppPreference.getInstance().setIaPassportInCart(true);
        AppPreference.getInstance().setIsPassportUser(false);
        // In the cart and not a member: the plan counts as added and as a cart item.
        assertTrue(passport.isPassportAdded());
        assertTrue(passport.isPassportInCart());

        AppPreference.getInstance().setIsPassportUser(true);
        // Membership turns off only the cart-item count; the added flag still follows the in-cart
        // preference.
        assertTrue(passport.isPassportAdded());
        assertFalse(passport.isPassportInCart());

        AppPreference.getInstance().setIaPassportInCart(false);
        AppPreference.getInstance().setIsPassportUser(false);
        assertFalse(passport.isPassportInCart());
    }

    @Test
    public void paypalSessionIsForgottenAfterTheOrder() {
        services.getSessionManager().setErrorMessage("EC-TOKEN");
        services.getSessionManager().setConfirmationId("TXN-1");
        // The values set on the session manager are read back through two other services, so these
        // services share one state.
        assertEquals("EC-TOKEN", services.getPaymentFlowHelper().getMerchantId());
        assertEquals("TXN-1", services.getPaymentSettings().getPaymentEmail());

        // One reset clears both session values, which then read back as empty strings.
        services.getPaymentSettings().resetPaymentState();

        assertEquals("", services.getPaymentFlowHelper().getMerchantId());
        assertEquals("", services.getPaymentSettings().getPaymentEmail());
    }

    private static int maxLength(InputFilter[] filters) {
        // Assumes the first filter is a LengthFilter; a filter of any other type there fails the
        // cast.
        return ((InputFilter.LengthFilter) filters[0]).getMax();
    }
}
