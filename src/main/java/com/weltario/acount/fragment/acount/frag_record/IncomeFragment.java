/*
 * Fills the record screen's category grid with income types and saves the record as income.
 * loadDataToGridView extends the base grid setup with the kind 1 list from DBManager and, for new
 * records, shows a default label and icon. saveAccountToDb stamps kind 1, inserts or updates
 * depending on paramBean, shows a toast and finishes the hosting Activity.
 */
package com.weltario.acount.fragment.acount.frag_record;

import android.content.Intent;
import android.widget.Toast;

import com.weltario.acount.activity.acount.HistoryActivity;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.db.TypeBean;

import java.util.List;

/**
 * 收入Fragment
 * 继承自BaseRecordFragment，实现了收入记录页面的核心逻辑。
 * 这个类的主要工作是重写基类的方法，以加载收入相关的数据（类型）
 * 并将最终的收入记录保存到数据库
 */
public class IncomeFragment extends BaseRecordFragment {
    /**
     * 重写基类方法以加载“收入”的类型数据。
     * 调用父类的loadDataToGridView()方法后，调用本类的方法
     * 调用此方法时，主要工作是设置该fragment默认类型。
     */
    @Override
    public void loadDataToGridView() {
        super.loadDataToGridView();

        // 从数据库中获取“收入”类型(kind=1)的列表
        List<TypeBean> typeList = DBManager.getTypeList(1);
        // Appends to the list the base method just created; the adapter must be notified before
        // the rows appear.
        typeBeanList.addAll(typeList);
        typeBeanAdater.notifyDataSetChanged(); // 更新GridView，显示从数据库加载的数据。

        if (!paramBean) {
            // 如果不是编辑模式，则为新记录设置一个默认分类：“其他”收入。
            typeTv.setText("其他");
            typeIv.setImageResource(ImageUtils.getImageId(223));
            // The small-image id 223 is also written into accountBean, so a new record saved
            // without picking a category still carries it.
            accountBean.setsImageId(223);
        }
    }

    /**
     * 重写基类方法，实现收入数据的保存逻辑。
     */
    @Override
    public void saveAccountToDb() {
        // The kind is set at save time, so every record saved here is stored as income whatever
        // was selected earlier.
        accountBean.setKind(1); // 设置记录类型为“收入” (kind=1)
        if (!paramBean) {
            // 如果是新增模式，调用数据插入方法。
            DBManager.insertItemToAccounttb(accountBean);
        } else {
            // 如果是编辑模式，调用数据更新方法。
            DBManager.updateItemToAccounttb(accountBean);
        }

        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        if ("histroy".equals(getDirection())) {
            intent.setClass(getActivity(), HistoryActivity.class);
        }
        // Finishing the Activity returns to whichever screen lies beneath it in the back stack.
        getActivity().finish(); // 保存后关闭当前Activity
    }
}
