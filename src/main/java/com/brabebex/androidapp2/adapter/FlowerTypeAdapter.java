/*
 * Shows flower types as fixed-height grid rows with an image and a title, and opens the tapped
 * type in EventListActivity. All data comes from the FlowerTypeModel list. The row shows getTitle,
 * while navigation and the first-tab check use getLabel. onCreateViewHolder creates the
 * ImageLoader that onBindViewHolder uses. A tap either switches an already-open event list to its
 * first tab or starts a new event list through openFlowerType.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;
import com.sharisberries.androidapp2.R;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class FlowerTypeAdapter extends RecyclerView.Adapter<FlowerTypeAdapter.FlowerTypeViewHolder> {


    private List<FlowerTypeModel> flowerTypes = new ArrayList<>();
    private Context context;
    private AppServices appServices;
    private ImageLoader imageLoader;
    private boolean isCompact;

    public FlowerTypeAdapter(List<FlowerTypeModel> flowerTypes, Context context, boolean isCompact) {
        this.flowerTypes = flowerTypes;
        this.context = context;
        this.appServices = AppServices.getInstance(context);
        this.isCompact = isCompact;
    }

    /**
     * The context is cast to Activity to hide the keyboard. The intent carries the type's label as
     * the collection title, its collection id, its brand id as given with no fallback, and the
     * position as a string, so position 1 is sent as "1".
     */
    private void openFlowerType(int pos) {

        KeyboardUtils.hideKeyboard((Activity) context);
        String brandId = flowerTypes.get(pos).getBrand_id();
        Intent intent = new Intent(context, EventListActivity.class);
        intent.putExtra("launch_from", "home");
        intent.putExtra(AppConstants.EXTRA_COLLECTION_TITLE, flowerTypes.get(pos).getLabel());
        intent.putExtra(AppConstants.EXTRA_COLLECTION_ID, flowerTypes.get(pos).getCollection_id());
        intent.putExtra(AppConstants.EXTRA_BRAND_ID, brandId);
        intent.putExtra(AppConstants.EXTRA_POSITION, pos + "");
        // CLEAR_TOP brings an existing EventListActivity to the front instead of creating another
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(FlowerTypeViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Every row is forced to full width and the shared grid row height from KeyboardUtils.
        layoutParams.height = KeyboardUtils.getGridRowHeight(context);
        holder.itemView.setLayoutParams( layoutParams );

        if (!StringUtils2.isNullOrEmpty(flowerTypes.get(position).getImage())) {
            imageLoader.loadImage(flowerTypes.get(position).getImage(),
                    holder.image);
        } else {
            // Clearing the drawable keeps a recycled row from showing an earlier type's image when
            // this type has no image URL.
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(flowerTypes.get(position).getTitle());
        // Reads the holder's adapter position when tapped, so the tap follows the row's current
        // item. The check compares the label against the first page title of the event list
        // already showing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof EventListActivity) {
                    if (((EventListActivity) context).isFirstPageTitle(flowerTypes.get(holder.getAdapterPosition()).getLabel())) {
                        ((EventListActivity) context).selectFirstTab();
                    } else {
                        openFlowerType(holder.getAdapterPosition());
                    }
                } else {
                    openFlowerType(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public FlowerTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flower_type_row, parent, false);
        // Each new holder replaces the shared loader, and binding uses the most recent instance.
        imageLoader = new ImageLoader(context, R.drawable.error_image_product, R.drawable.placeholder_product);
        return new FlowerTypeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return flowerTypes.size();
    }

    public class FlowerTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private ImageView image;
        private LinearLayout container;

        public FlowerTypeViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.adaptersortsearch_txtFlowerDescription);
            image = (ImageView) itemView.findViewById(R.id.adaptersortsearch_imgFlowerimage);
            container = (LinearLayout) itemView.findViewById(R.id.categoryLayout);
        }
    }
}
