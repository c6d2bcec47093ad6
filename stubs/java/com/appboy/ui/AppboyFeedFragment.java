// Stand-in for com.appboy.ui.AppboyFeedFragment of the Braze Android SDK (not served here): a plain
// fragment for the news feed. It keeps the categories the app picks, follows the Braze feed and shows
// how many cards it holds; no Braze server delivers cards here, so it shows an empty feed.
package com.appboy.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appboy.Appboy;
import com.appboy.enums.CardCategory;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;

import java.util.EnumSet;

public class AppboyFeedFragment extends Fragment {

    private EnumSet<CardCategory> categories = CardCategory.getAllCategories();
    private FeedUpdatedEvent lastEvent;
    private TextView feedView;

    private final IEventSubscriber<FeedUpdatedEvent> feedSubscriber = new IEventSubscriber<FeedUpdatedEvent>() {
        @Override
        public void trigger(FeedUpdatedEvent event) {
            lastEvent = event;
            showFeed();
        }
    };

    public void setCategories(EnumSet<CardCategory> categories) {
        this.categories = categories == null ? CardCategory.getAllCategories() : EnumSet.copyOf(categories);
    }

    public EnumSet<CardCategory> getCategories() {
        return categories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        feedView = new TextView(inflater.getContext());
        feedView.setGravity(Gravity.CENTER);
        return feedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Appboy appboy = Appboy.getInstance(requireContext());
        appboy.subscribeToFeedUpdates(feedSubscriber);
        appboy.requestFeedRefreshFromCache();
    }

    @Override
    public void onDestroyView() {
        Appboy.getInstance(requireContext()).removeSingleSubscription(feedSubscriber, FeedUpdatedEvent.class);
        feedView = null;
        super.onDestroyView();
    }

    private void showFeed() {
        if (feedView == null || lastEvent == null) {
            return;
        }
        int count = lastEvent.getCardCount();
        feedView.setText(count == 0 ? "No cards" : count + " cards");
    }
}
