/*
 * Hands each animation frame to LoanDetailsActivity.updateProgress, passing the ValueAnimator
 * itself; the constructor is private, so create is the only way to build one.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.animation.ValueAnimator;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final LoanDetailsActivity activity;

  private AnimationUpdateListener(LoanDetailsActivity activity) {
    this.activity = activity;
  }

  public static ValueAnimator.AnimatorUpdateListener create(LoanDetailsActivity activity) {
    return new AnimationUpdateListener(activity);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    activity.updateProgress(animation);
  }
}
