/*
 * Carries a loan application's input from one step page to the next: step one holds the loan type
 * and mobile number, step two the chosen address and community, and step three the real-name data.
 * It is Parcelable; writeToParcel and the Parcel constructor list the ten fields in the same fixed
 * order. Setting the loan type also fills its display name through ApplicationManager. Step
 * numbers and handle types are int constants declared at the end of the class.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.entity.BaseVo;
import com.fensaza.cheweidai.utils.ApplicationManager;

/**
 * 提交申请信息-step页面数据传递类
 */
public class LoanStepVo extends BaseVo implements Parcelable{

		/**
		 * 贷款类型
		 */
		private int loanType;

		/**
		 * 贷款类型名称
		 */
		private String strLoanType;

		/**
		 * 手机号
		 */
		private String mobile;

		/**
		 * 地址信息
		 */
		private PoiInfo poiInfo;

		/**
		 * 小区名称
		 */
		private String specialHousName;

		/**
		 * t_special ID
		 */
		private String tId;

		/**
		 * 真实姓名
		 */
		private String realName;

		/**
		 * 身份证号
		 */
		private String idCardNo;

		/**
		 * 是否实名认证 false->未实名 true->实名
		 */
		private boolean ifIdentity;

		/**
		 * 操作类型
		 */
		private int handleType;

		public String getStrLoanType() {
			// Returns an empty string for both a null and an empty name, so callers can display
			// the result without a null check.
			return TextUtils.isEmpty(strLoanType)?"":strLoanType;
		}

		public void setStrLoanType(String strLoanType) {
			this.strLoanType = strLoanType;
		}

		/**
		 * These static getters only return the step constants declared at the bottom of the class.
		 */
		public static int getLoanStepOne() {
			return LOAN_STEP_ONE;
		}

		public static int getLoanStepTwo() {
			return LOAN_STEP_TWO;
		}

		public static int getLoanStepThree() {
			return LOAN_STEP_THREE;
		}

		public static int getLoanStepFour() {
			return LOAN_STEP_FOUR;
		}

		/**第一步*/
	public int getLoanType() {
		return loanType;
	}
	public void setLoanType(int loanType) {
		this.loanType = loanType;
		// The display name is derived and stored here, so a later call to setStrLoanType overrides
		// it. The Parcel constructor restores both fields directly, without going through this
		// setter.
		this.setStrLoanType(ApplicationManager.getStrLoanType(loanType));
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getHandleType() {
		return handleType;
	}
	public void setHandleType(int handleType) {
		this.handleType = handleType;
	}

	/**第二步*/
	public PoiInfo getPoiInfo() {
		return poiInfo;
	}
	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}
	public String getSpecialHousName() {
		return specialHousName;
	}
	public void setSpecialHousName(String specialHousName) {
		this.specialHousName = specialHousName;
	}
	public String gettId() {
		return tId;
	}
	public void settId(String tId) {
		this.tId = tId;
	}

	/**第三步*/
	public boolean isIfIdentity() {
		return ifIdentity;
	}
	public void setIfIdentity(boolean ifIdentity) {
		this.ifIdentity = ifIdentity;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public LoanStepVo(){

	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.strLoanType);
		dest.writeString(this.mobile);
		dest.writeInt(this.loanType);
		// writeParcelable records PoiInfo's class name, and the reader passes PoiInfo's class
		// loader to find that class. A null poiInfo is written as null and read back as null.
		dest.writeParcelable(this.poiInfo, flags);
		dest.writeString(this.specialHousName);
		dest.writeString(this.tId);
		dest.writeString(this.realName);
		dest.writeString(this.idCardNo);
		// ifIdentity is sent as one byte, 1 or 0, and read back as true for any non-zero byte.
		dest.writeByte(this.ifIdentity ? (byte) 1 : (byte) 0);
		dest.writeInt(this.handleType);
	}

	/**
	 * Reads mirror writeToParcel: strLoanType first, then mobile, then loanType. Moving any write
	 * without moving its matching read shifts every later field.
	 */
	protected LoanStepVo(Parcel in) {
		this.strLoanType = in.readString();
		this.mobile = in.readString();
		this.loanType = in.readInt();
		this.poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
		this.specialHousName = in.readString();
		this.tId = in.readString();
		this.realName = in.readString();
		this.idCardNo = in.readString();
		this.ifIdentity = in.readByte() != 0;
		this.handleType = in.readInt();
	}

	public static final Creator<LoanStepVo> CREATOR = new Creator<LoanStepVo>() {
		@Override
		public LoanStepVo createFromParcel(Parcel source) {
			return new LoanStepVo(source);
		}

		@Override
		public LoanStepVo[] newArray(int size) {
			return new LoanStepVo[size];
		}
	};

	/**
	 * 第一步
	 */
	public static final int LOAN_STEP_ONE = 1;

	/**
	 * 第二步
	 */
	public static final int LOAN_STEP_TWO = 2;

	/**
	 * 第三步
	 */
	public static final int LOAN_STEP_THREE = 3;

	/**
	 * 第四步
	 */
	public static final int LOAN_STEP_FOUR = 4;

	/**
	 * handle 默认
	 */
	public static final int LOAN_HANDLE_TYPE_DEFAULT = 0;

	/**
	 * handle 新增
	 */
	public static final int LOAN_HANDLE_TYPE_ADD = 1;

	/**
	 * handle 修改
	 */
	public static final int LOAN_HANDLE_TYPE_UPDATE = 2;

}
