// Stand-in for com.appboy.models.cards.Card of the Braze Android SDK (not served here): one news-feed
// card as the feed's data file gives it (title, description, categories and the key-value extras
// set on it), kept as the JSON it was read from.
package com.appboy.models.cards;

import com.appboy.enums.CardCategory;

import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Card {

    private final JSONObject json;

    public Card(JSONObject json) {
        this.json = json;
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    /** True when one of the card's categories is in the set; a card without one is NO_CATEGORY. */
    public boolean isInCategorySet(Set<CardCategory> categories) {
        JSONArray names = json.optJSONArray("categories");
        if (names == null || names.length() == 0) {
            return categories.contains(CardCategory.NO_CATEGORY);
        }
        for (int i = 0; i < names.length(); i++) {
            for (CardCategory category : categories) {
                if (category.name().equals(names.optString(i).toUpperCase(Locale.US))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The card as JSON, its extras under "extras". */
    public JSONObject forJsonPut() {
        return json;
    }
}
