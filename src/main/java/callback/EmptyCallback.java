/*
 * LoadSir state that shows the empty-content layout.
 */
package callback;

import com.kingja.loadsir.callback.Callback;
import com.ralrenia.cache.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.empty_activity_two;
    }
}
