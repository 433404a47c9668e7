/*
 * Chooses between insert and update by whether an edited bean was supplied, and finishes the host
 * activity after either one.
 */
package com.weltario.acount.fragment.acount.frag_record;

import android.widget.Toast;

import com.weltario.acount.db.DBManager;
import com.weltario.acount.db.ImageUtils;

/**
 * 支出Fragment：加载支出类型(kind=0)，保存支出记录
 */
public class OutcomeFragment extends BaseRecordFragment {

    @Override
    public void loadDataToGridView() {
        super.loadDataToGridView();
        // super has just created an empty list and adapter, so the types are added here and the
        // grid is told to redraw.
        typeBeanList.addAll(DBManager.getTypeList(0));
        typeBeanAdater.notifyDataSetChanged();
        if (!paramBean) {
            typeTv.setText("其他");
            // A new record starts with icon number 214 in both the header and the bean, and
            // saveAccountToDb stores that icon if no type is tapped.
            typeIv.setImageResource(ImageUtils.getImageId(214));
            accountBean.setsImageId(214);
        }
    }

    @Override
    public void saveAccountToDb() {
        // kind is forced to 0 on every save, including edits.
        accountBean.setKind(0);
        if (!paramBean) {
            DBManager.insertItemToAccounttb(accountBean);
        } else {
            DBManager.updateItemToAccounttb(accountBean);
        }
        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }
}
