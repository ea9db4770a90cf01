/*
 * A shared Gson without HTML escaping, so characters such as < and = stay literal. It also holds a
 * concurrent cache from callback classes to the data types resolved for them.
 */
package http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GsonHolder {
    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public static final Map<Class<?>, Type> cache = new ConcurrentHashMap<>();

    private GsonHolder() {
    }
}
