// Stand-in for com.appboy.enums.CardCategory of the Braze Android SDK (not served here): the
// categories a news-feed card can carry.
package com.appboy.enums;

import java.util.EnumSet;

public enum CardCategory {
    ADVERTISING,
    ANNOUNCEMENTS,
    NEWS,
    SOCIAL,
    NO_CATEGORY;

    public static EnumSet<CardCategory> getAllCategories() {
        return EnumSet.allOf(CardCategory.class);
    }
}
