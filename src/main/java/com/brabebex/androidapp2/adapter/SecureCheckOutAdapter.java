/*
 * Expandable list adapter for checkout in which each group is one cart product. The headers list
 * and the checkoutProducts map share the same index, and every group has exactly one child showing
 * that product's details and its added add-ons. Row views are rebuilt on every bind, and their
 * click listeners either save the email field when it has focus or start address, gift-message and
 * delivery-date screens for a result. Removing a product deletes it from the database and then
 * from both collections, shifting later map keys down so the indices stay aligned.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.activity.AddGiftMessageActivity;
import com.brabebex.androidapp2.activity.DeliveryCalendarNewActivity;
import com.brabebex.androidapp2.activity.SecureCheckOutActivity;
import com.brabebex.androidapp2.activity.ShippingAddressActvity;
import com.brabebex.androidapp2.checkout.DeliveryDateResolver;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.SecureCheckOutHeaderModel;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SecureCheckOutAdapter extends BaseExpandableListAdapter {
    private ArrayList<SecureCheckOutHeaderModel> headers;
    /**
     * Keyed by group position, from 0 up to headers.size() - 1; the removal handler shifts keys so
     * they stay contiguous with the headers list.
     */
    HashMap<Integer,ProductCheckoutModel> checkoutProducts;
    SecureCheckOutActivity activity;
    private AppServices appServices;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private DeliveryDateResolver deliveryDateResolver;
    /**
     * Catalog entry ids whose group header shows the not-available notice; replaced wholesale by
     * the constructor and by setUnavailableIds.
     */
    private ArrayList<String> unavailableIds = new ArrayList<>();
    private String sessionId = "";

    public SecureCheckOutAdapter(SecureCheckOutActivity activity, ArrayList<SecureCheckOutHeaderModel> headers, HashMap<Integer, ProductCheckoutModel> checkoutProducts, ArrayList<String> unavailableIds, String sessionId) {
        this.headers = headers;
        this.checkoutProducts = checkoutProducts;
        this.activity = activity;
        appServices = AppServices.getInstance(activity);
        imageLoader = new ImageLoader(activity, R.drawable.error_image_product, R.drawable.placeholder_product);
        inflater = (LayoutInflater)
                activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.unavailableIds = unavailableIds;
        this.sessionId = sessionId;
        deliveryDateResolver = new DeliveryDateResolver();
    }

    /**
     * If formatting throws, the exception is logged and the raw float text is shown instead.
     */
    private String formatPrice(float price) {
        try {
            return StringUtils2.formatDecimal(price);
        } catch (Exception e) {
            AppLog.logException(e);
            return "" + price;
        }
    }

    // Collects the SKUs marked as added and records where each one sits in its add-on group.
    private ArrayList<AddOnsSKUModel> collectAddedAddOns(ArrayList<AddOnsModel> addOns) {
        ArrayList<AddOnsSKUModel> result = new ArrayList<>();
        for (int i = 0; i < addOns.size(); i++) {
            for (int j = 0; j < addOns.get(i).getSkuList().size(); j++) {
                if (addOns.get(i).getSkuList().get(j).isAdded()) {
                    // Copies the group's image path onto the SKU, because the add-on row builds
                    // its image URL from it.
                    addOns.get(i).getSkuList().get(j).setProductImgPath(addOns.get(i).getProductImagePath());
                    addOns.get(i).getSkuList().get(j).setPos(j);
                    // Stores the group index and the index within that group's SKU list. For
                    // example, with group 0 having SKUs [added, not added] and group 1 having
                    // [added], the result holds (group 0, pos 0) and (group 1, pos 0).
                    addOns.get(i).getSkuList().get(j).setGroupPos(i);
                    result.add(addOns.get(i).getSkuList().get(j));
                }
            }
        }
        return result;
    }

    /**
     * "&amp;" is replaced before Html.fromHtml runs, so doubly escaped text comes out plain. For
     * example, "A &amp;amp; B" becomes "A &amp; B" and then "A & B".
     */
    public static String unescapeHtml(String text) {
        // A null input yields an empty string, so the name concatenation in getGroupView never
        // shows "null".
        if (text == null) {
            return "";
        }
        text = text.replaceAll("&amp;", "&");
        Spanned spanned = Html.fromHtml(text);
        return spanned.toString();
    }

    /**
     * An empty or null value clears the view, so a reused row never keeps text from an earlier
     * product.
     */
    private void setHtmlText(TextView view, String text) {
        if (!StringUtils2.isNullOrEmpty(text)) {
            view.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        } else {
            view.setText("");
        }
    }

    /**
     * The positive button runs the callback when one is given. The negative button dismisses the
     * dialog and hides the keyboard if the email field has focus.
     */
    public Dialog createConfirmDialog(Context context, String title, String message, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                if (activity.emailEditText.hasFocus()) {
                    KeyboardUtils.hideKeyboard(activity);
                }
            }
        });
        return builder.create();
    }

    /**
     * Mutates the model before handing it over: the country code is set from the three-letter
     * code, and the zip, location and a quantity of 1 are stored. The model is then saved as the
     * selected product, and the calendar is started with request code 10020 and the group position
     * as a string.
     */
    public void openDeliveryCalendar(Activity activity, ProductCheckoutModel productModel, String occassionCode, String occationName, String zipCode, String locID, int position) {
        productModel.setCountryCode(productModel.getCountryCode3());
        productModel.setZipCode(String.valueOf(zipCode));
        productModel.setLocationId(locID);
        productModel.setQuantity(1);
        AppPreference.getInstance().setSelectedProduct(productModel);
        Intent intent = new Intent(activity, DeliveryCalendarNewActivity.class);
        intent.putExtra(ShippingAddressActvity.POSITION_KEY, position + "");
        intent.putExtra("modifyDate", true);
        activity.startActivityForResult(intent, 10020);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole product for any child position, since each group has exactly one
        // child.
        return checkoutProducts.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Reuses convertView when given, but creates a new holder and looks up every view again on
     * each bind. All texts and listeners are therefore reset for the current group.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;
        if (row == null) {
            row = inflater.inflate(R.layout.adapter_secure_checkout_child_layout, null);
        }
        holder = new ViewHolder();
        holder.mainLayout = (LinearLayout) row.findViewById(R.id.adapterSecureChild);
        holder.flexibilityText = (TextView) row.findViewById(R.id.secureChkChildRightflex);
        holder.itemText = (TextView) row.findViewById(R.id.secureChkChildItemText);
        holder.itemDescText = (TextView) row.findViewById(R.id.secureChkChildCenterText1);
        holder.itemImage = (ImageView) row.findViewById(R.id.secureChkChildImage);
        holder.crossButton = (ImageView) row.findViewById(R.id.secureChkChildCross);
        holder.itemSubDesc = (TextView) row.findViewById(R.id.secureChkChildCenterText2);
        holder.zipCodeText = (TextView) row.findViewById(R.id.secureChkChildRightText1);
        holder.priceText = (TextView) row.findViewById(R.id.secureChkChildRightText2);
        holder.itemOfferPrice = (TextView) row.findViewById(R.id.secureChkChildRightText3);
        holder.deliveryDateText = (TextView) row.findViewById(R.id.secureChkChildDeliveryDate);
        holder.addOns = (LinearLayout) row.findViewById(R.id.addonsLayout);

        holder.giftMessageLayout = (RelativeLayout) row.findViewById(R.id.giftMessageLayout);
        holder.giftMessageLayout.setVisibility(View.VISIBLE);
        holder.giftMessageText = (TextView) row.findViewById(R.id.secureChkHeaderCardMessage);
        holder.editMessageText = (TextView) row.findViewById(R.id.edit_msg);

        // The flexibility message row is shown only when the text is non-empty and is hidden
        // otherwise.
        if (!StringUtils2.isNullOrEmpty(checkoutProducts.get(groupPosition).getFleximsg())) {
            holder.flexibilityText.setVisibility(View.VISIBLE);
            // Trim, turn &nbsp; into a space, then trim again, so padding made of &nbsp;
            // disappears. For example, "&nbsp;Flex&nbsp;" becomes " Flex " and then "Flex".
            setHtmlText(holder.flexibilityText, checkoutProducts.get(groupPosition).getFleximsg().trim().replaceAll("&nbsp;", " ").trim());
        } else {
            holder.flexibilityText.setVisibility(View.GONE);
        }
        if (!StringUtils2.isNullOrEmpty(checkoutProducts.get(groupPosition).getProductName())) {
            setHtmlText(holder.itemText, checkoutProducts.get(groupPosition).getProductName());
        }
        // The quantity is turned into text before the check, so the test passes for any value and
        // the label reads, for example, "QTY: 2".
        if (!StringUtils2.isNullOrEmpty("" + checkoutProducts.get(groupPosition).getQuantity())) {
            setHtmlText(holder.priceText, "QTY: " + checkoutProducts.get(groupPosition).getQuantity());
        }
        if (!StringUtils2.isNullOrEmpty("" + checkoutProducts.get(groupPosition).getPrice())) {
            // Shows the price with a leading "$", using formatPrice's fallback if formatting
            // fails.
            setHtmlText(holder.itemOfferPrice, "$" + formatPrice(checkoutProducts.get(groupPosition).getPrice()));
        }
        if (!StringUtils2.isNullOrEmpty(checkoutProducts.get(groupPosition).getZipCode())) {
            setHtmlText(holder.zipCodeText, checkoutProducts.get(groupPosition).getZipCode());
        }

        if (checkoutProducts.get(groupPosition).getProductImagePath() != null) {
            if (checkoutProducts.get(groupPosition).getProductImagePath().startsWith("http://") || checkoutProducts.get(groupPosition).getProductImagePath().startsWith("https://")) {
                imageLoader.loadThumbnail(checkoutProducts.get(groupPosition).getProductImagePath(), holder.itemImage);
            } else {
                imageLoader.loadThumbnail("http://" + checkoutProducts.get(groupPosition).getProductImagePath(), holder.itemImage);
            }
        }

        final int pos = groupPosition;

        // ORs in the underline flag so any paint flags already set are kept.
        holder.editMessageText.setPaintFlags(holder.editMessageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.editMessageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the email field has focus, a tap only validates and saves the email
                // instead of leaving the screen.
                if (activity.emailEditText.hasFocus()) {
                    if (activity.validateEmail()) {
                        activity.saveEmail();
                    }
                } else {
                    // Opens the gift-message screen with request code 10114, passing the current
                    // message, occasion code, message name, ignore flag and the full model.
                    Intent intent = new Intent(activity, AddGiftMessageActivity.class);
                    intent.putExtra(ShippingAddressActvity.POSITION_KEY, pos + "");
                    intent.putExtra("message", checkoutProducts.get(pos).getCardMessage());
                    intent.putExtra("code", checkoutProducts.get(pos).getOcassionCode());
                    intent.putExtra("name", checkoutProducts.get(pos).getMessageName());
                    Bundle bundle = new Bundle();
                    // The product model must be Parcelable for this cast to succeed.
                    bundle.putParcelable(AppConstants.dataKey, (Parcelable) checkoutProducts.get(pos));
                    intent.putExtras(bundle);
                    intent.putExtra("isIgnoreMessage", checkoutProducts.get(pos).isIgnoreCardMessage());
                    activity.startActivityForResult(intent, 10114);
                }
            }
        });

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body lets the activity handle the email field losing focus.
                activity.handleEmailFocusLoss();
            }
        });
        // The resolver decides which date the product is shown as delivering on, and DateUtils
        // turns it into display text.
        holder.deliveryDateText.setText(DateUtils.formatDisplayDate(deliveryDateResolver.getEffectiveDeliveryDate(checkoutProducts.get(groupPosition))));
        holder.deliveryDateText.setPaintFlags(holder.deliveryDateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.deliveryDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The occasion code and name are passed as empty strings; the zip, location and
                // position come from this group's product.
                openDeliveryCalendar(activity, checkoutProducts.get(pos), "", "", checkoutProducts.get(groupPosition).getZipCode(), checkoutProducts.get(groupPosition).getLocationId(), groupPosition);
            }
        });

        // A null or empty card message shows the no-gift-message placeholder; both branches use
        // the same grey.
        if (checkoutProducts.get(groupPosition).getCardMessage() == null || checkoutProducts.get(groupPosition).getCardMessage().length() <= 0) {
            holder.giftMessageText.setTextColor(Color.parseColor("#6d6d72"));
            holder.giftMessageText.setText(activity.getResources().getString(R.string.no_gift_msg));
        } else {
            holder.giftMessageText.setText(checkoutProducts.get(groupPosition).getCardMessage());
            holder.giftMessageText.setTextColor(Color.parseColor("#6d6d72"));
        }


        // Removal asks for confirmation first, and every step below runs only when the user
        // presses OK.
        holder.crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createConfirmDialog(activity, activity.getResources().getString(R.string.alert), activity.getResources().getString(R.string.remove_product), new ConfirmCallback() {

                    @Override
                    public void onConfirm() {

                        try {
                            // The database row is deleted first, so if that throws, the in-memory
                            // map and headers stay unchanged.
                            new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).deleteBySku(checkoutProducts.get(pos).getCatentryId());
                            ProductCheckoutModel model = checkoutProducts.get(pos);

                            // Removes the entry and then moves each later key down by one. For
                            // example, with keys 0, 1, 2 and pos 1, key 1 is removed, 2 moves to
                            // 1, and the loop stops at the missing key 2, leaving keys 0 and 1 to
                            // match the shorter headers list.
                            checkoutProducts.remove(pos);
                            headers.remove(pos);
                            for (int i = pos + 1; checkoutProducts.containsKey(i); i++) {
                                checkoutProducts.put(i - 1, checkoutProducts.remove(i));
                            }
                            // Refreshes the list before the activity callbacks, so rows are
                            // rebound against the shifted keys.
                            notifyDataSetChanged();
                            activity.updateAfterRemove(-2, model);
                            activity.storeKeyValue(model.getProductSKU());

                        } catch (Exception e) {
                            // Exceptions are logged and swallowed; the empty-cart check below
                            // still runs.
                            AppLog.logException(e);
                        }

                        // Once the last product is removed, the user returns to the cart unless
                        // the passport manager is active.
                        if (headers.size() == 0) {
                            if (!AppServices.getInstance(activity).getPassportManager().isActive()) {
                                activity.returnToCart();
                            }
                        }
                    }
                }).show();
            }
        });

        // ADD ON PRODUCTS
        ArrayList<AddOnsSKUModel> addSkus = collectAddedAddOns(checkoutProducts.get(groupPosition).getAddOnsModels());
        if (addSkus != null && addSkus.size() > 0) {
            holder.addOns.setVisibility(View.VISIBLE);
            // Clears any add-on rows left in a reused view; without this, rows would pile up on
            // every rebind.
            holder.addOns.removeAllViews();
            View view;
            ViewHolder addOnholder;
            for (int i = 0; i < addSkus.size(); i++) {
                view = inflater.inflate(R.layout.adapter_secure_chckout_add_ons, null);
                holder.addOns.addView(view);
                addOnholder = new ViewHolder();
                addOnholder.itemText = (TextView) view.findViewById(R.id.secureChkChildItemText);
                addOnholder.itemImage = (ImageView) view.findViewById(R.id.secureChkChildImage);
                addOnholder.crossButton = (ImageView) view.findViewById(R.id.secureChkChildCross);
                addOnholder.itemDescText = (TextView) view.findViewById(R.id.secureChkChildCenterText11);
                addOnholder.zipCodeText = (TextView) view.findViewById(R.id.secureChkChildRightText1);
                addOnholder.priceText = (TextView) view.findViewById(R.id.secureChkChildRightText2);
                addOnholder.Price = (TextView) view.findViewById(R.id.secureChkChildRightText3);
                addOnholder.deliveryDateText = (TextView) view.findViewById(R.id.secureChkChildDeliveryDate);

                addOnholder.itemText.setText("ADD ON GIFT");
                addOnholder.itemDescText.setVisibility(View.GONE);


                // Keeps every path segment except the last, each followed by "/". For example,
                // "a/b/p.jpg" gives "a/b/", and the SKU image name plus "c.jpg" is appended. This
                // relies on the path copied in collectAddedAddOns being set.
                String[] pathSegments = addSkus.get(i).getProductImgPath().split("/");
                StringBuilder strbImg = new StringBuilder("");
                for (int j = 0; j < pathSegments.length - 1; j++) {
                    strbImg.append(pathSegments[j]);
                    strbImg.append("/");
                }
                if (addSkus.get(i).getProductImgPath().startsWith("http://") || addSkus.get(i).getProductImgPath().startsWith("https://")) {
                    imageLoader.loadImage(strbImg + addSkus.get(i).getSkuImageName() + "c.jpg", addOnholder.itemImage);
                } else {
                    imageLoader.loadImage("http://" + strbImg + addSkus.get(i).getSkuImageName() + "c.jpg", addOnholder.itemImage);
                }

                // The layout's delivery-date text view is reused here to show the SKU name.
                addOnholder.deliveryDateText.setText(addSkus.get(i).getSkuName());
                addOnholder.Price.setText("$" + addSkus.get(i).getSkuOfferPrice());
                // The row index stored as the tag is the value AddOnRemoveConfirm logs.
                addOnholder.crossButton.setTag(i);

                // The listener captures this bind's SKU list and index, which point into the model
                // through each SKU's stored group and position.
                addOnholder.crossButton.setOnClickListener(new AddOnRemoveListener(this, groupPosition, addSkus, i));
            }
        } else {
            // Clears and hides the add-on area so a reused row shows no add-ons from another
            // product.
            holder.addOns.removeAllViews();
            holder.addOns.setVisibility(View.GONE);
        }


        return row;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Each product group always has a single detail child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Inflates a fresh header row on every call and ignores convertView, so no state carries over
     * between groups.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View row;
        final GroupViewHolder groupHolder;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.adapter_secure_checkout_header, null);
        groupHolder = new GroupViewHolder();
        groupHolder.mainLayout = (LinearLayout) row.findViewById(R.id.adapterSecureHeader);
        groupHolder.deliverToWrapper = (LinearLayout) row.findViewById(R.id.deliverToLayout);
        groupHolder.headerText = (TextView) row.findViewById(R.id.secureChkHeaderItemNumber);
        groupHolder.headerDeliveryTo = (TextView) row.findViewById(R.id.secureChkHeaderDeliverTo);
        groupHolder.productNotAvailableTextView = (TextView) row.findViewById(R.id.productNotAvailable);
        groupHolder.redInfoIcon = (ImageView) row.findViewById(R.id.redInfoIcon);
        groupHolder.informationIcon = (ImageView) row.findViewById(R.id.giftMessageRedInfoIcon);
        groupHolder.tickIcon = (ImageView) row.findViewById(R.id.secureChkHeaderItemNumberTick);
        groupHolder.informationTick = (ImageView) row.findViewById(R.id.secureChkHeaderCardMessageTick);


        // When the list is non-empty, a matching product shows the notice and the top margin and
        // hides the bottom margin; other products get the reverse. When the list is empty, only
        // the notice is hidden, and the margins keep their layout defaults.
        if (unavailableIds.size() > 0) {
            if (unavailableIds.contains(checkoutProducts.get(groupPosition).getCatentryId())) {
                groupHolder.productNotAvailableTextView.setVisibility(View.VISIBLE);
                ((LinearLayout) row.findViewById(R.id.topMargin)).setVisibility(View.VISIBLE);
                ((LinearLayout) row.findViewById(R.id.bottomMargin)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) row.findViewById(R.id.topMargin)).setVisibility(View.GONE);
                ((LinearLayout) row.findViewById(R.id.bottomMargin)).setVisibility(View.VISIBLE);
                groupHolder.productNotAvailableTextView.setVisibility(View.GONE);
            }
        } else {
            groupHolder.productNotAvailableTextView.setVisibility(View.GONE);
        }

        // A non-empty first address line counts as a chosen recipient: the name is shown with a
        // tick. Otherwise the text turns red and the info icon appears, and the tick is made
        // INVISIBLE so its space is kept.
        if (!StringUtils2.isNullOrEmpty(checkoutProducts.get(groupPosition).getAddressOne())) {
            groupHolder.headerDeliveryTo.setText(unescapeHtml(checkoutProducts.get(groupPosition).getFirstName()) + " " + unescapeHtml(checkoutProducts.get(groupPosition).getLastName()));
            groupHolder.headerDeliveryTo.setTextColor(Color.parseColor("#6d6d72"));


            groupHolder.tickIcon.setVisibility(View.VISIBLE);
            groupHolder.redInfoIcon.setVisibility(View.GONE);
        } else {
            groupHolder.headerDeliveryTo.setTextColor(activity.getResources().getColor(R.color.red));
            groupHolder.redInfoIcon.setVisibility(View.VISIBLE);
            groupHolder.tickIcon.setVisibility(View.INVISIBLE);
        }
        final int pos = groupPosition;
        groupHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.handleEmailFocusLoss();
            }
        });
        // Unless the email field has focus, this opens the shipping-address screen with request
        // code 10113, passing the position, SKU, catalog entry id and full model.
        groupHolder.redInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.emailEditText.hasFocus()) {
                    if (activity.validateEmail()) {
                        activity.saveEmail();
                    }
                } else {
                    Intent intent = new Intent(activity, ShippingAddressActvity.class);
                    intent.putExtra(AppConstants.fromImportKey, "checkout");
                    intent.putExtra(ShippingAddressActvity.POSITION_KEY, "" + groupPosition);
                    AppLog.debug("======= product groupPosition : " + groupPosition);
                    AppLog.debug("======= product sku : " + checkoutProducts.get(groupPosition).getProductSKU());
                    intent.putExtra(ShippingAddressActvity.PRODUCT_SKU_KEY, "" + checkoutProducts.get(pos).getProductSKU());
                    intent.putExtra(ShippingAddressActvity.CATENTARY_ID_KEY, "" + checkoutProducts.get(pos).getCatentryId());
                    intent.putExtra(ShippingAddressActvity.PRODUCT_MODEL_KEY, (Parcelable) checkoutProducts.get(pos));
                    activity.startActivityForResult(intent, 10113);
                }
            }
        });

        // Does the same as the red info icon, so tapping anywhere in the deliver-to area also
        // picks an address.
        groupHolder.deliverToWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.emailEditText.hasFocus()) {
                    if (activity.validateEmail()) {
                        activity.saveEmail();
                    }
                } else {
                    Intent intent = new Intent(activity, ShippingAddressActvity.class);
                    intent.putExtra(AppConstants.fromImportKey, "checkout");
                    intent.putExtra(ShippingAddressActvity.POSITION_KEY, "" + groupPosition);
                    AppLog.debug("======= product groupPosition : " + groupPosition);
                    AppLog.debug("======= product sku : " + checkoutProducts.get(groupPosition).getProductSKU());
                    intent.putExtra(ShippingAddressActvity.PRODUCT_SKU_KEY, "" + checkoutProducts.get(pos).getProductSKU());
                    intent.putExtra(ShippingAddressActvity.CATENTARY_ID_KEY, "" + checkoutProducts.get(pos).getCatentryId());
                    intent.putExtra(ShippingAddressActvity.PRODUCT_MODEL_KEY, (Parcelable) checkoutProducts.get(pos));
                    activity.startActivityForResult(intent, 10113);
                }
            }
        });
        // Numbering starts at 1, so position 0 shows "Item 1:".
        groupHolder.headerText.setText("Item " + (groupPosition + 1) + ":");
        return row;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when a product is removed, so they are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as a whole; taps are handled by the listeners set on views
        // inside the row.
        return false;
    }


    /**
     * Holds the views of one bind only; it is never stored as a tag, so every bind looks the views
     * up again.
     */
    private class ViewHolder {
        LinearLayout mainLayout;
        TextView itemText;
        ImageView itemImage;
        ImageView crossButton;
        TextView itemDescText;
        TextView itemSubDesc;
        TextView zipCodeText;
        TextView priceText;
        /**
         * itemOfferPrice is used for the product row and Price for add-on rows.
         */
        TextView itemOfferPrice, Price;
        TextView deliveryDateText;
        TextView flexibilityText;
        TextView giftMessageText;
        TextView editMessageText;
        LinearLayout addOns;

        RelativeLayout giftMessageLayout;
    }

    private class GroupViewHolder {
        LinearLayout mainLayout;
        LinearLayout deliverToWrapper;
        TextView headerText;
        TextView headerDeliveryTo;
        TextView productNotAvailableTextView;
        ImageView redInfoIcon;
        ImageView tickIcon;
        ImageView informationIcon;
        ImageView informationTick;
    }

    /**
     * Run by the confirm dialog's positive button.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Only replaces the list; visible headers reflect it on their next bind, so the caller must
     * refresh the list for an immediate update.
     */
    public void setUnavailableIds(ArrayList<String> unavailableIds) {
        this.unavailableIds = unavailableIds;
    }
}
