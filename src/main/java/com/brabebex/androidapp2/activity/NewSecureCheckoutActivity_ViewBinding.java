/*
 * Connects the checkout screen's layout to NewSecureCheckoutActivity. The constructor looks up
 * every view the activity uses by resource ID, stores each one in an activity field, and attaches
 * a click forwarder to some of them; every forwarder calls the activity's single
 * onViewClicked(View) handler. Lookups are strict: a view that is missing from the source tree, or
 * has the wrong class, makes construction throw instead of leaving a null field. The binder keeps
 * its own reference to each view that got a listener, so that unbind() can later detach those
 * listeners and null out every activity field. The constructor runs on the UI thread after the
 * layout exists, and unbind() may succeed only once afterwards.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.CheckoutButton;

/**
 * Ties one activity instance to one view tree. After unbind() has cleared target, any further
 * unbind() call throws instead of acting.
 */
public class NewSecureCheckoutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind(), and
   * unbind() reads its null state to detect a repeat call.
   */
  private NewSecureCheckoutActivity target;

  /**
   * Each view* field holds a view that got a click listener in the constructor, kept only so
   * unbind() can remove that listener; views bound without a listener have no such field. The
   * names follow the resource IDs only loosely, so match each field to its view through its
   * assignment in the constructor.
   */
  private View viewTabShipping;

  private View viewTabPayment;

  private View viewShippingManageAddress;

  private View viewProductdetailLocation;

  private View viewCbUseAsBillingAddress;

  private View viewSuggestionText;

  private View viewCbUseThisGiftMessage;

  private View viewShppingContinue;

  /**
   * The month and year entries are EditText views that also get click listeners, so taps on them
   * reach onViewClicked in addition to any text entry they allow.
   */
  private View viewEditCardMonth;

  private View viewEditCardYear;

  private View viewTextVisaCheckout;

  private View viewCbUseAsShippingAddress;

  private View viewBillingProductdetailLocation;

  private View viewPromocodeHeader;

  private View viewTextPromocodeApply;

  private View viewGiftVoucherHeader;

  private View viewTextGiftcardApply;

  private View viewResetGiftcard;

  private View viewServiceChagreInfo;

  private View viewShippingChagreInfo;

  private View viewIvInfo;

  private View viewCheckboxLayout;

  /**
   * Holds the view found at secureCheckOutButtonSubmitOrder, not secureCheckOutButtonSubmitOrder1;
   * only the former is wired to onViewClicked.
   */
  private View viewSubmitOrder;

  private View viewTxtChangeAddress;

  private View viewSubmitPayPalLayout;

  private View viewTermsOfUse;

  private View viewPrivacyPolicy;

  private View viewPassportCross;

  private View viewResetCardNo;

  /**
   * Holds the view found at addShipping_SpinnerTextAddress, which the activity stores in
   * mTextAdresss.
   */
  private View viewTextAddress;

  /**
   * Holds the billing country EditText found at addBillingAddress_TxtCountry, which the activity
   * stores in mEditTextBillingCountry.
   */
  private View viewBillingCountry;

  /**
   * Holds the view found at textViewTermConditionsId; terms_of_use and privacy_policy are separate
   * clickable views with their own fields above.
   */
  private View viewTermConditions;

  /**
   * Holds the shipping country EditText found at addShippingAddress_TxtCountry; it is the last
   * clickable view the constructor binds.
   */
  private View viewShippingCountry;

  /**
   * Binds every required view under source to target's fields in one pass, in the order listed.
   * The first lookup that fails throws IllegalStateException. Fields assigned before that point
   * stay set on the activity, while later fields stay unassigned and no further listeners are
   * attached.
   */
  @UiThread
  public NewSecureCheckoutActivity_ViewBinding(NewSecureCheckoutActivity target, View source) {
    this.target = target;

    // Scratch variable reused by every block that needs both a typed field and a listener. Each
    // block overwrites it, so each block copies it into its own view* field before the next
    // lookup.
    View view;
    // findRequiredViewAsType looks up the ID under source and casts the result to the given class
    // in one call. The quoted description only feeds the exception message by naming the field
    // that could not be filled. Example: if the layout has no img_powered_by_google, binding stops
    // here with an error that mentions mImgPoweredGoogle.
    target.mImgPoweredGoogle = Utils.findRequiredViewAsType(source, R.id.img_powered_by_google, "field 'mImgPoweredGoogle'", ImageView.class);
    target.mBillingImgPoweredGoogle = Utils.findRequiredViewAsType(source, R.id.billing_img_powered_by_google, "field 'mBillingImgPoweredGoogle'", ImageView.class);
    target.mLeftDrawableShipping = Utils.findRequiredViewAsType(source, R.id.left_drawable_shipping, "field 'mLeftDrawableShipping'", TextView.class);
    // Clickable views use a two-step form. findRequiredView returns an untyped View, so the same
    // object can be cast into the activity field and also given a listener. The description names
    // both the field and the handler, so an error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tab_shipping, "field 'mTabShipping' and method 'onViewClicked'");
    // castView throws IllegalStateException when the view found is not a RelativeLayout or a
    // subclass of it. Changing this tab's element type in the layout therefore means changing the
    // field type and this class argument together.
    target.mTabShipping = Utils.castView(view, R.id.tab_shipping, "field 'mTabShipping'", RelativeLayout.class);
    // Keeps the untyped reference so unbind() can still remove the listener after the activity
    // field has been set to null.
    viewTabShipping = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click from any
    // debounced listener has been released on the main thread. A fast tap on two different bound
    // views therefore runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onViewClicked and passes the
        // clicked view. The activity must tell the sources apart from that view, for example by
        // its ID, so a new clickable view needs both a binding here and handling there.
        target.onViewClicked(v);
      }
    });
    // The payment tab follows the same pattern as the shipping tab: a label view bound first, then
    // the clickable RelativeLayout with its own listener and kept reference.
    target.mLeftDrawablePayment = Utils.findRequiredViewAsType(source, R.id.left_drawable_payment, "field 'mLeftDrawablePayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_payment, "field 'mTabPayment' and method 'onViewClicked'");
    target.mTabPayment = Utils.castView(view, R.id.tab_payment, "field 'mTabPayment'", RelativeLayout.class);
    viewTabPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The selector indicators are bound with findRequiredView alone. Their fields receive a plain
    // View with no cast, so any element type in the layout satisfies them.
    target.mTabShippingSelector = Utils.findRequiredView(source, R.id.tab_shipping_selector, "field 'mTabShippingSelector'");
    target.mTabPaymentSelector = Utils.findRequiredView(source, R.id.tab_payment_selector, "field 'mTabPaymentSelector'");
    target.mTextTabShpiping = Utils.findRequiredViewAsType(source, R.id.text_tab_shipping, "field 'mTextTabShpiping'", TextView.class);
    target.mTextTabPayment = Utils.findRequiredViewAsType(source, R.id.text_tab_payment, "field 'mTextTabPayment'", TextView.class);
    // The shipping and payment content containers are plain LinearLayout bindings with no
    // behaviour attached here; any switching between them is done by the activity.
    target.mLayoutCheckoutShipping = Utils.findRequiredViewAsType(source, R.id.layout_checkout_shipping, "field 'mLayoutCheckoutShipping'", LinearLayout.class);
    target.mLayoutCheckoutPayment = Utils.findRequiredViewAsType(source, R.id.layout_checkout_payment, "field 'mLayoutCheckoutPayment'", LinearLayout.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    // The price is split across two text views, product_price_red and product_price, and each is
    // bound and later cleared on its own.
    target.mProductPriceRed = Utils.findRequiredViewAsType(source, R.id.product_price_red, "field 'mProductPriceRed'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    // The remove-cross image gets no listener, so this binder does not route its clicks to
    // onViewClicked.
    target.mProductRemoveCross = Utils.findRequiredViewAsType(source, R.id.product_remove_cross, "field 'mProductRemoveCross'", ImageView.class);
    target.mCheckoutShippingAddonLayout = Utils.findRequiredViewAsType(source, R.id.checkout_shipping_addon_layout, "field 'mCheckoutShippingAddonLayout'", LinearLayout.class);
    // A TextView that forwards its clicks to onViewClicked, using the same two-step pattern as the
    // tabs.
    view = Utils.findRequiredView(source, R.id.shipping_manage_address, "field 'mShippingManageAddress' and method 'onViewClicked'");
    target.mShippingManageAddress = Utils.castView(view, R.id.shipping_manage_address, "field 'mShippingManageAddress'", TextView.class);
    viewShippingManageAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // First- and last-name inputs for the shipping form. The billing form binds its own separate
    // inputs later under addBillingAddress_* IDs, so the two forms never share a view.
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtName, "field 'mEditTextName'", EditText.class);
    target.mEditTextLastName = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtLName, "field 'mEditTextLastName'", EditText.class);
    // The location TextView is clickable, but the location-type spinner bound right after it is
    // not, so only taps on the text reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.productdetail_location, "field 'mTextViewProductdetailLocation' and method 'onViewClicked'");
    target.mTextViewProductdetailLocation = Utils.castView(view, R.id.productdetail_location, "field 'mTextViewProductdetailLocation'", TextView.class);
    viewProductdetailLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // CustomeSpinner comes from the app's own widget package. The layout element at this ID must
    // be that class or a subclass, or the cast check throws.
    target.mCustomeSpinnerLocation = Utils.findRequiredViewAsType(source, R.id.productdetail_SpinnerlocationType, "field 'mCustomeSpinnerLocation'", CustomeSpinner.class);
    // Deceased-name and funeral-home inputs must exist in the shipping layout as well; the billing
    // form binds its own pair under addBilling_* IDs.
    target.mEditTextDeceasedName = Utils.findRequiredViewAsType(source, R.id.addShipping_funeralhomeDeceasedname, "field 'mEditTextDeceasedName'", EditText.class);
    target.mEditTextFuneralHome = Utils.findRequiredViewAsType(source, R.id.addShipping_funeralhomename, "field 'mEditTextFuneralHome'", EditText.class);
    target.mAddShippingAddressEdtAddress1 = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtAddress1, "field 'mAddShippingAddressEdtAddress1'", AutoCompleteTextView.class);
    // Both the shipping and billing location result lists are bound in this block. Binding order
    // does not change the result, because every lookup searches the same source tree; it only
    // decides which missing view is reported first.
    target.mRecyclerViewSearchLoc = Utils.findRequiredViewAsType(source, R.id.recycler_view_search_loactions, "field 'mRecyclerViewSearchLoc'", RecyclerView.class);
    target.mBillingRecyclerViewSearchLoc = Utils.findRequiredViewAsType(source, R.id.billing_recycler_view_search_loactions, "field 'mBillingRecyclerViewSearchLoc'", RecyclerView.class);
    // scrollView2 is bound as a framework ScrollView, while scrollView1 below is an androidx
    // NestedScrollView. The class arguments differ, so the layout must keep each ID on the
    // matching type.
    target.mScrollViewRecycler = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mScrollViewRecycler'", ScrollView.class);
    target.mEditTextAddress2 = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtAddress2, "field 'mEditTextAddress2'", EditText.class);
    target.mEditTextZipcode = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtZipCode, "field 'mEditTextZipcode'", EditText.class);
    // progressBar is separate from zip_progressBarBilling and pg_image_loader, which are bound
    // later; all three are ProgressBar fields set independently.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRlZipcode = Utils.findRequiredViewAsType(source, R.id.rl_zipcode, "field 'mRlZipcode'", RelativeLayout.class);
    // State and city each have both a spinner and a text input bound at once, plus a separate
    // international-city input. Every one of these must exist in the layout, whichever of them the
    // activity shows.
    target.mCustomeSpinnerState = Utils.findRequiredViewAsType(source, R.id.ShippingAddress_SpinnerState, "field 'mCustomeSpinnerState'", CustomeSpinner.class);
    target.mEditTextState = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_TxtState, "field 'mEditTextState'", EditText.class);
    target.mEditTextCityForInternational = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_cityForInternational, "field 'mEditTextCityForInternational'", EditText.class);
    target.mCustomeSpinnerCity = Utils.findRequiredViewAsType(source, R.id.ShippingAddress_SpinnerCity, "field 'mCustomeSpinnerCity'", CustomeSpinner.class);
    target.mEditTextCity = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtCity, "field 'mEditTextCity'", EditText.class);
    target.mTextViewTvTapToChange = Utils.findRequiredViewAsType(source, R.id.tv_taptochange, "field 'mTextViewTvTapToChange'", TextView.class);
    target.mAddShippingAddressCityStateLayout = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_cityStateLayout, "field 'mAddShippingAddressCityStateLayout'", LinearLayout.class);
    // Shipping phone input; the billing phone input is bound separately at
    // addBillingAddress_edtPhoneno.
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtPhoneno, "field 'mEditTextPhone'", EditText.class);
    target.mLlHelpMessageOnly = Utils.findRequiredViewAsType(source, R.id.llHelpMessageOnly, "field 'mLlHelpMessageOnly'", LinearLayout.class);
    target.mNeededfordelivery = Utils.findRequiredViewAsType(source, R.id.neededfordelivery, "field 'mNeededfordelivery'", TextView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    // The platform toggles a CheckBox's checked state before it calls the click listener, so
    // onViewClicked already sees the new value through isChecked().
    view = Utils.findRequiredView(source, R.id.cb_use_as_billing_address, "field 'mCbUseAsBillingAddress' and method 'onViewClicked'");
    target.mCbUseAsBillingAddress = Utils.castView(view, R.id.cb_use_as_billing_address, "field 'mCbUseAsBillingAddress'", CheckBox.class);
    viewCbUseAsBillingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtGiftMessage = Utils.findRequiredViewAsType(source, R.id.txt_gift_message, "field 'mTxtGiftMessage'", TextView.class);
    // The suggestion text forwards its clicks to the shared handler. The gift-message input and
    // length text around it have no listener.
    view = Utils.findRequiredView(source, R.id.suggestion_text, "field 'mSuggestionText' and method 'onViewClicked'");
    target.mSuggestionText = Utils.castView(view, R.id.suggestion_text, "field 'mSuggestionText'", TextView.class);
    viewSuggestionText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtMessageLength = Utils.findRequiredViewAsType(source, R.id.txt_message_length, "field 'mTxtMessageLength'", TextView.class);
    target.mAddGiftMsgEdtMessage = Utils.findRequiredViewAsType(source, R.id.AddGiftMsg_edtMessage, "field 'mAddGiftMsgEdtMessage'", EditText.class);
    target.mLinearGiftMessage = Utils.findRequiredViewAsType(source, R.id.linear_gift_message, "field 'mLinearGiftMessage'", LinearLayout.class);
    // A second checkbox wired to the handler; as with the billing checkbox above, its checked
    // state has already flipped when onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.cb_use_this_gift_message, "field 'mCbUseThisGiftMessage' and method 'onViewClicked'");
    target.mCbUseThisGiftMessage = Utils.castView(view, R.id.cb_use_this_gift_message, "field 'mCbUseThisGiftMessage'", CheckBox.class);
    viewCbUseThisGiftMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shipping form's continue Button. Its field keeps the resource's spelling,
    // mShppingContinue, and the view* field matches that spelling.
    view = Utils.findRequiredView(source, R.id.shpping_continue, "field 'mShppingContinue' and method 'onViewClicked'");
    target.mShppingContinue = Utils.castView(view, R.id.shpping_continue, "field 'mShppingContinue'", Button.class);
    viewShppingContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The outer scroll container is an androidx NestedScrollView, unlike the framework ScrollView
    // bound at scrollView2 and billing_scrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView'", NestedScrollView.class);
    target.mLayoutAddressFrom = Utils.findRequiredViewAsType(source, R.id.layout_address_form, "field 'mLayoutAddressFrom'", LinearLayout.class);
    target.mLayoutSelectedAddress = Utils.findRequiredViewAsType(source, R.id.layout_selected_address, "field 'mLayoutSelectedAddress'", LinearLayout.class);
    target.mTextSelectedAddressName = Utils.findRequiredViewAsType(source, R.id.txt_slected_address_name, "field 'mTextSelectedAddressName'", TextView.class);
    target.mTextSelectedAddress = Utils.findRequiredViewAsType(source, R.id.txt_slected_address, "field 'mTextSelectedAddress'", TextView.class);
    // The payment-method radio buttons and their RadioGroup get no click listeners here. Any
    // reaction to a selection change has to be registered by the activity, because this binder
    // attaches none.
    target.mRadioPaypal = Utils.findRequiredViewAsType(source, R.id.radio_paypal, "field 'mRadioPaypal'", RadioButton.class);
    target.mRadioChasePay = Utils.findRequiredViewAsType(source, R.id.radio_chase_pay, "field 'mRadioChasePay'", RadioButton.class);
    target.mCheckoutPaymentType = Utils.findRequiredViewAsType(source, R.id.checkout_payment_type, "field 'mCheckoutPaymentType'", RelativeLayout.class);
    target.mRadioGooglePay = Utils.findRequiredViewAsType(source, R.id.radio_google_pay, "field 'mRadioGooglePay'", RadioButton.class);
    target.mRadioCreditDebitCard = Utils.findRequiredViewAsType(source, R.id.radio_credit_debit_card, "field 'mRadioCreditDebitCard'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // Cardholder name and card number inputs, plain EditText bindings with no listener.
    target.mAddPaymentCardName = Utils.findRequiredViewAsType(source, R.id.add_payment_card_name, "field 'mAddPaymentCardName'", EditText.class);
    target.mAddPaymentCardNumber = Utils.findRequiredViewAsType(source, R.id.add_payment_card_number, "field 'mAddPaymentCardNumber'", EditText.class);
    // Bound with the two-step form because it is both a typed EditText field and a click source.
    // The spinner, arrow image and container bound after it get no listener.
    view = Utils.findRequiredView(source, R.id.edit_card_month, "field 'mEditCardMonth' and method 'onViewClicked'");
    target.mEditCardMonth = Utils.castView(view, R.id.edit_card_month, "field 'mEditCardMonth'", EditText.class);
    viewEditCardMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSpinnerPaymentCardMonth = Utils.findRequiredViewAsType(source, R.id.spinner_payment_card_month, "field 'mSpinnerPaymentCardMonth'", CustomeSpinner.class);
    target.mImageArrowMonth = Utils.findRequiredViewAsType(source, R.id.image_arrow_month, "field 'mImageArrowMonth'", ImageView.class);
    target.mRelMonthLayout = Utils.findRequiredViewAsType(source, R.id.rel_month_layout, "field 'mRelMonthLayout'", RelativeLayout.class);
    // Same pattern as the month entry: a clickable EditText followed by its spinner, arrow image
    // and RelativeLayout container.
    view = Utils.findRequiredView(source, R.id.edit_card_year, "field 'mEditCardYear' and method 'onViewClicked'");
    target.mEditCardYear = Utils.castView(view, R.id.edit_card_year, "field 'mEditCardYear'", EditText.class);
    viewEditCardYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSpinnerPaymentCardYear = Utils.findRequiredViewAsType(source, R.id.spinner_payment_card_year, "field 'mSpinnerPaymentCardYear'", CustomeSpinner.class);
    target.mImageArrowState1 = Utils.findRequiredViewAsType(source, R.id.image_arrow_state1, "field 'mImageArrowState1'", ImageView.class);
    target.mRelYearLayout = Utils.findRequiredViewAsType(source, R.id.rel_year_layout, "field 'mRelYearLayout'", RelativeLayout.class);
    // Two CVV-related inputs are bound: edit_payment_txtCvv, followed by its error label
    // card_cvv_error, and cvv_text a few lines later among the card-detail views. They are
    // independent EditText fields.
    target.mEditPaymentTxtCvv = Utils.findRequiredViewAsType(source, R.id.edit_payment_txtCvv, "field 'mEditPaymentTxtCvv'", EditText.class);
    target.mCardCvvError = Utils.findRequiredViewAsType(source, R.id.card_cvv_error, "field 'mCardCvvError'", TextView.class);
    // The lin_payment_add_card container and the card title, detail, expiry and info views after
    // it are display bindings with no listener.
    target.mLinPaymentAddCard = Utils.findRequiredViewAsType(source, R.id.lin_payment_add_card, "field 'mLinPaymentAddCard'", LinearLayout.class);
    target.mTextCardTitle = Utils.findRequiredViewAsType(source, R.id.text_card_title, "field 'mTextCardTitle'", TextView.class);
    target.mTextCardDetail = Utils.findRequiredViewAsType(source, R.id.text_card_detail, "field 'mTextCardDetail'", TextView.class);
    target.mCardExpiryTitle = Utils.findRequiredViewAsType(source, R.id.card_expiry_title, "field 'mCardExpiryTitle'", TextView.class);
    target.mCardExpiryDate = Utils.findRequiredViewAsType(source, R.id.card_expiry_date, "field 'mCardExpiryDate'", TextView.class);
    target.mCvvText = Utils.findRequiredViewAsType(source, R.id.cvv_text, "field 'mCvvText'", EditText.class);
    target.mInfoImg = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'mInfoImg'", ImageView.class);
    target.mRelSelectedPaymentDetail = Utils.findRequiredViewAsType(source, R.id.rel_selected_payment_detail, "field 'mRelSelectedPaymentDetail'", RelativeLayout.class);
    // Neither text_change_card here nor text_address_change in the billing block gets a listener;
    // txt_change_address, bound near the submit views, is the only one of the change texts wired
    // to onViewClicked.
    target.mTextChangeCard = Utils.findRequiredViewAsType(source, R.id.text_change_card, "field 'mTextChangeCard'", TextView.class);
    // This text view forwards its clicks, while the two radio buttons and the RadioGroup bound
    // right after it do not.
    view = Utils.findRequiredView(source, R.id.text_visa_checkout, "field 'mTextVisaCheckout' and method 'onViewClicked'");
    target.mTextVisaCheckout = Utils.castView(view, R.id.text_visa_checkout, "field 'mTextVisaCheckout'", TextView.class);
    viewTextVisaCheckout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRadioVisaCheckout = Utils.findRequiredViewAsType(source, R.id.radio_visa_checkout, "field 'mRadioVisaCheckout'", RadioButton.class);
    target.mRadioAmex = Utils.findRequiredViewAsType(source, R.id.radio_amex, "field 'mRadioAmex'", RadioButton.class);
    target.mRadioGroupVisa = Utils.findRequiredViewAsType(source, R.id.radio_group_visa, "field 'mRadioGroupVisa'", RadioGroup.class);
    // Checkbox in the payment section tied to the shipping address. Like the shipping-section
    // checkbox, it reaches onViewClicked after its checked state has changed.
    view = Utils.findRequiredView(source, R.id.cb_use_as_shipping_address, "field 'mCbUseAsShippingAddress' and method 'onViewClicked'");
    target.mCbUseAsShippingAddress = Utils.castView(view, R.id.cb_use_as_shipping_address, "field 'mCbUseAsShippingAddress'", CheckBox.class);
    viewCbUseAsShippingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Start of the billing bindings: a RelativeLayout container, then the billing name inputs,
    // which mirror the shipping form under their own IDs.
    target.mCheckoutRelBilling = Utils.findRequiredViewAsType(source, R.id.checkout_rel_billing, "field 'mCheckoutRelBilling'", RelativeLayout.class);
    target.mAddBillingAddressEdtName = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtName, "field 'mAddBillingAddressEdtName'", EditText.class);
    target.mAddBillingAddressEdtLName = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtLName, "field 'mAddBillingAddressEdtLName'", EditText.class);
    // The billing location text is clickable just like the shipping one. Both share the handler,
    // and onViewClicked receives whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.billing_productdetail_location, "field 'mBillingProductdetailLocation' and method 'onViewClicked'");
    target.mBillingProductdetailLocation = Utils.castView(view, R.id.billing_productdetail_location, "field 'mBillingProductdetailLocation'", TextView.class);
    viewBillingProductdetailLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The billing location-type spinner, like its shipping counterpart, has no listener.
    target.mBillingProductdetailSpinnerlocationType = Utils.findRequiredViewAsType(source, R.id.billing_productdetail_SpinnerlocationType, "field 'mBillingProductdetailSpinnerlocationType'", CustomeSpinner.class);
    target.mAddBillingFuneralhomeDeceasedname = Utils.findRequiredViewAsType(source, R.id.addBilling_funeralhomeDeceasedname, "field 'mAddBillingFuneralhomeDeceasedname'", EditText.class);
    target.mAddBillingFuneralhomename = Utils.findRequiredViewAsType(source, R.id.addBilling_funeralhomename, "field 'mAddBillingFuneralhomename'", EditText.class);
    target.mAddBillingAddressEdtAddress1 = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtAddress1, "field 'mAddBillingAddressEdtAddress1'", AutoCompleteTextView.class);
    target.mBillingScrollView = Utils.findRequiredViewAsType(source, R.id.billing_scrollView, "field 'mBillingScrollView'", ScrollView.class);
    target.mAddBillingAddressEdtAddress2 = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtAddress2, "field 'mAddBillingAddressEdtAddress2'", EditText.class);
    target.mAddBillingAddressEdtZipCode = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtZipCode, "field 'mAddBillingAddressEdtZipCode'", EditText.class);
    // The billing form binds an email input; the shipping form binds none.
    target.mAddBillingAddress_edtEmail = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtEmail, "field 'mAddBillingAddress_edtEmail'", EditText.class);
    target.mRlBillingZipcode = Utils.findRequiredViewAsType(source, R.id.rl_billing_zipcode, "field 'mRlBillingZipcode'", RelativeLayout.class);
    target.mBillingAddressSpinnerState = Utils.findRequiredViewAsType(source, R.id.BillingAddress_SpinnerState, "field 'mBillingAddressSpinnerState'", CustomeSpinner.class);
    target.mAddBillingAddressTxtState = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_TxtState, "field 'mAddBillingAddressTxtState'", EditText.class);
    target.mAddBillingAddressCityForInternational = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_cityForInternational, "field 'mAddBillingAddressCityForInternational'", EditText.class);
    target.mBillingAddressSpinnerCity = Utils.findRequiredViewAsType(source, R.id.BillingAddress_SpinnerCity, "field 'mBillingAddressSpinnerCity'", CustomeSpinner.class);
    target.mAddBillingAddressEdtCity = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtCity, "field 'mAddBillingAddressEdtCity'", EditText.class);
    target.mBillingTvTaptochange = Utils.findRequiredViewAsType(source, R.id.billing_tv_taptochange, "field 'mBillingTvTaptochange'", TextView.class);
    target.mAddBillingAddressCityStateLayout = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_cityStateLayout, "field 'mAddBillingAddressCityStateLayout'", LinearLayout.class);
    target.mAddBillingAddressEdtPhoneno = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtPhoneno, "field 'mAddBillingAddressEdtPhoneno'", EditText.class);
    // Two billing views are bound side by side: the linear_guest_billing_address container, and
    // the name, address, zip/city, phone and email texts followed by linear_logged_in_address.
    target.mLinearGuestBillingAddress = Utils.findRequiredViewAsType(source, R.id.linear_guest_billing_address, "field 'mLinearGuestBillingAddress'", LinearLayout.class);
    target.mTxtBillingName = Utils.findRequiredViewAsType(source, R.id.txt_billing_name, "field 'mTxtBillingName'", TextView.class);
    target.mTxtBillingAddress = Utils.findRequiredViewAsType(source, R.id.txt_billing_address, "field 'mTxtBillingAddress'", TextView.class);
    target.mTxtBillingZipCity = Utils.findRequiredViewAsType(source, R.id.txt_billing_zip_city, "field 'mTxtBillingZipCity'", TextView.class);
    target.mTxtBillingPhone = Utils.findRequiredViewAsType(source, R.id.txt_billing_phone, "field 'mTxtBillingPhone'", TextView.class);
    target.mTxtBillingEmail = Utils.findRequiredViewAsType(source, R.id.txt_billing_email, "field 'mTxtBillingEmail'", TextView.class);
    target.mTextAddressChange = Utils.findRequiredViewAsType(source, R.id.text_address_change, "field 'mTextAddressChange'", TextView.class);
    target.mLinearLoggedInAddress = Utils.findRequiredViewAsType(source, R.id.linear_logged_in_address, "field 'mLinearLoggedInAddress'", LinearLayout.class);
    target.mCheckoutPaymentOrderStatus = Utils.findRequiredViewAsType(source, R.id.checkout_payment_order_status, "field 'mCheckoutPaymentOrderStatus'", RelativeLayout.class);
    // These two checkboxes have no listeners, so changes to their state never reach onViewClicked.
    target.mCbSmsOffer = Utils.findRequiredViewAsType(source, R.id.cb_sms_offer, "field 'mCbSmsOffer'", CheckBox.class);
    target.mCbPromotionSpecialOffer = Utils.findRequiredViewAsType(source, R.id.cb_promotion_special_offer, "field 'mCbPromotionSpecialOffer'", CheckBox.class);
    // The promo-code header is clickable. The number and pin inputs and their error labels bound
    // after it are not.
    view = Utils.findRequiredView(source, R.id.promocode_header, "field 'mPromocodeHeader' and method 'onViewClicked'");
    target.mPromocodeHeader = Utils.castView(view, R.id.promocode_header, "field 'mPromocodeHeader'", TextView.class);
    viewPromocodeHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditPromoCodeNo = Utils.findRequiredViewAsType(source, R.id.edit_promo_code_no, "field 'mEditPromoCodeNo'", EditText.class);
    target.mTxtPromoCodeNoError = Utils.findRequiredViewAsType(source, R.id.txt_promo_code_no_error, "field 'mTxtPromoCodeNoError'", TextView.class);
    target.mEditPromoCodePin = Utils.findRequiredViewAsType(source, R.id.edit_promo_code_pin, "field 'mEditPromoCodePin'", EditText.class);
    target.mTxtPromoCodePinError = Utils.findRequiredViewAsType(source, R.id.txt_promo_code_pin_error, "field 'mTxtPromoCodePinError'", TextView.class);
    // The apply control for the promo code forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_promocode_apply, "field 'mTextPromocodeApply' and method 'onViewClicked'");
    target.mTextPromocodeApply = Utils.castView(view, R.id.text_promocode_apply, "field 'mTextPromocodeApply'", TextView.class);
    viewTextPromocodeApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearPromocodeLayout = Utils.findRequiredViewAsType(source, R.id.linear_promocode_layout, "field 'mLinearPromocodeLayout'", LinearLayout.class);
    target.mSecureChkoutPromoCodeTick = Utils.findRequiredViewAsType(source, R.id.secureChkoutPromoCodeTick, "field 'mSecureChkoutPromoCodeTick'", ImageView.class);
    target.mPromocodeApplied = Utils.findRequiredViewAsType(source, R.id.promocode_applied, "field 'mPromocodeApplied'", RelativeLayout.class);
    // reset_promocode gets no listener here, while reset_giftcard below is clickable, so taps on
    // this one do not reach onViewClicked through this binder.
    target.mResetPromocode = Utils.findRequiredViewAsType(source, R.id.reset_promocode, "field 'mResetPromocode'", TextView.class);
    target.mRelCheckoutPromoCode = Utils.findRequiredViewAsType(source, R.id.rel_checkout_promo_code, "field 'mRelCheckoutPromoCode'", RelativeLayout.class);
    // The gift-voucher header is clickable, matching the promo-code header.
    view = Utils.findRequiredView(source, R.id.gift_voucher_header, "field 'mGiftVoucherHeader' and method 'onViewClicked'");
    target.mGiftVoucherHeader = Utils.castView(view, R.id.gift_voucher_header, "field 'mGiftVoucherHeader'", TextView.class);
    viewGiftVoucherHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The gift card pin is bound here, but its code field, edit_gift_card_code, comes much later
    // next to text_applied_giftcard. The order does not affect the result, since every lookup
    // searches the same source tree.
    target.mEditGiftCardPin = Utils.findRequiredViewAsType(source, R.id.edit_gift_card_pin, "field 'mEditGiftCardPin'", EditText.class);
    target.mTxtGiftCardNoError = Utils.findRequiredViewAsType(source, R.id.txt_gift_card_no_error, "field 'mTxtGiftCardNoError'", TextView.class);
    target.mTxtGiftCardPinError = Utils.findRequiredViewAsType(source, R.id.txt_gift_card_pin_error, "field 'mTxtGiftCardPinError'", TextView.class);
    // The apply control for the gift card forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_giftcard_apply, "field 'mTextGiftcardApply' and method 'onViewClicked'");
    target.mTextGiftcardApply = Utils.castView(view, R.id.text_giftcard_apply, "field 'mTextGiftcardApply'", TextView.class);
    viewTextGiftcardApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearGiftVoucherLayout = Utils.findRequiredViewAsType(source, R.id.linear_gift_voucher_layout, "field 'mLinearGiftVoucherLayout'", LinearLayout.class);
    target.mSecureChkoutGiftCardTick = Utils.findRequiredViewAsType(source, R.id.secureChkoutGiftCardTick, "field 'mSecureChkoutGiftCardTick'", ImageView.class);
    // The gift card reset text is wired to the handler, unlike the promo-code reset text above.
    view = Utils.findRequiredView(source, R.id.reset_giftcard, "field 'mResetGiftcard' and method 'onViewClicked'");
    target.mResetGiftcard = Utils.castView(view, R.id.reset_giftcard, "field 'mResetGiftcard'", TextView.class);
    viewResetGiftcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGiftcardApplied = Utils.findRequiredViewAsType(source, R.id.giftcard_applied, "field 'mGiftcardApplied'", RelativeLayout.class);
    target.mRelCheckoutGiftCode = Utils.findRequiredViewAsType(source, R.id.rel_checkout_gift_code, "field 'mRelCheckoutGiftCode'", RelativeLayout.class);
    // The product list RecyclerView; this binder sets no adapter or layout manager on it.
    target.mRecyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'mRecyclerProduct'", RecyclerView.class);
    target.mCheckoutPaymentOrderSummary = Utils.findRequiredViewAsType(source, R.id.checkout_payment_order_summary, "field 'mCheckoutPaymentOrderSummary'", RelativeLayout.class);
    target.mSecureCheckOutTextYourSaving = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextYourSaving, "field 'mSecureCheckOutTextYourSaving'", TextView.class);
    target.mSecureCheckOutTextMerchandise = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextMerchandise, "field 'mSecureCheckOutTextMerchandise'", TextView.class);
    target.mSecureCheckOutTextMerchandisePrice = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextMerchandisePrice, "field 'mSecureCheckOutTextMerchandisePrice'", TextView.class);
    target.mSecureCheckOutTextServiceCharge = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextServiceCharge, "field 'mSecureCheckOutTextServiceCharge'", TextView.class);
    // The service and shipping charge info icons are ImageViews wired to the handler; their label
    // and price text views are not.
    view = Utils.findRequiredView(source, R.id.serviceChagreInfo, "field 'mServiceChagreInfo' and method 'onViewClicked'");
    target.mServiceChagreInfo = Utils.castView(view, R.id.serviceChagreInfo, "field 'mServiceChagreInfo'", ImageView.class);
    viewServiceChagreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSecureCheckOutTextServiceChargePrice = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextServiceChargePrice, "field 'mSecureCheckOutTextServiceChargePrice'", TextView.class);
    target.mSecureCheckOutTextShippingCharge = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextShippingCharge, "field 'mSecureCheckOutTextShippingCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shippingChagreInfo, "field 'mShippingChagreInfo' and method 'onViewClicked'");
    target.mShippingChagreInfo = Utils.castView(view, R.id.shippingChagreInfo, "field 'mShippingChagreInfo'", ImageView.class);
    viewShippingChagreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSecureCheckOutTextShippingChargePrice = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextShippingChargePrice, "field 'mSecureCheckOutTextShippingChargePrice'", TextView.class);
    // Each summary line has a label and a price view, and merchandise, service and shipping also
    // have a separate ...PriceStrike view. All of them are independent TextView fields that the
    // activity fills itself.
    target.mSecureCheckOutTextDiscount = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextDiscount, "field 'mSecureCheckOutTextDiscount'", TextView.class);
    target.mSecureCheckOutTextDiscountPrice = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextDiscountPrice, "field 'mSecureCheckOutTextDiscountPrice'", TextView.class);
    target.mSecureCheckOutTextTax = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextTax, "field 'mSecureCheckOutTextTax'", TextView.class);
    target.mSecureCheckOutTextMerchandisePriceStrike = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextMerchandisePriceStrike, "field 'mSecureCheckOutTextMerchandisePriceStrike'", TextView.class);
    target.mSecureCheckOutTextServicePriceStrike = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextServicePriceStrike, "field 'mSecureCheckOutTextServicePriceStrike'", TextView.class);
    target.mSecureCheckOutTextShippingPriceStrike = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextShippingPriceStrike, "field 'mSecureCheckOutTextShippingPriceStrike'", TextView.class);
    target.mSecureCheckOutTextTaxPrice = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextTaxPrice, "field 'mSecureCheckOutTextTaxPrice'", TextView.class);
    target.mTextAppliedPromocode = Utils.findRequiredViewAsType(source, R.id.text_applied_promocode, "field 'mTextAppliedPromocode'", TextView.class);
    target.mEditGiftCardCode = Utils.findRequiredViewAsType(source, R.id.edit_gift_card_code, "field 'mEditGiftCardCode'", EditText.class);
    target.mTextAppliedGiftcard = Utils.findRequiredViewAsType(source, R.id.text_applied_giftcard, "field 'mTextAppliedGiftcard'", TextView.class);
    // The membership checkbox has no listener of its own. The info icon and the checkboxLayout
    // container bound next both forward to onViewClicked.
    target.mCbPassportMembership = Utils.findRequiredViewAsType(source, R.id.cb_passport_membership, "field 'mCbPassportMembership'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivInfo, "field 'mIvInfo' and method 'onViewClicked'");
    target.mIvInfo = Utils.castView(view, R.id.ivInfo, "field 'mIvInfo'", ImageView.class);
    viewIvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here a RelativeLayout container is itself the click source, so the v passed to onViewClicked
    // is that layout, not the checkbox bound above.
    view = Utils.findRequiredView(source, R.id.checkboxLayout, "field 'mCheckboxLayout' and method 'onViewClicked'");
    target.mCheckboxLayout = Utils.castView(view, R.id.checkboxLayout, "field 'mCheckboxLayout'", RelativeLayout.class);
    viewCheckboxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mPassportTv1 = Utils.findRequiredViewAsType(source, R.id.passportTv1, "field 'mPassportTv1'", TextView.class);
    target.mSuccessfullAddPassportLayout = Utils.findRequiredViewAsType(source, R.id.successfullAddPassportLayout, "field 'mSuccessfullAddPassportLayout'", RelativeLayout.class);
    target.mFreeShippingTextview = Utils.findRequiredViewAsType(source, R.id.free_shipping_textview, "field 'mFreeShippingTextview'", TextView.class);
    target.mExclusivePerks = Utils.findRequiredViewAsType(source, R.id.exclusive_perks, "field 'mExclusivePerks'", TextView.class);
    // The bottom text, free-shipping row, perks text and related containers are display-only
    // bindings.
    target.mTextViewBottomId = Utils.findRequiredViewAsType(source, R.id.textViewBottomId, "field 'mTextViewBottomId'", TextView.class);
    target.mRlFreeShiping = Utils.findRequiredViewAsType(source, R.id.rlFreeShiping, "field 'mRlFreeShiping'", RelativeLayout.class);
    target.mCheckPassportLayout = Utils.findRequiredViewAsType(source, R.id.check_passport_layout, "field 'mCheckPassportLayout'", RelativeLayout.class);
    target.mSecureCheckOutTextGiftCard = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextGiftCard, "field 'mSecureCheckOutTextGiftCard'", TextView.class);
    target.mSecureCheckOutTextGiftCardPrice = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextGiftCardPrice, "field 'mSecureCheckOutTextGiftCardPrice'", TextView.class);
    target.mPassportLl = Utils.findRequiredViewAsType(source, R.id.passport_ll, "field 'mPassportLl'", LinearLayout.class);
    target.mSecureCheckOutTextOrderTotal = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextOrderTotal, "field 'mSecureCheckOutTextOrderTotal'", TextView.class);
    target.mSecureCheckOutTextOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.secureCheckOutTextOrderTotalPrice, "field 'mSecureCheckOutTextOrderTotalPrice'", TextView.class);
    target.mOrderTotalLl = Utils.findRequiredViewAsType(source, R.id.order_total_ll, "field 'mOrderTotalLl'", LinearLayout.class);
    target.mOrderSummaryLl = Utils.findRequiredViewAsType(source, R.id.order_summary_ll, "field 'mOrderSummaryLl'", LinearLayout.class);
    // secureCheckOutButtonSubmitOrder1 is bound as a Button with no listener. The clickable submit
    // button is secureCheckOutButtonSubmitOrder a few lines below, which viewSubmitOrder tracks.
    target.mSecureCheckOutButtonSubmitOrder1 = Utils.findRequiredViewAsType(source, R.id.secureCheckOutButtonSubmitOrder1, "field 'mSecureCheckOutButtonSubmitOrder1'", Button.class);
    target.mWalletButtonHolder = Utils.findRequiredViewAsType(source, R.id.wallet_button_holder, "field 'mWalletButtonHolder'", RelativeLayout.class);
    // The main submit button; its click reaches onViewClicked subject to the same debouncing as
    // every other bound control.
    view = Utils.findRequiredView(source, R.id.secureCheckOutButtonSubmitOrder, "field 'mSecureCheckOutButtonSubmitOrder' and method 'onViewClicked'");
    target.mSecureCheckOutButtonSubmitOrder = Utils.castView(view, R.id.secureCheckOutButtonSubmitOrder, "field 'mSecureCheckOutButtonSubmitOrder'", Button.class);
    viewSubmitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSubmitLayout = Utils.findRequiredViewAsType(source, R.id.submitLayout, "field 'mSubmitLayout'", LinearLayout.class);
    // txt_change_address is the clickable change text, unlike text_change_card and
    // text_address_change.
    view = Utils.findRequiredView(source, R.id.txt_change_address, "field 'mTxtChangeAddress' and method 'onViewClicked'");
    target.mTxtChangeAddress = Utils.castView(view, R.id.txt_change_address, "field 'mTxtChangeAddress'", TextView.class);
    viewTxtChangeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view_promocode is stored as a bare View, as is view_giftcard later. No cast is applied, so
    // any element type satisfies these bindings.
    target.mViewPromocode = Utils.findRequiredView(source, R.id.view_promocode, "field 'mViewPromocode'");
    target.mButtonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'mButtonHolder'", RelativeLayout.class);
    // In this group of alternative submit controls, the extra submit Button and the image views
    // get no listener. Among their containers, only the LinearLayout bound with its own listener
    // below is wired to onViewClicked.
    target.mSecureCheckOutMasterPassButtonSubmitOrder = Utils.findRequiredViewAsType(source, R.id.secureCheckOutMasterPassButtonSubmitOrder, "field 'mSecureCheckOutMasterPassButtonSubmitOrder'", Button.class);
    target.mSubmitMasterPassLayout = Utils.findRequiredViewAsType(source, R.id.submitMasterPassLayout, "field 'mSubmitMasterPassLayout'", LinearLayout.class);
    target.mSecureCheckOutPayPalSubmitOrder = Utils.findRequiredViewAsType(source, R.id.secure_checkout_paypal_submit_order, "field 'mSecureCheckOutPayPalSubmitOrder'", ImageView.class);
    // The LinearLayout container is the click source here, not the image view bound just before
    // it, so onViewClicked receives the layout.
    view = Utils.findRequiredView(source, R.id.submitPayPalLayout, "field 'mSubmitPayPalLayout' and method 'onViewClicked'");
    target.mSubmitPayPalLayout = Utils.castView(view, R.id.submitPayPalLayout, "field 'mSubmitPayPalLayout'", LinearLayout.class);
    viewSubmitPayPalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSecureCheckOutGooglePaySubmitOrder = Utils.findRequiredViewAsType(source, R.id.secure_checkout_googlepay_submit_order, "field 'mSecureCheckOutGooglePaySubmitOrder'", ImageView.class);
    target.mSubmitGooglePaylLayout = Utils.findRequiredViewAsType(source, R.id.submitGooglePaylLayout, "field 'mSubmitGooglePaylLayout'", LinearLayout.class);
    // Bound as CheckoutButton from the imported checkout package; the layout element must be that
    // class or a subclass, or the cast throws.
    target.mSecureCheckOutVisaSubmitOrder = Utils.findRequiredViewAsType(source, R.id.secureCheckOutVisaSubmitOrder, "field 'mSecureCheckOutVisaSubmitOrder'", CheckoutButton.class);
    target.mTxtViewSecure = Utils.findRequiredViewAsType(source, R.id.txtViewSecure, "field 'mTxtViewSecure'", TextView.class);
    target.mSubmitVisaLayout = Utils.findRequiredViewAsType(source, R.id.submitVisaLayout, "field 'mSubmitVisaLayout'", RelativeLayout.class);
    // The disclaimer text has no listener. The terms and privacy views bound next are separate
    // clickable TextViews.
    target.mDesclaimerTV = Utils.findRequiredViewAsType(source, R.id.desclaimerTV, "field 'mDesclaimerTV'", TextView.class);
    // The terms-of-use and privacy-policy texts each get their own listener and view* field, and
    // they share the handler with every other clickable view.
    view = Utils.findRequiredView(source, R.id.terms_of_use, "field 'mTermsOfUse' and method 'onViewClicked'");
    target.mTermsOfUse = Utils.castView(view, R.id.terms_of_use, "field 'mTermsOfUse'", TextView.class);
    viewTermsOfUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'mPrivacyPolicy' and method 'onViewClicked'");
    target.mPrivacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'mPrivacyPolicy'", TextView.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A WebView must exist under invisible_web_view. unbind() only sets this field to null and
    // makes no call on the WebView itself.
    target.mInvivibleWebView = Utils.findRequiredViewAsType(source, R.id.invisible_web_view, "field 'mInvivibleWebView'", WebView.class);
    target.mSecureChkChildItemText1 = Utils.findRequiredViewAsType(source, R.id.secure_chk_child_item_text1, "field 'mSecureChkChildItemText1'", TextView.class);
    target.mSecureChkChildImage = Utils.findRequiredViewAsType(source, R.id.secure_chk_child_image, "field 'mSecureChkChildImage'", ImageView.class);
    target.mSecureChkChildCenterText1 = Utils.findRequiredViewAsType(source, R.id.secure_chk_child_center_text1, "field 'mSecureChkChildCenterText1'", TextView.class);
    target.mSecureChkChildCenterText2 = Utils.findRequiredViewAsType(source, R.id.secure_chk_child_center_text2, "field 'mSecureChkChildCenterText2'", TextView.class);
    // The passport cross ImageView forwards its clicks. The membership type, amount and layout
    // bound after it are display-only.
    view = Utils.findRequiredView(source, R.id.passport_cross, "field 'mPassportCross' and method 'onViewClicked'");
    target.mPassportCross = Utils.castView(view, R.id.passport_cross, "field 'mPassportCross'", ImageView.class);
    viewPassportCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPassportMembershipType = Utils.findRequiredViewAsType(source, R.id.passport_membership_type, "field 'mPassportMembershipType'", TextView.class);
    target.mPassportMembershipAmount = Utils.findRequiredViewAsType(source, R.id.passport_membership_amount, "field 'mPassportMembershipAmount'", TextView.class);
    target.mSecureChkChildRightText1 = Utils.findRequiredViewAsType(source, R.id.secure_chk_child_right_text1, "field 'mSecureChkChildRightText1'", TextView.class);
    target.mSecureChkChildRightLayout = Utils.findRequiredViewAsType(source, R.id.secure_chk_child_right_layout, "field 'mSecureChkChildRightLayout'", LinearLayout.class);
    target.mPassportMembershipLayout = Utils.findRequiredViewAsType(source, R.id.passport_membership_layout, "field 'mPassportMembershipLayout'", RelativeLayout.class);
    target.mAddGiftMsg_txtMessageAll = Utils.findRequiredViewAsType(source, R.id.AddGiftMsg_txtMessageAll, "field 'mAddGiftMsg_txtMessageAll'", TextView.class);
    // The product-not-available text and the billing zip progress bar are display-only bindings.
    target.mTxtProductNotAvailable = Utils.findRequiredViewAsType(source, R.id.text_product_not_avaiable, "field 'mTxtProductNotAvailable'", TextView.class);
    target.mZipProgressBarBilling = Utils.findRequiredViewAsType(source, R.id.zip_progressBarBilling, "field 'mZipProgressBarBilling'", ProgressBar.class);
    // The card-number reset ImageView is wired to the handler.
    view = Utils.findRequiredView(source, R.id.reset_cardno, "field 'mResetCardNo' and method 'onViewClicked'");
    target.mResetCardNo = Utils.castView(view, R.id.reset_cardno, "field 'mResetCardNo'", ImageView.class);
    viewResetCardNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextPaymentOffer = Utils.findRequiredViewAsType(source, R.id.text_payment_offer, "field 'mTextPaymentOffer'", TextView.class);
    target.mLinearBillingLayout = Utils.findRequiredViewAsType(source, R.id.billing_layout, "field 'mLinearBillingLayout'", LinearLayout.class);
    // pg_image_loader is a third, independent ProgressBar field.
    target.mPgImageLoader = Utils.findRequiredViewAsType(source, R.id.pg_image_loader, "field 'mPgImageLoader'", ProgressBar.class);
    // The address-type spinner has no listener; the text view bound next, at
    // addShipping_SpinnerTextAddress, is the clickable one.
    target.mCustomeSpinnerAddress = Utils.findRequiredViewAsType(source, R.id.addShipping_SpinnerAddressType, "field 'mCustomeSpinnerAddress'", CustomeSpinner.class);
    view = Utils.findRequiredView(source, R.id.addShipping_SpinnerTextAddress, "field 'mTextAdresss' and method 'onViewClicked'");
    target.mTextAdresss = Utils.castView(view, R.id.addShipping_SpinnerTextAddress, "field 'mTextAdresss'", TextView.class);
    viewTextAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // New-city inputs for shipping and billing are separate EditText fields bound one after the
    // other.
    target.mEdtNewCity = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_edtNewCity, "field 'mEdtNewCity'", EditText.class);
    target.mEdtBillingNewCity = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_edtNewCity, "field 'mEdtBillingNewCity'", EditText.class);
    target.mProductDetails = Utils.findRequiredViewAsType(source, R.id.product_details, "field 'mProductDetails'", RelativeLayout.class);
    // The billing country spinner and its container have no listener; the billing country EditText
    // bound next is clickable.
    target.mBillingAddressSpinnerCountry = Utils.findRequiredViewAsType(source, R.id.BillingAddress_SpinnerCountry, "field 'mBillingAddressSpinnerCountry'", CustomeSpinner.class);
    target.mAddBillingAddressCountry = Utils.findRequiredViewAsType(source, R.id.addBillingAddress_country, "field 'mAddBillingAddressCountry'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addBillingAddress_TxtCountry, "field 'mEditTextBillingCountry' and method 'onViewClicked'");
    target.mEditTextBillingCountry = Utils.castView(view, R.id.addBillingAddress_TxtCountry, "field 'mEditTextBillingCountry'", EditText.class);
    viewBillingCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view_giftcard and secure_chk_child_item_text are stored as bare Views with no cast.
    target.mViewGiftcard = Utils.findRequiredView(source, R.id.view_giftcard, "field 'mViewGiftcard'");
    target.mSecureChkChildItemText = Utils.findRequiredView(source, R.id.secure_chk_child_item_text, "field 'mSecureChkChildItemText'");
    // The terms-and-conditions text is wired to the handler through viewTermConditions.
    view = Utils.findRequiredView(source, R.id.textViewTermConditionsId, "field 'mTextViewTermConditionsId' and method 'onViewClicked'");
    target.mTextViewTermConditionsId = Utils.castView(view, R.id.textViewTermConditionsId, "field 'mTextViewTermConditionsId'", TextView.class);
    viewTermConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shipping and billing module containers and the shipping country container are plain
    // LinearLayout bindings.
    target.mShippingAddressModule = Utils.findRequiredViewAsType(source, R.id.shipping_address_module, "field 'mShippingAddressModule'", LinearLayout.class);
    target.mBillingAddressModule = Utils.findRequiredViewAsType(source, R.id.billing_address_module, "field 'mBillingAddressModule'", LinearLayout.class);
    target.mAddShippingLnrAddressCountry = Utils.findRequiredViewAsType(source, R.id.addShippingAddress_country, "field 'mAddShippingLnrAddressCountry'", LinearLayout.class);
    // The shipping country EditText is clickable, matching the billing country input.
    view = Utils.findRequiredView(source, R.id.addShippingAddress_TxtCountry, "field 'mEdtcountry' and method 'onViewClicked'");
    target.mEdtcountry = Utils.castView(view, R.id.addShippingAddress_TxtCountry, "field 'mEdtcountry'", EditText.class);
    viewShippingCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The zip/state rows for both forms are plain LinearLayout bindings.
    target.mAddShippingLnrZipState = Utils.findRequiredViewAsType(source, R.id.addShippingLnr_zipState, "field 'mAddShippingLnrZipState'", LinearLayout.class);
    target.mAddBillingLnrZipState = Utils.findRequiredViewAsType(source, R.id.addBillingLnr_zipState, "field 'mAddBillingLnrZipState'", LinearLayout.class);
    // The final binding. If every lookup above succeeded, the activity has all of its view fields
    // set and each listened view carries its forwarder.
    target.llPaymentFooter = Utils.findRequiredViewAsType(source, R.id.llPaymentFooter, "field 'llPaymentFooter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared while the activity's fields are still
    // reachable for clearing.
    NewSecureCheckoutActivity target = this.target;
    // A second call finds target already null and throws. The check runs before anything is
    // changed, so a repeat call leaves state untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call is rejected by the check above, even if one of
    // the steps below were to throw.
    this.target = null;

    // Sets each activity field to null so the activity no longer refers to the view tree. Activity
    // code that reads these fields after unbind() gets null.
    target.mImgPoweredGoogle = null;
    target.mBillingImgPoweredGoogle = null;
    target.mLeftDrawableShipping = null;
    target.mTabShipping = null;
    target.mLeftDrawablePayment = null;
    target.mTabPayment = null;
    target.mTabShippingSelector = null;
    target.mTabPaymentSelector = null;
    target.mTextTabShpiping = null;
    target.mTextTabPayment = null;
    target.mLayoutCheckoutShipping = null;
    target.mLayoutCheckoutPayment = null;
    target.mProductImage = null;
    target.mProductTitle = null;
    target.mProductPriceRed = null;
    target.mProductPrice = null;
    target.mProductRemoveCross = null;
    target.mCheckoutShippingAddonLayout = null;
    target.mShippingManageAddress = null;
    target.mEditTextName = null;
    target.mEditTextLastName = null;
    target.mTextViewProductdetailLocation = null;
    target.mCustomeSpinnerLocation = null;
    target.mEditTextDeceasedName = null;
    target.mEditTextFuneralHome = null;
    target.mAddShippingAddressEdtAddress1 = null;
    target.mRecyclerViewSearchLoc = null;
    target.mBillingRecyclerViewSearchLoc = null;
    target.mScrollViewRecycler = null;
    target.mEditTextAddress2 = null;
    target.mEditTextZipcode = null;
    target.mProgressBar = null;
    target.mRlZipcode = null;
    target.mCustomeSpinnerState = null;
    target.mEditTextState = null;
    target.mEditTextCityForInternational = null;
    target.mCustomeSpinnerCity = null;
    target.mEditTextCity = null;
    target.mTextViewTvTapToChange = null;
    target.mAddShippingAddressCityStateLayout = null;
    target.mEditTextPhone = null;
    target.mLlHelpMessageOnly = null;
    target.mNeededfordelivery = null;
    target.mImg3 = null;
    target.mCbUseAsBillingAddress = null;
    target.mTxtGiftMessage = null;
    target.mSuggestionText = null;
    target.mTxtMessageLength = null;
    target.mAddGiftMsgEdtMessage = null;
    target.mLinearGiftMessage = null;
    target.mCbUseThisGiftMessage = null;
    target.mShppingContinue = null;
    target.mScrollView = null;
    target.mLayoutAddressFrom = null;
    target.mLayoutSelectedAddress = null;
    target.mTextSelectedAddressName = null;
    target.mTextSelectedAddress = null;
    target.mRadioPaypal = null;
    target.mRadioChasePay = null;
    target.mCheckoutPaymentType = null;
    target.mRadioGooglePay = null;
    target.mRadioCreditDebitCard = null;
    target.mRadioGroup = null;
    target.mAddPaymentCardName = null;
    target.mAddPaymentCardNumber = null;
    target.mEditCardMonth = null;
    target.mSpinnerPaymentCardMonth = null;
    target.mImageArrowMonth = null;
    target.mRelMonthLayout = null;
    target.mEditCardYear = null;
    target.mSpinnerPaymentCardYear = null;
    target.mImageArrowState1 = null;
    target.mRelYearLayout = null;
    target.mEditPaymentTxtCvv = null;
    target.mCardCvvError = null;
    target.mLinPaymentAddCard = null;
    target.mTextCardTitle = null;
    target.mTextCardDetail = null;
    target.mCardExpiryTitle = null;
    target.mCardExpiryDate = null;
    target.mCvvText = null;
    target.mInfoImg = null;
    target.mRelSelectedPaymentDetail = null;
    target.mTextChangeCard = null;
    target.mTextVisaCheckout = null;
    target.mRadioVisaCheckout = null;
    target.mRadioAmex = null;
    target.mRadioGroupVisa = null;
    target.mCbUseAsShippingAddress = null;
    target.mCheckoutRelBilling = null;
    target.mAddBillingAddressEdtName = null;
    target.mAddBillingAddressEdtLName = null;
    target.mBillingProductdetailLocation = null;
    target.mBillingProductdetailSpinnerlocationType = null;
    target.mAddBillingFuneralhomeDeceasedname = null;
    target.mAddBillingFuneralhomename = null;
    target.mAddBillingAddressEdtAddress1 = null;
    target.mBillingScrollView = null;
    target.mAddBillingAddressEdtAddress2 = null;
    target.mAddBillingAddressEdtZipCode = null;
    target.mAddBillingAddress_edtEmail = null;
    target.mRlBillingZipcode = null;
    target.mBillingAddressSpinnerState = null;
    target.mAddBillingAddressTxtState = null;
    target.mAddBillingAddressCityForInternational = null;
    target.mBillingAddressSpinnerCity = null;
    target.mAddBillingAddressEdtCity = null;
    target.mBillingTvTaptochange = null;
    target.mAddBillingAddressCityStateLayout = null;
    target.mAddBillingAddressEdtPhoneno = null;
    target.mLinearGuestBillingAddress = null;
    target.mTxtBillingName = null;
    target.mTxtBillingAddress = null;
    target.mTxtBillingZipCity = null;
    target.mTxtBillingPhone = null;
    target.mTxtBillingEmail = null;
    target.mTextAddressChange = null;
    target.mLinearLoggedInAddress = null;
    target.mCheckoutPaymentOrderStatus = null;
    target.mCbSmsOffer = null;
    target.mCbPromotionSpecialOffer = null;
    target.mPromocodeHeader = null;
    target.mEditPromoCodeNo = null;
    target.mTxtPromoCodeNoError = null;
    target.mEditPromoCodePin = null;
    target.mTxtPromoCodePinError = null;
    target.mTextPromocodeApply = null;
    target.mLinearPromocodeLayout = null;
    target.mSecureChkoutPromoCodeTick = null;
    target.mPromocodeApplied = null;
    target.mResetPromocode = null;
    target.mRelCheckoutPromoCode = null;
    target.mGiftVoucherHeader = null;
    target.mEditGiftCardPin = null;
    target.mTxtGiftCardNoError = null;
    target.mTxtGiftCardPinError = null;
    target.mTextGiftcardApply = null;
    target.mLinearGiftVoucherLayout = null;
    target.mSecureChkoutGiftCardTick = null;
    target.mResetGiftcard = null;
    target.mGiftcardApplied = null;
    target.mRelCheckoutGiftCode = null;
    target.mRecyclerProduct = null;
    target.mCheckoutPaymentOrderSummary = null;
    target.mSecureCheckOutTextYourSaving = null;
    target.mSecureCheckOutTextMerchandise = null;
    target.mSecureCheckOutTextMerchandisePrice = null;
    target.mSecureCheckOutTextServiceCharge = null;
    target.mServiceChagreInfo = null;
    target.mSecureCheckOutTextServiceChargePrice = null;
    target.mSecureCheckOutTextShippingCharge = null;
    target.mShippingChagreInfo = null;
    target.mSecureCheckOutTextShippingChargePrice = null;
    target.mSecureCheckOutTextDiscount = null;
    target.mSecureCheckOutTextDiscountPrice = null;
    target.mSecureCheckOutTextTax = null;
    target.mSecureCheckOutTextMerchandisePriceStrike = null;
    target.mSecureCheckOutTextServicePriceStrike = null;
    target.mSecureCheckOutTextShippingPriceStrike = null;
    target.mSecureCheckOutTextTaxPrice = null;
    target.mTextAppliedPromocode = null;
    target.mEditGiftCardCode = null;
    target.mTextAppliedGiftcard = null;
    target.mCbPassportMembership = null;
    target.mIvInfo = null;
    target.mCheckboxLayout = null;
    target.mIv = null;
    target.mPassportTv1 = null;
    target.mSuccessfullAddPassportLayout = null;
    target.mFreeShippingTextview = null;
    target.mExclusivePerks = null;
    target.mTextViewBottomId = null;
    target.mRlFreeShiping = null;
    target.mCheckPassportLayout = null;
    target.mSecureCheckOutTextGiftCard = null;
    target.mSecureCheckOutTextGiftCardPrice = null;
    target.mPassportLl = null;
    target.mSecureCheckOutTextOrderTotal = null;
    target.mSecureCheckOutTextOrderTotalPrice = null;
    target.mOrderTotalLl = null;
    target.mOrderSummaryLl = null;
    target.mSecureCheckOutButtonSubmitOrder1 = null;
    target.mWalletButtonHolder = null;
    target.mSecureCheckOutButtonSubmitOrder = null;
    target.mSubmitLayout = null;
    target.mTxtChangeAddress = null;
    target.mViewPromocode = null;
    target.mButtonHolder = null;
    target.mSecureCheckOutMasterPassButtonSubmitOrder = null;
    target.mSubmitMasterPassLayout = null;
    target.mSecureCheckOutPayPalSubmitOrder = null;
    target.mSubmitPayPalLayout = null;
    target.mSecureCheckOutGooglePaySubmitOrder = null;
    target.mSubmitGooglePaylLayout = null;
    target.mSecureCheckOutVisaSubmitOrder = null;
    target.mTxtViewSecure = null;
    target.mSubmitVisaLayout = null;
    target.mDesclaimerTV = null;
    target.mTermsOfUse = null;
    target.mPrivacyPolicy = null;
    target.mInvivibleWebView = null;
    target.mSecureChkChildItemText1 = null;
    target.mSecureChkChildImage = null;
    target.mSecureChkChildCenterText1 = null;
    target.mSecureChkChildCenterText2 = null;
    target.mPassportCross = null;
    target.mPassportMembershipType = null;
    target.mPassportMembershipAmount = null;
    target.mSecureChkChildRightText1 = null;
    target.mSecureChkChildRightLayout = null;
    target.mPassportMembershipLayout = null;
    target.mAddGiftMsg_txtMessageAll = null;
    target.mTxtProductNotAvailable = null;
    target.mZipProgressBarBilling = null;
    target.mResetCardNo = null;
    target.mTextPaymentOffer = null;
    target.mLinearBillingLayout = null;
    target.mPgImageLoader = null;
    target.mCustomeSpinnerAddress = null;
    target.mTextAdresss = null;
    target.mEdtNewCity = null;
    target.mEdtBillingNewCity = null;
    target.mProductDetails = null;
    target.mBillingAddressSpinnerCountry = null;
    target.mAddBillingAddressCountry = null;
    target.mEditTextBillingCountry = null;
    target.mViewGiftcard = null;
    target.mSecureChkChildItemText = null;
    target.mTextViewTermConditionsId = null;
    target.mShippingAddressModule = null;
    target.mBillingAddressModule = null;
    target.mAddShippingLnrAddressCountry = null;
    target.mEdtcountry = null;
    target.mAddShippingLnrZipState = null;
    target.mAddBillingLnrZipState = null;
    // llPaymentFooter is the last field both bound and cleared. Each binding added to the
    // constructor needs a matching null assignment in this list.
    target.llPaymentFooter = null;

    // Listener removal runs after the fields are cleared and uses the binder's own view*
    // references, because the activity fields are already null here. These references are
    // non-null: a constructor that failed partway threw before any caller could hold this binder.
    viewTabShipping.setOnClickListener(null);
    // Dropping the reference after removing the listener stops the binder from holding the view
    // alive.
    viewTabShipping = null;
    viewTabPayment.setOnClickListener(null);
    viewTabPayment = null;
    viewShippingManageAddress.setOnClickListener(null);
    viewShippingManageAddress = null;
    viewProductdetailLocation.setOnClickListener(null);
    viewProductdetailLocation = null;
    viewCbUseAsBillingAddress.setOnClickListener(null);
    viewCbUseAsBillingAddress = null;
    viewSuggestionText.setOnClickListener(null);
    viewSuggestionText = null;
    viewCbUseThisGiftMessage.setOnClickListener(null);
    viewCbUseThisGiftMessage = null;
    viewShppingContinue.setOnClickListener(null);
    viewShppingContinue = null;
    viewEditCardMonth.setOnClickListener(null);
    viewEditCardMonth = null;
    viewEditCardYear.setOnClickListener(null);
    viewEditCardYear = null;
    viewTextVisaCheckout.setOnClickListener(null);
    viewTextVisaCheckout = null;
    viewCbUseAsShippingAddress.setOnClickListener(null);
    viewCbUseAsShippingAddress = null;
    viewBillingProductdetailLocation.setOnClickListener(null);
    viewBillingProductdetailLocation = null;
    viewPromocodeHeader.setOnClickListener(null);
    viewPromocodeHeader = null;
    viewTextPromocodeApply.setOnClickListener(null);
    viewTextPromocodeApply = null;
    viewGiftVoucherHeader.setOnClickListener(null);
    viewGiftVoucherHeader = null;
    viewTextGiftcardApply.setOnClickListener(null);
    viewTextGiftcardApply = null;
    viewResetGiftcard.setOnClickListener(null);
    viewResetGiftcard = null;
    viewServiceChagreInfo.setOnClickListener(null);
    viewServiceChagreInfo = null;
    viewShippingChagreInfo.setOnClickListener(null);
    viewShippingChagreInfo = null;
    viewIvInfo.setOnClickListener(null);
    viewIvInfo = null;
    viewCheckboxLayout.setOnClickListener(null);
    viewCheckboxLayout = null;
    // Detaches the listener from the secureCheckOutButtonSubmitOrder button, matching the
    // constructor's assignment of viewSubmitOrder.
    viewSubmitOrder.setOnClickListener(null);
    viewSubmitOrder = null;
    viewTxtChangeAddress.setOnClickListener(null);
    viewTxtChangeAddress = null;
    viewSubmitPayPalLayout.setOnClickListener(null);
    viewSubmitPayPalLayout = null;
    viewTermsOfUse.setOnClickListener(null);
    viewTermsOfUse = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewPassportCross.setOnClickListener(null);
    viewPassportCross = null;
    viewResetCardNo.setOnClickListener(null);
    viewResetCardNo = null;
    viewTextAddress.setOnClickListener(null);
    viewTextAddress = null;
    viewBillingCountry.setOnClickListener(null);
    viewBillingCountry = null;
    viewTermConditions.setOnClickListener(null);
    viewTermConditions = null;
    viewShippingCountry.setOnClickListener(null);
    // The shipping country input is released last. A new clickable binding needs its own view*
    // field, an assignment in the constructor and a remove-and-null pair here.
    viewShippingCountry = null;
  }
}
