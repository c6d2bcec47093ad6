package com.brabebex.androidapp2.image;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.core.AppContext;
import app.core2.KeyboardUtils;

import com.bumptech.glide.Glide;
import com.brabebex.androidapp2.utils.ImageTransformation;
import com.sharisberries.androidapp2.R;
import com.squareup.picasso.Picasso;

/**
 * ImageLoader class is used for image loading
 */
public class ImageLoader {

    private int placeholderRes;
    private int errorRes;
    private Context context;

    public ImageLoader(Context context, int errorRes, int placeholderRes) {

        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        this.context = context;
    }

    public ImageLoader(Context context, int defaultRes) {

        this.placeholderRes = defaultRes;
        this.errorRes = defaultRes;
        this.context = context;
    }

    /**
     * @param url - The url of image to be loaded
     * @param imageView  - The image view to be shown
     */
    public void loadImage(String url, ImageView imageView) {

        Picasso.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
        //Fade in the image
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
    }

    /**
     * Loading images progressively
     * 1. Load a low resolution image
     * 2. Set the image inside image view
     * 3. Load the high resolution image
     *
     * @param hiResUrl  - High resolution image url
     * @param lowResUrl - Low resolution image url
     * @param imageView - The imagew view to be shown
     */
    public void loadProgressiveImage(final String hiResUrl, String lowResUrl, final ImageView imageView) {
        //Height of the high resolution image
        final int IMAGE_HEIGHT_FOR_PRODUCT_DETAILS = (int) (KeyboardUtils.getScreenWidth(context) / .92);

        Picasso.with(context).load(lowResUrl).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

                //Load the full image over the low resolution one
                Picasso.with(context).load(hiResUrl)
                        .resize(KeyboardUtils.getScreenWidth(AppContext.getInstance().getApplication()), IMAGE_HEIGHT_FOR_PRODUCT_DETAILS)
                        .placeholder(imageView.getDrawable())
                        .into(imageView);
            }

            @Override
            public void onError() {
                //Still load the full image
                onSuccess();
            }
        });
    }

    /**
     * Resizing image according to screen size dimensions
     *
     * @param url       - The url of image to be loaded
     * @param imageView - The imagew view to be shown
     */
    public void loadResizedImage(String url, ImageView imageView) {

        float screenDensity = KeyboardUtils.getScreenDensity(AppContext.getInstance().getApplication());
        int targetSize = 200;

        if (screenDensity <= 3.0F)
            targetSize = 300;
        else if (screenDensity > 3.0F)
            targetSize = 400;

        Picasso.with(context).load(url).placeholder(placeholderRes).resize(targetSize, targetSize).error(errorRes).into(imageView);

    }

    public void loadImageWithProgress(String url, ImageView imageView, final ProgressBar progressBar) {

        float screenDensity = KeyboardUtils.getScreenDensity(AppContext.getInstance().getApplication());
        int targetSize = 100;

        if (screenDensity <= 3.0F)
            targetSize = 200;
        else if (screenDensity > 3.0F)
            targetSize = 250;

        Picasso.with(context).load(url).transform(new ImageTransformation()).placeholder(placeholderRes).resize(targetSize, targetSize).error(errorRes).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });
        //Set animation
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
    }

    /**
     * @param url       - The url of image to be loaded
     * @param imageView - The imagew view to be shown
     */
    public void loadThumbnail(String url, ImageView imageView) {
        float screenDensity = KeyboardUtils.getScreenDensity(AppContext.getInstance().getApplication());
        int targetSize = 100;

        if (screenDensity <= 3.0F)
            targetSize = 200;
        else if (screenDensity > 3.0F)
            targetSize = 250;

        Picasso.with(context).load(url).placeholder(this.placeholderRes).resize(targetSize, targetSize).error(errorRes).into(imageView);
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));

    }

    public void loadGlideImage(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(this.placeholderRes)
                .error(errorRes)
                .into(imageView);

    }
}
