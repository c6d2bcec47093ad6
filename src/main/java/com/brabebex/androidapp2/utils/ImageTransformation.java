package com.brabebex.androidapp2.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * The transformation ImageLoader applies to images shown with a progress bar: the image Picasso
 * has decoded and resized is kept as it is, under a fixed cache key.
 */
public class ImageTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        return "image";
    }
}
