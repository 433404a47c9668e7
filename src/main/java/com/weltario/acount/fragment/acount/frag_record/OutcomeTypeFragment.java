/*
 * Expense version of the type editor. It fills the grid with getTypeListBydry(0) rows, shows icon
 * 214 for new types, and saves the typed name as a kind 0 type by insert or update, then finishes
 * the Activity.
 */
package com.weltario.acount.fragment.acount.frag_record;

import android.widget.Toast;

import com.weltario.acount.db.DBManager;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.db.TypeBean;

import java.util.List;

public class OutcomeTypeFragment extends BaseTypeFragment {

    @Override
    public void loadDataToGridView() {
        super.loadDataToGridView(); // 调用父类方法初始化适配器
        // 从数据库加载所有类型为“支出”(0)的类型数据
        List<TypeBean> typeListBydry = DBManager.getTypeListBydry(0);
        typeBeanList.addAll(typeListBydry);
        typeBeanAdater.notifyDataSetChanged(); // 刷新适配器数据
        // New mode only. The preview shows 214, but typeBean still holds 215 from onCreate until a
        // grid item is tapped.
        if (!paramBean) {
            // 设置一个默认的支出图标
            typeIv.setImageResource(ImageUtils.getImageId(214));
        }
    }

    @Override
    public void saveTypeBeantoDb(String typeName) {
        // Overwrites any kind copied from the tapped grid item.
        typeBean.setKind(0); // 设置typeBean的收支类型为“支出”
        typeBean.setTypeName(typeName); // 设置typeBean的类型名称
        if (!paramBean) {
            // 如果是新增模式 (paramBean为false)
            DBManager.insertItemToTypetb(typeBean);
        } else {
            // 如果是编辑模式 (paramBean为true)
            DBManager.updateItemToTypetb(typeBean);
        }
        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        getActivity().finish(); // 关闭当前Activity
    }
}
