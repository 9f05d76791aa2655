/*
 * Shows a contact screen with several actions: the phone button opens the dialer with the
 * displayed number, the online-service button opens a web page through WebViewLauncher, and the
 * QQ, email, WeChat, Weibo and market rows copy part of their label text to the clipboard and
 * confirm with a toast. Views are bound by ButterKnife in onCreate. A single handler,
 * onViewClicked, tells the seven clickable views apart by their id.
 */
package com.lorsator.ui.tabmore.contactUs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;

public class ContactUsActivity extends BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_call_phone)
    Button btnCallPhone;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.ll_market)
    LinearLayout llMarket;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_service_online)
    Button btnServiceOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Binding must come after setContentView because ButterKnife looks the views up in the
        // layout just inflated. Called earlier, it would fail to find the required views.
        setUnbinder(ButterKnife.bind(this));

        setToolbar(toolbar, true);

    }

    /**
     * Only the ids listed here are wired to this method, so a case added to the switch also needs
     * its id added to this list. The switch has no default, so any other id does nothing.
     */
    @OnClick({R.id.btn_call_phone, R.id.ll_qq, R.id.ll_email, R.id.ll_wechat, R.id.ll_weibo, R.id.ll_market,R.id.btn_service_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_service_online:
                WebViewLauncher.openUrl(this,"https://kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID");
                break;
            case R.id.btn_call_phone:
                // ACTION_DIAL only fills in the dialer and places no call. The whole label text
                // becomes the number, so tv_phone must hold just the number.
                String phone = tvPhone.getText().toString();
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.ll_qq:
                // Copies the piece after the full-width colon, not the ASCII one. For a label
                // "QQ：12345", split gives ["QQ", "12345"] and index 1 is "12345". The label must
                // contain that colon, because with none the array has one element and index 1
                // throws.
                copyToClipboard(tvQq.getText().toString().split("：")[1]);
                ToastUtils.showToast(this, "企业QQ号已复制到剪切板");
                break;
            case R.id.ll_email:
                copyToClipboard(tvEmail.getText().toString().split("：")[1]);
                ToastUtils.showToast(this, "客服邮箱已复制到剪贴板");
                break;
            case R.id.ll_wechat:
                copyToClipboard(tvWechat.getText().toString().split("：")[1]);
                ToastUtils.showToast(this, "微信公众号已复制到剪贴板");
                break;
            case R.id.ll_weibo:
                copyToClipboard(tvWeibo.getText().toString().split("：")[1]);
                ToastUtils.showToast(this, "官方微博已复制到剪贴板");
                break;
            case R.id.ll_market:
                copyToClipboard(tvMarket.getText().toString().split("：")[1]);
                ToastUtils.showToast(this, "市场合作邮箱已复制到剪贴板");
                break;
        }

    }

    /**
     * Puts the text on the system clipboard as plain text with no label, replacing whatever was
     * there before.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
