// Stand-in for com.appboy.events.IEventSubscriber of the Braze Android SDK (not served here): a
// subscriber the SDK triggers with each event of its type.
package com.appboy.events;

public interface IEventSubscriber<T> {
    void trigger(T event);
}
