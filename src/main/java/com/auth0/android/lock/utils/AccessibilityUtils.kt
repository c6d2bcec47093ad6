/*
 * Installs AccessibilityDelegateCompat objects on views so screen readers announce custom text,
 * roles, hints, heading status and tab positions. Most companion helpers replace the view's
 * delegate with an anonymous one that lets the superclass fill the node info and then overwrites
 * chosen fields. Setting a delegate replaces any earlier one, so if two helpers are applied to one
 * view, only the last takes effect. AccessibilityTextBuilder gathers settings through chained
 * calls and installs its delegate only in apply(), whose callback reads the builder's fields each
 * time node info is built.
 */
package com.auth0.android.lock.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.auth0.android.lock.R
import com.google.android.material.tabs.TabLayout

class AccessibilityUtils {
    companion object {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private fun setTabAccessibilityDelegate(
            context: Context,
            tab: TabLayout.Tab,
            position: Int,
            tabCount: Int
        ) {
            // The delegate goes on the tab's own view, so its events arrive here with that view as
            // host.
            val tabView = tab.view as View
            ViewCompat.setAccessibilityDelegate(tabView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent?) {
                    // Returning early also skips the super call, so such an event gets no default
                    // population.
                    if (host == null || event == null) {
                        return
                    }
                    // On a click, the description becomes the selected label, tab text, comma, tab
                    // label and comma. It then announces a selection event and returns without
                    // calling super.
                    if (event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                        val selectedStatus = context.getString(R.string.accessibility_text_selected)
                        var stringBuilder = StringBuilder()
                        stringBuilder.append(selectedStatus)
                        stringBuilder.append(tab.text)
                        stringBuilder.append(context.getString(R.string.accessibility_text_comma))
                        stringBuilder.append(context.getString(R.string.accessibility_text_tab))
                        stringBuilder.append(context.getString(R.string.accessibility_text_comma))
                        tab.contentDescription = stringBuilder.toString()
                        host.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                        return
                    } else if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        // The not-selected prefix is used only while the host is unselected. For
                        // the second of three tabs, the traversal string is formatted with "2" and
                        // "3".
                        val selectedStatus =
                            if (host.isSelected) "" else context.getString(R.string.accessibility_text_not_selected)
                        val listTraversal =
                            context.getString(R.string.accessibility_text_list_traversal, position.toString(), tabCount.toString())
                        var stringBuilder = StringBuilder()
                        stringBuilder.append(selectedStatus)
                        stringBuilder.append(tab.text)
                        stringBuilder.append(context.getString(R.string.accessibility_text_comma))
                        stringBuilder.append(context.getString(R.string.accessibility_text_tab))
                        stringBuilder.append(listTraversal)
                        tab.contentDescription = stringBuilder.toString()
                    }
                    // Runs for focus and all other event types, after any description change, so
                    // the default population sees the updated text.
                    super.onInitializeAccessibilityEvent(host, event)
                }
            })
        }

        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        fun applyTabAccessibility(context: Context, tabLayout: TabLayout) {
            // Any exception ends the loop; tabs already handled keep their delegates, and the
            // error is only printed.
            try {
                val tabCount = tabLayout.tabCount
                if (tabCount > 0) {
                    for (index in 0 until tabCount) {
                        val tab = tabLayout.getTabAt(index)
                        if (tab != null) {
                            // Passing index + 1 makes positions 1-based: index 0 of 3 tabs is
                            // reported as 1 of 3.
                            setTabAccessibilityDelegate(context, tab, index + 1, tabLayout.tabCount)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setHeading(view: View?) {
            // A null view throws at this call, not when node info is later built.
            ViewCompat.setAccessibilityDelegate(view!!, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isHeading = true
                }
            })
        }

        @JvmStatic
        fun setRoleAndContentDescription(
            view: View?,
            roleDescription: String?,
            contentDescription: String?
        ) {
            // Null arguments are assigned as is, which replaces whatever the superclass put in
            // these fields.
            ViewCompat.setAccessibilityDelegate(view!!, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription = roleDescription
                    info.contentDescription = contentDescription
                }
            })
        }

        @JvmStatic
        fun setEditTextAccessibility(editText: EditText, roleDescription: String?) {
            // The text and hint are read again each time node info is built, so edits after this
            // call are reflected.
            ViewCompat.setAccessibilityDelegate(editText, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    nodeInfo: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, nodeInfo)
                    val text = editText.text
                    val hint = editText.hint
                    val hasContent = !TextUtils.isEmpty(text)
                    val hasHint = !TextUtils.isEmpty(hint)
                    // With content, the node text is the typed text. With only a hint, the text is
                    // blanked so the hint is not read as content. With neither, the superclass
                    // values stay.
                    if (hasContent) {
                        nodeInfo.text = text
                    } else if (hasHint) {
                        nodeInfo.text = ""
                    }
                    // The role is set only when a hint exists. For example, an empty field with a
                    // hint gets text "", an empty hint, showing-hint true and the role.
                    if (hasHint) {
                        nodeInfo.hintText = ""
                        nodeInfo.isShowingHintText = !hasContent && hasHint
                        nodeInfo.roleDescription = roleDescription
                    }
                }
            })
        }

        @JvmStatic
        fun setRoleAndHint(view: View?, roleDescription: String?, hint: String?) {
            // Null hint or role are assigned directly, overriding the defaults.
            ViewCompat.setAccessibilityDelegate(view!!, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription = roleDescription
                    info.hintText = hint
                }
            })
        }

        @JvmStatic
        fun setTextAndRole(view: View?, role: String?, text: String?) {
            // Sets node text and role unconditionally, so a null text replaces the view's own text
            // in the node.
            ViewCompat.setAccessibilityDelegate(view!!, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.text = text
                    info.roleDescription = role
                }
            })
        }

        @JvmStatic
        fun appendTextAndRole(view: View?, appendText: String, role: String) {
            // Because hint handling is enabled, a TextView with text or a hint has the joined text
            // from apply() overwritten by applyToNodeInfo.
            AccessibilityTextBuilder(view)
                .enableHint()
                .appendText(appendText)
                .setRoleDescription(role)
                .apply()
        }

        @JvmStatic
        fun setRoleDescription(view: View?, roleDescription: String?) {
            // Only the role changes; every other node field keeps the superclass values.
            ViewCompat.setAccessibilityDelegate(view!!, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription = roleDescription
                }
            })
        }
    }

    /**
     * Settings are mutable fields read lazily by the delegate from apply(), so changes after
     * apply() still affect later announcements.
     */
    private class AccessibilityTextBuilder constructor(private val view: View?) {
        private var roleDescription: String? = null
        private var withHint = false
        /**
         * An empty string means nothing is appended; apply() checks for this.
         */
        private var appendedText = ""

        fun appendText(appendedText: String): AccessibilityTextBuilder {
            // Replaces, not accumulates: only the last appended text is kept.
            this.appendedText = appendedText
            return this
        }

        fun apply() {
            ViewCompat.setAccessibilityDelegate(view!!, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // A null role leaves the superclass's role description untouched.
                    if (roleDescription != null) {
                        info.roleDescription = roleDescription
                    }
                    if (appendedText.isNotEmpty()) {
                        // With no existing text, the node gets just the appended text. Otherwise a
                        // space joins them, e.g. "Name" + "required" gives "Name required".
                        info.text = if (info.text == null) appendedText else info.text.toString() + " " + appendedText
                    }
                    // Runs after the append step, so for TextViews it decides the final text.
                    if (withHint) {
                        applyToNodeInfo(info)
                    }
                }
            })
        }

        fun enableHint(): AccessibilityTextBuilder {
            withHint = true
            return this
        }

        fun setRoleDescription(role: String): AccessibilityTextBuilder {
            this.roleDescription = role
            return this
        }

        // Reads the text view's own text instead of its hint, so the hint is not announced.
        private fun applyToNodeInfo(compat: AccessibilityNodeInfoCompat) {
            // Views that are not TextViews are left with the result of the append step.
            if (view is TextView) {
                val viewText = view.text
                val viewHint = view.hint
                val hasText = !TextUtils.isEmpty(viewText)
                val hasHint = !TextUtils.isEmpty(viewHint)
                if (hasText) {
                    // A TextView reading "Password" with appended "required" yields "Password
                    // required". The appended text is added even when it is empty, leaving a
                    // trailing space.
                    compat.text = viewText.toString() + " " + appendedText
                } else if (hasHint) {
                    // Empty text but a hint gives only the appended text, so the hint is not
                    // spoken as content.
                    compat.text = appendedText
                }
                // The hint text is cleared. Showing-hint is true only when the view has no text.
                if (hasHint) {
                    compat.hintText = ""
                    compat.isShowingHintText = !hasText && hasHint
                }
            }
        }
    }
}
