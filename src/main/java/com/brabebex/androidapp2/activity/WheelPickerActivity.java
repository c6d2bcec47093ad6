/*
 * Presents a wheel of 14 dates and returns the chosen one to the caller through setResult.
 * onCreate reads the clock once and calls isPastCutoff to decide whether the first row is two or
 * three days ahead. It then fills the label and value arrays from DateUtils. The done handler
 * reuses that same captured time and offset, so the returned date matches the picked row. Back,
 * cancel and the back button all return RESULT_CANCELED, and every exit slides down.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.DateUtils;

import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.wheelview.ArrayWheelAdapter;
import com.brabebex.androidapp2.wheelview.WheelView;
import com.sharisberries.androidapp2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WheelPickerActivity extends Activity {
    private LinearLayout backButton;
    private TextView cancelButton;
    private TextView doneButton;
    private WheelView wheelView;
    private SlotAdapter adapter;
    private Calendar selectedCalendar;
    private String[] slotValues;
    private String[] slotLabels;
    Calendar now;
    Date currentDate;
    int dayOfWeek;
    SimpleDateFormat timeFormat;
    String currentTimeText;
    int currentTime;
    String currentTimeString;

    private boolean slotsEnabled = true;
    private boolean fromHomeVariant;
    /**
     * Fixed when the screen opens, so the wheel rows and the date computed on done use the same
     * offset even if the cutoff passes while the screen is open.
     */
    private boolean pastCutoffAtOpen;
    private int weekdayCutoff = 1430;
    private int saturdayCutoff = 1300;
    private int sundayCutoff = 1130;

    private void setupWheel(String[] values) {
        // Reads the adapter field, so onCreate must build the adapter before calling this. The
        // wheel starts at row 0, shows three rows and does not wrap around.
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0);
        wheelView.setVisibleItems(3);
        wheelView.setCyclic(false);
        wheelView.setEnabled(true);
    }

    // True when the current time is past the day's cutoff (Saturday, Sunday, or weekday)
    public boolean isPastCutoff() {
        Calendar c = Calendar.getInstance();
        // Formatting as "HH.mm" and parsing as a float turns the clock into a decimal. For
        // example, 14:31 becomes 14.31, which is above 14.3, while 14:30 equals 14.3 and is not
        // past. Likewise, 11.3 stands for 11:30.
        SimpleDateFormat df = new SimpleDateFormat("HH.mm");
        String formattedDate = df.format(c.getTime());
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY) {
            if (Float.parseFloat(formattedDate) > 13.0F) {
                return true;
            }
        } else if (dayOfWeek == Calendar.SUNDAY) {
            if (Float.parseFloat(formattedDate) > 11.3F) {
                return true;
            }
        } else {
            if (Float.parseFloat(formattedDate) > 14.3F) {
                return true;
            }
        }
        return false;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            setTheme(R.style.Theme_TransparentChooseNougat);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_date_wheel_picker);

        // True only when the "From" extra is exactly "HomeVariant"; the hasExtra check keeps
        // equals from being called on a missing extra.
        fromHomeVariant =
            getIntent().hasExtra("From") && getIntent().getStringExtra("From")
                .equals("HomeVariant");
        now = Calendar.getInstance();
        currentDate = now.getTime();
        dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        timeFormat = new SimpleDateFormat("HH:mm");
        slotLabels = new String[14];
        slotValues = new String[14];
        backButton = (LinearLayout) findViewById(R.id.back_id);
        cancelButton = (TextView) findViewById(R.id.cancel);
        doneButton = (TextView) findViewById(R.id.done);
        wheelView = (WheelView) findViewById(R.id.slot_1);
        currentTimeText = timeFormat.format(currentDate);
        // Dropping the colon gives an HHmm integer; for example, 09:45 becomes 945.
        currentTimeString = currentTimeText.replace(":", "");
        currentTime = Integer.parseInt(currentTimeString);
        pastCutoffAtOpen = isPastCutoff();
        // Row i holds the day i+2 days from now, or i+3 days once past the cutoff. Before the
        // cutoff, row 0 is two days ahead and row 13 is fifteen days ahead.
        for (int i = 0; i < 14; i++) {
            if (pastCutoffAtOpen) {
                slotLabels[i] = DateUtils.formatDayLabel(i + 3);
                slotValues[i] = DateUtils.formatDayValue(i + 3);
            } else {
                slotLabels[i] = DateUtils.formatDayLabel(i + 2);
                slotValues[i] = DateUtils.formatDayValue(i + 2);
            }
        }
        // The initial position is read from the wheel before setupWheel resets its current item to
        // 0.
        adapter = new SlotAdapter(this, slotLabels, wheelView.getCurrentItem());
        setupWheel(slotLabels);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setResult(RESULT_CANCELED);
                WheelPickerActivity.this.finish();
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setResult(RESULT_CANCELED);
                WheelPickerActivity.this.finish();
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Cloning leaves now unchanged, so each tap starts from the time the screen
                // opened. Before the cutoff, picking row 4 adds 6 days.
                selectedCalendar = (Calendar) now.clone();
                String intentValue;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                String finalDate;
                if (pastCutoffAtOpen) {
                    selectedCalendar.add(Calendar.DAY_OF_YEAR, wheelView.getCurrentItem() + 3);
                } else {
                    selectedCalendar.add(Calendar.DAY_OF_YEAR, wheelView.getCurrentItem() + 2);
                }
                // A HomeVariant caller gets the display label under birthdayKey, and other callers
                // get the value string. dateKey always carries the date as dd-MM-yy.
                if (fromHomeVariant) {
                    intentValue = slotLabels[wheelView.getCurrentItem()];
                } else {
                    intentValue = slotValues[wheelView.getCurrentItem()];
                }
                finalDate = sdf.format(selectedCalendar.getTime());
                Intent intent = new Intent();
                intent.putExtra(AppConstants.birthdayKey,intentValue);
                intent.putExtra(AppConstants.dateKey,finalDate.toUpperCase());
                setResult(RESULT_OK, intent);
                WheelPickerActivity.this.finish();
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            }
        });
    }

    private class SlotAdapter extends ArrayWheelAdapter<String> {
        int initialPosition;
        int position;

        public SlotAdapter(Context context, String[] values, int initialPosition) {
            super(context, values);
            this.initialPosition = initialPosition;
            setTextSize(20);
        }

        @Override public View getView(int index, View cachedView, ViewGroup parent) {
            // Records the index of the row view most recently built, then delegates to the base
            // adapter.
            position = index;
            return super.getView(index, cachedView, parent);
        }

        /**
         * Applies the base styling first, then forces black text on each row.
         */
        @Override protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTextColor(Color.BLACK);
        }
    }
}
