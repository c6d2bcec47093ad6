/*
 * Backs an AdapterView with the product detail image URLs. Inflation and cell reuse happen here,
 * while ProductDetailActivity.initAfterService sets all cell content.
 */
package com.brabebex.androidapp2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabebex.androidapp2.ProductDetailActivity;
import com.cyvavia.bean.response.productdetails.ProductDetailProductResponse;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

/**
 * One cell per image URL; the activity binds each cell to the URL at its position.
 */
public class ProductDetailImageAdapter extends BaseAdapter {
    private ProductDetailActivity activity;
    private LayoutInflater inflater;
    private ProductDetailProductResponse productResponse;
    private ArrayList<String> imageUrls;

    public ProductDetailImageAdapter(ProductDetailActivity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.productResponse = productResponse;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The count comes straight from the list passed in, so that list must be non-null; an
        // empty list gives no cells.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they stay stable only while the list order does not change.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Recycled cells are bound again, to the URL at their new position.
        if (convertView == null) {
            // With a null parent, the layout's root parameters are dropped and the AdapterView
            // supplies its defaults.
            convertView = inflater.inflate(R.layout.adapter_productdetail_child, null);
        }
        activity.initAfterService(convertView, position);
        return convertView;
    }
}
