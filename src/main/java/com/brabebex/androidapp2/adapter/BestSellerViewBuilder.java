/*
 * Builds a LinearLayout of product tiles for a best-seller section, or a single loading
 * placeholder while the loading flag is set. Each tile is inflated from a layout and filled with
 * the product's name rendered as HTML, its price (struck through next to a sale price when
 * discounted) and an image loaded through the ImageLoader. Each tile also gets a click handler.
 * The handler stores the product's delivery message in AppPreference, then starts either the
 * personalized detail screen or the standard detail screen, depending on
 * BaseActivity.isSpecialProductBase. The products, maxItems and imageLoader fields are
 * dereferenced by buildView, so they must hold values before it runs with loading off.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.activity.PersonalizedPDPActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;

import java.io.Serializable;
import java.util.ArrayList;

public class BestSellerViewBuilder {

    /**
     * The constructor sets this to true, and while it is true buildView returns only the
     * placeholder.
     */
    private boolean loading = false;
    private Context context;
    private String referrer;
    /**
     * Upper bound on tiles built; buildView uses the smaller of this and products.size().
     */
    private int maxItems;
    /**
     * When non-empty, the click handler sends this as the id extra and saves it with categoryName
     * in preferences; when empty, the product's own catentry id is sent instead.
     */
    private String categoryId;
    private ArrayList<ProductByCategoryModel> products;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private String categoryName;

    public enum ProductListType {
        DEFAULT, COLLECTION1, COLLECTION2, COLLECTION3, COLLECTION4, RELATED_PRODUCT_CLICK
    }

    /**
     * The LayoutInflater comes from the context's system service, so the context must be able to
     * inflate views.
     */
    public BestSellerViewBuilder(Context context) {
        this.context = context;
        this.loading = true;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null or empty values set the label to an empty string instead of passing them to
     * Html.fromHtml.
     */
    private void setHtmlText(TextView label, String value) {
        if (!StringUtils2.isNullOrEmpty(value))
            label.setText(Html.fromHtml(value), TextView.BufferType.SPANNABLE);
        else
            label.setText("");
    }

    public View buildView() {
        final LinearLayout rootView = new LinearLayout(context);

        if (loading) {
            // The placeholder spans the screen width and uses the same 160dp height as each tile.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(KeyboardUtils.getScreenWidth(context), KeyboardUtils.dpToPx(context, 160));
            LinearLayout loadingView = (LinearLayout) inflater.inflate(R.layout.loading_view, null);
            loadingView.setLayoutParams(layoutParams);
            rootView.addView(loadingView);
            return rootView;
        }

        // Clamp to available products: maxItems 10 with 4 products builds 4 tiles, and maxItems 3
        // with 4 products builds 3.
        int itemCount = maxItems > products.size() ? products.size() : maxItems;
        for (int a = 0; a < itemCount; a++) {
            // The loop index is copied to a final local so the anonymous click listener can
            // capture it.
            final int position = a;
            final View row = (RelativeLayout) inflater.inflate(R.layout.adapter_cart_best_seller, null);

            // Each tile is 110dp by 160dp, with a 7dp right margin between adjacent tiles.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(KeyboardUtils.dpToPx(context, 110), KeyboardUtils.dpToPx(context, 160));
            ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, KeyboardUtils.dpToPx(context, 7), 0);
            TextView textName = row.findViewById(R.id.adapter_txtName);
            ImageView itemImg = row.findViewById(R.id.adapter_ItemImg);
            TextView txtPriceLeft = row.findViewById(R.id.adapter_txtPriceLeft);
            TextView txtPriceRight = row.findViewById(R.id.adapter_txtPriceRight);
            setHtmlText(textName, products.get(a).getProductname());
            // Only the regular price shows when there is no real discount, meaning the sale price
            // is not lower or parses to 0.0. Example: price 49.99 and sale 39.99 take the else
            // branch, striking 49.99 and showing 39.99 on the right. A sale price of 0 shows only
            // 49.99.
            if (KeyboardUtils.parseDouble(products.get(a).getMinSKUPrice()) <= KeyboardUtils.parseDouble(products.get(a).getMinSKUSalePrice()) ||
                    KeyboardUtils.parseDouble(products.get(a).getMinSKUSalePrice()) == 0.0) {
                txtPriceRight.setVisibility(View.GONE);
                setHtmlText(txtPriceLeft, "$" + products.get(a).getMinSKUPrice());
            } else if (KeyboardUtils.parseDouble(products.get(a).getMinSKUPrice()) > KeyboardUtils.parseDouble(products.get(a).getMinSKUSalePrice())) {
                txtPriceRight.setVisibility(View.VISIBLE);
                setStrikeText(txtPriceLeft, "$" + products.get(a).getMinSKUPrice());
                setHtmlText(txtPriceRight, "$" + products.get(a).getMinSKUSalePrice());
            }
            if (products.get(a).getProductImagePath().startsWith("http://") || products.get(a).getProductImagePath().startsWith("https://")) {
                imageLoader.loadImage(products.get(a).getProductImagePath(), itemImg);
            } else {
                imageLoader.loadImage("http://" + products.get(a).getProductImagePath(), itemImg);
            }

            row.setLayoutParams(layoutParams);
            rootView.addView(row);
            // The tag holds the index; the click handler reads it back with
            // Integer.parseInt(row.getTag().toString()), giving the same value as position.
            row.setTag(a);

            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Any exception during navigation, including a failed cast of context to
                    // BaseActivity, is logged rather than propagated out of the click.
                    try {
                        // The message is written to the AppPreference singleton first, so the
                        // personalized branch can read it back as the deliveryMessage extra. An
                        // empty message overwrites any earlier product's value.
                        if (!StringUtils2.isNullOrEmpty(products.get(position).getDeliverymessage()))
                            AppPreference.getInstance().setProductDeliveryMessage(products.get(position).getDeliverymessage());
                        else
                            AppPreference.getInstance().setProductDeliveryMessage("");

                        String brandCode = products.get(Integer.parseInt(row.getTag().toString())).getBrandCode();
                        Intent it;
                        // Special products open PersonalizedPDPActivity with ids and image path as
                        // separate extras. Others open ProductDetailActivity with the whole model
                        // passed as a Serializable.
                        if (((BaseActivity) context).isSpecialProductBase(products.get(position))) {
                            it = new Intent(context, PersonalizedPDPActivity.class);
                            it.putExtra(AppConstants.brandCode, brandCode);
                            it.putExtra(AppConstants.idKey, (products.get(position).getCatentryId()));
                            it.putExtra("baseCode", products.get(position).getProductBase());
                            it.putExtra("productImagePath", products.get(position).getProductImagePath());
                            it.putExtra("deliveryMessage", AppPreference.getInstance().getProductDeliveryMessage());
                        } else {
                            it = new Intent(context, ProductDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The cast requires the runtime model object to be Serializable; a
                            // ClassCastException would be caught and logged below.
                            bundle.putSerializable(AppConstants.productKey, (Serializable) products.get(Integer.parseInt(row.getTag().toString())));
                            it.putExtras(bundle);

                            it.putExtra(AppConstants.nameKey, referrer);
                            it.putExtra("countryCode", "");
                            it.putExtra("countryName", "");
                            it.putExtra(AppConstants.international, products.get(Integer.parseInt(row.getTag().toString())).iszipcode());

                            it.putExtra(AppConstants.brandCode, brandCode);
                            it.putExtra(AppConstants.partNumberKey, products.get(position).getPartnumber());

                            if (!StringUtils2.isNullOrEmpty(categoryId)) {
                                it.putExtra(AppConstants.idKey, categoryId);
                                AppPreference.getInstance().saveString("CatName", categoryName);
                                AppPreference.getInstance().saveString("CatId", categoryId);
                            } else {
                                it.putExtra((AppConstants.idKey), products.get(Integer.parseInt(row.getTag().toString())).getCatentryId());
                            }
                        }
                        context.startActivity(it);
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * The strike-through flag is ORed into the existing paint flags so any other flags stay set,
     * then the text is rendered as HTML.
     */
    protected void setStrikeText(TextView label, String value) {

        label.setPaintFlags(label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setHtmlText(label, value);
    }
}
