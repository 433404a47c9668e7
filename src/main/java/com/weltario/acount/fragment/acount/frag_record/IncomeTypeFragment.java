/*
 * Income version of the type editor. It fills the grid with the rows DBManager.getTypeListBydry(1)
 * returns and saves the typed name as a kind 1 type. New types are inserted and edited ones are
 * updated, depending on paramBean, and then the hosting Activity is finished.
 */
package com.weltario.acount.fragment.acount.frag_record;

import android.content.Intent;
import android.widget.Toast;

import com.weltario.acount.activity.acount.TypeBeanActivity;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.db.TypeBean;

import java.util.List;

public class IncomeTypeFragment extends BaseTypeFragment {
    /**
     * 重写基类方法以加载数据。
     * 调用父类后编写本类的代码
     */
    @Override
    public void loadDataToGridView() {
        super.loadDataToGridView();
        // 从数据库查询kind=1的类型数据
        List<TypeBean> typeListBydry = DBManager.getTypeListBydry(1);
        typeBeanList.addAll(typeListBydry);
        typeBeanAdater.notifyDataSetChanged();
        // Only the preview changes here. A new bean keeps small-image id 215 from onCreate until a
        // grid item is tapped.
        if (!paramBean) {
            // 非编辑模式下显示默认的收入图标
            typeIv.setImageResource(ImageUtils.getImageId(223));
        }
    }

    @Override
    public void saveTypeBeantoDb(String typeName) {
        // Forces kind 1, overwriting any kind copied in from a grid click.
        typeBean.setKind(1);
        typeBean.setTypeName(typeName);
        if (!paramBean) {
            DBManager.insertItemToTypetb(typeBean);
        } else {
            DBManager.updateItemToTypetb(typeBean);
        }

        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(getActivity(), TypeBeanActivity.class);
        getActivity().finish();
    }
}
