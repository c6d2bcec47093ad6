package com.brabebex.androidapp2.manager;

import app.preferences.AppPreference;

/**
 * The today's-deals entry of the drawer: its badge shows the stored news-feed card count
 * ("count"), and its large icon is shown while the stored icon flag is set.
 */
public class DealsHelper {

    /**
     * The deals have been opened: the badge count is cleared.
     */
    public void showTodayDeals() {
        AppPreference.getInstance().saveInt("count", 0);
    }

    public void refreshCart() {
        showTodayDeals();
    }

    /**
     * Shows (true) or hides (false) the large today's-deals icon; a sign-out hides it.
     */
    public void updateCartState(boolean showDealsIcon) {
        AppPreference.getInstance().setTodaysDealIconVisibility(showDealsIcon);
    }
}
