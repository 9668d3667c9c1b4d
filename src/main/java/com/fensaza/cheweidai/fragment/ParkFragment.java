/*
 * Shows the parking-space step of a loan form. initView reads a LoanStepVo from the arguments, and
 * when its handleType is 2 it also reads an existing ParkList. It shows or hides the house section
 * by loan type and pre-fills the address, parking number and images. Each image slot, list item or
 * the location row starts IdentityCardShootActivity or LocationMapActivity with its own request
 * code. onActivityResult sends every successful FILE_PATH to UpdatePhoto for upload, then uses the
 * request code to write it into mParkData, mHouseData or mUrls and refresh the matching view.
 */
package com.fensaza.cheweidai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.common.library.adapter.ListenerWithPosition;
import com.common.library.fragment.BaseFragment;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.LogUtils;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.LocationMapActivity;
import com.fensaza.cheweidai.activity.loan.IdentityCardShootActivity;
import com.fensaza.cheweidai.adapter.CommonPhotoRvAdapter;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.entity.ParkList;
import com.fensaza.cheweidai.entity.PictureVo;
import com.fensaza.cheweidai.event.PhotoUploadCallback;
import com.fensaza.cheweidai.utils.annotation.LoanType;
import com.fensaza.cheweidai.utils.annotation.ShootType;
import com.fensaza.cheweidai.widget.dialog.UploadDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加车位信息
 */
