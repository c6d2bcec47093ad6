/*
 * Dialog fragment that shows a spinner date picker and writes the chosen date back to whatever was
 * passed to its constructor. The "Login" and "Reminder" types open at year 2000 with the given
 * month and day and hide the year column. Any other type opens at today, does not allow dates
 * after now, and writes to an AgeDialog. onCreateDialog builds the platform dialog. On API 24 it
 * goes through applySpinnerTheme, which swaps in a spinner delegate by reflection. In every case
 * styleDatePicker restyles the dividers and adds a title bar. onDateSet then formats the result by
 * type.
 */
package com.brabebex.androidapp2.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brabebex.androidapp2.activity.AddSmileReminderActivity;
import com.brabebex.androidapp2.dialog.AgeDialog;
import com.sharisberries.androidapp2.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

/**
 * Spinner-style date picker dialog used for birth dates and reminder dates.
 */
public class DatePickerDialogTheme extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Read only when building the API 24 dialog; the other paths use the holo light theme.
     */
    private int theme;
    /**
     * Null only when the system rebuilt the fragment with the empty constructor, which is how
     * onCreate detects that case.
     */
    private Context context;
    /**
     * Cast to AgeDialog in onDateSet for any type other than Login and Reminder.
     */
    private Dialog holder;
    /**
     * Selects the behaviour throughout: "Login", "Reminder", or anything else for the
     * date-of-birth path into AgeDialog.
     */
    private String dateType = "";
    /**
     * Starting month (0-based, as in Calendar) and day, used for the Login and Reminder types.
     */
    private int dayOfMonth, month;
    /**
     * Receives "MM/d/yyyy" text on the AgeDialog path.
     */
    private TextView dateText;
    /**
     * Receives "Mon d" text for the Login and Reminder types.
     */
    private EditText dateField;

    /**
     * Used by the system alone, when it rebuilds the fragment after a rotation or a restart.
     */
    public DatePickerDialogTheme() {
    }

    /**
     * A picker the system rebuilt has lost the field or dialog that takes its date, so it closes
     * without showing; the user opens it again from its field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * Constructor for the AgeDialog path. holder and dateText must be set, because onDateSet casts
     * and writes to them for types other than Login and Reminder.
     */
    public DatePickerDialogTheme(Dialog holder, Context context, String type, int month, int dayOfMonth, int theme, TextView dateText) {
        this.holder = holder;
        this.context = context;
        dateType = type;
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.theme = theme;
        this.dateText = dateText;
    }

    /**
     * Constructor for Login and Reminder. It leaves theme at 0 and leaves holder and dateText
     * null.
     */
    public DatePickerDialogTheme(Context context, String dateType, int month, int dayOfMonth, EditText dateField) {
        this.context = context;
        this.dateType = dateType;
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.dateField = dateField;
    }

    /**
     * Looks up a declared field by name. If no field has that name, it falls back to the first
     * declared field of fieldType, and it returns null when neither exists. The field found is
     * made accessible so private fields can be read and set.
     */
    private Field findField(Class classtype, Class fieldType, String fieldName) {
        try {
            Field field = classtype.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            for (Field field : classtype.getDeclaredFields()) {
                if (field.getType() == fieldType) {
                    field.setAccessible(true);
                    return field;
                }
            }

            return null;
        }
    }

    /**
     * Returns 17% of the screen width in pixels, truncated: a 1080 px screen gives 183.6, which
     * becomes 183. It is used as the title bar height and, halved, as the spinners' top margin.
     */
    private int getLargePadding() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        double val = ((double) width) * 0.17;
        return (int) val;
    }

    /**
     * Returns 5% of the screen width, truncated: a 1080 px screen gives 54. It is used as the
     * title's left and top padding.
     */
    private int getSmallPadding() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        double val = ((double) width) * 0.05;
        return (int) val;
    }

    /**
     * Reads datePickerMode through the internal styleable class. For mode 2, it replaces the
     * picker's mDelegate with a new DatePickerSpinnerDelegate. Any reflection failure is rethrown
     * as a RuntimeException, so no dialog is built. Afterwards it sets the start date or the
     * maximum date by type and hands the dialog to styleDatePicker.
     */
    private DatePickerDialog applySpinnerTheme(DatePickerDialog datePickerDialog) {
        // Replaces the date picker's delegate with the spinner delegate when spinner mode is requested
        int datePickerStyleId = 0;

        try {
            datePickerStyleId = android.R.attr.datePickerStyle;
            Class rClass = Class.forName("com.android.internal.R$styleable");
            int[] datePickerAttrs = (int[]) rClass.getField("DatePicker").get(null);
            // Attributes are resolved with this.context, so this needs the context given to a
            // constructor.
            TypedArray a = this.context.obtainStyledAttributes(null, datePickerAttrs,
                    datePickerStyleId, 0);
            int layout = a.getInt(rClass.getField("DatePicker_datePickerMode")
                    .getInt(null), 2);
            // Recycled as soon as the one value is read, since TypedArrays are pooled.
            a.recycle();
            // Swaps only when the mode is 2, which is also the default if unset, and the delegate
            // is not already a spinner delegate. Otherwise the dialog is styled as it is.
            if (layout == 2) {
                Class datePickerDelegateClass = Class.forName("android.widget.DatePicker$DatePickerDelegate");
                Field delegateField = findField(DatePicker.class, datePickerDelegateClass, "mDelegate");
                Object delegate = delegateField.get(datePickerDialog.getDatePicker());
                Class spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
                if (delegate.getClass() != spinnerDelegateClass) {
                    // The old delegate is nulled and the picker's child views removed first, so
                    // the new delegate starts with an empty picker.
                    delegateField.set(datePickerDialog.getDatePicker(), null);
                    datePickerDialog.getDatePicker().removeAllViews();
                    Constructor spinnerDelegateConstructor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class,
                            Context.class, AttributeSet.class, int.class, int.class);
                    spinnerDelegateConstructor.setAccessible(true);
                    //Instantiate a DatePickerSpinnerDelegate
                    Object spinnerDelegate = spinnerDelegateConstructor.newInstance(datePickerDialog.getDatePicker(),
                            this.context, null, datePickerStyleId, 0);
                    //set the DatePicker.mDelegate to the spinner delegate
                    delegateField.set(datePickerDialog.getDatePicker(), spinnerDelegate);
                    // Hides the calendar view so only the spinners are shown.
                    datePickerDialog.getDatePicker().setCalendarViewShown(false);
                }
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        //Finally call some init.
        if (dateType.equals("Login") || dateType.equals("Reminder")) {
            // Login and Reminder start at year 2000 with the stored month and day; styleDatePicker
            // hides their year column. Other types get today as the latest date they can pick.
            datePickerDialog.getDatePicker().updateDate(2000, month, dayOfMonth);
        } else {
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }
        // Clears the default title, since styleDatePicker adds its own title bar.
        datePickerDialog.setTitle("");
        return styleDatePicker(datePickerDialog);
    }

    /**
     * Assumes the spinner layout: the picker's first child is a LinearLayout whose first child
     * holds the NumberPickers. A different layout makes these casts throw ClassCastException.
     */
    private DatePickerDialog styleDatePicker(DatePickerDialog datePickerDialog) {
        DatePicker datePicker = datePickerDialog.getDatePicker();
        LinearLayout pickersParent = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout datePickerSpinners = (LinearLayout) pickersParent.getChildAt(0);
        // Hide the year picker for dates without a year
        if (dateType.equals("Login") || dateType.equals("Reminder")) {
            // On Lollipop and later, the year spinner is found by the platform id "year". Earlier
            // versions read the private mYearPicker or mYearSpinner field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                datePicker.findViewById(getResources().getIdentifier("year", "id", "android")).setVisibility(View.GONE);
            } else {
                Field[] datePickerDialogFields = datePicker.getClass().getDeclaredFields();
                for (Field datePickerDialogField : datePickerDialogFields) {
                    if (datePickerDialogField.getName().equals("mYearPicker")
                            || datePickerDialogField.getName().equals("mYearSpinner")) {
                        datePickerDialogField.setAccessible(true);
                        Object yearPicker = null;
                        try {
                            yearPicker = datePickerDialogField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        ((View) yearPicker).setVisibility(View.GONE);
                    }
                }
            }
        }

        // Replaces each spinner's private mSelectionDivider with the app drawable. The inner loop
        // stops at the first matching field, and errors are only printed, so styling continues.
        for (int j = 0; j < datePickerSpinners.getChildCount(); j++) {

            // Assumes every child of this row is a NumberPicker.
            NumberPicker dayPicker = (NumberPicker) datePickerSpinners.getChildAt(j);

            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(dayPicker,
                                getResources().getDrawable(R.drawable.age_verification_dialog_style));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        // Builds a title bar whose height is padding: a TextView of padding − 2 px above an empty
        // 2 px View. On a 1080 px screen that is 181 + 2 = 183.
        int padding = getLargePadding();

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams topLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
        top.setLayoutParams(topLayout);
        TextView tv = new TextView(context);
        if (dateType.equals("Reminder")) {
            tv.setText("Set Reminder Date");
        } else {
            tv.setText("Set Date of Birth");
        }
        tv.setGravity(Gravity.LEFT);

        tv.setPadding(getSmallPadding(), getSmallPadding(), 10, 10);
        tv.setBackground(getResources().getDrawable(R.drawable.bg_white_bottom_grey));
        tv.setTextSize(20f);
        tv.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                padding - 2);
        tv.setLayoutParams(lp);
        top.addView(tv);

        View v = new View(context);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        v.setLayoutParams(vlp);
        top.addView(v);

        // DatePicker is a FrameLayout, so this bar is drawn over its top edge. The margin set
        // below moves the spinners down by half the bar's height.
        datePicker.addView(top);

        // Changes the existing layout params in place; this works because pickersParent is a
        // direct child of the DatePicker.
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) pickersParent.getLayoutParams();
        layout.setMargins(0, padding / 2, 0, 0);

        return datePickerDialog;
    }

    /**
     * Builds one of four dialogs. API 24 uses the supplied theme and applySpinnerTheme. On other
     * versions, Login and Reminder use holo light and jump to 2000 with the stored month and day,
     * while the remaining types open at today and do not allow dates after now. The fragment
     * itself is passed as the listener, so onDateSet receives the result.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year;
        // These locals hide the fields of the same names: they hold today's month and day, while
        // this.month and dayOfMonth hold the constructor's values.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // year is 2000 for Login and 0 otherwise. The Reminder branch replaces the start date with
        // updateDate and the last branch recomputes year, so 0 only seeds the dialog.
        if(dateType.equals("Login")){
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 2000);
            year = cal.get(Calendar.YEAR);
        }else{
            year = 0;
        }

        // Only API 24 takes the reflection path.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Login and Reminder start at year 2000, and other types at the current year, with
            // today's month and day. applySpinnerTheme then sets the date again by type.
            return applySpinnerTheme(new DatePickerDialog(getActivity(), theme, this,
                    dateType.equals("Login") || dateType.equals("Reminder") ? 2000 : c.get(Calendar.YEAR), month, day));
        } else if(dateType.equals("Login")){
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                    this, year, month, day);
            datePickerDialog.updateDate(2000, this.month, dayOfMonth);
            datePickerDialog.setTitle("");
            return styleDatePicker(datePickerDialog);
        }else if(dateType.equals("Reminder")){
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                    this, year, month, day);
            datePickerDialog.updateDate(2000, this.month, dayOfMonth);
            datePickerDialog.setTitle("");
            return styleDatePicker(datePickerDialog);
        }else {
            final Calendar cal = Calendar.getInstance();
            year = cal.get(Calendar.YEAR);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                    this, year, month, day);
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.setTitle("");
            return styleDatePicker(datePickerDialog);
        }
    }

    /**
     * month arrives 0-based, so it indexes the name array directly: month 1 and day 14 give "Feb
     * 14". Login only writes that text. Reminder also passes the date to its activity. Other types
     * write "MM/d/yyyy" using month + 1, for example "02/14/1990", and store the parts on the
     * AgeDialog.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user
        if(dateType.equals("Login")){
            String months[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
                    "Aug", "Sep", "Oct", "Nov", "Dec"};
            String monthName = months[month];
            dateField.setText(monthName+" "+day);
            String mnth = String.format("%02d", month + 1);
        } else if(dateType.equals("Reminder")){
            String months[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
                    "Aug", "Sep", "Oct", "Nov", "Dec"};
            String monthName = months[month];
            // context must be an AddSmileReminderActivity here, or the cast that follows throws.
            dateField.setText(monthName+" "+day);
            ((AddSmileReminderActivity)context).setSelectedDate(year, month, day);
        } else{
            String mnth = String.format("%02d", month + 1);
            // The month stored on the AgeDialog below stays 0-based, unlike the text written here.
            dateText.setText(mnth + "/" + day + "/" + year);
            ((AgeDialog) holder).submitText.setTextColor(context.getResources().getColor(R.color.new_header_color));
            ((AgeDialog) holder).birthYear = year;
            ((AgeDialog) holder).birthMonth = month;
            ((AgeDialog) holder).birthDay = day;
        }
    }
}
