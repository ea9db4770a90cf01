/*
 * Shows the text from the fragment's "content" argument in a bottom sheet that fills the screen
 * height and opens fully expanded, with a close button that dismisses it. The text is read in
 * onCreate and set on the view in onViewCreated. The sheet's height and peek height are adjusted
 * in onStart, once the dialog exists.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wrmomojav.app.R;

public class ProductInfoSheet extends BottomSheetDialogFragment {

    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "content" argument must be supplied when the fragment is created. With no arguments
        // bundle, getString is called on null and throws.
        content = getArguments().getString("content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.dialog_product_info, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(
                R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // MATCH_PARENT makes the sheet container as tall as its parent.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Posting delays the work until after layout, when the view's measured height is known.
        // Read earlier, the height may still be zero.
        getView().post(new Runnable() {
            @Override
            public void run() {
                View view = (View) getView().getParent();
                final BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior();
                // A peek height equal to the content height makes the collapsed state show all of
                // the content at once.
                behavior.setPeekHeight(getView().getMeasuredHeight());
                view.setBackgroundColor(getContext().getResources().getColor(R.color.page_bg));
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnPopClose).setOnClickListener(v -> { dismiss(); });
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
    }
}
