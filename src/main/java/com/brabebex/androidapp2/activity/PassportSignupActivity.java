/*
 * Shows the passport membership plans from the local database in a list whose footer holds a
 * benefits title, a terms page in a WebView and a Next button, then routes the user onward from
 * the plan name and type read from AppPreference. onCreate settles the enroll flag, builds the
 * list and footer, wires the footer views and only then reads the product model and source from
 * the intent. In enroll mode Next leads to login, the cart or secure checkout. Otherwise onClick
 * either declines the plan or returns the add-ons extra to the caller as RESULT_OK. Handing off to
 * login also tracks the plan at selectedPlanIndex.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core2.AppLog;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.PassportProductDao;
import app.db.dao.ProductCheckoutDao;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.PassportMembershipAdapter;
import com.brabebex.androidapp2.dialog.TermsAndPrivacyDialog;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PassportSignupActivity extends AppCompatActivity implements View.OnClickListener {

	private ViewGroup footerView;
	private Button nextButton;
	private TextView benefitsTitle;
	private String errorMessage;
	private ListView planList;
	private WebView termsWebView;
	private PassportProductDao passportPlans;
	/**
	 * HTML for the passport word with a small superscript SM; showBenefits builds the benefits
	 * title from it.
	 */
	private String passportLabelHtml = "passport<sup><small>SM</small></sup>";
	private boolean planSelected = false;
	/**
	 * Stays -1 until setSelectedPlanIndex is called; -1 means no plan is chosen and makes
	 * validatePlan fail.
	 */
	private int selectedPlanIndex = -1;
	private ProductCheckoutModel productModel;
	/**
	 * Terms markup rendered in the footer WebView; its link points at the terms page under
	 * ApiConfig.baseUrl, but shouldOverrideUrlLoading opens a dialog instead of navigating there.
	 */
	private String termsHtml = "<body ><font color=\"#555555\">*Membership starts immediately with today's purchase, membership fee refundable within 30 days. "
			+ "Automatic one year renewal for $19.99 as an added convenience, cancellable at any time. Orders must be placed two or more business days "
			+ "ahead of delivery date. Offer subject to delivery rules. Florist Fulfilled items are generally available for delivery 7 days a week. "
			+ "Direct Ship products can only be sent within the continental United States. Click here for complete  <u><a href=\"" + app.core2.ApiConfig.baseUrl + "passport-terms-and-conditions?flws_rd=1\" "
			+ "onClick=\"BtnLogin.performClick()\"> Terms and Conditions </a></u>.</font></body>";
	/**
	 * Filled from the intent in loadIntentData and passed on to login under collectionIdKey.
	 */
	private String passportSource = "";
	private String categoryName = "";
	private LoginFlowHelper loginFlowHelper;
	/**
	 * Chooses which Next handler bindNextButton installs, so onCreate must settle it before
	 * initViews runs.
	 */
	private boolean fromEnroll = false;

	private void showBenefits() {
		Spannable benefitsString = new SpannableString(Html.fromHtml("Celebrations "
				+ passportLabelHtml + ": MEMBERSHIP BENEFITS"));
		// Html.fromHtml renders the label as "Celebrations passportSM: MEMBERSHIP BENEFITS"; index
		// 12 is the space after "Celebrations" and 23 is just past "SM", so the colour covers "
		// passportSM".
		benefitsString.setSpan(new ForegroundColorSpan(Color.parseColor("#02C9CB")), 12, 23,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		benefitsTitle.setText(benefitsString);
		termsWebView.loadDataWithBaseURL("", termsHtml, "text/html", "utf-8", "");
		// Bound here because the button exists only once initViews has found it in the footer.
		bindNextButton();
	}

	/**
	 * Enroll-mode handler. A product name containing "no thanks" just closes the screen. Any other
	 * plan marks the passport as in the cart, then goes to login when key_is_login is not "1".
	 * Otherwise it goes to MyCartActivity if the checkout table reports a push type above zero,
	 * else to NewSecureCheckoutActivity.
	 */
	private void bindSignupClick() {
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String plan = AppPreference.getInstance().getPassportProductName().toLowerCase()
						.trim();
				if (!plan.contains("no thanks")) {
					if (!AppPreference.getInstance().getStringPref("key_is_login")
							.equalsIgnoreCase("1")) {
						AppPreference.getInstance().setIaPassportInCart(true);
						openLogin(false, true);
						finish();
					} else {
						AppPreference.getInstance().setIaPassportInCart(true);
						ProductCheckoutDao checkoutProductsDao = new ProductCheckoutDao(
								BerriesDatabaseHelper.getDatabase());
						if (checkoutProductsDao.getPushType() > 0) {
							Intent intent = new Intent(PassportSignupActivity.this,
									MyCartActivity.class);
							startActivity(intent);
							finish();
						} else {
							Intent intent = new Intent(PassportSignupActivity.this,
									NewSecureCheckoutActivity.class);
							startActivity(intent);
							finish();
						}

					}
				} else {
					finish();
				}
			}

		});

	}

	private void loadIntentData() {
		// Missing extras or a null model throw inside the try and are only printed; fields
		// assigned before the failing step keep their values and the rest keep their defaults.
		try {
			productModel = (ProductCheckoutModel) getIntent().getExtras().getParcelable(
					AppConstants.dataKey);
			passportSource = getIntent().getExtras().getString(AppConstants.collectionIdKey);
			categoryName = !StringUtils2.isEmpty(productModel.getCatagoryName()) ? productModel
					.getCatagoryName() : "";

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		// These views live in the list footer, so setupPlanList must have inflated footerView
		// first.
		benefitsTitle = (TextView) footerView.findViewById(R.id.membershipBenefits);
		nextButton = (Button) footerView.findViewById(R.id.btnNext);
		termsWebView = (WebView) footerView.findViewById(R.id.membershipTerms);
		final WebSettings webSettings = termsWebView.getSettings();
		webSettings.setDefaultFontSize(12);
		// JavaScript is enabled and an object is exposed under "BtnLogin", the name the link's
		// onClick attribute in termsHtml refers to.
		webSettings.setJavaScriptEnabled(true);
		termsWebView.addJavascriptInterface(new Object() {
		}, "BtnLogin");
		termsWebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onLoadResource(WebView view, String url) {
			}
			
			@Override
			public void onPageFinished(WebView view, final String url) {
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// Every navigation from the terms markup, including the Terms and Conditions link,
				// opens TermsAndPrivacyDialog; returning true keeps the WebView on the inline
				// markup.
				new TermsAndPrivacyDialog(PassportSignupActivity.this, "Terms and Conditions")
						.show();	
				return true;
			}
		});

		showBenefits();

	}

	private boolean validatePlan() {
		// Stores the error text that onClick shows when no plan index is set; planSelected mirrors
		// the returned result.
		if (getSelectedPlanIndex() == -1) {
			errorMessage = getString(R.string.passportErrMsg);
			planSelected = false;
		} else {
			planSelected = true;
		}
		return planSelected;
	}

	/**
	 * Tracks the chosen plan, then starts LoginRegisterActivity with the product model, passport
	 * source and extras marking the passport flow; the guest option is added only when
	 * isShowContinueAsguest is true.
	 */
	private void openLogin(final boolean isShowContinueAsguest, final boolean isPassportPresent) {
		trackSelectedPlan();
		final Intent i = new Intent(PassportSignupActivity.this, LoginRegisterActivity.class);
		final Bundle b = new Bundle();
		b.putParcelable("Model", productModel);
		b.putString(AppConstants.collectionIdKey, passportSource);
		if (isShowContinueAsguest) {
			i.putExtra(AppConstants.showGuestOptionKey, true);
		}
		i.putExtra("isFromEnroll", fromEnroll);
		i.putExtra("from", "passport");
		i.putExtra("isPassportPresent", isPassportPresent);
		i.putExtras(b);
		startActivity(i);
	}

	private void trackSelectedPlan() {
		try {
			// loadAll is read once for the description and again for the price. An index of -1 or
			// past the end throws and is only logged, so no event is sent. Example: a price of
			// 19.99 and description Gold send "$19.99 - Gold".
			String name = passportPlans.loadAll().get(selectedPlanIndex).getProductDescription();
			AppServices.getInstance(PassportSignupActivity.this).getAppTracker()
					.trackEvent("$" + passportPlans.loadAll().get(selectedPlanIndex).getProductPrice() + " - " + name);
		} catch (Exception e) {
			AppLog.logException(e);
		}
	}

	/**
	 * @param willFinishActivity
	 */
	private void returnPlansResult(final boolean willFinishActivity) {
		// Hands the add-ons list received in the intent back to the caller unchanged as RESULT_OK;
		// with willFinishActivity false the caller decides when to finish.
		final ArrayList passportPlansList = (ArrayList) getIntent()
				.getSerializableExtra(AppConstants.addonsKey);
		
		final Intent i = new Intent();
		i.putExtra(AppConstants.addonsKey, passportPlansList);
		setResult(RESULT_OK, i);		
		if (willFinishActivity) {
			finish();
		}
	}

	private void setDialogWidth() {
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		// Takes 95% of the screen width at full height; for example 1080 px wide gives 1026.
		int screenWidth = (int) (displaymetrics.widthPixels * 0.95);
		getWindow().setLayout(screenWidth, WindowManager.LayoutParams.MATCH_PARENT);
	}

	private void setupPlanList() {
		// The adapter gets its rows from loadAll, and trackSelectedPlan later reads the same DAO
		// by index, so positions must line up.
		passportPlans = new PassportProductDao(BerriesDatabaseHelper.getDatabase());

		PassportMembershipAdapter adapter = new PassportMembershipAdapter(this,
				passportPlans.loadAll());
		footerView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_passport_footer,
				planList, false);

		// Added as a non-selectable footer so the benefits, terms and Next button scroll below the
		// plans.
		planList.addFooterView(footerView, null, false);
		planList.setAdapter(adapter);
	}

	private void bindNextButton() {
		// Enroll mode uses the routing in bindSignupClick; otherwise this activity's onClick
		// handles Next.
		if (fromEnroll) {
			bindSignupClick();
		} else {
			nextButton.setOnClickListener(this);
		}
	}

	public int getSelectedPlanIndex() {
		return selectedPlanIndex;
	}

	public void setSelectedPlanIndex(int selectedPlanIndex) {
		this.selectedPlanIndex = selectedPlanIndex;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logDebugWithTag(">>>>>>>>>>>>>>>>>", requestCode + " fff" + resultCode);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the checkout fields held by LoginFlowHelper after the default back handling has
		// run.
		loginFlowHelper.clearCheckoutFields();
	}

	@Override
	public void onClick(View v) {
		// An empty passport type means no plan was picked, so only a toast is shown.
		if (AppPreference.getInstance().getPassportType().trim().length() == 0) {
			ToastUtils.showToast(PassportSignupActivity.this,
					getString(R.string.Please_select_a_Passport_Membership_Plan));
		} else if (AppPreference.getInstance().getPassportProductName().toLowerCase().trim()
				.contains("no thanks")) {
			// Declining clears the checkout fields. A logged-out user is sent to login with the
			// guest option; a logged-in user sets AddGiftMessageActivity.reloadOnResume.
			loginFlowHelper.clearCheckoutFields();
			if (!AppPreference.getInstance().getStringPref("key_is_login")
					.equalsIgnoreCase("1")) {
				openLogin(true, false);
			} else {
				AddGiftMessageActivity.reloadOnResume = true;

			}
			final Timer timer = new Timer();

			// Runs once after 3000 ms on the timer's own thread, repeating the result hand-off if
			// the reload flag is still set, then cancels its timer.
			final TimerTask task = new TimerTask() {

				@Override
				public void run() {
					if (AddGiftMessageActivity.reloadOnResume) {
						returnPlansResult(false);
					}
					timer.cancel();
				}
			};
			timer.schedule(task, 3000);
			// The result is also set immediately, before finish; without the flag only a plain
			// RESULT_OK is returned.
			if (AddGiftMessageActivity.reloadOnResume) {
				returnPlansResult(false);
			} else {
				setResult(RESULT_OK);
			}
			finish();
		} else {
			// A chosen plan with no login goes to login and returns the add-ons result. A
			// logged-in user also needs a set selectedPlanIndex before the result is returned;
			// otherwise the error toast is shown.
			if (!AppPreference.getInstance().getStringPref("key_is_login")
					.equalsIgnoreCase("1")) {
				AppPreference.getInstance().setIaPassportInCart(true);
				openLogin(false, true);
				returnPlansResult(true);
			} else {
				if (validatePlan() && getSelectedPlanIndex() != -1) {
					AppPreference.getInstance().setIaPassportInCart(true);
					AddGiftMessageActivity.reloadOnResume = true;
					returnPlansResult(true);
				} else {
					ToastUtils.showToast(PassportSignupActivity.this, errorMessage);

				}
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passport);

		setDialogWidth();
		loginFlowHelper = AppServices.getInstance(this).getLoginFlowHelper();
		planList = (ListView) findViewById(R.id.passportPlanList);
		// A "Passport" or "fromNewsFeed" extra forces enroll mode whatever isFromEnroll says.
		if (getIntent().hasExtra("isFromEnroll")) {
			fromEnroll = getIntent().getExtras().getBoolean("isFromEnroll");
		}
		if (getIntent().hasExtra("Passport")) {
			fromEnroll = true;
		}
		if (getIntent().hasExtra("fromNewsFeed")) {
			fromEnroll = true;
		}
		// setupPlanList must come before initViews because it inflates the footer those views are
		// found in.
		setupPlanList();
		initViews();
		loadIntentData();
	}

}
