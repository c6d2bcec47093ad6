/*
 * Binds Product items into RadioProductViewHolder rows through BindingAdapter, filling in the
 * image, delivery message, name, a retail or sale price pair, and a click that opens
 * ProductDetailActivity. The holder class and layout id go to the BindingAdapter base, and the
 * caller supplies the ImageLoader rather than it being created here.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.image.ImageLoader;
import app.core2.StringUtils2;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.viewholder.RadioProductViewHolder;
import com.cyvavia.bean.response.pageByUrlResponse.Product;

import java.text.DecimalFormat;

public class RadioProductAdapter extends BindingAdapter<Product, RadioProductViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    DecimalFormat priceFormat;

    public RadioProductAdapter(Class<RadioProductViewHolder> layoutClass,
                               int layoutID, Context context, ImageLoader imageLoader) {
        super(layoutClass, layoutID);
        this.context = context;
        this.imageLoader = imageLoader;
        priceFormat = new DecimalFormat("#.##");
    }

    @Override
    protected void bindItem(RadioProductViewHolder radioProductViewHolder, final Product product) {
        // Every bound product needs a non-null image and availability, since both are dereferenced
        // here.
        imageLoader.loadImage(product.getImage().getFullImagePath(), radioProductViewHolder.imgProduct);
        radioProductViewHolder.txtDeliveryMessage.setText(product.getAvailability().getDeliveryMessage());
        radioProductViewHolder.txtProductName.setText(product.getName());
        // The sale price shows only when it is non-zero and strictly below retail. Otherwise the
        // retail price shows alone in dark grey. A zero sale price means there is no sale price.
        if (product.getMinSalePrice() == 0 || product.getMinSalePrice() >= product.getMinRetailerPrice()) {
            // Example: sale 0 with retail 25, or sale 30 with retail 25, shows only "$" plus the
            // retail price string. Sale 20 with retail 25 shows the retail string struck through
            // in red and the sale string beside it. The numbers decide the branch, while the
            // displayed text comes from the matching string getters.
            radioProductViewHolder.txtSalePrice.setVisibility(View.GONE);
            radioProductViewHolder.txtPriceRetailer.setTextColor(Color.parseColor("#333333"));
            radioProductViewHolder.txtPriceRetailer.setText("$"+product.getMinRetailerPriceString());
        } else {
            radioProductViewHolder.txtPriceRetailer.setTextColor(Color.parseColor("#FD393E"));
            radioProductViewHolder.txtSalePrice.setVisibility(View.VISIBLE);
            radioProductViewHolder.txtSalePrice.setText("$"+product.getMinSalePriceString());
            StringUtils2.setStrikeText("$"+product.getMinRetailerPriceString(), radioProductViewHolder.txtPriceRetailer);
        }

        // A new listener is set on each bind and captures this product, so a reused row opens the
        // product it was last bound to. The detail screen receives "home" as the source name,
        // empty country extras, the legacy id as the id, and the part number.
        radioProductViewHolder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(AppConstants.productKey, product);
                intent.putExtras(bundle);
                intent.putExtra(AppConstants.nameKey, "home");
                intent.putExtra("countryCode", "");
                intent.putExtra("countryName", "");
                intent.putExtra(AppConstants.idKey, product.getLegacyIdIn());
                intent.putExtra(AppConstants.partNumberKey,product.getPartNumber());
                context.startActivity(intent);
            }
        });
    }
}
