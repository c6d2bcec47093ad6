// Stand-in for com.appboy.events.FeedUpdatedEvent of the Braze Android SDK (not served here): the
// news-feed cards handed to feed subscribers on each refresh.
package com.appboy.events;

import com.appboy.enums.CardCategory;
import com.appboy.models.cards.Card;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class FeedUpdatedEvent {

    private final List<Card> cards;
    private final String userId;
    private final boolean fromOfflineStorage;

    public FeedUpdatedEvent(List<Card> cards, String userId, boolean fromOfflineStorage) {
        this.cards = cards;
        this.userId = userId;
        this.fromOfflineStorage = fromOfflineStorage;
    }

    public List<Card> getFeedCards() {
        return cards;
    }

    /** The cards carrying at least one of the given categories. */
    public List<Card> getFeedCards(EnumSet<CardCategory> categories) {
        List<Card> filtered = new ArrayList<>();
        for (Card card : cards) {
            for (CardCategory category : card.getCategories()) {
                if (categories.contains(category)) {
                    filtered.add(card);
                    break;
                }
            }
        }
        return filtered;
    }

    public int getCardCount() {
        return cards.size();
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFromOfflineStorage() {
        return fromOfflineStorage;
    }
}
