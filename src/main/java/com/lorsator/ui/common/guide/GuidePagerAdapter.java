/*
 * Supplies the guide pages: each page is a freshly inflated layout showing one image from the
 * list, and only the last page shows a start button. That button records that the guide has been
 * seen and leaves for MainActivity. The context must be an Activity, since it is cast and finished
 * on that click.
 */
package com.lorsator.ui.common.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.ui.main.MainActivity;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> imageIds;

    public GuidePagerAdapter(Context context, List<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.vp_guide, null);
        ImageView iv = (ImageView) ButterKnife.findById(view, R.id.iv);
        Button btnStart = (Button) ButterKnife.findById(view, R.id.btn_start);
        Picasso.with(context).load(imageIds.get(position)).into(iv);
        //最后一个给btn添加事件
        if (position == imageIds.size() - 1) {
            btnStart.setVisibility(View.VISIBLE);
        } else {
            btnStart.setVisibility(View.GONE);
        }

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the guide as seen, opens MainActivity, then finishes the guide Activity so
                // Back does not return to it.
                UserPrefs.getInstance().setFirstGuide(true);
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }
}
