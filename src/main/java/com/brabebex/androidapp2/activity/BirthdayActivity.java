/*
 * Shows a list of contact birthdays or anniversaries, using the title extra to choose which kind.
 * The list first comes from a serialized intent extra, sorted by day difference and handed to a
 * BirthdayAdapter. The sync button shows a loading dialog and, after a one-second delay, re-reads
 * the device contacts through loadBirthdays. loadBirthdays refills the same birthdayItems list
 * object that was passed to the adapter, then calls notifyDataSetChanged. BirthdayDateComparator
 * orders both lists by their numeric day-difference strings.
 */
package com.brabebex.androidapp2.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.DateUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.BirthdayAdapter;
import com.brabebex.androidapp2.model.BdayAnniversaryModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BirthdayActivity extends BaseActivity {

    /**
     * Replaced in setupContentView by the list from the intent extra. After that, loadBirthdays
     * only clears and refills it and never reassigns it, so the object given to the adapter is the
     * one that changes.
     */
    private ArrayList<BdayAnniversaryModel> birthdayItems = new ArrayList<BdayAnniversaryModel>();
    /**
     * Scratch list filled only during loadBirthdays; for any type other than the birthday string
     * its contents are copied into birthdayItems.
     */
    private ArrayList<BdayAnniversaryModel> anniversaryItems = new ArrayList<BdayAnniversaryModel>();

    private TextView titleView;
    private TextView searchButton;
    private TextView menuButton;
    private TextView syncButton;
    private RelativeLayout backLayout;

    private ListView anniversaryList;
    private BirthdayAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_anniversary);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        titleView = getBackTextView();
        backLayout = getBackLayout();
        searchButton = getRightLeftText();
        menuButton = getRightMiddleText();
        syncButton = getRightMostText();
        if (getIntent().getStringExtra(AppConstants.TITLE_KEY) != null) { setTitleText(getIntent().getStringExtra(AppConstants.TITLE_KEY)); }
        searchButton.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        syncButton.setVisibility(View.VISIBLE);
        syncButton.setTextColor(activity.getResources().getColor(R.color.green));
        syncButton.setText(activity.getResources().getString(R.string.sync));
        syncButton.setBackground(null);
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        // Unchecked cast of the serialized extra; a missing extra leaves null here and the sort on
        // the next line throws.
        birthdayItems = (ArrayList<BdayAnniversaryModel>) getIntent().getSerializableExtra(AppConstants.DATA_KEY);
        Collections.sort(birthdayItems, new BirthdayDateComparator());
        anniversaryList = (ListView) findViewById(R.id.bday_anniversary_list);
        // The title extra is passed to the adapter, and the sync button later reuses it as the
        // type argument of loadBirthdays.
        listAdapter = new BirthdayAdapter(activity, birthdayItems, getIntent().getStringExtra(AppConstants.TITLE_KEY));
        anniversaryList.setAdapter(listAdapter);
        lockDrawer();
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog is an inherited field; loadBirthdays dismisses it on every path,
                // including its catch, so it has to exist before the delayed call runs.
                dialog = new LoadingDialog(activity);
                dialog.show();
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBirthdays(getIntent().getStringExtra(AppConstants.TITLE_KEY));
                    }
                },1000);
            }
        });
    }

    /**
     * Reads every contact, then runs two Data-table queries per contact, one for birthday events
     * and one for anniversary events. type chooses what ends up in birthdayItems: a
     * case-insensitive match with the birthday string keeps birthdays, and anything else shows
     * anniversaries. Work happens on the calling thread. Any exception is logged and the dialog
     * dismissed, and the adapter is then not notified, so items added before the failure stay in
     * the list.
     */
    public void loadBirthdays(String type) {
        birthdayItems.clear();
        anniversaryItems.clear();
        try {
            // Both lists were cleared just above, so this branch is always taken.
            if (birthdayItems.size() == 0) {
                ContentResolver contentResolver = getContentResolver();
                String[] projection = new String [] {
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                };
                // Collections.sort is stable, so contacts with the same day difference keep this
                // localized name order after the sorts below.
                Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
                try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String [] eventProjection = new String [] {
                            ContactsContract.CommonDataKinds.Event.START_DATE,
                            ContactsContract.CommonDataKinds.Event.TYPE,
                            ContactsContract.Data.MIMETYPE
                    };
                    // Each where clause matches one event type, the event MIME type and this
                    // contact's id, so every contact costs two more queries.
                    String bDayWhere = ContactsContract.CommonDataKinds.Event.TYPE + "=" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY + " and " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "' and " + ContactsContract.Data.CONTACT_ID + " = " + id;
                    String anniversaryWhere = ContactsContract.CommonDataKinds.Event.TYPE + "=" + ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY + " and " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "' and " + ContactsContract.Data.CONTACT_ID + " = " + id;
                    Cursor birthdayCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, eventProjection, bDayWhere, null, ContactsContract.Contacts.DISPLAY_NAME);
                    Cursor anniversaryCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, eventProjection, anniversaryWhere, null, ContactsContract.Contacts.DISPLAY_NAME);
                    try {
                    // only events whose day difference is at most 45 are kept
                    if (birthdayCursor.getCount() > 0) {
                        while (birthdayCursor.moveToNext()) {
                            String strDate = birthdayCursor.getString(birthdayCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                            // The day difference is parsed as an int; a non-numeric value throws
                            // NumberFormatException and ends the whole load in the outer catch. A
                            // value of "12" adds an item, while "46" does not.
                            if (Integer.parseInt(DateUtils.getDayDifference(strDate)) <= 45) { birthdayItems.add(new BdayAnniversaryModel(id, name, DateUtils.formatDisplayDate(strDate), DateUtils.getDayDifference(strDate), getResources().getString(R.string.birthday))); }
                        }
                    }
                    if (anniversaryCursor.getCount() > 0) {
                        while (anniversaryCursor.moveToNext()) {
                            String strDate = anniversaryCursor.getString(anniversaryCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                            if (Integer.parseInt(DateUtils.getDayDifference(strDate)) <= 45) { anniversaryItems.add(new BdayAnniversaryModel(id, name, DateUtils.formatDisplayDate(strDate), DateUtils.getDayDifference(strDate), getResources().getString(R.string.anniversaries))); }
                        }
                    }
                    } finally {
                        // Both event cursors are closed for every contact, even when parsing
                        // throws partway through.
                        birthdayCursor.close();
                        anniversaryCursor.close();
                    }
                }
                } finally {
                    cursor.close();
                }
                // Birthdays are already in birthdayItems, so they only need sorting. The else
                // branch moves the sorted anniversaries into that same list.
                if (type.equalsIgnoreCase(getResources().getString(R.string.birthday))) {
                    Collections.sort(birthdayItems, new BirthdayDateComparator());
                    dialog.dismiss();
                } else {
                    Collections.sort(anniversaryItems, new BirthdayDateComparator());
                    // Clearing and refilling rather than reassigning means the list object passed
                    // to the adapter now holds the anniversaries.
                    birthdayItems.clear();
                    birthdayItems.addAll(anniversaryItems);
                    dialog.dismiss();
                    AppLog.logInfo("type1 " + type);
                }
                listAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e) {
            AppLog.logException(e);
            dialog.dismiss();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Orders ascending by the integer value of getDatedeff. A larger value returns 1, equal values
     * return 0, and every other outcome returns -1, including a value that fails to parse.
     * Example: "3" against "10" gives -1, so the 3-day item comes first.
     */
    public class BirthdayDateComparator implements Comparator<BdayAnniversaryModel> {
        @Override
        public int compare(BdayAnniversaryModel bdayAnniversaryModel, BdayAnniversaryModel t1) {
            try {
                if (Integer.parseInt(bdayAnniversaryModel.getDatedeff()) > Integer.parseInt(t1.getDatedeff())) {
                    return 1;
                } else if(Integer.parseInt(bdayAnniversaryModel.getDatedeff()) == Integer.parseInt(t1.getDatedeff())) {
                    return 0;
                }
            } catch (Exception e) {
                AppLog.logException(e);
            }
            return -1;
        }
    }
}
