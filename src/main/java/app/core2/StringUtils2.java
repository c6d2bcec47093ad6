package app.core2;

import android.graphics.Paint;
import android.util.Patterns;
import android.widget.TextView;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.utils.CardType;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Locale;

/**
 * The app's string, number and format helpers: empty checks, form validation (phone, e-mail,
 * password, zip), price formatting, zip and postal-code clean-up, card types, SKU codes and a few
 * TextView helpers. Every other string helper name of the app points here.
 */
public class StringUtils2 {

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- empty checks

    /**
     * True for null or "". Whitespace is not empty here, and neither is the text "null".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> values) {
        return values != null && !values.isEmpty();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Cuts the text to at most maxLength characters. Null stays null.
     */
    public static String truncate(String value, int maxLength) {
        if (value == null || value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }

    // ---------------------------------------------------------------- validation

    public static boolean isValidEmail(String email) {
        return !isBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * A phone number is ten digits, either bare ("1234567890") or as the phone fields format it
     * while typing ("(123) 456-7890", 14 characters).
     */
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }
        String value = phone.trim();
        return value.matches("\\d{10}") || value.matches("\\(\\d{3}\\) \\d{3}-\\d{4}");
    }

    public static boolean isValidPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * True when the text is one or more digits and nothing else.
     */
    public static boolean isNumeric(String value) {
        return !isEmpty(value) && value.matches("\\d+");
    }

