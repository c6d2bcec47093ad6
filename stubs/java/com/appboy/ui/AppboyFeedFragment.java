// Stand-in for com.appboy.ui.AppboyFeedFragment of the Braze Android SDK (not served here): a plain
// fragment for the news feed. It keeps the categories the app picks, follows the Braze feed and
// lists its cards of those categories (title and description), "No cards" when there are none. A
// tapped card goes to the app as the local broadcast "inapp_message" with the card's JSON as
// "card_selected", which the app's news feed screen routes by the card's extras.
package com.appboy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appboy.Appboy;
import com.appboy.enums.CardCategory;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;

import java.util.EnumSet;

public class AppboyFeedFragment extends Fragment {

    private EnumSet<CardCategory> categories = CardCategory.getAllCategories();
    private FeedUpdatedEvent lastEvent;
    private ArrayAdapter<Card> cards;

    private final IEventSubscriber<FeedUpdatedEvent> feedSubscriber = new IEventSubscriber<FeedUpdatedEvent>() {
        @Override
        public void trigger(FeedUpdatedEvent event) {
            lastEvent = event;
            showFeed();
        }
    };

    public void setCategories(EnumSet<CardCategory> categories) {
        this.categories = categories == null ? CardCategory.getAllCategories() : EnumSet.copyOf(categories);
        showFeed();
    }

    public EnumSet<CardCategory> getCategories() {
        return categories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        // Each row here shows only the card's title and description in a stock two-line list item,
        // unlike the Braze fragment, which draws each card type with its own card views.
        cards = new ArrayAdapter<Card>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getDescription());
                return row;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(cards);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap goes out as a local broadcast carrying the card's JSON; the Braze fragment
                // handles taps in its own card views instead.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("inapp_message")
                        .putExtra("card_selected", cards.getItem(position).forJsonPut().toString()));
            }
        });
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setText("No cards");
        list.setEmptyView(empty);
        FrameLayout root = new FrameLayout(context);
        root.addView(list);
        root.addView(empty);
        return root;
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
        cards = null;
        super.onDestroyView();
    }

    private void showFeed() {
        if (cards == null || lastEvent == null) {
            return;
        }
        cards.clear();
        for (Card card : lastEvent.getFeedCards()) {
            if (card.isInCategorySet(categories)) {
                cards.add(card);
            }
        }
    }
}
