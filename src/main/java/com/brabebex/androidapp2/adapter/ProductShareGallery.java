/*
 * Builds a row of product tiles for sharing, inside a LinearLayout returned by buildView. The
 * one-argument constructor sets isLoading, so buildView returns only a loading placeholder. The
 * full constructor stores the products and an image loader and leaves isLoading false, so
 * buildView inflates one tile per product, up to itemCount. Each tile shows the product name as
 * HTML, a bundled drawable chosen from imageResIds by position, and an optional snipe image
 * fetched through the loader. Tapping a tile opens ShowShareImage with the tile's drawn bitmap and
 * a resource URI for the same drawable.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabebex.androidapp2.activity.ShowShareImage;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.image.ImageLoader;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import java.util.ArrayList;

public class ProductShareGallery
{
    private Context context;
    private AppServices appServices;
    private String title;
    private String trackingLabel, sourceName;
    private String moduleName;
    private boolean isLoading = false;
    private ArrayList<ProductByCategoryModel> products;
    private int itemCount;
    
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    
    /**
     * The same index into this array picks both the image shown on a tile and the drawable named
     * in that tile's click URI.
     */
    private int[] imageResIds = new int[]{ R.drawable.full_screen,R.drawable.sample_rose_2,R.drawable.sample_rose_3, R.drawable.sample_rose_4, R.drawable.sample_rose_1, R.drawable.sample_rose_2, R.drawable.sample_rose_3, R.drawable.sample_rose_4};
    public ProductShareGallery(Context context) {
        this.context = context;
        this.appServices = AppServices.getInstance(context);
        this.isLoading = true;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Leaves isLoading false, so buildView draws product tiles instead of the loading view.
     */
    public ProductShareGallery(Context context, ArrayList<ProductByCategoryModel> products, int itemCount, String title, String source, String modulename, ProductSource productSource, String trackingLabelString) {
        this.context = context;
        this.appServices = AppServices.getInstance(context);

        this.products = products;
        this.itemCount = itemCount;
        this.title = title;
        this.trackingLabel = trackingLabelString;
        this.sourceName = source;
        this.moduleName = modulename;

        this.imageLoader = new ImageLoader(this.context, R.drawable.error_image_product, R.drawable.placeholder_product);

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * set html title as string, or clear the text when it is empty.
     */
    private void setHtmlText(TextView txt, String html) {
        if (!StringUtils2.isNullOrEmpty(html))
            txt.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
        else
            txt.setText("");
    }
    public enum ProductSource {
        DEFAULT, COLLECTION1, COLLECTION2, COLLECTION3, COLLECTION4, RELATED_PRODUCT_CLICK
    };
    private void loadImage(String imagename, ImageView img){
        if(imagename.startsWith("http://") || imagename.startsWith("https://")){
            this.imageLoader.loadGlideImage(imagename, img);
        }else{
            this.imageLoader.loadGlideImage("http://"+ imagename, img);
        }
    }
    public View buildView() {
        LinearLayout container = new LinearLayout(context);

        // The loading view spans the full screen width and is 160dp tall.
        if (this.isLoading) {
            ///// loading view
            LinearLayout.LayoutParams llpLoadingView = new LinearLayout.LayoutParams(KeyboardUtils.getScreenWidth(context), KeyboardUtils.dpToPx(context, 160));
            LinearLayout loadingView = (LinearLayout) this.inflater.inflate(R.layout.loading_view, null);
            loadingView.setLayoutParams(llpLoadingView);
            container.addView(loadingView);
        } else {
            // The tile count is the smaller of itemCount and the product list size: itemCount 10
            // with 6 products gives 6 tiles, and itemCount 3 gives 3.
            int numProds = itemCount;
            if(itemCount > products.size()){
                numProds = products.size();
            }
            for (int i = 0; i < numProds; i++) {
                final View itemView = (RelativeLayout) this.inflater.inflate(R.layout.adapter_image_share, null);

                // Each tile is 110dp by 160dp, with a 7dp right margin spacing it from the next
                // tile.
                LinearLayout.LayoutParams llpImage = new LinearLayout.LayoutParams(KeyboardUtils.dpToPx(context, 110), KeyboardUtils.dpToPx(context, 160));

                llpImage.setMargins(0, 0, KeyboardUtils.dpToPx(context, 7),0);

                TextView name = (TextView) itemView.findViewById(R.id.adapter_txtName);
                final ImageView img = (ImageView) itemView.findViewById(R.id.adapter_ItemImg);
                ImageView imgSnipe = (ImageView)itemView.findViewById(R.id.adapter_snipeimage);
                setHtmlText(name, products.get(i).getProductname());
                // The placeholder comes from imageResIds by position, starting over after the
                // eighth.
                img.setImageResource(imageResIds[i % imageResIds.length]);
                // The snipe overlay is shown only for a non-null, non-empty image name; otherwise
                // GONE removes it from layout entirely.
                if(products.get(i).getSnipeImageName()!=null&&products.get(i).getSnipeImageName().length()>0 ){
                    imgSnipe.setVisibility(View.VISIBLE);
                    loadImage(products.get(i).getSnipeImageName(), imgSnipe);
                }else{
                    imgSnipe.setVisibility(View.GONE);
                }
                itemView.setLayoutParams(llpImage);
                container.addView(itemView);
                // The position is stored as the view's tag and read back on click, so tile 9 maps
                // to 9 % 8 = 1, the same drawable it shows.
                final int index = i;
                itemView.setTag(index);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int pos = (int)itemView.getTag();

                            Intent intent = new Intent(context,ShowShareImage.class);

                            // The URI names the drawable by its numeric resource id, under a
                            // package written into the string.
                            Uri uri = Uri.parse("android.resource://com.brabebex.androidapp2" + "/drawable/"
                                    + imageResIds[pos % imageResIds.length]);

                            // The drawing cache captures what the ImageView currently displays as
                            // a Bitmap, which is passed as a Parcelable extra under "imageUrl".
                            img.buildDrawingCache();
                            Bitmap image= img.getDrawingCache();
                            Bundle extras = new Bundle();
                            extras.putParcelable("imageUrl", image);
                            intent.putExtras(extras);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }catch (Exception e){
                            AppLog.logException(e);
                        }

                    }
                });
            }
        }

        return container;
    }

}
