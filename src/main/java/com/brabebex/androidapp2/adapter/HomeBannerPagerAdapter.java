/*
 * Feeds the home-screen banner ViewPager and opens the event list when a linked banner is tapped.
 * The page count is the number of banner images, or six placeholder pages when that list is empty.
 * For each page, instantiateItem uses the first image view of the banner layout. It then either
 * builds the URL from the page settings' banner prefix and makes the page tappable, or loads the
 * given URL with its file name lower-cased. itemIds, itemNames and itemTypes are read at the same
 * position as bannerImages, so they act as parallel lists.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

import app.core2.AppLog;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> bannerImages, itemIds, itemTypes, itemNames;
    private ImageLoader imageLoader;
    private PageSettingResponse pageSettings = new PageSettingResponse();
    /**
     * Only the value 1 changes behaviour: it adds the hero_banner source tag to the launched event
     * list.
     */
    private int bannerType = -1;
    /**
     * Six entries, which is the page count used when there are no banner images; instantiateItem
     * indexes this array by position.
     */
    private int[] placeholderImages = new int[]{R.drawable.placeholder, R.drawable.placeholder, R.drawable.placeholder,
            R.drawable.placeholder, R.drawable.placeholder, R.drawable.placeholder};

    public HomeBannerPagerAdapter(Context context, ArrayList<String> bannerImages, ArrayList<String> itemIds, ArrayList<String> itemName,
                                  ArrayList<String> itemType, PageSettingResponse pageSettings, int bannerType) {
        this.bannerType = bannerType;
        this.context = context;
        this.bannerImages = bannerImages;
        this.itemIds = itemIds;
        this.itemTypes = itemType;
        this.itemNames = itemName;
        this.pageSettings = pageSettings;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context, R.drawable.error_image_banner, R.drawable.placeholder_banner);

    }

    // method to open the event list activity
    private void openEventList(String eventId, String eventName, String eventType) {
        // The event id goes under idKey and the event name under brandCode, while nameKey is sent
        // as an empty string.
        Intent intent = new Intent(context, EventListActivity.class);
        intent.putExtra("launch_from", "home");
        intent.putExtra(AppConstants.nameKey, "");
        intent.putExtra(AppConstants.idKey, eventId);
        intent.putExtra(AppConstants.brandCode, eventName);
        if (bannerType == 1)
            intent.putExtra("ga_launch_from_tag", "hero_banner");
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return bannerImages.size() > 0 ? bannerImages.size() : placeholderImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.adapter_view_pager_banner, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.adapter_imgBanner);
        ImageView secondImage = (ImageView) view.findViewById(R.id.adapter_imgBanner2);
        ImageView currentImage = new ImageView(context);
        currentImage = image;
        currentImage.setVisibility(View.VISIBLE);
        if (bannerImages.size() > 0) {
            try {
                // When itemIds is non-empty, each banner entry is appended to the configured
                // prefix after a '/', and a tap handler is attached.
                if (itemIds.size() > 0) {
                    String imageUrl = pageSettings.getOther_settings().getPrefix_banner_images_url() + "/" + bannerImages.get(position);
                    imageLoader.loadImage(imageUrl, currentImage);
                    currentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The three parallel lists are read at this page's position only when
                            // the banner is tapped, not when the page is built.
                            openEventList(itemIds.get(position), itemNames.get(position), itemTypes.get(position));
                        }
                    });

                } else {
                    // Only the part after the last '/' is lower-cased, so 'img/Sale.PNG' becomes
                    // 'img/sale.png'. With no '/', lastIndexOf gives -1, the kept prefix is empty
                    // and the whole string is lower-cased.
                    String url = bannerImages.get(position);
                    String imageName = url.substring(url.lastIndexOf('/') + 1);
                    String lowerCaseName = imageName.toLowerCase();
                    url = url.substring(0, url.lastIndexOf('/') + 1) + lowerCaseName;
                    imageLoader.loadImage(url, currentImage);
                }

            } catch (Exception e) {
                AppLog.logException(e);
            }
        } else
            currentImage.setImageResource(placeholderImages[position]);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }
}
