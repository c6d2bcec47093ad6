/*
 * Stateless static helpers for strings, prices, the soft keyboard and storage permissions.
 */
package com.brabebex.androidapp2.utils;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.core2.AppLog;

import com.cyvavia.bean.response.pageByUrlResponse.Price;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * method to get image url
     */
    public static String buildImageUrl(String src, String size) {

        String imageSrc = "https:";

        imageSrc += src;

        imageSrc += size;

        imageSrc += "x.jpg";

        return imageSrc;
    }


    /**
     * method to get last item
     */
    public static String lastDashSegment(String str) {

        // String.split drops trailing empty pieces, so "a-b-" gives "b", while "-" alone gives no
        // pieces and leaves the empty result.
        if (str.contains("-")) {
            String segments[] = str.split("-");

            String returnTxt = "";

            if (segments.length > 0) {
                try {
                    returnTxt = segments[segments.length - 1];
                } catch (Exception e) {
                    AppLog.logError("", e.getMessage());
                }

            }
            return returnTxt;
        } else
            return str;

    }


    /**
     * method to get product code
     */
    public static String lookupMappedValue(ArrayList<String> productCodesList, ArrayList<String> productTypesList, String productType) {

        // The two lists are parallel: the first type that equals the trimmed productType, ignoring
        // case, selects the code at the same index; no match gives "".
        for (int i = 0; i < productTypesList.size(); i++) {
            if (productType.trim().equalsIgnoreCase(productTypesList.get(i))) {

                return productCodesList.get(i);
            }
        }

        return "";
    }

    public static double getSalePrice(List<Price> priceList, Context context) {

        // The first price whose type matches the localized sale string wins; no match returns 0.
        for (int i = 0; i < priceList.size(); i++) {
            if (priceList.get(i).getType().equalsIgnoreCase(context.getString(R.string.sale))) {
                    return priceList.get(i).getValue();
            }

        }


        return 0;

    }

    /**
     * Method to hide soft keyboard
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String[] storagePermissions = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
