/*
 * Shows the stored checkout rows as a cart list. From it the user can change a row's delivery
 * date, remove a row or one selected add-on, and continue to secure checkout. onResume reloads
 * rows through loadCartItems, updates the cart badge count, and may start secure checkout, login
 * or the empty-cart screen instead of staying. CartItemAdapter binds each row and attaches
 * listeners that reach back into the activity's cartItems, editedModel, imageLoader and
 * deliveryEstimator fields. Removals go through a confirm dialog whose ConfirmAction deletes or
 * saves through ProductCheckoutDao and refreshes the list, while a date chosen in the calendar
 * returns through onActivityResult.
 */
package com.brabebex.androidapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.StringUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.checkout.DeliveryDateResolver;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AlertDialogHelper;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.viewholder.MyCartViewHolder;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class MyCartActivity extends BaseActivity {

    @BindView(R.id.txt_my_cart_items)
    TextView mTxtMyCartItems;

    @BindView(R.id.rv_my_cart_items)
    RecyclerView mRvMyCartItems;

    @BindView(R.id.mycart_continue)
    Button mMycartContinue;

    ImageLoader imageLoader;
    /**
     * Badge count shown by showCartCount. It is the number of rows returned by
     * getAndroidPayStatus, plus one when preferences hold a passport for a non-passport user, and
     * is computed in onResume and after a row removal.
     */
    int cartCount = 0;

    /**
     * Rows shown in the list, replaced by each loadCartItems call. RemoveItemConfirmAction removes
     * rows from this list directly and then calls notifyDataSetChanged on the adapter.
     */
    ArrayList<ProductCheckoutModel> cartItems;

    /**
     * Row whose delivery date is being changed. DeliveryDateClickListener sets it before the
     * calendar opens, and onActivityResult clears it once the new date is saved.
     */
    ProductCheckoutModel editedModel;

    /**
     * Built at field initialisation with this activity so its listeners can reach activity state.
     * bindItem reads imageLoader and deliveryEstimator, which are only assigned in
     * setupContentView, so rows must not be bound before that runs.
     */
    private BindingAdapter<ProductCheckoutModel, MyCartViewHolder> cartAdapter = new CartItemAdapter(this,MyCartViewHolder.class, R.layout.item_my_cart);

    AppServices appServices;
    DeliveryDateResolver deliveryEstimator;
    /**
     * Product handed over through preferences when the activity is started with dataKey, and given
     * back to setSelectedProduct when Continue is pressed. It stays null otherwise.
     */
    private ProductCheckoutModel pendingCheckoutModel;
    private AppContext appContext;

    @Override
    protected void initData() {
        appContext=AppContext.getInstance();
        appServices = AppServices.getInstance(this);
        // The selected product is read and then cleared only when the intent carries dataKey, so
        // the handed-over product is taken once. Without dataKey, pendingCheckoutModel stays null.
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().getExtras().containsKey(AppConstants.dataKey)) {
                pendingCheckoutModel = AppPreference.getInstance().getSelectedProduct();
                AppPreference.getInstance().clearSelectedProduct();
            }
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        lockDrawer();
        TextView txtRightLeft = getRightLeftText();
        TextView txtRight = getRightMiddleText();
        TextView txtRightMost = getRightMostText();
        setupRefreshNavigation();
        setTitleText(getString(R.string.my_cart));
        txtRightLeft.setVisibility(View.GONE);
        txtRight.setVisibility(View.GONE);
        txtRightMost.setVisibility(View.GONE);
        // The placeholder and error drawables apply to every row image and add-on image loaded
        // through this loader.
        imageLoader=new ImageLoader(this, R.drawable.no_preview_img_prod_page,R.drawable.error_background);
        deliveryEstimator=new DeliveryDateResolver();
    }

    @Override
    protected void setupListeners() {
    }

    // Primary-brand items come first; a passport in the cart that is not stored yet is appended.
    private ArrayList<ProductCheckoutModel> loadCartItems() {
        // Rebuilds from the database on every call and replaces cartItems. Each group keeps
        // database order, so stored [B1 other, A1 primary, B2 other] becomes [A1, B1, B2].
        cartItems = (ArrayList) new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getCheckoutBillingAddressModel();
        ArrayList<ProductCheckoutModel> brandItemList= new ArrayList<>();
        ArrayList<ProductCheckoutModel> otherBrandItems = new ArrayList<>();
        boolean hasPassport = false;
        for (int i = 0; i < cartItems.size(); i++)
        {
            if (cartItems.get(i).getBrandCode().equalsIgnoreCase(CheckoutConstant.primaryBrand))
            {
                brandItemList.add(cartItems.get(i));
            }else{
                otherBrandItems.add(cartItems.get(i));
            }
            // Records whether any stored row already has product type MEM, so the passport held in
            // preferences is not appended a second time.
            if (cartItems.get(i).getProdType().equalsIgnoreCase("MEM"))
                hasPassport = true;
        }
        brandItemList.addAll(otherBrandItems);
        cartItems=brandItemList;
        // The row built here exists only in memory; this method does not save it. It is added only
        // when preferences say a passport is in the cart, none is stored and the user is not
        // already a passport user.
        if (AppPreference.getInstance().isIaPassportInCart() && !hasPassport) {
            if (!AppPreference.getInstance().isPassportUser()) {
                ProductCheckoutModel prod = new ProductCheckoutModel();
                prod.setProductSKU(AppPreference.getInstance().getPassportProductSku());
                prod.setProductName(AppPreference.getInstance().getPassportProductName());
                prod.setPrice(AppPreference.getInstance().getPassportProductPrice());
                prod.setSkuListPrice(String.valueOf(AppPreference.getInstance().getPassportProductPrice()));
                prod.setProdType("MEM");
                cartItems.add(prod);
            }

        }
        return cartItems;
    }

    /**
     * Flattens every added SKU across all add-on groups into one list. Each SKU is stamped with
     * its group's image path, its index in the group (pos) and the group index (groupPos), so
     * AddOnRemoveConfirmAction can find it again. For example, groups [[a, b*], [c*]] with * added
     * give [b(pos 1, group 0), c(pos 0, group 1)].
     */
    final ArrayList<AddOnsSKUModel> getSelectedAddOns(ArrayList<AddOnsModel> models) {

        ArrayList<AddOnsSKUModel> addOnList = new ArrayList<AddOnsSKUModel>();

        for (int j = 0; j < models.size(); j++) {
            for (int i = 0; i < models.get(j).getSkuList().size(); i++) {
                if (models.get(j).getSkuList().get(i).isAdded()) {
                    models.get(j).getSkuList().get(i).setProductImgPath(models.get(j).getProductImagePath());
                    models.get(j).getSkuList().get(i).setPos(i);
                    models.get(j).getSkuList().get(i).setGroupPos(j);
                    addOnList.add(models.get(j).getSkuList().get(i));
                }
            }
        }

        return addOnList;
    }

    /**
     * Uses "Items" only for more than one row, so 0 and 1 both read "Item". It does nothing while
     * cartItems is null.
     */
    final void updateCartItemCount() {
        if (cartItems != null)
        {
            String items = "";
            if (cartItems.size() > 1)
            {
                items = getString(R.string.my_cart_items, cartItems.size(), "Items");
            }
            else
                items = getString(R.string.my_cart_items, cartItems.size(), "Item");
            mTxtMyCartItems.setText(items);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
        {
            // Only the delivery calendar result is handled here. editedModel holds the row the
            // date belongs to; DeliveryDateClickListener sets it and the selected product before
            // the calendar opens, and the selected product is used when editedModel was lost.
            if(requestCode == AppConstants.PERMISSION_REQUEST_CODE_B)
            {
                if (data !=null) {
                    if (editedModel == null)
                        editedModel = AppPreference.getInstance().getSelectedProduct();
                    if (data.hasExtra("deliveryDate") && editedModel != null)
                    {
                        editedModel.setDeliveryDate(data.getStringExtra("deliveryDate"));
                        // The date is saved before reloading because loadCartItems rebuilds the
                        // list from stored rows, which would drop a change made only on the
                        // object.
                        new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).save(editedModel);
                        // Cleared so that a later result without a fresh click falls back to the
                        // product in preferences.
                        editedModel=null;
                        cartAdapter.setItems(loadCartItems());
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        ButterKnife.bind(this);
        // The adapter is attached here; its rows are supplied later in onResume.
        mRvMyCartItems.setAdapter(cartAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rows are reloaded on every resume, so changes made on other screens appear when
        // returning here.
        cartItems = loadCartItems();
        // The badge uses a separate DAO query rather than cartItems.size(). It adds one for a
        // passport held in preferences for a non-passport user, whether or not a MEM row is
        // stored.
        cartCount = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size();

        if (AppPreference.getInstance().isIaPassportInCart()) {
            if (!AppPreference.getInstance().isPassportUser())
                cartCount++;
        }
        if (cartCount > 0)
            showCartCount(cartCount);
        else
            hideCartCount();

        // When opened with dataKey and holding at most one row, the screen goes straight to secure
        // checkout. The method returns after finish(), so the steps below do not run.
        if (getIntent().hasExtra((AppConstants.dataKey)))
            if (getIntent().getExtras().containsKey(AppConstants.dataKey))
                if (cartItems.size() <= 1)
                {
                    startActivity(new Intent(MyCartActivity.this, NewSecureCheckoutActivity.class));
                    finish();
                    return;
                }

        // Passport in the cart for a non-passport user: ask for login unless already logged in

        if (cartItems.size() == 2 && AppPreference.getInstance().isIaPassportInCart()) {
            if (!AppPreference.getInstance().isPassportUser()) {
                // DeliveryDateClickListener sets this flag to true; once it is set, this redirect
                // is skipped, for example when coming back from the delivery calendar.
                if (!AppConstants.isLoggedOutFlag) {
                    // A login preference of "1" counts as logged in; any other value starts
                    // LoginRegisterActivity.
                    if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                        Intent i = new Intent(MyCartActivity.this, LoginRegisterActivity.class);
                        i.putExtra("isFrom", MyCartActivity.class.getSimpleName());
                        startActivityForResult(i, AppConstants.SESSION_REQUEST_CODE);
                    } else {
                        startActivity(new Intent(MyCartActivity.this, NewSecureCheckoutActivity.class));
                        finish();
                    }
                }
            }
        }

        updateCartItemCount();

        // An empty cart sends the user to CartActivity and finishes this screen instead of showing
        // an empty list.
        if (cartItems == null || cartItems.size() <= 0)
            openCartPage();
        else
            cartAdapter.setItems(cartItems);
    }

    final void openCartPage() {
        Intent i = new Intent(MyCartActivity.this, CartActivity.class);
        startActivity(i);
        finish();
    }

    @OnClick(R.id.mycart_continue)
    public void onViewClicked() {
        // Passport in the cart for a non-passport user who is not logged in: show login first

        if (AppPreference.getInstance().isIaPassportInCart()) {
            // Unlike onResume, this does not check the row count or the logged-out flag, and it
            // opens login without waiting for a result.
            if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                if (!AppPreference.getInstance().isPassportUser()) {
                    openActivity(LoginRegisterActivity.class);
                    return;
                }
            }
        }
        Intent intent = new Intent(MyCartActivity.this, NewSecureCheckoutActivity.class);
        // Hands pendingCheckoutModel back through preferences, because initData cleared it there.
        // This activity stays open behind checkout.
        AppPreference.getInstance().setSelectedProduct(pendingCheckoutModel);
        startActivity(intent);
    }

    /**
     * Passed to AlertDialogHelper.createConfirmDialog; the two remove actions below implement it
     * with their delete or save steps.
     */
    public interface ConfirmAction {
        void onConfirm();
    }

    /**
     * A static nested adapter with an explicit activity reference. Every listener created in
     * bindItem reaches activity state through that reference.
     */
    static class CartItemAdapter extends BindingAdapter<ProductCheckoutModel, MyCartViewHolder> {

        final MyCartActivity activity;
        CartItemAdapter(MyCartActivity activity, Class adaptee, int layout) {
            super(adaptee, layout);
            this.activity = activity;
        }

        @Override
        protected void bindItem(final MyCartViewHolder mycartViewHolder, final ProductCheckoutModel model)
        {
            mycartViewHolder.mProductTitle.setText(model.getProductName());
            // Visibilities are set in both branches because a recycled holder keeps whatever a
            // previous row set.
            mycartViewHolder.mTextDeliverTo.setVisibility(View.VISIBLE);
            mycartViewHolder.mTextZipcode.setVisibility(View.VISIBLE);
            // Rows with product type MEM take the else branch: no image URL, date, quantity or
            // zip, a fixed passport drawable and the plain price.
            if (!model.getProdType().equalsIgnoreCase("MEM"))
            {
                mycartViewHolder.mProductDeliveryDateTitle.setVisibility(View.VISIBLE);
                mycartViewHolder.mProductQtyValue.setVisibility(View.VISIBLE);
                mycartViewHolder.mProductDeliveryDateValue.setVisibility(View.VISIBLE);
                mycartViewHolder.mProductQty.setVisibility(View.VISIBLE);

                if (model.getProductImagePath() != null) {
                if (model.getProductImagePath().startsWith("https://")) {
                    activity.imageLoader.loadImageWithProgress(model.getProductImagePath(),mycartViewHolder.mProductImage, mycartViewHolder.mProgressBarImageLoader);
                } else if (model.getProductImagePath().startsWith("http://")) {
                    activity.imageLoader.loadImageWithProgress("https://" + model.getProductImagePath().substring(7),mycartViewHolder.mProductImage, mycartViewHolder.mProgressBarImageLoader);
                } else {
                    activity.imageLoader.loadImageWithProgress("https://" + model.getProductImagePath(), mycartViewHolder.mProductImage, mycartViewHolder.mProgressBarImageLoader);
                }
            }
                if (!StringUtils2.isEmpty(model.getZipCode())) {
                    // A zip of "00000" hides both the deliver-to label and the zip. An empty zip
                    // leaves both visible without setting text.
                    if (!model.getZipCode().equalsIgnoreCase("00000"))
                    {
                        mycartViewHolder.mTextZipcode.setText(model.getZipCode());
                    }else{
                        mycartViewHolder.mTextDeliverTo.setVisibility(View.GONE);
                        mycartViewHolder.mTextZipcode.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils2.isEmpty("" + model.getQuantity()))
                    mycartViewHolder.mProductQtyValue.setText(String.valueOf(model.getQuantity()));

                // Shows the date DeliveryDateResolver derives for the row, which may differ from
                // the stored deliveryDate.
                mycartViewHolder.mProductDeliveryDateValue.setText(DateUtils.formatDate(activity.deliveryEstimator.getEffectiveDeliveryDate(model)));
                // A sale is shown when price is below skuListPrice parsed as a float. With list
                // "29.99" and price 24.99, a struck "$29.99" and "$24.99" appear; otherwise only
                // "$" plus the list price string is shown.
                if (!StringUtils2.isEmpty("" + model.getPrice()) && model.getPrice() < Float.valueOf(model.getSkuListPrice())) {
                    mycartViewHolder.mProductPriceRed.setVisibility(View.VISIBLE);
                    StringUtils2.setStrikeThroughText(mycartViewHolder.mProductPriceRed, "$" + model.getSkuListPrice());
                    mycartViewHolder.mProductPrice.setText("$" + model.getPrice());
                } else {
                    mycartViewHolder.mProductPriceRed.setVisibility(View.GONE);
                    mycartViewHolder.mProductPrice.setText("$" + model.getSkuListPrice());
                }
                // Rows with shipAlone "Y" never show the struck-through price, even after the sale
                // branch made it visible.
                if(model.getShipAlone()!=null&&model.getShipAlone().equalsIgnoreCase("Y")) mycartViewHolder.mProductPriceRed.setVisibility(View.GONE);
            } else {
                mycartViewHolder.mProgressBarImageLoader.setVisibility(View.GONE);
                mycartViewHolder.mTextDeliverTo.setVisibility(View.GONE);
                mycartViewHolder.mTextZipcode.setVisibility(View.GONE);
                mycartViewHolder.mProductDeliveryDateTitle.setVisibility(View.GONE);
                mycartViewHolder.mProductQtyValue.setVisibility(View.GONE);
                mycartViewHolder.mProductDeliveryDateValue.setVisibility(View.GONE);
                mycartViewHolder.mProductPriceRed.setVisibility(View.GONE);
                mycartViewHolder.mProductQty.setVisibility(View.GONE);
                mycartViewHolder.mProductPrice.setText("$" + model.getPrice());
                mycartViewHolder.mProductImage.setImageResource(R.drawable.passportproductimage);
            }

            // Listeners are rebuilt on each bind, so they always hold the model now in this
            // holder.
            mycartViewHolder.mProductRemoveCross.setOnClickListener(new RemoveItemClickListener(this, model));

            mycartViewHolder.mProductDeliveryDateValue.setOnClickListener(new DeliveryDateClickListener(this, model));

            ArrayList<AddOnsSKUModel> aodSKUModels = activity.getSelectedAddOns(model.getAddOnsModels());

            if (aodSKUModels != null && aodSKUModels.size() > 0) {
                mycartViewHolder.mAddonsLayout.setVisibility(View.VISIBLE);
                // Clears add-on rows left by whatever item this recycled holder showed before, and
                // they are then rebuilt from scratch.
                mycartViewHolder.mAddonsLayout.removeAllViews();
                for (int i = 0; i < aodSKUModels.size(); i++) {
                    String productImgPath = aodSKUModels.get(i).getProductImgPath();
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addonsRow = inflater.inflate(R.layout.item_my_cart_addons, null);
                    mycartViewHolder.mAddonsLayout.addView(addonsRow);

                    TextView addOnsTitle = (TextView) addonsRow.findViewById(R.id.addon_title);
                    TextView addOnsSize = (TextView) addonsRow.findViewById(R.id.addon_size);
                    TextView addOnsQty = (TextView) addonsRow.findViewById(R.id.addon_qty_value);
                    TextView addOnsPrice = (TextView) addonsRow.findViewById(R.id.addon_price);

                    ImageView addOnsImage = (ImageView) addonsRow.findViewById(R.id.addon_image);
                    ImageView addOnsRemoveView = (ImageView) addonsRow.findViewById(R.id.addon_remove_cross);
                    ProgressBar loadAddonprogress = (ProgressBar) addonsRow.findViewById(R.id.pg_image_loader_addon);

                    addOnsTitle.setText(activity.getResources().getString(R.string.add_on_gift_text));
                    addOnsSize.setText(aodSKUModels.get(i).getSkuName());

                    String pathWithoutImageName;
                    pathWithoutImageName = productImgPath.substring(0, productImgPath.lastIndexOf("/") + 1);
                    if (productImgPath.startsWith("http://") || productImgPath.startsWith("https://")) {
                        activity.imageLoader.loadImageWithProgress(pathWithoutImageName + aodSKUModels.get(i).getSkuImageName() + "c.jpg", addOnsImage, loadAddonprogress);
                    } else {
                        activity.imageLoader.loadImageWithProgress("http://" + pathWithoutImageName + aodSKUModels.get(i).getSkuImageName() + "c.jpg", addOnsImage, loadAddonprogress);
                    }
                    addOnsPrice.setText("$" + aodSKUModels.get(i).getSkuOfferPrice());
                    addOnsRemoveView.setTag(i);
                    // The listener keeps the flattened list and index i; the entry's pos and
                    // groupPos map it back to the model's nested SKU lists.
                    addOnsRemoveView.setOnClickListener(new AddOnRemoveClickListener(this, model, aodSKUModels, i));
                }
            } else {
                mycartViewHolder.mAddonsLayout.removeAllViews();
                mycartViewHolder.mAddonsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Runs after the user confirms removing a row. For the passport it also clears the
         * preference flag and the passport manager before deleting.
         */
        static class RemoveItemConfirmAction implements ConfirmAction {

            final RemoveItemClickListener listener;
            final boolean passport;

            RemoveItemConfirmAction(RemoveItemClickListener listener, boolean passport) {
                this.listener = listener;
                this.passport = passport;
            }

            @Override
            public void onConfirm() {
                try {
                    if (passport) {
                        AppPreference.getInstance().setIaPassportInCart(false);
                        listener.adapter.activity.appServices.getPassportManager().clear();

                    }

                    // The stored row is deleted before cartItems changes. Any exception in these
                    // steps is logged, and later steps, including the list refresh, are skipped.
                    new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).deleteBySkuAndId(listener.model.getProductSKU(), listener.model.getUniqueId());
                    listener.adapter.activity.cartItems.remove(listener.model);
                    listener.adapter.activity.updateCartItemCount();

                    // Removing the last row moves to the empty-cart screen. Otherwise the badge
                    // count is recomputed the same way as in onResume.
                    if (listener.adapter.activity.cartItems.size() == 0) {
                        listener.adapter.activity.openCartPage();
                    } else {
                        listener.adapter.activity.cartCount = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size();
                        if (AppPreference.getInstance().isIaPassportInCart()) {
                            if (!AppPreference.getInstance().isPassportUser())
                                listener.adapter.activity.cartCount++;
                        }
                        if (listener.adapter.activity.cartCount > 0) listener.adapter.activity.showCartCount(listener.adapter.activity.cartCount);
                        else                                         listener.adapter.activity.hideCartCount();
                    }
                    listener.adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }
        }

        static class DeliveryDateClickListener implements View.OnClickListener {
            final CartItemAdapter adapter;
            final ProductCheckoutModel model;
            DeliveryDateClickListener(CartItemAdapter adapter, ProductCheckoutModel model) {
                this.adapter = adapter;
                this.model = model;
            }

            @Override
            public void onClick(View v) {
                // Stores the row in two places: on the activity and as the selected product in
                // preferences, which onActivityResult falls back on. It also sets isLoggedOutFlag,
                // which stops onResume's login redirect once the calendar returns.
                adapter.activity.editedModel = model;
                AppPreference.getInstance().setSelectedProduct(model);
                AppConstants.isLoggedOutFlag = true;
                Intent i = new Intent(adapter.activity, DeliveryCalendarNewActivity.class);
                i.putExtra("fromMyCart", true);
                (adapter.activity).startActivityForResult(i, AppConstants.PERMISSION_REQUEST_CODE_B);
            }
        }

        /**
         * Holds the flattened add-on list from getSelectedAddOns and the index of the tapped
         * entry; a tap only opens the confirm dialog.
         */
        static class AddOnRemoveClickListener implements View.OnClickListener {
            final CartItemAdapter adapter;
            final ProductCheckoutModel model;
            final ArrayList addOns;
            final int position;

            AddOnRemoveClickListener(CartItemAdapter adapter, ProductCheckoutModel model, ArrayList addOns, int position) {
                this.adapter = adapter;
                this.model = model;
                this.addOns = addOns;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                AlertDialogHelper.createConfirmDialog(adapter.activity, adapter.activity.getResources().getString(R.string.alert),
                        adapter.activity.getResources().getString(R.string.remove_addon),
                        new AddOnRemoveConfirmAction(this)).show();
            }
        }

        static class AddOnRemoveConfirmAction implements ConfirmAction {

            final AddOnRemoveClickListener listener;
            AddOnRemoveConfirmAction(AddOnRemoveClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onConfirm() {
                // groupPos picks the add-on group and pos the index inside its SKU list, both
                // stamped by getSelectedAddOns at bind time. An entry with groupPos 1 and pos 0
                // removes the first SKU of the second group, dropping it from the list rather than
                // unmarking it.
                ArrayList<AddOnsSKUModel> listAddOnsSKUModelList = listener.model.getAddOnsModels().get(((AddOnsSKUModel) listener.addOns.get(listener.position)).getGroupPos()).getSkuList();
                listAddOnsSKUModelList.remove(((AddOnsSKUModel) listener.addOns.get(listener.position)).getPos());
                // The whole model is saved so the removal persists, then notifyDataSetChanged
                // rebinds the rows and recomputes the flattened lists and their indexes.
                new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).save(listener.model);
                listener.adapter.notifyDataSetChanged();
            }
        }

        static class RemoveItemClickListener implements View.OnClickListener {
            final CartItemAdapter adapter;
            final ProductCheckoutModel model;

            RemoveItemClickListener(CartItemAdapter adapter, ProductCheckoutModel model) {
                this.adapter = adapter;
                this.model = model;
            }

            @Override
            public void onClick(View v) {
                // A MEM row is treated as the passport: the dialog shows the passport message, and
                // the confirm action also clears passport state.
                boolean passport = model.getProdType().equalsIgnoreCase("MEM");
                final String dialogMessage = adapter.activity.getResources().getString(passport ? R.string.remove_passport : R.string.remove_product);
                AlertDialogHelper.createConfirmDialog(adapter.activity,
                        adapter.activity.getResources().getString(R.string.alert),
                        dialogMessage,
                        new RemoveItemConfirmAction(this, passport)).show();
            }
        }
    }
}
