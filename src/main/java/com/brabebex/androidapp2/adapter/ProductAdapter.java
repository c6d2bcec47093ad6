/*
 * Binds product cards for the home screen in a RecyclerView. The constructor derives one item
 * width from the screen width, and every bind sizes the image to it. Each bind also sets margins
 * by position, loads the image, and shows the price and the name, rendered as HTML. Tapping a card
 * opens either the personalized detail screen or the standard detail screen, depending on the host
 * activity's isSpecialProduct check.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.activity.PersonalizedPDPActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.cms.newHomePageData.NewHomePageDataModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    ArrayList<Product> products;
    private ImageLoader imageLoader;
    private HomeActivity activity;
    /**
     * Fixed at construction, so every card shares one image width.
     */
    private int itemWidth;
    private NewHomePageDataModel newHomeData;
    private String collectionId;

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, priceView;
        ImageView imageView;
        CardView cardView;

        public ProductViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name_product);
            imageView = (ImageView) view.findViewById(R.id.image_product);
            priceView = (TextView) view.findViewById(R.id.price_product);
            cardView = (CardView) view.findViewById(R.id.cardView);

            applyBoldFont(nameView);
            applyLightFont(priceView);
        }
    }


    public ProductAdapter(ArrayList<Product> list, ImageLoader imageLoader, HomeActivity activity, NewHomePageDataModel newHomePageDataModel) {
        this.activity = activity;
        this.products = list;
        this.imageLoader = imageLoader;
        this.newHomeData = newHomePageDataModel;
        // Example on a 1080 px screen at density 3: 30 dp is 90 px, leaving 990 px, and 990 / 2.85
        // gives an item width of 347.
        int dpValue = dpToPx(activity, 30);
        int screenWidth = KeyboardUtils.getScreenWidth(activity);
        int width = screenWidth - dpValue;
        itemWidth = (int) (width / 2.85);
    }


    private void applyBoldFont(TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/robotobold.ttf"));
    }

    private void applyLightFont(TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/robotolight.ttf"));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_home_product, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 13 dp at density 2.75
     * is 35.75 + 0.5, which becomes 36.
     */
    public int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        holder.imageView.requestLayout();
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = itemWidth;
        // The height is 1.1 times the width: 347 becomes 381.
        params.height = (int) (itemWidth * 1.1f);
        holder.imageView.setLayoutParams(params);

        if (newHomeData != null && newHomeData.getProduct_block_collection_id() != null && !newHomeData.getProduct_block_collection_id().isEmpty()) {
            collectionId = newHomeData.getProduct_block_collection_id();
        }

        holder.imageView.setTag(position);
        // The cast requires the card's parent to be a LinearLayout.
        LinearLayout.LayoutParams tempParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();

        tempParams.leftMargin = dpToPx(activity, 13);
        // The last card gets 13 dp on both sides, the first gets no margins, and middle cards get
        // 13 dp on the left only. A one-item list takes the last-card branch.
        if (position >= getItemCount() - 1) {
            tempParams.rightMargin = dpToPx(activity, 13);
        } else if (position == 0) {
            tempParams.leftMargin = dpToPx(activity, 0);
            tempParams.rightMargin = dpToPx(activity, 0);
        } else {
            tempParams.rightMargin = dpToPx(activity, 0);
        }

        holder.cardView.setLayoutParams(tempParams);

        // Declared final so the click listener opens this position's product.
        final Product product = products.get(position);



        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent;
                    // Personalized products get only the brand, id, base code and full image path.
                    if (activity.isSpecialProduct(product)) {
                        intent = new Intent(activity, PersonalizedPDPActivity.class);
                        intent.putExtra(AppConstants.brandCode, product.getBrandId());
                        intent.putExtra(AppConstants.partNumberKey, product.getId());
                        intent.putExtra("baseCode", product.getBaseCode());
                        intent.putExtra("productImagePath", product.getImage().getFullImagePath());
                    } else {

                        // Standard products pass the whole serialized product plus its keys. The
                        // name extra is "home", the country code and name are empty, and the
                        // international flag is taken from iszipcode.
                        intent = new Intent(activity, ProductDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(AppConstants.productKey, product);

                        intent.putExtras(bundle);
                        intent.putExtra(AppConstants.nameKey, "home");
                        intent.putExtra(AppConstants.countryCodeKey, "");
                        intent.putExtra(AppConstants.countryNameKey, "");
                        intent.putExtra(AppConstants.international, product.iszipcode());
                        intent.putExtra(AppConstants.brandCode, product.getBrandId());
                        intent.putExtra(AppConstants.productBaseKey, product.getBaseCode());
                        intent.putExtra(AppConstants.partNumberKey, product.getId());

                        // Before launch, stores the product name as the category name, or
                        // "trending" when the name is null or empty.
                        if (product.getName() == null || StringUtils2.isEmpty(product.getName())) {
                            AppPreference.getInstance().saveString(AppConstants.catNameKey, "trending");
                        } else {
                            AppPreference.getInstance().saveString(AppConstants.catNameKey, product.getName());
                        }
                    }

                    activity.startActivity(intent);
                } catch (Exception ex) {
                    AppLog.logException(ex);
                }
            }
        });

        String url = products.get(position).getImage().getFullImagePath();
        imageLoader.loadImage(url, holder.imageView);

        holder.priceView.setText(product.getMinimumRetailerPrice());

        setHtmlText(holder.nameView, products.get(position).getName());

        // Spoken as the product name, the spacing string and the minimum price.
        holder.cardView.setContentDescription(products.get(position).getName() + activity.getString(R.string.lbl_empty_space) + product.getMinimumRetailerPrice());
        AccessibilityUtils.setRoleDescription(holder.cardView, "Link");

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Parses the name as HTML so markup in product names shows as styled text; an empty name
     * clears the field.
     */
    private void setHtmlText(TextView tvDetail, String desc) {
        if (!StringUtils2.isEmpty(desc)) {
            tvDetail.setText(Html.fromHtml(desc), TextView.BufferType.NORMAL);
        } else {
            tvDetail.setText("");
        }
    }


}
