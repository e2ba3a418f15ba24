// Replacement for Android-PickerView's TimePickerView (not served here): year and month wheels between a
// cancel and a submit button, built in code; shown in a Dialog (isDialog) or over the activity's content.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows a year wheel and a month wheel for the builder's range. Changing the year rebuilds the
 * month list so that it holds only months inside the range, and monthBase maps a month-wheel index
 * back to a 0-based month. Submit passes the chosen date to the select listener and keeps the day
 * and time of day from setDate, whereas the library takes them from its own day and time wheels.
 */
public class TimePickerView {
    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private Dialog dialog;
    /** The month (0-based) shown at index 0 of the month wheel. */
    private int monthBase;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        start = builder.startDate != null ? builder.startDate : calendar(1900, 0, 1);
        end = builder.endDate != null ? builder.endDate : calendar(2100, 11, 31);
        date = clamp(builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance());

        rootView = new FrameLayout(builder.context);
        contentContainer = new LinearLayout(builder.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(builder.context);
        bar.addView(button("取消", builder.cancelColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = button("确定", builder.submitColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                options.timeSelectListener.onTimeSelect(getSelectedDate(), v);
                dismiss();
            }
        });
        submit.setGravity(Gravity.END);
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        yearWheel = new WheelView(builder.context);
        monthWheel = new WheelView(builder.context);
        List<String> years = new ArrayList<>();
        for (int y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) {
            years.add(y + "年");
        }
        yearWheel.setCyclic(false);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        yearWheel.setCurrentItem(date.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        monthWheel.setCyclic(false);
        setMonths(date.get(Calendar.MONTH));
        yearWheel.setVisibility(builder.type[0] ? View.VISIBLE : View.GONE);
        monthWheel.setVisibility(builder.type[1] ? View.VISIBLE : View.GONE);
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentContainer.addView(wheels);

        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setMonths(monthBase + monthWheel.getCurrentItem());
            }
        });
        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only a change on the month wheel is reported through onTimeSelectChanged here;
                // the library reports a change on any of its wheels, including the year wheel.
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(getSelectedDate());
                }
            }
        });

        if (builder.isDialog) {
            dialog = new Dialog(builder.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
        } else {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c;
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView v = new TextView(options.context);
        v.setText(text);
        v.setTextColor(color);
        v.setPadding(32, 24, 32, 24);
        v.setOnClickListener(listener);
        return v;
    }

    private int selectedYear() {
        return start.get(Calendar.YEAR) + yearWheel.getCurrentItem();
    }

    /** The months the range allows in the selected year: from firstMonth() to lastMonth(), 0-based. */
    private int firstMonth() {
        return selectedYear() == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int lastMonth() {
        return selectedYear() == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
    }

    private void setMonths(int month) {
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(); m <= lastMonth(); m++) {
            months.add((m + 1) + "月");
        }
        monthBase = firstMonth();
        monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
        monthWheel.setCurrentItem(month - monthBase);
    }

    /** The wheels' year and month; day and time of day from setDate, kept inside the range. */
    private Date getSelectedDate() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, selectedYear());
        c.set(Calendar.MONTH, monthBase + monthWheel.getCurrentItem());
        c.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c).getTime();
    }

    private Calendar clamp(Calendar c) {
        return c.before(start) ? (Calendar) start.clone() : c.after(end) ? (Calendar) end.clone() : c;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) options.context).findViewById(android.R.id.content)).addView(rootView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's panel; its parent is a FrameLayout, so FrameLayout.LayoutParams fit. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
