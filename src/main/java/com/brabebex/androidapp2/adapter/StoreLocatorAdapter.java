/*
 * Lists stores for StoreLocatorActivity, each row showing the name, a two-line address, weekly
 * hours, an optional distance and two tap areas. Rows are inflated once and reused through a
 * holder kept in the row's tag. The directions area calls the hosting activity with the store's
 * coordinates, so the context must be a StoreLocatorActivity. The call area opens the dialer with
 * the store's phone number only when the SIM reports ready and otherwise shows a toast.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabebex.androidapp2.activity.StoreLocatorActivity;
import com.cyvavia.bean.location.StoreLocatorModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class StoreLocatorAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<StoreLocatorModel> stores;

    private class StoreViewHolder {
        TextView placeTitle, placeAddress, storeTimings, placeDistance, storeCall, storeDirection;
        LinearLayout layDirection, layCall;
    }

    public StoreLocatorAdapter(Activity activity, ArrayList<StoreLocatorModel> stores) {
        this.context = (Context) activity;
        this.stores = stores;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only SIM_STATE_READY passes; absent, locked or unknown SIM states all show the toast
     * instead.
     */
    private boolean isSimReady() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        final StoreViewHolder holder;

        if (rowView == null) {
            holder = new StoreViewHolder();

            rowView = inflater.inflate(R.layout.adapter_store_address, null);

            holder.placeTitle = rowView.findViewById(R.id.adapter_txtPlaceTitle);
            holder.placeAddress = rowView.findViewById(R.id.adapter_txtPlaceAddress);
            holder.storeTimings = rowView.findViewById(R.id.adapter_txtStoreTimings);
            holder.placeDistance = rowView.findViewById(R.id.adapter_txtPlaceDistance);
            holder.storeCall = rowView.findViewById(R.id.adapter_txtStoreCall);
            holder.storeDirection = rowView.findViewById(R.id.adapter_txtStoreDirection);

            holder.layDirection = rowView.findViewById(R.id.adapter_LayDirection);
            holder.layCall = rowView.findViewById(R.id.adapter_LayCall);

            rowView.setTag(holder);
        } else {
            holder = (StoreViewHolder) rowView.getTag();
        }

        holder.placeTitle.setText(stores.get(position).getStore());

        // Line one is street 1 and street 2 joined by a space; line two is city, state and zip.
        holder.placeAddress.setText(stores.get(position).getStreet1() + " " + stores.get(position).getStreet2()
                + "\n" + stores.get(position).getCity() + " " + stores.get(position).getState() + " " + stores.get(position).getZipcode());

        // "Closed" in any case shows just "Sun: Closed"; otherwise both times are shown, such as
        // "Sun: 10am - 5pm".
        String sunday;
        if (stores.get(position).getSuns().equalsIgnoreCase("Closed")) {
            sunday = "Sun: " + stores.get(position).getSuns();
        } else {
            sunday = "Sun: " + stores.get(position).getSuns() + " - " + stores.get(position).getSune();
        }

        // Monday's open and close values stand for the whole M-F line.
        holder.storeTimings.setText("M-F: " + stores.get(position).getMons() + " - " + stores.get(position).getMone() + "\n" +
                "Sat: " + stores.get(position).getSats() + " - " + stores.get(position).getSate() + "\n" +
                sunday);

        // An empty miles value hides the distance; VISIBLE is set again because a recycled row may
        // have been hidden.
        if (stores.get(position).getMiles().equalsIgnoreCase("")) {
            holder.placeDistance.setVisibility(View.GONE);
        } else {
            holder.placeDistance.setVisibility(View.VISIBLE);
            holder.placeDistance.setText(stores.get(position).getMiles());
        }

        // Listeners are reset on each bind so they use this row's store; the cast throws if the
        // adapter was built with another activity.
        holder.layDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StoreLocatorActivity) context).searchNearbyStores(stores.get(position).getLat(), stores.get(position).getLng());
            }
        });

        holder.layCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSimReady()) {
                    // ACTION_DIAL fills in the number without placing the call, so the user still
                    // confirms it in the dialer.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stores.get(position).getPhone()));
                    context.startActivity(callIntent);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.alert_no_sim), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rowView;
    }
}
