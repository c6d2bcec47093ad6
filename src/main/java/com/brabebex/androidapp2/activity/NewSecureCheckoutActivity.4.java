package com.brabebex.androidapp2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core.prefs.DatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.ServiceResultCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.utils.AlertDialogHelper;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.google.android.gms.wallet.MaskedWallet;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import f.d_2;
import java.util.ArrayList;
import java.util.List;

public class NewSecureCheckoutActivity extends BaseActivity implements GiftCardCallback, g.c_2,
        GiftCardRedeemer.GiftCardListener, CheckoutSubmitter.CheckoutCallback,
        ShippingChargeLoader.CheckoutCallback, CreditCardAuthorizer.AuthCallback,
        OrderNumberFetcher.OrderNumberListener, TripleStringCallback,
        MessageCallback, StringMessageCallback, RetryCallback, ServiceResultCallback,
        ManualCheckoutSession, ListsCallback, PromoCodeHandler.PromoCallback,
        SuccessMessageCallback, com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {
    private AppContext appSettings;
    private final int maxItems;
    /**
     * Position in cartProducts of the product currently shown in the product panel.
     */
    int selectedProductIndex;
    public boolean billingSameAsShipping;
    private ArrayList<String> locationLabels;
    String cachedPromoCode;
    AppServices presenter;
    private boolean isPromoApplied;
    private boolean isGiftCardApplied;
    private String lastServiceCharge;
    private String handlingCharge;
    private String discountAmount; // discount
    private String discountAmount2;
    private String taxAmount;
    private String merchandisePrice;
    private String giftWrapCharge;
    private String giftMessage;
    private String firstName;
    private String state;
    ArrayList<ProductCheckoutModel> cartProducts;
    private Intent intent;
    @BindView
    LinearLayout mLinearPromocodeLayout;
    @BindView
    RelativeLayout mPromocodeApplied;
    @BindView
    TextView mTextAppliedPromocode;
    @BindView
    ImageView mSecureChkoutPromoCodeTick;
    @BindView
    TextView mResetPromocode;
    @BindView
    TextView mSecureCheckOutTextMerchandisePrice;
    @BindView
    TextView mSecureCheckOutTextMerchandisePriceStrike;
    @BindView
    TextView mSecureCheckOutTextOrderTotalPrice;
    @BindView
    TextView mSecureCheckOutTextShippingChargePrice;
    @BindView
    CustomeSpinner mBillingProductdetailSpinnerlocationType;
    @BindView
    TextView mShippingManageAddress;
    @BindView
    LinearLayout mCheckoutShippingAddonLayout;
    private ArrayList<CreditCard> creditCards;
    @BindView
    EditText mAddBillingAddressEdtCity;
    @BindView
    AutoCompleteTextView mAddBillingAddressEdtAddress1;
    @BindView
    EditText mAddBillingFuneralhomename;
    @BindView
    EditText mEdtBillingNewCity;
    @BindView
    EditText mAddBillingAddressEdtAddress2;
    @BindView
    EditText mAddBillingAddressEdtName;
    @BindView
    EditText mAddBillingAddressEdtLName;
    @BindView
    EditText mAddBillingAddressEdtPhoneno;
    @BindView
    EditText mAddBillingAddressEdtZipCode;
    @BindView
    EditText mAddBillingAddressTxtState;
    @BindView
    EditText mAddGiftMsgEdtMessage;
    @BindView
    CustomeSpinner mBillingAddressSpinnerCountry;
    @BindView
    CheckBox mCbUseAsShippingAddress;
    private CustomTabsIntent customTabsIntent;
    @BindView
    RelativeLayout mProductDetails;
    @BindView
    ImageView mProductImage;
    @BindView
    ProgressBar mPgImageLoader;
    @BindView
    TextView mProductTitle;
    @BindView
    TextView mProductPrice;
    @BindView
    TextView mProductPriceRed;
    @BindView
    ImageView mProductRemoveCross;

    private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;
    ImageLoader dropdownAdapter;
    private d_2<e.f0> pendingCallback;
    private boolean shippingSameAsBilling;
    private String billingAddressId;

    /**
     * TBD counts only while a promo code or gift card is applied and the shipping label reads
     * "TBD", case-insensitively.
     */
    private boolean isShippingChargeTbd() {
        if (isPromoApplied && mSecureCheckOutTextShippingChargePrice.getText().toString().equalsIgnoreCase("TBD"))
            return true;
        if (isGiftCardApplied && mSecureCheckOutTextShippingChargePrice.getText().toString().equalsIgnoreCase("TBD"))
            return true;
        return false;
    }

    private void updateOrderPriceDisplay(boolean showTotals) {
        if (showTotals) {
            mSecureCheckOutTextMerchandisePrice.setText("$" + merchandisePrice);
            mSecureCheckOutTextOrderTotalPrice.setText("$" + computeOrderTotal());
        } else {
            mSecureCheckOutTextMerchandisePrice.setText(AppConstants.tbdLabel);
            mSecureCheckOutTextOrderTotalPrice.setText(AppConstants.tbdLabel);
        }

        // discountAmount must hold a numeric string, since Double.valueOf throws on null or
        // non-numeric text. This styling runs whether or not totals are shown.
        if (Double.valueOf(discountAmount) > 0) {
            mSecureCheckOutTextMerchandisePrice.setTextColor(getColor(R.color.green));
            mSecureCheckOutTextMerchandisePriceStrike.setVisibility(View.VISIBLE);
            // The struck-through price is merchandise plus discount. A merchandise price of 45.00
            // with a discount of 5.00 shows "$50.00" crossed out.
            mSecureCheckOutTextMerchandisePriceStrike.setText("$" + String.format("%.2f",
                    Double.valueOf(KeyboardUtils.roundAmount(String.valueOf(Float.valueOf(merchandisePrice) + Float.valueOf(discountAmount))))));
            // OR-ing keeps the view's existing paint flags and adds the strike-through.
            mSecureCheckOutTextMerchandisePriceStrike.setPaintFlags(mSecureCheckOutTextMerchandisePriceStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            mSecureCheckOutTextMerchandisePriceStrike.setVisibility(View.GONE);
            mSecureCheckOutTextMerchandisePrice.setTextColor(getColor(R.color.order_gray_color));
        }

    }

    private void openUrlInBrowser(String paymentUrl) {
        // A plain http view intent probes whether any app can open web links. The payment URL
        // itself is what the custom tab opens.
        Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));

        PackageManager pm = getPackageManager();
        @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> activityList = pm.queryIntentActivities(openIntent, PackageManager.MATCH_DEFAULT_ONLY);
        int numberOfActivity = activityList.size();

        if (numberOfActivity > 0)
            customTabsIntent.launchUrl(NewSecureCheckoutActivity.this, Uri.parse(paymentUrl));
        else
            ToastUtils.showToast(NewSecureCheckoutActivity.this, "Unable to find a web browser, please check your device");
    }

    private void addMembershipToCart() {
        // A membership is appended only when the cart is non-empty, its last item is not already
        // of type "MEM" and the cart manager is enabled. The new row goes at the end, so calling
        // this again does not add a second one.
        if (cartProducts.size() > 0 && !(cartProducts.get(cartProducts.size() - 1).getProdType().equals("MEM")) && presenter.getCartManager().isEnabled()) {
            ProductCheckoutModel myPassport = new ProductCheckoutModel();
            ProductCheckoutModel passport = cartProducts.get(cartProducts.size() - 1);
            UserDetails userDetails = AppPreference.getInstance().getUserDetails();
            FullWalletBean fullWalletBeans = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();
            PaypalBillToAddressResponse paypalBillToAddressResponse = AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress();
            if (passport == null) {
                passport.setFirstName(AppPreference.getInstance().getStringPref("key_user_first_name"));
                passport.setLastName(AppPreference.getInstance().getStringPref("key_user_last_name"));
            }
            // These fallback billing values stay in place when none of the branches below supplies
            // a zip code.
            String billingZipCode = "94123";
            String billingCountryCode = "USA";
            // Billing zip and country are taken from the first source that has them: the logged-in
            // user's wallet address, then the masked wallet passed in the intent, then the PayPal
            // bill-to address, then the user's main address.
            if (presenter.getSessionManager().isLoggedIn() && fullWalletBeans != null && !StringUtils2.isEmpty(fullWalletBeans.getZipCode())) {
                billingZipCode = fullWalletBeans.getZipCode();
                billingCountryCode = fullWalletBeans.getCountry_name();
            } else if (presenter.getSessionManager().getPaymentMethod().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
                MaskedWallet maskedWallet = intent.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                // Without the masked wallet extra, the fallback zip and country are kept even
                // though this branch was chosen.
                if (maskedWallet != null) {
                    billingZipCode = maskedWallet.l().y();
                    billingCountryCode = maskedWallet.l().u();
                }
            } else if (presenter.getSessionManager().getPaypalPaymentMethod().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())
                    && paypalBillToAddressResponse != null && !StringUtils2.isEmpty(paypalBillToAddressResponse.getZipCode())) {
                billingZipCode = paypalBillToAddressResponse.getZipCode();
                billingCountryCode = paypalBillToAddressResponse.getCountryCode();
            } else if (userDetails != null && !StringUtils2.isEmpty(userDetails.getAddressMainZipCode())) {
                billingZipCode = userDetails.getAddressMainZipCode();
                // The main address's country replaces the fallback only when it is non-empty. Its
                // zip has already been checked.
                if (!StringUtils2.isEmpty(userDetails.getAddressMainCountryCode()))
                    billingCountryCode = userDetails.getAddressMainCountryCode();
            }

            myPassport.setProductSKU(AppPreference.getInstance().getPassportProductSku());
            myPassport.setProductName(AppPreference.getInstance().getPassportProductName());
            myPassport.setPrice(AppPreference.getInstance().getPassportProductPrice());
            myPassport.setDeliveryDate(getMembershipDeliveryDate());
            // The membership carries no shipping, service, tax or discount amounts. Only its price
            // counts toward the order.
            myPassport.setShipppingCharge(0);
            myPassport.setQuantity(1);
            myPassport.setServiceCharge("0.00");
            myPassport.setTaxAmount("0.00");
            // Concatenates rather than adds, so a last item with logical order "3" gives the
            // membership "31". This keeps the membership tied to the item it was copied from.
            myPassport.setLogicalOrder(passport.getLogicalOrder() + "1");
            myPassport.setIgnoreCardMessage(true);
            myPassport.setCardMessage("");
            myPassport.setProdType("MEM");
            myPassport.setProductBase(passport.getProductBase());
            myPassport.setBrandCode(CheckoutConstant.primaryBrand);
            myPassport.setAddressOne(passport.getAddressOne());
            myPassport.setAddressTwo(passport.getAddressTwo());
            myPassport.setAddOnsModels(new ArrayList<>());
            myPassport.setPartNumber(passport.getPartNumber());
            myPassport.setCity(passport.getCity());
            myPassport.setZipCode(passport.getZipCode());
            myPassport.setDeliverZipCode(billingZipCode);
            myPassport.setLocationId(passport.getLocationId());
            myPassport.setBusinessName(passport.getBusinessName());
            myPassport.setCatentryId(passport.getCatentryId());
            myPassport.setCountryCode(billingCountryCode);
            myPassport.setCountryCode3(passport.getCountryCode3());
            myPassport.setOcassionCode(passport.getOcassionCode());
            myPassport.setDemoGraphicsID(passport.getDemoGraphicsID());
            myPassport.setPrice(Float.parseFloat(AppPreference.getInstance().getPassportType()));
            myPassport.setFirstName(passport.getFirstName());
            myPassport.setLastName(passport.getLastName());
            myPassport.setDescription(passport.getDescription());
            myPassport.setTitle(passport.getTitle());
            myPassport.setTimeStamp(passport.getTimeStamp());
            myPassport.setDiscountAmount("0.00");
            myPassport.setViews(passport.getViews());
            myPassport.setState(passport.getState());
            myPassport.setShipNow(passport.getShipNow());
            myPassport.setShipAlone(passport.getShipAlone());
            myPassport.setProductImagePath(passport.getProductImagePath());
            myPassport.setIsInternational(passport.isInternational());
            cartProducts.add(myPassport);
            cartAdapter.notifyDataSetChanged();
        } else if (isMembershipInCart()) {
            validateMembership();
        }
    }

    /**
     * Fetches shipping charges for the cart unless a membership is in it.
     */
    private void continueCheckoutFlow() {
        // Shipping charges are fetched only when there are no membership items. When a membership
        // is present, it is removed and nothing is fetched in this call.
        if (hasMaxItems() && !isMembershipInCart()) {
            presenter.getShippingChargeLoader().fetchShippingChargeSecure(this, this, cartProducts);
        } else if (isMembershipInCart()) {
            removeMembershipProduct();
        }
    }


    final void bindCartProduct(ProductCheckoutModel product) {
        // The manage-address link shows only for signed-in users whose currently selected item
        // ships to a domestic country.
        if (!AppPreference.getInstance().isGuestUser() && isDomesticCountry(cartProducts.get(selectedProductIndex).getCountryCode3())) {
            mShippingManageAddress.setVisibility(View.VISIBLE);
        } else {
            mShippingManageAddress.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(product.getProductName())) {
            mProductTitle.setText(product.getProductName());
        }
        if (!product.getProdType().equalsIgnoreCase("MEM")) {
            if (product.getProductImagePath() != null && hasMultipleItems()) {
                if (product.getProductImagePath().startsWith("https://"))
                    dropdownAdapter.loadImageWithProgress(product.getProductImagePath(), mProductImage, mPgImageLoader);
                else if (product.getProductImagePath().startsWith("http://"))
                    dropdownAdapter.loadImageWithProgress("https://" + product.getProductImagePath().substring(7), mProductImage, mPgImageLoader);
                else
                    dropdownAdapter.loadImageWithProgress("https://" + product.getProductImagePath(), mProductImage, mPgImageLoader);
                // The red list price appears only when the selling price is below the SKU list
                // price. getSkuListPrice must parse as a float, or Float.valueOf throws.
                if (!StringUtils2.isEmpty("" + product.getPrice()) && product.getPrice() < Float.valueOf(product.getSkuListPrice())) {
                    mProductPriceRed.setVisibility(View.VISIBLE);
                    StringUtils2.setText(mProductPriceRed, "$" + product.getSkuListPrice());
                    mProductPrice.setText("$" + product.getPrice());
                } else {
                    mProductPriceRed.setVisibility(View.GONE);
                    mProductPrice.setText("$" + product.getSkuListPrice());
                }
                // Ship-alone items never show the red list price, even when discounted.
                if (product.getShipAlone() != null && product.getShipAlone().equalsIgnoreCase("Y"))
                    mProductPriceRed.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(product.getCardMessage()))
                    mAddGiftMsgEdtMessage.setText(product.getCardMessage());
                ArrayList<AddOnsSKUModel> addOns = collectAddedSkus(product.getAddOnsModels());

                // Add-on rows are listed only when the cart holds more than one item. The layout
                // is emptied first so rebinding does not duplicate rows.
                if (addOns != null && addOns.size() > 0 && cartProducts.size() > 1) {
                    mCheckoutShippingAddonLayout.setVisibility(View.VISIBLE);
                    mCheckoutShippingAddonLayout.removeAllViews();
                    for (int i = 0; i < addOns.size(); i++) {
                        String downloadUrl = addOns.get(i).getProductImgPath();
                        View myCartAddOns2 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_my_cart_addons, null);
                        mCheckoutShippingAddonLayout.addView(myCartAddOns2);
                        TextView addOnTitle = myCartAddOns2.findViewById(R.id.addon_title);
                        TextView addOnSize = (TextView) myCartAddOns2.findViewById(R.id.addon_size);
                        TextView addOnQty = (TextView) myCartAddOns2.findViewById(R.id.addon_qty_value);
                        TextView addOnPrice = (TextView) myCartAddOns2.findViewById(R.id.addon_price);
                        ImageView addOnImage = (ImageView) myCartAddOns2.findViewById(R.id.addon_image);
                        ImageView addOnRemoveCross = (ImageView) myCartAddOns2.findViewById(R.id.addon_remove_cross); // cross icon view
                        ProgressBar pgShippingLoader = (ProgressBar) myCartAddOns2.findViewById(R.id.pg_image_loader_addon);
                        addOnTitle.setText("ADD ON GIFT");
                        addOnSize.setText(addOns.get(i).getSkuName());
                        String baseUrlForImage = downloadUrl.substring(0, downloadUrl.lastIndexOf("/") + 1);
                        if (downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://"))
                            dropdownAdapter.loadImageWithProgress(baseUrlForImage + addOns.get(i).getSkuImageName() + "c.jpg", addOnImage, pgShippingLoader);
                        else
                            dropdownAdapter.loadImageWithProgress("http://" + baseUrlForImage + addOns.get(i).getSkuImageName() + "c.jpg", addOnImage, pgShippingLoader);
                        addOnPrice.setText("$" + addOns.get(i).getSkuOfferPrice());
                        // The tag and the listener both carry the add-on's position in this add-on
                        // list.
                        addOnRemoveCross.setTag(i);
                        addOnRemoveCross.setOnClickListener(new ShippingAddonRemoveClickListener(product, addOns, i));
                    }
                } else {
                    mCheckoutShippingAddonLayout.removeAllViews();
                    mCheckoutShippingAddonLayout.setVisibility(View.GONE);
                }
            } else
                mProductDetails.setVisibility(View.GONE);
        } else {
            // Membership rows are never shown in the product panel. Binding moves on to the next
            // cart item, or goes to step 1 when the membership is the last one.
            if (selectedProductIndex + 1 >= cartProducts.size())
                showStep(1);
            else {
                selectedProductIndex += 1;
                bindCartProduct(cartProducts.get(selectedProductIndex));
            }
        }

        // The listener is replaced on every bind, so the cross always acts on the product bound
        // last.
        mProductRemoveCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product removal functionality from cart
                final boolean isPassport = product.getProductName().equalsIgnoreCase(getResources().getString(R.string.passport_annual_membership));
                String message = getResources().getString(isPassport ? R.string.remove_passport : R.string.remove_product);
                AlertDialogHelper.showConfirmDialog((AppCompatActivity) NewSecureCheckoutActivity.this, getResources().getString(R.string.alert), message, new MyCartActivity.ActionCallback() {
                            @Override
                            public void onConfirm() {
                                try {
                                    if (isPassport) {
                                        // Removing the passport membership clears the whole cart
                                        // through the cart manager. Other products are deleted
                                        // from the local table by SKU.
                                        AppPreference.getInstance().setIaPassportInCart(false);
                                        presenter.getCartManager().clearCart();
                                    } else {
                                        // Delete the product from cart
                                        ProductCheckoutDao dao = new ProductCheckoutDao(DatabaseHelper.getWritableDatabase());
                                        dao.deleteBySku(product.getProductSKU());
                                    }
                                    // The index is read before removal. The product that followed
                                    // the removed one then sits at that same index and is bound
                                    // next. Removing the last item leads to step 1.
                                    selectedProductIndex = cartProducts.indexOf(product);
                                    cartProducts.remove(product);
                                    // An emptied cart also drops the stored gift message and
                                    // billing address before returning to the cart screen.
                                    if (cartProducts.size() == 0) {
                                        AppPreference.getInstance().setCheckoutGiftMessageForAll(""); // clearing checkout local value of gift message &billing address
                                        AppPreference.getInstance().setCheckoutBillingAddressModel(null);
                                        returnToCart();
                                    } else {
                                        if (selectedProductIndex < cartProducts.size()) {
                                            bindCartProduct(cartProducts.get(selectedProductIndex));
                                            populateFormFromCheckoutModel();
                                        } else {
                                            showStep(1);
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLog.logException(e);
                                }
                            }
                        }
                ).show();
            }
        });
    } // end of method

    /**
     * The saved billing address model is cleared and "use as shipping" is unchecked along with the
     * fields, so both the form and stored state start empty.
     */
    private void clearBillingForm() {
        mAddBillingAddressEdtName.setText("");
        mAddBillingAddressEdtLName.setText("");
        mAddBillingAddressEdtAddress1.setText("");
        mAddBillingAddressEdtAddress2.setText("");
        mAddBillingAddressEdtZipCode.setText("");
        mAddBillingAddressEdtPhoneno.setText("");
        mAddBillingAddressTxtState.setText("");
        mAddBillingAddressEdtCity.setText("");
        mAddBillingFuneralhomename.setText("");
        mEdtBillingNewCity.setVisibility(View.GONE);
        mEdtBillingNewCity.setText("");
        mCbUseAsShippingAddress.setChecked(false);
        shippingSameAsBilling = false;
        mBillingAddressSpinnerCountry.setSelection(0, true);
        setAddressModuleVisible(false);
        mBillingProductdetailSpinnerlocationType.setSelection(0);
        AppPreference.getInstance().setCheckoutBillingAddressModel(null);

        if (mAddBillingAddressEdtAddress1.getText().length() == 0)
            setAddressModuleVisible(false);
        else
            setAddressModuleVisible(true);
    }

    private void redeemGiftCard(GiftCard giftCard) {
        // Step 5 is handled before the gift card is stored and applied.
        handleCheckoutStep(5);
        AppPreference.getInstance().setCheckoutGiftCard(giftCard); // saving gift card in local
        applyGiftCard(true);
    }


    private void updatePromoCodeUi() {
        // The applied-promo panel replaces the entry field only for a non-empty cached code.
        // Otherwise the promo fields are reset.
        if (!StringUtils2.isEmpty(cachedPromoCode)) {
            mLinearPromocodeLayout.setVisibility(View.GONE);
            mPromocodeApplied.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(cachedPromoCode))
                mTextAppliedPromocode.setText(getString(R.string.success_applied_promocode, cachedPromoCode, giftMessage));
            else
                mTextAppliedPromocode.setText(getResources().getString(R.string.special_offer_applied));

            mSecureChkoutPromoCodeTick.setVisibility(View.VISIBLE);
            mResetPromocode.setVisibility(View.VISIBLE);
        } else {
            resetPromoFields();
        }
        mTextAppliedPromocode.setTextColor(getColor(R.color.order_gray_color));
    }


    /**
     * Charges are reset to "0.00" strings, not null, because they are later parsed as numbers.
     * Merchandise price and the field commented "discount" are left unchanged.
     */
    final void resetOrderTotals() {// reset order charges
        isPromoApplied = false;
        isGiftCardApplied = false;
        lastServiceCharge = "0.00";
        taxAmount = "0.00";
        discountAmount2 = "0.00";
        handlingCharge = "0.00";
        giftWrapCharge = "0.00";
        updateTaxPrice(true);
    }

}
