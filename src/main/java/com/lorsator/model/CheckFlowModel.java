/*
 * Carries the parameters of one check flow between Android components as a Parcelable: a flow type
 * taken from the int constants, coupon, id and amount strings, two boolean flags and an optional
 * SmartDetailModel. writeToParcel and the protected Parcel constructor must handle the fields in
 * the same order, and CREATOR calls that constructor to rebuild instances. The two boolean flags
 * are not written to the parcel, so a rebuilt copy has both at their default false.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 描 述：流程 model
 */
public class CheckFlowModel implements Parcelable {

    /** 流程- 添加银行卡流程 */
    public static final int CHECKADDBANKCARDFLOW = 0;

    /** 流程- 充值流程 */
    public static final int CHECKRECHARGELOW = 1;

    /** 流程- 提现流程 */
    public static final int CHECKDRAWCASHFLOW = 2;

    /** 流程- 投标流程 */
    public static final int CHECKBIDFLOW = 3;

    /** 流程- 自动投标流程 */
    public static final int CHECKAUTOBIDFLOW = 4;

    /** 流程- 智投流程 */
    public static final int CHECKSMARTBIDFLOW = 5;

    /** 流程- 资金密码流程 */
    public static final int CHECKSETDEPPWDFLOW = 6;

    /** 流程- 承接流程 */
    public static final int CHECKUNDERTAKETRANSFLOW = 7;

    /** 流程- 发起流程 */
    public static final int CHECKPUBLISHTRANSFLOW = 8;

    /** 流程- 转让流程 */
    public static final int CHECKTRANSFERFLOW = 9;

    /**
     * One past the highest flow constant (0 through 9); the constructor and setCheckFlowType
     * accept any int, so no type is checked against this range here.
     */
    public static final int INVALID = 10;

    /** 流程类型 */
    private int checkFlowType;

    /** 优惠券、加息券id */
    private String couponId;

    /** 优惠券类型 */
    private int type;

    /** 智投id */
    private String sid;

    /** 挂单id */
    private String trans_id;

    /**
     * Kept as text exactly as set; this class never parses money or needMoney, so null or
     * non-numeric values pass through the parcel unchanged.
     */
    private String money;

    private String needMoney;

    /** 是否需要弹出操作提示框 */
    private boolean isNeed2Show = false;

    /** 流程操作结束后是否需要重新开启流程 */
    private boolean isAgain = false;

    private SmartDetailModel smartDetailModel; //智投产品详情

    /**
     * Sets only the flow type; every other field stays null, zero or false until its setter is
     * called.
     */
    public CheckFlowModel( int checkFlowType ) {

        this.checkFlowType = checkFlowType;
    }

    public boolean isNeed2Show() {

        return isNeed2Show;
    }

    public void setNeed2Show(boolean isNeed2Show) {

        this.isNeed2Show = isNeed2Show;
    }

    public boolean isAgain() {

        return isAgain;
    }

    public void setAgain(boolean isAgain) {

        this.isAgain = isAgain;
    }

    public SmartDetailModel getSmartDetailModel() {

        return smartDetailModel;
    }

    public void setSmartDetailModel(SmartDetailModel smartDetailModel) {

        this.smartDetailModel = smartDetailModel;
    }

    public int getCheckFlowType() {

        return checkFlowType;
    }

    public void setCheckFlowType(int checkFlowType) {

        this.checkFlowType = checkFlowType;
    }

    public String getCouponId() {

        return couponId;
    }

    public void setCouponId(String couponId) {

        this.couponId = couponId;
    }

    public int getType() {

        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    public String getSid() {

        return sid;
    }

    public void setSid(String sid) {

        this.sid = sid;
    }

    public String getMoney() {

        return money;
    }

    public void setMoney(String money) {

        this.money = money;
    }

    public String getNeedMoney() {

        return needMoney;
    }

    public void setNeedMoney(String needMoney) {

        this.needMoney = needMoney;
    }

    public String getTrans_id() {

        return trans_id;
    }

    public void setTrans_id(String trans_id) {

        this.trans_id = trans_id;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {

        // The write order is the parcel layout: an int, a string, an int, four strings, then the
        // nested model. The constructor reads them in the same sequence, so a new field must go at
        // the same position in both methods or later reads shift.
        dest.writeInt( checkFlowType );
        dest.writeString( couponId );
        dest.writeInt( type );
        dest.writeString( sid );
        dest.writeString( trans_id );
        dest.writeString( money );
        dest.writeString( needMoney );
        // A null smartDetailModel is written as a null marker, and readParcelable turns it back
        // into null.
        dest.writeParcelable( smartDetailModel, flags );
    }

    protected CheckFlowModel( Parcel in ) {

        checkFlowType = in.readInt();
        couponId = in.readString();
        type = in.readInt();
        sid = in.readString();
        trans_id = in.readString();
        money = in.readString();
        needMoney = in.readString();
        // The class loader of SmartDetailModel lets readParcelable resolve the class name that
        // writeParcelable stored.
        smartDetailModel = in.readParcelable(SmartDetailModel.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to unparcel the type; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CheckFlowModel> CREATOR = new Creator<CheckFlowModel>() {
        @Override
        public CheckFlowModel createFromParcel(Parcel source) {

            return new CheckFlowModel(source);
        }

        @Override
        public CheckFlowModel[] newArray(int size) {

            return new CheckFlowModel[size];
        }
    };
}
