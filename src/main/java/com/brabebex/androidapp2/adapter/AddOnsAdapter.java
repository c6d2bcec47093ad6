/*
 * Shows a list of add-on SKUs, each row with a name, a dollar price and a checkbox, and stores a
 * checked add-on as a checkout row through ProductCheckoutDao. Checking a row for an add-on that
 * is not itself a product starts a chain of steps. First comes a session check, then a
 * product-page lookup in ProductLookupCallback, then an optional backup-SKU lookup in
 * addSkuToCart, and last a delivery-date lookup in addToCart whose first date fixes the SKU and
 * date that are upserted. Unchecking deletes the SKU recorded for the add-on's product name. Every
 * add shares one checkoutModel and one selectedSku, and the failure callbacks mark the row unadded
 * and hide the activity's loading indicator.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preferences.BerriesDatabaseHelper;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.AddOnsNewActivity;
import com.brabebex.androidapp2.callback.ObjectCallback;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import app.account.ProductService;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.db.dao.ProductCheckoutDao;
import com.brabebex.androidapp2.utils.CommonUtils;
import com.brabebex.androidapp2.utils.ServiceActions;

import java.util.ArrayList;
import java.util.HashMap;

public class AddOnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Row models, indexed by adapter position. Each SKU's added flag is the checkbox state
     * restored on every bind, and it is changed by clicks and by the failure callbacks.
     */
    ArrayList<AddOnsSKUModel> skus;
    private AddOnsModel addOnsModel;
    private String partNumber;
    /**
     * One model reused by every add, so any field a given add does not set keeps its value from an
     * earlier add.
     */
    ProductCheckoutModel checkoutModel = new ProductCheckoutModel();
    /**
     * Maps a product name to the SKU last stored for it. It is written in addToCart just before
     * the upsert and read on uncheck to choose the row to delete.
     */
    private HashMap<String, String> skuByProductName;

    public AddOnsAdapter(Context context, AddOnsModel addOnsModel, ArrayList<AddOnsSKUModel> skus, String partNumber) {
        this.context = context;
        this.skus = skus;
        this.addOnsModel = addOnsModel;
        this.partNumber = partNumber;
        this.skuByProductName = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the view type is a constant.
        return 1;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_ons_child, parent, false);
        return new AddOnsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AddOnsViewHolder viewHolder = (AddOnsViewHolder) holder;
        viewHolder.skuName.setText(skus.get(position).getSkuName());
        viewHolder.skuPrice.setText("$" + skus.get(position).getSkuOfferPrice());

        // Shared by the row and the checkbox, this reads the current checked state, flips it and
        // keeps the SKU's added flag in step. For add-ons that are not products, unchecking
        // deletes the stored row and checking starts the lookup chain. For add-on products, only
        // the flag changes.
        final View.OnClickListener listener = v -> {
            if (viewHolder.checkBox.isChecked()) {
                viewHolder.checkBox.setChecked(false);
                skus.get(position).setAdded(false);
                if (!addOnsModel.isAddonIsProduct()) {
                    // The key is the add-on's product name, and if nothing was stored under it,
                    // HashMap.get yields null and that null is what gets passed to deleteBySku.
                    new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).deleteBySku(skuByProductName.get(addOnsModel.getProductName()));
                }
            } else {
                viewHolder.checkBox.setChecked(true);
                skus.get(position).setAdded(true);
                if (!addOnsModel.isAddonIsProduct()) {
                    requireLoginForAddOn(position);
                }
            }
        };

        // Restores the state from the model because holders are recycled, and this is done before
        // this bind's listeners are attached.
        viewHolder.checkBox.setChecked(skus.get(position).isAdded());

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo the checkbox's own toggle so the shared listener decides the new state
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                listener.onClick(v);
            }
        });

        // Fires on every checked change, including those made by the click handlers above, then
        // announces the new state and rebuilds the spoken description.
        viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> AddOnsAdapter.this.announceCheckedChange(viewHolder, position, buttonView, isChecked));

        viewHolder.childView.setOnClickListener(listener);
        AccessibilityUtils.setRoleAndContentDescription(viewHolder.childView, "Checkbox", buildContentDescription(viewHolder, position));
    }

    private void announceCheckedChange(AddOnsViewHolder viewHolder, int position, CompoundButton buttonView, boolean isChecked) {
        viewHolder.childView.announceForAccessibility(isChecked ?
                context.getString(R.string.content_description_checked) :
                context.getString(R.string.content_description_not_checked));
        AccessibilityUtils.setRoleAndContentDescription(viewHolder.childView, "Checkbox", buildContentDescription(viewHolder, position));
    }

    /**
     * Joins the checked-state label, the lbl_empty_space string, the SKU name and its offer price.
     * Nothing is inserted between the name and the price, and unlike the visible price text there
     * is no dollar sign.
     */
    private String buildContentDescription(AddOnsViewHolder viewHolder, int position) {
        return new StringBuilder()
                .append(viewHolder.checkBox.isChecked() ?
                        context.getString(R.string.content_description_checked) :
                        context.getString(R.string.content_description_not_checked))
                .append(context.getString(R.string.lbl_empty_space))
                .append(skus.get(position).getSkuName())
                .append(skus.get(position).getSkuOfferPrice())
                .toString();
    }

    class AddOnsViewHolder extends RecyclerView.ViewHolder {
        TextView skuName;
        TextView skuPrice;
        RelativeLayout childView;
        CheckBox checkBox;

        public AddOnsViewHolder(View view) {
            super(view);
            childView = (RelativeLayout) view.findViewById(R.id.childView);
            // The checkbox id comes from a different package's R class than the other views.
            checkBox = (CheckBox) view.findViewById(com.pelvinex.checkout.R.id.checkbox);
            skuName = (TextView) view.findViewById(R.id.sku_name);
            skuPrice = (TextView) view.findViewById(R.id.sku_price);

        }
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    /**
     * Set by ProductLookupCallback before addSkuToCart runs and passed to the delivery-date
     * lookup, then replaced by the SKU of the first returned date.
     */
    String selectedSku;
    /**
     * Called from ProductLookupCallback once checkoutModel holds the backup SKU. With no backup
     * SKU it goes straight to addToCart; otherwise it first looks up the backup part number so
     * that its delivery type becomes prodType.
     */
    public void addSkuToCart(ProductResponse response, int position) {
        if (StringUtils2.isEmpty(checkoutModel.getBackupSku())) {
            addToCart(response, addOnsModel, position, checkoutModel.getBackupSku());
        } else {
            String findPimSkuByPartNumbers = new GraphQueryBuilder().findPimSkusByPartNumbers(checkoutModel.getBackupSku());
            ProductService.helper.fetchProductByPartNumber(findPimSkuByPartNumbers, false, null, new ServiceCallback() {
                @Override
                public void handleOnSuccess(Object result) {
                    try {
                        ProductResponse productRes = (ProductResponse) result;
                        // Only the first SKU in the result is read. Any exception here is logged
                        // and ends the add as a failed lookup does.
                        checkoutModel.setProdType(productRes.getData().getFindPimSkusByPartNumbers().get(0).getAvailability().getProductDeliveryType());
                        addToCart(response, addOnsModel, position, checkoutModel.getBackupSku());

                    } catch (Exception ex) {
                        AppLog.logException(ex);
                        // Reuses the failure path so the loading views are hidden and the row is
                        // marked unadded.
                        handleOnFailure(null, result);
                    }
                }

                @Override
                public void handleOnFailure(ServiceException exception, Object result) {
                    ((AddOnsNewActivity) context).hideLoading();
                    ((BaseActivity)context).hideProgressBar();
                    AddOnsAdapter.this.skus.get(position).setAdded(false);
                }
            });
        }
    }

    /**
     * Asks for future delivery dates for selectedSku at the add-on's zip and brand. The context
     * must be castable to both BaseActivity and AddOnsNewActivity, or the casts throw. On success
     * the first date decides the stored SKU and delivery date, and the product fields come from
     * the page response's first SKU.
     */
    private void addToCart(ProductResponse response, AddOnsModel addOnsModel, int position, String backupSku) {
        new ServiceActions().loadFutureDeliveryDates((BaseActivity) context, (BaseActivity) context, selectedSku, addOnsModel.getZipCode(),
                addOnsModel.getBrandCode(), "1", "USA", "", "", true, backupSku, "", "", new ObjectCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            Product product = response.getData().getFindProductPageByPartNumber().getProduct();
                            ArrayList<DeliveryCalendarModel> dates = new ArrayList<>();
                            dates = (ArrayList<DeliveryCalendarModel>) data;
                            // For example, if the lookup started with SKU A but the first date
                            // carries SKU B, then B is what gets stored and recorded in
                            // skuByProductName.
                            selectedSku = dates.get(0).getProductSku();
                            ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
                            checkoutModel.setProductBase(product.getBaseCode());
                            checkoutModel.setProductSKU(selectedSku);
                            // The same sale price is stored twice: in formatted form as the price,
                            // and as raw Double.toString text as the list price.
                            checkoutModel.setPrice(StringUtils2.formatPrice(Double.toString(CommonUtils.getSalePrice(product.getProductSkus().get(0).getPrices(), context))));
                            checkoutModel.setSkuListPrice(Double.toString(CommonUtils.getSalePrice(product.getProductSkus().get(0).getPrices(), context)));
                            checkoutModel.setShipAlone(product.getProductSkus().get(0).getAvailability().getShipAlone());
                            checkoutModel.setShipNow(product.getProductSkus().get(0).getAvailability().getShipNow());
                            checkoutModel.setBrandCode(addOnsModel.getBrandCode());
                            checkoutModel.setZipCode(addOnsModel.getZipCode());
                            checkoutModel.setProductName(addOnsModel.getProductName());
                            checkoutModel.setProductImagePath(addOnsModel.getProductImageName());
                            checkoutModel.setCountryCode3(addOnsModel.getCountryCode());
                            checkoutModel.setCountryCode(addOnsModel.getCountryCode());
                            checkoutModel.setCatentryId(addOnsModel.getCatentryId());
                            checkoutModel.setLocationId("1");
                            checkoutModel.setQuantity(1);
                            checkoutModel.setIgnoreCardMessage(true);
                            checkoutModel.setDeliveryDate(dates.get(0).getDeliveryDate());
                            checkoutModel.setSkuCode(skus.get(position).getSkuCode());
                            // Without a backup SKU the delivery type comes from the first product
                            // SKU; with one, the type set in addSkuToCart is kept.
                            if (StringUtils2.isEmpty(checkoutModel.getBackupSku())) {
                                checkoutModel.setProdType(product.getProductSkus().get(0).getAvailability().getProductDeliveryType());
                            }
                            skuByProductName.put(product.getName(), selectedSku);
                            // The loading indicator is hidden only when the upsert does not return
                            // -2; when it returns -2, the indicator stays shown.
                            if (productCheckoutDao.upsertModelReturningId(checkoutModel) != -2) {
                                ((AddOnsNewActivity) context).hideLoading();
                            }
                        } catch (Exception ex) {
                            // No dates or no product SKU: nothing is stored, so the add ends as a
                            // failed date lookup does.
                            ex.printStackTrace();
                            onError(null, data);
                        }
                    }

                    @Override
                    public void onError(ServiceException exception, Object errorResult) {
                        ((AddOnsNewActivity) context).hideLoading();
                        // Only the model is updated here, and the checkbox reflects it on the next
                        // bind.
                        AddOnsAdapter.this.skus.get(position).setAdded(false);
                    }
                });
    }

    /**
     * Entry point for a checked add-on: it shows loading, then checkSession runs AddOnsLoginLookup
     * for this position.
     */
    public void requireLoginForAddOn(final int position) {
        ((AddOnsNewActivity)context).showLoading();
        ((BaseActivity) context).checkSession(false, "account", new AddOnsLoginLookup(this, position));
    }
}
