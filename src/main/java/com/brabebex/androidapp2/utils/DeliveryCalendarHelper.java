/*
 * Styles delivery-calendar day cells from DeliveryCalendarModel entries. bindCalendarCell finds
 * the entries for one day and adds up base, surcharge and upcharge. It then sets the day colour, a
 * surcharge label, tags and an icon for days in two fixed lists. The other methods scan the list
 * independently, and no state is kept between calls.
 */
package com.brabebex.androidapp2.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DeliveryCalendarHelper {

    /**
     * Compares the day, ignoring case, with four fixed day strings; on a match it sets
     * R.drawable.mday_flower_icon as the background and returns true, otherwise it leaves the
     * image untouched.
     */
    private boolean highlightMayDate(String date, ImageView img) {
        boolean flag = false;
        String days[] = {"9-MAY-19", "10-MAY-19", "11-MAY-19", "12-MAY-19"};
        for (int i = 0; i < days.length; ++i) {
            if (date.equalsIgnoreCase(days[i])) {
                flag = true;
                img.setBackgroundResource(R.drawable.mday_flower_icon);
                break;
            }
        }
        return flag;
    }

    /**
     * Does the same check against three fixed day strings, setting R.drawable.heart_icon on a
     * match.
     */
    private boolean highlightFebDate(String date, ImageView img) {
        boolean flag = false;
        String days[] = {"12-FEB-19", "13-FEB-19", "14-FEB-19"};
        for (int i = 0; i < days.length; ++i) {
            if (date.equalsIgnoreCase(days[i])) {
                flag = true;
                img.setBackgroundResource(R.drawable.heart_icon);
                break;
            }
        }
        return flag;
    }

    /**
     * Keeps the first occurrence of each surcharge string in list order; the set only speeds up
     * the duplicate check.
     */
    public ArrayList<String> getUniqueSurcharges(ArrayList<DeliveryCalendarModel> arrList) {
        ArrayList<String> listSurcharge = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (DeliveryCalendarModel model : arrList) {
            if (!set.contains(model.getTotSurcharge())) {
                listSurcharge.add(model.getTotSurcharge());
                set.add(model.getTotSurcharge());
            }
        }
        return listSurcharge;
    }

    public void bindCalendarCell(ArrayList<DeliveryCalendarModel> arrList, TextView txtDays, String day, Context context, TextView txtBelow, LinearLayout lyAll, ImageView img, int count_rows) {
        for (int i = 0; i < arrList.size(); ++i) {
            DeliveryCalendarModel calendarModel = arrList.get(i);
            // A stored date with a leading zero also matches, so day "7" finds an entry saved as
            // "07"; every matching entry restyles the cell, so the last match wins.
            if (calendarModel.getDeliveryDate().equalsIgnoreCase(day) || calendarModel.getDeliveryDate().equalsIgnoreCase("0" + day)) {
                double baseCharge = KeyboardUtils.parseDouble(calendarModel.getBaseCharge());
                double surcharge = KeyboardUtils.parseDouble(calendarModel.getTotSurcharge());
                double upcharge;
                double totalSurcharge;
                double total;
                boolean highlightMay, highlightFeb;
                // Among the first two options, each flex amount that is not the exact string "0.0"
                // replaces the surcharge, so option 1 overrides option 0; later options are
                // ignored.
                if (calendarModel.getOption().size() > 0) {
                    for (int j = 0; j < calendarModel.getOption().size(); ++j) {
                        if (!(calendarModel.getOption().get(j).getFlexAmount().equals("0.0"))) {
                            if (j <= 1) {
                                surcharge = KeyboardUtils.parseDouble(calendarModel.getOption().get(j).getFlexAmount());
                            }
                        }
                    }
                }
                upcharge = KeyboardUtils.parseDouble(calendarModel.getUpCharge());
                // For example, base 10, surcharge 5 and upcharge 2 give a total surcharge of 7,
                // shown after a plus sign, and a total of 17.
                totalSurcharge = surcharge + upcharge;
                total = baseCharge + totalSurcharge;
                // The tag on lyAll records whether the entry has options ("1") or not ("0"); both
                // highlight checks run either way, so the icon visibility reflects both lists.
                if (calendarModel.getOption().size() > 0) {
                    lyAll.setBackgroundColor(context.getResources().getColor(R.color.grey_left_menu_seperator));
                    lyAll.setTag("1");
                    highlightFeb = highlightFebDate(day, img);
                    highlightMay = highlightMayDate(day, img);
                } else {
                    lyAll.setTag("0");
                    highlightFeb = highlightFebDate(day, img);
                    highlightMay = highlightMayDate(day, img);
                }
                if (highlightFeb || highlightMay) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
                // A positive total surcharge shows the amount and uses R.color.cta_color.
                // Otherwise a zero total, or an entry without options, is brown. Only a nonzero
                // total with options turns R.color.green_light, the one case that leaves the
                // underline flag as it was.
                if (totalSurcharge > 0) {
                    txtDays.setTextColor(context.getResources().getColor(R.color.cta_color));
                    txtBelow.setText("+" + StringUtils2.formatAmount(totalSurcharge));
                    txtBelow.setVisibility(View.VISIBLE);
                    txtBelow.setTextColor(context.getResources().getColor(R.color.calendar_below_text_gray));
                    txtDays.setPaintFlags(txtDays.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));

                } else {
                    if (total == 0) {
                        txtDays.setTextColor(context.getResources().getColor(R.color.brown_txt));
                        txtDays.setPaintFlags(txtDays.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                    } else {
                        if (calendarModel.getOption().size() > 0) {
                            txtDays.setTextColor(context.getResources().getColor(R.color.green_light));
                        } else {
                            txtDays.setTextColor(context.getResources().getColor(R.color.brown_txt));
                            txtDays.setPaintFlags(txtDays.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                        }
                    }
                }
                // Marks the day text as matched for any entry found, whatever its charges.
                txtDays.setTag("yes");
            }
        }
    }

    /**
     * Shows the layout when any entry falls on one of the four day strings used by
     * highlightMayDate; it never hides the layout, so one already visible stays visible.
     */
    public void showMayLayout(ArrayList<DeliveryCalendarModel> arrList, LinearLayout layout) {
        boolean flag = false;
        for (int i = 0; i < arrList.size(); ++i) {
            if (arrList.get(i).getDeliveryDate().equalsIgnoreCase("9-MAY-19") || arrList.get(i).getDeliveryDate().equalsIgnoreCase("10-MAY-19") || arrList.get(i).getDeliveryDate().equalsIgnoreCase("11-MAY-19") || arrList.get(i).getDeliveryDate().equalsIgnoreCase("12-MAY-19")) {
                flag = true;
            }
        }
        if (flag) {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
