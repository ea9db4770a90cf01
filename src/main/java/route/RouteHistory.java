package route;

import java.util.ArrayList;

/** Movie CDN hosts checked in this process. */
public final class RouteHistory {
    public static final ArrayList<String> hosts = new ArrayList<>();

    private RouteHistory() {
    }
}
