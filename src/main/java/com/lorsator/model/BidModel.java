/*
 * Carries the data of one successful bid in sixteen fields, fourteen strings and the two ints
 * redbagcount and tid, filled through the no-arg constructor and setters. It implements Parcelable
 * so that instances can be passed between Android components. writeToParcel writes every field in
 * one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two lists must always change together.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BidModel implements Parcelable
{
    // 标包成功数据model
    private String ancun_no;
    /**
     * redbagcount and tid are ints and travel with writeInt and readInt; an unset int parcels as
     * 0.
     */
    private int redbagcount;
    private String shareintro;
    private String sharetitle;
    private String shareurl;
    private int tid;
    private String bmoney;
    private String amount;
    private String uid;
    private String regtime;
    
    public String getAncun_no()
    {
        return ancun_no;
    }
    
    public void setAncun_no(String ancun_no)
    {
        this.ancun_no = ancun_no;
    }
    
    public int getRedbagcount()
    {
        return redbagcount;
    }
    
    public void setRedbagcount(int redbagcount)
    {
        this.redbagcount = redbagcount;
    }
    
    public String getShareintro()
    {
        return shareintro;
    }
    
    public void setShareintro(String shareintro)
    {
        this.shareintro = shareintro;
    }
    
    public String getSharetitle()
    {
        return sharetitle;
    }
    
    public void setSharetitle(String sharetitle)
    {
        this.sharetitle = sharetitle;
    }
    
    public String getShareurl()
    {
        return shareurl;
    }
    
    public void setShareurl(String shareurl)
    {
        this.shareurl = shareurl;
    }
    
    public int getTid()
    {
        return tid;
    }
    
    public void setTid(int tid)
    {
        this.tid = tid;
    }
    
    public String getBmoney()
    {
        return bmoney;
    }
    
    public void setBmoney(String bmoney)
    {
        this.bmoney = bmoney;
    }
    
    public String getAmount()
    {
        return amount;
    }
    
    public void setAmount(String amount)
    {
        this.amount = amount;
    }
    
    public String getUid()
    {
        return uid;
    }
    
    public void setUid(String uid)
    {
        this.uid = uid;
    }
    
    public String getRegtime()
    {
        return regtime;
    }
    
    public void setRegtime(String regtime)
    {
        this.regtime = regtime;
    }
    
    public String getAuth_idcard()
    {
        return auth_idcard;
    }
    
    public void setAuth_idcard(String auth_idcard)
    {
        this.auth_idcard = auth_idcard;
    }
    
    public String getIdcard()
    {
        return idcard;
    }
    
    public void setIdcard(String idcard)
    {
        this.idcard = idcard;
    }
    
    public String getCardno()
    {
        return cardno;
    }
    
    public void setCardno(String cardno)
    {
        this.cardno = cardno;
    }
    
    public String getRealname()
    {
        return realname;
    }
    
    public void setRealname(String realname)
    {
        this.realname = realname;
    }
    
    public String getBlid()
    {
        return blid;
    }
    
    public void setBlid(String blid)
    {
        this.blid = blid;
    }
    
    public String getMobile()
    {
        return mobile;
    }
    
    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }
    
    /**
     * These six fields sit after their accessors but are still part of the parcel, written and
     * read after regtime.
     */
    private String auth_idcard;
    private String idcard;
    private String cardno;
    private String realname;
    private String blid;
    private String mobile;
    
    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only content
     * flag Parcelable defines.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order and types here must mirror the Parcel constructor exactly; swapping two lines or
        // adding a field to only one side shifts every later read, e.g. tid would be read from
        // where shareurl was written.
        dest.writeString(this.ancun_no);
        dest.writeInt(this.redbagcount);
        dest.writeString(this.shareintro);
        dest.writeString(this.sharetitle);
        dest.writeString(this.shareurl);
        dest.writeInt(this.tid);
        dest.writeString(this.bmoney);
        dest.writeString(this.amount);
        dest.writeString(this.uid);
        dest.writeString(this.regtime);
        dest.writeString(this.auth_idcard);
        dest.writeString(this.idcard);
        dest.writeString(this.cardno);
        dest.writeString(this.realname);
        dest.writeString(this.blid);
        dest.writeString(this.mobile);
    }
    
    public BidModel()
    {
    }
    
    /**
     * Reads fields in write order; a null string written by writeString comes back as null, so
     * unset fields survive the round trip.
     */
    protected BidModel(Parcel in)
    {
        this.ancun_no = in.readString();
        this.redbagcount = in.readInt();
        this.shareintro = in.readString();
        this.sharetitle = in.readString();
        this.shareurl = in.readString();
        this.tid = in.readInt();
        this.bmoney = in.readString();
        this.amount = in.readString();
        this.uid = in.readString();
        this.regtime = in.readString();
        this.auth_idcard = in.readString();
        this.idcard = in.readString();
        this.cardno = in.readString();
        this.realname = in.readString();
        this.blid = in.readString();
        this.mobile = in.readString();
    }
    
    /**
     * The Parcelable framework finds this public static field by the name CREATOR to rebuild
     * instances, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<BidModel> CREATOR = new Parcelable.Creator<BidModel>()
    {
        @Override
        public BidModel createFromParcel(Parcel source)
        {
            return new BidModel(source);
        }
        
        @Override
        public BidModel[] newArray(int size)
        {
            // Returns an array of the requested size whose slots are all null, as Parcelable
            // requires for parceled arrays.
            return new BidModel[size];
        }
    };
}
