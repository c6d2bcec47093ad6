/*
 * Feeds a grid of product cells from a list of Product objects and opens a detail screen when a
 * cell is tapped. The constructor makes tempProducts and allProducts the same list object, the
 * caller's, so addProducts and removeProducts change what both fields see, and getView reads
 * either one by the same position. getView binds each cell through a ViewHolder: name, delivery
 * date, regular or sale price, image, snipe overlay, an optional promo line and a lock icon whose
 * visibility depends on the screen, the cached zip code and hideLock. Tapping picks
 * PersonalizedPDPActivity or ProductDetailActivity through the hosting BaseActivity, so the
 * context must be one.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.activity.CartActivity;
import com.brabebex.androidapp2.activity.PersonalizedPDPActivity;
import com.brabebex.androidapp2.fragments.ProductGridFragment;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.sharisberries.androidapp2.R;
import app.core.AppContext;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.OtherSettingsDao;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProductGridAdapter extends BaseAdapter {

    // Declare variables
    private Context context;
    private LayoutInflater inflater;
    private String collectionId;
    private ImageLoader imageLoader;
    private ArrayList<Product> allProducts = new ArrayList<Product>();
    private ArrayList<Product> tempProducts = new ArrayList<Product>();
    private String fromScreen = "";
    private String countryName = "";
    private String countryCode = "";
    private String extraText = "";
    private ProductGridFragment searchFragment;
    /**
     * Decides whether the delivery date line is shown; it is unboxed when read, so it must not be
     * null.
     */
    private Boolean showDeliveryDate;
    /**
     * Remembers the part numbers most recently passed to removeProducts.
     */
    private ArrayList<String> partNumbersOfOutOfStockItems;
    /**
     * When true, the lock icon is hidden on every cell, overriding the other lock rules in
     * getView.
     */
    private Boolean hideLock;
    /**
     * Fallback list of strings that getCount and getItem use when tempProducts is empty.
     */
    private List<String> pidArray = new ArrayList<String>();

    public ProductGridAdapter(Context context, ArrayList<Product> allProducts, Boolean showDeliveryDate, String collectionId, ProductGridFragment searchFragment, String fromScreen, String country_name, String country_code, String extraText, boolean hide_lock) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.collectionId = collectionId;
        // raw drawable resource ids for the loading and fallback images
        this.imageLoader = new ImageLoader(this.context, R.drawable.error_image_small, R.drawable.placeholder_small);
        this.allProducts = new ArrayList<Product>();
        this.allProducts = allProducts;
        this.searchFragment = searchFragment;
        this.fromScreen = fromScreen;
        this.countryCode = country_code;
        this.hideLock = hide_lock;
        this.countryName = country_name;
        this.extraText = extraText;
        // This aliases rather than copies, so items added or removed through tempProducts appear
        // in allProducts and in the caller's list.
        this.tempProducts = this.allProducts;
        this.showDeliveryDate = showDeliveryDate;
    }

    /**
     * Parses with the first pattern and formats with the second in the device locale; if parsing
     * fails, the stack trace is printed and an empty string is returned, so callers get "" rather
     * than an exception.
     */
    private String reformatDate(String originalPattern, String newPattern, String originalDate) {
        String newDate = "";
        SimpleDateFormat originalFormat = new SimpleDateFormat(originalPattern, Locale.getDefault());
        SimpleDateFormat targetFormat = new SimpleDateFormat(newPattern, Locale.getDefault());
        Date date = null;
        try {
            date = originalFormat.parse(originalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            newDate = targetFormat.format(date);
        }
        return newDate;
    }

    /**
     * A "$" type, in any case, subtracts the value as a flat amount, and any other type treats it
     * as a percentage. For price 40.0 and value 10, "$" gives 30.0 and a percent type gives 40 -
     * 40*10/100 = 36.0, each then passed through formatPriceText. A null type throws.
     */
    private String computeSalePrice(String promo_discount_type, int promo_discount_value, Double price) {
        String newCost = "";
        if (promo_discount_type.equalsIgnoreCase("$")) {
            newCost = String.valueOf(price.doubleValue() - promo_discount_value);
        } else {
            Double prc = price * (promo_discount_value);
            prc = prc / 100;
            newCost = String.valueOf(price.doubleValue() - prc);
        }

        return StringUtils2.formatPriceText(newCost);
    }

    private void clearViewLabel(View v) {
        AccessibilityUtils.setRoleDescription(v, "");
    }

    /**
     * Turns a ship date into Today, Tomorrow or a short month-day label. A value containing a dash
     * is read as dd-MMM-yy and any other as yyyyMMdd; both are reduced to MM/dd and compared as
     * strings with today and tomorrow in the same form, and only when neither matches is the MMM
     * dd form returned. An unparsable value gives an empty string at both steps.
     */
    private String formatShipDate(String arrivalDate) {
        String newDate = "";
        Calendar calc = Calendar.getInstance();
        Date today = calc.getTime();
        // No locale is given here, so the default locale formats the today and tomorrow strings.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        String currentDate = formatter.format(today);
        // Calendar carries the extra day across month and year ends, so tomorrow is right on the
        // last day of a month.
        calc.add(Calendar.DAY_OF_YEAR, 1);
        String nextDate = formatter.format(calc.getTime());
        String _earliestShipDate = "";
        if (arrivalDate.contains("-")) {
            _earliestShipDate = reformatDate("dd-MMM-yy", "MM/dd", arrivalDate);
        } else {
            _earliestShipDate = reformatDate("yyyyMMdd", "MM/dd", arrivalDate);
        }
        if (_earliestShipDate.equalsIgnoreCase(currentDate)) {
            newDate = "Today";
        } else if (_earliestShipDate.equalsIgnoreCase(nextDate)) {
            newDate = "Tomorrow";
        } else {
            if (arrivalDate.contains("-")) {
                newDate = reformatDate("dd-MMM-yy", "MMM dd", arrivalDate);
            } else {
                newDate = reformatDate("yyyyMMdd", "MMM dd", arrivalDate);
            }
        }
        return newDate;
    }

    @Override
    public int getCount() {
        // Product entries win whenever there is at least one; otherwise the count comes from
        // pidArray.
        if (tempProducts.size() > 0) {
            return tempProducts.size();
        }
        return pidArray.size();
    }

    @Override
    public Object getItem(int position) {
        if (tempProducts.size() > 0) {
            return tempProducts.get(position);
        }
        return pidArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when there is no recycled view; its child views are looked up
        // once and cached in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_grid_filtered_products, null, false);

            holder.productImage = (ImageView) convertView.findViewById(R.id.adaptersortsearch_imgFlowerimage);
            holder.lockImage = (ImageView) convertView.findViewById(R.id.image_product_lock);
            // SRC_ATOP tints the lock white while keeping its shape.
            holder.lockImage.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.adaptersortsearch_txtFlowerDescription);
            holder.promoView = (TextView) convertView.findViewById(R.id.adaptersortsearch_txtBrazePromo);
            holder.priceView = (TextView) convertView.findViewById(R.id.adaptersortsearch_txtFlowerprice);
            holder.salePriceView = (TextView) convertView.findViewById(R.id.adaptersortsearch_txtFlowerpricenew);
            holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.adaptersortsearch_linearPriceLayout);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.filterProduct_linearParent);
            holder.snipeImage = (ImageView) convertView.findViewById(R.id.adapter_snipeimage);
            holder.floristDescView = (TextView) convertView.findViewById(R.id.adaptersortsearch_txtFloristDesc);
            holder.deliveryDateView = (TextView) convertView.findViewById(R.id.text_delivery_date);

            // Settings are read from the local database on each inflation and the first row is
            // used; loadAll must return at least one row, or get(0) throws outside any catch in
            // this method.
            OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
            List<OtherSettingsModel> otherSettingsModelList = otherSettingsDao.loadAll();
            OtherSettingsModel otherSettingsModel = otherSettingsModelList.get(0);
            String forced_guided_nav_switch = otherSettingsModel.getForced_guided_nav_switch();

            // Any switch value other than "1" hides the lock at inflation; the lock checks below
            // run on every bind and set its visibility again.
            if (!forced_guided_nav_switch.equalsIgnoreCase("1"))
                holder.lockImage.setVisibility(View.GONE);

            if (showDeliveryDate)
                holder.deliveryDateView.setVisibility(View.VISIBLE);
            else
                holder.deliveryDateView.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Lock rule on each bind: it is hidden inside CartActivity, and elsewhere it is shown only
        // when no zip code is cached for USA and the application's isEnabled returns true;
        // hideLock then hides it regardless.
        if (context instanceof CartActivity) {
            setLockVisible(holder, false);
        } else {
            if (AppPreference.getInstance().getCachedZipcode("USA").isEmpty()) {
                setLockVisible(holder, ((BerriesApp) AppContext.getInstance().getApplication()).isEnabled());
            } else {
                setLockVisible(holder, false);
            }
        }

        if (hideLock) {
            setLockVisible(holder, false);
        }
        // All product binding sits in one try block, so an exception from a missing field or an
        // empty price list is logged and the rest of this cell's binding, including its click
        // listener, is skipped.
        if (tempProducts.size() > 0) {
            try {
                setHtmlText(holder.descriptionView, tempProducts.get(position).getName());

                // With the collection delivery-message preference on, the label comes from the
                // product type: the fpt code gives the local florist label, the gpt code the gift
                // box label, and other types their own delivery message or empty text.
                if (AppPreference.getInstance().getCollectionDlvMsgVisibility() && allProducts.get(position).getProductType() != null) {
                    if (tempProducts.get(position).getProductType().equals(AppConstants.fptCode)) {
                        holder.floristDescView.setVisibility(View.VISIBLE);
                        setHtmlText(holder.floristDescView, AppConstants.localFloristDeliveryLabel);
                    } else {
                        if (tempProducts.get(position).getProductType().equals(AppConstants.gptCode)) {
                            holder.floristDescView.setVisibility(View.VISIBLE);
                            setHtmlText(holder.floristDescView, AppConstants.giftBoxDeliveryLabel);
                        } else {
                            if (!StringUtils2.isNullOrEmpty(tempProducts.get(position).getAvailability().getDeliveryMessage())) {
                                holder.floristDescView.setVisibility(View.VISIBLE);
                                setHtmlText(holder.floristDescView, tempProducts.get(position).getAvailability().getDeliveryMessage());
                            } else {
                                holder.floristDescView.setVisibility(View.VISIBLE);
                                setHtmlText(holder.floristDescView, "");
                            }
                        }
                    }
                } else {
                    // Otherwise the delivery message itself is mapped: the same-day local florist
                    // text becomes the local florist label, the shipped-in-gift-box text becomes
                    // the gift box label, anything else is shown as is, and no message hides the
                    // view.
                    if (allProducts.get(position).getAvailability().getDeliveryMessage() != null && !TextUtils.isEmpty(allProducts.get(position).getAvailability().getDeliveryMessage())) {
                        if (tempProducts.get(position).getAvailability().getDeliveryMessage().equalsIgnoreCase(AppConstants.sameDayLocalFloristDeliveryLabel)) {
                            holder.floristDescView.setVisibility(View.VISIBLE);
                            setHtmlText(holder.floristDescView, AppConstants.localFloristDeliveryLabel);
                        } else {
                            if (tempProducts.get(position).getAvailability().getDeliveryMessage().equalsIgnoreCase(AppConstants.shippedInGiftBoxLabel)) {
                                holder.floristDescView.setVisibility(View.VISIBLE);
                                setHtmlText(holder.floristDescView, AppConstants.giftBoxDeliveryLabel);
                            } else {
                                holder.floristDescView.setVisibility(View.VISIBLE);
                                setHtmlText(holder.floristDescView, tempProducts.get(position).getAvailability().getDeliveryMessage());
                            }
                        }
                    } else {
                        holder.floristDescView.setVisibility(View.GONE);
                    }
                }
                holder.floristDescView.setVisibility(View.GONE);

                // For the four listed brand ids the earliest ship date feeds the label, and for
                // every other brand the latest; a null or empty date leaves the text unchanged.
                String _brandCode = allProducts.get(position).getBrandId();
                if (_brandCode.equalsIgnoreCase("1009") || _brandCode.equalsIgnoreCase("1010") || _brandCode.equalsIgnoreCase("1001") || _brandCode.equalsIgnoreCase("1025")) {
                    if (tempProducts.get(position).getAvailability().getEarliestShipDate() != null && !tempProducts.get(position).getAvailability().getEarliestShipDate().isEmpty()) {
                        holder.deliveryDateView.setText(context.getString(R.string.earliest_delivery) + " " + formatShipDate(tempProducts.get(position).getAvailability().getEarliestShipDate()));
                    }
                } else {
                    if (tempProducts.get(position).getAvailability().getLatestShipDate() != null && !tempProducts.get(position).getAvailability().getLatestShipDate().isEmpty()) {
                        holder.deliveryDateView.setText(context.getString(R.string.earliest_delivery) + " " + formatShipDate(tempProducts.get(position).getAvailability().getLatestShipDate()));
                    }
                }

                // Only the first retail and sale entries are compared. When retail is not above
                // sale, or sale is 0, the cell shows only From $retail, so retail 50 with sale 0
                // gives just the From line; retail 50 with sale 40 instead shows a struck red
                // $50-style retail price and a green sale price.
                if ((tempProducts.get(position).getSkuPriceRange().getRetail().get(0).getValue() <= tempProducts.get(position).getSkuPriceRange().getSale().get(0).getValue()) || (tempProducts.get(position).getSkuPriceRange().getSale().get(0).getValue() == 0)) {
                    holder.salePriceView.setVisibility(View.GONE);
                    String temp = context.getString(R.string.from_) + " $" + StringUtils2.formatPrice(tempProducts.get(position).getSkuPriceRange().getRetail().get(0).getValue());
                    setHtmlText(holder.priceView, temp);
                    // Sets the same text again but also clears any strike-through flag a recycled
                    // cell may still carry from a sale item.
                    setNormalText(holder.priceView, temp);
                } else {
                    if (tempProducts.get(position).getSkuPriceRange().getRetail().get(0).getValue() > tempProducts.get(position).getSkuPriceRange().getSale().get(0).getValue()) {
                        holder.salePriceView.setVisibility(View.VISIBLE);
                        holder.priceView.setTextColor(context.getColor(R.color.red));
                        holder.salePriceView.setTextColor(context.getColor(R.color.green));
                        // The value goes through String, parsePrice and formatPrice before the
                        // dollar sign is added.
                        String mpriceString = "$" + StringUtils2.formatPrice(StringUtils2.parsePrice(String.valueOf(tempProducts.get(position).getSkuPriceRange().getRetail().get(0).getValue())));
                        setStrikeText(holder.priceView, mpriceString);
                        String mpriceStringnew = "$" + StringUtils2.formatPrice(StringUtils2.parsePrice(String.valueOf(tempProducts.get(position).getSkuPriceRange().getSale().get(0).getValue())));
                        setHtmlText(holder.salePriceView, mpriceStringnew);
                    }
                }


                imageLoader.loadResizedImage(tempProducts.get(position).getImage().getFullImagePath(), holder.productImage);

                // The snipe overlay shows only for a non-empty snipe path and is hidden otherwise,
                // so recycled cells drop an old overlay.
                if (tempProducts.get(position).getImage().getSnipe() != null && tempProducts.get(position).getImage().getSnipe().length() > 0) {
                    holder.snipeImage.setVisibility(View.VISIBLE);
                    loadSnipeImage(tempProducts.get(position).getImage().getSnipe(), holder.snipeImage);
                } else {
                    holder.snipeImage.setVisibility(View.GONE);
                }

                // The promo line appears only when a promo code is stored and its collection id,
                // as a string, equals this adapter's collectionId ignoring case. Items not on sale
                // show the discounted retail price with the code; for example, a "$" discount of
                // 10 on retail 50 feeds 40.0 to formatPriceText. Sale items get a single space in
                // a view that stays visible.
                if (AppPreference.getInstance().getBrazePromoCode() != null && collectionId.equalsIgnoreCase(String.valueOf(AppPreference.getInstance().getBrazePromoCode().getCollection_id()))) {
                    holder.promoView.setVisibility(View.VISIBLE);

                    if ((tempProducts.get(position).getSkuPriceRange().getRetail().get(0).getValue() <= tempProducts.get(position).getSkuPriceRange().getSale().get(0).getValue()) || (tempProducts.get(position).getSkuPriceRange().getSale().get(0).getValue() == 0)) {
                        String promoPrice = computeSalePrice(
                                AppPreference.getInstance().getBrazePromoCode().getDiscount_type(),
                                AppPreference.getInstance().getBrazePromoCode().getDiscount_value(),
                                tempProducts.get(position).getSkuPriceRange().getRetail().get(0).getValue());
                        holder.promoView.setText("$" + promoPrice + " with code " + AppPreference.getInstance().getBrazePromoCode().getPromo_code());
                    } else {
                        if (tempProducts.get(position).getSkuPriceRange().getRetail().get(0).getValue() > tempProducts.get(position).getSkuPriceRange().getSale().get(0).getValue()) {
                            holder.promoView.setText(" ");
                        }
                    }
                } else {
                    holder.promoView.setVisibility(View.GONE);
                }

                // Delivery date visibility is set again on every bind, because the holder setup
                // runs only for new cells.
                holder.deliveryDateView.setVisibility(showDeliveryDate ? View.VISIBLE : View.GONE);

                // The listener captures this bind's position and reads tempProducts when tapped,
                // not when bound.
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The product's delivery message is saved to preferences, or cleared to
                        // empty, before either screen opens; the personalized path passes the
                        // saved value on as an extra.
                        if (!StringUtils2.isNullOrEmpty(tempProducts.get(position).getAvailability().getDeliveryMessage()))
                            AppPreference.getInstance().setProductDeliveryMessage(tempProducts.get(position).getAvailability().getDeliveryMessage());
                        else
                            AppPreference.getInstance().setProductDeliveryMessage("");

                        Intent intent = null;
                        // The cast requires the context to be a BaseActivity, which decides
                        // whether the product gets the personalized screen.
                        if (((BaseActivity) context).isSpecialProduct(allProducts.get(position))) {
                            intent = new Intent(context, PersonalizedPDPActivity.class);
                            String _brandCode = tempProducts.get(position).getBrandId();
                            intent.putExtra(AppConstants.brandCode, _brandCode);
                            intent.putExtra(AppConstants.idKey, tempProducts.get(position).getId());
                            intent.putExtra("baseCode", allProducts.get(position).getBaseCode());
                            intent.putExtra("productImagePath", allProducts.get(position).getImage().getPath());
                            intent.putExtra("deliveryMessage", AppPreference.getInstance().getProductDeliveryMessage());
                        } else {
                            intent = new Intent(context, ProductDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(AppConstants.productKey, (Serializable) tempProducts.get(position));
                            intent.putExtras(bundle);
                            intent.putExtra(AppConstants.nameKey, "");
                            String _brandCode = tempProducts.get(position).getBrandId();
                            intent.putExtra(AppConstants.brandCode, _brandCode);
                            if (!StringUtils2.isNullOrEmpty(collectionId)) {
                                intent.putExtra(AppConstants.idKey, collectionId);
                            }
                            if (!StringUtils2.isNullOrEmpty(tempProducts.get(position).getId())) {
                                intent.putExtra(AppConstants.partNumberKey, tempProducts.get(position).getId());
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                            // When a search fragment was given, its zip field's trimmed text goes
                            // along as the zip code extra.
                            if (searchFragment != null) {
                                String mZipcode = searchFragment.zipEdit.getText().toString().trim();
                                intent.putExtra(AppConstants.zipCodeKey, mZipcode);
                            }

                            intent.putExtra("from", fromScreen);
                            intent.putExtra("countryCode", countryCode);
                            intent.putExtra("countryName", countryName);
                            intent.putExtra(AppConstants.international, tempProducts.get(position).iszipcode());
                            intent.putExtra(AppConstants.brandCode, _brandCode);
                            // An extra put again under the same key replaces the earlier one, so
                            // this part number overwrites the id stored under partNumberKey above.
                            intent.putExtra(AppConstants.partNumberKey, tempProducts.get(position).getPartNumber());
                        }
                        context.startActivity(intent);

                    }
                });
            } catch (Exception ex) {
                AppLog.logException(ex);
            }
        }
        // The role description on the parent layout is cleared on every bind, even when the
        // product list is empty.
        clearViewLabel(holder.parentLayout);

        return convertView;
    }

    @SuppressWarnings("deprecation")
    protected void setStrikeText(TextView description, String text) {
        // OR adds the strike-through flag while keeping the other paint flags.
        description.setPaintFlags(description.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setHtmlText(description, text);
    }

    @SuppressWarnings("deprecation")
    protected void setNormalText(TextView description, String text) {
        // AND with the flag's complement clears only strike-through.
        description.setPaintFlags(description.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        setHtmlText(description, text);
    }

    @SuppressWarnings("deprecation")
    private void setHtmlText(TextView description, String text) {
        description.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
    }

    /**
     * Appends to tempProducts, which is the same list as allProducts and the caller's, then
     * redraws the grid.
     */
    public void addProducts(ArrayList<Product> Products) {
        this.tempProducts.addAll(Products);
        notifyDataSetChanged();
    }


    /**
     * Removes each product whose part number equals one in the given list, ignoring case, then
     * redraws; a product with a null part number throws.
     */
    public void removeProducts(ArrayList<String> partNumbers) {
        partNumbersOfOutOfStockItems = partNumbers;
        for (int i = 0; i < partNumbers.size(); i++) {
            for (int j = 0; j < tempProducts.size(); j++) {
                Product _product = tempProducts.get(j);
                if (_product.getPartNumber().equalsIgnoreCase(partNumbers.get(i))) {
                    tempProducts.remove(j);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void setLockVisible(ViewHolder holder, boolean isVisible) {
        if (isVisible) {
            holder.lockImage.setVisibility(View.VISIBLE);
        } else {
            holder.lockImage.setVisibility(View.GONE);
        }
    }

    private void loadSnipeImage(String url, ImageView imageView) {
        if (url.startsWith("https://")) {
            imageLoader.loadGlideImage(url, imageView);
        } else {
            if (url.startsWith("http://")) {
                String stringWithChangedProtocol = "https://" + url.substring(7);
                imageLoader.loadGlideImage(stringWithChangedProtocol, imageView);
            } else {
                imageLoader.loadGlideImage("https://" + url, imageView);
            }
        }
    }

    /**
     * Holds the child views found once per inflated cell.
     */
    class ViewHolder {
        ImageView productImage, snipeImage, lockImage;
        TextView priceView, descriptionView, floristDescView, deliveryDateView, promoView;
        TextView salePriceView;
        LinearLayout priceLayout, parentLayout;
    }
}
