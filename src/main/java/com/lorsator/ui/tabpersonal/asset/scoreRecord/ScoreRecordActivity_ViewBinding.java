/*
 * Connects the score-record screen's layout to fields of ScoreRecordActivity and sends clicks from
 * seven of its views to the activity's one onViewClick handler. The constructor looks up each id
 * in the source view, casts the view to the field's type and stores it on the target. Each
 * clickable view is also kept in a private field, so unbind can still reach it after the target's
 * fields are cleared. The constructor must run before unbind, and unbind may run only once,
 * because a second call throws.
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ScoreRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the test that rejects a second unbind.
   */
  private ScoreRecordActivity target;

  /**
   * Private copies of the clickable views. They are held here because unbind clears the target's
   * matching fields before it detaches the listeners.
   */
  private View viewToolbarRightTitle;

  private View viewIvDel;

  private View viewTvSeven;

  private View viewTvThirty;

  private View viewTvSixty;

  private View viewTvNinety;

  private View viewTvCustom;

  /**
   * Utils.findRequiredView throws if an id is absent from source. The quoted description names the
   * field, and the click method where there is one, so the error points at the failing binding.
   */
  public ScoreRecordActivity_ViewBinding(final ScoreRecordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The shared local view takes each clickable view in turn: it is found untyped, cast for the
    // target field, saved in a private field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onViewClick'");
    target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
    viewToolbarRightTitle = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. Every clickable view calls the same onViewClick, which must tell callers
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTipsText = Utils.findRequiredViewAsType(source, R.id.tv_tips_text, "field 'tvTipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlTipContent = Utils.findRequiredViewAsType(source, R.id.rl_tip_content, "field 'rlTipContent'", RelativeLayout.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvAvailableScore = Utils.findRequiredViewAsType(source, R.id.tv_available_score, "field 'tvAvailableScore'", TextView.class);
    target.tvUsedScore = Utils.findRequiredViewAsType(source, R.id.tv_used_score, "field 'tvUsedScore'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.iconValue = Utils.findRequiredViewAsType(source, R.id.icon_value, "field 'iconValue'", ImageView.class);
    target.collapseValue = Utils.findRequiredViewAsType(source, R.id.collapse_value, "field 'collapseValue'", LinearLayout.class);
    // driver and middle2, like driver2 and driver3 further down, are bound as plain View with no
    // cast, so any view type with these ids is accepted.
    target.driver = Utils.findRequiredView(source, R.id.driver, "field 'driver'");
    target.middle2 = Utils.findRequiredView(source, R.id.middle2, "field 'middle2'");
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onViewClick'");
    target.tvSeven = Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    viewTvSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty' and method 'onViewClick'");
    target.tvThirty = Utils.castView(view, R.id.tv_thirty, "field 'tvThirty'", TextView.class);
    viewTvThirty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.driver2 = Utils.findRequiredView(source, R.id.driver2, "field 'driver2'");
    view = Utils.findRequiredView(source, R.id.tv_sixty, "field 'tvSixty' and method 'onViewClick'");
    target.tvSixty = Utils.castView(view, R.id.tv_sixty, "field 'tvSixty'", TextView.class);
    viewTvSixty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ninety, "field 'tvNinety' and method 'onViewClick'");
    target.tvNinety = Utils.castView(view, R.id.tv_ninety, "field 'tvNinety'", TextView.class);
    viewTvNinety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.driver3 = Utils.findRequiredView(source, R.id.driver3, "field 'driver3'");
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onViewClick'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    viewTvCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The remaining views are bound for the activity's own use and get no listener here.
    target.expandValue = Utils.findRequiredViewAsType(source, R.id.expand_value, "field 'expandValue'", RelativeLayout.class);
    target.elDate = Utils.findRequiredViewAsType(source, R.id.el_date, "field 'elDate'", ExpandableLayout.class);
    target.llScoreRecordHeader = Utils.findRequiredViewAsType(source, R.id.ll_score_record_header, "field 'llScoreRecordHeader'", RelativeLayout.class);
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'rvIncome'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  /**
   * Clears every reference this binding placed on the activity and removes the seven click
   * listeners, so the activity no longer holds views from this layout.
   */
  @Override
  public void unbind() {
    ScoreRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails at the check above
    // instead of running a second time.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarRightTitle = null;
    target.toolbar = null;
    target.tvTipsText = null;
    target.ivDel = null;
    target.rlTipContent = null;
    target.tvTotalScore = null;
    target.tvAvailableScore = null;
    target.tvUsedScore = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.iconValue = null;
    target.collapseValue = null;
    target.driver = null;
    target.middle2 = null;
    target.tvSeven = null;
    target.tvThirty = null;
    target.driver2 = null;
    target.tvSixty = null;
    target.tvNinety = null;
    target.driver3 = null;
    target.tvCustom = null;
    target.expandValue = null;
    target.elDate = null;
    target.llScoreRecordHeader = null;
    target.rvIncome = null;
    target.mvState = null;
    target.ptrFrame = null;

    // Detaching through the private copies still works here, because the target's fields were
    // already set to null above.
    viewToolbarRightTitle.setOnClickListener(null);
    viewToolbarRightTitle = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewTvSeven.setOnClickListener(null);
    viewTvSeven = null;
    viewTvThirty.setOnClickListener(null);
    viewTvThirty = null;
    viewTvSixty.setOnClickListener(null);
    viewTvSixty = null;
    viewTvNinety.setOnClickListener(null);
    viewTvNinety = null;
    viewTvCustom.setOnClickListener(null);
    viewTvCustom = null;
  }
}
