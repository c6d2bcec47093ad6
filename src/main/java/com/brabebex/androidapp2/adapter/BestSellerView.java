/*
 * Builds a non-recycled row of product tiles inside a LinearLayout. The one-argument constructor
 * only marks the view as loading, so createView returns a single 160 dp loading placeholder. The
 * full constructor stores products, limits and category data and creates the ImageLoader;
 * createView then inflates one tile per product, up to maxCount. Each tile shows the name, either
 * a regular price or a struck regular price plus a sale price, the product image, and an optional
 * snipe overlay. A tile click saves the delivery message, casts the context to BaseActivity, and
 * opens PersonalizedPDPActivity or ProductDetailActivity depending on isSpecialProductBase.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.activity.PersonalizedPDPActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.preferences.AppPreference;

import java.util.ArrayList;

public class BestSellerView {
    private Context context;

    private LayoutInflater inflater;
    private ArrayList<ProductByCategoryModel> products;
    private int maxCount;
    private String source;
    private String catId;
    private String catName;
    private String pageName;
    private int itemWidth;
    private AppServices appServices;
    private ImageLoader imageLoader;
    private boolean showLabels;
    /**
     * Chooses what createView builds: true only after the one-argument constructor, false after
     * the full one.
     */
    private boolean isLoading = false;

    /**
     * Loading-only constructor: products, maxCount and imageLoader stay unset, and createView
     * never reads them while isLoading is true.
     */
    public BestSellerView(Context context) {
        this.context = context;
        appServices = AppServices.getInstance(context);
        isLoading=true;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Set HTML text.
     */
    private void setHtmlText(TextView textView, String text) {
        if (!StringUtils2.isEmpty(text)) {
            textView.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        } else {
            textView.setText("");
        }
    }

    /**
     * Load image from URL.
     */
    private void loadImage(String image, ImageView imgView) {
        if (image.startsWith("http://") || image.startsWith("https://")) {
            imageLoader.loadGlideImage(image, imgView);
        } else {
            imageLoader
                    .loadGlideImage("http://" + image, imgView);
        }
    }


    /**
     * The product list is held by reference and read again by index at click time, so changing it
     * after createView changes what a tile click opens.
     */
    public BestSellerView(Context context,
                          ArrayList<ProductByCategoryModel> products, int maxCount,
                          String source, String catId, String pageName,
                          ListingSource lSource,
                          String catName,
                          boolean showLabels
    ) {
        this.context = context;
        appServices = AppServices.getInstance(context);
        this.products = products;
        this.maxCount = maxCount;
        this.source = source;
        this.catId = catId;
        this.pageName = pageName;
        this.catName = catName;
        this.showLabels = showLabels;
        imageLoader = new ImageLoader(
                this.context, R.drawable.error_image_product,
                R.drawable.placeholder_product);
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View createView() {
        // A LinearLayout is horizontal by default, so tiles line up side by side in index order.
        LinearLayout bestSellerLayout = new LinearLayout(context);

        if (isLoading) {
            // The placeholder spans the full screen width and is 160 dp tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(KeyboardUtils.getScreenWidth(context),
                    KeyboardUtils.dpToPx(context, 160));
            LinearLayout relativeLayout = (LinearLayout) inflater.inflate(R.layout.loading_view, null);
            relativeLayout.setLayoutParams(layoutParams);
            bestSellerLayout.addView(relativeLayout);
        } else {
            RelativeLayout relView;
            // Example: maxCount 6 with 4 products builds 4 tiles; maxCount 3 with 10 products
            // builds 3.
            int count = maxCount;
            if (maxCount > products.size()) {
                count = products.size();
            }

            for (int index = 0; index < count; index++) {
                // Each tile is freshly inflated, so no strike-through or visibility state carries
                // over from another product.
                final RelativeLayout imageRow = (RelativeLayout) inflater.inflate(
                        R.layout.adapter_cart_best_seller_black, null);

                // A third of the screen width minus 10 dp at density 3 or above, else minus 12 dp.
                // Example: a 720 px wide screen at density 2 gives 240 - 24 = 216 px.
                if (KeyboardUtils.getScreenDensity(context) >= 3) {
                    itemWidth = (KeyboardUtils.getScreenWidth(context) / 3)
                            - KeyboardUtils.dpToPx(context, 10);
                } else {
                    itemWidth = (KeyboardUtils.getScreenWidth(context) / 3)
                            - KeyboardUtils.dpToPx(context, 12);
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Only the right margin is set (5 dp), which spaces the tiles apart.
                layoutParams.setMargins(0, 0, KeyboardUtils.dpToPx(context, 5), 0);


                // The card is itemWidth wide and 15 px taller than it is wide, e.g. 216 by 231 px.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                        itemWidth, itemWidth + 15);
                relativeParams.setMargins(KeyboardUtils.dpToPx(context, 1),
                        KeyboardUtils.dpToPx(context, 1),
                        KeyboardUtils.dpToPx(context, 1), 0);

                RelativeLayout relAdapter = imageRow.findViewById(R.id.rel_adapter);
                relView = imageRow.findViewById(R.id.rel_view);
                TextView nameText = imageRow.findViewById(R.id.adapter_txtName);
                ImageView imageView = imageRow.findViewById(R.id.adapter_ItemImg);
                TextView priceTxtLeft = imageRow.findViewById(R.id.adapter_txtPriceLeft);
                TextView priceTxtRight = imageRow.findViewById(R.id.adapter_txtPriceRight);
                ImageView snipeView = imageRow.findViewById(R.id.adapter_snipeimage);


                setHtmlText(nameText, products.get(index).getProductname());

                // A sale price is shown only when it is set and lower than the regular price.
                if (KeyboardUtils.parsePrice(products.get(index).getMinSKUPrice()) <= KeyboardUtils.parsePrice(products.get(index).getMinSKUSalePrice())
                        || KeyboardUtils.parsePrice(products.get(index).getMinSKUSalePrice()) == 0) {
                    // Example: a minimum price "30" with sale "0", or with sale "35", shows only
                    // the regular price, rounded and formatted after a "$".
                    priceTxtRight.setVisibility(View.GONE);
                    setHtmlText(priceTxtLeft,
                            "$"
                                    + StringUtils2.formatPrice(
                                    StringUtils2.roundPrice(products.get(index).getMinSKUPrice())
                            ));
                } else {
                    // Example: a minimum price "30" with sale "24.5" shows the regular price
                    // struck through on the left and the sale price on the right, both rounded and
                    // formatted the same way. Text colours are not changed, so both keep the
                    // layout's colours.
                    if (KeyboardUtils.parsePrice(products.get(index).getMinSKUPrice()) > KeyboardUtils.parsePrice(products.get(index).getMinSKUSalePrice())) {
                        priceTxtRight.setVisibility(View.VISIBLE);
                        setStrikeText(priceTxtLeft,
                                "$"
                                        + StringUtils2.formatPrice(
                                        StringUtils2.roundPrice(products.get(index).getMinSKUPrice())
                                ));

                        setHtmlText(priceTxtRight,
                                "$"
                                        + StringUtils2.formatPrice(
                                        StringUtils2.roundPrice(products.get(index).getMinSKUSalePrice())
                                ));
                    }
                }
                if (products.get(index).getProductImagePath().startsWith("http://")
                        || products.get(index).getProductImagePath().startsWith("https://")) {
                    imageLoader.loadImage(
                            products.get(index).getProductImagePath(), imageView);
                } else {
                    imageLoader.loadImage(
                            "http://" + products.get(index).getProductImagePath(),
                            imageView);
                }

                // The snipe overlay is shown only for a non-null, non-empty name and hidden
                // otherwise.
                if (products.get(index).getSnipeImageName() != null &&
                        products.get(index).getSnipeImageName().length() > 0) {
                    snipeView.setVisibility(View.VISIBLE);
                    loadImage(products.get(index).getSnipeImageName(), snipeView);

                } else {
                    snipeView.setVisibility(View.GONE);
                }

                // rel_view gets the tile width with wrap-content height, and rel_adapter gets the
                // fixed card size.
                relView.setLayoutParams(layoutParams);
                relAdapter.setLayoutParams(relativeParams);

                bestSellerLayout.addView(imageRow);

                // Handle row item click.
                final int position = index;
                // The tag holds the same index as the captured position, and the click reads the
                // model through both.
                imageRow.setTag(position);

                // Any exception in the click, including a context that is not a BaseActivity, is
                // logged and no activity starts.
                imageRow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // Remember the delivery message of the selected product.

                            if (!StringUtils2.isEmpty(products.get(position).getDeliverymessage())) {
                                // Saved before the intent is built because the personalized branch
                                // reads the message back from AppPreference; an empty message
                                // stores "".
                                AppPreference.getInstance().setProductDeliveryMessage(products.get(position).getDeliverymessage());
                            } else {
                                AppPreference.getInstance().setProductDeliveryMessage("");
                            }

                            ProductByCategoryModel selProdModel = products.get(Integer
                                    .parseInt(imageRow.getTag().toString()));

                            Intent intent;
                            // A special product base opens PersonalizedPDPActivity with the brand,
                            // catentry id, base code, image path and the delivery message just
                            // saved. Other products open ProductDetailActivity with the serialized
                            // model.
                            if (((BaseActivity) context).isSpecialProductBase(products.get(position))) {
                                intent = new Intent(context, PersonalizedPDPActivity.class);
                                intent.putExtra(AppConstants.brandCode, selProdModel.getBrandCode());
                                intent.putExtra(AppConstants.idKey, products.get(position).getCatentryId());
                                intent.putExtra("baseCode", products.get(position).getProductBase());
                                intent.putExtra("productImagePath", products.get(position).getProductImagePath());
                                intent.putExtra("deliveryMessage", AppPreference.getInstance().getProductDeliveryMessage());

                            } else {
                                intent = new Intent(context, ProductDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(AppConstants.productKey, selProdModel);
                                intent.putExtras(bundle);
                                intent.putExtra(AppConstants.nameKey, source);
                                // Country extras are always sent as empty strings from this view.
                                intent.putExtra("countryCode", "");
                                intent.putExtra("countryName", "");
                                intent.putExtra(AppConstants.international, selProdModel.iszipcode());
                                intent.putExtra(AppConstants.brandCode, selProdModel.getBrandCode());
                                intent.putExtra(AppConstants.partNumberKey, selProdModel.getPartnumber());
                                // A non-empty catId is sent as the id and saved with catName under
                                // "CatName" and "CatId"; otherwise the product's catentry id is
                                // sent.
                                if (!StringUtils2.isEmpty(catId)) {
                                    intent.putExtra(AppConstants.idKey, catId);
                                    AppPreference.getInstance().saveString("CatName",catName);
                                    AppPreference.getInstance().saveString("CatId",catId);
                                } else {
                                    intent.putExtra(AppConstants.idKey, selProdModel.getCatentryId());
                                }
                            }
                            context.startActivity(intent);
                        } catch (Exception exception) {
                            AppLog.logException(exception);
                        }
                    }
                });
            }
        }
        return bestSellerLayout;
    }

    /**
     * Adds the strike-through flag to the view's existing flags, then sets the HTML text. Tiles
     * are never reused, so nothing here clears the flag.
     */
    protected void setStrikeText(TextView textView, String text) {
        textView.setPaintFlags(textView.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        setHtmlText(textView, text);
    }

    /**
     * Values a caller passes as the listing source to the full constructor.
     */
    public enum ListingSource {
        DEFAULT,
        COLLECTION1,
        COLLECTION2,
        COLLECTION3,
        COLLECTION4,
        RELATED_PRODUCT_CLICK
    }
}
