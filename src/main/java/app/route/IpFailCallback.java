/*
 * Runs when a fetched route payload cannot be decoded. It counts that IP as failed in the shared
 * counter and asks RouteSelector for an origin retry once every IP in the probe has failed.
 */
package app.route;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class IpFailCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.IntRef counter;
    public final List<String> ips;

    public IpFailCallback(Ref.IntRef counter, List<String> list) {
        super(0);
        this.counter = counter;
        this.ips = list;
    }

    @Override
    public Unit invoke() {
        Ref.IntRef counter = this.counter;
        int count = counter.element + 1;
        counter.element = count;
        if (count >= ips.size()) {
            RouteSelector.onOriginRetry();
        }
        return Unit.INSTANCE;
    }
}
