package callback;

import com.kingja.loadsir.callback.Callback;
import com.ralrenia.cache.R;

/** LoadSir page shown when a list has no data. */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.empty_activity_two;
    }
}
