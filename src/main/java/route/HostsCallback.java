package route;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs once the AI host request has ended: reports the AI host now in use. */
public final class HostsCallback implements Function0<Unit> {
    public static final HostsCallback INSTANCE = new HostsCallback();

    private HostsCallback() {
    }

    @Override
    public Unit invoke() {
        // Logs the DNS host when one is stored, otherwise the stored original host.
        Log.i("AiHostRoute", "ai host: " + AiHostRoute.baseUrl());
        return Unit.INSTANCE;
    }
}
