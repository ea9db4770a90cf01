package app.route;

import java.util.List;

/**
 * Counts one failed IP. Once every IP in the shared list has failed, the origin-retry step runs.
 */
public final class IpFailCallback extends ye.k_2 implements xe.a_2<me.f_2> {
    public final ye.p_2 counter;
    public final List<String> ips;

    public IpFailCallback(ye.p_2 counter, List<String> list) {
        super(0);
        this.counter = counter;
        this.ips = list;
    }

    @Override
    public me.f_2 invoke() {
        ye.p_2 counter = this.counter;
        int count = counter.a + 1;
        counter.a = count;
        // Using >= rather than == still triggers the retry if the count passes the list size.
        if (count >= ips.size()) {
            RouteSelector.onOriginRetry();
        }
        return me.f_2.a;
    }
}