    /**
     * The account password rule: at least 8 characters with a lower-case letter, an upper-case
     * letter and a digit. Spaces are not allowed.
     */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 8 || password.contains(" ")) {
            return false;
        }
        boolean lower = false;
        boolean upper = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            }
        }
        return lower && upper && digit;
    }

    /**
     * A US zip is 5 digits (ZIP+4 "12345-6789" is accepted too); a Canadian postal code is
     * letter-digit-letter digit-letter-digit, with or without the middle space ("A1A 1A1").
     */
    public static boolean isValidZipCode(String zipCode) {
        if (zipCode == null) {
            return false;
        }
        String value = zipCode.trim().toUpperCase(Locale.US);
        return value.matches("\\d{5}(-\\d{4})?") || value.matches("[A-Z]\\d[A-Z] ?\\d[A-Z]\\d");
    }

    /**
     * For an order's third-party payment type: no third party (empty), "CC" / "Credit Card" or a
     * card brand means the order was paid by credit card. Anything else (PayPal, Visa Checkout,
     * Masterpass ...) is a third-party payment.
     */
    public static boolean isCreditCard(String thirdPartyType) {
        if (isBlank(thirdPartyType)) {
            return true;
        }
        String value = thirdPartyType.trim();
        return value.equalsIgnoreCase("CC") || value.equalsIgnoreCase("Credit Card")
                || value.equalsIgnoreCase("CreditCard") || cardBrandOf(value) != null;
    }

    // ---------------------------------------------------------------- numbers

    /**
     * Reads an amount such as "12.5", "$1,299.00" or " 3 ". Null or blank text is 0; other text
     * that is not a number throws NumberFormatException.
     */
    public static double parseDouble(String value) {
        if (isBlank(value)) {
            return 0;
        }
        return Double.parseDouble(value.trim().replace("$", "").replace(",", ""));
    }

    public static double toDouble(String value) {
        return parseDouble(value);
    }

    public static double toDouble(float value) {
        return Double.parseDouble(Float.toString(value));
    }

    public static double parsePrice(String value) {
        return parseDouble(value);
    }

    /**
     * The value rounded to cents, half up: "19.999" gives 20.0.
     */
    public static double roundPrice(String value) {
        return Math.round(parseDouble(value) * 100) / 100.0;
    }

    /**
     * Reads a whole number; "12.0" gives 12. Null or blank text is 0.
     */
    public static int toInt(String value) {
        if (isBlank(value)) {
            return 0;
        }
        return (int) parseDouble(value);
    }

    /**
     * Amounts always have two decimals, a dot and no grouping: 1299.5 gives "1299.50". These are
     * sent to the services as they are and read back with Double.parseDouble.
     */
    public static String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    public static String formatAmount(String amount) {
        return formatAmount(parseDouble(amount));
    }

    public static String formatAmountValue(double amount) {
        return formatAmount(amount);
    }

    /**
     * A price given as text, as the cart stores it: rounded to two decimals, "29.999" gives 30.0f.
     */
    public static float formatPrice(String price) {
        return Float.parseFloat(formatAmount(parseDouble(price)));
    }

    public static String formatPrice(float price) {
        return formatAmount(toDouble(price));
    }

    public static String formatPrice(double price) {
        return formatAmount(price);
    }

    public static String formatPrice(Double price) {
        return formatAmount(price.doubleValue());
    }

    public static String formatPriceText(String price) {
        return formatAmount(parseDouble(price));
    }

    public static String formatDouble(double value) {
        return formatAmount(value);
    }

    public static String formatNumber(double value) {
        return formatAmount(value);
    }

    public static String formatDecimal(float value) {
        return formatPrice(value);
    }

    // ---------------------------------------------------------------- zip and postal codes

    /**
     * Trims the text, upper-cases letters, drops every character other than letters, digits,
     * spaces and '-', and turns runs of spaces into one. "  a1a   1a1 " gives "A1A 1A1". Null
     * gives "".
     */
    public static String cleanZip(String zipCode) {
        if (zipCode == null) {
            return "";
        }
        String value = zipCode.toUpperCase(Locale.US).replaceAll("[^A-Z0-9 \\-]", "");
        return value.trim().replaceAll(" +", " ");
    }

    public static String normalizeZip(String zipCode) {
        return cleanZip(zipCode);
    }

    public static String normalizeZipCode(String zipCode) {
        return cleanZip(zipCode);
    }

    /**
     * A Canadian postal code, with or without its space and in any case, becomes "A1A 1A1". Any
     * other code is only cleaned (see cleanZip), so a US zip stays as it is.
     */
    public static String formatCanadianPostalCode(String zipCode) {
        String value = cleanZip(zipCode);
        String compact = value.replace(" ", "");
        if (compact.matches("[A-Z]\\d[A-Z]\\d[A-Z]\\d")) {
            return compact.substring(0, 3) + " " + compact.substring(3);
        }
        return value;
    }

    public static String formatZip(String zipCode) {
        return formatCanadianPostalCode(zipCode);
    }

    public static String formatZipCode(String zipCode) {
        return formatCanadianPostalCode(zipCode);
    }

    // ---------------------------------------------------------------- card types

    /**
     * The brand of a card number (by its leading digits) or of a brand name or code ("visa",
     * "VI", "master card", "MC", "amex", "AX", "discover", "DI" ...). Null when there is none.
     * Number prefixes: Visa 4; American Express 34 and 37; Mastercard 51-55 and 2221-2720;
     * Discover 6011, 644-649 and 65.
     */
    private static CardType cardBrandOf(String value) {
        if (value == null) {
            return null;
        }
        String digits = value.replace(" ", "").replace("-", "");
        if (digits.matches("\\d+")) {
            if (digits.startsWith("4")) {
                return CardType.VISA;
            }
            if (digits.startsWith("34") || digits.startsWith("37")) {
                return CardType.AMEX;
            }
            if (digits.length() >= 2) {
                int two = Integer.parseInt(digits.substring(0, 2));
                if (two >= 51 && two <= 55) {
                    return CardType.MASTER_CARD;
                }
                if (two == 65) {
                    return CardType.DISCOVER;
                }
            }
            if (digits.length() >= 3) {
                int three = Integer.parseInt(digits.substring(0, 3));
                if (three >= 644 && three <= 649) {
                    return CardType.DISCOVER;
                }
            }
            if (digits.length() >= 4) {
                int four = Integer.parseInt(digits.substring(0, 4));
                if (four >= 2221 && four <= 2720) {
                    return CardType.MASTER_CARD;
                }
                if (four == 6011) {
                    return CardType.DISCOVER;
                }
            }
            return null;
        }
        String name = value.trim().toLowerCase(Locale.US).replace(" ", "").replace("_", "");
        switch (name) {
            case "visa":
            case "vi":
                return CardType.VISA;
            case "amex":
            case "ax":
            case "americanexpress":
                return CardType.AMEX;
            case "mastercard":
            case "mc":
            case "mi":
                return CardType.MASTER_CARD;
            case "discover":
            case "di":
            case "ds":
                return CardType.DISCOVER;
            default:
                return null;
        }
    }

    /**
     * The two-letter code of a brand, from the app's CardType codes: VI, AX, MI, DI.
     */
    private static String codeOf(CardType brand) {
        switch (brand) {
            case VISA:
                return CardType.VISA_CARD_TYPE.getCode().toUpperCase(Locale.US);
            case AMEX:
                return CardType.AMEX_CARD_TYPE.getCode().toUpperCase(Locale.US);
            case MASTER_CARD:
                return CardType.MASTERCARD_TYPE.getCode().toUpperCase(Locale.US);
            default:
                return CardType.DISCOVER_CARD_TYPE.getCode().toUpperCase(Locale.US);
        }
    }

    /**
     * The display name of a brand: "Visa", "Amex", "Master Card" or "Discover" (the CardType
     * names, which the card icons are looked up by).
     */
    private static String nameOf(CardType brand) {
        switch (brand) {
            case VISA:
                return "Visa";
            case AMEX:
                return "Amex";
            case MASTER_CARD:
                return "Master Card";
            default:
                return "Discover";
        }
    }

    /**
     * The brand name of a card number, brand name or code, or "Invalid" when it is none of the
     * supported brands. "4111 1111" gives "Visa".
     */
    public static String getCardType(String cardNumberOrType) {
        CardType brand = cardBrandOf(cardNumberOrType);
        return brand == null ? "Invalid" : nameOf(brand);
    }

    public static String formatCardType(String cardType) {
        return getCardType(cardType);
    }

    /**
     * The two-letter code (VI, AX, MI, DI) of a card number, brand name or code; "" for none.
     */
    public static String getCardTypeCode(String cardNumberOrType) {
        CardType brand = cardBrandOf(cardNumberOrType);
        return brand == null ? "" : codeOf(brand);
    }

    public static String toCardTypeCode(String cardType) {
        return getCardTypeCode(cardType);
    }

    /**
     * The two-letter code of a longer type name; a name of no supported brand is returned as
     * given.
     */
    public static String toCardType(String cardType) {
        CardType brand = cardBrandOf(cardType);
        return brand == null ? cardType : codeOf(brand);
    }

    public static String shortCardTypeCode(String cardType) {
        return toCardType(cardType);
    }

    /**
     * The code stored with a saved card; null when the type is of no supported brand.
     */
    public static String getCreditCardValue(String cardType) {
        CardType brand = cardBrandOf(cardType);
        return brand == null ? null : codeOf(brand);
    }

    // ---------------------------------------------------------------- SKU codes

    /**
     * Part numbers are "<brand code>-<sku code>", e.g. "1001-P-12345" is brand "1001" and SKU
     * "P-12345". Text without a dash is the SKU code itself and has no brand.
     */
    public static String getSkuCode(String partNumber) {
        if (partNumber == null) {
            return "";
        }
        int dash = partNumber.indexOf('-');
        return dash < 0 ? partNumber : partNumber.substring(dash + 1);
    }

    public static String getBrandCode(String partNumber) {
        if (partNumber == null) {
            return "";
        }
        int dash = partNumber.indexOf('-');
        return dash < 0 ? "" : partNumber.substring(0, dash);
    }

    public static String getBaseCode(String partNumber) {
        return getSkuCode(partNumber);
    }

    public static String getBackupSku(String backupSku) {
        return getSkuCode(backupSku);
    }

    public static String getBackupSkuBrandCode(String backupSku) {
        return getBrandCode(backupSku);
    }

    // ---------------------------------------------------------------- other text

    /**
     * Two digits: 5 gives "05", 12 gives "12".
     */
    public static String padZero(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String formatDay(int dayOfMonth) {
        return padZero(dayOfMonth);
    }

    /**
     * A zero-based month (as Calendar.MONTH gives it) as its two-digit number: 0 gives "01".
     */
    public static String formatMonth(int month) {
        return padZero(month + 1);
    }

    public static String checkMonth(int month) {
        return formatMonth(month);
    }

    /**
     * XML element names start lower case: "PaymentDetails" gives "paymentDetails".
     */
    public static String formatTagName(String name) {
        if (isEmpty(name)) {
            return "";
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Escapes the five XML special characters of an element value.
     */
    public static String escapeValue(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * An e-mail used as a user id: trimmed and lower case. Null gives "".
     */
    public static String normalize(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.US);
    }

    public static String formatUserId(String email) {
        return normalize(email);
    }

    /**
     * Keeps letters, digits, whitespace and the address characters . , ' # / - ; every other
     * character becomes a space, and runs of spaces become one.
     */
    public static String replaceSpecialCharacters(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[^\\p{L}\\p{N}\\s.,'#/\\-]", " ").replaceAll("\\s+", " ").trim();
    }

    /**
     * Address text before it goes into a request: control characters and the markup characters
     * < > " are removed, runs of whitespace become one space, and the ends are trimmed.
     */
    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[\\p{Cntrl}<>\"]", " ").replaceAll("\\s+", " ").trim();
    }

    public static String removeSpaces(String value) {
        return value == null ? "" : value.replaceAll("\\s", "");
    }

    /**
     * Random letters and digits of the given length.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }

    /**
     * The signed-in user's first name, or the first word of the display name when no first name
     * is stored.
     */
    public static String getGreetingName() {
        String firstName = AppPreference.getInstance().getStringPref("key_user_first_name");
        if (!isBlank(firstName)) {
            return firstName.trim();
        }
        String displayName = AppPreference.getInstance().getStringPref("key_user_display_name").trim();
        int space = displayName.indexOf(' ');
        return space < 0 ? displayName : displayName.substring(0, space);
    }

    /**
     * The e-mail of the signed-in user as stored at sign-in.
     */
    public static String getSavedEmail() {
        return AppPreference.getInstance().getStringPref("key_user_email");
    }

    // ---------------------------------------------------------------- TextView helpers

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Shows the text struck through, keeping the view's other paint flags.
     */
    public static void setStrikeThroughText(TextView textView, String text) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText(text);
    }

    public static void strikeText(TextView textView, String text) {
        setStrikeThroughText(textView, text);
    }

    public static void setStrikePrice(String price, TextView textView) {
        setStrikeThroughText(textView, price);
    }

    public static void setStrikeText(String text, TextView textView) {
        setStrikeThroughText(textView, text);
    }
}
