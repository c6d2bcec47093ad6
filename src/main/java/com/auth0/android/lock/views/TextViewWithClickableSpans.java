/*
 * Makes the links inside spanned text reachable when touch exploration is on. The click listener,
 * the long-click listener and onTouchEvent all check the AccessibilityManager stored by
 * setupListeners. A touch with exactly one ClickableSpan fires that span at once. Clicks, long
 * clicks and touches over several spans go through showSpanLinks, which reads the spans via
 * getClickableSpans and opens a centered, dimmed popup with one button per span.
 */
package com.auth0.android.lock.views;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.auth0.android.lock.R;
import com.auth0.android.lock.utils.AccessibilityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that lets users with touch exploration enabled activate the ClickableSpans in its text.
 * A single span is clicked directly; several spans are listed in a popup, one button per span.
 */
public class TextViewWithClickableSpans extends AppCompatTextView {

    /**
     * Set by setupListeners, which each constructor calls, so it is non-null before any touch or
     * click reaches the listeners or onTouchEvent.
     */
    private AccessibilityManager accessibilityManager;

    public TextViewWithClickableSpans(Context context) {
        super(context);
        setupListeners();
    }

    public TextViewWithClickableSpans(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public TextViewWithClickableSpans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    /**
     * Dims what lies behind the popup by editing the layout params of the popup's window root.
     * That root is the content view's parent when the popup has no background, otherwise its
     * grandparent. It must run after the popup is shown, because until then the content view has
     * no parent.
     */
    private void dimPopupBackground(PopupWindow popupWindow) {
        View container;
        if (popupWindow.getBackground() == null) {
            container = (View) popupWindow.getContentView().getParent();
        } else {
            container = (View) popupWindow.getContentView().getParent().getParent();
        }

        WindowManager wm = (WindowManager) popupWindow.getContentView().getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // Adds the dim flag while keeping the window's existing flags.
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark).
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);
    }

    /**
     * With null or no spans it does nothing. With exactly one span it clicks that span directly,
     * passing this view as the widget. With two or more spans it falls back to the popup list.
     */
    private void onSpanTapped() {
        final ClickableSpan[] spans = getClickableSpans();
        if (spans == null || spans.length == 0) {
            return;
        }

        if (spans.length == 1) {
            spans[0].onClick(this);
        } else {
            showSpanLinks();
        }
    }

    /**
     * Both listeners act only while touch exploration is enabled. Otherwise the long-click
     * listener returns false, leaving the long press unconsumed.
     */
    private void setupListeners() {
        accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!accessibilityManager.isTouchExplorationEnabled()) {
                    return false;
                }

                showSpanLinks();
                return true;
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessibilityManager.isTouchExplorationEnabled()) {
                    showSpanLinks();
                }
            }
        });
    }

    /**
     * Returns early when there is no ClickableSpan, so an empty popup is never shown. The cast of
     * getText() is sound because getClickableSpans returns non-null only for a SpannableString.
     */
    private void showSpanLinks() {
        ClickableSpan[] spans = getClickableSpans();
        if (spans == null || spans.length == 0) {
            return;
        }

        SpannableString spannableString = (SpannableString) getText();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.popup_layout_spannable_links, null, true);
        // Created non-focusable. Focus, outside touchability and the null background are set after
        // showing and are applied by update().
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAtLocation(TextViewWithClickableSpans.this, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.update();
        dimPopupBackground(popupWindow);

        LinearLayout linearLayout = popupView.findViewById(R.id.llParent);
        ImageView crossImg = popupView.findViewById(R.id.ivCross);

        for (final ClickableSpan span : spans) {
            // Each button's label is the text its span covers, so a span over "privacy policy"
            // gives the label "Privacy policy".
            final CharSequence spanName = spannableString.subSequence(spannableString.getSpanStart(span), spannableString.getSpanEnd(span));

            TextView textView = new TextView(getContext());
            textView.setText(capitalizeWords(spanName.toString()));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_heading));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_16));
            textView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.margin_12),
                    0, getResources().getDimensionPixelOffset(R.dimen.margin_15));
            AccessibilityUtils.setRoleDescription(textView, "Button");
            // Fires the span with this TextView as the widget, just as a direct tap would, then
            // closes the popup.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    span.onClick(TextViewWithClickableSpans.this);

                    popupWindow.dismiss();
                }
            });

            linearLayout.addView(textView);
        }

        crossImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Uppercases the first word character at the start of the string and the first one after each
     * period, skipping any whitespace between. Other words are left unchanged. For "terms of use.
     * privacy" the matches end at indices 1 and 15, which gives "Terms of use. Privacy".
     */
    private String capitalizeWords(String str){
        StringBuffer stringBuffer = new StringBuffer(str);
        Matcher matcher = Pattern.compile("(^|\\.)\\s*(\\w)").matcher(stringBuffer);
        while (matcher.find())
            stringBuffer.replace(matcher.end() - 1, matcher.end(), matcher.group(2).toUpperCase());
        return stringBuffer.toString();
    }

    /**
     * Returns null rather than an empty array when the text is not a SpannableString, so callers
     * check for both.
     */
    private ClickableSpan[] getClickableSpans() {
        CharSequence text = getText();
        if (!(text instanceof SpannableString)) {
            return null;
        }

        SpannableString spannableString = (SpannableString) text;
        ClickableSpan[] spans = spannableString.getSpans(0, spannableString.length(), ClickableSpan.class);
        return spans;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so that normal touch handling still happens. With touch exploration on,
        // every event other than ACTION_UP calls onSpanTapped and reports false.
        boolean result = super.onTouchEvent(event);

        if (event.getAction() != MotionEvent.ACTION_UP && accessibilityManager.isTouchExplorationEnabled()) {
            onSpanTapped();
            return false;
        }

        return result;

    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return super.performAccessibilityAction(action, arguments);
    }

}
