/*
 * Backs an expandable navigation-drawer menu in which groupTitles fixes the order of the groups
 * and childrenByGroup maps each title to its Menu children. Group rows show the title as HTML with
 * an expand or collapse icon. Child rows show each Menu title and are highlighted when they are
 * the last one tapped. Tapping a child opens EventListActivity with that group's whole list,
 * collapses the group, records the tapped positions in the application object and closes the
 * drawer. attachInflater must be called before the list draws any row, and the context must be a
 * BaseActivity for the click handler's casts to work.
 */
package com.brabebex.androidapp2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.cms.menu.Menu;
import com.sharisberries.androidapp2.R;
import app.core.AppContext;
import app.core2.AppLog;
import app.core2.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeftMenuAdapter extends BaseExpandableListAdapter {
    /**
     * Group positions are indexes into this list, and each title is also the key for its children
     * in childrenByGroup.
     */
    public ArrayList<String> groupTitles;
    public HashMap<String, ArrayList<Menu>> childrenByGroup;
    public LayoutInflater inflater;
    public Activity activity;
    private Context context;


    /**
     * The titles list is cast, not copied, so it must really be an ArrayList or a
     * ClassCastException is thrown; both collections are kept by reference, so the caller's later
     * edits show up after notifyDataSetChanged.
     */
    public LeftMenuAdapter(HashMap<String, ArrayList<Menu>> children, List<String> titles, Context context) {
        this.groupTitles = (ArrayList<String>) titles;
        this.childrenByGroup = children;
        this.context = context;
    }

    private void setViewLabel(View v, String label) {
        AccessibilityUtils.setRoleDescription(v, label);
    }

    /**
     * Null or empty input sets empty text; anything else is parsed as HTML, so markup such as bold
     * tags renders as styling.
     */
    private void setHtmlText(TextView tv, String temp) {
        if (!StringUtils2.isNullOrEmpty(temp)) {
            tv.setText(Html.fromHtml(temp), TextView.BufferType.SPANNABLE);
        } else {
            temp = "";
            tv.setText(temp);
        }
    }

    /**
     * Supplies the inflater used by both row-building methods and the activity used for group text
     * colours and for launching the event list; until this is called both fields are null.
     */
    public void attachInflater(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group's title, then the child list stored under it; a title with no entry
        // in the map gives a NullPointerException here.
        return this.childrenByGroup.get(this.groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_left_menu_child_row, null);
        }

        TextView rowText = (TextView) convertView.findViewById(R.id.adapter_tvRowtext);
        // The child position kept in the tag is what the selection check below compares with the
        // stored child index.
        rowText.setTag(childPosition);
        setViewLabel(rowText, "Button");

        Menu child = (Menu) getChild(groupPosition, childPosition);
        // Prefixing with an empty string turns a null title into the text null rather than an
        // empty row.
        setHtmlText(rowText, "" + child.getTitle());


        // The click handler stores the tapped group and child positions through setVersionCode and
        // setBuildNumber. Only the row at those positions gets the selected colour, and every
        // other branch sets white explicitly so that a recycled row does not keep an old
        // highlight.
        if (groupPosition == ((BerriesApp) (AppContext.getInstance().getApplication())).getVersionCode()) {
            if (rowText.getTag() == Integer.valueOf(((BerriesApp) (AppContext.getInstance().getApplication())).getBuildNumber()))
                rowText.setBackgroundColor( context.getResources().getColor(R.color.nav_drawer_row_item_selected));
            else
                rowText.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else
            rowText.setBackgroundColor(context.getResources().getColor(R.color.white));


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a new list object holding the same Menu items in order, which is
                    // passed as the product extra instead of the adapter's own list.
                    ArrayList<Menu> _menu = new ArrayList<Menu>();
                    for(int j=0;j<childrenByGroup.get(groupTitles.get(groupPosition)).size();j++){
                        _menu.add(childrenByGroup.get(groupTitles.get(groupPosition)).get(j));
                    }

                    Menu menu = childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition);

                    Intent i = new Intent(activity, EventListActivity.class);
                    // CLEAR_TOP finishes the activities above an existing EventListActivity in the
                    // task instead of stacking another one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("launch_from", "left_menu");
                    i.putExtra(AppConstants.titleKey, menu.getTitle());
                    i.putExtra(AppConstants.productKey, _menu);
                    i.putExtra(AppConstants.idKey, menu.getUrl());
                    // The position is sent as a string, so child 3 becomes "3".
                    i.putExtra(AppConstants.positionKey, childPosition + "");

                    // Once the screen is started, the group is collapsed, its positions are saved
                    // for highlighting and the drawer is closed; an exception anywhere, including
                    // a failed BaseActivity cast, is logged and skips the remaining steps.
                    activity.startActivity(i);

                    ((BaseActivity) context).leftMenuList.collapseGroup(groupPosition);
                    ((BerriesApp) (AppContext.getInstance().getApplication())).setVersionCode(groupPosition);
                    ((BerriesApp) (AppContext.getInstance().getApplication())).setBuildNumber(childPosition);

                    ((BaseActivity) context).closeDrawer();

                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose title has no map entry reports zero children instead of failing.
        return childrenByGroup.get(groupTitles.get(groupPosition)) != null ? childrenByGroup.get(groupTitles.get(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return this.groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.adapter_left_menu_group_row, null);

        CheckedTextView cv_det = (CheckedTextView) convertView.findViewById(R.id.adapter_tvGrouptext);

        setHtmlText(cv_det, groupTitles.get(groupPosition));

        setViewLabel(cv_det, "Expand or Collapse Button");
        cv_det.setTextColor(activity.getResources().getColor(R.color.gray_heading));

        cv_det.setChecked(isExpanded);

        // Set symbol based on whether group is expanded (raw drawable resource ids)
        if (isExpanded) {
            // Expanded groups show the collapse icon only when they hold children and are drawn
            // bold on the selected colour; collapsed groups always show the expand icon in normal
            // weight on white.
            if (childrenByGroup.get(groupTitles.get(groupPosition)).size() > 0) {
                cv_det.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_collapse, 0);
            } else {
                cv_det.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            cv_det.setTextColor(activity.getResources().getColor(R.color.gray_heading));
            cv_det.setTypeface(null, Typeface.BOLD);
            cv_det.setBackgroundColor(context.getResources().getColor(R.color.nav_drawer_row_item_selected));
        } else {
            cv_det.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_expand, 0);
            cv_det.setTextColor(activity.getResources().getColor(R.color.gray_heading));
            cv_det.setBackgroundColor(context.getResources().getColor(R.color.white));
            cv_det.setTypeface(null, Typeface.NORMAL);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled by the listener that each child row
        // sets on itself in getChildView.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
