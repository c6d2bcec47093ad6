/*
 * Abstract RecyclerView adapter that adds no members of its own.
 */
package com.brabebex.androidapp2.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PlaceholderAdapter extends RecyclerView.Adapter {

}
