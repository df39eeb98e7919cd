/*
 * Shows a list of records and two totals fetched from the server. On create it binds the views,
 * sets an empty list into the RecyclerView adapter, attaches a DescInfoPresent and asks it to
 * load. The presenter calls back showDescInfo with the parsed result, which refills the list in
 * place and sets both counts. The presenter is detached in onDestroy.
 */
package com.evritro.dmg.qxz.desc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.dmg.R;
import com.evritro.dmg.base.BaseActivity;
import com.evritro.dmg.entity.been.DescInfoItemBeen;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.result.DescInfoResult;
import com.evritro.dmg.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

public class DescInfoActivity extends BaseActivity implements IDescInfoView {
    @BindView(R.id.tv_activity_title) TextView mtvTitle;
    @BindView(R.id.tv_total_desc_count) TextView mtvTotalDescCount;
    @BindView(R.id.tv_valid_desc_count) TextView mtvValidDescCount;
    @BindView(R.id.recy_record) RecyclerView mRecy;

    /**
     * mDatas is the same list object given to the adapter; it is changed in place and never
     * replaced, or the adapter would keep showing the old list.
     */
    DescInfoRecordAdapter mAdapter;
    List<DescInfoItemBeen> mDatas;
    DescInfoPresent mPresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mtvTitle.setText("徒弟详情");
        mDatas = new ArrayList<>();
        mAdapter = new DescInfoRecordAdapter(this, mDatas);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mAdapter);

        mPresent = new DescInfoPresent();
        mPresent.attachView(this);
        // The request body is a default BaseRequest serialized to a JSON string, which the
        // presenter turns into a map of parameters.
        mPresent.getDescInfo(JSON.toJSONString(new BaseRequest()));
    }

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, DescInfoActivity.class));
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void showDescInfo(DescInfoResult mResult) {
        // If the result code check fails, the list and the counts keep their earlier values.
        if (!ResultUtil.checkCode(this, mResult)) {
            return;
        }
        // Clearing first makes each response replace the list instead of adding to it; a null item
        // list leaves it empty.
        mDatas.clear();
        List<DescInfoItemBeen> mItems = mResult.getData().getItems();
        if (mItems != null) {
            mDatas.addAll(mItems);
        }
        mAdapter.notifyDataSetChanged();
        // Appending an empty string hands setText text rather than a number, since setText with an
        // int looks up a string resource.
        mtvTotalDescCount.setText(mResult.getData().getTotalDesc()+"");
        mtvValidDescCount.setText(mResult.getData().getValidDesc()+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, any request still running finds no view and its callbacks return early.
        mPresent.detachView();
    }
}
