/*
 * Shows a screen sized like a dialog that offers either opening an account or signing a contract,
 * chosen by the "type" extra, then hands off to a web check flow. onCreate sets the window to 80%
 * of screen width and turns off swipe-back. It then reads the type, flag and CheckFlowModel
 * extras, sets the visible section and button text, and loads two optional images from UserPrefs.
 * The close icon and both button paths end in finish, which fades the screen out.
 */
package com.lorsator.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.squareup.picasso.Picasso;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.WebViewLauncher;

public class OpenAccountActivity extends BaseActivity2 {
  @BindView(R.id.iv_delete)
  ImageView ivDelete;
  @BindView(R.id.ll_open_account)
  LinearLayout llOpenAccount;
  @BindView(R.id.tv_sign_contract)
  TextView tvSignContract;
  @BindView(R.id.btn_open_account)
  Button btnOpenAccount;
  @BindView(R.id.top_bg)
  ImageView ivTopBg;
  @BindView(R.id.open_dep_desc)
  ImageView ivOpenDepDesc;
  /**
   * onCreate overwrites this default with the "type" extra, so the field is null when the extra is
   * absent. Only the exact value "sign_contract" selects the contract layout; anything else, null
   * included, shows the open-account layout.
   */
  private String openType = "open_account";
  private String flag;
  private CheckFlowModel checkFlow;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_account);
    ButterKnife.bind(this);
    Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
    WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
    p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
    // For example, a display 1080 pixels wide gives a window 864 pixels wide.
    p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
    p.dimAmount = 0.6F;
    getWindow().setAttributes(p);
    SwipeBackHelper.getCurrentPage(this)
            .setSwipeBackEnable(false);

    openType = getIntent().getStringExtra("type");
    flag = getIntent().getStringExtra("flag");
    // An empty or missing flag falls back to "home", so the check flow always receives a non-empty
    // flag.
    if (TextUtils.isEmpty(flag)) flag = "home";
    // Null if the caller sent no model; it is passed to the web check flow unchanged.
    checkFlow = getIntent().getParcelableExtra("checkFlowModel");
    updateViewForType();
    loadImages();
  }

  /**
   * Each image replaces its bundled drawable only when UserPrefs holds a non-empty URL; otherwise
   * the layout's own image stays. The placeholder shows while Picasso loads.
   */
  private void loadImages() {
    String img = UserPrefs.getInstance().getDepBannerUrl();
    if (!TextUtils.isEmpty(img))
      Picasso.with(this)
              .load(img)
              .placeholder(R.drawable.ic_open_account_top_bg)
              .into(ivTopBg);
    img = UserPrefs.getInstance().getDepDesc();
    if (!TextUtils.isEmpty(img))
      Picasso.with(this)
              .load(img)
              .placeholder(R.drawable.open_dep_desc)
              .into(ivOpenDepDesc);
  }

  private void updateViewForType() {
    if (TextUtils.equals(openType, "sign_contract")) {
      llOpenAccount.setVisibility(View.GONE);
      tvSignContract.setVisibility(View.VISIBLE);
      btnOpenAccount.setText(getResources().getString(R.string.sign_contract));
    } else {
      llOpenAccount.setVisibility(View.VISIBLE);
      tvSignContract.setVisibility(View.GONE);
      btnOpenAccount.setText(getResources().getString(R.string.immediately_open_account));
    }
  }

  @OnClick({R.id.iv_delete, R.id.btn_open_account})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_delete:
        finish();
        break;
      case R.id.btn_open_account:
        // Both paths pass the same model and flag to the web check flow and differ only in the
        // URL. This screen then finishes so it does not stay beneath the web page.
        if (TextUtils.equals(openType, "sign_contract")) {
          WebViewLauncher.openCheckFlow(this, "https://api.lending.example//user/dep/setauto", checkFlow, flag);
        } else {
          WebViewLauncher.openCheckFlow(this, "https://api.lending.example//events/mobile/custody/openaccount.html", checkFlow, flag);
        }
        finish();
        break;
    }
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
