// Stands in for LoadSir's Transport: lets the caller work on a state page's view (LoadService.setCallBack).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
