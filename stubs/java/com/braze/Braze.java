// Stand-in for com.braze.Braze of the Braze Android SDK (not served here). No Braze server is
// reached: the instance only records what the app hands it (configuration, push token, sessions,
// custom events, the current user, feedback, feed subscribers), in memory; the news feed's cards
// are read from the data file com/braze/newsfeed.json.
package com.braze;

import android.app.Activity;
import android.content.Context;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.appboy.models.outgoing.AppboyProperties;
import com.braze.configuration.BrazeConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Braze {

    private static Braze instance;
    private static BrazeConfig configuration;

    private final Context applicationContext;
    private final List<CustomEvent> customEvents = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<IEventSubscriber<FeedUpdatedEvent>> feedSubscribers = new ArrayList<>();
    private String registeredPushToken;
    private Activity sessionActivity;
    private AppboyUser currentUser = new AppboyUser(null);

    protected Braze(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Keeps the configuration for the next instance. Once this application has an instance the
     * configuration can no longer change, and false is returned.
     */
    public static synchronized boolean configure(Context context, BrazeConfig config) {
        if (instance != null && instance.applicationContext == context.getApplicationContext()) {
            return false;
        }
        instance = null;
        configuration = config;
        return true;
    }

    /** One instance per application (a new application, as in a new test, gets a fresh one). */
    public static synchronized Braze getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new Appboy(applicationContext);
        }
        return instance;
    }

    public synchronized void registerAppboyPushMessages(String token) {
        this.registeredPushToken = token;
    }

    public synchronized String getRegisteredPushToken() {
        return registeredPushToken;
    }

    /** Opens a session for the activity; returns false when one is already open. */
    public synchronized boolean openSession(Activity activity) {
        if (sessionActivity != null) {
            return false;
        }
        sessionActivity = activity;
        return true;
    }

    /** Closes the session only when the given activity is the one that opened it. */
    public synchronized boolean closeSession(Activity activity) {
        if (sessionActivity == null || sessionActivity != activity) {
            return false;
        }
        sessionActivity = null;
        return true;
    }

    public void logCustomEvent(String eventName) {
        logCustomEvent(eventName, null);
    }

    public synchronized void logCustomEvent(String eventName, AppboyProperties properties) {
        customEvents.add(new CustomEvent(eventName, properties));
    }

    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    /** Switches to the user with this id; the same id keeps the current user and its attributes. */
    public synchronized void changeUser(String userId) {
        if (userId == null || userId.equals(currentUser.getUserId())) {
            return;
        }
        currentUser = new AppboyUser(userId);
    }

    public synchronized boolean submitFeedback(String replyToEmail, String message, boolean isReportingABug) {
        feedbacks.add(new Feedback(replyToEmail, message, isReportingABug));
        return true;
    }

    public synchronized void subscribeToFeedUpdates(IEventSubscriber<FeedUpdatedEvent> subscriber) {
        if (!feedSubscribers.contains(subscriber)) {
            feedSubscribers.add(subscriber);
        }
    }

    public synchronized <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) {
        if (eventClass == FeedUpdatedEvent.class) {
            feedSubscribers.remove(subscriber);
        }
    }

    /** Hands the feed to every subscriber: the cards of the data file, in its order. */
    public void requestFeedRefreshFromCache() {
        List<IEventSubscriber<FeedUpdatedEvent>> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(feedSubscribers);
        }
        FeedUpdatedEvent event = new FeedUpdatedEvent(feedCards());
        for (IEventSubscriber<FeedUpdatedEvent> subscriber : subscribers) {
            subscriber.trigger(event);
        }
    }

    private static List<Card> feedCards() {
        List<Card> cards = new ArrayList<>();
        try (InputStream in = Braze.class.getResourceAsStream("newsfeed.json")) {
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("cards");
            for (int i = 0; i < array.length(); i++) {
                cards.add(new Card(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the news feed's data file com/braze/newsfeed.json", e);
        }
        return cards;
    }

    /** One logged custom event: its name and the properties given with it (null when none). */
    private static final class CustomEvent {
        private final String name;
        private final AppboyProperties properties;

        CustomEvent(String name, AppboyProperties properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    /** One feedback message as submitted. */
    private static final class Feedback {
        private final String replyToEmail;
        private final String message;
        private final boolean reportingABug;

        Feedback(String replyToEmail, String message, boolean reportingABug) {
            this.replyToEmail = replyToEmail;
            this.message = message;
            this.reportingABug = reportingABug;
        }
    }
}
