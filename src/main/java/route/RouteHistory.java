/*
 * CdnCheck appends its host here each time a name is resolved.
 */
package route;

import java.util.ArrayList;

public final class RouteHistory {
    public static final ArrayList<String> hosts = new ArrayList<>();

    private RouteHistory() {
    }
}
