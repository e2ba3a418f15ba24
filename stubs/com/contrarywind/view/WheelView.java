// Replacement for Android-PickerView's WheelView (not served here): a plain one-item-at-a-time picker (up
// arrow, current item, down arrow) instead of a drawn wheel; usable from XML.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends LinearLayout {
    /** Told the new index whenever the user or setCurrentItem changes the item. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final TextView label;
    private ArrayWheelAdapter<?> adapter;
    private boolean cyclic = true;
    private int currentItem = 0;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 16, 0, 16);
        addView(arrow("︿", -1));
        addView(label);
        addView(arrow("﹀", 1));
    }

    private TextView arrow(String text, final int step) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setPadding(24, 8, 24, 8);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = adapter == null ? 0 : adapter.getItemsCount();
                if (count == 0) {
                    return;
                }
                int next = currentItem + step;
                setCurrentItem(cyclic ? (next + count) % count : next);
            }
        });
        return v;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        label.setText(String.valueOf(adapter.getItem(currentItem)));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        label.setTextSize(size);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects an item (clamped to the adapter's range) as if the user had turned the wheel to it. */
    public void setCurrentItem(int index) {
        currentItem = clamp(index);
        label.setText(adapter == null ? "" : String.valueOf(adapter.getItem(currentItem)));
        // Unlike the library's WheelView, whose setCurrentItem only moves and redraws the wheel,
        // this stub also calls the listener from setCurrentItem.
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        return Math.max(0, Math.min(index, count - 1));
    }
}
