/*
 * One shared instance records each reported event with its own copy of the data map until clear;
 * getEvents returns a snapshot list.
 */
package com.hihonor.mms.ads.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service that the kit reports its events to: it keeps every event it
 * receives so that a run can read them.
 */
public final class AnalyticsService {
    private static final AnalyticsService INSTANCE = new AnalyticsService();

    private final List<Event> events = new ArrayList<>();

    public static AnalyticsService getInstance() {
        return INSTANCE;
    }

    public synchronized void onEvent(String eventId, Map<String, String> data) {
        events.add(new Event(eventId, new LinkedHashMap<>(data)));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clear() {
        events.clear();
    }

    /**
     * One received event.
     */
    public static final class Event {
        public final String eventId;
        public final Map<String, String> data;

        Event(String eventId, Map<String, String> data) {
            this.eventId = eventId;
            this.data = data;
        }
    }
}
