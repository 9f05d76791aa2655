/*
 * Contact page with a dial button and five rows whose displayed text is copied to the clipboard
 * when tapped. initView sets the title and back button, keeps the five TextViews in fields, and
 * registers this activity as the click listener for the dial button and the five row containers.
 * onClick then branches on the tapped view's id. It either opens the dialer or copies the matching
 * TextView's current text and confirms with a toast. What gets copied is whatever the layout shows
 * at tap time.
 */
package com.lorsator.licai.ui.activity.more;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;

public class ContactUs extends BaseFragmentActivity implements View.OnClickListener{

    private Button mDialBtn;
    private TextView mWeiboText;
    private TextView mWechatText;
    private TextView mEmailText;
    private TextView mCooperationText;
    private TextView mQQText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        initView();
    }


    private void initView(){
        ((TextView)findViewById(R.id.nav_main_title)).setText("联系我们");
        RelativeLayout leftBtn = (RelativeLayout)findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ImageView backImg = (ImageView)findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUs.this.finish();
            }});
        mDialBtn = (Button)findViewById(R.id.contact_dial_btn);
        mDialBtn.setOnClickListener(this);
        mWeiboText = (TextView)findViewById(R.id.contact_weibo_text);
        mWechatText = (TextView)findViewById(R.id.contact_wechat_text);
        mEmailText = (TextView)findViewById(R.id.contact_email_text);
        mCooperationText = (TextView)findViewById(R.id.contact_cooperation_text);
        mQQText = (TextView)findViewById(R.id.contact_qq_text);
        // The listeners sit on the row containers, while the text comes from separate TextViews
        // inside them, so a tap anywhere in a row copies that row's value.
        findViewById(R.id.contact_cooperation).setOnClickListener(this);
        findViewById(R.id.contact_email).setOnClickListener(this);
        findViewById(R.id.contact_qq).setOnClickListener(this);
        findViewById(R.id.contact_wechat).setOnClickListener(this);
        findViewById(R.id.contact_weibo).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The clipboard service is looked up on every click, the dial button included, even though
        // only the copy branches use it.
        ClipboardManager cmb = (ClipboardManager) getSystemService(ContactUs.this.CLIPBOARD_SERVICE);

        // A view id not listed here does nothing.
        switch (v.getId()){
            case R.id.contact_dial_btn:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
                startActivity(intent);
                break;
            case R.id.contact_qq:
                // setText replaces whatever the clipboard held before, and the toast then names
                // which value was copied.
                cmb.setText(mQQText.getText());
                AndroidUtils.Toast(ContactUs.this, "企业QQ号已复制到剪贴板");
                break;
            case R.id.contact_email:
                cmb.setText(mEmailText.getText());
                AndroidUtils.Toast(ContactUs.this, "客服邮箱已复制到剪贴板");
                break;
            case R.id.contact_wechat:
                cmb.setText(mWechatText.getText());
                AndroidUtils.Toast(ContactUs.this, "微信公众号已复制到剪贴板");
                break;
            case R.id.contact_weibo:
                cmb.setText(mWeiboText.getText());
                AndroidUtils.Toast(ContactUs.this, "官方微博已复制到剪贴板");
                break;
            case R.id.contact_cooperation:
                cmb.setText(mCooperationText.getText());
                AndroidUtils.Toast(ContactUs.this, "市场合作邮箱已复制到剪贴板");
                break;
        }
    }
}
