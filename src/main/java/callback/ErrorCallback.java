/*
 * LoadSir state that shows the load-error layout.
 */
package callback;

import com.kingja.loadsir.callback.Callback;
import com.ralrenia.cache.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_load_error;
    }
}
