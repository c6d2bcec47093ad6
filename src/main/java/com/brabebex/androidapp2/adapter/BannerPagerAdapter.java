/*
 * Supplies ViewPager pages that each show one banner image loaded from a list of URLs. The
 * constructor builds an ImageLoader with a loading animation. instantiateItem inflates the banner
 * layout, picks one of its two image views by imageMode, makes it visible and passes it the URL
 * and the matching entry of imageLinks. Each page object is the inflated view itself, which
 * destroyItem and isViewFromObject depend on.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brabebex.androidapp2.image.ImageLoader;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> imageUrls;
    private ArrayList<String> imageLinks;
    private ImageLoader imageLoader;
    /**
     * A value of 1 selects adapter_imgBanner; any other value, including the default -1, selects
     * adapter_imgBanner2.
     */
    private int imageMode =-1;

    
    public BannerPagerAdapter(Context context, ArrayList<String> imageUrls, int imageMode,
                              ArrayList<String> imageLinks) {
        this.imageMode = imageMode;
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageLinks = imageLinks;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context, R.drawable.loading_anim);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.adapter_view_pager_banner,
                container, false);

        ImageView image = (ImageView) view.findViewById(R.id.adapter_imgBanner);
        ImageView secondImage = (ImageView) view.findViewById(R.id.adapter_imgBanner2);
        ImageView currentImage = new ImageView(context);

        if (imageMode == 1)
            currentImage = image;
        else
            currentImage = secondImage;


        currentImage.setVisibility(View.VISIBLE);

        // imageLinks is read at the same position, so it needs at least as many entries as
        // imageUrls.
        imageLoader.loadProgressiveImage(imageUrls.get(position), imageLinks.get(position), currentImage);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    /**
     * POSITION_NONE makes the pager discard and re-create every page on notifyDataSetChanged, so a
     * replaced URL list is shown at once.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
