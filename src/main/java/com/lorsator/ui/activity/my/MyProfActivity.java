/*
 * Shows the signed-in user's account screen. Each time the screen resumes, and the guide overlay
 * is not showing, it posts a user-info request. The success callback turns the response into an
 * AccountInfoModel, and notifyUi writes that model into the views and into stored key values. The
 * stored flags "isBindBankCard" and "is_recharge" are written there and read back by
 * cashVolumeActivity and by the "bbcs" receiver to decide whether to open the cash coupon dialog.
 * The grid entries and the header views open other screens, and pressing back twice quickly
 * broadcasts "finish".
 */
package com.lorsator.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.model.AccountInfoModel;
import com.lorsator.model.CashVolume;
import com.lorsator.model.RecordIcon;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.cashVolume.CashVolumeDialogActivity;
import com.lorsator.ui.activity.invite.InviteFriendsActivity;
import com.lorsator.ui.activity.my.autobid.AutobidActivity;
import com.lorsator.ui.activity.my.bankManage.BankManageActivity;
import com.lorsator.ui.activity.my.drawcash.DrawcashRecordActivity;
import com.lorsator.ui.activity.my.funds.FundsRecordActivity;
import com.lorsator.ui.activity.my.investRecord.MyInvestRecordActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.ui.activity.my.recharge.RechargeRecordActivity;
import com.lorsator.ui.activity.my.redPackage.MyRedPackageActivity;
import com.lorsator.ui.activity.my.scoreRecord.ScoreRecordActivity;
import com.lorsator.ui.activity.my.transfer.TransferRecordListActivity;
import com.lorsator.ui.adapter.MyRecordAdapter;
import com.lorsator.ui.view.MyShowCase;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的
 */
