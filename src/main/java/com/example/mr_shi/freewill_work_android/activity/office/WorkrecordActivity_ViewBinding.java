/*
 * Connects WorkrecordActivity's annotated fields to views found by id under a given root, and
 * routes clicks on the back view and the month row to onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that root. Each lookup is required, so a missing id or
 * a view of the wrong type fails during binding. unbind clears every field and both click
 * listeners and is allowed once; a second call throws IllegalStateException.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mr_shi.freewill_work_android.R;

public class WorkrecordActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, which uses a null here to detect a repeated call.
     */
    private WorkrecordActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View backView;
    private View lyWorkrecordView;

    @UiThread
    public WorkrecordActivity_ViewBinding(WorkrecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkrecordActivity_ViewBinding(final WorkrecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_workrecord, "field 'lyWorkrecord' and method 'onViewClicked'");
        target.lyWorkrecord = Utils.castView(view, R.id.ly_workrecord, "field 'lyWorkrecord'", LinearLayout.class);
        lyWorkrecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.publicRecyleview = Utils.findRequiredViewAsType(source, R.id.public_recyleview, "field 'publicRecyleview'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkrecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.back = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.lyWorkrecord = null;
        target.publicRecyleview = null;
        target.swipeLayout = null;
        target.list = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        lyWorkrecordView.setOnClickListener(null);
        lyWorkrecordView = null;
    }
}
