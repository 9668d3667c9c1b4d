/*
 * Describes one bank card type: the bank name and number, a card type id, name and kind, a
 * description, and whether it is supported. It is Parcelable; writeToParcel writes the seven
 * fields in declaration order, and the Parcel constructor reads them back in the same order.
 */
package com.fensaza.cheweidai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.library.entity.BaseVo;

public class BankCardVo extends BaseVo implements Parcelable {

    private String bank_name;
    private String bankno;
    private long cardTypeId;
    private String card_name;
    private String card_type;
    private String desc;
    private boolean support;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public long getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(long cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString and readString carry a null through unchanged.
        dest.writeString(this.bank_name);
        dest.writeString(this.bankno);
        dest.writeLong(this.cardTypeId);
        dest.writeString(this.card_name);
        dest.writeString(this.card_type);
        dest.writeString(this.desc);
        // support is sent as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.support ? (byte) 1 : (byte) 0);
    }

    public BankCardVo() {
    }

    /**
     * Reads must follow writeToParcel's order field by field. Swapping two reads of the same type,
     * such as two strings, would not fail; it would silently put the values into the wrong fields.
     */
    protected BankCardVo(Parcel in) {
        this.bank_name = in.readString();
        this.bankno = in.readString();
        this.cardTypeId = in.readLong();
        this.card_name = in.readString();
        this.card_type = in.readString();
        this.desc = in.readString();
        this.support = in.readByte() != 0;
    }

    /**
     * CREATOR must stay public static final and be named exactly CREATOR, because Android looks it
     * up by that name when unparceling.
     */
    public static final Parcelable.Creator<BankCardVo> CREATOR = new Parcelable.Creator<BankCardVo>() {
        @Override
        public BankCardVo createFromParcel(Parcel source) {
            return new BankCardVo(source);
        }

        @Override
        public BankCardVo[] newArray(int size) {
            return new BankCardVo[size];
        }
    };
}