public class MyProfActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView msgBtn;
	private TextView unReadMsgText, moreBtn, vipLevelText, vipNameText, tenderCountText, repaymentingCountText,
			repaymentedCountText, availableMoneyText, collectingMoneyText, scoreText;
	private GridView gridView;
	private ImageView headPortraitView, vipLevelIcon;
	private LinearLayout tenderCountLayout, repaymentingCountLayout, repaymentedCountlayout;

	private List<RecordIcon> recordIcons;
	private MyRecordAdapter adapter;

	private CustomHttpClient httpClient;
	private DisplayImageOptions options;
	private DecimalFormat fnum = new DecimalFormat(",###.##");
	/**
	 * Latest parsed user-info response, replaced on every successful fetch with flag 200.
	 */
	private AccountInfoModel accountInfoModel;
	/**
	 * Guide overlay built in initView. While it is showing, onResume skips the user-info fetch, so
	 * the screen is not refreshed underneath it.
	 */
	private MyShowCase showCase;

	// 双击退出应用
	private long oldTime = 0;

	/**
	 * The flag is the request code that getUserInfo passes to doPost, so 200 routes the user-info
	 * reply here. Any other flag is ignored. The data object of the response is parsed and then
	 * rendered by notifyUi.
	 */
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey", "jsonObject=" + jsonObject.toString());
		switch (flag) {
		case 200:
			accountInfoModel = new AccountInfoModel().getAccountInfo(jsonObject.optJSONObject("data"));
			notifyUi(accountInfoModel);
			break;
		default:
			break;
		}
	}

	/**
	 * For any failed request, shows the server's "errmsg" text as a toast; no view is changed.
	 */
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		AndroidUtils.Toast(MyProfActivity.this, jsonObject.optString("errmsg"));
	}

	/**
	 * Adds nothing to the base handling, so a transport error leaves the previous values on
	 * screen.
	 */
	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
	}

	/**
	 * Saves the pay password, question, ID-card and VIP fields as stored strings before touching
	 * any view, so other screens can read them even if rendering stops later. The VIP value must
	 * be a decimal integer string, because Integer.parseInt throws on anything else, and the rest
	 * of this method would then not run.
	 */
	private void notifyUi(AccountInfoModel accountInfoModel) {
		AndroidUtils.saveStringByKey(MyProfActivity.this, "paypwd", accountInfoModel.getPaypwd());
		AndroidUtils.saveStringByKey(MyProfActivity.this, "question", accountInfoModel.getQuestion());
		AndroidUtils.saveStringByKey(MyProfActivity.this, "auth_idcard", accountInfoModel.getAuth_idcard());
		AndroidUtils.saveStringByKey(MyProfActivity.this, "vip", accountInfoModel.getVip());
		vipNameText.setText(accountInfoModel.getUname());
		tenderCountText.setText(accountInfoModel.getTender_count());
		repaymentingCountText.setText(accountInfoModel.getInvest_repaying());
		repaymentedCountText.setText(accountInfoModel.getInvest_ok());
		availableMoneyText.setText(Utility.parseMoney(accountInfoModel.getAmount(), false));
		collectingMoneyText.setText(Utility.parseMoney(accountInfoModel.getWait_return_amount(), false));
		// VIP级别
		setVipLevel(Integer.parseInt(accountInfoModel.getVip()));
		scoreText.setText(accountInfoModel.getAvlscore());

		// The push service URL is set on every refresh. The avatar is loaded and "photo_url" is
		// saved only when a base URL has been stored.
		String base_url = AndroidUtils.getStringByKey(MyProfActivity.this, "base_url");
		LorsatorApplication.getInstance().setPushServiceURL(accountInfoModel.getMsg_sub_url());

		if (!Utility.isEmpty(base_url)) {
			Logs.v("mickey", "picUrl=======" + Utility.getImageUrl(MyProfActivity.this, accountInfoModel.getAvatar_url()));
			// Failed or empty avatar URLs fall back to avatar_default, per the options built in
			// onCreate.
			ImageLoader.getInstance().displayImage(Utility.getImageUrl(MyProfActivity.this, accountInfoModel.getAvatar_url()),
					headPortraitView, options);
			AndroidUtils.saveStringByKey(MyProfActivity.this, "photo_url",
					Utility.getImageUrl(MyProfActivity.this, accountInfoModel.getAvatar_url()));
		}

		// 消息未读数
		if (!Utility.isEmpty(accountInfoModel.getUnread_msgcount()) && !accountInfoModel.getUnread_msgcount().equals("0")) {
			// The badge shows only for a non-empty count other than "0". For example, "3" shows
			// "3", while "0" or an empty value hides it. Both branches broadcast "msg", so
			// listeners receive the current state on every refresh.
			unReadMsgText.setText(accountInfoModel.getUnread_msgcount());
			unReadMsgText.setVisibility(View.VISIBLE);

			// 消息小红点
			Intent intent = new Intent("msg");
			intent.putExtra("unRead", true);
			sendBroadcast(intent);
		} else {
			unReadMsgText.setVisibility(View.GONE);

			// 消息小红点
			Intent intent = new Intent("msg");
			intent.putExtra("unRead", false);
			sendBroadcast(intent);
		}

		// 判断是否首次启动此页面来决定是否显示操作提示图
		if (!AndroidUtils.getBooleanByKey(this, "showcase_my") && !"".equals(AndroidUtils.getStringByKey(this, "account"))) {
			// Shown only when the "showcase_my" flag is unset and a stored account is present.
			showCase.show();
		}

		// 判断用户是否充值
		if ("1".equals(accountInfoModel.getRecharged())) {
			// This flag is only ever set to true here and is never cleared by this class. Once a
			// reply reports recharged as "1", the recharge coupon stops appearing.
			AndroidUtils.saveBooleanByKey(MyProfActivity.this, "is_recharge", true);
		}

		// 判断用户是否绑定银行卡
		if (!"0".equals(accountInfoModel.getAuth_idcard())) {
			// Any value of auth_idcard other than "0" counts as bound, including null, because
			// "0".equals(null) is false. Like is_recharge, the flag is never reset here.
			AndroidUtils.saveBooleanByKey(MyProfActivity.this, "isBindBankCard", true);
		}

	}

	/**
	 * Only levels 0, 2, 3 and 8 are mapped. Any other level, such as 1, leaves the text and icon
	 * as they were before.
	 */
	private void setVipLevel(int level) {
		switch (level) {
		case 0:
			vipLevelText.setText("普通会员"); // vip级别名称
			vipLevelIcon.setBackgroundResource(R.drawable.normal_user);
			break;
		case 2:
			vipLevelText.setText("银牌会员"); // vip级别名称
			vipLevelIcon.setBackgroundResource(R.drawable.silver_user);
			break;
		case 3:
			vipLevelText.setText("金牌会员"); // vip级别名称
			vipLevelIcon.setBackgroundResource(R.drawable.gold_user);
			break;
		case 8:
			vipLevelText.setText("白金会员"); // vip级别名称
			vipLevelIcon.setBackgroundResource(R.drawable.super_gold_user);
			break;
		default:
			break;
		}
	}

	/**
	 * httpClient must exist before the first fetch in onResume. initView must run before initData
	 * because the grid adapter needs gridView. The image options are built here, before any reply
	 * can reach notifyUi.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		httpClient = new CustomHttpClient(this, this);
		initView();
		initData();
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnFail(R.drawable.avatar_default).showImageForEmptyUri(R.drawable.avatar_default)
				.showStubImage(R.drawable.avatar_default).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Runs before any fetch in this instance, so it decides from the flags stored by an
		// earlier notifyUi.
		cashVolumeActivity();
		// 接收广播，未充值时弹出现金券页面
		registerReceiver(cashVolumeReceiver, new IntentFilter("bbcs"));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate. The receiver stays active while the activity is
		// stopped, not only while it is resumed.
		unregisterReceiver(cashVolumeReceiver);
		super.onDestroy();
	}

	/**
	 * 未绑卡或未充值时弹出现金券页面
	 */
	private void cashVolumeActivity() {
		// The bind-card check comes first and returns, so at most one dialog opens per call. For
		// example, a user who is neither bound nor recharged sees only the bind-card coupon. The
		// recharge coupon appears only once the card flag is true.
		boolean isBindBankCard = AndroidUtils.getBooleanByKey(MyProfActivity.this, "isBindBankCard");
		boolean isRecharge = AndroidUtils.getBooleanByKey(MyProfActivity.this, "is_recharge");
		Intent intent = new Intent(MyProfActivity.this, CashVolumeDialogActivity.class);
		if (!isBindBankCard) {
			intent.putExtra("cashVolume", CashVolume.cashVolumeBindBankCard());
			startActivity(intent);
			return;
		}
		if (!isRecharge) {
			intent.putExtra("cashVolume", CashVolume.cashVolumeRecharge());
			startActivity(intent);
		}
	}

	// 请求用户信息
	private void getUserInfo() {
		// Nothing is sent and nothing is shown when no base URL is stored. Without a connection,
		// only a toast appears. Flag 200 ties the reply to the case in onFinishSuccess.
		String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
		if (!Utility.isEmpty(baseUrl)) {
			if (Utility.checkConnection(MyProfActivity.this)) {
				httpClient.doPost("/user/getinfo", null, 200, true);
			} else {
				AndroidUtils.Toast(MyProfActivity.this, "请检查网络！");
			}
		}
	}

	@Override
	protected void onResume() {
		// Refreshes the account data every time the screen returns to the foreground, unless the
		// guide overlay is up.
		super.onResume();
		Logs.v("mickey", "MyProfActivity---onResume");
		// The page name must match the one passed to onPageEnd in onPause for the analytics page
		// timing to pair up.
		MobclickAgent.onPageStart("我的一起好");
		if (!showCase.isShowing()) {
			Logs.v("mickey", "----getUserInfo----");
			getUserInfo();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the page timing started in onResume.
		MobclickAgent.onPageEnd("我的一起好");
	}

	private void initView() {
		msgBtn = (ImageView) findViewById(R.id.my_msg_btn);
		unReadMsgText = (TextView) findViewById(R.id.my_unRead_msg_count);
		moreBtn = (TextView) findViewById(R.id.my_more_text);
		headPortraitView = (ImageView) findViewById(R.id.my_head_portrait);
		vipLevelIcon = (ImageView) findViewById(R.id.my_vip_level_img);
		vipLevelText = (TextView) findViewById(R.id.my_vip_level_text);
		scoreText = (TextView) findViewById(R.id.my_vip_score);
		vipNameText = (TextView) findViewById(R.id.my_user_name);
		tenderCountText = (TextView) findViewById(R.id.my_tender_count);

		repaymentingCountText = (TextView) findViewById(R.id.my_repaymenting_count);
		repaymentedCountText = (TextView) findViewById(R.id.my_repaymented_count);
		availableMoneyText = (TextView) findViewById(R.id.my_available_balance);
		collectingMoneyText = (TextView) findViewById(R.id.my_collection_balance);
		gridView = (GridView) findViewById(R.id.my_record_gridview);

		tenderCountLayout = (LinearLayout) findViewById(R.id.my_tender_count_layout);
		repaymentingCountLayout = (LinearLayout) findViewById(R.id.my_repaymenting_count_layout);
		repaymentedCountlayout = (LinearLayout) findViewById(R.id.my_repaymented_count_layout);

		// Every listener is this activity; onClick tells the views apart by their ids.
		msgBtn.setOnClickListener(this);
		moreBtn.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		headPortraitView.setOnClickListener(this);
		tenderCountLayout.setOnClickListener(this);
		repaymentingCountLayout.setOnClickListener(this);
		repaymentedCountlayout.setOnClickListener(this);

		// 操作提示图
		showCase = new MyShowCase(this, (RelativeLayout) findViewById(R.id.my_main));
	}

	// 初始化功能入口网格
	private void initData() {
		// The order in which icons are added fixes each grid position, and onItemClick maps
		// positions to screens by number. Reordering or inserting an entry here requires the same
		// change in that switch. For example, the sixth icon, the cash coupon, is position 5,
		// which opens CashCouponActivity.
		recordIcons = new ArrayList<RecordIcon>();
		RecordIcon icon = new RecordIcon();
		icon.setIconRes(R.drawable.home_invest_bg);
		icon.setInconName("我的投资");

		RecordIcon icon2 = new RecordIcon();
		icon2.setIconRes(R.drawable.home_history_bg);
		icon2.setInconName("资金记录");

		RecordIcon icon3 = new RecordIcon();
		icon3.setIconRes(R.drawable.home_recharge_bg);
		icon3.setInconName("充值");

		RecordIcon icon4 = new RecordIcon();
		icon4.setIconRes(R.drawable.home_drawcash_bg);
		icon4.setInconName("提现");

		RecordIcon icon5 = new RecordIcon();
		icon5.setIconRes(R.drawable.home_invitation_bg);
		icon5.setInconName("邀请好友");

		RecordIcon icon6 = new RecordIcon();
		icon6.setIconRes(R.drawable.home_cashcoupon_bg);
		icon6.setInconName("我的现金劵");

		RecordIcon icon7 = new RecordIcon();
		icon7.setIconRes(R.drawable.home_autotendering_bg);
		icon7.setInconName("自动投标");

		RecordIcon icon8 = new RecordIcon();
		icon8.setIconRes(R.drawable.home_bankcard_bg);
		icon8.setInconName("银行卡管理");

		RecordIcon icon9 = new RecordIcon();
		icon9.setIconRes(R.drawable.home_scorerecord_bg);
		icon9.setInconName("积分记录");

		RecordIcon icon10 = new RecordIcon();
		icon10.setIconRes(R.drawable.home_transfer_bg);
		icon10.setInconName("债权转让");

		RecordIcon icon11 = new RecordIcon();
		icon11.setIconRes(R.drawable.home_redenvelope_bg);
		icon11.setInconName("我的红包");

		recordIcons.add(icon);
		recordIcons.add(icon2);
		recordIcons.add(icon3);
		recordIcons.add(icon4);
		recordIcons.add(icon5);
		recordIcons.add(icon6);
		recordIcons.add(icon7);
		recordIcons.add(icon8);
		recordIcons.add(icon9);
		recordIcons.add(icon10);
		recordIcons.add(icon11);

		// The adapter receives this list once; later changes to recordIcons would need the adapter
		// to be notified.
		adapter = new MyRecordAdapter(this, recordIcons);
		gridView.setAdapter(adapter);
	}

	/**
	 * Each branch starts a screen and then calls MainActivity.setAnimation with the same enter and
	 * exit pair.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_msg_btn:
			// 跳转到消息页面
			Intent msgIntent = new Intent(this, MessageCenterActivity.class);
			startActivity(msgIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.my_more_text:
			// 跳转到更多页面
			Intent intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.my_head_portrait:
			// 跳转到个人信息页面
			Intent personInfoIntent = new Intent(this, PersonInfoActivity.class);
			startActivity(personInfoIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.my_tender_count_layout:
			// 跳转到我的投资列表
			Intent tenderIntent = new Intent(this, MyInvestRecordActivity.class);
			// The three count areas open the same investment list and differ only in the "from"
			// extra: 1 for tenders, 2 for repaying and 3 for repaid.
			tenderIntent.putExtra("from", 1);
			startActivity(tenderIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.my_repaymenting_count_layout:
			// 跳转到我的投资列表
			Intent repaymentingIntent = new Intent(this, MyInvestRecordActivity.class);
			repaymentingIntent.putExtra("from", 2);
			startActivity(repaymentingIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.my_repaymented_count_layout:
			// 跳转到我的投资列表
			Intent repaymentedIntent = new Intent(this, MyInvestRecordActivity.class);
			repaymentedIntent.putExtra("from", 3);
			startActivity(repaymentedIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;

		default:
			break;
		}
	}

	/**
	 * The position is the index in recordIcons as built in initData, from 0 to 10. Positions
	 * outside that range fall to the default branch and do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// 我的投资
			Intent investRecordIntent = new Intent(this, MyInvestRecordActivity.class);
			// Unlike the header count areas, this entry passes no "from" extra.
			startActivity(investRecordIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 1:
			// 资金记录
			Intent fundsIntent = new Intent(this, FundsRecordActivity.class);
			startActivity(fundsIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 2:
			// 充值
			Intent rechargeIntent = new Intent(this, RechargeRecordActivity.class);
			// The recharge and withdraw entries open their record screens.
			startActivity(rechargeIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 3:
			// 提现
			Intent drawcashIntent = new Intent(this, DrawcashRecordActivity.class);
			startActivity(drawcashIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 4:
			// 邀请好友
			Intent inviteIntent = new Intent(this, InviteFriendsActivity.class);
			startActivity(inviteIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 5:
			// 现金券
			Intent cashCouponIntent = new Intent(this, CashCouponActivity.class);
			startActivity(cashCouponIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 6:
			// 自动投标
			Intent autobidIntent = new Intent(this, AutobidActivity.class);
			startActivity(autobidIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 7:
			// 银行卡管理
			Intent bankIntent = new Intent(this, BankManageActivity.class);
			startActivity(bankIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 8:
			// 积分记录
			Intent scoreIntent = new Intent(this, ScoreRecordActivity.class);
			startActivity(scoreIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 9:
			// 债权转让
			Intent transferIntent = new Intent(this, TransferRecordListActivity.class);
			startActivity(transferIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case 10:
			// 我的红包
			Intent redPackageIntent = new Intent(this, MyRedPackageActivity.class);
			startActivity(redPackageIntent);
			MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// oldTime starts at 0, so the first back press always shows the exit toast. For example,
		// with a press at 10000 ms and the next at 11500 ms, the difference of 1500 is under 2000,
		// so the "finish" broadcast is sent. If the next press came at 12500 ms instead, the toast
		// would show again and oldTime would move to 12500.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - oldTime) < 2000) {
				Intent intent = new Intent("finish");
				sendBroadcast(intent);
			} else {
				oldTime = currentTime;
				Toast.makeText(this, R.string.app_exit, Toast.LENGTH_SHORT).show();
			}
			// True is returned for back, so back never finishes this activity by default. Leaving
			// the app depends on whatever handles the "finish" broadcast.
			return true;
		}
		// Keys other than back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Registered for the "bbcs" action in onCreate. Unlike cashVolumeActivity, it checks only the
	 * recharge flag, so it can open the recharge coupon even when no card is bound. The flag is
	 * read on each broadcast, so an earlier notifyUi that set it suppresses the dialog.
	 */
	private final BroadcastReceiver cashVolumeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isRecharge = AndroidUtils.getBooleanByKey(MyProfActivity.this, "is_recharge");

			if ("bbcs".equals(intent.getAction())) {
				if (!isRecharge) {
					Intent intent2 = new Intent(MyProfActivity.this, CashVolumeDialogActivity.class);
					intent2.putExtra("cashVolume", CashVolume.cashVolumeRecharge());
					startActivity(intent2);
				}
			}
		}

	};

}
