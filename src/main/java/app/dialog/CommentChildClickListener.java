/*
 * Routes clicks on child views inside list rows to one of two hosts, chosen by the type given at
 * construction. For type 0 the host is treated as the comment detail dialog, and a click on the
 * reply icon raises the soft keyboard on its reply field. For any other type the host is the
 * product search fragment. There a follow click sends a follow request for that row's product, or
 * opens the login page when the user must log in first.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.ui.page.search.SearchProductFragment;
import com.wrmomojav.app.R;

import auth.ApiClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import route.Router;

public final class CommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final Fragment fragment;
    /**
     * Decides which cast onItemChildClick applies, so the fragment must be of the matching class
     * or that cast throws ClassCastException.
     */
    public final int type;

    public CommentChildClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int type = this.type;
        Fragment host = this.fragment;
        // type 0 is the comment dialog, any other type the product search list
        switch (type) {
            case 0:
                CommentDetailDialog commentDetailDialog = (CommentDetailDialog) host;
                if (view.getId() == R.id.iv_reply) {
                    KeyboardUtils.showSoftInput(commentDetailDialog.replyEdit);
                    return;
                }
                return;
            default:
                SearchProductFragment searchProductFragment = (SearchProductFragment) host;
                BaseQuickAdapter productAdapter = searchProductFragment.adapter;
                // The row's product is null when the fragment has no adapter yet, and the follow
                // request then passes a null id.
                ProductData productData = productAdapter != null ? (ProductData) productAdapter.getItem(position) : null;
                if (view.getId() == R.id.tv_follow) {
                    if (PlayerApplication.Companion.needLogin()) {
                        Router.navigate("/app/login");
                        return;
                    }
                    Observable<BaseEntity<Object>> followRequest = ApiClient.getService().followProduct(productData != null ? productData.getId() : null);
                    // The request runs on an io thread, delivers on the main thread, and ends with
                    // the fragment's lifecycle through bindToLifecycle.
                    Observable request = followRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(searchProductFragment.bindToLifecycle());
                    Activity activity = searchProductFragment.mActivity;
                    request.subscribe(new SearchProductFragment.FollowCallback(productData, searchProductFragment, position, activity));
                    return;
                }
                // Clicks on any other child view of a product row do nothing.
                return;
        }
    }
}
