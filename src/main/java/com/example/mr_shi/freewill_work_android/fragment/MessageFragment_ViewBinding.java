/*
 * Binds a MessageFragment's fields to views found under a source view, sends taps on seven of them
 * to the fragment's single onViewClicked method, and undoes all of this in unbind. The constructor
 * fills fourteen fields of the target. It also keeps each clickable view in a field of its own,
 * because unbind needs those views to detach the listeners after the target's fields are nulled.
 * Construct it once per inflated view on the UI thread, and call unbind only once, since a second
 * call throws.
 */
package com.example.mr_shi.freewill_work_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.view.NoScrollViewPager;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null here as the sign that the bindings are already
   * cleared.
   */
  private MessageFragment target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor; the six other
   * ...View fields below do the same for their own views.
   */
  private View rlOfficeView;

  private View lyOfficeView;

  private View rlAddView;

  private View ivRoomView;

  private View tvJoinView;

  private View rlAvroomView;

  private View rlScaView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: the view is found, cast into the target's field, stored for
    // unbind, and then given a listener.
    View view;
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    target.messagesFragment = Utils.findRequiredViewAsType(source, R.id.messages_fragment, "field 'messagesFragment'", RelativeLayout.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_office, "field 'rlOffice' and method 'onViewClicked'");
    target.rlOffice = Utils.castView(view, R.id.rl_office, "field 'rlOffice'", RelativeLayout.class);
    rlOfficeView = view;
    // The debouncing listener ignores taps that follow too closely on one already handled. All
    // seven views call the same onViewClicked, which has to tell them apart by the tapped view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_office, "field 'lyOffice' and method 'onViewClicked'");
    target.lyOffice = Utils.castView(view, R.id.ly_office, "field 'lyOffice'", LinearLayout.class);
    lyOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    // Bound as a plain View, so no cast or type check applies.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.iv_room, "field 'ivRoom' and method 'onViewClicked'");
    target.ivRoom = Utils.castView(view, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    ivRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avroom, "field 'rlAvroom' and method 'onViewClicked'");
    target.rlAvroom = Utils.castView(view, R.id.rl_avroom, "field 'rlAvroom'", RelativeLayout.class);
    rlAvroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sca, "field 'rlSca' and method 'onViewClicked'");
    target.rlSca = Utils.castView(view, R.id.rl_sca, "field 'rlSca'", RelativeLayout.class);
    rlScaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the target's fields can still be cleared after this.target is
    // set to null.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.messagesFragment = null;
    target.tvOffice = null;
    target.rlOffice = null;
    target.lyOffice = null;
    target.rlAdd = null;
    target.head = null;
    target.view1 = null;
    target.ivRoom = null;
    target.iv = null;
    target.tvJoin = null;
    target.ivReplace = null;
    target.rlAvroom = null;
    target.rlSca = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    rlOfficeView.setOnClickListener(null);
    rlOfficeView = null;
    lyOfficeView.setOnClickListener(null);
    lyOfficeView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    ivRoomView.setOnClickListener(null);
    ivRoomView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    rlAvroomView.setOnClickListener(null);
    rlAvroomView = null;
    rlScaView.setOnClickListener(null);
    rlScaView = null;
  }
}
