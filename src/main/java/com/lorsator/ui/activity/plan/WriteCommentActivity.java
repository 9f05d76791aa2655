/*
 * Shows a bottom-anchored comment editor for the item named by the lid extra, optionally tied to a
 * pid, and posts the text to the comment-add endpoint. onCreate sizes the window and then calls
 * initView, which builds the request map once. Each submit adds the trimmed content to that same
 * map and posts it under flag 141. Success shows a toast, sets result 142 with the launching
 * intent (plus position when pid was given) and finishes; a failure or HTTP error finishes without
 * setting a result.
 */
package com.lorsator.ui.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.CustomHttpClient;

import java.util.HashMap;

import org.json.JSONObject;

public class WriteCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by every submit: lid and the optional pid are put once, and content is overwritten on
     * each attempt.
     */
    private HashMap<String, String> addCommentRequestParams;
    private CustomHttpClient customHttpClient;
    private EditText contentTxt;
    /**
     * An empty string means no pid extra was supplied; doAddCommentHandle tests this to decide
     * whether to send position back.
     */
    private String pid = "";
    /**
     * Read from the intent only when pid is present, so without a pid it stays -1.
     */
    private int position = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Keeps the keyboard showing when the window gains focus, so typing can start at once.
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(layoutParams);

        initView();
    }

    private void initView(){

        this.customHttpClient = new CustomHttpClient(this, this);
        this.addCommentRequestParams = new HashMap<String, String>();
        Intent intent = getIntent();
        String lid = intent.getStringExtra("lid");
        String _pid = intent.getStringExtra("pid");
        if (_pid != null ){
            this.pid = _pid;
            this.addCommentRequestParams.put("pid", this.pid);
            this.position = intent.getIntExtra("position", -1);
        }

        // lid is put even when the extra is absent, in which case the map holds a null value for
        // it.
        this.addCommentRequestParams.put("lid", lid);

        this.contentTxt = (EditText)findViewById(R.id.write_comment_content);

        View cancelBtn = findViewById(R.id.write_comment_cancel);
        cancelBtn.setOnClickListener(this);

        View commitBtn = findViewById(R.id.write_comment_submit);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.write_comment_cancel:

                this.doExit();
                break;
            case R.id.write_comment_submit:

                this.doSubmitComment();
                break;
        }
    }

    /**
     * Returns true only when a request was sent; no caller in this class reads the result.
     */
    private boolean doSubmitComment(){

        boolean isEmpty = false;
        String content = this.contentTxt.getText().toString().trim();
        // Content is trimmed first, so whitespace-only input counts as empty, shows a warning
        // toast and sends nothing.
        if ("".equals(content)){
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
        }else{

            this.addCommentRequestParams.put("content", content);
            // Flag 141 routes the response to the case 141 branches of onFinishSuccess and
            // onFinishFailure.
            this.customHttpClient.doPost("/loan/comment_add", addCommentRequestParams, 141, true);
            isEmpty = true;
        }

        return isEmpty;
    }

    @Override
    public void onFinishSuccess(int flag, JSONObject jsonObject) {
        super.onFinishSuccess(flag, jsonObject);

        switch (flag){
            case 141:

                this.doAddCommentHandle(jsonObject);
                break;
        }
    }

    @Override
    public void onFinishFailure(int flag, JSONObject jsonObject) {
        super.onFinishFailure(flag, jsonObject);

        switch (flag){
            case 141:

                // A missing errmsg gives an empty toast rather than an exception.
                String msg = jsonObject.optString("errmsg", "");
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                this.doExit();
                break;
        }
    }

    @Override
    public void onHttpError(int flag, String errorMsg) {
        super.onHttpError(flag, errorMsg);

        // Any HTTP error closes the screen whatever the flag, so the typed text is lost.
        this.doExit();
    }

    private void doAddCommentHandle(JSONObject result){

        Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();

        // The launching intent is reused as result data, so the caller's own extras come back with
        // it.
        Intent intent = getIntent();
        if (!"".equals(this.pid)){
            intent.putExtra("position", this.position);
        }

        setResult(142, intent);
        this.doExit();
    }

    private void doExit(){
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed to close the screen; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            this.doExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
