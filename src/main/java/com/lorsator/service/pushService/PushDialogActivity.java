/*
 * Shows a pushed message's title and content in a dialog-shaped window and offers to close it or
 * open MainActivity with the same message. The message arrives as the "pushMessage" parcelable
 * extra and is kept in a field, then forwarded unchanged when open is tapped. ButterKnife binds
 * the views in onCreate, after setContentView has inflated the layout.
 */
package com.lorsator.service.pushService;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.main.MainActivity;

/**
 * <strong>功   能：处理推送消息</strong>
 */
public class PushDialogActivity extends BaseActivity2 {

    @BindView(R.id.push_dialog_title)
    TextView pushDialogTitle;

    @BindView(R.id.push_dialog_content)
    TextView pushDialogContent;

    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.btn_open)
    Button btnOpen;

    private PushMessage pushMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_dialog);

        // Full width with wrap-content height gives the window its dialog shape.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Touching outside the window does not dismiss it; only the buttons do.
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        pushMessage = intent.getParcelableExtra("pushMessage");
        // Without the extra, the text views keep their layout text, and tapping open forwards a
        // null message.
        if (pushMessage != null) {
            pushDialogTitle.setText(pushMessage.getTitle());
            pushDialogContent.setText(pushMessage.getContent());
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_open: {
                Intent intent = new Intent();
                intent.putExtra("pushMessage", pushMessage);
                intent.setClass(this, MainActivity.class);
                // If MainActivity is already in the task, activities above it are closed, and the
                // existing instance receives this intent instead of a new one being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the scale animations on every close, whichever button triggered it.
        this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }
}
