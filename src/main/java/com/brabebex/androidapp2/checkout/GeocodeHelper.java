/*
 * Turns a place description into a street address, zip code and city on a new background thread,
 * then posts the result to the caller's Handler. Only the first of up to five geocoder matches is
 * used. Fields the geocoder leaves empty stay null in the posted Bundle.
 */
package com.brabebex.androidapp2.checkout;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.core2.AppLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeHelper {
    public static void geocodeAddressAsync(final String locationName, final Context context, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String streetAddress = null;
                String zipCode = null;
                String city = null;
                try {
                    // Up to five matches are requested, but only the first match is read.
                    List<Address> fromLocationName = geocoder.getFromLocationName(locationName, 5);
                    if (fromLocationName != null && fromLocationName.size() > 0) {
                        Address address = fromLocationName.get(0);
                        zipCode = address.getPostalCode();
                        if (address.getFeatureName() != null) {
                            streetAddress = address.getFeatureName();
                        }
                        if (address.getThoroughfare() != null) {
                            // With feature name F and thoroughfare T the street becomes "F T". If
                            // only one of them is set, the street is that value alone.
                            streetAddress = streetAddress == null ? address.getThoroughfare()
                                    : streetAddress + " " + address.getThoroughfare();
                        }
                        if (address.getLocality() != null) {
                            city = address.getLocality();
                        }
                    }
                } catch (IOException e) {
                    ((AppLog) null).logError("GeocodingLocationUnable to connect to Geocoder", e);
                } finally {
                    // The handler is always told the result, also when the lookup failed
                    Message message = Message.obtain();
                    // Targeting the handler makes handleMessage run on the handler's thread, not
                    // on this worker thread.
                    message.setTarget(handler);
                    // The code is 1 even when nothing was found, so the receiver tells success
                    // from failure only by the null values in the Bundle.
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("address", streetAddress);
                    bundle.putString("zipCode", zipCode);
                    bundle.putString("city", city);
                    message.setData(bundle);
                    message.sendToTarget();
                }
            }
        }.start();
    }
}
