/*
 * List adapter over a list of records that the caller owns. Each row shows an icon, type name,
 * remark, time, and money prefixed with the currency sign ￥. Because the list is held by
 * reference, callers change it in place and then call notifyDataSetChanged.
 */
package com.weltario.acount.adapter.acount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltario.acount.R;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.db.ImageUtils;

import java.util.List;

/**
 * 记账记录列表：图标、分类、备注、时间、金额
 */
public class AccountAdapter extends BaseAdapter {
    Context context;
    List<AccountBean> mDatas;

    public AccountAdapter(Context context, List<AccountBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; otherwise the old view is
            // filled again with this record.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
        }
        AccountBean bean = mDatas.get(position);
        // 合计行的图标已是资源 id，其余为图标编号
        int sImageId = bean.getsImageId();
        ((ImageView) convertView.findViewById(R.id.item_account_iv)).setImageResource(sImageId == R.mipmap.ic_icon1 ? sImageId : ImageUtils.getImageId(sImageId));
        ((TextView) convertView.findViewById(R.id.item_account_tv_type)).setText(bean.getTypeName());
        ((TextView) convertView.findViewById(R.id.item_account_tv_beizhu)).setText(bean.getBeizhu());
        ((TextView) convertView.findViewById(R.id.item_account_tv_time)).setText(bean.getTime());
        ((TextView) convertView.findViewById(R.id.item_account_tv_money)).setText("￥" + bean.getMoney());
        // The money value follows the sign exactly as Java prints it, with no number formatting.
        return convertView;
    }
}
