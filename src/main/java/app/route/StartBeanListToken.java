package app.route;

import com.google.gson.reflect.TypeToken;
import com.ralrenia.cache.bean.StartBeanItem;

import java.util.List;

/** Gson type of the decoded route list. */
public final class StartBeanListToken extends TypeToken<List<StartBeanItem>> {
}
