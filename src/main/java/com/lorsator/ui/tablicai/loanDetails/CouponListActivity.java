/*
 * Lets the user pick a coupon for a given bid amount and returns the choice to the caller.
 * onCreate reads the amount, an id, the current coupon and a source flag, then loads all coupon
 * types. The presenter delivers coupons to showCoupons, and filterCoupons marks each one valid or
 * invalid for the amount before the adapter shows the valid ones first. Choosing a coupon, or
 * tapping tv_no_use, sets RESULT_OK with the incoming intent and finishes. The type popup and
 * pull-to-refresh both map the displayed type label to a ctype value and reload.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.CashCoupon;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠劵列表页面
 */
public class CouponListActivity extends MvpActivity
    implements CouponListView {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rv_coupon_list)
  RecyclerView rvCouponList;
  @BindView(R.id.tv_no_use)
  TextView tvNoUse;
  @BindView(R.id.tv_coupon_type)
  TextView tvCouponType;
  @BindView(R.id.pull_refresh_list)
  PtrClassicFrameLayout ptrFrame;
  /**
   * Switches between content, empty and error layouts around the list.
   */
  @BindView(R.id.mv_state)MultiStateView mvState;

  private CouponListAdapter couponAdapter;
  /**
   * Passed to the adapter together with each new list. tv_no_use clears it before returning.
   */
  private CashCoupon selectedCoupon;
  private String money;
  private String lid;
  /**
   * Any value other than 0 or 1 makes loadCoupons build its parameters but send no request.
   */
  private int couponSource;
  /**
   * The presenter must be a CouponListPresenter, because loadCoupons casts to it.
   */
  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon_list);
    ButterKnife.bind(this);
    setUnbinder(ButterKnife.bind(this));
    setToolbar(toolbar, true);
    money = getIntent().getStringExtra("money");
    lid = getIntent().getStringExtra("lid");
    selectedCoupon = getIntent().getParcelableExtra("coupon");
    couponSource = getIntent().getIntExtra("type",0);//0:按lid查询，1:按sid查询
    setupViews();
    // An empty ctype is the same request the "全部优惠券" label makes.
    loadCoupons("");
  }

  private void setupViews() {
    rvCouponList.addItemDecoration(new DividerItemDecoration(this));
    couponAdapter = new CouponListAdapter(CouponListActivity.this);
    rvCouponList.setLayoutManager(new LinearLayoutManager(this));
    rvCouponList.setAdapter(couponAdapter);

    couponAdapter.setOnCouponSelectListener(new CouponListAdapter.CouponSelectListener() {
      @Override
      public void onCouponSelected(CashCoupon cashCoupon) {
        // The incoming intent is reused as the result, so the caller's own extras come back
        // alongside selectedCoupon.
        getIntent().putExtra("selectedCoupon", cashCoupon);
        setResult(RESULT_OK, getIntent());
        finish();
      }
    });

    UiUtils.initRefreshHeader(this, ptrFrame);
    ptrFrame.setPtrHandler(new PtrHandler(){

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCouponList, header);
      }

      @Override
      public void onRefreshBegin(final PtrFrameLayout frame) {
        // The reload repeats the type currently shown in tvCouponType. Any other label starts no
        // request.
        String type = tvCouponType.getText().toString();
        if (TextUtils.equals(type, "全部优惠券")) {
          loadCoupons("");
        } else if (TextUtils.equals(type, "现金劵")) {
          loadCoupons("1");
        } else if (TextUtils.equals(type, "加息劵")){
          loadCoupons("2");
        }

      }
    });
  }

  public CouponListPresenter newPresenter(){
    return new CouponListPresenter();
  }



  @Override
  public void endRefresh() {
    ptrFrame.refreshComplete();
  }

  @Override
  public void showCoupons(List<CashCoupon> coupons) {
    // The content state is set before filtering, so even an all-invalid list is shown rather than
    // the empty view.
    mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    filterCoupons(money, coupons);
  }

  /**
   * 按投标金额对优惠卷进行过滤：标出可用和不可用的优惠卷，可用的排在前面
   */
  private void filterCoupons(String money, List<CashCoupon> coupons){
    List<CashCoupon> validCoupons = new ArrayList<>();
    List<CashCoupon> invalidCoupons = new ArrayList<>();

    for(int i = 0 ; i < coupons.size() ; i++){
      // The amount and both bounds must be decimal strings. new BigDecimal throws
      // NumberFormatException on other text and NullPointerException on null.
      double bidmoney = new BigDecimal(money).doubleValue();
      CashCoupon coupon = coupons.get(i);
      double mincashbid = new BigDecimal(coupon.getBidmin()).doubleValue();
      double maxcashbid = new BigDecimal(coupon.getBidmax()).doubleValue();
      // A coupon is valid when the amount is within [bidmin, bidmax] with bidmax > 0, or bidmin >
      // 0 with no bidmax and the amount reaches it, or bidmax > 0 with no bidmin and the amount
      // does not exceed it, or both
      // bounds are 0. Example: amount 500 with bidmin 1000 and bidmax 0 fails every test and is
      // invalid; with bidmin 100 and bidmax 0 it passes the second test.
      if( mincashbid >= 0 && maxcashbid > 0 &&
          bidmoney >= mincashbid && bidmoney <= maxcashbid){
        coupon.setValid(true);
        validCoupons.add(coupon);
      }else if(mincashbid > 0 && maxcashbid <= 0 && mincashbid <= bidmoney){
        coupon.setValid(true);
        validCoupons.add(coupon);
      }else if( maxcashbid > 0 && mincashbid <= 0 && maxcashbid >= bidmoney){
        coupon.setValid(true);
        validCoupons.add(coupon);
      }else if (mincashbid == 0 && maxcashbid == 0){
        coupon.setValid(true);
        validCoupons.add(coupon);
      } else{
        coupon.setValid(false);
        invalidCoupons.add(coupon);
      }
    }
    // Invalid coupons go after valid ones, and each group keeps the order it arrived in. For
    // example, with an amount of 500, coupons [min 1000, min 100] become [min 100 valid, min 1000
    // invalid].
    validCoupons.addAll(invalidCoupons);

    couponAdapter.updateData(validCoupons,selectedCoupon);
  }

  @Override
  public void showError(int type, String msg) {
    // The type code and message are passed on unchanged for the shared error-state display.
    UiUtils.showErrorState(mvState,type,msg);
  }

  @Override
  public void showEmptyView() {
    mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    // The empty state's view must contain iv_empty and tv_empty.
    ImageView iv = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
    iv.setImageResource(R.drawable.ic_no_coupon);
    TextView tv = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
    tv.setVisibility(View.VISIBLE);
    tv.setText("没有优惠劵");
  }



  @OnClick({
      R.id.tv_no_use, R.id.tv_coupon_type
  })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_no_use:
        // A null selectedCoupon in the result tells the caller that no coupon is used.
        selectedCoupon = null;
        getIntent().putExtra("selectedCoupon", selectedCoupon);
        setResult(RESULT_OK, getIntent());
        finish();
        break;
      case R.id.tv_coupon_type:
        showCouponTypePopup(v);
        break;
    }
  }

  private void showCouponTypePopup(View anchorView) {
    // Inflated with no parent, so the popup's size comes from the PopupWindow constructor.
    View contentView = LayoutInflater.from(this).inflate(R.layout.pop_coupon_type,null);
    RecyclerView rvCouponType = ButterKnife.findById(contentView,R.id.rv_coupon_type);

    rvCouponType.addItemDecoration(new DividerItemDecoration(this));

    String[] typeArray = getResources().getStringArray(R.array.coupon_type);
    List<String> typeList = Arrays.asList(typeArray);
    CouponTypeListAdapter typeAdapter = new CouponTypeListAdapter(this,typeList);
    rvCouponType.setLayoutManager(new LinearLayoutManager(this));
    rvCouponType.setAdapter(typeAdapter);

    // The focusable popup, outside touch and a background drawable together let a tap outside, or
    // the Back key, close it. Older Android versions do not close on outside touches without a
    // background.
    PopupWindow popupWindow = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,true);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    popupWindow.showAsDropDown(anchorView);

    // The listener is attached after the popup is shown. The popup is passed along so the handler
    // can dismiss it.
    typeAdapter.setOnCouponTypeSelectListener(
        (position, selectType) -> onCouponTypeSelected(popupWindow, position, selectType));


  }

  /**
   * The label text is shown first and then mapped: "现金劵" becomes ctype "1" and "加息劵" becomes "2".
   * An unknown label only changes the text and closes the popup.
   */
  final void onCouponTypeSelected(PopupWindow popupWindow, int position, String selectType) {
    tvCouponType.setText(selectType);
    if (TextUtils.equals(selectType, "全部优惠券")) {
      loadCoupons("");
    } else if (TextUtils.equals(selectType, "现金劵")) {
      loadCoupons("1");
    } else if (TextUtils.equals(selectType, "加息劵")){
      loadCoupons("2");
    }
    popupWindow.dismiss();
  }

  /**
   * The id from the "lid" extra is sent under "lid" for source 0 or under "sid" for source 1, each
   * through its own presenter call. For example, source 1 with ctype "2" sends {ctype "2", order
   * "", sid id} to loadCouponListByFilter.
   */
  private void loadCoupons(String couponType){
    Map<String,String> params = new HashMap<>();
    params.put("ctype",couponType);
    params.put("order","");
    if (couponSource == 0) {
      params.put("lid", lid);
      ((CouponListPresenter) presenter).loadCouponList(params);
    } else if (couponSource == 1) {
      params.put("sid", lid);
      ((CouponListPresenter) presenter).loadCouponListByFilter(params);

    }

  }

}
