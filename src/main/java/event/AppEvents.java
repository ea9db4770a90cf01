/*
 * Two app-wide Boolean LiveData signals. Because they are static, each keeps its last value for
 * the whole process.
 */
package event;

import androidx.lifecycle.MutableLiveData;

public final class AppEvents {
    public static final MutableLiveData<Boolean> stateEvent = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();

    private AppEvents() {
    }
}
