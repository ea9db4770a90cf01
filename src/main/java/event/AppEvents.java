package event;

import androidx.lifecycle.MutableLiveData;

/** App-wide LiveData events. */
public final class AppEvents {
    /** AI account state changed (VIP bought, gift used): AI screens reload their state. */
    public static final MutableLiveData<Boolean> stateEvent = new MutableLiveData<>();
    /** AI data should be refreshed (e.g. after a gift is claimed). */
    public static final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();

    private AppEvents() {
    }
}
