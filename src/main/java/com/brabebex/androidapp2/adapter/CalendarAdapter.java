/*
 * Lays out one month of day numbers for a grid view and decides, cell by cell, whether a day is
 * hidden, greyed out or drawn as a selectable delivery day. The constructor moves the given
 * Calendar to the 1st and calls buildMonth. buildMonth fills monthDays with leading "0" blanks
 * plus one entry per day, then picks gridDays: the whole month when the starting-week counter is 1
 * (layoutMode 1), otherwise a 35-slot window that starts at that week's Sunday. getView reads
 * gridDays and hands each cell to bindSingleModeCell or bindMultiModeCell according to layoutMode.
 * A cell can take the enabled branch only when deliveryCalendarModels holds a date equal, ignoring
 * case, to the cell's day-MON-YY key.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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

import com.brabebex.androidapp2.AppController;
import com.brabebex.androidapp2.activity.DeliveryCalendarNewActivity;
import com.brabebex.androidapp2.activity.MMOActivity;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarAdapter extends BaseAdapter {

    private Context context;
    private Calendar calendar;
    /**
     * Day strings in grid order: one "0" per weekday before the 1st, then "1" up to the last day,
     * with some days turned into "0" by the todayDate check in buildMonth. For a 31-day month
     * starting on Wednesday it holds 34 entries, with indices 0–2 being "0" and index 3 being "1".
     */
    public String[] monthDays;
    private String[] shortMonthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private AppController eventImageCache;
    /**
     * Day of month of the US/Eastern reference calendar built in buildMonth; multi mode greys out
     * any day number smaller than it.
     */
    private int todayDate;

    /**
     * Calendar.DAY_OF_WEEK of the displayed month's 1st, from 1 for Sunday to 7 for Saturday, so
     * the 1st sits at index firstWeekday - 1 of monthDays.
     */
    private int firstWeekday;
    /**
     * What the grid actually shows: either monthDays itself or a 35-slot window copied from it;
     * slots the copy does not reach stay null until getView turns them into hidden "0" cells.
     */
    public String[] gridDays;
    public int layoutMode; // Layout Mode 1 = First day begin from first grid.

    /**
     * Padded day strings given to setDeliveryDates; buildMonth and clearDays empty this list.
     */
    private ArrayList<String> deliveryDates;
    /**
     * Delivery records whose getDeliveryDate strings are compared with each cell's key by
     * hasDelivery and passed on to bindCalendarCell.
     */
    private ArrayList<DeliveryCalendarModel> deliveryCalendarModels;
    private boolean isMmo;

    /**
     * Moves the caller's Calendar to the 1st in place, which buildMonth needs so that DAY_OF_WEEK
     * gives the month's starting weekday; isMmo and deliveryDates are assigned before buildMonth
     * because it reads the first and clears the second.
     */
    public CalendarAdapter(Context context, Calendar calendar, ArrayList<DeliveryCalendarModel> deliveryCalendarModels, boolean isMmo) {
        this.calendar = calendar;
        this.context = context;
        this.eventImageCache = AppController.getInstance(context);
        this.deliveryCalendarModels = deliveryCalendarModels;
        this.calendar.set(Calendar.DATE, 1);
        this.deliveryDates = new ArrayList<String>();
        this.isMmo = isMmo;
        AppLog.logMessage("uuuuuuuuuuuuuu >>>>>>> in WeekAdapter calander :  " + calendar + ", month>>" + this.calendar.get(Calendar.MONTH) + ", year>>" + this.calendar.get(Calendar.YEAR));
        buildMonth();
    }

    /**
     * Every position reports id 0, so cells cannot be told apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Empties the delivery dates; setDeliveryDates fills them again.
     */
    public void clearDays() {
        deliveryDates.clear();
    }

    /**
     * Each one-character entry gets a leading zero, so "5" becomes "05"; the padding is written
     * into the caller's list, and that same list is kept rather than copied.
     */
    public void setDeliveryDates(ArrayList<String> deliveryDates) {
        for (int i = 0; i != deliveryDates.size(); i++) {
            if (deliveryDates.get(i).length() == 1) {
                deliveryDates.set(i, "0" + deliveryDates.get(i));
            }
        }
        this.deliveryDates = deliveryDates;
    }

    /**
     * Stops at the first record whose date equals the key ignoring case; with an empty list it
     * returns false, so no cell takes an enabled branch.
     */
    private boolean hasDelivery(String date) {
        for (DeliveryCalendarModel deliveryCalendarModel : deliveryCalendarModels) {
            if (deliveryCalendarModel.getDeliveryDate().equalsIgnoreCase(date)) {
                AppLog.logMessage("matched>>>" + deliveryCalendarModel.getDeliveryDate());
                return true;
            }
        }
        return false;
    }

    /**
     * month is a Calendar.MONTH value, 0 for January; an index outside 0–11 throws inside the try
     * and yields an empty string.
     */
    private String getMonthName(int month, boolean isFullName) {
        try {
            String monthName = "";
            if (isFullName)
                monthName = monthNames[month];
            else
                monthName = shortMonthNames[month];
            return monthName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The argument is a year despite the parameter name: the full form is the whole number, the
     * short form is characters 2–3 of its decimal string (2024 gives "24"), and a year of fewer
     * than four digits makes substring throw and returns an empty string.
     */
    private String getYearText(int month, boolean isFullName) {
        try {
            String yearText = "";
            if (isFullName)
                yearText = String.valueOf(month);
            else
                yearText = String.valueOf(month).substring(2, 4);
            return yearText;
        } catch (Exception e) {
            return "";
        }
    }

    private void markAsButton(TextView view) {
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(view, "Button");
    }

    /**
     * Reads whatever text the view holds at that moment; the bind methods call this before their
     * later setText, so trimDescription afterwards swaps the text before the first comma for the
     * day number.
     */
    private void setDayDescription(TextView view, String monthName, String year, Boolean canSelect) {
        String contentDescription =
                view.getText()
                        + context.getString(R.string.accessibility_text_comma)
                        + monthName
                        + context.getString(R.string.accessibility_text_comma)
                        + year
                        + context.getString(R.string.accessibility_text_comma)
                        + context.getString(canSelect
                        ? R.string.content_description_enabled
                        : R.string.content_description_disabled);

    view.setContentDescription(contentDescription);
}

    /**
     * Equals monthDays.length in layout mode 1 and 35 when the grid starts at a later week.
     */
    @Override
    public int getCount() {
        return gridDays.length;
    }

    @Override
    public Object getItem(int i) {
        return gridDays[i];
    }

    /**
     * A recycled cell first has the bind methods' changes undone (hidden layout, grey or
     * transparent color, removed underline, "no" tag) so nothing carries over between positions;
     * then the date key is built and binding is chosen by layoutMode.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DayViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflator.inflate(R.layout.adapter_grid_calender_item, null);

            viewHolder = new DayViewHolder();
            viewHolder.greyBorder = (LinearLayout) view.findViewById(R.id.ll_greyborder);
            viewHolder.dayLayout = (LinearLayout) view.findViewById(R.id.adapterdeliver_linearLayoutDay);
            viewHolder.heartIcon = (ImageView) view.findViewById(R.id.ll_heartIcon);
            viewHolder.dayText = (TextView) view.findViewById(R.id.adapterdeliver_txtDay);
            // Saved once at inflation so recycled cells can be reset to the layout's own colors.
            viewHolder.defaultTextColors = viewHolder.dayText.getTextColors();
            viewHolder.dayText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            // "" is the neutral tag; the bind methods set "no" on every cell they hide or grey
            // out.
            viewHolder.dayText.setTag("");
            viewHolder.eventText = (TextView) view.findViewById(R.id.adapterdeliver_txtDayEventName);
            viewHolder.eventText.setVisibility(View.INVISIBLE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DayViewHolder) view.getTag();
            viewHolder.dayLayout.setVisibility(View.VISIBLE);
            viewHolder.dayText.setTextColor(viewHolder.defaultTextColors);
            viewHolder.dayText.setPaintFlags(viewHolder.dayText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.dayText.setTag("");
        }

        String month, longMonth, year, longYear;

        // All labels come from the adapter's calendar, so every cell shares one month and year;
        // March 2024 gives "MAR", "March", "24" and "2024".
        month = getMonthName(calendar.get(Calendar.MONTH), false);
        longMonth = getMonthName(calendar.get(Calendar.MONTH), true);
        year = getYearText(calendar.get(Calendar.YEAR), false);
        longYear = getYearText(calendar.get(Calendar.YEAR), true);

        String day = "";

        day = gridDays[i];
        // Slots left null by copyDays are written back as "0" so the later parseInt calls succeed
        // and the cell is hidden.
        if (day == null) {
            gridDays[i] = "0";
            day = "0";
        }
        // The day is not zero-padded here: day "7" in March 2024 gives "7-MAR-24".
        String currentDate = day + "-" + month + "-" + year;

        AppLog.logMessage("12345678 >> Date : " + currentDate);
        AppLog.logMessage("First day>>>" + firstWeekday);

        // layoutMode is 1 only after buildMonth took its week-1 branch; otherwise it keeps 0 or an
        // earlier value, and multi mode is used.
        if (layoutMode == 1) {
                bindSingleModeCell(day, i, viewHolder, month, longMonth, year, longYear, currentDate);
        } else {
                bindMultiModeCell(day, i, viewHolder, month, longMonth, year, longYear, currentDate);
        }

        // Applied to every cell, hidden and greyed ones included.
        markAsButton(viewHolder.dayText);

        return view;
    }

    // Binding data in Single Mode
    private void bindSingleModeCell(String day, int i, DayViewHolder viewHolder, String month, String longMonth, String year, String longYear, String currentDate) {
        // A day above 1 at a position before the 1st's weekday gets transparent text; otherwise
        // the cell is greyed when no delivery matches, and drawn by bindCalendarCell with an
        // enabled description when one does.
        if (Integer.parseInt(day) > 1 && i < firstWeekday) {
            viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.transparent));
            viewHolder.dayText.setPaintFlags(viewHolder.dayText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            viewHolder.dayText.setTag("no");
        } else if (Integer.parseInt(day) < 7 && i > 28 || !hasDelivery(currentDate)) {
            viewHolder.dayText.setPaintFlags(viewHolder.dayText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));

            viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.grey_disable_calendar_text_color));
            viewHolder.dayText.setTag("no");
            setDayDescription(viewHolder.dayText, longMonth, longYear, false);
        } else {
            eventImageCache.getEventCache().bindCalendarCell(deliveryCalendarModels, viewHolder.dayText, currentDate, this.context, viewHolder.eventText, viewHolder.greyBorder, viewHolder.heartIcon, i);
            setDayDescription(viewHolder.dayText, longMonth, longYear, true);
        }

        // Positive days get their number and a second bindCalendarCell pass whatever the branch
        // above chose; "0" days hide their inner layout.
        if (Integer.parseInt(day) > 0) {
            viewHolder.dayText.setText(day);
            eventImageCache.getEventCache().bindCalendarCell(deliveryCalendarModels, viewHolder.dayText, currentDate, this.context, viewHolder.eventText, viewHolder.greyBorder, viewHolder.heartIcon, i);
            // Puts the number just set in front of the description that was built before it.
            trimDescription(viewHolder.dayText);
        } else {
           viewHolder.dayText.setText("");
           viewHolder.dayText.setTag("no");
           viewHolder.dayLayout.setVisibility(View.GONE);
        }
        if (gridDays[i].length() == 1)
            day = "0" + day;
        StringUtils2.checkMonth(Integer.parseInt(calendar.get(Calendar.MONTH) + ""));
    }

    // Binding data in Multi Mode
    private void bindMultiModeCell(String day, int i, DayViewHolder viewHolder, String month, String longMonth, String year, String longYear, String currentDate) {
        // This grid starts at a week's Sunday, so positions before firstWeekday hold real days
        // above 1: position 0 is greyed, and the other early positions go through the same
        // delivery check as the rest.
        if (Integer.parseInt(day) > 1 && i < firstWeekday) {
            if (i == 0) { // for the very first item in grid
                viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.grey_disable_calendar_text_color));
                viewHolder.dayText.setPaintFlags(viewHolder.dayText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                viewHolder.dayText.setTag("no");
                setDayDescription(viewHolder.dayText, longMonth, longYear, false);
            } else if (Integer.parseInt(day) < 7 && i > 28 || !hasDelivery(currentDate)) {
                viewHolder.dayText.setPaintFlags(viewHolder.dayText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.grey_disable_calendar_text_color));
                viewHolder.dayText.setTag("no");
                setDayDescription(viewHolder.dayText, longMonth, longYear, false);
            } else {
                AppLog.logMessage("Need to check here?");
                hasDelivery(currentDate);
                eventImageCache.getEventCache().bindCalendarCell(deliveryCalendarModels, viewHolder.dayText, currentDate, this.context, viewHolder.eventText, viewHolder.greyBorder, viewHolder.heartIcon, i);
                setDayDescription(viewHolder.dayText, longMonth, longYear, true);
            }
        } else if (Integer.parseInt(day) < 7 && i > 28 || !hasDelivery(currentDate)) {
            viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.grey_disable_calendar_text_color));
            viewHolder.dayText.setPaintFlags(viewHolder.dayText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            viewHolder.dayText.setTag("no");
            setDayDescription(viewHolder.dayText, longMonth, longYear, false);
        } else {
            eventImageCache.getEventCache().bindCalendarCell(deliveryCalendarModels, viewHolder.dayText, currentDate, this.context, viewHolder.eventText, viewHolder.greyBorder, viewHolder.heartIcon, i);
            setDayDescription(viewHolder.dayText, longMonth, longYear, true);
        }

        if (Integer.parseInt(day) > 0) {
            // On top of the delivery check, any day before todayDate is greyed and tagged "no":
            // with todayDate 15, day 12 is greyed even when a delivery matches, while days from 15
            // on keep their earlier state.
            if (todayDate > Integer.parseInt(day)) {
                viewHolder.dayText.setText(day);
                viewHolder.dayText.setTextColor(this.context.getResources().getColor(R.color.grey_disable_calendar_text_color));
                viewHolder.dayText.setTag("no");
                viewHolder.dayText.setPaintFlags(viewHolder.dayText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                setDayDescription(viewHolder.dayText, longMonth, longYear, false);
            } else {
                viewHolder.dayText.setText(day);
                trimDescription(viewHolder.dayText);
            }
        } else {
           viewHolder.dayText.setText("");
           viewHolder.dayText.setTag("no");
           viewHolder.dayLayout.setVisibility(View.GONE);
        }

        if (gridDays[i].length() == 1)
            day = "0" + day;
        StringUtils2.checkMonth(Integer.parseInt(calendar.get(Calendar.MONTH) + ""));
    }

    /**
     * Keeps everything from the first comma onward (month, year, enabled state) and puts the
     * current text in front; a description with no comma makes indexOf return -1 and substring
     * throw.
     */
    private void trimDescription(TextView view) {
        String description = view.getContentDescription().toString();
        String name = description.substring(description.indexOf(","));
        view.setContentDescription(view.getText() + name);
    }

    // Build the Month for the Collection
    public void buildMonth() {
        // A separate reference calendar at the current US/Eastern time supplies todayDate and the
        // starting week; when MMOActivity.pendingMonth or DeliveryCalendarNewActivity.startMonth
        // (chosen by isMmo) is not -1, its month is replaced by the displayed one and the week is
        // set to 1.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("US/Eastern"), Locale.US);
        if (isMmo) {
            if (MMOActivity.pendingMonth != -1) {
                calendar.set(Calendar.MONTH, this.calendar.get(Calendar.MONTH));
            }
        } else {
            if (DeliveryCalendarNewActivity.startMonth != -1) {
                calendar.set(Calendar.MONTH, this.calendar.get(Calendar.MONTH));
            }
        }
        // Set before WEEK_OF_MONTH is read, so weeks are counted from Sunday to match the
        // Sunday-first layout of monthDays.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Setting the month keeps today's day number, so day 31 set into a 30-day month rolls
        // leniently into the next month and changes this value.
        todayDate = calendar.get(Calendar.DATE);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentWeek;
        if (isMmo) {
            if (MMOActivity.pendingMonth == -1) {
                currentWeek = calendar.get(Calendar.WEEK_OF_MONTH);
            } else {
                currentWeek = 1;
            }
        } else {
            if (DeliveryCalendarNewActivity.startMonth == -1) {
                currentWeek = calendar.get(Calendar.WEEK_OF_MONTH);
            } else {
                currentWeek = 1;
            }
        }
        deliveryDates.clear();
        // Both values come from the displayed calendar, which has to sit on the 1st for
        // DAY_OF_WEEK to be the month's starting weekday.
        int maxDaysOfMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstWeekday = this.calendar.get(Calendar.DAY_OF_WEEK);

        // Both branches give maxDaysOfMonth + firstWeekday - 1 slots; a 31-day month starting on
        // Wednesday gets 31 + 4 - 1 = 34.
        if (firstWeekday == 1) {
            monthDays = new String[maxDaysOfMonth + (firstWeekday - 1)];
        } else {
            monthDays = new String[maxDaysOfMonth + firstWeekday - 1];
        }
        int i = 1;
        // This loop writes "0" into slots 0 to firstWeekday - 1 and leaves i at firstWeekday, so
        // the day loop starts at i - 1 and overwrites the last of them with day 1; for a Sunday
        // start i stays 1 and days begin at slot 0.
        if (firstWeekday > 1) {
            for (i = 0; i < firstWeekday - 0; i++) {
                monthDays[i] = "0";
            }
        }

        int dayCount = 1;

        for (int j = i - 1; j < monthDays.length; j++) {

            // A day below todayDate becomes "0" only when the reference month equals the displayed
            // month plus one and the years match; otherwise each day keeps its number.
            if ((todayDate > dayCount) && ((currentMonth == this.calendar.get(Calendar.MONTH) + 1) && (currentYear == this.calendar.get(Calendar.YEAR)))) {
                monthDays[j] = "0";
            } else
                monthDays[j] = dayCount + "";
            dayCount++;

        }

        // Start the grid at the current week of the month
        switch (currentWeek) {
            // The only case that sets layoutMode to 1; the grid is monthDays itself.
            case 1:
                layoutMode = 1;
                gridDays = new String[7 * 5];
                gridDays = monthDays;
                break;
            // Later weeks copy monthDays from index 7 × (week − 1) into 35 slots, so the first row
            // starts on that week's Sunday: for a month starting on Wednesday, week 3 starts at
            // index 14, which is day 12.
            case 2:
                gridDays = new String[7 * 5];
                copyDays(7, 0);
                break;
            case 3:
                gridDays = new String[7 * 5];
                copyDays(14, 0);
                break;
            case 4:
                gridDays = new String[7 * 5];
                copyDays(21, 0);
                break;
            case 5:
                gridDays = new String[7 * 5];
                copyDays(28, 0);
                break;
            // A sixth week uses the same offset of 28 as week 5, so the grid begins one row before
            // the current week.
            case 6:
                gridDays = new String[7 * 5];
                copyDays(28, 0);
                break;
            // A week value outside 1–6 leaves gridDays and layoutMode as they were.
            default:
                break;
        }
    }

    /**
     * Copies monthDays from startPos to its end into gridDays from endPos on; with at most 37
     * source entries and a start of 7 or more, at most 30 slots are filled and the rest stay null.
     */
    private void copyDays(int startPos, int endPos) {
        while (!(startPos > monthDays.length - 1)) {
            gridDays[endPos] = monthDays[startPos];
            endPos++;
            startPos++;
        }
    }

    /**
     * The views of one inflated cell plus its original text colors, kept in the cell's tag for
     * reuse in getView.
     */
    class DayViewHolder {
        TextView dayText;
        ColorStateList defaultTextColors;
        TextView eventText;
        LinearLayout greyBorder;
        LinearLayout dayLayout;
        ImageView heartIcon;
    }

}
