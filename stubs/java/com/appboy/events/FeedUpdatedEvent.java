// Stand-in for com.appboy.events.FeedUpdatedEvent of the Braze Android SDK (not served here): one
// refresh of the news feed handed to feed subscribers, which read its cards or how many it holds.
package com.appboy.events;

import com.appboy.models.cards.Card;

import java.util.Collections;
import java.util.List;

public class FeedUpdatedEvent {

    private final List<Card> cards;

    public FeedUpdatedEvent(List<Card> cards) {
        this.cards = Collections.unmodifiableList(cards);
    }

    public List<Card> getFeedCards() {
        return cards;
    }

    public int getCardCount() {
        return cards.size();
    }
}
