package com.ralrenia.cache.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenia.cache.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NumberButton extends LinearLayout {
    public int inventoryNum = Integer.MAX_VALUE;
    public Function1<String, Unit> onNumberChanged;
    private int number = 1;
    private final TextView count;
    private final TextView minus;
    private final TextView plus;

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = cell("-");
        count = cell("1");
        plus = cell("+");
        minus.setOnClickListener(v -> change(number - 1));
        plus.setOnClickListener(v -> change(number + 1));
        refresh();
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setBackgroundResource(R.drawable.bg_number_cell);
        addView(view);
        return view;
    }

    private void change(int value) {
        int max = Math.max(1, inventoryNum);
        if (value < 1 || value > max || value == number) {
            return;
        }
        number = value;
        refresh();
        if (onNumberChanged != null) {
            onNumberChanged.invoke(String.valueOf(number));
        }
    }

    private void refresh() {
        count.setText(String.valueOf(number));
        minus.setEnabled(number > 1);
        plus.setEnabled(number < Math.max(1, inventoryNum));
    }

    public int getNumber() {
        return number;
    }
}
