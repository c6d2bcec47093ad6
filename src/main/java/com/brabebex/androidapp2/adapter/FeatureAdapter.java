/*
 * Shows the home page's featured collections as grid rows and opens the chosen one in the event
 * list. For positions 0 to 3, the row takes its title, its fallback image and the target
 * collection id and title from the numbered featured-collection fields of
 * HomeActivity.pageSettings. The feature list supplies the item count, an optional image URL that
 * overrides the settings image, the brand id and the label used for the first-tab check. The
 * constructor casts the context held by AppContext to HomeActivity, so that context must be a
 * HomeActivity when the adapter is created. onCreateViewHolder creates the ImageLoader that
 * binding uses.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;
import com.sharisberries.androidapp2.R;
import app.core.AppContext;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    private List<FlowerTypeModel> features = new ArrayList<>();
    private Context context;
    private AppServices appServices;
    private HomeActivity homeActivity;
    private ImageLoader imageLoader;

    public FeatureAdapter(List<FlowerTypeModel> features, Context context) {
        this.features = features;
        this.context = context;
        // The page settings are always read from this HomeActivity, not from the context passed
        // in, so titles and targets follow whatever pageSettings holds when each row is bound or
        // tapped.
        homeActivity = (HomeActivity) AppContext.getInstance().getContext();
        this.appServices = AppServices.getInstance(context);
    }

    /**
     * Position picks one of the four numbered collection id and title pairs from the page
     * settings. For positions above 3 neither extra is added, and only the brand id and position
     * are sent.
     */
    private void openFeaturedCollection(int pos) {
        KeyboardUtils.hideKeyboard((Activity) context);
        Intent eventListIntent = new Intent(context, EventListActivity.class);
        eventListIntent.putExtra("launch_from", "home");
        if (pos == 0) {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_ID, homeActivity.pageSettings.getHome_page().getFeatured_collection_id_1());
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_TITLE, homeActivity.pageSettings.getHome_page().getFeatured_collection_title_1());
        } else if (pos == 1) {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_ID, homeActivity.pageSettings.getHome_page().getFeatured_collection_id_2());
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_TITLE, homeActivity.pageSettings.getHome_page().getFeatured_collection_title_2());
        } else if (pos == 2) {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_ID, homeActivity.pageSettings.getHome_page().getFeatured_collection_id_3());
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_TITLE, homeActivity.pageSettings.getHome_page().getFeatured_collection_title_3());
        } else if (pos == 3) {
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_ID, homeActivity.pageSettings.getHome_page().getFeatured_collection_id_4());
            eventListIntent.putExtra(AppConstants.EXTRA_COLLECTION_TITLE, homeActivity.pageSettings.getHome_page().getFeatured_collection_title_4());
        }
        // Uses the feature's own brand id when it is present, else CheckoutConstant.primaryBrand.
        if (!StringUtils2.isNullOrEmpty(features.get(pos).getBrand_id())) {
            eventListIntent.putExtra(AppConstants.EXTRA_BRAND_ID, features.get(pos).getBrand_id());
        } else {
            eventListIntent.putExtra(AppConstants.EXTRA_BRAND_ID, CheckoutConstant.primaryBrand);
        }
        // Position is sent as a string, so position 2 is sent as "2".
        eventListIntent.putExtra(AppConstants.EXTRA_POSITION, pos + "");
        // CLEAR_TOP brings an existing EventListActivity to the top instead of stacking another
        // copy.
        eventListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(eventListIntent);
    }

    /**
     * Only positions 0 to 3 have a settings image. Any other position leaves the ImageView as it
     * is.
     */
    private void loadFeatureImage(int pos, FeatureViewHolder holder) {
        switch (pos) {
            case 0:
                imageLoader.loadImage(
                        homeActivity.pageSettings.getHome_page().getFeatured_collection_1_image(),
                        holder.image);
                break;
            case 1:
                imageLoader.loadImage(
                        homeActivity.pageSettings.getHome_page().getFeatured_collection_2_image(),
                        holder.image);
                break;
            case 2:
                imageLoader.loadImage(
                        homeActivity.pageSettings.getHome_page().getFeatured_collection_3_image(),
                        holder.image);
                break;
            case 3:
                imageLoader.loadImage(
                        homeActivity.pageSettings.getHome_page().getFeatured_collection_4_image(),
                        holder.image);
                break;
        }
    }

    /**
     * The first-tab check uses the feature model's label, while the title shown on the row comes
     * from the page settings, so the two can differ.
     */
    private void onItemClick(int pos) {
        if (pos == RecyclerView.NO_POSITION) return;
        if (context instanceof EventListActivity) {
            // If the event list's first page already has this label, switching to the first tab
            // avoids relaunching the same screen.
            if (((EventListActivity) context).isFirstPageTitle(features.get(pos).getLabel())) {
                ((EventListActivity) context).selectFirstTab();
            } else {
                openFeaturedCollection(pos);
            }
        } else {
            openFeaturedCollection(pos);
        }
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {

        // Grid rows use KeyboardUtils' grid row height, not the banner height, and every row gets
        // the same height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = KeyboardUtils.getGridRowHeight(context);
        holder.itemView.setLayoutParams(layoutParams);

        // A non-empty image URL on the feature wins. Otherwise the image falls back to the
        // settings image for this position.
        if (!StringUtils2.isNullOrEmpty(features.get(position).getImage())) {
            imageLoader.loadImage(features.get(position).getImage(),
                    holder.image);
        } else {
            loadFeatureImage(position, holder);
        }
        // Row titles come only from the page settings for positions 0 to 3, and positions above 3
        // get no title set here.
        if (position == 0) {
            holder.title.setText(homeActivity.pageSettings.getHome_page().getFeatured_collection_title_1());
        } else if (position == 1) {
            holder.title.setText(homeActivity.pageSettings.getHome_page().getFeatured_collection_title_2());
        } else if (position == 2) {
            holder.title.setText(homeActivity.pageSettings.getHome_page().getFeatured_collection_title_3());
        } else if (position == 3) {
            holder.title.setText(homeActivity.pageSettings.getHome_page().getFeatured_collection_title_4());
        }
        // The container and the button share one click path. Each reads the holder's position when
        // tapped, which handles rows that have moved.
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
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_variant1_row, parent, false);
        // The loader is recreated for every new holder and replaces the field, and all later binds
        // use the newest instance.
        imageLoader = new ImageLoader(context, R.drawable.error_image_product, R.drawable.placeholder_product);
        return new FeatureViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private ImageView image;
        private LinearLayout container;
        private Button button;

        public FeatureViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.adaptersortsearch_txtFlowerDescription);
            image = (ImageView) itemView.findViewById(R.id.adaptersortsearch_imgFlowerimage);
            container = (LinearLayout) itemView.findViewById(R.id.categoryLayout);
            button = (Button) itemView.findViewById(R.id.btn_category_feature);
        }
    }
}
