/*
 * Shows titled images from an AllSympathyModel, with a mode fixed at construction choosing the
 * source list: mode 0 the first section's subcategories, mode 1 the second section's, mode 2 the
 * flower colors. getItemCount, onCreateViewHolder and onBindViewHolder all switch on this one
 * mode, so for modes 0–2 the list counted is the list bound. Images load through one ImageLoader
 * that has error and placeholder drawables.
 */
package com.brabebex.androidapp2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.activity.AllSympathyActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.model.AllSympathyModel;
import com.sharisberries.androidapp2.R;

public class SympathyAdapter extends RecyclerView.Adapter<SympathyAdapter.SympathyViewHolder> {
    /**
     * Set once in the constructor; a value outside 0–2 counts section 0's items but inflates no
     * layout.
     */
    private int mode;
    private AllSympathyModel model;
    private ImageLoader imageLoader;
    private AllSympathyActivity activity;

    public SympathyAdapter(AllSympathyActivity activity, AllSympathyModel model, int mode) {
        this.model = model;
        this.activity = activity;
        this.mode = mode;
        imageLoader = new ImageLoader(activity, R.drawable.error_image_product, R.drawable.placeholder_product);
    }

    @Override
    public int getItemCount() {
        // Each count has to match the list read in onBindViewHolder for the same mode, or
        // positions run past the end of that list.
        switch (mode) {
            case 0:
                return model.getSections().get(0).getSubCategories().size();
            case 1:
                return model.getSections().get(1).getSubCategories().size();
            case 2:
                return model.getColors().size();
            default:
                return model.getSections().get(0).getSubCategories().size();
        }

    }


    @Override
    public SympathyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View upcomingDeliveryView = null;
        // Modes 0 and 1 share one product layout and mode 2 has its own; only these three inflate
        // a layout.
        switch (mode) {
            case 0:
                upcomingDeliveryView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_sympathy_service_gifts, parent, false);
                break;

            case 1:
                upcomingDeliveryView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_sympathy_service_gifts, parent, false);
                break;

            case 2:
                upcomingDeliveryView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.adapter_allsympathy_flower_color, parent, false);
                break;
        }

        return new SympathyViewHolder(upcomingDeliveryView);
    }

    @Override
    public void onBindViewHolder(SympathyViewHolder holder, int position) {
        String title = "",url = "";
        switch (mode) {
            case 0:
                title = model.getSections().get(0).getSubCategories().get(position).getProductname();
                url = model.getSections().get(0).getSubCategories().get(position).getProductImagePath();
                break;
            case 1:
                title = model.getSections().get(1).getSubCategories().get(position).getProductname();
                url = model.getSections().get(1).getSubCategories().get(position).getProductImagePath();

                break;
            case 2:
                title = model.getColors().get(position).getFlowerColor();
                url = model.getColors().get(position).getImageSrc();
                break;
        }

        // Thumbnails are squares sized from the activity's screen width: a fifth of it for colors,
        // width / 2.2 for products, so 1080 px gives 216 and, after the int cast truncates, 490.
        if(mode==2){
            ViewGroup.LayoutParams params = holder.thumbView.getLayoutParams();
            params.width = params.height = (int) (activity.screenWidth/5f);
            holder.thumbView.setLayoutParams(params);
        }else{
            ViewGroup.LayoutParams params = holder.thumbView.getLayoutParams();
            params.width = params.height = (int) (activity.screenWidth/2.2f);
            holder.thumbView.setLayoutParams(params);
        }

        holder.titleView.setText(title);

        // The URL goes through the activity's withHttpScheme before loading.
        imageLoader.loadImage(activity.withHttpScheme(url), holder.thumbView);

    }


    /**
     * Every layout the adapter inflates must provide txtImgTitle and imgThumb, since each holder
     * looks up these two ids.
     */
    public class SympathyViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView thumbView;
        public SympathyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtImgTitle);
            thumbView = (ImageView) itemView.findViewById(R.id.imgThumb);
        }
    }

}
