/*
 * Supplies the pages of the event list's tabbed pager, one page for each entry in titles. If
 * titles contain both the occasions tab text and the flower-type home tab text, position 0 is a
 * collection page and positions 1 and 2 are the occasion and flower-type screens. Otherwise every
 * position is a collection page. A collection page takes forcedCollectionUid when it is set, else
 * the collection id of the menu at that position. Four specific ids map to dedicated fragments,
 * and any other id gets a ProductGridFragment built with all the filters stored by the
 * constructor.
 */
package com.brabebex.androidapp2.adapter;

import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.fragments.FlowerTypeFragment;
import com.brabebex.androidapp2.fragments.OccasionFragment;
import com.brabebex.androidapp2.fragments.ProductGridFragment;
import com.brabebex.androidapp2.fragments.WildBeautyBannerFragment;
import com.brabebex.androidapp2.fragments.WildBeautyFragment;
import com.brabebex.androidapp2.fragments.WildBeautyFragment2;
import com.brabebex.androidapp2.fragments.WildBeautyOffersFragment;
import com.cyvavia.bean.cms.menu.Menu;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class CollectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * When non-null and non-empty, this replaces the menu's collection id for every collection
     * page, so all those pages show the same collection.
     */
    private String forcedCollectionUid = "";
    private String filter = "";
    private ArrayList<String> titles;
    private ArrayList<Menu> menus;
    private EventListActivity activity;
    private boolean isFlowerTypeTab;
    private boolean isOccasionTab;
    private boolean isHomeTab;
    private String dateFilter;
    private String timeFilter;
    private String sortOrder;
    private PageSettingResponse pageSettings;
    private String occasion;

    private String searchText = "";
    private String location;

    public CollectionPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Menu> menus,
                                  String forcedCollectionUid, boolean isFlowerTypeTab,
                                  boolean isOccasionTab, boolean isHomeTab, String dateFilter,
                                  String timeFilter, String filter, String sortOrder,
                                  EventListActivity activity,
                                  PageSettingResponse pageSettings, String occasion,
                                  String searchText, String location) {
        super(fm);
        this.titles = titles;
        this.menus = menus;
        this.forcedCollectionUid = forcedCollectionUid;
        this.isFlowerTypeTab = isFlowerTypeTab;
        this.isOccasionTab = isOccasionTab;
        this.isHomeTab = isHomeTab;
        this.dateFilter = dateFilter;
        this.timeFilter = timeFilter;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.activity = activity;
        this.pageSettings = pageSettings;
        this.occasion = occasion;
        this.searchText = searchText;
        this.location = location;
    }

    @Override
    public int getCount() {
        // Page count follows titles alone, so menus must have an entry for every position that
        // falls back to it.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The three-tab layout is detected by comparing title text with localized resource
        // strings, so it applies only when the tab titles match those strings exactly.
        if (titles.contains(activity.getResources().getString(R.string.occasions_home_tab_text)) &&
                titles.contains(activity.getResources().getString(R.string.flower_typw_home_tab_text))) {
            switch (position) {
                case 0:
                    String collectionUid = forcedCollectionUid != null && !forcedCollectionUid.equalsIgnoreCase("")
                            ? forcedCollectionUid : menus.get(position).getCollectionUid();

                    // Some collections open a dedicated screen instead of the product grid
                    if (collectionUid.equalsIgnoreCase("400208804")) {
                        return new WildBeautyBannerFragment();
                    } else if (collectionUid.equalsIgnoreCase("400208975")){
                        return new WildBeautyFragment2();
                    } else if (collectionUid.equalsIgnoreCase("400208466")){
                        return new WildBeautyOffersFragment();
                    } else if (collectionUid.equalsIgnoreCase("400199492")){
                        return new WildBeautyFragment();
                    } else {
                        // The fragment receives the collection id, the activity's isImocEnabled
                        // answer for that id, the tab flags, the page settings, the date and time
                        // filters, the occasion, this tab's title, the filter, the sort order, the
                        // search text and the location.
                        return ProductGridFragment.newInstance(collectionUid,
                                (activity.isImocEnabled(collectionUid)),
                                isOccasionTab, isHomeTab, pageSettings, dateFilter, timeFilter, occasion,
                                titles.get(position), filter, sortOrder, searchText,
                                location);
                    }
                case 1:
                    return new OccasionFragment();
                case 2:
                    return new FlowerTypeFragment();
                // Reached only when the three-tab layout has more than three titles; those extra
                // pages get null.
                default:
                    return null;
            }
        } else {
            // Uses the same collection-id resolution and dedicated-fragment mapping as position 0
            // above, here applied at every position.
            String collectionUid = forcedCollectionUid != null && !forcedCollectionUid.equalsIgnoreCase("")
                    ? forcedCollectionUid : menus.get(position).getCollectionUid();
            if (collectionUid.equalsIgnoreCase("400208804")) {
                return new WildBeautyBannerFragment();
            } else if (collectionUid.equalsIgnoreCase("400208975")){
                return new WildBeautyFragment2();
            }  else if (collectionUid.equalsIgnoreCase("400208466")){
                return new WildBeautyOffersFragment();
            } else if (collectionUid.equalsIgnoreCase("400199492")){
                return new WildBeautyFragment();
            } else {
                return ProductGridFragment.newInstance(collectionUid,
                        (activity.isImocEnabled(collectionUid)),
                        isOccasionTab, isHomeTab, pageSettings, dateFilter, timeFilter, occasion,
                        titles.get(position), filter, sortOrder, searchText, location);
            }
        }


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Html.fromHtml strips markup and decodes entities before upper-casing in the default
        // locale. For example, "Gifts &amp; More" becomes "GIFTS & MORE".
        return titles != null ? Html.fromHtml(titles.get(position)).toString().toUpperCase() : null;
    }

}
