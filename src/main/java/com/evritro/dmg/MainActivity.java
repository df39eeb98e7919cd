/*
 * Decides on each resume whether the user must sign in, and otherwise hosts two tabs in one
 * content frame. onCreate loads the stored token into the static BaseRequest.token that every
 * request sends, and onResume tests that static, so a login screen that sets it lets the next
 * resume show a tab. Tabs switch by swapping in a freshly built fragment.
 */
package com.evritro.dmg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.BaseActivity;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.login.BindPhoneActivity;
import com.evritro.dmg.login.LoginActivity;
import com.evritro.dmg.qxz.desc.DescDetailFragment;
import com.evritro.dmg.qxz.me.MeFragment;
import com.evritro.dmg.sp.RequestSp;

/**
 * The launcher. With no token it sends the user to log in (or, with a WeChat open id kept, to bind
 * a phone); with one it shows the apprentice page and the me page as two tabs.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_DESC = 0;
    public static final int TAB_ME = 1;

    @BindView(R.id.tv_tab_desc)
    TextView mtvTabDesc;
    @BindView(R.id.tv_tab_me)
    TextView mtvTabMe;

    /**
     * -1 means no tab shown yet, so the first resume with a token opens the me tab and later
     * resumes keep the user's choice.
     */
    int mTab = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        BaseRequest.token = RequestSp.getToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(BaseRequest.token)) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getOpenId())) {
                LoginActivity.start(this);
            } else {
                BindPhoneActivity.start(this);
            }
        } else if (mTab < 0) {
            showTab(TAB_ME);
        }
    }

    @OnClick(R.id.tv_tab_desc)
    void goDescTab() {
        showTab(TAB_DESC);
    }

    @OnClick(R.id.tv_tab_me)
    void goMeTab() {
        showTab(TAB_ME);
    }

    public void showTab(int tab) {
        // Picking the tab already shown returns early, so a second tap does not rebuild its
        // fragment.
        if (tab == mTab) {
            return;
        }
        mTab = tab;
        mtvTabDesc.setSelected(tab == TAB_DESC);
        mtvTabMe.setSelected(tab == TAB_ME);
        // Any value other than TAB_DESC gives MeFragment; e.g. with mTab -1 and tab 1, the me
        // label is selected, the other cleared and MeFragment loaded. commitAllowingStateLoss lets
        // the swap run even after the state was saved.
        Fragment fragment = tab == TAB_DESC ? new DescDetailFragment() : new MeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }
}
