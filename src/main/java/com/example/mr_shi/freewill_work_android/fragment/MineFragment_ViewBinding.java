/*
 * Connects MineFragment's view fields and click handling to the views of an inflated layout
 * through ButterKnife. The constructor looks up every id in source, stores typed views into the
 * fragment's fields, and gives ten row views a debounced listener. Each listener forwards to
 * target.onViewClicked, which must then tell the rows apart by view id. unbind reverses this: it
 * clears the fragment's fields, removes the listeners and drops its own references, and may run
 * only once.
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MineFragment target;
  /**
   * Each of these ten fields keeps a clickable view so that unbind can remove its listener after
   * the fragment's own fields are already nulled.
   */
  private View rlUserinfoView;
  private View rlOfficeView;
  private View rlGlofficeView;
  private View rlOrdersView;
  private View rlRemindView;
  private View rlWorklistView;
  private View rlSettingView;
  private View rlLogoutView;
  private View rlXtView;
  private View rlAppView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout mismatch surfaces at bind time rather than as a later
    // null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.ivMy1 = Utils.findRequiredViewAsType(source, R.id.iv_my1, "field 'ivMy1'", ImageView.class);
    target.ivMy2 = Utils.findRequiredViewAsType(source, R.id.iv_my2, "field 'ivMy2'", ImageView.class);
    target.ivMy3 = Utils.findRequiredViewAsType(source, R.id.iv_my3, "field 'ivMy3'", ImageView.class);
    // Clickable rows are looked up once as a plain View and then cast for the field, so the same
    // instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_userinfo, "field 'rlUserinfo' and method 'onViewClicked'");
    target.rlUserinfo = Utils.castView(view, R.id.rl_userinfo, "field 'rlUserinfo'", RelativeLayout.class);
    rlUserinfoView = view;
    // DebouncingOnClickListener blocks clicks on every debounced view until the main thread
    // re-enables them, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_office, "field 'rlOffice' and method 'onViewClicked'");
    target.rlOffice = Utils.castView(view, R.id.rl_office, "field 'rlOffice'", RelativeLayout.class);
    rlOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view5 is bound as a plain View, with no type requested and so no cast.
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.ivMy5 = Utils.findRequiredViewAsType(source, R.id.iv_my5, "field 'ivMy5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_gloffice, "field 'rlGloffice' and method 'onViewClicked'");
    target.rlGloffice = Utils.castView(view, R.id.rl_gloffice, "field 'rlGloffice'", RelativeLayout.class);
    rlGlofficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_orders, "field 'rlOrders' and method 'onViewClicked'");
    target.rlOrders = Utils.castView(view, R.id.rl_orders, "field 'rlOrders'", RelativeLayout.class);
    rlOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_remind has a click handler but no fragment field; rlRemindView is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.rl_remind, "method 'onViewClicked'");
    rlRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMy6 = Utils.findRequiredViewAsType(source, R.id.iv_my6, "field 'ivMy6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_worklist, "field 'rlWorklist' and method 'onViewClicked'");
    target.rlWorklist = Utils.castView(view, R.id.rl_worklist, "field 'rlWorklist'", RelativeLayout.class);
    rlWorklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_xt, "field 'rlXt' and method 'onViewClicked'");
    target.rlXt = Utils.castView(view, R.id.rl_xt, "field 'rlXt'", RelativeLayout.class);
    rlXtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app, "field 'rlApp' and method 'onViewClicked'");
    target.rlApp = Utils.castView(view, R.id.rl_app, "field 'rlApp'", RelativeLayout.class);
    rlAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups bind plain fields with no listener; unbind nulls them but has no
    // listener to remove.
    target.messagesFragment = Utils.findRequiredViewAsType(source, R.id.messages_fragment, "field 'messagesFragment'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field work, so a failure later in unbind still leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views; code in MineFragment must
    // not use them after this point.
    target.tvName = null;
    target.tvJob = null;
    target.ivHead = null;
    target.ivMy = null;
    target.ivMy1 = null;
    target.ivMy2 = null;
    target.ivMy3 = null;
    target.rlUserinfo = null;
    target.rlOffice = null;
    target.view5 = null;
    target.ivMy5 = null;
    target.rlGloffice = null;
    target.rlOrders = null;
    target.ivMy6 = null;
    target.rlWorklist = null;
    target.ivSet = null;
    target.rlXt = null;
    target.rlSetting = null;
    target.tvLogout = null;
    target.rlLogout = null;
    target.rlApp = null;
    target.messagesFragment = null;
    target.tvPhone = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, which reach
    // the fragment through target.
    rlUserinfoView.setOnClickListener(null);
    rlUserinfoView = null;
    rlOfficeView.setOnClickListener(null);
    rlOfficeView = null;
    rlGlofficeView.setOnClickListener(null);
    rlGlofficeView = null;
    rlOrdersView.setOnClickListener(null);
    rlOrdersView = null;
    rlRemindView.setOnClickListener(null);
    rlRemindView = null;
    rlWorklistView.setOnClickListener(null);
    rlWorklistView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    rlXtView.setOnClickListener(null);
    rlXtView = null;
    rlAppView.setOnClickListener(null);
    rlAppView = null;
  }
}
