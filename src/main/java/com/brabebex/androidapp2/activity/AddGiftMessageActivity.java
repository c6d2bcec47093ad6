/*
 * Lets the user type a gift message and pick an occasion, then writes the result into the selected
 * product held by AppPreference and hands control to the cart navigator or back to the caller.
 * Clicks, the Enter key, the Back key, toolbar navigation and activity results all end in
 * saveMessage, clearMessage or exitGiftMessage. These share messageText and ignoreMessage, which
 * decide whether an empty message counts as a deliberate skip. The intent extras "value" and
 * "checksecure" choose where the flow goes once a message is saved or dropped.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.ActionCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.brabebex.androidapp2.utils.SpannableTextBuilder;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

/**
 * Views are looked up in setupContentView, and initData wires click and key listeners and fills
 * the editor from the intent or preferences, so both need the layout set in onCreate first.
 */
public class AddGiftMessageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Parallel lists: the spinner position picked in showOccasionSpinner indexes both, so they
	 * must stay the same length and order.
	 */
	private ArrayList<String> occasionNames = new ArrayList<String>();
	private ArrayList<String> occasionIds = new ArrayList<String>();
	private EditText messageEdit;
	private Button saveButton;
	private Button skipButton;
	private String messageText = "";;
	private String occasionId = "8";
	private String occasionName = "";
	private CustomeSpinner occasionSpinner;
	private TextView occasionText, counterText, charCountText, suggestionText;
	private StringListAdapter itemAdapter;
	private String presetOccasion = "";
	private String lastMessage = "";
	private LoginFlowHelper loginFlowHelper;
	private ArrayList<AddOnsModel> addOnsModels;
	private View occasionBaseline;
	/**
	 * True when an empty message is an accepted skip rather than an error; typing any text resets
	 * it to false.
	 */
	private boolean ignoreMessage;
	private ProductCheckoutModel productCheckout;
	private String productCode = "";
	private String categoryName = "";
	private RelativeLayout doneLayout;
	private RelativeLayout locationLayout;
	/**
	 * Last view passed to onClick, read when request code 2606 returns so the save or skip action
	 * can be repeated.
	 */
	private View clickedView;
	private String messageExtraKey = "giftMessage";
	private ImageView arrowView;

	/**
	 * Static, so every instance sees it; when true, onResume and request code 1 results return the
	 * add-ons to the cart navigator.
	 */
	public static boolean reloadOnResume = false;

	/**
	 * With an empty message and no skip flag, the screen is left through exitGiftMessage;
	 * otherwise the inherited confirmation runs, where onStart discards the message and onFinish
	 * saves it with needConfirm set.
	 */
	private void confirmGiftMessage() {

		this.messageText = this.messageEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.messageText)) {
			ToastUtils.show(this.activity, "Please enter Gift Message", true);
		}
		KeyboardUtils.hideKeyboard(this);
		if(TextUtils.isEmpty(this.messageText) && !this.ignoreMessage){
			exitGiftMessage();
			return;
		}
		confirmSaveFilledData(new ActionCallback() {

			@Override
			public void onStart() {
				exitGiftMessage();
			}

			@Override
			public void onFinish() {
				saveMessage(true);
			}
		});
	}

	/**
	 * Applies the flag only when the intent carries it; a skipped message greys the separator and
	 * keeps the keyboard hidden, and any other value recolours the separator from the occasion
	 * text.
	 */
	private void setupIgnoreState() {
		if (getIntent().hasExtra("isIgnoreMessage")) {
			this.ignoreMessage = getIntent().getBooleanExtra("isIgnoreMessage",
					false);
			if (ignoreMessage) {
				setSeparatorColor(R.color.grey_left_menu_seperator);
				messageEdit.clearFocus();
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} else {
				updateSeparatorColor();
			}
		}
	}

	/**
	 * Picks the starting text by priority: a non-empty "message" extra, then the selected
	 * product's card message, then the stored gift message. Only the first case records
	 * lastMessage and sets the counter explicitly.
	 */
	private void loadExistingMessage() {
		String cardMessage = AppPreference.getInstance().getSelectedProduct().getCardMessage();
		if (getIntent().hasExtra("message")
				&& !TextUtils.isEmpty(getIntent().getStringExtra("message"))) {
			String msg = getIntent().getStringExtra("message");
			messageEdit.setText(msg);
			messageEdit.setSelection(msg.length());
			this.lastMessage = msg;
			charCountText.setText(messageEdit.getText().toString().length() + "");
		}else if (!(StringUtils2.isEmpty(cardMessage))) {
			messageEdit.setText(cardMessage);
			messageEdit.setSelection(cardMessage.length());
		} else {
			messageEdit.setText(AppPreference.getInstance().getGiftMsg());
			messageEdit.setSelection(AppPreference.getInstance().getGiftMsg().length());

		}
	}

	/**
	 * A non-empty "name" extra is matched against the loaded occasion names.
	 */
	private void loadPresetOccasion() {
		if (getIntent().hasExtra("name")
				&& !TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
			presetOccasion = getIntent().getStringExtra("name");
			selectPresetOccasion();
		}
	}

	@Override
	protected void setupContentView() {
		this.initHeaderLayouts();
		EditText fromEdit = (EditText) this.findViewById(R.id.AddGiftMsg_edtFrom);
		this.messageEdit = (EditText) this.findViewById(R.id.AddGiftMsg_edtMessage);
		this.saveButton = (Button) this.findViewById(R.id.AddPromoCode_btnSave);
		this.skipButton = (Button) this.findViewById(R.id.AddPromoCode_btnSkip);
		this.occasionSpinner = (CustomeSpinner) this.findViewById(R.id.gift_SpinnerList);
		this.arrowView = (ImageView) findViewById(R.id.arrow);
		this.charCountText = (TextView) this.findViewById(R.id.giftCard_txtCharLength);
		this.occasionText = (TextView) this.findViewById(R.id.occasion_text);
		this.occasionBaseline = this.findViewById(R.id.occassion_baseline);
		locationLayout = findViewById(R.id.home_RelativeLocation);
		suggestionText = findViewById(R.id.suggestion_text);
		this.getBackTextView();
		
		this.applyStatusBarColor(R.color.status_bar_color);
		this.setupRefreshNavigation();
		this.lockDrawer();

		doneLayout = getBackLayout();

		counterText = getTitleView();

		TextView rightLeftText = this.getRightLeftText();
		TextView rightMiddleText = this.getRightMiddleText();
		TextView rightMostText = this.getRightMostText();

		this.setBackArrowBackground();
		setTitleText(getResources().getString(R.string.gift_msg));

		rightLeftText.setVisibility(View.GONE);
		rightMiddleText.setVisibility(View.GONE);
		rightMostText.setVisibility(View.GONE);
		messageEdit.requestFocus();
		addMessageWatcher();
	}

	/**
	 * The layout must be set before the base class runs setupContentView and initData, since they
	 * look up views in it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_gift_message);
		this.logCrashMessage("enter gift message screen");
		loginFlowHelper = AppServices.getInstance(this.activity).getLoginFlowHelper();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 returns add-ons, giftMessageRequestCode fills the editor from the
		// occasion picker, and 2606 repeats the click recorded in clickedView.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			if(reloadOnResume){
				AppServices.getInstance(this).getCartNavigator().returnAddOns(this, this.addOnsModels);
			}
		} else if(resultCode == Activity.RESULT_OK && requestCode == AppConstants.giftMessageRequestCode){
			if(data != null) {
				String msg = data.getStringExtra(messageExtraKey);
				messageEdit.setText(msg);
				messageEdit.setSelection(msg.length());
				setTitleWithCounter("Edit Message");
			}
		} else if(resultCode == Activity.RESULT_OK && requestCode == 2606){
			if(clickedView == saveButton){
				saveMessage(false);
			} else {
				clearMessage();
			}
		}
	}

	/**
	 * super is not called, so Back never simply closes the screen; it goes through the same
	 * save-or-discard logic as the toolbar.
	 */
	@Override
	public void onBackPressed() {
		confirmGiftMessage();
		try {
			KeyboardUtils.hideKeyboard(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		clickedView = view;
		// Dispatches on the identity of the clicked view; all listeners point at this activity.
		if (occasionText == view) {

			showOccasionSpinner();

		} else if (saveButton == view) {
			// Clearing ignoreMessage before saving means an empty field goes to clearMessage
			// instead of being stored as a skip.
			messageText = messageEdit.getText().toString().trim();
			KeyboardUtils.hideKeyboard(this);
			ignoreMessage = false;
			saveMessage(false);
		} else if (skipButton == view) {
			clearMessage();
		} else if (doneLayout == view) {
			confirmGiftMessage();
		} else if (locationLayout == view) {
			occasionSpinner.performClick();
		} else if(arrowView == view){
			occasionSpinner.performClick();
		} else if(suggestionText == view){
			ToastUtils.show(activity, "Please enter Gift Message", true);
			openOccasionPicker();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning false lets the EditText still handle the touch; touching the editor cancels a
		// skip and recolours the separator.
		messageEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				messageEdit.requestFocus();
				ignoreMessage = false;
				updateSeparatorColor();
				return false;
			}
		});
		if(reloadOnResume){
			AppServices.getInstance(this).getCartNavigator().returnAddOns(this, this.addOnsModels);
		}
	}

	@Override
	protected void setupListeners() {

	}

	@Override
	protected void bindViews() {
		doneLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		arrowView.setOnClickListener(this);

		this.addMessageWatcher();
		Toolbar toolbar = this.getToolbar();
		if(toolbar != null){
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					confirmGiftMessage();
				}
			});
		}
	}

	@Override
	protected void initData() {
		messageEdit.setOnClickListener(this);
		occasionText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		suggestionText.setOnClickListener(this);
		// The ignore flag is applied last, so that any afterTextChanged run caused by loading
		// text, which clears ignoreMessage for non-empty text, cannot override the value from the
		// intent.
		loadExistingMessage();
		loadPresetOccasion();
		setupIgnoreState();
		this.noOp();
		// getExtras() can be null when the screen is started without extras; the catch keeps
		// productCode at "" and lets setup continue.
		try{
			productCheckout =  AppPreference.getInstance().getSelectedProduct();
			if(productCheckout != null) {
				categoryName = !StringUtils2.isEmpty(productCheckout.getCatagoryName()) ? productCheckout.getCatagoryName() : "";
				productCode = this.getIntent().getExtras().getString(AppConstants.collectionIdKey);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		messageEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Acting on ACTION_DOWN only gives one submit per key press instead of one for the
				// press and one for the release.
				if (event.getAction() == KeyEvent.ACTION_DOWN) { //Only perform code when button is pressed, not when released

					if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
						AppLog.logDebug("KeyCode == " + keyCode);
						submitFromKeyboard();
						// Consuming Enter and DPAD_CENTER stops a newline from being inserted; any
						// other key returns false and is typed normally.
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
						AppLog.logDebug("KeyCode == " + keyCode);
						submitFromKeyboard();
						return true;
					}
				}
				return false;
			}
		});

	}

	/**
	 * Unlike the save button, this keeps the current ignoreMessage value.
	 */
	private void submitFromKeyboard(){
		messageText = messageEdit.getText().toString().trim();
		saveMessage(false);
	}

	private void proceedToNextScreen() {
		AppServices.getInstance(this).getCartNavigator().handleLoggedInCart(this,
				AppServices.getInstance(this.activity).getLoginFlowHelper(), productCheckout, productCode, -1, addOnsModels);
	}

	/**
	 * Without confirmation the cart flow continues; with confirmation the screen only closes.
	 */
	private void returnToCaller(boolean needConfirm, String value){

		if (!needConfirm) {
			proceedToNextScreen();
		} else {
			finish();
		}
	}

	/**
	 * Sends occasion, text, name and skip flag back with the caller's POSITION_KEY extra.
	 */
	private void submitGiftMessage(){

		AppServices.getInstance(this).getCartNavigator().returnErrorResult(this, occasionId, messageText, occasionName, ignoreMessage, getIntent().getStringExtra(ShippingAddressActvity.POSITION_KEY));
	}

	/**
	 * A login value other than "1" opens login; a logged-in "3" returns add-ons and the screen
	 * stays open. Values "1" and "2" always finish with RESULT_OK, whatever the login state.
	 */
	private void navigateAfterAddOn(String value) {
		if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
			AppServices.getInstance(this).getCartNavigator().openLogin(this, -1);
		} else if (value.equalsIgnoreCase("3") ) {
			AppServices.getInstance(this).getCartNavigator().returnAddOns(this, addOnsModels);
		}

		if (value.equalsIgnoreCase("2")
				|| value.equalsIgnoreCase("1")) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}



	/**
	 * The separator turns red while no occasion text is shown, grey once one is.
	 */
	private void updateSeparatorColor() {
		if (occasionText.getText().toString().trim().length() == 0) {
			setSeparatorColor(R.color.red_occassion_seperator);
		} else {
			setSeparatorColor(R.color.grey_left_menu_seperator);
		}
	}

	private void showOccasionSpinner() {
		occasionSpinner.performClick();
		// The listener is set again on each call, replacing the earlier one; a pick copies the
		// matching id and name and greys the separator.
		occasionSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						occasionId = occasionIds.get(position);

						occasionName = occasionNames.get(position);
						occasionText.setText(occasionName);
						setSeparatorColor(R.color.grey_left_menu_seperator);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * The stored gift message is always wiped. In an ordering session ("checksecure" true) an
	 * empty message, occasion and skip flag are sent back instead of just finishing.
	 */
	private void exitGiftMessage(){
		boolean isOrderingSession = getIntent().getBooleanExtra(
				"checksecure", false);
		AppPreference.getInstance().setGiftMsg("");
		if (isOrderingSession) {
			occasionId = "";
			messageText = "";
			occasionName = "";
			ignoreMessage = false;
			submitGiftMessage();
		} else {
			finish();
		}
	}

	/**
	 * The checkout helper gets the skip flag before either route, so later steps see the same
	 * value saved on the product.
	 */
	private void processSaveResult(boolean needConfirm, String value){
		AppServices.getInstance(this.activity).getCheckoutHelper()
				.setIgnoreCardMessage(ignoreMessage);
		if (loginFlowHelper.isPromoEligible()) {
			returnToCaller(needConfirm, value);
		} else {
			navigateAfterAddOn(value);
		}
	}

	/**
	 * Writes into the product loaded in initData and persists it, so the card message survives
	 * leaving this screen.
	 */
	private void saveCardMessage(){
		productCheckout.setCardMessage(messageText);
		productCheckout.setIgnoreCardMessage(ignoreMessage);
		AppPreference.getInstance().setSelectedProduct(productCheckout);
	}
	/**
	 * Trace with empty text and ignoreMessage false: clearMessage sets ignoreMessage true and
	 * calls back here with needConfirm false, where the first test now fails. The empty message is
	 * then saved as a skip, so the recursion stops after one level.
	 */
	private void saveMessage(boolean needConfirm) {
		AppPreference.getInstance().setGiftMsg(messageText);
		if (messageText.length() == 0 && !ignoreMessage) {
			clearMessage();
		} else if (getIntent().hasExtra("value")) {
			KeyboardUtils.hideKeyboard(AddGiftMessageActivity.this);

			if(AppPreference.getInstance().getSelectedProduct() != null) {
				StringUtils2.isEmpty(AppPreference.getInstance().getSelectedProduct().getProductName());
			}

			saveCardMessage();
			String data = getIntent().getStringExtra("value");
			// "3" reloads the add-ons from the stored product before routing, so
			// proceedToNextScreen and returnAddOns receive the current list.
			if (data.equalsIgnoreCase("3")) {
				addOnsModels = AppPreference.getInstance()
						.getSelectedProduct().getAddOnsModels();
				processSaveResult(needConfirm, data);
			} else if (data.equalsIgnoreCase("2")) {
				processSaveResult(needConfirm, data);
			} else if (data.equalsIgnoreCase("1")) {
				processSaveResult(needConfirm, data);
			} else {
				try {
					KeyboardUtils.hideKeyboard(AddGiftMessageActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				setResult(Activity.RESULT_OK);
				finish();
			}
		} else {
			if (messageText.length() == 0 && !ignoreMessage) {
				clearMessage();
			} else {
				saveCardMessage();
				logCrashMessage("Gift message added");
					submitGiftMessage();
			}
		}
	}

	private void setSeparatorColor(int resId) {
		this.occasionBaseline.setBackgroundResource(resId);

	}

	/**
	 * Appends "3/3" in white at three quarters of the title size, then focuses the editor with the
	 * keyboard up and the cursor at the end.
	 */
	private void setTitleWithCounter(String title) {
		SpannableTextBuilder builder = new SpannableTextBuilder();
		builder.append(title);
		builder.append(" ");
		builder.append("3/3",new ForegroundColorSpan(Color.WHITE), new RelativeSizeSpan(0.75f));

		counterText.setText(builder.build());

		messageEdit.requestFocus();
		KeyboardUtils.showKeyboard(this);
		messageEdit.setSelection(messageEdit.getText().length());
	}

	private void addMessageWatcher() {
		this.messageEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				AddGiftMessageActivity.this.setupAutofillCancel(messageEdit);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text leaves ignoreMessage as it is, so clearMessage's own setText("") does
				// not undo its skip flag.
				if (s.toString().length() > 0) {
					AddGiftMessageActivity.this.ignoreMessage = false;
					lastMessage = s.toString();
				}
				// The counter shows the untrimmed length: "Hi " shows 3 though only "Hi" is saved.
				charCountText.setText(AddGiftMessageActivity.this.messageEdit
						.getText().toString().length() + "");
			}

		});
	}

	/**
	 * ignoreMessage must be true before saveMessage runs; otherwise saveMessage would call back
	 * into this method for the empty text with no end.
	 */
	private void clearMessage(){
		ToastUtils.show(this.activity, "Please enter Gift Message", true);
		ignoreMessage = true;
		KeyboardUtils.hideKeyboard(AddGiftMessageActivity.this);
		lastMessage = "";
		messageText = "";
		messageEdit.setText("");
			setSeparatorColor(R.color.grey_left_menu_seperator);
			saveMessage(false);
	}

	private void selectPresetOccasion() {
		// Runs only with loaded names and an adapter. The case-insensitive match does not stop at
		// the first hit, so the last matching position is selected, and the name keeps the
		// preset's spelling.
		if(occasionNames.size() > 0 && !TextUtils.isEmpty(presetOccasion)) {
			if(itemAdapter != null){
				for(int i=0; i<occasionNames.size(); i++){
					if(occasionNames.get(i).equalsIgnoreCase(presetOccasion)){
						occasionSpinner.setSelection(i);
						occasionName = presetOccasion;
						occasionText.setText(occasionName);
						setSeparatorColor(R.color.grey_left_menu_seperator);
					}
				}
			}
		}
	}

	/**
	 * The picked message comes back through onActivityResult under giftMessageRequestCode, keyed
	 * by messageExtraKey.
	 */
	public void openOccasionPicker(){
		Intent intent = new Intent(this, GiftMessageOcassionActivity.class);
		startActivityForResult(intent, AppConstants.giftMessageRequestCode);
	}

	private void noOp(){
	}
}
