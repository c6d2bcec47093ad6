/*
 * Runs a contact screen with two tabs: a call tab that opens the dialer for one of two numbers
 * when a SIM is ready, and an email tab whose form is validated and posted to a customer-service
 * service. setupContentView, bindViews and initData are hooks of the base activity; the last two
 * use views found in setupContentView, so that hook must run first. Submitting copies every field
 * into member strings, validateForm checks them, full names are split into first and last parts,
 * and sendEmailUs runs the request behind a cancellable loading dialog. onResume refreshes the
 * cart badge from the checkout table, and the cart button uses that count to choose a cart screen.
 */
package com.brabebex.androidapp2.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.customer.EmailUsService;
import com.sharisberries.androidapp2.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactusActivity extends BaseActivity {

	private TextView selectEnquiryText;
	private TextView orderDateText;
	private String email;
	private String phone;
	private String orderNumber;
	private String orderDate;
	private String fullName;
	private String recipientName;
	private String comments;
	/**
	 * Starts empty so validateForm's subject check fails until a category is picked from the
	 * dialog.
	 */
	private String subject = "";
	/**
	 * Set only by the date listener, in day-month-two-digit-year form; this value, not the label
	 * text, is what sendEmailUs receives as the order date.
	 */
	private String formattedOrderDate;

	private RelativeLayout callUsOrderLayout;
	private RelativeLayout customerServiceLayout;
	private Button callUsButton;
	private Button emailUsButton;
	private Button submitEmailButton;
	private LinearLayout callUsLayout;
	private LinearLayout emailUsLayout;

	private EditText emailEdit;

	private EditText phoneEdit;

	private EditText orderNumberEdit;

	private EditText fullNameEdit;

	private EditText recipientNameEdit;

	private EditText commentsEdit;

	/**
	 * Indexed by the position the category dialog reports; the chosen entry becomes subject and
	 * the label text.
	 */
	final CharSequence[] categories = {"Tried Calling But Unable to Get Through", "Change/modify my order",
			"Cancel my order (future delivery only)", "Check the status of my order",
			"Question feedback on an order already placed", "Billing question/request a receipt",
			"Question on Celebrations Rewards", "Website question", "Question about airline miles",
			"Question not listed here (other)"};

	private String alertMessage;
	private Calendar calendar;

	/**
	 * Passed as switchTabs's first argument: isEnabled selects the call tab, isDisabled the email
	 * tab.
	 */
	private final boolean isEnabled = true;
	private final boolean isDisabled = false;
	/**
	 * onCreateDialog ignores the id it is given and always builds the date picker.
	 */
	private final int dateDialogId = 435;
	/**
	 * These three hold today's date from initData as the picker's start date; onDateSet's
	 * parameters of the same names shadow them, so they are not updated on selection.
	 */
	private int dayOfMonth;
	private int monthOfYear;
	private int year;
	private TextView backTextView;
	private RelativeLayout backButton;
	private TextView cartButton;
	private TextView helpButton;
	private TextView searchButton;

	/**
	 * Stops at the first failure, in this order: email empty, email format, phone empty, phone
	 * format, subject, order date. Text-field failures focus the field and set its error, while
	 * subject and date failures only toast. It reads the member strings filled by the submit
	 * listener, so those must be set before it is called.
	 */
	private boolean validateForm() {
		// Reset so alertMessage holds only the current failure's text.
		alertMessage = "";

		if (email.length() == 0) {
			alertMessage = getResources().getString(R.string.alert_register_email);
			emailEdit.requestFocus();
			emailEdit.setError(alertMessage);
			return false;
		} else if (!StringUtils2.isValidEmail(email)) {
			alertMessage = getResources().getString(R.string.alert_register_email_verification);
			emailEdit.requestFocus();
			emailEdit.setError(alertMessage);
			return false;
		} else if (phone.length() == 0) {
			alertMessage = getResources().getString(R.string.alert_register_phone);
			phoneEdit.requestFocus();
			phoneEdit.setError(alertMessage);
			return false;
		} else if (!StringUtils2.isValidPhone(phone)) {
			alertMessage = getResources().getString(R.string.alert_valid_phone);
			phoneEdit.requestFocus();
			phoneEdit.setError(alertMessage);
			return false;
		} else if (subject.length() == 0) {
			ToastUtils.showToast(activity, getResources().getString(R.string.alert_enter_subject));
			return false;
		} else if (orderDate.length() == 0) {
			ToastUtils.showToast(activity, getResources().getString(R.string.alert_select_order_date));
			return false;
		}
		return true;
	}

	/**
	 * Any SIM state other than SIM_STATE_READY counts as no SIM, and both call listeners then
	 * toast instead of dialing.
	 */
	public boolean hasSimCard() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		if (simState != TelephonyManager.SIM_STATE_READY) {
			return false;
		}
		return true;
	}

	public void sendEmailUs(final String email, final String orderNumber,
							final String orderDate, String firstName, String lastName,
							final String phone, final String recipientFirstName,
							final String recipientLastName, final String subject,
							final String comments) {

		// Kept in the inherited searchProgressDialog field so both service callbacks can dismiss
		// it.
		searchProgressDialog = new LoadingDialog(activity);
		searchProgressDialog.show();

		// Declared final so the cancel listener below can reach it and cancel the request.
		final EmailUsService emailUsService = new EmailUsService(email, orderNumber, orderDate,
				firstName, lastName, phone, recipientFirstName, recipientLastName, subject, comments,
				"25052", new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object response) {

				searchProgressDialog.dismiss();
				try {
					// The success path expects esbSaltaServiceResponse, then
					// putCustomerServiceFormResponse; a missing key throws JSONException and ends
					// in a generic error toast.
					JSONObject jsonresponseObject = new JSONObject(response.toString());
					JSONObject jsonobjectResponseObject = jsonresponseObject
							.getJSONObject("esbSaltaServiceResponse");
					JSONObject jsonobject = jsonobjectResponseObject
							.getJSONObject("putCustomerServiceFormResponse");

					String responseStatus = jsonobject.getString("responseStatus");

					// A responseStatus of 200, compared ignoring case, logs the event, toasts and
					// closes the screen; any other status shows the errorMessage found under
					// putCustomerServiceFormResult, flwsErrors and flwsError.
					if (responseStatus.equalsIgnoreCase("200")) {
						onMessageReceived("Email_Us_Submit");
						logSimpleEvent("Email_Us_Submit");
						ToastUtils.showToast(activity,
								getResources().getString(R.string.query_submited));
						finish();
					} else {
						JSONObject formResult = jsonobject
								.getJSONObject("putCustomerServiceFormResult");
						JSONObject flwsErrorObject = formResult.getJSONObject("flwsErrors");
						JSONObject flwsError = flwsErrorObject.getJSONObject("flwsError");

						ToastUtils.showToast(activity, flwsError.getString("errorMessage"));

					}
				} catch (JSONException e) {
					AppLog.logException(e);
					ToastUtils
							.showToast(activity, getResources().getString(R.string.alert_error));
				}
			}

			@Override
			public void handleOnFailure(ServiceException exception, Object data) {
				// The dialog is dismissed before the service error is shown; the exception is then
				// passed to handleException.
				searchProgressDialog.dismiss();
				showServiceError(
						exception,
						"You are currently offline. Some content may be unavailable or out of date.",
						getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
				handleException(exception, ContactusActivity.this);
			}
		});

		emailUsService.execute();
		// The listener is attached after execute; cancelling the loading dialog cancels the
		// running request.
		searchProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				emailUsService.cancel();
			}
		});
	}

	@Override
	protected void setupContentView() {
		initHeaderLayouts();
		setupRefreshNavigation();
		callUsButton = (Button) findViewById(R.id.Contact_btnCallUs);
		emailUsButton = (Button) findViewById(R.id.Contact_btnEmailUs);
		callUsLayout = (LinearLayout) findViewById(R.id.Contact_layoutCallUs);
		emailUsLayout = (LinearLayout) findViewById(R.id.Contact_layoutEmailUs);
		emailEdit = (EditText) findViewById(R.id.Contact_edtEmail);
		phoneEdit = (EditText) findViewById(R.id.Contact_edtPhoneNo);
		orderNumberEdit = (EditText) findViewById(R.id.Contact_edtorderconfirmationno);
		fullNameEdit = (EditText) findViewById(R.id.Contact_edtFirstLastName);
		recipientNameEdit = (EditText) findViewById(R.id.Contact_edtRcptFirstLastName);
		commentsEdit = (EditText) findViewById(R.id.Contact_edtAdditionalcomments);
		selectEnquiryText = (TextView) findViewById(R.id.Contact_Txtselectenquiry);
		orderDateText = (TextView) findViewById(R.id.Contact_Txtorder_date);
		submitEmailButton = (Button) findViewById(R.id.Contact_BtnEmail);
		callUsOrderLayout = (RelativeLayout) findViewById(R.id.place_order_relative_layout);
		customerServiceLayout = (RelativeLayout) findViewById(R.id.customer_service_relative_layout);
		backTextView = getBackTextView();
		backButton = getBackLayout();
		searchButton = getRightLeftText();
		cartButton = getRightMiddleText();
		helpButton = getRightMostText();
		setBackArrowIcon(activity.getResources().getDrawable(R.drawable.back_arrow_default));
		setTitleText(getResources().getString(R.string.contact_us));
		cartButton.setVisibility(View.VISIBLE);
		helpButton.setVisibility(View.VISIBLE);
		// Default tab
		if (getIntent().getStringExtra("from").equalsIgnoreCase("email")) {
			switchTabs(isDisabled, callUsLayout, emailUsLayout, callUsButton, emailUsButton);
		} else {
			switchTabs(isEnabled, callUsLayout, emailUsLayout, callUsButton, emailUsButton);
		}
		lockDrawer();
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showThreeDotsMenu(helpButton, null);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// The picker starts on the date captured in initData, and the max date is now, so future
		// dates cannot be chosen.
		DatePickerDialog dpd = new DatePickerDialog(this, dateSetListener, year, monthOfYear,
				dayOfMonth);
		dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
		return dpd;
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(
	) {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// The date is applied only while the picker view is showing.
			if (view.isShown()) {
				// Indexed by the zero-based month the picker reports, so index 2 gives Mar.
				String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
						"Aug", "Sep", "Oct", "Nov", "Dec"};
				orderDateText.setText(months[monthOfYear] + " " + StringUtils2.padZero(dayOfMonth) + ", "
						+ year);
				// substring(2, 4) keeps the last two digits of a four-digit year, e.g. 2024 gives
				// 24, so month 2 of 2024 ends in -Mar-24.
				formattedOrderDate = StringUtils2.padZero(dayOfMonth) + "-" + months[monthOfYear]
						+ "-" + String.valueOf(year).substring(2, 4);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		int cartCount = 0;

		ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(
				BerriesDatabaseHelper.getDatabase());
		// The base count is the size of the list returned by getAndroidPayStatus.
		cartCount = productCheckoutDao.getAndroidPayStatus().size();

		// A passport item flagged in the cart counts as one more item, but only for users who are
		// not passport users.
		if (AppPreference.getInstance().isIaPassportInCart()
				&& !AppPreference.getInstance().isPassportUser()) {
			cartCount++;
		}

		// The count is stored for the cart button, and the badge shows only when it is above zero.
		cartItemCount = cartCount;
		if (cartCount > 0) {
			showCartCount(cartCount);
		} else {
			hideCartCount();
		}
	}

	@Override
	protected void setupListeners() {

	}

	@Override
	protected void bindViews() {

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		cartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-empty cart opens MyCartActivity; an empty one closes any registered
				// CartActivity before starting a new one.
				if (cartItemCount > 0) {
					Intent intent = new Intent(activity, MyCartActivity.class);
					startActivity(intent);

				} else {
					if (isActivityRegistered(ContactusActivity.class.getPackage() + ".CartActivity")) {
						ActivityRegistry.getInstance().getCartActivity()
								.finish();
					}
					Intent intent = new Intent(activity, CartActivity.class);
					startActivity(intent);
				}

			}
		});

	}

	/**
	 * Written by onResume; the cart button reads it to choose which cart screen to open.
	 */
	private int cartItemCount = 0;

	@Override
	protected void initData() {
		calendar = Calendar.getInstance();
		dayOfMonth = calendar.get(Calendar.DATE);
		monthOfYear = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);
		// Prefills the email field with the saved user email.
		String userEmail = AppPreference.getInstance().getStringPref("key_user_email");
		emailEdit.setText(userEmail);
		selectEnquiryText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectEnquiryText.setError(null);
				AlertDialog.Builder builder = new AlertDialog.Builder(ContactusActivity.this);
				builder.setTitle("Select A Category");
				builder.setItems(categories, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped index into categories; subject feeds validateForm,
						// while the label text is what gets sent.
						subject = String.valueOf(categories[which]);
						selectEnquiryText.setText(categories[which]);
					}
				});
				builder.create().show();
			}
		});
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SearchActivity.class);
				startActivity(intent);
			}
		});
		callUsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchTabs(isEnabled, callUsLayout, emailUsLayout, callUsButton, emailUsButton);
			}
		});

		emailUsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Analytics are recorded on every tap of the email tab, before switching.
				onMessageReceived("Email_Us_Click");
				logSimpleEvent("Contactus_Email_Us_Submit");
				setCustomBooleanAttribute("Contactus_Email_Us_Submit", true);
				switchTabs(isDisabled, callUsLayout, emailUsLayout, callUsButton, emailUsButton);
			}
		});

		submitEmailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Offline taps skip validation and show a built ServiceException through
				// showCheckoutError.
				if (isNetworkReachable()) {
					email = emailEdit.getText().toString();
					phone = phoneEdit.getText().toString();
					orderNumber = orderNumberEdit.getText().toString();
					orderDate = orderDateText.getText().toString();
					fullName = fullNameEdit.getText().toString();
					recipientName = recipientNameEdit.getText().toString();
					comments = commentsEdit.getText().toString();

					if (validateForm()) {
						String firstName = "";
						String lastName = "";
						String recipientFirstName = "";
						String recipientLastName = "";

						// The last word is the last name, the rest the first name
						String[] parts = fullName.split("\\s+");

						try {
							// e.g. "A B C" splits into three parts: lastName is C, and firstName
							// is "A B", cut from the front of the string. With a single word, the
							// whole string is the first name and the last name stays empty.
							if (parts.length > 1) {
								lastName = parts[parts.length - 1];
								firstName = fullName.substring(0,
										(fullName.length() - lastName.length())).trim();
							} else {
								firstName = fullName;
							}
						} catch (Exception e) {
							firstName = fullName;
						}

						// The recipient name is split by the same rule as the full name.
						String[] recipientParts = recipientName.split("\\s+");
						try {
							if (recipientParts.length > 1) {
								recipientLastName = recipientParts[recipientParts.length - 1];
								recipientFirstName = recipientName.substring(0,
										(recipientName.length() - recipientLastName.length())).trim();
							} else {
								recipientFirstName = recipientName;
							}
						} catch (Exception e) {
							recipientFirstName = recipientName;
						}
						// The formatted date and the category label's text are sent, not the
						// displayed date or the subject field.
						sendEmailUs(email, orderNumber, formattedOrderDate, firstName, lastName,
								phone, recipientFirstName, recipientLastName, selectEnquiryText.getText().toString(), comments);
					}
				} else {
					ServiceException exception = new ServiceException(10000L,
							"You are currently offline. Some content may be unavailable or out of date.");
					showCheckoutError(
							exception,
							getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
				}
			}
		});

		orderDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the managed-dialog API, so onCreateDialog builds the picker on first
				// use, and the activity reuses that dialog afterwards.
				showDialog(dateDialogId);
			}
		});

		callUsOrderLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (hasSimCard()) {
					// ACTION_DIAL only fills in the dialer and the user still places the call;
					// events are logged after the dialer starts.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:8005550100"));
					startActivity(intent);
					onMessageReceived("Call_Us_Order");
					logSimpleEvent("Contactus_Call_Us");
					setCustomBooleanAttribute("Contactus_Call_Us", true);
				} else {
					Toast.makeText(activity,
							activity.getResources().getString(R.string.alert_no_sim),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		customerServiceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasSimCard()) {
					// Here the events are logged before the dialer starts, the reverse of the
					// order-line handler.
					onMessageReceived("Call_Us_Support");
					logSimpleEvent("Contactus_Call_Us");
					setCustomBooleanAttribute("Contactus_Call_Us", true);

					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1-800-555-0199"));
					startActivity(intent);
				} else {
					Toast.makeText(activity,
							getResources().getString(R.string.alert_no_sim),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}
}
