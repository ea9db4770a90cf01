/*
 * A stateless shared callback that records one failed origin in RouteSelector, which reports that
 * all routes failed once failures reach originTotal.
 */
package app.route;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OriginFailCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final OriginFailCallback instance = new OriginFailCallback();

    public OriginFailCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        RouteSelector.onOriginFailed();
        return Unit.INSTANCE;
    }
}
