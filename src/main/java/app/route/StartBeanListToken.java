/*
 * Keeps the List<StartBeanItem> generic type at runtime so Gson can deserialize it.
 */
package app.route;

import com.google.gson.reflect.TypeToken;
import com.ralrenia.cache.bean.StartBeanItem;

import java.util.List;

public final class StartBeanListToken extends TypeToken<List<StartBeanItem>> {
}
