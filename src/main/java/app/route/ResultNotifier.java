/*
 * Holds static LiveData fields that the start flow writes and the launcher observes: route state,
 * status text, route list, start ads, a no-ad flag and a final code and message. No field has an
 * initial value, so observers get nothing until a value is set. Background threads must use
 * postValue, because setValue works only on the main thread.
 */
package app.route;

import androidx.lifecycle.MutableLiveData;

import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.StartBeanItem;

import java.util.List;

/** Start-flow results (route choice, login status, start ads) that the launcher observes. */
public final class ResultNotifier {
    public static final MutableLiveData<Integer> lineState = new MutableLiveData<>();
    public static final MutableLiveData<String> statusText = new MutableLiveData<>();
    public static final MutableLiveData<List<StartBeanItem>> routes = new MutableLiveData<>();
    public static final MutableLiveData<List<Advertisment>> adList = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> noAd = new MutableLiveData<>();
    public static final MutableLiveData<Integer> resultCode = new MutableLiveData<>();
    public static final MutableLiveData<String> resultMsg = new MutableLiveData<>();

    private ResultNotifier() {
    }
}
