/*
 * Lets the user pick a delivery date for the product stored as the selected product in
 * AppPreference, showing one or two month grids filled from a future-delivery-dates service call.
 * setupContentView reads that product and the intent extras, loadDeliveryCalendar fetches and
 * normalises the dates and indexes them in dateIndexMap, and setupCalendarMonths with
 * buildCalendarGrids decides which months to draw and wires each grid's tap handler. A tap runs
 * onDateSelected, which prices the date into checkoutModel and then either opens the flexible-date
 * screen or calls finishSelection, which returns the date to the caller or continues through
 * add-ons to the cart. The next button stacks another instance of this activity that starts at the
 * following month, with the static startMonth and startYear carrying that month into the new
 * grids. onActivityResult routes each child screen's result back into the same flow.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.CalendarAdapter;
import com.brabebex.androidapp2.adapter.CalendarAdapter2;
import com.brabebex.androidapp2.callback.AddOnsListCallback;
import com.brabebex.androidapp2.callback.ObjectCallback;
import com.brabebex.androidapp2.checkout.ApptimizeTests;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.account.GraphQLClient;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.OtherSettingsDao;
import app.db.dao.PassportProductDao;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.cyvavia.bean.deliverycalendar.OptionModel;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Implements the gift-screen listener only to record in scrollState whether the gift screen is
 * showing.
 */
public class DeliveryCalendarNewActivity extends BaseActivity implements ApptimizeTests.GiftScreenListener {

