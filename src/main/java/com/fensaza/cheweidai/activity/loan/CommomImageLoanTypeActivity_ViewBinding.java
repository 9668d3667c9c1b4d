/*
 * Links the picture and start-button fields of CommomImageLoanTypeActivity to their layout views,
 * and clears them in unbind(). The one-argument constructor searches the activity's decor view. A
 * second unbind() throws IllegalStateException because target is nulled first.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class CommomImageLoanTypeActivity_ViewBinding implements Unbinder {
  private CommomImageLoanTypeActivity target;

  @UiThread
  public CommomImageLoanTypeActivity_ViewBinding(CommomImageLoanTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommomImageLoanTypeActivity_ViewBinding(CommomImageLoanTypeActivity target, View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    // The view at btn_start_loan must be a Button or one of its subclasses, or binding fails.
    target.mBtnStartLoan = Utils.findRequiredViewAsType(source, R.id.btn_start_loan, "field 'mBtnStartLoan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommomImageLoanTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;
    target.mBtnStartLoan = null;
  }
}
