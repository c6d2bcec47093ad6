/*
 * Builds the category menu as an expandable list. Menu entries come from the local database, or
 * from the service when that table is empty, and are grouped into one group per distinct parent
 * title. Tapping a group that has no children opens EventListActivity for that title; a group with
 * children expands instead. GroupExpandListener and GroupRestoreTask collapse the other groups on
 * each expand and make accessibility announcements. announceCollapsed gives the collapse
 * announcement.
 */
package com.brabebex.androidapp2.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.adapter.LeftMenuAdapter;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.cms.menu.Menu;
import com.cyvavia.bean.response.cms.MenuResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.MenuDao;
import app.account.MenuRequest;
import app.core2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryFragment extends Fragment {
    Unbinder unbinder;
    private LeftMenuAdapter menuAdapter;
    /**
     * Distinct parent titles in first-seen order. A group position indexes this list.
     */
    private ArrayList<String> parentTitles;
    /**
     * Maps each parent title to its entries. It is rebuilt on every populateList call.
     */
    private HashMap<String, ArrayList<Menu>> menuGroups;
    /**
     * Kept in a field so that GroupRestoreTask can reinstall it after GroupExpandListener detaches
     * it.
     */
    ExpandableListView.OnGroupExpandListener expandListener;
    @BindView(R.id.category_expandable_listview)
    ExpandableListView mCategoryExpandableListview;

    /**
     * Installed by GroupRestoreTask after an expand. announceCollapsed removes it again after one
     * announcement.
     */
    ExpandableListView.OnGroupCollapseListener collapseListener;

    /**
     * populateList does nothing while getMenulist returns null.
     */
    public MenuResponse menuResponse = new MenuResponse();

    /**
     * Announces once and then detaches itself, so a run of collapses gives a single announcement
     * until GroupRestoreTask installs the listener again.
     */
    private void announceCollapsed(int pos) {
        mCategoryExpandableListview.announceForAccessibility(getString(R.string.alert_collapsed));
        mCategoryExpandableListview.setOnGroupCollapseListener(null);
    }
    /**
     * Called from onCreateView and again from the fetch callback, so whichever call finds both the
     * bound view and the list builds the adapter. Any exception is logged and the list is left as
     * it was.
     */
    private void populateList() {

        try{
            if(mCategoryExpandableListview == null || menuResponse.getMenulist() == null){
                return;
            }
            parentTitles = new ArrayList<>();

            ArrayList<Menu> menuList = new ArrayList<>();
            menuGroups = new HashMap<>();

            // The first pass collects the distinct titles and copies the entries into menuList.
            for(Menu menu : menuResponse.getMenulist()){
                if(!parentTitles.contains(menu.getParentTitle())){
                    parentTitles.add(menu.getParentTitle());
                }
                menuList.add(menu);
            }

            // Group the menu entries by their parent title
            for(int i=0;i<parentTitles.size();i++){
                ArrayList<Menu> tempMenuList = new ArrayList<>();
                // Each title scans every entry, so 3 titles and 10 entries take 30 comparisons.
                for(int j=0;j<menuList.size();j++){

                    // Matching here is case-sensitive, like the deduplication above.
                    if(menuList.get(j).getParentTitle().equals(parentTitles.get(i))){
                        tempMenuList.add(menuList.get(j));
                    }
                }
                menuGroups.put(parentTitles.get(i), tempMenuList);
            }


            menuAdapter = new LeftMenuAdapter(menuGroups, parentTitles, getContext());
            // The context is cast to Activity here, so the fragment must be hosted by an Activity.
            menuAdapter.attachInflater((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), (Activity) getContext());
            mCategoryExpandableListview.setAdapter(menuAdapter);
            mCategoryExpandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    try {
                        // Returning true consumes the click so the childless group does not
                        // expand. Returning false lets the list expand the group as usual.
                        if (getGroupItemCount(groupPosition) == 0) {
                            ((BerriesApp) ((Activity) getContext()).getApplication()).setVersionCode(groupPosition);
                            // The title is sent as a one-element list under productKey, with the
                            // position as the string "0".
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(parentTitles.get(groupPosition));
                            Intent eventListIntent = new Intent(getContext(), EventListActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP reuses an EventListActivity already in the
                            // task and clears the activities above it.
                            eventListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            eventListIntent.putExtra("launch_from", "left_menu");
                            eventListIntent.putExtra(AppConstants.productKey, list);
                            eventListIntent.putExtra(AppConstants.positionKey,"0");
                            startActivity(eventListIntent);
                            return true;
                        }
                    } catch (Exception e) {
                    }
                    // Also reached when anything in the branch throws, so the click falls back to
                    // the list's default handling.
                    return false;
                }
            });


        }
        catch (Exception ex){
            Log.e("CategoryFragment", "Failed to build the menu list", ex);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // ButterKnife.bind fills mCategoryExpandableListview, so it must run before the expand
        // listener is set.
        unbinder = ButterKnife.bind(this, view);
        expandListener = new GroupExpandListener(this);
        mCategoryExpandableListview.setOnGroupExpandListener(
                expandListener
        );
        // Created but not installed here; GroupRestoreTask sets it after the first expand.
        collapseListener = (int position) -> announceCollapsed(position);
        // If loadMenu fills the list from the database synchronously, the populateList call right
        // after builds the adapter. Otherwise the fetch callback calls populateList later.
        loadMenu();
        populateList();
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list. A fetch that completes after this finds it null, so populateList
        // returns early.
        unbinder.unbind();
    }

    /**
     * Returns 0 when the title has no group. parentTitles.get throws for a position outside the
     * list.
     */
    public int getGroupItemCount(int position){
        int count = 0;

        if(menuGroups.get(parentTitles.get(position)) != null){
            count = menuGroups.get(parentTitles.get(position)).size();
        }
        return count;
    }

    /**
     * When the table has rows it is queried twice, once for the size check and once for the list.
     * When it is empty, a loading dialog is shown while the menu is fetched. On success, the table
     * is read again rather than the response object being used.
     */
    public void loadMenu() {
        MenuDao menuDao = new MenuDao(BerriesDatabaseHelper.getDatabase());
        if(menuDao.getAll().size()>0){
            menuResponse.setMenulist(menuDao.getAll());
        }else{
            final LoadingDialog loadingDialog = new LoadingDialog(requireActivity());
            loadingDialog.show();
            // The dialog cannot be dismissed by touching outside it; only the callbacks below
            // close it.
            loadingDialog.setCanceledOnTouchOutside(false);

            MenuRequest.companion.fetchMenu(new ServiceCallback() {
                @Override
                public void handleOnFailure(ServiceException exception, Object data) {
                    loadingDialog.dismiss();
                    Activity activity = getActivity();
                    // The fragment may be detached by the time the failure arrives, in which case
                    // the toast is skipped.
                    if (activity != null) {
                        ToastUtils.show(activity,exception.getErrorMessage());
                    }
                }

                @Override
                public void handleOnSuccess(Object response) {
                    loadingDialog.dismiss();
                    menuResponse.setMenulist(new MenuDao(BerriesDatabaseHelper.getDatabase()).getAll());
                    populateList();
                }
            });
        }
    }
}
