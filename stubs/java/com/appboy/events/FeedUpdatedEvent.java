// Stand-in for com.appboy.events.FeedUpdatedEvent of the Braze Android SDK (not served here): one
// refresh of the news feed handed to feed subscribers, which read how many cards it holds.
package com.appboy.events;

public class FeedUpdatedEvent {

    private final int cardCount;

    public FeedUpdatedEvent(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getCardCount() {
        return cardCount;
    }
}
