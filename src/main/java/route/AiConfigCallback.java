package route;

import com.ralrenia.cache.bean.AIConfig;
import com.ralrenia.cache.utils.ObjectCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Keeps a received AI config for the next start (object cache "ai_config"). */
public final class AiConfigCallback implements Function1<AIConfig, Unit> {
    public static final AiConfigCallback INSTANCE = new AiConfigCallback();

    private AiConfigCallback() {
    }

    /**
     * Always returns Unit; the config is written on the caller's thread.
     */
    @Override
    public Unit invoke(AIConfig config) {
        ObjectCache.write("ai_config", config);
        return Unit.INSTANCE;
    }
}
