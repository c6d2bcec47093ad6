/*
 * Shows a RecyclerView list of gift add-ons with one header row at position 0 followed by one card
 * per add-on. getItemViewType marks position 0 as type 0 and every other position as type 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder moves the position down by
 * one to reach the add-on list. Tapping a card passes the add-on and its list index to the
 * callback. The header wording depends on the gift option given to the constructor.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.callback.AddOnSelectedCallback;
import com.brabebex.androidapp2.image.ImageLoader;
import com.cyvavia.bean.product.AddOnsModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class AddOnsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<AddOnsModel> addOns;
    private ImageLoader imageLoader;
    private AddOnSelectedCallback addOnListener;
    private String giftType;

    /**
     * Takes an index into addOns, not an adapter position; callers subtract the header slot first.
     */
    private AddOnsModel getAddOn(int position) {
        return addOns.get(position);
    }

    public AddOnsAdapter2(Activity activity,String selectedGiftOption, ArrayList<AddOnsModel> addOns, AddOnSelectedCallback listener) {
        this.context = activity;
        this.addOns = addOns;
        this.giftType=selectedGiftOption;
        this.addOnListener = listener;
        imageLoader = new ImageLoader(activity, R.drawable.not_available, R.drawable.ajax_loader_2);
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so with 3 add-ons the adapter reports 4 rows.
        return addOns.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddOnViewHolder) {
            // Position 1 maps to add-on 0 because position 0 holds the header.
            final int index = position - 1;
            final AddOnsModel addOn = getAddOn(index);

            AddOnViewHolder addOnViewHolder = (AddOnViewHolder) holder;
            addOnViewHolder.title.setText(addOn.getProductName());
            if (addOn.getProductImagePath().startsWith("http://") || addOn.getProductImagePath().startsWith("https://")) {
                imageLoader.loadThumbnail(addOn.getProductImagePath(), addOnViewHolder.image);
            } else {
                imageLoader.loadThumbnail("http://" + addOn.getProductImagePath(), addOnViewHolder.image);
            }
            // Both branches set text and color, so a recycled card never keeps another add-on's
            // price or highlight: a chosen SKU shows "$" plus its offer price in violet, otherwise
            // "SELECT" in gray.
            if (addOn.getSelectedSku() != null) {
                addOnViewHolder.selectText.setText("$" + addOn.getSelectedSku().getSkuOfferPrice());

                addOnViewHolder.selectText.setTextColor(context.getResources().getColor(R.color.violet));
            } else {
                addOnViewHolder.selectText.setText("SELECT");

                addOnViewHolder.selectText.setTextColor(context.getResources().getColor(R.color.gray_addon_select));
            }

            // The listener captures the addOn and list index from this bind, and a later bind of
            // the same card replaces it.
            addOnViewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, taps are ignored.
                    if (addOnListener != null) {
                        addOnListener.onAddOnSelected(addOn, index);
                    }
                }
            });
        } else if (holder instanceof GiftHeaderViewHolder) {
            // The match ignores case, so "fpt" also gets the first heading; any other option gets
            // the free-shipping heading.
            if (giftType.equalsIgnoreCase("FPT")) {
                ((GiftHeaderViewHolder) holder).headerText.setText("Make Your Gift Extra Special!");
            } else {
                ((GiftHeaderViewHolder) holder).headerText.setText("Add to Your Gift and We'll Ship it For Free!");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view types come from getItemViewType: 0 is the header, 1 an add-on card.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_ons_gift_header, parent, false);
            return new GiftHeaderViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_ons_gift, parent, false);
            return new AddOnViewHolder(v);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every later row is an add-on.
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    /**
     * Holds the title, image, price or SELECT label, and the clickable card, found once per
     * inflated card layout.
     */
    class AddOnViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected ImageView image;
        protected TextView selectText;
        protected CardView card;

        public AddOnViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.addOnText);
            image = (ImageView)view.findViewById(R.id.addOnsGiftImage);
            selectText = (TextView)view.findViewById(R.id.selectTextView);
            card = (CardView)view.findViewById(R.id.cardview);
        }
    }

    class GiftHeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView headerText;

        public GiftHeaderViewHolder(View view) {
            super(view);
            // The header layout's text view is looked up by the selectTextView id.
            headerText = (TextView) view.findViewById(R.id.selectTextView);
        }
    }
}
