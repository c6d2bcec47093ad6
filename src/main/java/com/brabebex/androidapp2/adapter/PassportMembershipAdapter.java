package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import app.core2.AppLog;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.activity.PassportSignupActivity;
import com.cyvavia.bean.cms.passport.PassportProductModel;
import com.sharisberries.androidapp2.R;

import java.util.List;

/**
 * Adapter for rendering Passport membership plan options with radio button selection.
 *
 * <p>This adapter populates a list with selectable membership plans.
 * Ensures only one radio button can be checked at a time and dynamically formats
 * plan descriptions and prices. Also stores the selected plan details in
 * {@link AppPreference} and notifies {@link PassportSignupActivity}.</p>
 */
public class PassportMembershipAdapter extends BaseAdapter {

    /**
     * Tracks the checked button across all rows. It is null until a plan is picked, and while it
     * is null getView preselects the last plan.
     */
    private RadioButton selectedRadio = null;
    private int selectedPosition = -1;
    private PassportSignupActivity activity;
    private LayoutInflater inflater;
    private List<PassportProductModel> products;

    /**
     * Constructs a new {@link PassportMembershipAdapter}.
     *
     * @param activity Reference to the {@link PassportSignupActivity}.
     * @param products List of {@link PassportProductModel} representing available plans.
     */
    public PassportMembershipAdapter(PassportSignupActivity activity, List<PassportProductModel> products) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.products = products;
    }

    /**
     * Generates a display label for a given product index.
     *
     * @param position Index of the product in the list.
     * @return Formatted string containing price and description if available.
     */
    private String formatLabel(int position) {
        // Example: price "49.99" with description "Annual" gives "$49.99 - Annual". A price that
        // is null or "0" leaves the description alone.
        String label = products.get(position).getProductDescription();
        if (products.get(position).getProductPrice() != null &&
                !products.get(position).getProductPrice().equalsIgnoreCase("0"))
            label = "$" + products.get(position).getProductPrice() + " - " + label;
        return label;
    }

    /**
     * Stores selected product details into {@link AppPreference} and notifies the activity.
     *
     * @param position Index of the selected product.
     */
    private void storeSelection(int position) {
        // The price must parse as a float, or Float.parseFloat throws. The same price string is
        // stored twice: raw as the passport type, and parsed as the price.
        AppLog.logMessage("Position" + position);
        AppPreference.getInstance().setPassportType(products.get(position).getProductPrice());
        activity.setSelectedPlanIndex(position);
        AppPreference.getInstance().setPassportProductSku(products.get(position).getProductSKU());
        AppPreference.getInstance().setPassportProductName(products.get(position).getProductDescription());
        AppPreference.getInstance().setPassportProductPrice(Float.parseFloat(products.get(position).getProductPrice()));
        AppPreference.getInstance().setPassportDuration(products.get(position).getDuration());
    }

    /**
     * Selects a plan, checks its radio button, and stores it.
     */
    private void selectPlan(RadioButton radioButton, int position) {
        radioButton.setChecked(true);
        selectedRadio = radioButton;
        selectedPosition = position;
        storeSelection(position);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index boxed as an Integer, not the product model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ItemHolder holder;
        if (view == null) {
            holder = new ItemHolder();
            view = inflater.inflate(R.layout.adapter_passportmembership_item, null);
            holder.radioButton = view.findViewById(R.id.radio_membershipPlan);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        // This runs for new and recycled row views alike. It runs only if nothing is selected
        // yet, so the last plan is the default exactly once.
        if (position == getCount() - 1 && selectedRadio == null)
            selectPlan(holder.radioButton, position);
        holder.radioButton.setChecked(position == selectedPosition);
        if (position == selectedPosition)
            selectedRadio = holder.radioButton;

        if (!TextUtils.isEmpty(products.get(position).getProductDescription())) {
            holder.radioButton.setText(formatLabel(position));
        }

        final ItemHolder finalHolder = holder;
        // The listener is set again on every bind so the captured position matches the row a
        // recycled view now shows.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row has its own radio button, so the previous one is unchecked by hand to
                // keep a single plan checked.
                if (selectedRadio != null) {
                    selectedRadio.setChecked(false);
                }
                selectPlan(finalHolder.radioButton, position);
            }
        });
        return view;
    }

    /**
     * ViewHolder for caching radio button reference.
     */
    private class ItemHolder {
        RadioButton radioButton;
    }
}
