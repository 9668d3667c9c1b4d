/*
 * Binds ParkFragment's twelve view fields to the views with matching ids inside a given root view,
 * and clears them again. The constructor looks up each id and casts the view to the field's type.
 * unbind sets every field to null and works once; a second call throws IllegalStateException.
 */
package com.fensaza.cheweidai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class ParkFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ParkFragment target;

  @UiThread
  public ParkFragment_ViewBinding(ParkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has another view type,
    // and the quoted field name appears in that error.
    target.mIvIdentityParkingFront = Utils.findRequiredViewAsType(source, R.id.iv_identity_parking_front, "field 'mIvIdentityParkingFront'", ImageView.class);
    target.mIvHouseCertification = Utils.findRequiredViewAsType(source, R.id.iv_house_certification, "field 'mIvHouseCertification'", ImageView.class);
    target.llHouseInfo = Utils.findRequiredViewAsType(source, R.id.ll_house_info, "field 'llHouseInfo'", LinearLayout.class);
    target.mLlParkingLocation = Utils.findRequiredViewAsType(source, R.id.ll_parking_location, "field 'mLlParkingLocation'", LinearLayout.class);
    target.mRvHouseCertification = Utils.findRequiredViewAsType(source, R.id.rv_house_certification, "field 'mRvHouseCertification'", RecyclerView.class);
    target.mRvPrakingInformation = Utils.findRequiredViewAsType(source, R.id.rv_praking_information, "field 'mRvPrakingInformation'", RecyclerView.class);
    target.mIvParkingInvoice = Utils.findRequiredViewAsType(source, R.id.iv_parking_invoice, "field 'mIvParkingInvoice'", ImageView.class);
    target.mIvParkingReceipt = Utils.findRequiredViewAsType(source, R.id.iv_parking_receipt, "field 'mIvParkingReceipt'", ImageView.class);
    target.mIvParkingPhotos = Utils.findRequiredViewAsType(source, R.id.iv_parking_photos, "field 'mIvParkingPhotos'", ImageView.class);
    target.mTvParkingArea = Utils.findRequiredViewAsType(source, R.id.tv_parking_area, "field 'mTvParkingArea'", TextView.class);
    target.mEdParkingNumber = Utils.findRequiredViewAsType(source, R.id.ed_parking_number, "field 'mEdParkingNumber'", EditText.class);
    target.mIvParkingArea = Utils.findRequiredViewAsType(source, R.id.iv_parking_area, "field 'mIvParkingArea'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mIvIdentityParkingFront = null;
    target.mIvHouseCertification = null;
    target.llHouseInfo = null;
    target.mLlParkingLocation = null;
    target.mRvHouseCertification = null;
    target.mRvPrakingInformation = null;
    target.mIvParkingInvoice = null;
    target.mIvParkingReceipt = null;
    target.mIvParkingPhotos = null;
    target.mTvParkingArea = null;
    target.mEdParkingNumber = null;
    target.mIvParkingArea = null;
  }
}
