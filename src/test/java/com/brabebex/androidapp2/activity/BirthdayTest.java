/*
 * Exercises the birthday list and a contact's page against a fake contacts provider registered
 * under the contacts authority. setUp gives a fresh app with startup settings, marks the birthday
 * screen as running, and seeds three contacts: birthdays 3, 10 and 200 days ahead, plus an
 * anniversary 20 days ahead for the one at 10. The test opens the list empty, presses Sync,
 * expects only the two birthdays within range in date order, then follows a row to the contact's
 * page and on through its gift button.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.loadStartupSettings;
import static com.brabebex.androidapp2.ProductFlowSupport.runningTask;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabebex.androidapp2.model.BdayAnniversaryModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Birthdays from the contacts: Sync lists the contacts' birthdays of the next 45 days, soonest
 * first; a contact's page sends the shopper to the birthday collection.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

    /** The device's contacts: a contacts table and an events table, queried with the app's SQL. */
    public static class Contacts extends ContentProvider {
        /**
         * An in-memory database, created in onCreate, that holds both tables for the life of the
         * provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
            // As add writes them, data1 holds the event date as yyyy-MM-dd and data2 the event
            // type, beside the contact id, name and mimetype.
            db.execSQL("CREATE TABLE data (contact_id INTEGER, display_name TEXT, mimetype TEXT, data1 TEXT, data2 INTEGER)");
            return true;
        }

        void add(long id, String name, int type, int daysAhead) {
            // INSERT OR IGNORE lets one contact get several events: Ann Lee's second call keeps
            // her single contacts row instead of failing on the primary key.
            db.execSQL("INSERT OR IGNORE INTO contacts VALUES (?, ?)", new Object[]{id, name});
            Calendar day = Calendar.getInstance();
            // The day is moved daysAhead from today before the year is taken back, so only the
            // year differs from the upcoming day.
            day.add(Calendar.DAY_OF_YEAR, daysAhead);
            // Born 28 years before, so a 29 February stays a real date.
            day.add(Calendar.YEAR, -28);
            db.execSQL("INSERT INTO data VALUES (?, ?, ?, ?, ?)", new Object[]{id, name, Event.CONTENT_ITEM_TYPE,
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), type});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries on Data.CONTENT_URI read the data table; any other URI reads the contacts
            // table.
            String table = uri.equals(ContactsContract.Data.CONTENT_URI) ? "data" : "contacts";
            // The LOCALIZED collation is cut from the sort order before it reaches SQLite here, so
            // the sort runs with the database's default collation.
            return db.query(table, projection, selection, selectionArgs, null, null, sortOrder.replace(" COLLATE LOCALIZED", ""));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
        loadStartupSettings(app);
        runningTask(BirthdayActivity.class);
        // Creating it with ContactsContract.AUTHORITY registers the provider, so the app's
        // contacts queries reach this database.
        Contacts contacts = Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY).get();
        contacts.add(1, "Ann Lee", Event.TYPE_BIRTHDAY, 10);
        contacts.add(1, "Ann Lee", Event.TYPE_ANNIVERSARY, 20);
        // 200 days is outside the 45-day window, so Bo Chen must not be listed.
        contacts.add(2, "Bo Chen", Event.TYPE_BIRTHDAY, 200);
        // Cy Diaz at 3 days is the soonest and comes first, ahead of Ann Lee at 10.
        contacts.add(3, "Cy Diaz", Event.TYPE_BIRTHDAY, 3);
    }

    /**
     * Builds the row's view afresh and reads the name shown in it.
     */
    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.adapter_txtUserName)).getText().toString();
    }

    @Test
    public void syncListsUpcomingBirthdaysAndAContactsPageShopsTheBirthdayCollection() {
        Intent intent = new Intent(app, BirthdayActivity.class);
        intent.putExtra(AppConstants.TITLE_KEY, app.getString(R.string.birthday));
        // An empty list as data, so every row seen later comes from Sync.
        intent.putExtra(AppConstants.DATA_KEY, new ArrayList<BdayAnniversaryModel>());
        BirthdayActivity birthdays = Robolectric.buildActivity(BirthdayActivity.class, intent).setup().get();

        birthdays.getRightMostText().performClick();
        // Advances the main looper two seconds so Sync's posted work has run before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ListView list = birthdays.findViewById(R.id.bday_anniversary_list);
        // Two rows: Ann Lee's anniversary is not a row of its own and Bo Chen is too far ahead.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Cy Diaz", name(list, 0));
        assertEquals("Ann Lee", name(list, 1));

        // Clicking a freshly built view of row 1, Ann Lee, starts her page.
        list.getAdapter().getView(1, null, list).performClick();
        Intent detail = shadowOf(birthdays).getNextStartedActivity();
        assertEquals(BirthDayDetailActivity.class.getName(), detail.getComponent().getClassName());
        BirthDayDetailActivity page = Robolectric.buildActivity(BirthDayDetailActivity.class, detail).setup().get();
        assertEquals("Ann Lee", ((TextView) page.findViewById(R.id.birthday_txtProfileName)).getText().toString());
        // Her birthday was seeded 10 days ahead, so the page counts 10 days.
        assertEquals("10 days left", ((TextView) page.findViewById(R.id.birthday_txtBirthdayDayLeft)).getText().toString());
        // The contact's anniversary is looked up too and shown beside the birthday.
        assertEquals(View.VISIBLE, page.findViewById(R.id.birthday_layoutAnniversary).getVisibility());

        page.findViewById(R.id.birthday_btnSendGift).performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), shop.getComponent().getClassName());
        // The collection's id and name reach the event list as extras.
        assertEquals("400064994", shop.getStringExtra(AppConstants.idKey));
        assertEquals("Birthday", shop.getStringExtra(AppConstants.nameKey));
    }
}
