/*
 * Robolectric tests that fix the input rules and output forms of StringUtils2's validators and
 * formatters for phone numbers, emails, zip codes, passwords, card brands and amounts, plus one
 * amount check on KeyboardUtils. Each test pairs accepted inputs with the nearest rejected ones,
 * so a changed pattern shows up as a single failing assertion.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtils2Test {

    @Test
    public void phoneIsTenDigitsBareOrAsThePhoneFieldFormatsIt() {
        assertTrue(StringUtils2.isValidPhone("(123) 456-7890"));
        assertTrue(StringUtils2.isValidPhone("1234567890"));
        assertTrue(StringUtils2.isValidPhoneNumber("(212) 555-0199"));
        // Nine digits, dashes only, a missing space after the area code and eleven digits are each
        // rejected, and null gives false rather than an exception.
        assertFalse(StringUtils2.isValidPhone("(123) 456-789"));
        assertFalse(StringUtils2.isValidPhone("123-456-7890"));
        assertFalse(StringUtils2.isValidPhone("(123)456-7890"));
        assertFalse(StringUtils2.isValidPhone("12345678901"));
        assertFalse(StringUtils2.isValidPhone(null));
        assertTrue(StringUtils2.isNumeric("1234567890"));
        // A space inside the digits is enough to make isNumeric false.
        assertFalse(StringUtils2.isNumeric("12345 7890"));
    }

    @Test
    public void emailNeedsNameAtDomain() {
        assertTrue(StringUtils2.isValidEmail("jane.doe@example.com"));
        // Surrounding spaces are tolerated, while a blank string counts as no email.
        assertTrue(StringUtils2.isValidEmail(" jane@example.org "));
        assertFalse(StringUtils2.isValidEmail("jane@"));
        assertFalse(StringUtils2.isValidEmail("jane.example.com"));
        assertFalse(StringUtils2.isValidEmail("   "));
        assertFalse(StringUtils2.isValidEmail(null));
    }

    @Test
    public void zipIsFiveDigitsOrACanadianPostalCodeWrittenA1A1A1() {
        assertTrue(StringUtils2.isValidZipCode("12345"));
        assertTrue(StringUtils2.isValidZipCode("12345-6789"));
        // Canadian codes pass in either case, with or without the middle space.
        assertTrue(StringUtils2.isValidZipCode("k1a 0b1"));
        assertTrue(StringUtils2.isValidZipCode("K1A0B1"));
        assertFalse(StringUtils2.isValidZipCode("1234"));
        assertFalse(StringUtils2.isValidZipCode("ABCDE"));

        // Runs of spaces collapse and letters are upper-cased, leaving the letter-digit-letter,
        // space, digit-letter-digit form.
        assertEquals("K1A 0B1", StringUtils2.cleanZip("  k1a   0b1 "));
        assertEquals("K1A 0B1", StringUtils2.formatCanadianPostalCode("k1a0b1"));
        assertEquals("K1A 0B1", StringUtils2.formatZipCode(" K1A 0B1"));
        assertEquals("12345", StringUtils2.formatZip("12345"));
        assertEquals("12345", StringUtils2.normalizeZipCode(" 12345 "));
    }

    @Test
    public void passwordNeedsEightCharactersWithLowerUpperAndDigit() {
        assertTrue(StringUtils2.isValidPassword("Secret123"));
        // Each of these misses one rule: no upper-case letter, no lower-case letter, no digit,
        // fewer than eight characters, and a space, which fails even though the other rules hold.
        assertFalse(StringUtils2.isValidPassword("secret123"));
        assertFalse(StringUtils2.isValidPassword("SECRET123"));
        assertFalse(StringUtils2.isValidPassword("Secretabc"));
        assertFalse(StringUtils2.isValidPassword("Sec12"));
        assertFalse(StringUtils2.isValidPassword("Secret 123"));
        assertFalse(StringUtils2.isValidPassword(null));
    }

    @Test
    public void cardTypeComesFromTheNumberPrefixOrTheBrandName() {
        // Spaces in the number are ignored. The brand follows the leading digits: 4 for Visa, 37
        // for Amex, 5 or 2221 for Master Card, 6011 or 65 for Discover.
        assertEquals("Visa", StringUtils2.getCardType("4111 1111 1111 1111"));
        assertEquals("Amex", StringUtils2.getCardType("378282246310005"));
        assertEquals("Master Card", StringUtils2.getCardType("5555555555554444"));
        assertEquals("Master Card", StringUtils2.getCardType("2221000000000009"));
        assertEquals("Discover", StringUtils2.getCardType("6011111111111117"));
        assertEquals("Discover", StringUtils2.getCardType("6500000000000002"));
        assertEquals("Invalid", StringUtils2.getCardType("9999 0000"));
        assertEquals("Invalid", StringUtils2.formatCardType("PayPal"));

        assertEquals("VI", StringUtils2.getCardTypeCode("4111"));
        assertEquals("AX", StringUtils2.getCardTypeCode("Amex"));
        assertEquals("MI", StringUtils2.toCardTypeCode("MASTERCARD"));
        assertEquals("DI", StringUtils2.toCardType("discover"));
        // A code that matches no brand is passed through unchanged, while for an unknown input
        // getCardTypeCode gives an empty string and getCreditCardValue gives null.
        assertEquals("XYZ", StringUtils2.shortCardTypeCode("XYZ"));
        assertEquals("", StringUtils2.getCardTypeCode("9999"));
        assertNull(StringUtils2.getCreditCardValue("unknown"));

        // An empty string counts as a card, so only a known non-card name such as PayPal gives
        // false.
        assertTrue(StringUtils2.isCreditCard(""));
        assertTrue(StringUtils2.isCreditCard("VISA"));
        assertFalse(StringUtils2.isCreditCard("PayPal"));
    }

    @Test
    public void amountsAreReadLenientlyAndWrittenWithTwoDecimals() {
        // The dollar sign and thousands comma are stripped and the result is padded to two
        // decimals; an empty string formats as zero.
        assertEquals("1299.50", StringUtils2.formatAmount("$1,299.5"));
        assertEquals("0.00", StringUtils2.formatAmount(""));
        assertEquals("39.99", StringUtils2.formatPrice(39.99f));
        // 19.999 rounds up to 20, both as a double and as a two-decimal string.
        assertEquals(20.0, StringUtils2.roundPrice("19.999"), 0);
        assertEquals("20.00", KeyboardUtils.roundAmount("19.999"));
        // toInt reads a decimal string with a zero fraction as its whole number.
        assertEquals(12, StringUtils2.toInt("12.0"));
    }
}
