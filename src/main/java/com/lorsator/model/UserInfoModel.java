/*
 * Holds the signed-in user's identity, custody, balance and summary values as string fields, plus
 * a nested risk-rating object. Setters fill the fields, and getUserInfo fills the five profile
 * fields from a JSONObject. The object can cross Android component boundaries as a Parcelable.
 * writeToParcel emits every field in declaration order, the protected Parcel constructor reads
 * them back in that same order, and CREATOR connects that constructor to the framework. UserRate
 * travels as a nested Parcelable inside the same stream. Money and count values stay as the
 * strings received, and this class does no numeric conversion.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 描 述：用户信息
 *
 * Sent as data of the login and user-info replies. dep_status is the custody state ("-1" no
 * custody, "0" not opened, "2"/"3" opened), is_need_bank "1" when a card must be bound.
 * user_rate (the risk rating) must be present: UserPrefs.saveUserInfo reads its name.
 */
public class UserInfoModel implements Parcelable {

    /**
     * Every field here is also written by writeToParcel and read by the Parcel constructor. A new
     * field needs a matching write and read at the same position in both, or every later read
     * picks up the wrong value.
     */
    private String uid;
    private String vip;
    private String uname;
    private String realname;
    private String paypwd;
    private String simplepaypwd;
    private String auth_idcard;
    private String cardnum;
    private String idcard_img;
    private String umobile;
    private String uemail;
    private String question;
    private String dep_id;
    private String dep_status;
    private String dep_type;
    private String dep_bankid;
    private String dep_bankname;
    private String dep_time;
    private String is_need_bank;
    /**
     * This is the only field that is not a String. It is parcelled with writeParcelable and read
     * with UserRate's class loader, so a null value comes back as null.
     */
    private UserRate user_rate;
    private String msg_sub_url;
    /**
     * The balance and earnings figures from here down to smartinterest are held as strings.
     * Callers must parse them before doing arithmetic, and this class does no rounding or
     * validation.
     */
    private String amount;
    private String freeze;
    private String total_amount;
    private String earn_interest;
    private String wait_return_amount;
    private String wait_return_money;
    private String wait_return_interest;
    private String smart_total;
    private String smart_join_money;
    private String smartinterest;
    /**
     * This is a count, but it is stored as a string like the rest, so an unset value is null
     * rather than zero.
     */
    private String unread_msgcount;
    private String bid_status;
    private String is_showReport;
    private String report_url;
    private String help_desc;
    private String help_url;
    private String login_info;
    /**
     * The next five are the profile fields of the older personal-info screen,
     * filled by getUserInfo.
     */
    private String birthdate;
    private String province;
    private String city;
    private String family_name;
    private String family_phone;

    /**
     * Leaves every field null, user_rate included; setters or getUserInfo fill them afterwards.
     */
    public UserInfoModel() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public String getSimplepaypwd() {
        return simplepaypwd;
    }

    public void setSimplepaypwd(String simplepaypwd) {
        this.simplepaypwd = simplepaypwd;
    }

    public String getAuth_idcard() {
        return auth_idcard;
    }

