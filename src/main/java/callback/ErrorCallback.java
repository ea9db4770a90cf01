package callback;

import com.kingja.loadsir.callback.Callback;
import com.ralrenia.cache.R;

/** LoadSir page shown when loading failed; a tap retries. */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_load_error;
    }
}
