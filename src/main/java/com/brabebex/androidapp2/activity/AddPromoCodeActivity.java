/*
 * Lets the user enter a promo code and member number and apply them to the cart products passed in
 * the intent, using the PromoCodeHandler from AppServices. The activity is its own PromoCallback.
 * On success it puts the discount, description, entered texts and product list into an OK result
 * and finishes. On failure it shows the message under the code field with a red underline. The
 * fields are prefilled from the checkout promo code and member number saved in AppPreference.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.checkout.PromotionData;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class AddPromoCodeActivity extends BaseActivity implements View.OnClickListener, PromoCodeHandler.PromoCallback {
    /**
     * giftCardNumberEdit holds the promo code that validatePromoCode checks, and pinEdit holds the
     * member number.
     */
    private EditText giftCardNumberEdit, pinEdit;
    private TextView headerTitle, topBarView, hiddenView1, hiddenView2, hiddenView3, errorText;
    private ArrayList<ProductCheckoutModel> cartProducts;
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_promo_code);
    }

    /**
     * Relies on the edit texts and error view found in setupContentView. getExtras() must be
     * non-null here, since cartProducts is read from the dataKey extra without a check.
     */
    @Override
    protected void initData() {
        cartProducts = getIntent().getExtras().getParcelableArrayList(AppConstants.dataKey);
        findViewById(R.id.AddPromoCode_btnSave).setOnClickListener(this);
        // Both fields capitalise characters as they are typed.
        giftCardNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        pinEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        giftCardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the code field hides a visible error and restores the green underline,
                // which resets a failure state left by onPromoFailure.
                if (giftCardNumberEdit.getText().length() == 0) {
                    if (errorText.getVisibility() == View.VISIBLE) {
                        errorText.setVisibility(View.GONE);
                        giftCardNumberEdit.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_green));
                    }
                }

            }
        });
        // Saved values prefill the fields only when they are non-empty.
        if (AppPreference.getInstance().getCheckoutPromoCode().length() > 0) {
            giftCardNumberEdit.setText(AppPreference.getInstance().getCheckoutPromoCode());
        }
        if (AppPreference.getInstance().getCheckoutMemberNumber().length() > 0) {
            pinEdit.setText(AppPreference.getInstance().getCheckoutMemberNumber());
        }
    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        headerTitle = getBackTextView();
        backLayout = getBackLayout();
        topBarView = getTitleView();
        hiddenView1 = getRightLeftText();
        hiddenView2 = getRightMiddleText();
        hiddenView3 = getRightMostText();
        setBackArrowBackground();
        giftCardNumberEdit = (EditText) findViewById(R.id.AddPromoCode_edtGiftCardNo);
        pinEdit = (EditText) findViewById(R.id.AddPromoCode_edtPin);
        errorText = (TextView) findViewById(R.id.AddPromoCode_txtGiftCardNoError);
        setTitleText(getResources().getString(R.string.promocode));
        hiddenView1.setVisibility(View.GONE);
        hiddenView2.setVisibility(View.GONE);
        hiddenView3.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        lockDrawer();
        giftCardNumberEdit.requestFocus();
    }

    /**
     * Checks that a promo code was entered.
     *
     * @return whether the promo code field is filled in.
     */
    private boolean validatePromoCode() {
        if (StringUtils2.isEmpty(String.valueOf(giftCardNumberEdit.getText()))) {
            giftCardNumberEdit.setError(getResources().getString(R.string.alert_enter_promo_code));
            giftCardNumberEdit.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // The back layout finishes without setting a result. The save button is matched by
        // identity against the view findViewById returns.
        if (view == backLayout) {
            finish();
        } else if (view == findViewById(R.id.AddPromoCode_btnSave)) {
            if (validatePromoCode()) {
                // Offline, the save button does nothing and shows no message. When online, the
                // error is cleared right after the request starts, and onPromoFailure may show it
                // again.
                if (isNetworkReachable()) {
                    applyPromoCode(String.valueOf(giftCardNumberEdit.getText()), String.valueOf(pinEdit.getText()));
                    errorText.setVisibility(View.GONE);
                    giftCardNumberEdit.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_green));
                }
            }

        }
    }

    private void applyPromoCode(final String promoCode, final String cardMemberNumber) {
        // This activity is passed both as the context and as the callback, so the result comes
        // back to onPromoSuccess or onPromoFailure.
        AppServices.getInstance(this).getPromoCodeHandler().applyPromoCode(promoCode, cardMemberNumber, this, cartProducts, false, false, this, true);
    }

    @Override
    public void onPromoSuccess(final Object object, boolean giftCertificateApplyed) {
        // birthDay receives the total discount. For a null or non-PromotionData object, both this
        // extra and the description extra stay null.
        String birthDay = null;
        String promoDescription = null;
        if (object != null && object instanceof PromotionData) {
            birthDay = ((PromotionData) object).getTotalDiscount();
            promoDescription = ((PromotionData) object).getPromotionDescription();
        }
        Intent intent = new Intent();
        intent.putExtra(AppConstants.birthdayKey, birthDay);
        intent.putExtra(AppConstants.promoDescKey, promoDescription);
        // The result also carries the entered code, member number and unchanged cart list under
        // "list", then the apply event is logged before finishing.
        intent.putExtra(AppConstants.dataKey, String.valueOf(giftCardNumberEdit.getText()));
        intent.putExtra(AppConstants.memberNumberKey, String.valueOf(pinEdit.getText()));
        intent.putExtra("list", cartProducts);
        setResult(Activity.RESULT_OK, intent);
        onMessageReceived("promocode_apply");
        logEventWithProperty("promocode_apply", "Yes");
        logCrashMessage("Promocode applied");
        clearPromoState();
        finish();
    }

    @Override
    public void onPromoFailure(final String message, String code) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        giftCardNumberEdit.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_red));
    }

    private void clearPromoState() {

    }
}
