package app.route;

import com.ralrenia.cache.bean.Category;
import com.ralrenia.cache.ui.fragment.BaseHomeFragment;

import java.util.List;

import auth.ApiClient;
import auth.DataObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads the home categories and hands them to the home screen. */
public final class CategoryPresenter {
    private final BaseHomeFragment host;

    public CategoryPresenter(BaseHomeFragment host) {
        this.host = host;
    }

    /** firstLoad is the load right after the view exists; only it shows the loading indicator. */
    public void loadCategories(boolean firstLoad) {
        ApiClient.getService().getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindToLifecycle())
                .subscribe(new DataObserver<List<Category>>(host.getActivity(), firstLoad) {
                    @Override
                    public void onHandleSuccess(List<Category> list) {
                        if (list != null && !list.isEmpty() && host.isAdded()) {
                            host.setCategories(list);
                        }
                    }
                });
    }
}
