package app.core.checkout;

import app.preferences.AppPreference;

import java.security.SecureRandom;

/**
 * Guest checkout state.
 */
public class CheckoutState {

    private static final SecureRandom random = new SecureRandom();

    /**
     * A new 18-digit identification number for a guest: the current time in milliseconds followed
     * by five random digits, so two guests made at the same moment still differ.
     */
    public static String generateIdentificationNumber() {
        return System.currentTimeMillis() + String.format("%05d", random.nextInt(100000));
    }

    /**
     * What a guest has as e-mail until one is typed: the guest's identification number, which
     * loginAsGuest stores under the e-mail key.
     */
    public static String getPlaceholderEmail() {
        return AppPreference.getInstance().getUserDetails().getIdentificationNumber();
    }
}