public class ParkFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them and UpdatePhoto
     * receives them as the upload index. The codes 201 to 206 come from the fixed image views and
     * the map row, and 500 and 501 from tapping an existing item in the park or house list.
     */
    private static final int REQUEST_IDENTITY_FRONT_CARD_CODE = 201;
    private static final int REQUEST_HOUSE_CERTIFICATION_CODE = 202;
    private static final int REQUEST_PARKING_INVOICE_CODE = 203;
    private static final int REQUEST_PARKING_RECEIPT_CODE = 204;
    private static final int REQUEST_PARKING_PHOTOS_CODE = 205;
    private static final int REQUEST_LOCATION_MAP_CODE = 206;
    private static final int REQUEST_PARKING_INFO_CODE = 500;
    private static final int REQUEST_HOUSE_INFO_CODE = 501;
    @BindView(R.id.iv_identity_parking_front)
    ImageView mIvIdentityParkingFront;
    @BindView(R.id.iv_house_certification)
    ImageView mIvHouseCertification;
    @BindView(R.id.ll_parking_location)
    LinearLayout mLlParkingLocation;
    @BindView(R.id.rv_house_certification)
    RecyclerView mRvHouseCertification;
    @BindView(R.id.rv_praking_information)
    RecyclerView mRvPrakingInformation;
    @BindView(R.id.iv_parking_invoice)
    ImageView mIvParkingInvoice;
    @BindView(R.id.iv_parking_receipt)
    ImageView mIvParkingReceipt;
    @BindView(R.id.iv_parking_photos)
    ImageView mIvParkingPhotos;
    @BindView(R.id.tv_parking_area)
    public TextView mTvParkingArea;
    @BindView(R.id.ed_parking_number)
    public EditText mEdParkingNumber;
    @BindView(R.id.iv_parking_area)
    ImageView mIvParkingArea;
    @BindView(R.id.ll_house_info)
    LinearLayout llHouseInfo;
    private LoanStepVo mLoanStepVo;
    /**
     * Index of the last tapped house item; the removal branches in onActivityResult delete at this
     * index when the shoot screen returns an empty path.
     */
    private int mHousePos;
    private int mParkPos;
    private CommonPhotoRvAdapter mLoanParkInformationAdapter;
    private CommonPhotoRvAdapter mLoanHouseCertificationAdapter;
    public PoiInfo mPoiInfo;
    private UploadDialog mUploadDialog;
    private ParkList parkData;
    /**
     * Set together with mHousePos and mParkPos on each tap, so each pair holds the same index; the
     * retake branches use these with set() to replace the entry in place.
     */
    private int housePosition;
    private int parkPosition;//车位信息mParkData中图片位置
    /**
     * Photo paths or URLs shown by the two horizontal lists; the adapters receive these lists
     * through setData after every change.
     */
    public List<String> mParkData = new ArrayList<>();
    public List<String> mHouseData = new ArrayList<>();
    /**
     * Current image for each single-image slot: index 0 is the invoice, 1 the receipt and 2 the
     * photos. onClick passes the entry as FILE_PATH, and it stays null until initParkData or a
     * result fills it.
     */
    public String[] mUrls=new String[3];//图片布局以前的路径

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_park_info);
    }

    /**
     * Builds the fragment for editing an existing record, storing both objects under the keys
     * initView reads; the ParkList is read only when the LoanStepVo's handleType is 2.
     */
    public static ParkFragment getInstance(LoanStepVo loanStepVo,ParkList parkData) {
        ParkFragment fragment = new ParkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_loan_step_vo", loanStepVo);
        bundle.putParcelable("extra_loan_park_vo",parkData);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Without a ParkList, a handleType of 2 still reads the key, gets null and skips the pre-fill.
     */
    public static ParkFragment getInstance(LoanStepVo loanStepVo) {
        ParkFragment fragment = new ParkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_loan_step_vo", loanStepVo);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        // All six views share this fragment's onClick, which branches on the view id.
        setOnClickListeners(this,
                mIvIdentityParkingFront,
                mIvHouseCertification,
                mIvParkingInvoice,
                mIvParkingReceipt,
                mIvParkingPhotos,
                mLlParkingLocation);

        // Precondition: the arguments must come from getInstance, because the LoanStepVo is used
        // without a null check from here on.
        Bundle arguments = getArguments();
        mLoanStepVo = arguments.getParcelable("extra_loan_step_vo");
        // The house section starts hidden and is shown only for LOAN_LEASE.
        llHouseInfo.setVisibility(View.GONE);
        if (LoanType.LOAN_LEASE == mLoanStepVo.getLoanType()) {
            //添加房屋信息
            llHouseInfo.setVisibility(View.VISIBLE);
        }
        // For LOAN_DISCOUNTS the address is fixed to the special house name. The arrow is hidden
        // and the row's listener is removed, so the map cannot be opened.
        if (LoanType.LOAN_DISCOUNTS == mLoanStepVo.getLoanType()) {
            //用特殊房产地址
            mTvParkingArea.setText(mLoanStepVo.getSpecialHousName());
            mIvParkingArea.setVisibility(View.GONE);
            mLlParkingLocation.setOnClickListener(null);
        }

        //选择位置信息
        mPoiInfo = mLoanStepVo.getPoiInfo();
        // A POI already held by the LoanStepVo overwrites the text set above, including the
        // special house name.
        if (mPoiInfo != null) {
            mTvParkingArea.setText(mLoanStepVo.getPoiInfo().name);
        }
        mRvPrakingInformation.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters start with null data; initParkData or onActivityResult supplies the lists
        // later.
        mLoanParkInformationAdapter = new CommonPhotoRvAdapter(mContext, null);
        mRvPrakingInformation.setAdapter(mLoanParkInformationAdapter);

        mRvHouseCertification.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mLoanHouseCertificationAdapter = new CommonPhotoRvAdapter(mContext, null);
        mRvHouseCertification.setAdapter(mLoanHouseCertificationAdapter);
        // A handleType of 2 is the only case in which the saved ParkList is read and shown.
        if (2 == mLoanStepVo.getHandleType()) {
            parkData = arguments.getParcelable("extra_loan_park_vo");
            if (parkData!=null){
                initParkData();
            }
        }
        // Tapping a park photo reopens the shoot screen with that photo's path; the index is
        // stored so the REQUEST_PARKING_INFO_CODE result can replace or remove that entry.
        mLoanParkInformationAdapter.setOnItemClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object o) {
                mParkPos=position;
                Intent intent = new Intent();
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_OTHER);
                intent.putExtra("FILE_PATH", mParkData.get(position));
                parkPosition = position;
                startActivityForResult(intent,REQUEST_PARKING_INFO_CODE);
            }
        });
        // The same flow for the house list, answered by REQUEST_HOUSE_INFO_CODE.
        mLoanHouseCertificationAdapter.setOnItemClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object o) {
                mHousePos=position;
                Intent intent = new Intent();
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_OTHER);
                intent.putExtra("FILE_PATH", mHouseData.get(position));
                housePosition = position;
                startActivityForResult(intent,REQUEST_HOUSE_INFO_CODE);
            }
        });
    }

    /**
     * Copies a saved record into the fragment. It rebuilds mPoiInfo from the address and
     * coordinates, fills both text fields, appends the stored image URLs to the two lists and
     * shows the first image of each single-image slot.
     */
    private void initParkData() {
        mPoiInfo = new PoiInfo();
        mPoiInfo.name = parkData.getParkAddr();
        // Double.valueOf throws on a null or non-numeric coordinate. The catch only logs it, so
        // the LoanStepVo keeps no POI, while mPoiInfo still holds the name and has no location.
        try {
            mPoiInfo.location = new LatLng(Double.valueOf(parkData.getLatitude()), Double.valueOf(parkData.getLongitude()));
            mLoanStepVo.setPoiInfo(mPoiInfo);
        } catch (Exception e) {
            LogUtils.e("经纬度转换失败");
        }
        mTvParkingArea.setText(parkData.getParkAddr());
        mEdParkingNumber.setText(parkData.getParkNo());

        // The URLs are appended, not assigned, so any entries already in the lists stay before
        // them.
        if (parkData.getImgProve() !=null && parkData.getImgProve().size()>0){
            List<PictureVo> imgProve = parkData.getImgProve();
            for (PictureVo parkdata : imgProve) {
                mParkData.add(parkdata.getImgUrl());
            }
        }

        if (parkData.getImgHouseprove() !=null && parkData.getImgHouseprove().size()>0){
            List<PictureVo> imgHouseprove = parkData.getImgHouseprove();
            for (PictureVo houseData : imgHouseprove) {
                mHouseData.add(houseData.getImgUrl());
            }
        }

        // Only the first image of each slot's list is used. It is kept in mUrls so that tapping
        // the slot hands it to the shoot screen.
        if (parkData.getImgReceipt() !=null && parkData.getImgReceipt().size()>0){
            mUrls[0]=parkData.getImgReceipt().get(0).getImgUrl();
            GlideImageManager.loadImage(mContext, parkData.getImgReceipt().get(0).getImgUrl(),mIvParkingInvoice);
        }
        if (parkData.getImgAcquittance() !=null && parkData.getImgAcquittance().size()>0){
            mUrls[1]=parkData.getImgAcquittance().get(0).getImgUrl();
            GlideImageManager.loadImage(mContext, parkData.getImgAcquittance().get(0).getImgUrl(),mIvParkingReceipt);
        }
        if (parkData.getImgPhoto() !=null && parkData.getImgPhoto().size()>0){
            mUrls[2]=parkData.getImgPhoto().get(0).getImgUrl();
            GlideImageManager.loadImage(mContext, parkData.getImgPhoto().get(0).getImgUrl(),mIvParkingPhotos);
        }

        // The adapters are given the lists only after all of them are filled, and then told to
        // redraw.
        mLoanParkInformationAdapter.setData(mParkData);
        mLoanParkInformationAdapter.notifyDataSetChanged();
        mLoanHouseCertificationAdapter.setData(mHouseData);
        mLoanHouseCertificationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getHttpData() {

    }


    @Override
    public void onClick(View v) {
        // One shoot-screen intent is prepared for all cases; the map row ignores it and starts
        // LocationMapActivity instead.
        Intent intent = new Intent();
        intent.setClass(mContext, IdentityCardShootActivity.class);
        intent.putExtra("extra_shoot_type", ShootType.TYPE_OTHER);
        switch (v.getId()) {
            case R.id.ll_parking_location:
                IntentUtils.startActivityForResult(this, LocationMapActivity.class, REQUEST_LOCATION_MAP_CODE);
                break;
            // The front and house views pass no FILE_PATH, so the shoot screen opens empty, and
            // their results add new list entries.
            case R.id.iv_identity_parking_front:
                startActivityForResult(intent, REQUEST_IDENTITY_FRONT_CARD_CODE);
                break;
            case R.id.iv_house_certification:
                startActivityForResult(intent, REQUEST_HOUSE_CERTIFICATION_CODE);
                break;
            // The three single-image slots pass their current path from mUrls, which may be null
            // before a photo is set.
            case R.id.iv_parking_invoice:
                intent.putExtra("FILE_PATH", mUrls[0]);
                startActivityForResult(intent, REQUEST_PARKING_INVOICE_CODE);
                break;
            case R.id.iv_parking_receipt:
                intent.putExtra("FILE_PATH", mUrls[1]);
                startActivityForResult(intent, REQUEST_PARKING_RECEIPT_CODE);
                break;
            case R.id.iv_parking_photos:
                intent.putExtra("FILE_PATH", mUrls[2]);
                startActivityForResult(intent, REQUEST_PARKING_PHOTOS_CODE);
                break;
        }
    }

    /**
     * 更新图片
     */
    private void UpdatePhoto(@NonNull String filePath, int index) {
        // The dialog is created on first use and reused for later uploads.
        if (null == mUploadDialog) {
            mUploadDialog = new UploadDialog(mContext, new PhotoUploadCallback() {
                @Override
                public void uploadSucceed(String filePath, String url, int index) {
                }
            });
        }
        // An empty path is treated by onActivityResult as a deletion, so nothing is uploaded for
        // it; index is the request code.
        if (!TextUtils.isEmpty(filePath)) {
            mUploadDialog.upload(filePath, index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String Photo_path = null;
        // Cancelled results and results without data skip straight to super. Each OK result is
        // first handed to UpdatePhoto and then applied by its request code.
        if (Activity.RESULT_OK == resultCode && null != data) {
            Photo_path = data.getStringExtra("FILE_PATH");
            UpdatePhoto(Photo_path, requestCode);

            if (REQUEST_IDENTITY_FRONT_CARD_CODE == requestCode) {
                //添加车位图片
                if (TextUtils.isEmpty(Photo_path)) {
                    // An empty path removes the item at mParkPos, the last tapped park index,
                    // instead of adding one.
                    mParkData.remove(mParkPos);
                } else {
                    mParkData.add(Photo_path);
                    // The scroll target is the list size after the append.
                    int smoothPosition = mParkData.size();
                    mRvPrakingInformation.smoothScrollToPosition(smoothPosition);
                }
                mLoanParkInformationAdapter.setData(mParkData);
                mLoanParkInformationAdapter.notifyDataSetChanged();
                // Width rule: with fewer than three items the list wraps its content, and when the
                // adapter reports exactly four items the width is pinned to the last measured
                // width. For example, after a second photo the size is 2 and the width becomes
                // WRAP_CONTENT.
                if (3 > mParkData.size()) {
                    mRvPrakingInformation.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                if (4 == mLoanParkInformationAdapter.getItemCount()) {
                    mRvPrakingInformation.getLayoutParams().width = mRvPrakingInformation.getMeasuredWidth();
                }
            } else if (REQUEST_HOUSE_CERTIFICATION_CODE == requestCode) {
                //添加房产证图片
                if (TextUtils.isEmpty(Photo_path)) {
                    // Same rules as the park list: an empty path removes the item at mHousePos,
                    // otherwise the path is appended and the width is adjusted.
                    mHouseData.remove(mHousePos);
                } else {
                    mHouseData.add(Photo_path);
                    int smoothPosition = mHouseData.size();
                    mRvHouseCertification.smoothScrollToPosition(smoothPosition);
                }

                mLoanHouseCertificationAdapter.setData(mHouseData);
                mLoanHouseCertificationAdapter.notifyDataSetChanged();
                if (3 > mHouseData.size()) {
                    mRvHouseCertification.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                if (4 == mLoanHouseCertificationAdapter.getItemCount()) {
                    mRvHouseCertification.getLayoutParams().width = mRvHouseCertification.getMeasuredWidth();
                }
            } else if (REQUEST_PARKING_INVOICE_CODE == requestCode) {
                //添加停车发票图片
                mUrls[0]=Photo_path;
                // mUrls is written before this check, so an empty result resets the slot to the
                // placeholder, and the next tap passes null as FILE_PATH.
                if (TextUtils.isEmpty(Photo_path)){
                    mIvParkingInvoice.setImageResource(R.drawable.ic_identity_praking_information);
                } else {
                    GlideImageManager.loadImage(mContext, Photo_path, mIvParkingInvoice);
                }
            } else if (REQUEST_PARKING_RECEIPT_CODE == requestCode) {
                //添加停车收据图片
                mUrls[1]=Photo_path;
                if (TextUtils.isEmpty(Photo_path)){
                    mIvParkingReceipt.setImageResource(R.drawable.ic_identity_praking_information);
                } else {
                    GlideImageManager.loadImage(mContext, Photo_path, mIvParkingReceipt);
                }
            } else if (REQUEST_PARKING_PHOTOS_CODE == requestCode) {
                //添加车辆照片
                mUrls[2]=Photo_path;
                if (TextUtils.isEmpty(Photo_path)){
                    mIvParkingPhotos.setImageResource(R.drawable.ic_identity_praking_information);
                } else {
                    GlideImageManager.loadImage(mContext, Photo_path, mIvParkingPhotos);
                }
            } else if (REQUEST_LOCATION_MAP_CODE == requestCode) {
                //选择位置
                mPoiInfo = data.getParcelableExtra("extra_location_result");
                // The map may return no POI. mPoiInfo is still replaced with null, but the text
                // shown stays as it was.
                if (mPoiInfo!=null){
                    mTvParkingArea.setText(mPoiInfo.name);
                }
            } else if (REQUEST_PARKING_INFO_CODE == requestCode) {
                 //重新拍摄车位信息
                if (TextUtils.isEmpty(Photo_path)) {
                    // Unlike the add branches, the retake branches replace the entry in place with
                    // set() and do not pin the width at four items.
                    mParkData.remove(mParkPos);
                } else {
                    mParkData.set(parkPosition, Photo_path);
                    int smoothPosition = mParkData.size();
                    mRvPrakingInformation.smoothScrollToPosition(smoothPosition);
                }
                mLoanParkInformationAdapter.setData(mParkData);
                mLoanParkInformationAdapter.notifyDataSetChanged();
                if (3 > mParkData.size()) {
                    mRvPrakingInformation.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }else if (REQUEST_HOUSE_INFO_CODE == requestCode) {
                //重新拍摄房产证信息
                if (TextUtils.isEmpty(Photo_path)) {
                    mHouseData.remove(mHousePos);
                } else {
                    mHouseData.set(housePosition, Photo_path);
                    int smoothPosition = mHouseData.size();
                    mRvHouseCertification.smoothScrollToPosition(smoothPosition);
                }

                mLoanHouseCertificationAdapter.setData(mHouseData);
                mLoanHouseCertificationAdapter.notifyDataSetChanged();
                if (3 > mHouseData.size()) {
                    mRvHouseCertification.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
        // super runs after every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Loads a path into an ImageView with Glide. The time-based signature gives each call a new
     * cache key, so a file rewritten at the same path is loaded again, not served from cache.
     */
    private void loadIdentityPicture(ImageView imageView, String filePath) {
        Glide.with(mContext)
                .load(filePath)
                .dontAnimate()
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .into(imageView);
    }

}
