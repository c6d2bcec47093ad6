/*
 * Binds featured home-screen collections to cards in a RecyclerView. The layout type chosen at
 * construction selects one of three item layouts and the image size each holder applies. Each card
 * shows the collection's name and image and acts as a link. When tapped with the network
 * available, it opens either the sympathy screen or the event list for that collection. When
 * offline, the host activity shows an error instead.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.activity.AllSympathyActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.model.NewHomeFeaturedCollectionData;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    private List<NewHomeFeaturedCollectionData> collections;
    private ImageLoader imageLoader;
    private int screenWidth;
    private HomeActivity activity;
    /**
     * Must equal modeFirst, modeSecond or modeThird; it selects both the inflated layout and the
     * image dimensions.
     */
    private int layoutType;
    private int columnCount;

    /**
     * Inner class that reads screenWidth and layoutType from the enclosing adapter. Both are set
     * in the constructor, before any holder exists.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        ImageView imageView;
        CardView cardView;

        public CollectionViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name_product);
            imageView = (ImageView) view.findViewById(R.id.image_product);
            cardView = (CardView) view.findViewById(R.id.cardView);

            ViewGroup.LayoutParams params = imageView.getLayoutParams();

            if (layoutType == AppConstants.modeFirst || layoutType == AppConstants.modeThird) {
                // Example with a 1080 px screen: width is 1080 / 3.55 ≈ 304 and height is 304 ×
                // 1.1 ≈ 334.
                int width = (int) (screenWidth / 3.55);
                params.height = (int) (width * 1.1);
                params.width = width;
            } else if (layoutType == AppConstants.modeSecond) {
                // A square image: 1080 / 2.2 gives 490 × 490 on a 1080 px screen.
                params.width = (int) (screenWidth / 2.2);
                params.height = (int) (screenWidth / 2.2);
            }
            imageView.setLayoutParams(params);

            applyFont(nameView);
        }

        public void applyFont(TextView view) {
            // A new Typeface is created from the asset each time a holder is built.
            view.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.robotoMediumFontPath));
        }
    }

    public CollectionAdapter(List<NewHomeFeaturedCollectionData> collections, int colCount, int layoutType, ImageLoader imageLoader, HomeActivity activity) {
        this.activity = activity;
        this.collections = collections;
        this.layoutType = layoutType;
        this.imageLoader = imageLoader;
        this.columnCount = colCount;
        // Measured once here; every holder is sized against this value.
        this.screenWidth = KeyboardUtils.getScreenWidth(activity);
    }

    @Override
    public CollectionAdapter.CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // If layoutType matches none of the three modes, view stays null and building the holder
        // fails, since a RecyclerView.ViewHolder rejects a null item view.
        if (layoutType == AppConstants.modeFirst) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collection_newhome, parent, false);
        } else if (layoutType == AppConstants.modeSecond) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collection_curated, parent, false);
        } else if (layoutType == AppConstants.modeThird) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collection_tiles, parent, false);
        }

        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionAdapter.CollectionViewHolder holder, int position) {

        // Declared final so the click listener below opens this position's collection.
        final NewHomeFeaturedCollectionData collection = collections.get(position);

        holder.nameView.setText(collection.getmCollectionText());
        imageLoader.loadImage(collection.getmCollectionImage(), holder.imageView);

        holder.cardView.setContentDescription(collection.getmCollectionText());
        // Screen readers hear the collection name announced as a link.
        AccessibilityUtils.setRoleDescription(holder.cardView, "Link");

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the collection is logged and reported with the "no
                // data found" toast. This includes a null title reaching equalsIgnoreCase.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    try {
                        KeyboardUtils.hideKeyboard(activity);
                        openCollection(collection.getmCollectionLink(), collection.getmCollectionText());
                    } catch (Exception ex) {
                        AppLog.logException(ex);
                        ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_data_found));
                    }
                } else {
                    // Offline taps show an error built from a ServiceException with code 10000 and
                    // an offline message, titled with the app name.
                    activity.showCheckoutError(
                            new ServiceException(10000L, String.format(
                                    "You are currently offline. Some content may be unavailable or out of date.")),
                            activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    private void openCollection(String url, String title) {
        // The brand is always primaryBrand here, so the fallback in openCollectionScreen gives the
        // same value either way.
        openCollectionScreen(url, title, CheckoutConstant.primaryBrand);
    }

    private void openCollectionScreen(String url, String title, String secondLevel) {

        // The title is compared with "Sympathy" ignoring case. That screen receives only the
        // launch source and the title, not the collection link.
        if (title.equalsIgnoreCase("Sympathy")) {
            Intent allSym = new Intent(activity, AllSympathyActivity.class);
            allSym.putExtra("launch_from", "home");
            if (StringUtils2.isEmpty(title)) {
                allSym.putExtra(AppConstants.nameKey, "");
            } else {
                allSym.putExtra(AppConstants.nameKey, title);
            }
            activity.startActivity(allSym);
        } else {
            // Every other title opens the event list. Its extras are the link as the id ("0" when
            // empty), the title ("" when empty) and the brand code, which falls back to
            // primaryBrand.
            Intent intent = new Intent(activity, EventListActivity.class);
            intent.putExtra("launch_from", "home");
            if (StringUtils2.isEmpty(url)) {
                intent.putExtra(AppConstants.idKey, "0");
            } else {
                intent.putExtra(AppConstants.idKey, url);
            }

            if (StringUtils2.isEmpty(title)) {
                intent.putExtra(AppConstants.nameKey, "");
            } else {
                intent.putExtra(AppConstants.nameKey, title);
            }

            if (StringUtils2.isEmpty(secondLevel)) {
                intent.putExtra(AppConstants.brandCode, CheckoutConstant.primaryBrand);
            } else {
                intent.putExtra(AppConstants.brandCode, secondLevel);
            }

            activity.startActivity(intent);
        }
    }
}
