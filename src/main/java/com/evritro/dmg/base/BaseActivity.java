/*
 * Gives screens short toasts and one lazily built progress dialog that presenters show and hide
 * through IBaseView.
 */
package com.evritro.dmg.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of every screen: toasts and the loading dialog that IBaseView asks for.
 */
public class BaseActivity extends FragmentActivity implements IBaseView {
    protected int pageType;
    private ProgressDialog loadingDialog;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {
        // Built once and reused, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // A finishing activity cannot host a new dialog window, so the show is skipped then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
        // Hides the dialog first so a failed request does not leave it spinning.
        dismissLoadingView();
        showToast("网络错误，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super keeps a showing dialog from outliving its window.
        dismissLoadingView();
        super.onDestroy();
    }
}
