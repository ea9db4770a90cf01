/*
 * Fetches the category list for a home fragment and passes it to host.setCategories. The request
 * is wrapped by LifecycleBinder with the host.
 */
package app.route;

import com.ralrenia.cache.bean.Category;
import com.ralrenia.cache.ui.fragment.BaseHomeFragment;

import java.util.List;

import auth.ApiClient;
import auth.DataObserver;
import lifecycle.LifecycleBinder;

public final class CategoryPresenter {
    private final BaseHomeFragment host;

    public CategoryPresenter(BaseHomeFragment host) {
        this.host = host;
    }

    /**
     * firstLoad is passed as DataObserver's showLoading, so only a first load shows the loading
     * dialog.
     */
    public void loadCategories(boolean firstLoad) {
        LifecycleBinder.bind(host, ApiClient.getService().getCategories())
                .subscribe(new DataObserver<List<Category>>(host.getActivity(), firstLoad) {
                    @Override
                    public void onHandleSuccess(List<Category> list) {
                        // Null or empty lists keep the current categories, and the host is only
                        // updated while it is still attached.
                        if (list != null && !list.isEmpty() && host.isAdded()) {
                            host.setCategories(list);
                        }
                    }
                });
    }
}
