/*
 * Shows a full-width bottom sheet with a vertical list of nations taken from the public nations
 * list. Item clicks go to a DialogItemClickListener built with this dialog and code 0.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.AreaSelectAdapter;
import com.ralrenia.cache.bean.Nation;
import com.wrmomojav.app.R;

import java.util.ArrayList;
import java.util.List;

public final class NationListDialog extends Dialog {
    public final Context context;
    /**
     * Fill this list before the dialog is first shown, since onCreate passes it to the adapter it
     * creates.
     */
    public List<Nation> nations = new ArrayList<>();

    public NationListDialog(Context context) {
        super(context, R.style.friend_dialog);
        this.context = context;

    }

    public AreaSelectAdapter adapter;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_list);



        //设置dialog位置
        WindowManager m = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dm.widthPixels;
        // OR-ing adds bottom alignment and keeps any gravity flags the dialog style already set.
        params.gravity |= Gravity.BOTTOM;
        params.verticalMargin = 0f;


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new adapter is built on each onCreate and replaces any earlier one held in the adapter
        // field.
        adapter = new AreaSelectAdapter(nations);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new DialogItemClickListener(this, 0));
    }
}
