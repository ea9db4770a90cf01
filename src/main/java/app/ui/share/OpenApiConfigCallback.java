/*
 * Reply to the open-API config request. If the fragment still has a context, the data is shown in
 * a TipDialog, either as a string or as JSON.
 */
package app.ui.share;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;

import http.GsonHolder;
import http.HttpClient;
import popup.TipDialog;

/** Answer of the open-API config request: shows the config to the user. */
public final class OpenApiConfigCallback extends BeanCallback<Object> {
    private final AIPlaceFragmentNew fragment;

    public OpenApiConfigCallback(AIPlaceFragmentNew fragment) {
        // true is passed to the BeanCallback base class.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data, HttpClient client) {
        // A detached fragment has no context, so the reply is dropped; requireContext would throw
        // otherwise.
        if (fragment.getContext() == null) return;
        // Strings are shown as they are, and other data is serialized with the shared Gson, so a
        // map of k to 1 shows as {"k":1}.
        new TipDialog(fragment.requireContext(), data instanceof String ? (String) data : GsonHolder.gson.toJson(data)).show();
    }
}
