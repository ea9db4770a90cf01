package common;

/** Posted when the subscription of a star changes; subscribed is 1 when now subscribed. */
public final class StarSubscribeEvent {
    private final String starId;
    private final int subscribed;

    public StarSubscribeEvent(String starId, int subscribed) {
        this.starId = starId;
        this.subscribed = subscribed;
    }

    public String getStarId() {
        return starId;
    }

    public int getSubscribed() {
        return subscribed;
    }
}
