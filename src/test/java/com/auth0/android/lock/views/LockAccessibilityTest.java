/*
 * Checks the accessibility helpers by reading back the node info a view reports. It also checks
 * that, with touch exploration on, a single touch on a text view holding one clickable span runs
 * that span's click.
 */
package com.auth0.android.lock.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.auth0.android.lock.utils.AccessibilityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The accessibility helpers the screens call (setRoleDescription / setRoleAndContentDescription)
 * and the text view whose links users with touch exploration can activate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockAccessibilityTest {

    /**
     * A new activity for each test, since JUnit creates a test instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void screenHelpersSetRoleAndContentDescription() {
        TextView button = new TextView(activity);
        AccessibilityUtils.setRoleDescription(button, "Button");
        assertEquals("Button", nodeOf(button).getRoleDescription());

        View checkbox = new View(activity);
        // The role and the spoken description are set in one call, and both show up on the node.
        AccessibilityUtils.setRoleAndContentDescription(checkbox, "Checkbox", "Balloon, $5.99, not selected");
        AccessibilityNodeInfoCompat info = nodeOf(checkbox);
        assertEquals("Checkbox", info.getRoleDescription());
        assertEquals("Balloon, $5.99, not selected", info.getContentDescription());
    }

    @Test
    public void touchExplorationActivatesTheOnlyLink() {
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Turns touch exploration on through the shadow manager before the view is created.
        shadowOf(manager).setTouchExplorationEnabled(true);
        final boolean[] clicked = {false};
        SpannableString text = new SpannableString("Read the terms");
        // Offsets 9 to 14, with the end excluded, cover exactly "terms" in "Read the terms".
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicked[0] = true;
            }
        }, 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextViewWithClickableSpans view = new TextViewWithClickableSpans(activity);
        view.setText(text, TextView.BufferType.SPANNABLE);

        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is sent, with no ACTION_UP, yet the span's click runs.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));

        assertTrue(clicked[0]);
    }

    /**
     * Fills a new node through ViewCompat, the way the framework does, so whatever the view or its
     * accessibility delegate sets can be read back from the compat node.
     */
    private static AccessibilityNodeInfoCompat nodeOf(View view) {
        AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.obtain();
        ViewCompat.onInitializeAccessibilityNodeInfo(view, info);
        return info;
    }
}
