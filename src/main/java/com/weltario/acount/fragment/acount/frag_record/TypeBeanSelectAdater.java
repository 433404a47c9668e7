/*
 * Backs the record page's type grid with one cell per TypeBean, each showing the type name and the
 * icon that ImageUtils.getImageId returns for its sImageId. The list is shared with
 * BaseRecordFragment, which fills it after construction. selectPos is only ever written from
 * outside: the page's click listener sets it to the tapped position and calls
 * notifyDataSetChanged, which makes the grid call getView again for every visible cell.
 */
package com.weltario.acount.fragment.acount.frag_record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltario.acount.R;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.db.TypeBean;

import java.util.List;

/**
 * 用于在GridView中展示所有可供用户选择的收入/支出类型。
 */
public class TypeBeanSelectAdater extends BaseAdapter {

    // 记录当前被选中项的索引
    int selectPos = 0;
    Context context;        // 运行此适配器的上下文
    List<TypeBean> typeBeanList; // 数据源列表

    /**
     * The caller's list is kept, not copied, so items added to it appear after
     * notifyDataSetChanged. selectPos starts at 0, so the first item begins selected.
     */
    public TypeBeanSelectAdater(Context context, List<TypeBean> typeBeanList) {
        this.context = context;
        this.typeBeanList = typeBeanList;
    }

    @Override
    public int getCount() {
        return typeBeanList.size(); // 从数据列表中返回实际的数量
    }

    @Override
    public Object getItem(int position) {
        return typeBeanList.get(position); // 根据位置获取具体的数据项
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change whenever the list order changes.
        return position; // 简单地返回position作为ID
    }

    /**
     * 为GridView的每个项创建视图并返回。
     * 每次都新建视图，不复用convertView。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view per call means no state from a recycled item needs resetting.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recordfrag_gv, parent, false);

        ImageView itemIv = view.findViewById(R.id.item_recordfrag_iv);
        TextView itemTv = view.findViewById(R.id.item_recordfrag_tv);
        // The grid only asks for cells below getCount, so position is always a valid index here
        // while the list and the grid agree.
        TypeBean typeBean = typeBeanList.get(position);
        itemTv.setText(typeBean.getTypeName());

        // 选中与未选中时使用相同的图标
        if (selectPos == position) {
            itemIv.setImageResource(ImageUtils.getImageId(typeBean.getsImageId()));
        } else {
            itemIv.setImageResource(ImageUtils.getImageId(typeBean.getsImageId()));
        }

        return view;
    }
}
