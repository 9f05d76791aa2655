/*
 * Base fragment that collects Rx subscriptions in one lazily created composite, keeps a
 * ButterKnife unbinder and builds one progress dialog on demand, releasing each at its matching
 * lifecycle point.
 */
package com.lorsator.ui.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment {

  private CompositeSubscription subscriptions;
  private Unbinder unbinder;

  protected ProgressDialog progressDialog = null;

  public void addSubscription(Subscription s) {
    if (this.subscriptions == null) {
      this.subscriptions = new CompositeSubscription();
    }
    this.subscriptions.add(s);
  }

  public ProgressDialog getProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getContext());
    }

    return progressDialog;
  }

  public void setUnbinder(Unbinder unbidder) {
    this.unbinder = unbidder;
  }

  @Override public void onDestroy() {
    super.onDestroy();

    if (subscriptions != null) {
      subscriptions.unsubscribe();
    }

    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Views are unbound here, before the fragment is destroyed, while the subscriptions and the
   * dialog wait until onDestroy; the dialog is dismissed only if it is showing.
   */
  @Override public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroyView();
  }
}
