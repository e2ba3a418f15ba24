/*
 * Connects CreatRoomActivity's annotated fields to the views of its layout and sends taps on the
 * back and confirm views to onViewClicked. The constructor looks up each view id under the source
 * view, casts the view to the field's type and stores it. unbind later clears the same fields and
 * detaches both listeners, and it may run only once per instance.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mr_shi.freewill_work_android.R;

public class CreatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private CreatRoomActivity target;

  /**
   * Kept only so that unbind can remove the click listeners after the target's fields are cleared.
   */
  private View backView;
  private View rlCirfimView;

  @UiThread
  public CreatRoomActivity_ViewBinding(CreatRoomActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set; onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatRoomActivity_ViewBinding(final CreatRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a renamed id
    // breaks at bind time and not at a later tap.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTeamname = Utils.findRequiredViewAsType(source, R.id.et_teamname, "field 'etTeamname'", EditText.class);
    target.etThem = Utils.findRequiredViewAsType(source, R.id.et_them, "field 'etThem'", EditText.class);
    target.etAddinvite = Utils.findRequiredViewAsType(source, R.id.et_addinvite, "field 'etAddinvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_cirfim, "field 'rlCirfim' and method 'onViewClicked'");
    target.rlCirfim = Utils.castView(view, R.id.rl_cirfim, "field 'rlCirfim'", RelativeLayout.class);
    rlCirfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddinvite = Utils.findRequiredViewAsType(source, R.id.rl_addinvite, "field 'rlAddinvite'", RelativeLayout.class);
    target.recyHead = Utils.findRequiredViewAsType(source, R.id.recy_head, "field 'recyHead'", RecyclerView.class);
    target.recyInvite = Utils.findRequiredViewAsType(source, R.id.recy_invite, "field 'recyInvite'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatRoomActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.etTeamname = null;
    target.etThem = null;
    target.etAddinvite = null;
    target.rlCirfim = null;
    target.rlAddinvite = null;
    target.recyHead = null;
    target.recyInvite = null;

    // Listener removal uses the saved views because the target's own fields were cleared just
    // above.
    backView.setOnClickListener(null);
    backView = null;
    rlCirfimView.setOnClickListener(null);
    rlCirfimView = null;
  }
}
