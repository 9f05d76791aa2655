/*
 * Contact page that shows a service phone number and opens the dialer with it. initView sets the
 * title and back button and keeps the number's TextView. gotoCall is public, takes a View and
 * returns void, the shape an XML onClick attribute calls; no listener is set for it in this class.
 */
package com.lorsator.licai.ui.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;

public class ContactUsAct extends BaseFragmentActivity {

    private TextView serviceTelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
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
                ContactUsAct.this.finish();
            }
        });
        serviceTelText = (TextView)findViewById(R.id.contact_us_service_tel);
    }

    public void gotoCall(View v){
        // The number is read from the TextView when tapped and placed after "tel:" exactly as
        // shown, so any change to the layout's text changes what is dialed.
        Intent intentDial =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceTelText.getText().toString()));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        intentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentDial);
    }
}
