package com.ralrenia.cache.dc;

/** Posted on the EventBus; no screen subscribes to it. */
public class PersonFollowEvent {
    /**
     * Neither argument is stored, so the event carries no data.
     */
    public PersonFollowEvent(String p_id, int status) {
    }
}
