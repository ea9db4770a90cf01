// Stands in for the old support library's Fragment, which ARouter 1.5.2 checks fragment routes against.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    /**
     * Drops the bundle; the library's Fragment keeps it for getArguments.
     */
    public void setArguments(Bundle args) {
    }
}
