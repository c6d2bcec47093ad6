package com.brabebex.androidapp2.utils;

import android.content.Context;

import com.brabebex.androidapp2.callback.RecyclerItemClickListener;

/**
 * The same row-tap listener as RecyclerItemClickListener, under the name some screens use.
 */
public class RecyclerClickListener extends RecyclerItemClickListener {

    public interface OnItemClickCallback extends RecyclerItemClickListener.OnItemClickListener {
    }

    public RecyclerClickListener(Context context, OnItemClickCallback callback) {
        super(context, callback);
    }
}
