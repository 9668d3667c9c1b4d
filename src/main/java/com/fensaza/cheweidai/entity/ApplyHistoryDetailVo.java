/*
 * Carries one past loan application's detail: the application info, the parking spaces under the
 * applicant, and four lists of ID-card and credit pictures. It implements Parcelable:
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor, called by
 * CREATOR, reads them back in that same order.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ApplyHistoryDetailVo implements Parcelable {

	/**
	 * 申请信息Vo
	 */
	private LoanApplyInfoVo loanApplyInfo;

	/**
	 * 名下车位
	 */
	private List<ParkList> parkList;

	/**
	 * 身份证正面
	 */
	private List<PictureVo> imgIdCardFront;

	/**
	 * 身份证反面
	 */
	private List<PictureVo> imgIdCardBack;

	/**
	 * 手持身份证
	 */
	private List<PictureVo> imgIdCardHand;

	/**
	 * 征信
	 */
	private List<PictureVo> imgIdCardCredit;

	public LoanApplyInfoVo getLoanApplyInfo() {
		return loanApplyInfo;
	}

	public void setLoanApplyInfo(LoanApplyInfoVo loanApplyInfo) {
		this.loanApplyInfo = loanApplyInfo;
	}

	public List<ParkList> getParkList() {
		return parkList;
	}

	public void setParkList(List<ParkList> parkList) {
		this.parkList = parkList;
	}

	public List<PictureVo> getImgIdCardFront() {
		return imgIdCardFront;
	}

	public void setImgIdCardFront(List<PictureVo> imgIdCardFront) {
		this.imgIdCardFront = imgIdCardFront;
	}

	public List<PictureVo> getImgIdCardBack() {
		return imgIdCardBack;
	}

	public void setImgIdCardBack(List<PictureVo> imgIdCardBack) {
		this.imgIdCardBack = imgIdCardBack;
	}

	public List<PictureVo> getImgIdCardHand() {
		return imgIdCardHand;
	}

	public void setImgIdCardHand(List<PictureVo> imgIdCardHand) {
		this.imgIdCardHand = imgIdCardHand;
	}

	public List<PictureVo> getImgIdCardCredit() {
		return imgIdCardCredit;
	}

	public void setImgIdCardCredit(List<PictureVo> imgIdCardCredit) {
		this.imgIdCardCredit = imgIdCardCredit;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor exactly; a new field has to be added to
		// both, at the same position.
		dest.writeParcelable(this.loanApplyInfo, flags);
		// parkList uses writeTypedList, so ParkList must be Parcelable with a CREATOR. The picture
		// lists use writeList, which writes each element's type along with its value so that
		// readList can rebuild it.
		dest.writeTypedList(this.parkList);
		dest.writeList(this.imgIdCardFront);
		dest.writeList(this.imgIdCardBack);
		dest.writeList(this.imgIdCardHand);
		dest.writeList(this.imgIdCardCredit);
	}

	public ApplyHistoryDetailVo() {
	}

	/**
	 * Each picture list is created empty before readList fills it, so after unparceling these four
	 * lists are never null, even if they were null when written. parkList, by contrast, comes back
	 * null when it was written null.
	 */
	protected ApplyHistoryDetailVo(Parcel in) {
		this.loanApplyInfo = in.readParcelable(LoanApplyInfoVo.class.getClassLoader());
		this.parkList = in.createTypedArrayList(ParkList.CREATOR);
		this.imgIdCardFront = new ArrayList<PictureVo>();
		in.readList(this.imgIdCardFront, PictureVo.class.getClassLoader());
		this.imgIdCardBack = new ArrayList<PictureVo>();
		in.readList(this.imgIdCardBack, PictureVo.class.getClassLoader());
		this.imgIdCardHand = new ArrayList<PictureVo>();
		in.readList(this.imgIdCardHand, PictureVo.class.getClassLoader());
		this.imgIdCardCredit = new ArrayList<PictureVo>();
		in.readList(this.imgIdCardCredit, PictureVo.class.getClassLoader());
	}

	public static final Creator<ApplyHistoryDetailVo> CREATOR = new Creator<ApplyHistoryDetailVo>() {
		@Override
		public ApplyHistoryDetailVo createFromParcel(Parcel source) {
			return new ApplyHistoryDetailVo(source);
		}

		@Override
		public ApplyHistoryDetailVo[] newArray(int size) {
			return new ApplyHistoryDetailVo[size];
		}
	};
}
