/*
 * Shows one month of delivery dates as a grid of day cells for a BaseAdapter-backed view. The
 * constructor moves the given Calendar to the 1st and calls buildDays, which fills dayLabels with
 * one string per cell: "0" for blank cells, otherwise the day number. getView reads dayLabels and
 * builds a "d-MON-yy" key from the calendar's month and year. It passes that key to styleDayCell,
 * which checks it against the delivery list and either hands the cell to the delivery calendar
 * helper or greys it out. The cell's spoken description is also set there.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.StringUtils2;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.activity.DeliveryCalendarNewActivity;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarAdapter2 extends BaseAdapter {

    /**
     * Both arrays are indexed by Calendar.MONTH, where 0 is January. The short forms build the
     * date keys matched against deliveries, and the long forms go into spoken descriptions.
     */
    private String[] shortMonths = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private String[] longMonths = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};
    private Calendar calendar;
    private ArrayList<DeliveryCalendarModel> deliveries;
    private ArrayList<String> deliveryDates;
    private Context context;
    /**
     * One entry per grid cell, including the leading blank cells, so getCount equals the month's
     * day count plus the leading blanks.
     */
    public String[] dayLabels;
    /**
     * DAY_OF_WEEK of the 1st, from Sunday = 1 to Saturday = 7. It also sets how many "0"
     * placeholders lead the grid.
     */
    private int firstDayOffset;

    public CalendarAdapter2(Context context, Calendar calendar, ArrayList<DeliveryCalendarModel> deliveries) {

        super();
        this.calendar = calendar;
        this.context = context;
        // Mutates the Calendar object the caller passed in. This must run before buildDays, which
        // reads DAY_OF_WEEK here to find the weekday the month starts on.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.deliveries = deliveries;
        this.deliveryDates = new ArrayList<>();
        AppLog.logMessage("uuuuuuuuuuuuuu >>>>>>> in CalendarAdapter calander :  " + calendar +
                ", month>>" + this.calendar.get(Calendar.MONTH) + ", year>>" + this.calendar.get(Calendar.YEAR));
        buildDays();
    }

    /**
     * Linear scan that compares keys case-insensitively. It accepts either the exact key or the
     * key with a leading zero, so "5-JUN-24" matches a delivery dated "05-JUN-24". An empty
     * delivery list gives false.
     */
    private boolean hasDelivery(String date) {
        Iterator<DeliveryCalendarModel> it = this.deliveries.iterator();
        while (it.hasNext()) {
            DeliveryCalendarModel next = it.next();
            if (next.getDeliveryDate().equalsIgnoreCase(date) || next.getDeliveryDate().equalsIgnoreCase("0" + date)) {
                return true;
            }
        }
        return false;
    }

    private String getMonthName(int i, boolean full) {
        try {
            return full ? longMonths[i] : shortMonths[i];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The full form gives "2024"; the short form takes characters 2 to 4, giving "24". A year with
     * fewer than four digits throws inside the substring and yields "".
     */
    private String getYearText(int i, boolean full) {
        try {
            return full ? String.valueOf(i) : String.valueOf(i).substring(2, 4);
        } catch (Exception e) {
            return "";
        }
    }

    private void markAsButton(TextView textView) {
        AccessibilityUtils.setRoleDescription(textView, "Button");
    }

    /**
     * Produces "<cell text>, <month>, <year>, <enabled or disabled>", using the comma string
     * resource between parts. The cell text is whatever the TextView holds at the moment of the
     * call.
     */
    private void setDayAccessibility(TextView textView, String month, String year, Boolean result) {
            String dayContentDecp = textView.getText() + this.context.getString(R.string.accessibility_text_comma) +
                    month + this.context.getString(R.string.accessibility_text_comma) + year +
                    this.context.getString(R.string.accessibility_text_comma) + (result.booleanValue() ?
                    this.context.getString(R.string.content_description_enabled) :
                    this.context.getString(R.string.content_description_disabled));
           textView.setContentDescription(dayContentDecp);
    }

    private void styleDayCell(String day, int position, CalendarViewHolder holder, String monthShort, String monthLong, String yearShort, String yearLong, String dateKey) {

        if (Integer.parseInt(day) > 1 && position < this.firstDayOffset) {
            holder.dayText.setTextColor(this.context.getResources().getColor(R.color.transparent));
            holder.dayText.setPaintFlags(holder.dayText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.dayText.setTag("no");
            setDayAccessibility(holder.dayText, monthLong, yearLong, Boolean.valueOf(false));
        } else if ((!(Integer.parseInt(day) < 7 && position > 28) && hasDelivery(dateKey))) {
            AppServices.getInstance(this.context).getDeliveryCalendarHelper().bindCalendarCell(this.deliveries, holder.dayText, day + "-" + monthShort + "-" + yearShort, this.context, holder.eventText, holder.dayContainer, holder.heartIcon, position);
            setDayAccessibility(holder.dayText, monthLong, yearLong, Boolean.valueOf(true));
        } else {
            // Non-delivery days lose the underline, turn grey and are tagged "no", and they are
            // announced as disabled.
            holder.dayText.setPaintFlags(holder.dayText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.dayText.setTextColor(this.context.getResources().getColor(R.color.grey_disable_calendar_text_color));
            holder.dayText.setTag("no");
            setDayAccessibility(holder.dayText, monthLong, yearLong, Boolean.valueOf(false));
        }
    }

    public void buildDays() {
        // Today's date is read in the US Eastern zone with a US locale, not in the device's zone.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("US/Eastern"), Locale.US);
        if (DeliveryCalendarNewActivity.startMonth != -1) {
            instance.set(Calendar.MONTH, this.calendar.get(Calendar.MONTH));
        }
        instance.setFirstDayOfWeek(Calendar.SUNDAY);
        int today = instance.get(Calendar.DAY_OF_MONTH);
        int currentMonth = instance.get(Calendar.MONTH);
        int currentYear = instance.get(Calendar.YEAR);
        this.deliveryDates.clear();
        int maximum = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK);
        this.firstDayOffset = firstDayOfWeek;
        // Example: a 30-day month starting on Wednesday (4) gets 30 + 3 = 33 cells; a month
        // starting on Sunday gets exactly its day count.
        if (firstDayOfWeek == Calendar.SUNDAY) {
            this.dayLabels = new String[(maximum + 0)];
        } else {
            this.dayLabels = new String[(maximum + firstDayOfWeek - 1)];
        }
        int dayNumber = 1;
        int startIndex = 1;
        // Cells before the first weekday of the month are filled with "0" placeholders
        if (this.firstDayOffset > 1) {
            for (int index = 0; index < this.firstDayOffset - 0; index++) {
                this.dayLabels[index] = "0";
            }
            // The fill loop below starts at startIndex - 1, overwriting the last placeholder with
            // day 1. For a Tuesday start (3), indexes 0 and 1 stay "0" and index 2, the Tuesday
            // column counting Sunday as 0, gets "1".
            startIndex = this.firstDayOffset - 0;
        }
        // Days are numbered consecutively from there, so the final index holds the month's last
        // day.
        for (int position = startIndex - 1; position < this.dayLabels.length; position++) {
            if (today > dayNumber && currentMonth == this.calendar.get(Calendar.MONTH) + 1 && currentYear == this.calendar.get(Calendar.YEAR)) {
                this.dayLabels[position] = "0";
            } else {
                this.dayLabels[position] = "" + dayNumber;
            }
            dayNumber++;
        }
    }

    public int getCount() {
        return this.dayLabels.length;
    }

    public Object getItem(int i) {
        return this.dayLabels[i];
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * Uses the holder pattern: a view is inflated and its children looked up only when no recycled
     * view is offered. Month and year text is recomputed from the calendar on every call.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        CalendarViewHolder holder;

        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.adapter_grid_calender_item, (ViewGroup) null);
            holder = new CalendarViewHolder();

            holder.dayContainer = (LinearLayout) view.findViewById(R.id.ll_greyborder);
            holder.dayLayout = (LinearLayout) view.findViewById(R.id.adapterdeliver_linearLayoutDay);

            holder.heartIcon = (ImageView) view.findViewById(R.id.ll_heartIcon);
            holder.dayText = (TextView) view.findViewById(R.id.adapterdeliver_txtDay);
            // New cells start underlined with an empty tag; styleDayCell then restyles them on
            // every bind.
            holder.dayText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.dayText.setTag("");

            holder.eventText = (TextView) view.findViewById(R.id.adapterdeliver_txtDayEventName);
            holder.eventText.setVisibility(View.INVISIBLE);

            view.setTag(holder);
        } else {
            holder = (CalendarViewHolder) view.getTag();
        }


        String monthShort = getMonthName(this.calendar.get(Calendar.MONTH), false);
        String monthLong = getMonthName(this.calendar.get(Calendar.MONTH), true);

        String yearShort = getYearText(this.calendar.get(Calendar.YEAR), false);
        String yearLong = getYearText(this.calendar.get(Calendar.YEAR), true);

        String day = this.dayLabels[i];
        String dateKey = day + "-" + monthShort + "-" + yearShort;
        styleDayCell(day, i, holder, monthShort, monthLong, yearShort, yearLong, dateKey);

        // Every label is a digit string, so the parse cannot fail. A "0" cell gets empty text, the
        // "no" tag and a GONE day layout.
        if (Integer.parseInt(this.dayLabels[i]) > 0) {
            holder.dayLayout.setVisibility(View.VISIBLE);
            holder.dayText.setText(this.dayLabels[i]);
        } else {
            holder.dayText.setText("");
            holder.dayText.setTag("no");
            holder.dayLayout.setVisibility(View.GONE);
        }

        String paddedDay = this.dayLabels[i];
        if (paddedDay.length() == 1) {
            paddedDay = "0" + paddedDay;
        }

        StringUtils2.formatMonth(Integer.parseInt("" + this.calendar.get(Calendar.MONTH)));
        markAsButton(holder.dayText);
        return view;
    }

    /**
     * Empties the delivery dates; setDeliveryDates fills them again.
     */
    public void clearDays() {
        deliveryDates.clear();
    }

    /**
     * Pads one-character entries in place in the caller's list, so "7" becomes "07". It then keeps
     * that same list object rather than a copy.
     */
    public void setDeliveryDates(ArrayList<String> dates) {
        for (int i = 0; i != dates.size(); i++) {
            if (dates.get(i).length() == 1) {
                dates.set(i, "0" + dates.get(i));
            }
        }
        this.deliveryDates = dates;
    }

    class CalendarViewHolder {
        LinearLayout dayContainer;
        LinearLayout dayLayout;
        TextView dayText;
        TextView eventText;
        ImageView heartIcon;


        CalendarViewHolder() {
        }
    }


}
