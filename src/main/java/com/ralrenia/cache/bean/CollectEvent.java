package com.ralrenia.cache.bean;

/** Posted on the EventBus; no screen subscribes to it. */
public class CollectEvent {
    /**
     * The arguments are not stored, so the event carries no data.
     */
    public CollectEvent(String movieId, boolean collected) {
    }
}
