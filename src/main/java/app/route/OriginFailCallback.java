package app.route;

/**
 * Shared callback that records one failed origin attempt.
 */
public final class OriginFailCallback extends ye.k_2 implements xe.a_2<me.f_2> {
    public static final OriginFailCallback instance = new OriginFailCallback();

    public OriginFailCallback() {
        super(0);
    }

    @Override
    public me.f_2 invoke() {
        RouteSelector.onOriginFailed();
        return me.f_2.a;
    }
}
