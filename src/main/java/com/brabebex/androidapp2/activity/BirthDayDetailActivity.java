/*
 * Shows one contact's birthday and anniversary on a detail screen. The contact arrives as a
 * BdayAnniversaryModel extra, along with a flag that picks the title. setupContentView loads the
 * contact's photo and formats the model's own days-left count. It also queries the Contacts
 * provider for the contact's other event date, and getDaysLeftText computes that date's days-left
 * text from today. updateLayoutVisibility then hides a section that has no date, and the two gift
 * buttons open EventListActivity for a fixed event and close this screen.
 */
package com.brabebex.androidapp2.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.DateUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.model.BdayAnniversaryModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthDayDetailActivity extends BaseActivity {

    private BdayAnniversaryModel eventModel;
    private String eventType, dayLeft;
    private ImageView profileImage;
    private TextView profileNameText, birthdayDateText, birthdayDayLeftText, anniversaryDateText, toolbarIcon, anniversaryDayLeftText;
    private TextView toolbarAction1, toolbarAction2, toolbarAction3;
    private RelativeLayout backLayout;
    private Button sendBirthdayGiftButton, sendAnniversaryGiftButton;
    /**
     * Parses the "year-month-day" strings built in getDaysLeftText; parsing accepts months and
     * days without zero padding, which is what those strings contain.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private RelativeLayout birthdayLayout, anniversaryLayout;

    /**
     * Looks up the contact's other event date: the anniversary for a birthday, the birthday otherwise.
     */
    public String queryEventDate(String Id, String type) {

        // Returns "-" when no row matches, and getDaysLeftText and updateLayoutVisibility both
        // treat that as no date.
        String date = "-";

        int eventType;
        // The type argument names the event already shown, so the opposite kind is queried: a
        // birthday model asks for TYPE_ANNIVERSARY, and any other type asks for TYPE_BIRTHDAY.
        if (type.equalsIgnoreCase(getResources().getString(R.string.birthday))) {
            eventType = ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY;
        } else {
            eventType = ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY;
        }

        ContentResolver cr = getContentResolver();
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Event.START_DATE, ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.Data.MIMETYPE};
        // The contact id is bound through selectionArgs, while the event type and MIME type are
        // constants concatenated into the clause.
        String where = ContactsContract.CommonDataKinds.Event.TYPE + "=" + eventType + " and " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "' and " + ContactsContract.Data.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{Id};
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME;

        Cursor birthdayCur = cr.query(ContactsContract.Data.CONTENT_URI, projection, where, selectionArgs, sortOrder);

        if (birthdayCur.getCount() > 0) {

            // When several rows match, each one overwrites date, so the last row in display-name
            // order is returned.
            while (birthdayCur.moveToNext()) {
                date = birthdayCur.getString(birthdayCur.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
            }
        }
        birthdayCur.close();

        return date;
    }

    /**
     * Loads the display photo of a contact.
     */
    public Bitmap loadContactPhoto(String id) {
        // id must be a numeric contact id, since Long.parseLong throws NumberFormatException
        // otherwise.
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
        Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);

        AssetFileDescriptor afd;
        try {
            // For a contact with no display photo, openAssetFileDescriptor throws
            // FileNotFoundException, which is an IOException. The method then returns null, and
            // setupContentView falls back to a placeholder drawable.
            afd = getContentResolver().openAssetFileDescriptor(photoUri, "r");
            try {
                return BitmapFactory.decodeStream(new BufferedInputStream(afd.createInputStream()));
            } finally {
                // Closing in finally releases the descriptor whether or not decoding succeeds.
                afd.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Expects "-" or a dash-separated date whose last two parts are month and day; the
     * year part is ignored.
     */
    public String getDaysLeftText(String dateStr) {

        String daysLeftText = "-";

        int days = 0;

        if (dateStr.equalsIgnoreCase("-")) {
            return daysLeftText;
        }

        // Only the last two parts are read, so both "yyyy-MM-dd" and a year-less "--MM-dd" work.
        // The year-less form splits into two empty strings followed by the month and the day.
        String[] array = dateStr.split("-");

        int month = Integer.parseInt(array[array.length - 2]);
        int day = Integer.parseInt(array[array.length - 1]);

        Calendar cal = Calendar.getInstance();

        // Both strings use the current year and drop the time of day, so the two parsed dates are
        // midnights a whole number of days apart.
        String dateNow = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

        String birthdate = cal.get(Calendar.YEAR) + "-" + month + "-" + day;

        // Setting dates
        Date occasionDate = null, today = null;
        try {
            // Dividing the millisecond difference by one day and rounding absorbs the hour gained
            // or lost when a daylight-saving change falls between the two midnights.
            occasionDate = dateFormat.parse(birthdate);
            today = dateFormat.parse(dateNow);

            // Calculating the difference in Days
            days = (int) Math.round((occasionDate.getTime() - today.getTime()) / (1000.0 * 60 * 60 * 24));

            // Date already passed this year: count to next year's occurrence
            if (days < 0) {

                // An occasion that has already passed this year is measured to the same month and
                // day next year, so days is no longer negative.
                int nextYear = cal.get(Calendar.YEAR) + 1;
                String nextDate = nextYear + "-" + month + "-" + day;
                occasionDate = dateFormat.parse(nextDate);

                days = (int) Math.round((occasionDate.getTime() - today.getTime()) / (1000.0 * 60 * 60 * 24));
            }
        } catch (Exception exception) {
        }

        // Integer division by 30 turns days into whole months: 45 gives 1 ("1 month left"), and 29
        // gives 0, which falls through to "29 days left".
        int monthsLeft = days / 30;

        if (monthsLeft == 0) {
            if (days == 0) {
                daysLeftText = "Today";
            } else if (days == 1) {
                daysLeftText = days + " day left";
            } else {
                daysLeftText = days + " days left";
            }
        } else if (monthsLeft == 12) {
            // 360 or more days divides to 12 and is shown as "11 months left", so the text never
            // reads 12 months.
            daysLeftText = "11 months left";
        } else if (monthsLeft == 1) {
            daysLeftText = monthsLeft + " month left";
        } else {
            daysLeftText = monthsLeft + " months left";
        }
        return daysLeftText;

    }

    /**
     * Hides the birthday section when its text is blank or "-", and pulls the anniversary section
     * up with margins of 30, 15, 30 and 0 pixels. Otherwise it hides the anniversary section when
     * that text is blank or "-". At most one section is hidden, and the date texts must already be
     * set.
     */
    public void updateLayoutVisibility() {
        if ((birthdayDateText.getText().toString().trim().equals("-")) || (birthdayDateText.getText().toString().trim().equals(""))) {
            birthdayLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params_anniv = (RelativeLayout.LayoutParams) anniversaryLayout.getLayoutParams();
            params_anniv.setMargins(30, 15, 30, 0);
            anniversaryLayout.setLayoutParams(params_anniv);
        } else if ((anniversaryDateText.getText().toString().trim().equals("-")) || (anniversaryDateText.getText().toString().trim().equals(""))) {
            anniversaryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupContentView() {

        // The launch flag only picks the title; the model's own type, checked below, decides which
        // row gets which date.
        String launchFrom = getIntent().getStringExtra(AppConstants.fromKey);

        if (launchFrom.equalsIgnoreCase(getResources().getString(R.string.birthday))) {
            eventType = "Birthday";
        } else {
            eventType = "Anniversary";
        }

        initHeaderLayouts();
        toolbarIcon = getBackTextView();
        backLayout = getBackLayout();
        toolbarAction1 = getRightLeftText();
        toolbarAction2 = getRightMiddleText();
        toolbarAction3 = getRightMostText();

        setTitleText(eventType);
        toolbarAction1.setVisibility(View.GONE);
        toolbarAction2.setVisibility(View.GONE);
        toolbarAction3.setVisibility(View.GONE);
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_arrow_back));

        profileImage = findViewById(R.id.birthday_imgProfilePicture);
        profileNameText = findViewById(R.id.birthday_txtProfileName);

        birthdayDateText = findViewById(R.id.birthday_txtBirthdayDate);
        birthdayDayLeftText = findViewById(R.id.birthday_txtBirthdayDayLeft);

        anniversaryDateText = findViewById(R.id.birthday_txtAnniversaryDate);
        anniversaryDayLeftText = findViewById(R.id.birthday_txtAnniversaryDayLeft);

        sendBirthdayGiftButton = findViewById(R.id.birthday_btnSendGift);
        sendAnniversaryGiftButton = findViewById(R.id.anniversary_btnSendGift);

        birthdayLayout = findViewById(R.id.birthday_layoutBirthday);
        anniversaryLayout = findViewById(R.id.birthday_layoutAnniversary);

        // The screen expects the model under dataKey and the flag under fromKey.
        eventModel = (BdayAnniversaryModel) getIntent().getSerializableExtra(AppConstants.dataKey);

        final Bitmap img = loadContactPhoto(eventModel.getId());
        if (img != null) {
            profileImage.setImageBitmap(img);
        } else {
            profileImage.setBackgroundResource(R.drawable.ic_nav_profile_lg);
        }
        profileNameText.setText(eventModel.getName());
        // The model carries its days-left count as a numeric string, bucketed the same way as in
        // getDaysLeftText: under 30 shows days, 360 and over shows 11 months, and anything else
        // shows whole months.
        dayLeft = eventModel.getDatedeff();

        int days = Integer.parseInt(dayLeft);
        int month1 = days / 30;

        if (month1 == 0) {
            if (Integer.parseInt(dayLeft) == 0) {
                dayLeft = "Today";
            } else if (Integer.parseInt(dayLeft) == 1) {
                dayLeft = dayLeft + " day left";
            } else {
                dayLeft = dayLeft + " days left";
            }
        } else if (month1 == 12) {
            dayLeft = "11 months left";
        } else if (month1 == 1) {
            dayLeft = month1 + " month left";
        } else {
            dayLeft = month1 + " months left";
        }

        // The model's date and count fill its own row. The other row gets the queried date passed
        // through DateUtils.formatDate, plus a days-left text computed from the raw value, which
        // stays "-" when nothing was found.
        if (eventModel.getType().equalsIgnoreCase(getResources().getString(R.string.birthday))) {
            birthdayDateText.setText(eventModel.getDate());
            birthdayDayLeftText.setText(dayLeft);

            String baseDate = queryEventDate(eventModel.getId(), eventModel.getType());
            String rawDate = DateUtils.formatDate(baseDate);

            anniversaryDateText.setText(rawDate);
            anniversaryDayLeftText.setText(getDaysLeftText(baseDate));

        } else {
            anniversaryDateText.setText(eventModel.getDate());
            anniversaryDayLeftText.setText(dayLeft);

            String baseDate = queryEventDate(eventModel.getId(), eventModel.getType());
            String rawDate = DateUtils.formatDate(baseDate);

            birthdayDateText.setText(rawDate);
            birthdayDayLeftText.setText(getDaysLeftText(baseDate));

        }
        // Runs last because it reads the date texts set above.
        updateLayoutVisibility();
        lockDrawer();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_birthdays);
    }

    @Override
    protected void bindViews() {
        // Relies on setupContentView having assigned backLayout.
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        sendBirthdayGiftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each gift button opens EventListActivity with a fixed id and name for its
                // occasion, then finishes this screen so that going back skips it.
                Intent intent = new Intent(activity, EventListActivity.class);
                intent.putExtra("launch_from", "home");
                intent.putExtra(AppConstants.idKey, "400064994");
                intent.putExtra(AppConstants.nameKey, "Birthday");
                startActivity(intent);
                finish();
            }
        });

        sendAnniversaryGiftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EventListActivity.class);
                intent.putExtra("launch_from", "home");
                intent.putExtra(AppConstants.idKey, "400064995");
                intent.putExtra(AppConstants.nameKey, "Anniversary");
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    protected void setupListeners() {

    }
}
