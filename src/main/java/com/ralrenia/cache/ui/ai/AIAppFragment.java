/*
 * Base for the AI screens. It wraps each subclass layout in a shared shell with a toolbar, title
 * and back button, then runs a fixed setup in onViewCreated. Subclasses choose the layout and set
 * flags for the toolbar, the back button, the immersive status bar and the back behaviour.
 * onViewCreated applies these, then calls setupTitleBar, initViews and loadData in that order.
 * onReload also calls loadData, and a lazily made LoadingDialog is shown and hidden on request.
 */
package com.ralrenia.cache.ui.ai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppFragment;

import widget.LoadingDialog;

public abstract class AIAppFragment extends AppFragment {
    public TextView rightTextView;
    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void loadData() {
    }

    public boolean isToolbarVisible() {
        return true;
    }

    public boolean isImmersive() {
        return false;
    }

    public boolean isBackButtonShown() {
        return false;
    }

    public boolean hasBackArgument() {
        return false;
    }

    public void setupTitleBar(Toolbar toolbar, TextView title) {
    }

    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Looks the id up on every call and returns null once the view is gone, whereas findViewById
     * throws through requireView.
     */
    public View _$_findCachedViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public View findViewById(int id) {
        return requireView().findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ai_app_fragment, container, false);
        // The subclass layout is attached straight into the shell's fl_content, so its views are
        // found under the returned root.
        inflater.inflate(getLayoutId(), root.findViewById(R.id.fl_content), true);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
        rightTextView = view.findViewById(R.id.tv_toolbar_right);
        View back = view.findViewById(R.id.iv_back);
        back.setVisibility(isBackButtonShown() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> {
            // When hasBackArgument is true the activity is finished outright; otherwise the tap
            // goes through the activity's normal back handling.
            if (hasBackArgument()) {
                requireActivity().finish();
            } else {
                requireActivity().onBackPressed();
            }
        });
        if (isImmersive()) {
            // Any failure while setting up the immersive bar is swallowed, leaving the status bar
            // as it was.
            try {
                ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).init();
            } catch (Exception ignored) {
            }
        }
        setupTitleBar(toolbar, view.findViewById(R.id.tv_toolbar_title));
        // initViews runs before loadData, so views exist when data work starts.
        initViews();
        loadData();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is torn down, so it does not outlive the screen.
        hideLoading();
        super.onDestroyView();
    }
}
