package com.ralrenia.cache.bean;

/** Posted on the EventBus; no screen subscribes to it. */
public class MovieBuyEvent {
    /**
     * The argument is not stored, so the event carries no data.
     */
    public MovieBuyEvent(String movieId) {
    }
}
