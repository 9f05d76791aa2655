/*
 * Describes a promotional reward card: title, drawable resource id, body text and a redirect tag,
 * plus optional confirm and cancel labels and actions. Three static factories build the preset
 * cards for successive reward steps: sign-up, bank card binding and first recharge. They set only
 * the first four fields and leave the button fields null for the caller to fill or ignore.
 */
package com.lorsator.model;

import com.lorsator.R;

import java.io.Serializable;

public class CashVolume implements Serializable {
	private String title;
	private int imgId;
	private String content;
	private String redirect;
	
	private String confirmStr;
	private String cancelStr;
	private String cancelAction;
	private String confirmAction;
	
	
	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public int getImgId() {
		return imgId;
	}


	public void setImgId(int imgId) {
		this.imgId = imgId;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public String getRedirect() {
		return redirect;
	}


	public void setRedirect(String redirect) {
		this.redirect = redirect;
	}


	public String getCancelStr() {
		return cancelStr;
	}


	public void setCancelStr(String cancelStr) {
		this.cancelStr = cancelStr;
	}


	public String getCancelAction() {
		return cancelAction;
	}


	public void setCancelAction(String cancelAction) {
		this.cancelAction = cancelAction;
	}


	public String getConfirmStr() {
		return confirmStr;
	}


	public void setConfirmStr(String confirmStr) {
		this.confirmStr = confirmStr;
	}


	public String getConfirmAction() {
		return confirmAction;
	}


	public void setConfirmAction(String confirmAction) {
		this.confirmAction = confirmAction;
	}


	/**
	 * Sign-up card. The redirect value is a plain tag, so any code that acts on it must compare
	 * against exactly "redirect_register".
	 */
	public static CashVolume cashVolumeRegister(){
		CashVolume cashVolume = new CashVolume();
		cashVolume.setTitle("注册立奖10元");
		cashVolume.setImgId(R.drawable.cashvolum_img1);
		// The newline splits the body into two display lines.
		cashVolume.setContent("10元开启轻松理财之门\n新手上路红包不封顶");
		cashVolume.setRedirect("redirect_register");
		return cashVolume;
	}
	
	/**
	 * Card for the bank card binding step, tagged "redirect_bind_bank_card". Each call returns a
	 * new object, so a caller may change it without affecting other cards.
	 */
	public static CashVolume cashVolumeBindBankCard(){
		CashVolume cashVolume = new CashVolume();
		cashVolume.setTitle("恭喜10元到账成功");
		cashVolume.setImgId(R.drawable.cashvolum_img2);
		cashVolume.setContent("下一步完善信息\n20元即将到账");
		cashVolume.setRedirect("redirect_bind_bank_card");
		return cashVolume;
	}
	
	/**
	 * First-recharge card, tagged "redirect_recharge"; like the other factories it leaves
	 * confirmStr, cancelStr and both actions null.
	 */
	public static CashVolume cashVolumeRecharge(){
		CashVolume cashVolume = new CashVolume();
		cashVolume.setTitle("恭喜20元成功入账");
		cashVolume.setImgId(R.drawable.cashvolum_img3);
		cashVolume.setContent("你若不离不弃首次充值\n我必奉献诚意再送30");
		cashVolume.setRedirect("redirect_recharge");
		return cashVolume;
	}
}
