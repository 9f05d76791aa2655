/*
 * Collects feedback text and posts it with the device's brand, model and OS version, then closes
 * on success. submitFeedback checks the trimmed text and either shows a toast or sends the POST.
 * On success the activity shows a toast and finishes. A network error shows its message and leaves
 * the screen open. A failure reply leaves the screen open with no message.
 */
package com.lorsator.licai.ui.activity.more;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackAct extends BaseFragmentActivity {

    private final int HTTP_FEEDBACK = 1;

    private EditText feedbackText;

    private ImageView backImg;

    private CustomHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The client is created before initView so that it exists before any submit tap.
        httpClient = new CustomHttpClient(this, this);
        initView();
    }

    private void initView(){
        feedbackText = (EditText)findViewById(R.id.feedback_tv);
        ((TextView)findViewById(R.id.nav_main_title)).setText("意见反馈");
        RelativeLayout leftBtn = (RelativeLayout)findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        backImg = (ImageView)findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }});
    }
    public void submitFeedback(View view){
        String feedbackStr = feedbackText.getText().toString().trim();
        // Input made only of whitespace trims to "" and is rejected like empty input.
        if(TextUtils.isEmpty(feedbackStr)){
            AndroidUtils.Toast(this, "意见内容不能空哦");
        }else {
            HashMap<String, String> parmas = new HashMap<String, String>();
            parmas.put("content", feedbackStr);

            Log.v("version", Build.VERSION.RELEASE.toString()+"==="+Build.MANUFACTURER.toString());

            // Manufacturer and model are joined by a dash, so manufacturer "Acme" with model "X1"
            // is sent as "Acme-X1".
            parmas.put("mobile_brand", Build.MANUFACTURER.toString()+"-" + Build.MODEL.toString());
            parmas.put("os_version", Build.VERSION.RELEASE.toString());
            // Each tap with non-empty text sends another POST tagged HTTP_FEEDBACK.
            httpClient.doPost(HTTP_FEEDBACK, "/mobile/feedback", parmas);
        }
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        // The flag is not checked, so any successful reply confirms the submission and closes the
        // page.
        AndroidUtils.Toast(this, "提交成功");
        this.finish();
    }

    @Override
    public void onFail(int flag, JSONObject data) {
    }

    @Override
    public void onNetError(int flag, String error) {
        // The error string is shown to the user exactly as received.
        AndroidUtils.Toast(this, error);
    }
}
