/*
 * Lists banner groups as fixed-height rows with an image and a title, and turns a tap on the row
 * or on its button into navigation to the event list. onCreateViewHolder creates the ImageLoader
 * that onBindViewHolder uses, so a row can only be bound after a holder has been created. Every
 * tap goes through onItemClick. If the host is already an EventListActivity whose first page has
 * the banner's title, it switches to that first tab. Otherwise openEventList starts
 * EventListActivity with the banner link's href as the collection id and the link's title as the
 * collection title.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.response.pageByUrlResponse.BannerGroup;
import com.sharisberries.androidapp2.R;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private List<BannerGroup> banners = new ArrayList<>();
    private Context context;
    private AppServices appServices;
    private ImageLoader imageLoader;
    private boolean isCompact;

    public BannerAdapter(List<BannerGroup> banners, Context context, boolean isCompact) {
        this.banners = banners;
        this.context = context;
        this.appServices = AppServices.getInstance(context);
        this.isCompact = isCompact;
    }

    /**
     * The context is cast to Activity to hide the keyboard, so this adapter must be built with an
     * Activity context. FLAG_ACTIVITY_CLEAR_TOP brings an existing EventListActivity to the top
     * and closes the screens above it instead of stacking another copy.
     */
    private void openEventList(int pos) {
        KeyboardUtils.hideKeyboard((Activity) context);
        Intent eventListIntent = new Intent(context, EventListActivity.class);
        eventListIntent.putExtra("launch_from", "home");
        eventListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null or empty href falls back to collection id "0", and a null or empty title falls
        // back to "".
        if (!StringUtils2.isNullOrEmpty(banners.get(pos).getLink().getHref())) {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_ID, banners.get(pos).getLink().getHref());
        } else {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_ID, "0");
        }
        if (!StringUtils2.isNullOrEmpty(banners.get(pos).getLink().getTitle())) {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_TITLE, banners.get(pos).getLink().getTitle());
        } else {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_TITLE, "");
        }
        // The condition tests a constant empty string, so the else branch always runs and the
        // brand id is always CheckoutConstant.primaryBrand.
        if (!StringUtils2.isNullOrEmpty("")) {
            eventListIntent.putExtra(AppConstants.EXTRA_BRAND_ID, "");
        } else {
            eventListIntent.putExtra(AppConstants.EXTRA_BRAND_ID, CheckoutConstant.primaryBrand);
        }
        context.startActivity(eventListIntent);
    }

    /**
     * NO_POSITION is returned when the holder no longer maps to an item, for example while its row
     * is being removed, so those taps are dropped.
     */
    private void onItemClick(int pos) {
        if (pos == RecyclerView.NO_POSITION) return;
        if (context instanceof EventListActivity) {
            if (((EventListActivity) context).isFirstPageTitle(banners.get(pos).getLink().getTitle())) {
                ((EventListActivity) context).selectFirstTab();
            } else {
                openEventList(pos);
            }
        } else {
            openEventList(pos);
        }
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {

        // Each bind replaces the row's layout params with full width and the banner row height
        // from KeyboardUtils, so every banner row has the same height whatever its image size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = KeyboardUtils.getBannerRowHeight(context);
        holder.itemView.setLayoutParams(layoutParams);

        // Relies on the ImageLoader assigned in onCreateViewHolder.
        if (!StringUtils2.isNullOrEmpty(banners.get(position).getImage().getUrl())) {
            imageLoader.loadImage(banners.get(position).getImage().getUrl(),
                    holder.image);
        }
        holder.title.setText(banners.get(position).getLink().getTitle());
        // The title also serves as the content description, and the container is given the role
        // description "Button", so accessibility services announce it as a tappable control.
        holder.container.setContentDescription(banners.get(position).getLink().getTitle());
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(holder.container, "Button");
        // Both listeners read the holder's adapter position when the tap happens, not the position
        // it was bound with, so a tap still targets the right banner after items shift.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder.getAdapterPosition());
            }
        });
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.occasion_row, parent, false);
        // A new loader replaces the field each time a holder is created, and every later bind uses
        // the newest one.
        imageLoader = new ImageLoader(context, R.drawable.error_image_product, R.drawable.placeholder_product);
        return new BannerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private ImageView image;
        private RelativeLayout container;
        private Button button;

        public BannerViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.categoryName);
            image = (ImageView) itemView.findViewById(R.id.categoryImg);
            container = (RelativeLayout) itemView.findViewById(R.id.categoryLayout);
            button = (Button) itemView.findViewById(R.id.btn_category);
        }
    }
}
