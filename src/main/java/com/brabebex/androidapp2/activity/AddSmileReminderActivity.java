/*
 * Collects a gift reminder for one recipient and sends it to a remote service. On start it loads
 * the "OCCASION" list with GenericListService, sorts it by name and fills a spinner, while the
 * user's own names and email come from stored preferences. Click listeners copy the chosen
 * occasion code, the picked date and the trimmed recipient names into fields. On save those fields
 * are checked by validateInput, the device must be online, and they are then passed to
 * AddSmileReminder. The listeners in initData use the views that setupContentView looks up.
 */
package com.brabebex.androidapp2.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.AppPreference;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.GenericListAdapter;
import com.brabebex.androidapp2.fragments.DatePickerDialogTheme;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.others.GenericListModel;
import com.cyvavia.service.others.GenericListService;
import com.cyvavia.service.smilereminders.AddSmileReminder;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSmileReminderActivity extends BaseActivity {

	private static final int SUBMIT_REQUEST_CODE = 435;

	private RelativeLayout backLayout;
	private TextView titleView;
	private TextView leftActionView;
	private TextView rightActionView;
	private TextView secondaryActionView;
	private Button retryButton;
	private EditText firstNameEdit;
	private EditText lastNameEdit;
	private TextView occasionNameView;
	private EditText dateEdit;
	private RelativeLayout locationLayout;
	private CustomeSpinner occasionSpinner;
	private Button saveButton;
	private TextView occasionHintView;

	/**
	 * Filled in server order by loadOccasions, then sorted, so spinner positions index straight
	 * into this list when a selection is read back.
	 */
	private ArrayList<GenericListModel> occasionList = new ArrayList<>();
	/**
	 * The default values are January 1 of the current year. The selected values stay 0 until a
	 * date is picked, and the month is stored one-based.
	 */
	private int defaultMonth, defaultDay, defaultYear, selectedDay, selectedMonth, selectedYear;
	/**
	 * occasionCode stays empty until a spinner item is chosen. The user names stay empty when the
	 * display name has fewer than two words.
	 */
	private String occasionCode = "", userLastName = "", userFirstNames = "", userEmail = "", recipientFirstName = "", recipientLastName = "";
	private Calendar calendar;

	/**
	 * Checks run in order and the first failure wins: first name, then the occasion label, then
	 * the date text. The last name is never required.
	 */
	private boolean validateInput() {

		if (recipientFirstName.trim().length() == 0) {
			firstNameEdit.requestFocus();
			firstNameEdit.setError(getResources().getString(R.string.alert_register_first_name));
			return false;
		} else if (occasionNameView.getText().equals("Occasion")) {
			ToastUtils.showMessage(activity, getResources().getString(R.string.alert_select_occasion));
			return false;
		} else if (dateEdit.getText().toString().length() == 0) {
			ToastUtils.showMessage(activity, getResources().getString(R.string.alert_select_date));
			return false;
		}
		return true;
	}

	private void submitReminder() {
		searchProgressDialog = new LoadingDialog(activity);
		searchProgressDialog.show();

		// Month, year and day are sent as unpadded decimal strings, so month 3 and day 5 are sent
		// as "3" and "5".
		new AddSmileReminder("flowers", "xxx", occasionCode, "" + selectedMonth, "" + selectedYear, "" + selectedDay, recipientLastName, recipientFirstName, userLastName,
			userFirstNames, userEmail, new ServiceCallback() {
			@Override
			public void handleOnFailure(ServiceException exception, Object headers) {
				if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
					searchProgressDialog.dismiss();
					handleException(exception, AddSmileReminderActivity.this);
				}
			}

			@Override
			public void handleOnSuccess(Object result) {
				// On success the dialog is dismissed, the reminder details are stored as custom
				// attributes, the static flag on SmileReminderListActivity is set and this screen
				// closes.
				if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
					searchProgressDialog.dismiss();
				}
				ToastUtils.showMessage(activity, getResources().getString(R.string.alert_reminder_added));
				// The date is joined as year-month-day without padding, so selectedMonth 3 and
				// selectedDay 5 give "<year>-3-5".
				setCustomStringAttribute("Next_Gift_Reminders_Date", selectedYear + "-" + selectedMonth + "-" + selectedDay);
				setCustomStringAttribute("Next_Gift_Reminders_Recipient", recipientFirstName + " " + recipientLastName);
				setCustomStringAttribute("Next_Gift_Reminders_Occasion", occasionNameView.getText().toString());
				SmileReminderListActivity.needsReload = true;
				finish();
			}
		}).execute();
	}

	private void loadOccasions() {
		hideErrorState();
		showProgressBar();
		new GenericListService("OCCASION", new ServiceCallback() {
			@Override
			public void handleOnFailure(ServiceException exception, Object headers) {
				hideProgressBar();
				handleException(exception, AddSmileReminderActivity.this);
			}

			@Override
			public void handleOnSuccess(Object result) {
				hideProgressBar();
				try {
					// The items sit under the nested keys esbSaltaServiceResponse,
					// getGenericListResponse, getGenericListResult and list. Any missing key or
					// field throws JSONException, which clears the list and shows the error state.
					JSONObject response = new JSONObject(result.toString());
					JSONObject esbResponse = response.getJSONObject("esbSaltaServiceResponse");
					JSONObject genericListResponse = esbResponse.getJSONObject("getGenericListResponse");
					JSONObject genericListResult = genericListResponse.getJSONObject("getGenericListResult");
					JSONObject itemList = genericListResult.getJSONObject("list");
					JSONArray items = itemList.getJSONArray("item");

					for (int i = 0; i < items.length(); i++) {
						GenericListModel model = new GenericListModel(items.getJSONObject(i).getString("code"), items.getJSONObject(i).getString("name"),
							items.getJSONObject(i).getString("description"));
						occasionList.add(model);
					}

					// Sorting before the adapter is built keeps adapter positions and occasionList
					// indices the same, and onItemSelected relies on that.
					Collections.sort(occasionList, new GenericListNameComparator());

					// With zero items no adapter is set, so the spinner has nothing to open.
					if (occasionList.size() > 0) {
						occasionSpinner.setAdapter(new GenericListAdapter(activity, R.layout.adapter_home_location_spinner_item, occasionList));
					}
				} catch (JSONException e) {
					AppLog.logException(e);
					occasionList.clear();
					showErrorState();
				}
			}
		}).execute();
	}

	@Override
	protected void setupContentView() {
		initHeaderLayouts();
		setupRefreshNavigation();
		titleView = getBackTextView();
		backLayout = getBackLayout();
		leftActionView = getRightLeftText();
		rightActionView = getRightMiddleText();
		secondaryActionView = getRightMostText();
		setTitleText(getResources().getString(R.string.gift_reminders));
		leftActionView.setVisibility(View.GONE);
		rightActionView.setVisibility(View.GONE);
		secondaryActionView.setVisibility(View.GONE);
		setBackArrowIcon(activity.getResources().getDrawable(R.drawable.back_arrow));
		retryButton = (Button) findViewById(R.id.retryButton);

		firstNameEdit = (EditText) findViewById(R.id.giftreminder_edtfirstname);
		lastNameEdit = (EditText) findViewById(R.id.giftreminder_edtlastname);

		dateEdit = (EditText) findViewById(R.id.giftreminder_txtDate);
		occasionSpinner = (CustomeSpinner) findViewById(R.id.gift_SpinnerList);
		saveButton = (Button) findViewById(R.id.giftreminder_btnSave);
		locationLayout = (RelativeLayout) findViewById(R.id.home_RelativeLocation);
		occasionHintView = (TextView) findViewById(R.id.selectoccasion);
		occasionNameView = (TextView) findViewById(R.id.occasionname);
		lockDrawer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_reminders);

		// The instance starts at the current date, and only month and day are reset, which keeps
		// the current year.
		calendar = Calendar.getInstance();
		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		calendar.set(Calendar.DATE, 1);

		defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
		defaultMonth = calendar.get(Calendar.MONTH);
		defaultYear = calendar.get(Calendar.YEAR);
	}

	@Override
	protected Dialog onCreateDialog(int MONTH_DAY_PICKER_ID) {
		// The dialog id argument is not read, so every request builds the same date picker.
		DatePickerDialog datePickerDialog = new DatePickerDialog(AddSmileReminderActivity.this, dateSetListener, defaultYear, defaultMonth, defaultDay);

		DatePicker datePicker = datePickerDialog.getDatePicker();

		// Allow dates from now up to one year ahead
		datePicker.setMinDate(System.currentTimeMillis() - 1000);
		// 31557600000 ms is 365.25 days of 86,400,000 ms each.
		datePicker.setMaxDate(System.currentTimeMillis() + 31557600000L);

		return datePickerDialog;
	}

	/**
	 * The month is taken as zero-based and stored one-based, so 0 becomes 1 and 11 becomes 12. The
	 * zero-padded string parses back to the same integer.
	 */
	public void setSelectedDate(int year, int month, int day) {
		selectedDay = day;
		month = month + 1;
		if (month < 10) {
			String s = "0";
			s += month;
			selectedMonth = Integer.parseInt(s);
		} else {
			selectedMonth = month;
		}
		selectedYear = year;
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			selectedDay = dayOfMonth;
			// The month arrives zero-based. After the increment it also indexes months[monthOfYear
			// - 1], so 2 becomes 3 and shows "Mar".
			monthOfYear++;
			if (monthOfYear < 10) {
				String s = "0";
				s += monthOfYear;
				selectedMonth = Integer.parseInt(s);
			} else {
				selectedMonth = monthOfYear;
			}

			selectedYear = year;

			String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
			dateEdit.setText(months[monthOfYear - 1] + " " + StringUtils2.formatDay(dayOfMonth) + ", " + year);
		}
	};

	@Override
	protected void setupListeners() {
	}

	@Override
	protected void bindViews() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		//Prefill user details
		String strDisplayName = AppPreference.getInstance().getStringPref("key_user_display_name");
		// A display name such as "A B C" splits into three words: "C" becomes the last name and
		// the rest, trimmed, becomes "A B". One word gives empty strings for both.
		String[] names = strDisplayName.split("\\s+");
		try {
			if (names.length > 1) {
				userLastName = names[names.length - 1];
				// The first names are cut off by removing as many trailing characters as the last
				// word has, then trimming the gap left before it.
				userFirstNames = strDisplayName.substring(0, strDisplayName.length() - userLastName.length()).trim();
			} else {
				userLastName = "";
				userFirstNames = "";
			}
		} catch (Exception e) {
			userLastName = "";
			userFirstNames = "";
		}
		userEmail = AppPreference.getInstance().getStringPref("key_user_email");

		locationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				occasionSpinner.performClick();
				// The selection listener is set again on every tap. It copies the code and name at
				// the chosen position and clears the hint.
				occasionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						occasionCode = occasionList.get(position).getCode();
						occasionNameView.setText(occasionList.get(position).getName());
						occasionHintView.setHint("");
						occasionNameView.setTextColor(Color.BLACK);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The names are trimmed here, so a name made only of spaces fails the first-name
				// check in validateInput.
				recipientFirstName = firstNameEdit.getText().toString().trim();
				recipientLastName = lastNameEdit.getText().toString().trim();
				KeyboardUtils.hideKeyboard(activity);
				// The && stops after a failed validation, so the online check and the request run
				// only for valid input.
				if (validateInput() && ensureOnline()) {
					submitReminder();
				}
			}
		});

		dateEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The themed picker gets the default month and day and the date field itself.
				new DatePickerDialogTheme(AddSmileReminderActivity.this, "Reminder", defaultMonth, defaultDay, dateEdit).show(getFragmentManager(), "Theme");
			}
		});

		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A retry is tried only when online. Otherwise the error state stays.
				if (ensureOnline()) {
					loadOccasions();
				}
			}
		});

		// The first occasion load runs once the listeners are attached. When offline, the error
		// state with its retry button is shown instead.
		if (ensureOnline()) {
			loadOccasions();
		} else {
			showErrorState();
		}
	}

	/**
	 * Orders occasions by name ignoring case, so "apple" sorts before "Birthday".
	 */
	public class GenericListNameComparator implements Comparator<GenericListModel> {
		@Override
		public int compare(GenericListModel o1, GenericListModel o2) {
			return o1.getName().compareToIgnoreCase(o2.getName());
		}
	}
}
