/*
 * Static configuration and helpers for building checkout requests: reassignable codes and
 * identifiers, fixed default address and tax-country values, country-name matchers, and utilities
 * for the app version label, the device Wi-Fi IP, the order timestamp and the shopper status. The
 * non-final statics are shared by the whole process, so assigning one affects every later reader.
 * The country checks are case-insensitive matches against fixed spellings, and the order date is
 * the current time shown in US Eastern time.
 */
package com.cyvavia.bean.checkout;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import app.preferences.AppPreference;
import app.core2.AppLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CheckoutConstant {

    /**
     * These fields are public and not final, so any code can reassign them at runtime and the new
     * value is seen everywhere in the process.
     */
    public static String addressType = "1";
    public static String addressVerify = "N";
    public static String companyCode = "323";
    public static String companyCodeButton = "396";
    public static String currencyCode = "840";
    public static String divisionNumber = "YOUR_DIVISION_NUMBER";
    public static String divisionNumberPaypal = "SBR";
    public static String fsiFlag = "N";
    public static String itemDiscountAmount = "0.00";
    public static String itemDiscountAmountPercent = "0.00";
    public static String itemShippingChargeAmount = "0.00";
    public static String merchantId = "YOUR_MERCHANT_ID";
    public static String merchantIdPaypal = "SBR";
    public static String MERCHANT_ACC_ID = "SBR";
    public static String ocassionCode = "8";
    public static String partnerId = "YOUR_PARTNER_ID";
    public static String password = "test";
    public static String CUSTOMER_ID = "123456";
    public static String primaryBrand = "1001";
    public static String primaryStoreId = "25052";
    public static String quantity = "1";
    public static String sourceCode = "";
    public static String sourceId = "W0093";
    public static String telephoneNumber = "1234567890";
    public static String telephoneType = "HP";
    public static String telephoneTypeForCC = "d";
    public static String tokenType = "PHOTOLABEL";
    public static String transactionType = "7";
    public static String tryMe = "N";
    public static String type = "HP";
    public static String username = "test";


    /**
     * Unlike the fields above, these defaults are final and cannot be changed at runtime.
     */
    public static final String DEFAULT_ADDRESS_LINE_ONE = "1 Sample";
    public static final String DEFAULT_ADDRESS_LINE_TWO = "Example Avenue";
    public static final String DEFAULT_CITY = "Sampleville";
    public static final String DEFAULT_STATE = "NY";
    public static final String DEFAULT_STATE_OTHERS = "OS";
    public static final String DEFAULT_ZIP = "94123";
    public static final String DEFAULT_ZIP_OTHER = "00000";

    public static final String TAX_COUNTRY = "USA";
    public static final String TAX_COUNTRY_US = "US";
    public static final String TAX_COUNTRY_US_NAME = "United States";
    public static final String EMPTY_CART_COLLECTION_ID = "/best-selling-gifts-shm";

    /**
     * Method used to check whether the user country in USA.
     */
    public static boolean checkWhetherCountryIsUSA(String country) {
        // equalsIgnoreCase returns false for a null argument, so a null country gives false
        // instead of throwing. "us", "Usa" and "united states" all match; "U.S." does not.
        if (TAX_COUNTRY_US_NAME.equalsIgnoreCase(country)
                || TAX_COUNTRY_US.equalsIgnoreCase(country)
                || TAX_COUNTRY.equalsIgnoreCase(country)
                || "United States of America".equalsIgnoreCase(country)) {
            return true;
        }
        return false;
    }

    /**
     * Checking whether the country is USA or Canada
     */
    public static boolean checkWhetherCountryIsUSAOrCanada(String country) {
        // Accepts the four US spellings of checkWhetherCountryIsUSA plus CA, Canada and CAN, all
        // case-insensitively; null gives false.
        if (TAX_COUNTRY_US_NAME.equalsIgnoreCase(country)
                || TAX_COUNTRY_US.equalsIgnoreCase(country)
                || TAX_COUNTRY.equalsIgnoreCase(country)
                || "United States of America".equalsIgnoreCase(country)
                || "CA".equalsIgnoreCase(country)
                || "Canada".equalsIgnoreCase(country)
                || "CAN".equalsIgnoreCase(country)) {
            return true;
        }
        return false;
    }

    /**
     * Matches only CA, Canada or CAN in any case; null gives false.
     */
    public static boolean checkWhetherCountyIsCanada(String country) {
        if ("CA".equalsIgnoreCase(country)
                || "Canada".equalsIgnoreCase(country)
                || "CAN".equalsIgnoreCase(country)) {
            return true;
        }
        return false;
    }

    public static boolean checkWhetherCountyIsUK(String country) {
        // Only the full name matches, in any case; "UK" or "GB" returns false.
        if ("UNITED KINGDOM".equalsIgnoreCase(country)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a display label from the package's versionName.
     */
    public static String getAppVersion(Context context) {

        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the exception is logged and versionName stays null, so the
            // concatenation below gives a label ending in the text null instead of throwing.
            AppLog.logException(e);
        }
        return "SampleShop Android App v " + versionName;
    }

    /**
     * Returns the current time in US/Eastern as MM/dd/yyyy HH:mm:ss; for example a device clock at
     * 17:05:09 UTC in winter (Eastern is UTC-5) gives 12:05:09 on that day.
     */
    private static String getDateTime() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String strDate = null;
        String strMonth = null;
        String strYear = null;
        String strHour = null;
        String strMinute = null;
        String strSec = null;

        // Builds a zero-padded local date-time string by hand; this string is returned only if the
        // conversion further down fails to parse.
        if (cal.get(Calendar.DATE) < 10) {
            strDate = "0" + cal.get(Calendar.DATE);
        } else {
            strDate = "" + cal.get(Calendar.DATE);
        }

        // Calendar.MONTH is zero-based, so 1 is added: January, stored as 0, becomes "01".
        if (cal.get(Calendar.MONTH) + 1 < 10) {
            strMonth = "0" + (cal.get(Calendar.MONTH) + 1);
        } else {
            strMonth = "" + (cal.get(Calendar.MONTH) + 1);
        }

        strYear = "" + cal.get(Calendar.YEAR);

        if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
            strHour = "0" + cal.get(Calendar.HOUR_OF_DAY);
        } else {
            strHour = "" + cal.get(Calendar.HOUR_OF_DAY);
        }

        if (cal.get(Calendar.MINUTE) < 10) {
            strMinute = "0" + cal.get(Calendar.MINUTE);
        } else {
            strMinute = "" + cal.get(Calendar.MINUTE);
        }

        if (cal.get(Calendar.SECOND) < 10) {
            strSec = "0" + cal.get(Calendar.SECOND);
        } else {
            strSec = "" + cal.get(Calendar.SECOND);
        }

        String strStartDateTime = strMonth + "/" + strDate + "/" + strYear + " "
                + strHour + ":" + strMinute + ":" + strSec;

        // Reads the hand-built local string as if it were Eastern time and prints the parsed Date;
        // the parsed value is not kept, so the only effect is console output.
        SimpleDateFormat estFormat = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss");
        estFormat.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
        try {
            Date date = estFormat.parse(strStartDateTime);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Formats now in Eastern time, then parses and re-formats it with the default-zone
            // format of the same pattern, which returns the Eastern wall-clock text. If that parse
            // throws, the hand-built local string from above is returned instead.
            strStartDateTime = dateFormat.format(dateFormat.parse(estFormat
                    .format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strStartDateTime;

    }

    public static String getIpAddress(Context context) {
        // Gets the Wi-Fi service from the given context; the address comes from its current
        // connection info.
        WifiManager wm = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Formatter.formatIpAddress turns the int address reported by WifiInfo into dotted-decimal
        // text.
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo()
                .getIpAddress());
        return ip;
    }

    /**
     * Public entry point for the order timestamp; it simply delegates to getDateTime.
     */
    public static String getOrderDate() {
        return getDateTime();
    }

    /**
     * Returns "R" when the stored login flag equals "1" in any case, otherwise "G". The stored
     * value is dereferenced directly, so the preference must hold a non-null string.
     */
    public static String getShopperStatus() {
        if ((AppPreference.getInstance().getStringPref("key_is_login")).equalsIgnoreCase("1"))
            return "R";
        return "G";
    }
}
