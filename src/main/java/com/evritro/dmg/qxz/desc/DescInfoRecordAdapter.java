/*
 * Turns a list of apprentice records into RecyclerView rows. Each row inflates item_desc_record
 * once, and its ViewHolder looks up the three TextViews that onBindViewHolder fills from the
 * record at that position. The adapter keeps the caller's list, so the row count follows that
 * list, and changes to it appear once the RecyclerView is notified.
 */
package com.evritro.dmg.qxz.desc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.dmg.R;
import com.evritro.dmg.entity.been.DescInfoItemBeen;

import java.util.List;

/**
 * One row an apprentice: name, when they registered, and whether they count as valid.
 */
public class DescInfoRecordAdapter extends RecyclerView.Adapter<DescInfoRecordAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's own list, not a copy; getItemCount returns its size.
     */
    private final List<DescInfoItemBeen> mDatas;

    public DescInfoRecordAdapter(Context context, List<DescInfoItemBeen> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes the layout params from the RecyclerView but
        // leaves attaching the row to it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_desc_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DescInfoItemBeen item = mDatas.get(position);
        holder.mtvName.setText(item.getNick());
        holder.mtvTime.setText(item.getTime());
        // The valid flag picks one of two fixed labels.
        holder.mtvValid.setText(item.isValid() ? "有效" : "未生效");
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the three TextViews once per created row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mtvName;
        final TextView mtvTime;
        final TextView mtvValid;

        ViewHolder(View itemView) {
            super(itemView);
            mtvName = itemView.findViewById(R.id.tv_name);
            mtvTime = itemView.findViewById(R.id.tv_time);
            mtvValid = itemView.findViewById(R.id.tv_valid);
        }
    }
}
