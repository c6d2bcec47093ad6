// Stand-in for com.apptimize.BoundedQueue of the Apptimize SDK (not served here): keeps the last
// `capacity` items added; the oldest is dropped when full.
package com.apptimize;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class BoundedQueue<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        if (items.size() == capacity) {
            items.removeFirst();
        }
        items.addLast(item);
    }

    public synchronized List<T> items() {
        return new ArrayList<>(items);
    }
}