    public void setAuth_idcard(String auth_idcard) {
        this.auth_idcard = auth_idcard;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getIdcard_img() {
        return idcard_img;
    }

    public void setIdcard_img(String idcard_img) {
        this.idcard_img = idcard_img;
    }

    public String getUmobile() {
        return umobile;
    }

    public void setUmobile(String umobile) {
        this.umobile = umobile;
    }

    public String getUemail() {
        return uemail;
    }

    public void setUemail(String uemail) {
        this.uemail = uemail;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDep_id() {
        return dep_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getDep_status() {
        return dep_status;
    }

    public void setDep_status(String dep_status) {
        this.dep_status = dep_status;
    }

    public String getDep_type() {
        return dep_type;
    }

    public void setDep_type(String dep_type) {
        this.dep_type = dep_type;
    }

    public String getDep_bankid() {
        return dep_bankid;
    }

    public void setDep_bankid(String dep_bankid) {
        this.dep_bankid = dep_bankid;
    }

    public String getDep_bankname() {
        return dep_bankname;
    }

    public void setDep_bankname(String dep_bankname) {
        this.dep_bankname = dep_bankname;
    }

    public String getDep_time() {
        return dep_time;
    }

    public void setDep_time(String dep_time) {
        this.dep_time = dep_time;
    }

    public String getIs_need_bank() {
        return is_need_bank;
    }

    public void setIs_need_bank(String is_need_bank) {
        this.is_need_bank = is_need_bank;
    }

    public UserRate getUser_rate() {
        return user_rate;
    }

    public void setUser_rate(UserRate user_rate) {
        this.user_rate = user_rate;
    }

    public String getMsg_sub_url() {
        return msg_sub_url;
    }

    public void setMsg_sub_url(String msg_sub_url) {
        this.msg_sub_url = msg_sub_url;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getEarn_interest() {
        return earn_interest;
    }

    public void setEarn_interest(String earn_interest) {
        this.earn_interest = earn_interest;
    }

    public String getWait_return_amount() {
        return wait_return_amount;
    }

    public void setWait_return_amount(String wait_return_amount) {
        this.wait_return_amount = wait_return_amount;
    }

    public String getWait_return_money() {
        return wait_return_money;
    }

    public void setWait_return_money(String wait_return_money) {
        this.wait_return_money = wait_return_money;
    }

    public String getWait_return_interest() {
        return wait_return_interest;
    }

    public void setWait_return_interest(String wait_return_interest) {
        this.wait_return_interest = wait_return_interest;
    }

    public String getSmart_total() {
        return smart_total;
    }

    public void setSmart_total(String smart_total) {
        this.smart_total = smart_total;
    }

    public String getSmart_join_money() {
        return smart_join_money;
    }

    public void setSmart_join_money(String smart_join_money) {
        this.smart_join_money = smart_join_money;
    }

    public String getSmartinterest() {
        return smartinterest;
    }

    public void setSmartinterest(String smartinterest) {
        this.smartinterest = smartinterest;
    }

    public String getUnread_msgcount() {
        return unread_msgcount;
    }

    public void setUnread_msgcount(String unread_msgcount) {
        this.unread_msgcount = unread_msgcount;
    }

    public String getBid_status() {
        return bid_status;
    }

    public void setBid_status(String bid_status) {
        this.bid_status = bid_status;
    }

    public String getIs_showReport() {
        return is_showReport;
    }

    public void setIs_showReport(String is_showReport) {
        this.is_showReport = is_showReport;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public String getHelp_desc() {
        return help_desc;
    }

    public void setHelp_desc(String help_desc) {
        this.help_desc = help_desc;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getLogin_info() {
        return login_info;
    }

    public void setLogin_info(String login_info) {
        this.login_info = login_info;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public String getFamily_phone() {
        return family_phone;
    }

    public void setFamily_phone(String family_phone) {
        this.family_phone = family_phone;
    }

    /**
     * Fills the profile fields (birthdate, province, city, family_name, family_phone) from json,
     * absent keys becoming empty strings, and returns this.
     */
    public UserInfoModel getUserInfo(JSONObject json) {
        // Each assignment replaces the current value even when the key is absent. Calling this on
        // a populated model therefore blanks any profile field the new json lacks, and json itself
        // must be non-null.
        birthdate = json.optString("birthdate");
        province = json.optString("province");
        city = json.optString("city");
        family_name = json.optString("family_name");
        family_phone = json.optString("family_phone");
        // Returning this lets a caller chain the fill onto a fresh instance, as in new
        // UserInfoModel().getUserInfo(json). The other thirty-eight fields are left untouched.
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: uid comes first and family_phone last,
        // forty-three values in all, matched one for one by the Parcel constructor.
        dest.writeString(this.uid);
        dest.writeString(this.vip);
        dest.writeString(this.uname);
        dest.writeString(this.realname);
        dest.writeString(this.paypwd);
        dest.writeString(this.simplepaypwd);
        dest.writeString(this.auth_idcard);
        dest.writeString(this.cardnum);
        dest.writeString(this.idcard_img);
        dest.writeString(this.umobile);
        dest.writeString(this.uemail);
        dest.writeString(this.question);
        dest.writeString(this.dep_id);
        dest.writeString(this.dep_status);
        dest.writeString(this.dep_type);
        dest.writeString(this.dep_bankid);
        dest.writeString(this.dep_bankname);
        dest.writeString(this.dep_time);
        dest.writeString(this.is_need_bank);
        // flags is passed through so the nested UserRate is written in the same context.
        // writeParcelable stores the class name before calling UserRate.writeToParcel, which is
        // why the read side needs a class loader.
        dest.writeParcelable(this.user_rate, flags);
        dest.writeString(this.msg_sub_url);
        dest.writeString(this.amount);
        dest.writeString(this.freeze);
        dest.writeString(this.total_amount);
        dest.writeString(this.earn_interest);
        dest.writeString(this.wait_return_amount);
        dest.writeString(this.wait_return_money);
        dest.writeString(this.wait_return_interest);
        dest.writeString(this.smart_total);
        dest.writeString(this.smart_join_money);
        dest.writeString(this.smartinterest);
        dest.writeString(this.unread_msgcount);
        dest.writeString(this.bid_status);
        dest.writeString(this.is_showReport);
        dest.writeString(this.report_url);
        dest.writeString(this.help_desc);
        dest.writeString(this.help_url);
        dest.writeString(this.login_info);
        // The five profile fields come last. They are parcelled even when getUserInfo never ran,
        // in which case null strings are written and read back as null.
        dest.writeString(this.birthdate);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.family_name);
        dest.writeString(this.family_phone);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserInfoModel(Parcel in) {
        // Reads must follow exactly the order writeToParcel writes. For example, swapping uname
        // and realname here would quietly put each value in the other field, since both are
        // strings and nothing checks them.
        this.uid = in.readString();
        this.vip = in.readString();
        this.uname = in.readString();
        this.realname = in.readString();
        this.paypwd = in.readString();
        this.simplepaypwd = in.readString();
        this.auth_idcard = in.readString();
        this.cardnum = in.readString();
        this.idcard_img = in.readString();
        this.umobile = in.readString();
        this.uemail = in.readString();
        this.question = in.readString();
        this.dep_id = in.readString();
        this.dep_status = in.readString();
        this.dep_type = in.readString();
        this.dep_bankid = in.readString();
        this.dep_bankname = in.readString();
        this.dep_time = in.readString();
        this.is_need_bank = in.readString();
        // readParcelable uses UserRate's class loader to resolve the class name stored by
        // writeParcelable and to find UserRate.CREATOR.
        this.user_rate = in.readParcelable(UserRate.class.getClassLoader());
        this.msg_sub_url = in.readString();
        this.amount = in.readString();
        this.freeze = in.readString();
        this.total_amount = in.readString();
        this.earn_interest = in.readString();
        this.wait_return_amount = in.readString();
        this.wait_return_money = in.readString();
        this.wait_return_interest = in.readString();
        this.smart_total = in.readString();
        this.smart_join_money = in.readString();
        this.smartinterest = in.readString();
        this.unread_msgcount = in.readString();
        this.bid_status = in.readString();
        this.is_showReport = in.readString();
        this.report_url = in.readString();
        this.help_desc = in.readString();
        this.help_url = in.readString();
        this.login_info = in.readString();
        this.birthdate = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.family_name = in.readString();
        this.family_phone = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling, so its name and
     * modifiers cannot change.
     */
    public static final Parcelable.Creator<UserInfoModel> CREATOR = new Parcelable.Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all field reads stay in one place.
            return new UserInfoModel(source);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new UserInfoModel[size];
        }
    };

    /**
     * 风险评级
     */
    public static class UserRate implements Parcelable {

        /**
         * 评级名称，未评测时为空
         */
        private String name;

        /**
         * Leaves name null until setName runs.
         */
        public UserRate() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            // Zero because the parcel holds only a string and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This single string is the whole parcel format for UserRate, so adding a field needs
            // a matching read in the Parcel constructor.
            dest.writeString(this.name);
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected UserRate(Parcel in) {
            // Reads back the one string written by writeToParcel, null included.
            this.name = in.readString();
        }

        /**
         * The outer class's readParcelable reaches this field through the UserRate class loader it
         * passes in.
         */
        public static final Parcelable.Creator<UserRate> CREATOR = new Parcelable.Creator<UserRate>() {
            @Override
            public UserRate createFromParcel(Parcel source) {
                return new UserRate(source);
            }

            @Override
            public UserRate[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new UserRate[size];
            }
        };
    }
}
