/*
 * Binds EditOfficeNameActivity's five view fields to its layout and sends taps on back, next and
 * the clear icon to onViewClicked. All lookups happen once in the constructor. unbind reverses
 * them and may run only once.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mr_shi.freewill_work_android.R;

public class EditOfficeNameActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private EditOfficeNameActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View backView;
  private View tvNextView;
  private View ivCacelView;

  @UiThread
  public EditOfficeNameActivity_ViewBinding(EditOfficeNameActivity target) {
    // Uses the decor view as the lookup root, which works because onCreate sets the layout before
    // it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOfficeNameActivity_ViewBinding(final EditOfficeNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Like back, the next view is both stored in a field and wired to onViewClicked.
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookup: the name field gets no listener here, because its text watcher is added in
    // initView.
    target.tvPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhonenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cacel, "field 'ivCacel' and method 'onViewClicked'");
    target.ivCacel = Utils.castView(view, R.id.iv_cacel, "field 'ivCacel'", ImageView.class);
    ivCacelView = view;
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
    EditOfficeNameActivity target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvPhonenumber = null;
    target.ivCacel = null;

    // Once the listeners are detached, the released views can no longer call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivCacelView.setOnClickListener(null);
    ivCacelView = null;
  }
}
