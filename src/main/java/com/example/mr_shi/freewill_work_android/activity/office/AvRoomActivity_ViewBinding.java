/*
 * Binds AvRoomActivity's views and click handling for ButterKnife. The constructor looks up each
 * required view in the source view and assigns it to the activity's field, and it routes clicks on
 * back, iv_music, iv_des and iv_stop to onViewClicked. The four clickable views are kept in fields
 * so that unbind can remove their listeners afterwards.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mr_shi.freewill_work_android.R;

public class AvRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private AvRoomActivity target;

  /**
   * These four fields hold the back, iv_music, iv_des and iv_stop views in that order, only so
   * unbind can clear their listeners.
   */
  private View view2131296359;
  private View view2131296621;
  private View view2131296616;
  private View view2131296634;

  @UiThread
  public AvRoomActivity_ViewBinding(AvRoomActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvRoomActivity_ViewBinding(final AvRoomActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131296359 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_des, "field 'ivDes' and method 'onViewClicked'");
    target.ivDes = Utils.castView(view, R.id.iv_des, "field 'ivDes'", ImageView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so any later call fails at the check; then the activity's view
    // fields are nulled and the four listeners are removed.
    AvRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.head = null;
    target.recycleView = null;
    target.ivMusic = null;
    target.ivDes = null;
    target.ivStop = null;
    target.rlAudio = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
