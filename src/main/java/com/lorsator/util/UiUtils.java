/*
 * Static helpers that configure UI pieces: a pull-to-refresh header, a RecyclerView with a
 * wrapping adapter and footer, the error page of a MultiStateView, bank icons found by resource
 * name, coloured text spans, and title bars grown by the status bar height. None of them keeps
 * state; each acts only on the views passed in.
 */
package com.lorsator.util;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.RefreshHeaderView;
import com.lorsator.widget.recylerview.HeaderUtils;
import com.lorsator.widget.recylerview.WrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UiUtils {

    /**
     * The new header is both set as the frame's header and registered as a UI handler, so it also
     * receives the pull and refresh callbacks.
     */
    public static void initRefreshHeader(Context context, PtrClassicFrameLayout ptrFrame) {
        RefreshHeaderView refreshHeader = new RefreshHeaderView(context);
        refreshHeader.setLayoutParams(new in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshHeader.setPadding(0, ScreenUtil.dp2px(context, 15.0f), 0, ScreenUtil.dp2px(context, 10.0f));


        // Resistance damps the pull so the header moves less than the finger. A ratio of 1.0 means
        // the pull must reach the full header height, and with setPullToRefresh(false) refresh
        // starts on release.
        ptrFrame.setResistance(2.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrFrame.setDurationToClose(150);
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setHeaderView(refreshHeader);
        ptrFrame.addPtrUIHandler(refreshHeader);

        // Horizontal swipes do not start a pull, so horizontally scrolling children keep their
        // gestures.
        ptrFrame.disableWhenHorizontalMove(true);
    }

    /**
     * 设置RecyclerView
     *
     * @param context
     * @param recyclerView
     * @param adapter
     */
    public static void setupRecyclerView(Context context,
                                         RecyclerView recyclerView,
                                         RecyclerView.Adapter adapter,
                                         View headerView) {
        // The caller's adapter is wrapped in WrapperAdapter rather than set directly, and the
        // load-more footer is attached only after that.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new WrapperAdapter(adapter));
        // The view passed in as headerView is the one installed here, as the footer.
        HeaderUtils.setFooterView(recyclerView, headerView);
    }

    public static void showErrorState(MultiStateView mLayout, int code, String errorMsg) {
        // The concatenation logs a null errorMsg as the text null.
        Logger.debug("ERROR", "" + errorMsg);

        // The error state is switched to first, and the three lookups below all read its view.
        mLayout.setViewState(MultiStateView.VIEW_STATE_ERROR);
        TextView errorTv = (TextView) mLayout.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_error);
        ImageView errorIv = (ImageView) mLayout.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.iv_error);
        Button errorBtn = (Button) mLayout.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.btn_refresh);

        // 1000: 网络错误
        if (code == 1000) {
            errorTv.setText(R.string.net_work_error);
            errorIv.setImageResource(R.drawable.ic_net_error);
            errorBtn.setVisibility(View.GONE);
            errorTv.setVisibility(View.GONE);
        } else if (code == 1002) {
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(errorMsg);
            errorIv.setImageResource(R.drawable.ic_service_error2);
            errorBtn.setVisibility(View.GONE);
        } else {
            errorBtn.setVisibility(View.GONE);
            errorTv.setVisibility(View.GONE);
            errorIv.setImageResource(R.drawable.ic_service_error);
            errorTv.setText(R.string.service_error);
        }
    }


    public static int getDrawableId(Context context, String drawableName){
        // getIdentifier returns 0 when no drawable has this name.
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static int getBankIconId(Context context,String bankCode){
        // For example, bankCode "x1" looks up ic_bank_x1, and a null code becomes "ic_bank_null"
        // through string concatenation.
        int id = getDrawableId(context,"ic_bank_" + bankCode);

        if(id == 0){
            id  = R.drawable.ic_bank_other;
        }

        return id;
    }

    public static void setColorSpan(Context context,TextView tv,String text,int start,int end,int color){

        // start and end must satisfy 0 ≤ start ≤ end ≤ text.length(), or setSpan throws
        // IndexOutOfBoundsException. color is a colour resource id, not an ARGB value.
        SpannableString msp = new SpannableString(text);

        // 设置字体前景色
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(msp);
    }

    public static void applyTitleBarStyle(Context context,View titleBar,boolean isTransparent){
        // On API 19 and up the bar's height becomes the status bar height plus dp2px(50). For
        // example, a 48px status bar and a dp2px result of 100 give 148px. titleBar must already
        // carry LayoutParams, because the height is written into them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams linearParams = titleBar.getLayoutParams();
            linearParams.height = getStatusBarHeight(context) + ScreenUtil.dp2px(context, 50.0f);
            titleBar.setLayoutParams(linearParams);
        }

        if(isTransparent){
            titleBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }else{
            titleBar.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
        }

    }

    public static void applyThemeTitleBar(Context context,View titleBar,boolean isTransparent){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams linearParams = titleBar.getLayoutParams();
            linearParams.height = getStatusBarHeight(context) + ScreenUtil.dp2px(context, 50.0f);
            titleBar.setLayoutParams(linearParams);
        }

        // Unlike applyTitleBarStyle, the background here is always themeColor.
        titleBar.setBackgroundColor(context.getResources().getColor(R.color.themeColor));

    }

    public static int getStatusBarHeight(Context context){
        int resourceId  = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // If the system dimen is not found, getIdentifier gives 0 and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

        return statusBarHeight;
    }

    public static int getTitleBarHeight(Context context){
        // Adds 48dp, while the two title bar methods add 50dp, so this value differs from the
        // height those methods set.
        int height = getStatusBarHeight(context) + ScreenUtil.dp2px(context, 48.0f);
        return height;
    }

}
