/*
 * Feeds a ListView with one row per CharItemBean, filling an icon, a type name, a ratio string and
 * a total prefixed with a yuan sign. The list is held by reference, so the caller changes it and
 * then calls notifyDataSetChanged to refresh the rows.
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
import com.weltario.acount.db.CharItemBean;
import com.weltario.acount.db.ImageUtils;

import java.util.List;

/**
 * 图表页分类列表：图标、分类、占比、合计
 */
public class CharItemAdapter extends BaseAdapter {
    Context context;
    List<CharItemBean> mDatas;

    public CharItemAdapter(Context context, List<CharItemBean> mDatas) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to reuse, and every field below is rewritten,
        // so no values from an earlier row remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charfrag_lv, parent, false);
        }
        CharItemBean bean = mDatas.get(position);
        ((ImageView) convertView.findViewById(R.id.item_charfrag_iv)).setImageResource(ImageUtils.getImageId(bean.getsImageId()));
        ((TextView) convertView.findViewById(R.id.item_charfrag_tv_type)).setText(bean.getTypeName());
        ((TextView) convertView.findViewById(R.id.item_charfrag_tv_ratio)).setText(bean.getRatio());
        ((TextView) convertView.findViewById(R.id.item_charfrag_tv_total)).setText("￥" + bean.getTotal());
        return convertView;
    }
}
