/*
 * Binds each cart product on the checkout review list into a CheckoutCartProductHolder. It reads
 * and mutates state held by NewSecureCheckoutActivity. Items of type "MEM" get a fixed image and
 * price only. Other items get an image, a delivery date, price, address, gift message and one
 * inflated row per added add-on. Every bind attaches fresh click listeners, and these share this
 * adapter to reach the activity for dialogs, date picking, editing and removal.
 */
package com.brabebex.androidapp2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core2.DateUtils;
import app.core2.StringUtils2;

import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

class CartProductAdapter extends BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> {
    /**
     * The activity this adapter works against. The listeners built here reach it through this
     * field.
     */
    final NewSecureCheckoutActivity activity;

    CartProductAdapter(NewSecureCheckoutActivity activity, Class<CheckoutCartProductHolder> itemType, int itemLayout) {
        super(itemType, itemLayout);
        this.activity = activity;
    }

    @Override
    protected void bindItem(CheckoutCartProductHolder holder, ProductCheckoutModel cartItem) {
        holder.mProductTitle.setText(cartItem.getProductName());
        holder.mViewDivider.setVisibility(View.VISIBLE);

        // "MEM" items skip delivery details and load no remote image.
        if (!cartItem.getProdType().equalsIgnoreCase("MEM")) {
            holder.mProductDeliveryDateTitle.setVisibility(View.VISIBLE);
            holder.mProductDeliveryDateValue.setVisibility(View.VISIBLE);
            holder.mLinDeliverAddress.setVisibility(View.VISIBLE);
            holder.mLinProductDeliverMsg.setVisibility(View.VISIBLE);
            // With a null image path, no load starts and the image view keeps whatever it showed
            // before.
            if (cartItem.getProductImagePath() != null) {
                if (cartItem.getProductImagePath().startsWith("https://")) {
                    activity.cartImageLoader.loadImageWithProgress(cartItem.getProductImagePath(), holder.mProductImage, holder.mPbImageLoader);
                } else if (cartItem.getProductImagePath().startsWith("http://")) {
                    String secureUrl = "https://" + cartItem.getProductImagePath().substring(7);
                    activity.cartImageLoader.loadImageWithProgress(secureUrl, holder.mProductImage, holder.mPbImageLoader);
                } else {
                    activity.cartImageLoader.loadImageWithProgress("https://" + cartItem.getProductImagePath(), holder.mProductImage, holder.mPbImageLoader);
                }
            }

            holder.mProductDeliveryDateValue.setText(DateUtils.formatDate(activity.deliveryDateResolver.getEffectiveDeliveryDate(cartItem)));
            // The list price is parsed with Float.valueOf, so a non-numeric value throws here. For
            // example, price 39.99 against list "49.99" shows the struck-through list price and
            // then the sale price. An equal or higher price shows only the list price.
            if (!StringUtils2.isEmpty(cartItem.getPrice() + "") && cartItem.getPrice() < Float.valueOf(cartItem.getSkuListPrice())) {
                holder.mProductPriceRed.setVisibility(View.VISIBLE);
                StringUtils2.strikeText(holder.mProductPriceRed, String.format("$%s", cartItem.getSkuListPrice()));
                holder.mProductPrice.setText(String.format("$%s", cartItem.getPrice()));

            } else {
                holder.mProductPriceRed.setVisibility(View.GONE);
                holder.mProductPrice.setText(String.format("$%s", cartItem.getSkuListPrice()));
            }

            // "Y" hides the struck-through list price even when the item is discounted.
            if (cartItem.getShipAlone() != null && cartItem.getShipAlone().equalsIgnoreCase("Y")) {
                holder.mProductPriceRed.setVisibility(View.GONE);
            }


            // Each present address line ends with ", " so the visible lines read as one
            // comma-joined address.
            if (!StringUtils2.isEmpty(cartItem.getAddressOne())) {
                holder.mTxtBillingProductAddress.setVisibility(View.VISIBLE);
                holder.mTxtBillingProductAddress.setText(cartItem.getAddressOne() + ", ");
            } else {
                holder.mTxtBillingProductAddress.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(cartItem.getAddressTwo())) {
                holder.mTxtBillingProductAddress1.setVisibility(View.VISIBLE);
                holder.mTxtBillingProductAddress1.setText(cartItem.getAddressTwo() + ", ");
            } else {
                holder.mTxtBillingProductAddress1.setVisibility(View.GONE);
            }
            // For US or Canada country codes, state and zip are added after the city. Other
            // countries show only the city and country code.
            if (activity.isUsaOrCanadaCountry(cartItem.getCountryCode3())) {
                holder.mTxtBillingProductCity.setText(cartItem.getCity() + ", " + cartItem.getState() + ", " + cartItem.getCountryCode() + " " + cartItem.getDeliverZipCode());
            } else {
                holder.mTxtBillingProductCity.setText(cartItem.getCity() + ", " + cartItem.getCountryCode());
            }

            if (!StringUtils2.isEmpty(cartItem.getCardMessage())) {
                holder.mTxtProductGiftMessage.setText(cartItem.getCardMessage());
            } else {
                holder.mTxtProductGiftMessage.setText(activity.getString(R.string.no_gift_msg));
            }
        } else {
            // The progress bar is hidden here because no image load starts for this type.
            holder.mPbImageLoader.setVisibility(View.GONE);
            holder.mProductDeliveryDateTitle.setVisibility(View.GONE);
            holder.mProductDeliveryDateValue.setVisibility(View.GONE);
            holder.mProductPriceRed.setVisibility(View.GONE);
            holder.mProductPrice.setText(String.format("$%s", cartItem.getPrice()));
            holder.mProductImage.setImageResource(R.drawable.passportproductimage);
            holder.mLinDeliverAddress.setVisibility(View.GONE);
            holder.mLinProductDeliverMsg.setVisibility(View.GONE);
        }

        // The divider is hidden on the last row. This check uses the activity's cartProducts size,
        // so that list must match the adapter's data.
        int totalCount = activity.cartProducts.size();
        if (holder.getAdapterPosition() == (totalCount - 1)) {
            holder.mViewDivider.setVisibility(View.GONE);
        }


        //----------- Click listeners -----------

        holder.mProductDeliveryDateValue.setOnClickListener(new DeliveryDateClickListener(this, cartItem, holder));
        holder.mTxtEdit.setOnClickListener(new EditItemClickListener(this, holder));
        holder.mProductRemoveCross.setOnClickListener(new RemoveProductClickListener(this, cartItem));


        //-------- Addons -----------

        ArrayList<AddOnsSKUModel> addonsList = activity.collectAddedSkus(cartItem.getAddOnsModels());
        if (addonsList != null && addonsList.size() > 0) {
            holder.mAddonsLayout.setVisibility(View.VISIBLE);
            // The container is cleared before rows are added, so a recycled holder does not pile
            // up rows from earlier binds.
            holder.mAddonsLayout.removeAllViews();

            for (int i = 0; i < addonsList.size(); i++) {
                String imagePath = addonsList.get(i).getProductImgPath();
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addonRow = inflater.inflate(R.layout.item_my_cart_addons, null);
                holder.mAddonsLayout.addView(addonRow);

                TextView addonTitle = addonRow.findViewById(R.id.addon_title);
                TextView addonDescription = addonRow.findViewById(R.id.addon_size);
                TextView addonQtyValue = addonRow.findViewById(R.id.addon_qty_value);
                TextView addonPrice = addonRow.findViewById(R.id.addon_price);
                ImageView addonImage = addonRow.findViewById(R.id.addon_image);
                ImageView addonRemoveCross = addonRow.findViewById(R.id.addon_remove_cross);
                ProgressBar addonImageProgress = addonRow.findViewById(R.id.pg_image_loader_addon);

                addonTitle.setText(activity.getResources().getString(R.string.add_on_gift_text));
                addonDescription.setText(addonsList.get(i).getSkuName());

                // This keeps the directory part through the last slash. For example,
                // "host/img/x.jpg" gives "host/img/", and the SKU image name plus "c.jpg" is
                // appended. With no slash, lastIndexOf returns -1, so the prefix is empty.
                String path = imagePath.substring(0, imagePath.lastIndexOf("/") + 1);

                if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                    activity.cartImageLoader.loadImageWithProgress(path + addonsList.get(i).getSkuImageName() + "c.jpg", addonImage, addonImageProgress);
                } else {
                    activity.cartImageLoader.loadImageWithProgress("http://" + path + addonsList.get(i).getSkuImageName() + "c.jpg", addonImage, addonImageProgress);
                }

                addonPrice.setText(String.format("$%s", addonsList.get(i).getSkuOfferPrice()));

                // The row's index is stored as the tag. The listener also captures i directly.
                addonRemoveCross.setTag(i);
                addonRemoveCross.setOnClickListener(new AddonRemoveClickListener(this, cartItem, addonsList, i));
            }
        } else {
            // Both branches clear the container, so a recycled holder never shows another item's
            // add-ons.
            holder.mAddonsLayout.removeAllViews();
            holder.mAddonsLayout.setVisibility(View.GONE);
        }

        // Not-available marking is hidden when the removed-ID list has no entries.
        if (activity.removedCatentryIds != null && activity.removedCatentryIds.size() > 0) {
            // The match is by catalogue entry ID, so every cart line sharing that ID is marked.
            if (activity.removedCatentryIds.contains(cartItem.getCatentryId())) {
                holder.mProductNotAvailable.setVisibility(View.VISIBLE);
            } else {
                holder.mProductNotAvailable.setVisibility(View.GONE);
            }
        } else {
            holder.mProductNotAvailable.setVisibility(View.GONE);
        }

        // Marks the edit text as a button for accessibility services.
        activity.setAccessibilityRole(holder.mTxtEdit, "Button");
    }
}
