// Stand-in for com.appboy.models.cards.Card of the Braze Android SDK (not served here): one
// news-feed card, with its id, key-value extras and categories.
package com.appboy.models.cards;

import com.appboy.enums.CardCategory;

import java.util.EnumSet;
import java.util.Map;

public class Card {

    private final String id;
    private final Map<String, String> extras;
    private final EnumSet<CardCategory> categories;

    public Card(String id, Map<String, String> extras, EnumSet<CardCategory> categories) {
        this.id = id;
        this.extras = extras;
        this.categories = categories;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public EnumSet<CardCategory> getCategories() {
        return categories;
    }
}