    /**
     * Shared by every instance of the activity: formatStartDate writes the zero-based month and
     * the year that follow the StartDate extra, and buildCalendarGrids reads them when startDate
     * is set. -1 means no start month, and readStartDate resets startMonth to -1 when there is no
     * StartDate extra.
     */
    public static int startMonth = -1;
    public static int startYear = -1;
    /**
     * Length of calendarGrids and calendarTitles, so at most grid indexes 0 and 1 exist; also the
     * month count used when setupCalendarMonths fails.
     */
    private static int MAX_MONTHS = 2;
    private GridView[] calendarGrids;
    private TextView[] calendarTitles;
    private TextView floristText;
    private RelativeLayout previousButton;
    private RelativeLayout nextButton;
    private LinearLayout.LayoutParams gridLayoutParams;
    /**
     * Dates from the service after they are rewritten to d-MMM-yy; stays null until the first
     * successful load, which openNextCalendar checks before opening the next page.
     */
    private ArrayList<DeliveryCalendarModel> deliveryCalendars;
    /**
     * Date returned to callers and stored on checkoutModel, in the dd-MON-yy form built by
     * onDateSelected, e.g. '07-MAR-yy'.
     */
    private String deliveryDate = "";
    private String selectedDate = "";
    private DeliveryCalendarModel selectedDelivery;
    /**
     * Fallback SKU; setupContentView replaces it with the stored product's SKU before any service
     * call, unless reading the product throws first.
     */
    private String productSku = "107334M";
    private String productBase = "";
    private String productId = "";
    private String promoCode = "";
    private String startDate = "";
    private String prevStartDate;
    private boolean fromNext;
    //If it is true, It is from myCart Date.
    boolean fromMyCart;
    private String[] fullMonthNames = new String[]{
            "--", "January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    private float shippingCharge = 0.00f;
    private float totalSurcharge = 0.00f;
    private String[] shortMonthNames = new String[]{
            "--", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };
    /**
     * Maps an upper-case delivery date such as '7-MAR-yy' to its index in deliveryCalendars; it is
     * filled only for domestic products, and showFlexOptions reads it to find a date's flexible
     * options.
     */
    private LinkedHashMap<String, Integer> dateIndexMap = new LinkedHashMap<>();
    public ArrayList<String> dayNumbers;
    public CalendarAdapter2 calendarAdapter;
    public CalendarAdapter dateAdapter;
    public Handler refreshHandler;
    /**
     * Rebuilds dayNumbers from scratch on each run, keeping each number from 0 to 30 when a fresh
     * Random draw from 0 to 9 is 7, 8 or 9, then gives the same list to whichever dateAdapter and
     * calendarAdapter the fields hold at that moment. It is always posted, never called directly;
     * buildCalendarGrids posts it before it assigns dayNumbers, so it depends on running after
     * that method returns.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            dayNumbers.clear();
            for (int i = 0; i < 31; i++) {
                if (new Random().nextInt(10) > 6) {
                    dayNumbers.add(Integer.toString(i));
                }
            }
            dateAdapter.setDeliveryDates(dayNumbers);
            dateAdapter.notifyDataSetChanged();
            calendarAdapter.setDeliveryDates(dayNumbers);
            calendarAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Paging direction passed to loadFutureDeliveryDates: empty for the first page, otherwise read
     * from the 'whichCal' extra, which openNextCalendar sets to 'next'.
     */
    private String whichCal = "";
    /**
     * Working copy of the selected product read from AppPreference; the date, charges and flex
     * fields are written onto it and saved back with setSelectedProduct before the flow moves on.
     */
    private ProductCheckoutModel checkoutModel;
    private AppServices appServices;
    private PassportProductDao passportProductDao;
    private String locationId;
    private String zipCode;
    private String catentryId;
    private String flexMessage;
    private TextView purpleTextView, reddishPurpleTextView, magentaTextView, skyBlueTextView, vermilonTextView, standardServiceChargeText;
    private LinearLayout standardServiceChargeLayout, reddishPurpleLayout, purpleLayout, magentaLayout, skyBlueLayout, vermilonLayout, valentineLayout, mothersDayLayout;
    private TextView backTextView;
    private RelativeLayout backLayout;
    private TextView rightLeftText, rightMiddleText, rightMostText;
    LoginFlowHelper loginFlowHelper;
    public LinearLayout calendarContainer;
    public Calendar leftCalendar;
    public Calendar rightCalendar;
    /**
     * 0 after hideGiftScreen, 1 after showGiftScreen.
     */
    public int scrollState = 0;
    /**
     * True when the caller is changing the date of an existing item; finishSelection then only
     * returns the date together with the caller's position key.
     */
    boolean modifyDate;
    private RelativeLayout needItTomorrowLayout;
    public ArrayList<String> availableDates;
    /**
     * Product bases from a string-array resource; when productBase matches one of them,
     * checkMothersDayOffer treats the product as a holiday product.
     */
    String[] dayNames;
    /**
     * Date in d-MON-yyyy form, e.g. '7-MAR-yyyy', sent to the add-ons availability call.
     */
    private String outsideDate;
    private LinearLayout isVDayLayout;

    private LinearLayout standardFlexiLayout;

    /**
     * Opens the next page as a new instance of this activity and waits on request code 15542,
     * which onActivityResult handles. Nothing happens before the first page has loaded at least
     * one date.
     */
    private void openNextCalendar() {

        if (deliveryCalendars != null && deliveryCalendars.size() > 0) {
            Intent intent = new Intent(DeliveryCalendarNewActivity.this.activity, DeliveryCalendarNewActivity.class);
            intent.putExtra("prevCal", "1");
            intent.putExtra(AppConstants.collectionIdKey, productId); // for collection
            if (modifyDate) {
                intent.putExtra(ShippingAddressActvity.POSITION_KEY, getIntent().getStringExtra(ShippingAddressActvity.POSITION_KEY));
                intent.putExtra("modifyDate", true);
                intent.putExtra("next", true);
            }
            intent.putExtra("fromMyCart", fromMyCart);
            // The child shows its previous button because 'prevCal' is present. Its readStartDate
            // turns the last loaded date into the first day of the following month, e.g.
            // '28-Mar-yy' becomes '01-Apr-yy' with startMonth 3.
            intent.putExtra("mPrevStartDate", deliveryCalendars.get(0).getDeliveryDate());
            intent.putExtra("whichCal", "next");
            intent.putExtra("StartDate", deliveryCalendars.get(deliveryCalendars.size() - 1).getDeliveryDate());
            startActivityForResult(intent, 15542);
        }
    }

    private void closeCalendar() {
        // Finishing without calling setResult leaves RESULT_CANCELED, so a parent instance waiting
        // on 15542 ignores the return.
        whichCal = "";
        finish();
    }

    /**
     * Launches the flexible-date screen with the option lists built by showFlexOptions, plus this
     * activity's locationId and productSku. Request code 12543 makes onActivityResult call
     * saveFlexDetails and then finishSelection when the result is OK.
     */
    private void openFlexibleDate(String mDeliveryDate, int mFlexiMsgNo, ArrayList<String> mFlexiOptionCode, String msgfirst,
                                  ArrayList<String> mFlexiUnselectedMsg, ArrayList<String> flexiSplInstruction,
                                  String zipcode, String productbase, String catentryid, String loc,
                                  ArrayList<String> flexiDate, ArrayList<String> forcedDeliveryDate,
                                  String msgFlexHeader) {
        Intent intent = new Intent(this, FlexibleDate.class);
        intent.putExtra(AppConstants.flexiDateKey, mDeliveryDate);
        intent.putExtra("flexiMsgNo", mFlexiMsgNo);
        intent.putStringArrayListExtra("flexiOptionCode", mFlexiOptionCode);
        intent.putExtra("msgfirst", msgfirst);
        intent.putExtra("msgFlexHeader", msgFlexHeader);
        intent.putStringArrayListExtra("msgSecond", mFlexiUnselectedMsg);
        intent.putStringArrayListExtra("flexiSplInstruction", flexiSplInstruction);
        intent.putExtra("zipcode", zipcode);
        intent.putExtra("cat_id", catentryid);
        intent.putExtra("productbase", productbase);
        intent.putExtra("loc", loc);
        intent.putExtra("id", locationId);
        intent.putExtra("productsku", productSku);
        intent.putStringArrayListExtra("flexiDate", flexiDate);
        intent.putStringArrayListExtra("forcedDeliveryDate", forcedDeliveryDate);
        startActivityForResult(intent, 12543);
    }

    /**
     * Marks the previous and next layouts with the accessibility role 'Button', since they are
     * RelativeLayouts and not Button views.
     */
    private void setButtonRoles() {
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(previousButton, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(nextButton, "Button");
    }

    /**
     * Turns a tapped cell into the date strings the rest of the flow uses. For example, a cell '7'
     * under a 'March yyyy' title gives dateNum '07', monthIndex 3, selectedDate '07/3/yyyy', the
     * lookup key '7-Mar-yy', outsideDate '7-MAR-yyyy' and deliveryDate '07-MAR-yy'. The grid click
     * listener disabled the grids before calling this, and each branch below decides when they are
     * enabled again.
     */
    private void onDateSelected(TextView cellTextview, TextView cellTitleTextView,
                                LinearLayout CellLayoutBorder) {
        String dateNum = cellTextview.getText().toString();
        if (dateNum.length() == 1) {
            dateNum = "0" + dateNum;
        }
        String cellTitleRaw = String.valueOf(cellTitleTextView.getText().toString());
        // Relies on the 'MMMM yyyy' title set by updateCalendarTitle: token 0 is the month name
        // and token 1 is the four-digit year.
        String[] cellTitle = cellTitleRaw.split(" ");
        // Matches only the English names in fullMonthNames and returns -1 when none matches.
        int monthIndex = getMonthIndex(cellTitle[0]);
        selectedDate = dateNum + "/" + monthIndex + "/" + cellTitle[1];
        String[] date = selectedDate.split("/");
        int year = Integer.parseInt(date[2]);
        int month = Integer.parseInt(date[1]);
        int day = Integer.parseInt(date[0]);
        String stringFormat = day + "-" + shortMonthNames[month] + "-" + String.valueOf(year).substring(2);
        // The key has no leading zero, like the normalised service dates, and findModelByDate also
        // tries it with a leading '0'.
        selectedDelivery = findModelByDate(stringFormat);
        outsideDate = day + "-" + shortMonthNames[month].toUpperCase() + "-" + year;
        String[] monthShortName = {"-", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        String deliveryDate_string = date[0] + "-" + monthShortName[Integer.parseInt(date[1])] + "-" + date[2].substring(2);
        // Total shipping is the base charge plus the surcharge, e.g. '9.99' and '5.00' give 14.99.
        // Text that is not a number throws here, and the grid click listener logs the exception.
        shippingCharge = Float.valueOf(selectedDelivery.getBaseCharge()) +
                Float.valueOf(selectedDelivery.getTotSurcharge());
        totalSurcharge = Float.valueOf(selectedDelivery.getTotSurcharge());
        checkoutModel.setDeliveryDate(deliveryDate_string);
        deliveryDate = deliveryDate_string;
        checkoutModel.setZipCode(zipCode);
        checkoutModel.setShipppingCharge(shippingCharge);
        checkoutModel.setTotSurcharge(totalSurcharge);
        // The cell border's tag '1' marks a date with flexible options; any other tag takes the
        // plain path, which clears the flex fields left from an earlier choice.
        if ((CellLayoutBorder.getTag()).equals("1")) {
            //flexible option include
            setGridsEnabled(true);
            showFlexOptions(day, month, deliveryDate_string, String.valueOf(year));
        } else {
            checkoutModel.setFlexOptionCode("");
            checkoutModel.setFleximsg("");
            checkoutModel.setFlexSpecialInstruction("");
            AppPreference.getInstance().setSelectedProduct(checkoutModel);
            // flexible option not include
            finishSelection();
        }
        // Runs after both branches and uses the deliveryDate field, which was set above before
        // either branch ran.
        checkSameDay(dateNum, getMonthIndex(cellTitle[0]), cellTitle[1], deliveryDate);
    }

    /**
     * Copies the flex choice from AppPreference onto checkoutModel, then blanks those five
     * preference entries so a later selection cannot pick up stale values. The delivery date is
     * read back from the model and written unchanged, and the model is saved as the selected
     * product before finishSelection runs.
     */
    private void saveFlexDetails() {
        checkoutModel.setFlexOptionCode(AppPreference.getInstance().getFlexiCode());
        checkoutModel.setFleximsg(AppPreference.getInstance().getFlexiMsg());
        checkoutModel.setFlexSpecialInstruction(AppPreference.getInstance().getFlexiSplInt());
        String forcedDeliveryDate = AppPreference.getInstance().getFlexiForcedDelDate();
        String deliveryDate = checkoutModel.getDeliveryDate();
        String flexiDate = AppPreference.getInstance().getFlexiDate();
        AppPreference.getInstance().setFlexiCode("");
        AppPreference.getInstance().setFlexiMsg("");
        AppPreference.getInstance().setFlexiSplInt("");
        AppPreference.getInstance().setFlexiDate("");
        AppPreference.getInstance().setFlexiForcedDelDate("");
        checkoutModel.setDeliveryDate(deliveryDate);
        this.deliveryDate = deliveryDate;
        checkoutModel.setForcedDelDate(forcedDeliveryDate);
        checkoutModel.setFlexDate(flexiDate);
        AppPreference.getInstance().setSelectedProduct(checkoutModel);
    }

    private void setGridsEnabled(boolean isEnabled) {
        for (int i = 0; i < calendarGrids.length; i++) {
            if (calendarGrids[i] != null) {
                calendarGrids[i].setEnabled(isEnabled);
            }
        }
    }

    /**
     * Builds the option lists for the tapped date and hands them to openFlexibleDate. The key has
     * the same form as dateIndexMap keys, e.g. day 7, month 3 and year 'yyyy' give '7-MAR-yy'.
     */
    private void showFlexOptions(int day, int month, String deliveryDate, String year) {
        String dd = day + "-" + shortMonthNames[month].toUpperCase() + "-" + year.substring(2);
        // Unboxing the Integer throws when the key is absent, and dateIndexMap gets no entries for
        // international products.
        int index = (int) dateIndexMap.get(dd);
        int flexiMsgNo = deliveryCalendars.get(index).getOption().size();
        ArrayList<String> mFlexiMsg = new ArrayList<String>();
        ArrayList<String> mFlexiOptionCode = new ArrayList<String>();
        ArrayList<String> mFlexiDate = new ArrayList<String>();
        ArrayList<String> mFlexiForcedDelDate = new ArrayList<String>();
        ArrayList<String> mFlexiSplInstruction = new ArrayList<String>();
        // For each option, message 0 is its text and message 4 its special instruction, so every
        // option needs at least five messages.
        for (int k = 0; k < flexiMsgNo; k++) {
            mFlexiMsg.add(k, deliveryCalendars.get(index).getOption().get(k).getFlexMsg().get(0).getMsgText());
            mFlexiOptionCode.add(k, deliveryCalendars.get(index).getOption().get(k).getOptionCode());
            mFlexiDate.add(k, deliveryCalendars.get(index).getOption().get(k).getFlexDate());
            mFlexiForcedDelDate.add(k, deliveryCalendars.get(index).getOption().get(k).getForcedDelDate());
            mFlexiSplInstruction.add(k, deliveryCalendars.get(index).getOption().get(k).getFlexMsg().get(4).getMsgText());
        }
        // The first message is message 6 of the first option when there are two or more options,
        // and message 1 otherwise; the header is always message 6 of the first option.
        if (mFlexiOptionCode.size() >= 2) {
            flexMessage = deliveryCalendars.get(index).getOption().get(0).getFlexMsg().get(6).getMsgText();
        } else {
            flexMessage = deliveryCalendars.get(index).getOption().get(0).getFlexMsg().get(1).getMsgText();
        }
        String flexHeader = deliveryCalendars.get(index).getOption().get(0).getFlexMsg().get(6).getMsgText();
        // With a single option the list is rebuilt to hold only that option's message 0.
        if (flexiMsgNo == 1) {
            mFlexiMsg.clear();
            mFlexiMsg.add(0, deliveryCalendars.get(index).getOption().get(0).getFlexMsg().get(0).getMsgText());
        }
        // The date passed on is checkoutModel.getOutsideDate(), not the outsideDate field computed
        // in onDateSelected.
        openFlexibleDate(checkoutModel.getOutsideDate(), flexiMsgNo, mFlexiOptionCode,
                flexMessage, mFlexiMsg, mFlexiSplInstruction, zipCode, productBase, catentryId,
                getIntent().getStringExtra(AppConstants.idKey), mFlexiDate, mFlexiForcedDelDate, flexHeader);
    }

    /**
     * Shows a loading dialog while add-ons for the chosen date load. An error still continues to
     * checkout, and every exit path enables the grids again.
     */
    private void loadAddOnsAndCheckout(String delDate) {
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.show();
        // The product's location id is sent in the pincode position.
        String pincode = checkoutModel.getLocationId();
        new ServiceActions().fetchAvailabilityList(
                this,
                "12345",
                catentryId,
                zipCode,
                pincode,
                delDate,
                checkoutModel.getBrandCode(),
                productBase,
                checkoutModel.getProdType(),
                checkoutModel.getPartNumber(),
                new AddOnsListCallback() {
                    @Override
                    public void onAddOnsLoaded(ArrayList<AddOnsModel> addOnsList) {
                        searchProgressDialog.dismiss();

                        OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());

                        AppLog.logDebug("this is the prod type " + checkoutModel.getProdType());

                        // For 'GPT' products, when the first stored setting has its wrap switch
                        // set to '1', the add-ons screen opens even with an empty list; other
                        // products open it only when the list has items.
                        if ((checkoutModel.getProdType()).equalsIgnoreCase("GPT") && otherSettingsDao.loadAll().get(0).getWrap_up_product_switch().equalsIgnoreCase("1")) {

                            AppServices.getInstance(DeliveryCalendarNewActivity.this)
                                    .getCartNavigator().openAddOns(DeliveryCalendarNewActivity.this, checkoutModel, null, addOnsList, zipCode, locationId, productId);
                        } else if (addOnsList.size() > 0) {
                            AppServices.getInstance(DeliveryCalendarNewActivity.this)
                                    .getCartNavigator()
                                    .openAddOns(DeliveryCalendarNewActivity.this, checkoutModel, null, addOnsList, zipCode, locationId, productId);
                        } else {
                            // No add-ons and no wrap screen, so the item goes straight into the
                            // cart.
                            proceedToCheckout();
                        }

                        setGridsEnabled(true);
                    }

                    @Override
                    public void onError(ServiceException e, Object op) {
                        searchProgressDialog.dismiss();
                        handleException(e, DeliveryCalendarNewActivity.this);
                        // A failed add-ons lookup does not block the purchase; it falls through to
                        // the same checkout path as an empty list.
                        proceedToCheckout();
                        setGridsEnabled(true);
                    }
                }
        );
        // Cancelling the dialog only enables the grids again; the service call already started is
        // not stopped by this listener.
        searchProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setGridsEnabled(true);
            }
        });
    }

    // Logs an event when the selected date is the same day
    private void checkSameDay(String day, int monthIndex, String year, String deliveryDate) {
        // Builds a 'dd-m-yyyy' string such as '07-3-yyyy' for DateUtils. Any failure, including a
        // difference that is not a number, is printed and ignored, so the same-day attribute is
        // set only when everything parses and the difference is 0.
        try {
            String date = day + "-" + monthIndex + "-" + year;
            String date_difference = DateUtils.getDayDifference(date);
            AppLog.logDebugWithTag("Date_defference---", "date_difference--->>" + date_difference);
            int diff = Integer.parseInt(date_difference);

            if (diff == 0) {
                setCustomStringAttribute("Select_Sameday", deliveryDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds checkoutModel to the cart, stores it as the selected product, then ends the add-to-cart
     * flow with every optional argument null or false.
     */
    private void proceedToCheckout() {
        AppServices.getInstance(this).getCartNavigator().addToCart(this, checkoutModel, appServices, passportProductDao);
        AppPreference.getInstance().setSelectedProduct(checkoutModel);
        AppServices.getInstance(this).getCartNavigator().finishAddToCartFlow(this, checkoutModel, null, false, null, null, false);
    }

    /**
     * Empties the days of both current adapters and posts refreshRunnable to refill them. The
     * 'MMMM yyyy' title is the text onDateSelected later splits on its space.
     */
    public void updateCalendarTitle(TextView calendarTitle, Calendar cal) {
        dateAdapter.clearDays();
        dateAdapter.notifyDataSetChanged();
        calendarAdapter.clearDays();
        calendarAdapter.notifyDataSetChanged();
        refreshHandler.post(refreshRunnable);
        calendarTitle.setText(DateFormat.format("MMMM yyyy", cal).toString());
    }

    /**
     * Chooses how many month grids to draw and where to start from the month tokens of the first
     * and last loaded dates. The current month is formatted with the device's default locale and
     * compared, ignoring case, to the service token. Any exception, such as an empty list, falls
     * back to two grids starting at index 0 without shifting months.
     */
    private void setupCalendarMonths(ArrayList<DeliveryCalendarModel> deliveryCalendars) {
        try {
            // Dates are d-MMM-yy here, so index 1 after splitting on '-' is the three-letter
            // month, e.g. 'Mar' from '7-Mar-yy'.
            String[] delStartDate = deliveryCalendars.get(0).getDeliveryDate().split("-");
            String delStartMonth = delStartDate[1];
            String[] delEndDate = deliveryCalendars.get(deliveryCalendars.size() - 1).getDeliveryDate().split("-");
            String delEndMonth = delEndDate[1];

            SimpleDateFormat monthDate = new SimpleDateFormat("MMM");
            String currentMonth = monthDate.format(new Date());
            boolean nextMonthCalCall = false;
            int startField = 0;
            int monthCount = 2;
            // A page opened by the next button shows one grid when all its dates share a month,
            // and two grids from index 0 otherwise.
            if (!StringUtils2.isEmpty(startDate)) {
                if (delStartMonth.equalsIgnoreCase(delEndMonth)) {
                    monthCount = 1;
                } else if (delStartMonth.equalsIgnoreCase(delEndMonth)) {
                    monthCount = 2;
                    startField = 1;
                } else {
                    monthCount = 2;
                    startField = 0;
                }
            } else {
                // First page: when all dates fall in one month, one grid is shown, moved ahead a
                // month if that month is not the current one. When the dates span two months, two
                // grids are shown, moved ahead when the first month is not the current one.
                if (currentMonth.equalsIgnoreCase(delStartMonth) && delStartMonth.equalsIgnoreCase(delEndMonth)) {
                    monthCount = 1;
                    startField = 0;
                    nextMonthCalCall = false;
                } else if (!currentMonth.equalsIgnoreCase(delStartMonth) && delStartMonth.equalsIgnoreCase(delEndMonth)) {
                    monthCount = 1;
                    startField = 0;
                    nextMonthCalCall = true;
                } else if (currentMonth.equalsIgnoreCase(delStartMonth) && !delStartMonth.equalsIgnoreCase(delEndMonth)) {
                    monthCount = 2;
                    startField = 0;
                    nextMonthCalCall = false;
                } else if (!delStartMonth.equalsIgnoreCase(delEndMonth)) {
                    monthCount = 2;
                    startField = 0;
                    nextMonthCalCall = true;
                } else {
                    monthCount = 2;
                    startField = 1;
                    nextMonthCalCall = false;
                }
            }
            buildCalendarGrids(monthCount, startField, nextMonthCalCall);
        } catch (Exception e) {
            buildCalendarGrids(MAX_MONTHS, 0, false);
        }
    }

    /**
     * Creates the two month calendars, inflates one grid per index from startField up to
     * monthCount into calendarContainer, and gives each grid an adapter, a height, a title and a
     * tap handler. The calendarAdapter and dateAdapter fields are reassigned on every pass, so
     * after the loop they hold the last pass's adapters, which updateCalendarTitle and
     * refreshRunnable act on.
     */
    private void buildCalendarGrids(int monthCount, int startField, boolean
            nextMonthCalCall) {
        calendarGrids = new GridView[MAX_MONTHS];
        calendarTitles = new TextView[MAX_MONTHS];
        // Both calendars start at the current time in US/Eastern with Sunday as the first weekday,
        // so week counts and the first-grid month follow that zone, not the device zone.
        leftCalendar = Calendar.getInstance(TimeZone.getTimeZone("US/Eastern"), Locale.US);
        rightCalendar = Calendar.getInstance(TimeZone.getTimeZone("US/Eastern"), Locale.US);
        int weekCount = 1;
        leftCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        rightCalendar.setFirstDayOfWeek(Calendar.SUNDAY);

        // Moves the left calendar to day 1 of next month and the right one to day 1 of the month
        // after; rightCalendar still holds the current month when both lines read it. Calendar.set
        // rolls a month past December into the next year.
        if (nextMonthCalCall) {
            leftCalendar.set(Calendar.MONTH, rightCalendar.get(Calendar.MONTH) + 1);
            leftCalendar.set(Calendar.DATE, 1);
            rightCalendar.set(Calendar.MONTH, rightCalendar.get(Calendar.MONTH) + 2);
            rightCalendar.set(Calendar.DATE, 1);
        }
        // On a later page both calendars jump to startMonth; when the left calendar's year differs
        // from startYear, both move forward one year, e.g. paging from December into January.
        if (!StringUtils2.isEmpty(startDate)) {
            if (startMonth != -1) {
                rightCalendar.set(Calendar.MONTH, startMonth);
                leftCalendar.set(Calendar.MONTH, startMonth);
                if (leftCalendar.get(Calendar.YEAR) != startYear) {
                    leftCalendar.set(Calendar.YEAR, leftCalendar.get(Calendar.YEAR) + 1);
                    rightCalendar.set(Calendar.YEAR, rightCalendar.get(Calendar.YEAR) + 1);
                }
            }

        } else {
            // On the first page the first grid's height depends on the current week of the month;
            // a grid that starts next month begins at week 1.
            weekCount = leftCalendar.get(Calendar.WEEK_OF_MONTH);
            if (nextMonthCalCall) {
                weekCount = 1;
            }
        }
        // Without the shift above, the right calendar is set to the month after the left one.
        if (!nextMonthCalCall) {
            rightCalendar.set(Calendar.MONTH, rightCalendar.get(Calendar.MONTH) + 1);
        }
        refreshHandler = new Handler();
        refreshHandler.post(this.refreshRunnable);
        this.dayNumbers = new ArrayList();
        for (int i = startField; i < monthCount; i++) {
            View monthView = getLayoutInflater().inflate(R.layout.inflate_gridview_calendar, calendarContainer, false);
            calendarContainer.addView(monthView);
            calendarGrids[i] = monthView.findViewById(R.id.deliverdate_gridviewCalendar);
            calendarGrids[i].setTag("Testing" + i);
            calendarTitles[i] = monthView.findViewById(R.id.deliverdate_txtTitle);
            if (i == 0) {
                // The first grid is sized by weekCount through applyGridHeight; the second uses
                // 230dp for a month with five weeks and 290dp otherwise.
                applyGridHeight(weekCount, i);
            } else {
                if (getRightWeekCount() == 5) {
                    gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 230));
                } else {
                    gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 290));
                }
                calendarGrids[i].setLayoutParams(gridLayoutParams);
            }

            // Non-zero only for the second grid, which always gets a CalendarAdapter2 on
            // rightCalendar.
            int flexiOptionExistCount = 0;
            if (i == 1) {
                flexiOptionExistCount = 1;
            }
            calendarAdapter = new CalendarAdapter2(DeliveryCalendarNewActivity.this, rightCalendar, deliveryCalendars);
            if (flexiOptionExistCount == 0 && nextMonthCalCall) {
                calendarAdapter = new CalendarAdapter2(DeliveryCalendarNewActivity.this, leftCalendar, deliveryCalendars);
            }
            dateAdapter = new CalendarAdapter(DeliveryCalendarNewActivity.this, leftCalendar, deliveryCalendars, false);
            // The first grid uses a CalendarAdapter on leftCalendar when it shows the current
            // month, and a CalendarAdapter2 on leftCalendar when it shows next month.
            if (flexiOptionExistCount == 0 && !nextMonthCalCall) {
                calendarGrids[i].setAdapter(dateAdapter);
            } else {
                calendarGrids[i].setAdapter(calendarAdapter);
            }

            final TextView title = calendarTitles[i];
            // Grid 0 is titled from leftCalendar and grid 1 from rightCalendar, matching the
            // adapters chosen above.
            updateCalendarTitle(calendarTitles[i], i == 0 ? leftCalendar : rightCalendar);
            calendarGrids[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    TextView cellTextview = itemView.findViewById(R.id.adapterdeliver_txtDay);
                    LinearLayout cellBorderLayout = itemView.findViewById(R.id.ll_greyborder);
                    // Ignores taps where the day view is missing (null fails instanceof) or the
                    // cell is a blank padding cell.
                    if (!(cellTextview instanceof TextView) || cellTextview.getText().equals("")) {
                        return;
                    }

                    try {
                        // A day tagged 'no' cannot be chosen. For any other day the grids are
                        // disabled first, so a second tap cannot start a second selection while
                        // this one is being handled.
                        String isfree = cellTextview.getTag().toString();

                        if (!isfree.equalsIgnoreCase("no")) {
                            setGridsEnabled(false);
                            onDateSelected(cellTextview, title, cellBorderLayout);
                        }
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Sets a grid's height from the week the month starts at, in steps of 46dp per row: for
     * gridCount g it is (6 - g) × 46dp in a five-week month and (7 - g) × 46dp otherwise. For
     * example, g = 2 gives 184dp in a five-week month and 230dp otherwise. Week 6 always gets
     * 92dp, and other values leave the height unchanged.
     */
    private void applyGridHeight(int gridCount, int i) {
        if (gridCount == 1) {
            if (getLeftWeekCount() == 5) {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 230));
            } else {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 276));
            }
            this.calendarGrids[i].setLayoutParams(gridLayoutParams);
        } else if (gridCount == 2) {
            if (getLeftWeekCount() == 5) {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 184));
            } else {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 230));
            }
            this.calendarGrids[i].setLayoutParams(gridLayoutParams);
        } else if (gridCount == 3) {
            if (getLeftWeekCount() == 5) {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 138));
            } else {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 184));
            }
            this.calendarGrids[i].setLayoutParams(gridLayoutParams);
        } else if (gridCount == 4) {
            if (getLeftWeekCount() == 5) {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 92));
            } else {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 138));
            }
            this.calendarGrids[i].setLayoutParams(gridLayoutParams);
        } else if (gridCount == 5) {
            if (getLeftWeekCount() == 5) {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 46));
            } else {
                gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 92));
            }
            this.calendarGrids[i].setLayoutParams(gridLayoutParams);
        } else if (gridCount == 6) {
            gridLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 92));
            this.calendarGrids[i].setLayoutParams(gridLayoutParams);
        }
        // Swallow move events so the grid does not scroll
        this.calendarGrids[i].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and up return false, so taps still reach the item click listener.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    /**
     * Ends a selection in one of four ways: returning the date to an editing caller, returning it
     * to the cart, loading add-ons for a domestic product, or adding an international product to
     * the cart directly. Paths that stay on this screen without starting another step enable the
     * grids again.
     */
    private void finishSelection() {
        // The editing result also carries back the caller's position key, so the caller knows
        // which item to update.
        if (modifyDate) {
            Intent intent = new Intent();
            intent.putExtra("deliveryDate", deliveryDate);
            intent.putExtra(ShippingAddressActvity.POSITION_KEY, getIntent().getStringExtra(ShippingAddressActvity.POSITION_KEY));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (fromMyCart) {
            Intent intent = new Intent();
            intent.putExtra("deliveryDate", deliveryDate);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (!checkoutModel.isInternational()) {
            if (ensureOnline()) {
                // For this fixed set of collection ids, the catalog entry id sent to the add-ons
                // lookup is replaced by a fixed one.
                if (productId.equalsIgnoreCase("10373") || productId.equalsIgnoreCase("400186003") || productId.equalsIgnoreCase("400190987")
                        || productId.equalsIgnoreCase("400186000") || productId.equalsIgnoreCase("400186004") || productId.equalsIgnoreCase("12395")
                        || productId.equalsIgnoreCase("400186005") || productId.equalsIgnoreCase("400190500") || productId.equalsIgnoreCase("400202996")
                        || productId.equalsIgnoreCase("400190992") || productId.equalsIgnoreCase("400190993") || productId.equalsIgnoreCase("14397")
                        || productId.equalsIgnoreCase("10871") || productId.equalsIgnoreCase("400186002") || productId.equalsIgnoreCase("400202995")
                        || productId.equalsIgnoreCase("10621") || productId.equalsIgnoreCase("12960") || productId.equalsIgnoreCase("400186006")
                        || productId.equalsIgnoreCase("400187992")) {
                    catentryId = "400211021";
                }
                loadAddOnsAndCheckout(outsideDate);
            } else {
                // When offline nothing is sent, and the grids are enabled again so the user can
                // retry.
                setGridsEnabled(true);
            }
        } else {
            // International products skip the add-ons lookup and go to the cart at once.
            setGridsEnabled(true);
            AppServices.getInstance(this).getCartNavigator().addToCart(this, checkoutModel, appServices, passportProductDao);
            AppPreference.getInstance().setSelectedProduct(checkoutModel);
            AppServices.getInstance(this).getCartNavigator().finishAddToCartFlow(this, checkoutModel, null, false, null, null, false);
        }
    }

    /**
     * Requests future delivery dates for the product, location and optional start page, then
     * prepares the list and builds the grids. A service error only hides the progress bar, so no
     * grid is drawn.
     */
    private void loadDeliveryCalendar(String locationId, String zipCode, String whichCal) {
        showProgressBar();
        new ServiceActions().loadFutureDeliveryDates(this,
                this,
                productSku,
                zipCode,
                checkoutModel.getBrandCode(),
                locationId,
                checkoutModel.getCountryCode3(),
                productId,
                promoCode,
                true,
                checkoutModel.getBackupSku(),
                startDate,
                whichCal,
                new ObjectCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        hideProgressBar();
                        try {
                            // On the first page the next button appears once dates arrive; on a
                            // page opened by the next button it stays hidden.
                            if (previousButton.getVisibility() == View.GONE) {
                                nextButton.setVisibility(View.VISIBLE);
                            }
                            deliveryCalendars = new ArrayList<DeliveryCalendarModel>();
                            deliveryCalendars = (ArrayList<DeliveryCalendarModel>) result;
                            // Rewrites each date from dd-MMM-yy to d-MMM-yy, e.g. '07-Mar-yy'
                            // becomes '7-Mar-yy', the form that findModelByDate and the
                            // dateIndexMap keys expect. A date that fails to parse jumps to the
                            // catch, and no grids are built.
                            for (int i = 0; i < deliveryCalendars.size(); i++) {

                                String dateString = deliveryCalendars.get(i).getDeliveryDate();
                                Date date = new SimpleDateFormat("dd-MMM-yy", Locale.US).parse(dateString);
                                String removeExtraDateFormat_new = new SimpleDateFormat("d-MMM-yy", Locale.US).format(date);
                                deliveryCalendars.get(i).setDeliveryDate(removeExtraDateFormat_new);
                            }
                            checkMothersDayOffer(deliveryCalendars);
                            AppServices.getInstance(activity).getDeliveryCalendarHelper().showMayLayout(deliveryCalendars, mothersDayLayout);
                            availableDates = new ArrayList<String>();
                            // Unique surcharge values sorted as strings, so the order is
                            // lexicographic, not numeric.
                            availableDates = AppServices.getInstance(activity).getDeliveryCalendarHelper().getUniqueSurcharges(deliveryCalendars);
                            Collections.sort(availableDates);
                            logCrashMessage("Calendar Date Selected");
                            // Domestic dates are indexed by upper-case date, and the flexible
                            // legend is shown if any date has options. International dates lose
                            // their options so no flexible choice is offered.
                            for (int i = 0; i < deliveryCalendars.size(); i++) {
                                if (!checkoutModel.isInternational()) {
                                    if (deliveryCalendars.get(i).getOption().size() > 0) {
                                        standardFlexiLayout.setVisibility(View.VISIBLE);
                                    }
                                    dateIndexMap.put(deliveryCalendars.get(i).getDeliveryDate().toUpperCase(), i);
                                } else {
                                    deliveryCalendars.get(i).setOption(new ArrayList<OptionModel>());
                                }
                            }
                            setupCalendarMonths(deliveryCalendars);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ServiceException e, Object op) {
                        hideProgressBar();
                    }
                }
        );
    }

    /**
     * fullMonthNames has a placeholder at index 0, so January is 1 and December is 12; an unknown
     * name gives -1.
     */
    private int getMonthIndex(String month) {
        for (int i = 0; i < fullMonthNames.length; i++) {
            if (month.equalsIgnoreCase(fullMonthNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first day of the month after the given dd-MMM-yy date, e.g. '15-Jan-yy' gives
     * '01-Feb-yy'. It also stores that month, zero-based (1 here), and its year in the static
     * startMonth and startYear. A date that does not parse throws ParseException.
     */
    private String formatStartDate(String startDate) throws ParseException {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        c.setTime(format.parse(startDate));
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
        Date date = c.getTime();
        startMonth = c.get(Calendar.MONTH);
        startYear = c.get(Calendar.YEAR);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        return outputFormat.format(date);
    }

    /**
     * Returns the first loaded date equal, ignoring case, to the given d-MMM-yy key or to the key
     * with a leading '0', or null when none matches.
     */
    private DeliveryCalendarModel findModelByDate(String selectedDate) {
        for (int i = 0; i < deliveryCalendars.size(); i++) {
            DeliveryCalendarModel model = deliveryCalendars.get(i);
            if (model.getDeliveryDate().equalsIgnoreCase(selectedDate)) {
                return model;

            } else if (model.getDeliveryDate().equalsIgnoreCase("0" + selectedDate)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Number of weeks the left calendar's month spans with Sunday as first day, 4 to 6;
     * applyGridHeight and the second grid's height compare it with 5.
     */
    private int getLeftWeekCount() {
        return leftCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    private int getRightWeekCount() {
        return rightCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }


    /**
     * Branches are checked in order, so the first one matching the request code and an OK result
     * wins; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        AppLog.logError(">>>>>>>>>>>>>>>>>", (requestCode + " fff" + resultCode));

        // If Add-on Request result ok
        if (requestCode == 65434 && resultCode == RESULT_OK) {
            // When the add-ons screen returns its key, the product is reloaded from AppPreference,
            // where that screen's changes are expected, replacing the local copy.
            if (data.hasExtra(AppConstants.addonsKey) && checkoutModel != null) {
                checkoutModel = AppPreference.getInstance().getSelectedProduct();
            }
            // Add-ons from the intent are used only if the stored product has none.
            if (checkoutModel.getAddOnsModels() == null) {
                checkoutModel.setAddOnsModels((ArrayList<AddOnsModel>) data.getSerializableExtra(AppConstants.addonsKey));
            }
            AppPreference.getInstance().setSelectedProduct(checkoutModel);
            AppServices.getInstance(DeliveryCalendarNewActivity.this)
                    .getCartNavigator()
                    .finishDeliveryDateSelected(DeliveryCalendarNewActivity.this);
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            // Continues only for a user whose stored login flag is '1' or who is a guest.
            if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") || AppPreference.getInstance().isGuestUser()) {
                AppServices.getInstance(DeliveryCalendarNewActivity.this)
                        .getCartNavigator().finishDeliveryDateSelected(DeliveryCalendarNewActivity.this);
            }
        } else if (resultCode == RESULT_OK && requestCode == loginFlowHelper.getRequestCode() && loginFlowHelper.isLoggedIn()) {
            // Reached only when the request code matches none of the fixed codes before it and the
            // login helper reports a signed-in user.
            AppServices.getInstance(DeliveryCalendarNewActivity.this)
                    .getCartNavigator().finishDeliveryDateSelected(DeliveryCalendarNewActivity.this);
        } else if (requestCode == 13434 && resultCode == RESULT_OK) {
            AppServices.getInstance(DeliveryCalendarNewActivity.this)
                    .getCartNavigator().finishDeliveryDateSelected(DeliveryCalendarNewActivity.this);
        } else if (requestCode == 12543 && resultCode == RESULT_OK) {
            // The flexible-date screen returned OK: its choice is copied from AppPreference, then
            // the selection finishes as for a plain date.
            saveFlexDetails();
            finishSelection();
        } else if (requestCode == 15542 && resultCode == RESULT_OK) {
            // A later page finished with a date; the date is read from the stored product, which
            // that page saved, and passed on with this page's position key.
            AppServices.getInstance(DeliveryCalendarNewActivity.this)
                    .getCartNavigator().returnDeliveryDate(DeliveryCalendarNewActivity.this, getIntent().getStringExtra(ShippingAddressActvity.POSITION_KEY), AppPreference.getInstance().getSelectedProduct().getDeliveryDate());
        }
    }

    @Override
    public void hideGiftScreen() {
        scrollState = 0;
    }

    @Override
    public void showGiftScreen() {
        scrollState = 1;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Sets up the header and legend views, chooses legend texts from the product type and
     * membership flags, reads the product and the intent extras, then starts the first calendar
     * load when online. A page opened by the next button swaps the next button for the previous
     * button.
     */
    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        setupFinishNavigation();
        backTextView = getBackTextView();
        backLayout = getBackLayout();
        rightLeftText = getRightLeftText();
        rightMiddleText = getRightMiddleText();
        rightMostText = getRightMostText();

        Drawable backIcon = getResources().getDrawable(R.drawable.icon_main_back);
        setBackArrowIcon(backIcon);
        setTitleText(getResources().getString(R.string.delivery_date));
        rightLeftText.setVisibility(View.GONE);
        rightMiddleText.setVisibility(View.GONE);
        rightMostText.setVisibility(View.GONE);
        applyStatusBarColor(R.color.status_bar_color);

        previousButton = (RelativeLayout) findViewById(R.id.deliverdate_relativePrevious);
        nextButton = (RelativeLayout) findViewById(R.id.deliverdate_relativeNext);
        calendarContainer = (LinearLayout) findViewById(R.id.parent_layout);

        purpleLayout = (LinearLayout) findViewById(R.id.purpleLayout);
        reddishPurpleLayout = (LinearLayout) findViewById(R.id.reddishPurpleLayout);

        mothersDayLayout = (LinearLayout) findViewById(R.id.mothersDayLayout);

        standardServiceChargeLayout = (LinearLayout) findViewById(R.id.standardServiceChargeLayout);
        standardFlexiLayout = (LinearLayout) findViewById(R.id.standardFlexiLayout);

        magentaLayout = (LinearLayout) findViewById(R.id.magentaLayout);
        skyBlueLayout = (LinearLayout) findViewById(R.id.skyBlueLayout);
        vermilonLayout = (LinearLayout) findViewById(R.id.vermilonLayout);

        standardServiceChargeText = (TextView) findViewById(R.id.standardServiceCharge);
        purpleTextView = (TextView) findViewById(R.id.purpleTextView);
        reddishPurpleTextView = (TextView) findViewById(R.id.reddishPurpleTextView);
        magentaTextView = (TextView) findViewById(R.id.magentaTextView);
        skyBlueTextView = (TextView) findViewById(R.id.skyBlueTextView);
        floristText = (TextView) findViewById(R.id.floristText);
        vermilonTextView = (TextView) findViewById(R.id.vermilonTextView);
        isVDayLayout = (LinearLayout) findViewById(R.id.isVDayLayout);
        valentineLayout = (LinearLayout) findViewById(R.id.valentineLayout);
        isVDayLayout.setVisibility(View.GONE);
        // Read here because onActivityResult compares request codes with this helper.
        loginFlowHelper = AppServices.getInstance(activity).getLoginFlowHelper();

        dayNames = getResources().getStringArray(R.array.m_day_list_product);
        needItTomorrowLayout = findViewById(R.id.relNeedItTomorrow);
        // Leaves the calendar for the same-day event list and finishes this screen.
        needItTomorrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EventListActivity.class);
                intent.putExtra("launch_from", "home");
                intent.putExtra(AppConstants.idKey, "/fruit-same-day-delivery");
                intent.putExtra(AppConstants.nameKey, getString(R.string.same_day));
                intent.putExtra(AppConstants.brandCode, "1001");
                activity.startActivity(intent);
                finish();
            }
        });

        // Registers this activity before running the test so the test's show or hide callback can
        // reach scrollState.
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().setGiftScreenListener(this);
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().runGiftScreenTest();

        // If reading the selected product's fields throws, the calendar still loads, using a fixed
        // location id and zip code. A stored product that cannot be read loads no calendar.
        try {
            checkoutModel = AppPreference.getInstance().getSelectedProduct();

            // One kind of product is labelled as delivered by a florist and never offers next-day
            // delivery. Another is labelled as shipped in a gift box and offers it only before the
            // cutoff that DateUtils gives for today.
            if (isFptCodeZero(checkoutModel.getProdType(), checkoutModel.getShipNow())) {
                if (AppPreference.getInstance().isPassportUser()) {
                    purpleTextView.setText("Expedited/Holiday Surcharge");
                    reddishPurpleTextView.setText("Free Service");
                } else if (AppPreference.getInstance().isIaPassportInCart()) {
                    purpleTextView.setText("Expedited/Holiday Surcharge");
                    reddishPurpleTextView.setText("Free Service");
                } else {
                    standardServiceChargeText.setText("Standard Service");
                    purpleTextView.setText("Same Day/Holiday Surcharge");
                    reddishPurpleTextView.setText("Holiday Surcharge");
                }
                floristText.setText(R.string.delivered_by_local_florist);
                needItTomorrowLayout.setVisibility(View.GONE);
            } else {
                if (isGptCodeZero(checkoutModel.getProdType(), checkoutModel.getShipNow())) {
                    if (AppPreference.getInstance().isPassportUser()) {
                        purpleTextView.setText("Expedited/Holiday Surcharge");
                        reddishPurpleTextView.setText("Free Shipping");
                    } else if (AppPreference.getInstance().isIaPassportInCart()) {
                        purpleTextView.setText("Expedited/Holiday Surcharge");
                        reddishPurpleTextView.setText("Free Service");
                    } else {
                        purpleTextView.setText("Expedited/Holiday Surcharge");
                        standardServiceChargeText.setText("Standard Shipping");
                    }
                    floristText.setText(R.string.shipped_in_a_gift_box);
                    Calendar calendar = DateUtils.getCutoffTime(Calendar.getInstance());
                    Calendar currentDate = Calendar.getInstance();

                    if (currentDate.compareTo(calendar) > 0) {
                        needItTomorrowLayout.setVisibility(View.GONE);
                    } else {
                        needItTomorrowLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // These fields feed the service calls and checkoutModel updates; if the product cannot
            // be read they keep their defaults.
            locationId = checkoutModel.getLocationId();
            zipCode = checkoutModel.getZipCode();
            productSku = checkoutModel.getProductSKU();
            productBase = checkoutModel.getProductBase();
            catentryId = checkoutModel.getCatentryId();

            try {
                // A missing extras bundle throws here, leaving productId, promoCode and the three
                // flags at their defaults while the calendar still loads.
                productId = getIntent().getExtras().getString(AppConstants.collectionIdKey);
                promoCode = getIntent().getExtras().getString(AppConstants.collectionNameKey);
                modifyDate = getIntent().getBooleanExtra("modifyDate", false);
                fromMyCart = getIntent().getBooleanExtra("fromMyCart", false);
                fromNext = getIntent().getBooleanExtra("next", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Offline, no request is made and the screen stays empty.
            if (ensureOnline()) {
                readStartDate();
                loadDeliveryCalendar(locationId, zipCode, whichCal);
            }
        } catch (Exception e) {
            AppLog.logException(e);
            if (checkoutModel != null && ensureOnline()) {
                readStartDate();
                loadDeliveryCalendar("1", "94123", whichCal);
            }
        }

        updateSurchargeVisibility();
        lockDrawer();
        // The 'prevCal' extra marks a page opened by openNextCalendar: its next button is hidden
        // and the previous button closes it.
        if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("prevCal")) {
            prevStartDate = getIntent().getExtras().getString("mPrevStartDate");
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
        }

        setButtonRoles();

    }

    /**
     * With a StartDate extra, startDate becomes the first day of the following month and whichCal
     * comes from the extra. A parse failure is only logged and leaves startDate empty. Without the
     * extra, startDate is empty and startMonth is reset to -1; startYear is left as it was.
     */
    private void readStartDate() {
        if (getIntent().hasExtra("StartDate")) {
            try {
                startDate = formatStartDate(getIntent().getExtras().getString("StartDate"));
                whichCal = getIntent().getExtras().getString("whichCal");
            } catch (Exception e) {
                AppLog.logException(e);
            }
        } else {
            startDate = "";
            startMonth = -1;
        }
    }

    /**
     * Members, and users with that membership in the cart, see the free-service row instead of the
     * standard service charge row; everyone else sees the standard row.
     */
    private void updateSurchargeVisibility() {
        if (AppPreference.getInstance().isPassportUser()) {
            reddishPurpleLayout.setVisibility(View.VISIBLE);
            standardServiceChargeLayout.setVisibility(View.GONE);
        } else if (AppPreference.getInstance().isIaPassportInCart()) {
            reddishPurpleLayout.setVisibility(View.VISIBLE);
            standardServiceChargeLayout.setVisibility(View.GONE);
        } else {
            reddishPurpleLayout.setVisibility(View.GONE);
            standardServiceChargeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the layout that setupContentView's findViewById calls depend on, and hides the sticky
     * bottom bar and search icon on this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_delivery_date);
        logCrashMessage("cal page");
        KeyboardUtils.setupKeyboard(activity);
        hideStickyBottom();
        hideSearchIcon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * Asks the GraphQL page query whether a fixed category has any products for this zip code and
     * location. Only when it has at least one does it reveal the alternates banner and wire its
     * button; failures and empty results leave the banner hidden.
     */
    public void showMothersDayAlternates(String productGID, String pinCode, String brandcode, String days, String zipcode, String brand) {
        if (ensureOnline()) {
            GraphQueryBuilder graphQueryBuilder = new GraphQueryBuilder();
            String query = graphQueryBuilder.findCategoryPageByUrl(productGID, zipcode, "1", brandcode, days, pinCode);

            GraphQLClient.Companion2.fetchPageByUrl(query, new ServiceCallback() {
                @Override
                public void handleOnFailure(ServiceException e, Object op) {

                }

                @Override
                public void handleOnSuccess(Object result) {
                    try {
                        PageByUrlResponse pageByUrlResponse = (PageByUrlResponse) result;
                        // Any null in the response chain throws and is logged, which also leaves
                        // the banner hidden.
                        int productsCount = pageByUrlResponse.getData().getFindCategoryPageByUrl().getCategory().getProducts().size();
                        if (productsCount > 0) {
                            isVDayLayout.setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_show_me).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, EventListActivity.class);
                                    intent.putExtra("launch_from", "delivery_calender");
                                    intent.putExtra(AppConstants.idKey, "400211510");
                                    intent.putExtra(AppConstants.dateKey, "");
                                    intent.putExtra(AppConstants.birthdayKey, "Sun, May 12th");
                                    intent.putExtra(AppConstants.nameKey, "Mother's Day Alternates");
                                    intent.putExtra(AppConstants.zipCodeKey, zipCode);
                                    intent.putExtra(AppConstants.brandCode, checkoutModel.getBrandCode());
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                }
            });
        }
    }

    // Offers Mother's Day alternates when the holiday dates are missing from the calendar
    private void checkMothersDayOffer(ArrayList<DeliveryCalendarModel> deliveryCalendars) {
        // Current time of day as an HHmmss number, e.g. 14:30:05 gives 143005, so the comparisons
        // with 150000 mean before or at 15:00:00 device time.
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        int time = Integer.parseInt(dateFormat.format(currentTime).replace(":", ""));
        boolean isMothersDayProduct = false;
        // The product counts as a holiday product when productBase matches, ignoring case, any
        // entry of the dayNames resource.
        for (int i = 0; i < dayNames.length; i++) {
            if (productBase.equalsIgnoreCase(dayNames[i])) {
                isMothersDayProduct = true;
                break;
            }
        }
        ArrayList<String> previousDeliveryDate = new ArrayList<String>();
        if (isMothersDayProduct) {
            for (int j = 0; j < deliveryCalendars.size(); j++) {
                previousDeliveryDate.add(deliveryCalendars.get(j).getDeliveryDate());
            }
        }

        if (isMothersDayProduct) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            try {
                // Three fixed days parsed day-first; each Date is midnight of that day in the
                // device time zone.
                Date date1 = format.parse("10/05/2019");
                Date date2 = format.parse("11/05/2019");
                Date date3 = format.parse("12/05/2019");

                // When all four of a fixed set of dates are on offer, no alternates are shown at
                // all.
                if (!(previousDeliveryDate.contains("1-JUL-19") && previousDeliveryDate.contains("2-JUL-19")
                        && previousDeliveryDate.contains("3-JUL-19") && previousDeliveryDate.contains("4-JUL-19"))) {
                    // Before the first cutoff and no later than 15:00, alternates are shown when
                    // none of the three holiday dates is available. Later windows check only the
                    // dates that are still reachable: two, or after 15:00 just the last one.
                    if (System.currentTimeMillis() <= date1.getTime() && time <= 150000) {

                        if (!previousDeliveryDate.contains("10-MAY-19") &&
                                !previousDeliveryDate.contains("11-MAY-19") &&
                                !previousDeliveryDate.contains("12-MAY-19")) {
                            showMothersDayAlternates("400211510", locationId, "", "1", zipCode, checkoutModel.getBrandCode());
                        }
                    } else if (System.currentTimeMillis() <= date2.getTime()) {
                        if (time <= 150000) {
                            if (!previousDeliveryDate.contains("11-MAY-19") &&
                                    !previousDeliveryDate.contains("12-MAY-19")) {
                                showMothersDayAlternates("400211510", locationId, "", "1", zipCode, checkoutModel.getBrandCode());
                            }
                        } else {
                            if (!previousDeliveryDate.contains("12-MAY-19")) {
                                showMothersDayAlternates("400211510", locationId, "", "1", zipCode, checkoutModel.getBrandCode());
                            }
                        }
                    } else if (System.currentTimeMillis() <= date3.getTime()) {
                        // On the last day only a check before 15:00 can show alternates.
                        if (time <= 150000) {
                            if (!(previousDeliveryDate.contains("12-MAY-19"))) {
                                showMothersDayAlternates("400211510", locationId, "", "1", zipCode, checkoutModel.getBrandCode());
                            }
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Wires the paging buttons and caches the AppServices instance that proceedToCheckout and
     * finishSelection pass to addToCart.
     */
    @Override
    protected void initData() {

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNextCalendar();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeCalendar();
            }
        });

        appServices = AppServices.getInstance(this);
    }
}
