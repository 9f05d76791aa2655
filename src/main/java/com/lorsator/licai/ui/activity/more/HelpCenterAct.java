/*
 * Help page with a title, a back button and three public handlers that take a View, the shape an
 * XML onClick attribute calls. gotoHelp1 and gotoHelp2 have empty bodies. gotoCallServer opens the
 * dialer with a fixed number.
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

public class HelpCenterAct extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        initView();
    }

    private void initView(){
        ((TextView)findViewById(R.id.nav_main_title)).setText("帮助中心");
        RelativeLayout leftBtn = (RelativeLayout)findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ImageView backImg = (ImageView)findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }});
    }

    public void gotoHelp1(View v){

    }
    public void gotoHelp2(View v){

    }
    public void gotoCallServer(View v){
        // ACTION_DIAL fills in the number without placing the call; the number is hard-coded here
        // rather than read from the layout.
        Intent intentDial =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550199"));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        intentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentDial);
    }
}
