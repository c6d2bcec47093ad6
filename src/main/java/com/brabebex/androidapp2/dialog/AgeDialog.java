package com.brabebex.androidapp2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.ToastUtils;

import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.fragments.DatePickerDialogTheme;
import com.sharisberries.androidapp2.R;

import java.util.Calendar;

/**
 * Custom dialog for entering and validating a recipient's age before completing a purchase.
 *
 * <p>The dialog allows the user to:</p>
 * <ul>
 *     <li>Select a date of birth using {@link DatePickerDialogTheme}</li>
 *     <li>Validate the recipient's age (must be 21 or older)</li>
 *     <li>View disclaimers and confirm before adding items to the cart</li>
 * </ul>
 *
 * <p>If the age is valid, a disclaimer is displayed and the user can confirm or cancel.
 * If the age is invalid, an error toast is shown.</p>
 */
public class AgeDialog extends Dialog {

    private Context context;
    /**
     * This class only reads these fields, during submit. The month is 0-based, as in Calendar.
     */
    public int birthYear, birthMonth, birthDay;
    /**
     * The picker opens on today's date.
     */
    private int pickerYear, pickerMonth, pickerDay;
    private boolean checked = false;
    private TextView datePicker;
    public TextView submitText;
    private LinearLayout submitLayout, disclaimerLayout;

    /**
     * Constructs a new {@code AgeDialog}.
     *
     * @param context The context used to create the dialog.
     */
    public AgeDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        this.context = context;
        setUp();
    }

    /**
     * Validates the entered date of birth to ensure the recipient is at least 21 years old.
     * If valid, displays the disclaimer section; otherwise, shows an error toast.
     *
     * @param year  The year selected by the user.
     * @param month The month selected by the user (0-based index).
     * @param day   The day of the month selected by the user.
     */
    private void validateAge(int year, int month, int day) {
        Calendar birthCal = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        // Converts the 0-based month to two digits, e.g. month 2 gives "03".
        String month_ = String.format("%02d", month + 1);
        birthCal.set(year, month, day);
        // Age is the year difference minus one when today's month and day come before the
        // birthday's. Example: birth year 21 years back, birthday later in the year than today,
        // gives 20.
        int age = todayCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
        if (todayCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH)
                || (todayCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH)
                && todayCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // On success the submit row is replaced by the disclaimer. The stored date reads
        // year-MM-day with only the month padded, e.g. day 5 stays "5". The context must be a
        // ProductDetailActivity.
        if (age >= 21) {
            disclaimerLayout.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.GONE);
            ((ProductDetailActivity) context).setCustomerDob(year + "-" + month_ + "-" + day);
        } else {
            ToastUtils.showToast(context, "Recipient age cannot be less than 21");
        }
    }

    /**
     * Calculates the width of the dialog based on screen size (80% of screen width).
     *
     * @return The width in pixels.
     */
    private int dialogWidth() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide screen gives 864 px.
        return (int) (displayMetrics.widthPixels * 0.8);
    }

    /**
     * Initializes views, sets click listeners, and configures the dialog layout.
     */
    private void setUp() {
        setContentView(R.layout.dialog_enter_age);
        // Back and outside taps are both disabled, so only the cancel texts or continue close the
        // dialog.
        setCancelable(false);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = dialogWidth();
        layoutParams.dimAmount = 0.3f;
        this.getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        TextView cancelText = findViewById(R.id.cancelText);
        TextView disclaimerCancelText = findViewById(R.id.cancelDisclaimerText);
        TextView disclaimerContinueText = findViewById(R.id.continueDisclaimerText);
        submitText = findViewById(R.id.submitText);
        datePicker = findViewById(R.id.ageDatePicker);
        submitLayout = findViewById(R.id.ageSubmitLayout);
        disclaimerLayout = findViewById(R.id.ageDisclaimerLayout);

        Calendar calendar = Calendar.getInstance();
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerYear = calendar.get(Calendar.YEAR);

        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, which getFragmentManager needs.
                DatePickerDialogTheme datePickerDialogTheme = new DatePickerDialogTheme(AgeDialog.this, context,
                        "Age", pickerMonth, pickerDay, pickerYear, datePicker);
                datePickerDialogTheme.show(((Activity) context).getFragmentManager(), "Theme");
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date field's text is the only sign that a date was picked.
                if (!datePicker.getText().toString().equals("")) {
                    validateAge(birthYear, birthMonth, birthDay);
                } else {
                    ToastUtils.showToast(context, "Please select date of birth");
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        disclaimerCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Adds to the cart through the host activity before closing.
        disclaimerContinueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailActivity) context).checkAndAddToCart();
                dismiss();
            }
        });
    }
}
