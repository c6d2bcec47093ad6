/*
 * Shows the signed-in user's gift reminders in a list. It first fetches an occasion list from the
 * generic list service and, if the device is still online, then fetches the reminders for the
 * stored user email and binds them through GiftReminderAdapter. The progress bar shown in
 * loadOccasions stays up across both requests and is hidden by whichever callback ends the chain.
 * The addMode flag is toggled by the header plus button and by back, and it is handed to a freshly
 * built adapter on every rebind. The static needsReload flag makes onResume repeat the whole load.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.GiftReminderAdapter;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.others.GenericListModel;
import com.cyvavia.service.others.GenericListService;
import com.cyvavia.service.smilereminders.GetReminderList;
import com.cyvavia.service.smilereminders.ReminderModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmileReminderListActivity extends BaseActivity {

    /**
     * Cleared before each refill, so repeated loads never duplicate occasions.
     */
    private ArrayList<GenericListModel> occasionList = new ArrayList<GenericListModel>();

    private ArrayList<ReminderModel> reminderList = new ArrayList<ReminderModel>();
    private GiftReminderAdapter reminderAdapter;

    private ListView reminderListView;
    /**
     * Public and static, so it can be set from outside this instance; onResume clears it only when
     * it actually reloads.
     */
    public static boolean needsReload;
    private RelativeLayout headerBackLayout;
    public TextView headerTitle, headerRightIcon, headerRightText, addReminderButton,centerTextView,addNewReminderText;

    private Button retryButton;
    /**
     * When true, the plus button is hidden; the adapter is rebuilt with this value each time it
     * changes.
     */
    public boolean addMode;

    /**
     * Starts the two-step load; error state is hidden first so a retry after a failure shows only
     * the progress bar.
     */
    private void loadOccasions() {
        hideErrorState();
        showProgressBar();
        GenericListService svc = new GenericListService("OCCASION",
                new ServiceCallback() {
                    public void handleOnFailure(ServiceException fault, Object result) {
                        hideProgressBar();
                        handleException(fault, SmileReminderListActivity.this);
                    }

                    public void handleOnSuccess(Object result) {
                        try {
                            JSONObject responseJson = new JSONObject(result.toString());
                            // Expected path: esbSaltaServiceResponse > getGenericListResponse >
                            // getGenericListResult > list > item; any missing level throws
                            // JSONException and ends in the error state.
                            JSONObject esbSaltaServiceResponse = responseJson.getJSONObject("esbSaltaServiceResponse");
                            JSONObject getGenericListResponse = esbSaltaServiceResponse
                                    .getJSONObject("getGenericListResponse");
                            JSONObject getGenericListResult = getGenericListResponse
                                    .getJSONObject("getGenericListResult");
                            JSONObject list = getGenericListResult.getJSONObject("list");
                            JSONArray arr = list.getJSONArray("item");

                            occasionList.clear();
                            for (int i = 0; i < arr.length(); i++) {
                                // Each item needs code, name and description; a missing key throws
                                // and stops the loop, leaving occasionList holding only the items
                                // before it.
                                GenericListModel model = new GenericListModel(arr.getJSONObject(i).getString("code"),
                                        arr.getJSONObject(i).getString("name"), arr.getJSONObject(i).getString("description"));
                                occasionList.add(model);
                            }

                            // Online is checked again because the second request starts only from
                            // this callback.
                            if (ensureOnline()) {
                                loadReminders();
                            } else {
                                hideProgressBar();
                                showErrorState();
                            }
                        } catch (JSONException e1) {
                            AppLog.logException(e1);
                            hideProgressBar();
                            showErrorState();
                        }
                    }

                });
        svc.execute();
    }

    private void loadReminders() {
        String userEmail = AppPreference.getInstance().getStringPref("key_user_email");
        GetReminderList svc = new GetReminderList("flowers", "xxx", userEmail,
                new ServiceCallback() {
                    // On failure the empty-state text and a "no reminders" toast are shown before
                    // the shared exception handling.
                    public void handleOnFailure(ServiceException fault, Object result) {
                        hideProgressBar();
                        centerTextView.setVisibility(View.VISIBLE);
                        ToastUtils.showMessage(activity, getResources().getString(R.string.alert_no_reminders_found));
                        handleException(fault, SmileReminderListActivity.this);
                    }

                    public void handleOnSuccess(Object result) {
                        try {
                            // The response must be a JSON array whose first element carries the
                            // "reminders" array.
                            JSONArray arr = new JSONArray(result.toString()).getJSONObject(0).getJSONArray("reminders");
                            reminderList.clear();

                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject reminderJson = arr.getJSONObject(i);
                                // optJSONObject(0) returns null for an empty contacts array; the
                                // calls below then throw NullPointerException, which the inner
                                // catch absorbs, leaving both names as "".
                                JSONObject contactObj = reminderJson.getJSONArray("contacts").optJSONObject(0);
                                String lastName = "", firstName = "";

                                try {
                                    lastName = contactObj.optString("lastName");
                                    firstName = contactObj.optString("firstName");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // All seven keys are required; one missing throws JSONException,
                                // so the list is left partly filled and the adapter is not
                                // rebound.
                                ReminderModel model = new ReminderModel(reminderJson.getString("customerOccasionCode"),
                                        reminderJson.getString("customerOccasionName"), reminderJson.getString("shortDescription"),
                                        reminderJson.getString("month"), reminderJson.getString("reminderId"), reminderJson.getString("year"),
                                        reminderJson.getString("day"), lastName, firstName);
                                reminderList.add(model);
                            }

                            hideProgressBar();
                            // The plus button appears only with at least one reminder and outside
                            // add mode; with zero reminders it stays hidden as setupContentView
                            // left it.
                            if (reminderList.size() > 0 && !addMode) {
                                addReminderButton.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built on every successful load, so it always sees
                            // the current addMode.
                            reminderAdapter = new GiftReminderAdapter(activity, reminderList, addMode);
                            reminderListView.setAdapter(reminderAdapter);
                            centerTextView.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            AppLog.logException(e);
                            hideProgressBar();
                            centerTextView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        svc.execute();
    }

    /**
     * Rebinds the existing reminderList with the current addMode without fetching again.
     */
    private void bindReminderAdapter() {
        reminderAdapter = null;
        reminderAdapter = new GiftReminderAdapter(activity, reminderList, addMode);
        reminderListView.setAdapter(reminderAdapter);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_reminder);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays set when offline, so a later resume retries the load.
        if (needsReload) {
            if (ensureOnline()) {
                needsReload = false;
                loadOccasions();
            } else {
                showErrorState();
            }
        }
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();

        reminderListView = (ListView) findViewById(R.id.shippingAddress_listAddress);
        retryButton = (Button) findViewById(R.id.retryButton);

        centerTextView        = (TextView) findViewById(R.id.centerText);
        headerTitle           = getBackTextView();
        headerBackLayout      = getBackLayout();
        headerRightIcon       = getRightLeftText();
        headerRightText       = getRightMiddleText();
        // The rightmost header slot acts as the plus button; it starts hidden until reminders
        // load.
        addReminderButton     = getRightMostText();
        setBackArrowIcon(getResources().getDrawable(R.drawable.back_arrow));
        setTitleText(getResources().getString(R.string.gift_reminders));
        headerRightIcon.setVisibility(View.GONE);
        headerRightText.setVisibility(View.GONE);
        addReminderButton.setVisibility(View.GONE);
        setRightmostBackground(getResources().getDrawable(R.drawable.plus));
        addNewReminderText    = (TextView) findViewById(R.id.addnew);

        lockDrawer();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Shared by the hardware back key and the header back area: in add mode back leaves that mode
     * and restores the plus button instead of closing the screen.
     */
    protected void handleBackPressed() {
        if (addMode) {
            addMode = false;
            addReminderButton.setVisibility(View.VISIBLE);
            bindReminderAdapter();
        } else {
            finish();
        }
    }

    @Override
    protected void bindViews() {
        headerBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });

        addReminderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Entering add mode hides the plus button and rebuilds the adapter so the list
                // reflects the new mode.
                addMode = true;
                addReminderButton.setVisibility(View.GONE);
                bindReminderAdapter();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Retry does nothing while offline; when online it repeats the full
                // occasions-then-reminders chain.
                if (ensureOnline()) {
                    loadOccasions();
                }
            }
        });

        addNewReminderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list does not refresh on return unless needsReload has been set.
                openActivity(AddSmileReminderActivity.class);
            }
        });

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {
        hideSearchIcon();

        // Initial load; offline shows the error state, whose retry button restarts the load.
        if (ensureOnline()) {
            loadOccasions();
        } else {
            showErrorState();
        }
        setupRefreshNavigation();
    }
}
