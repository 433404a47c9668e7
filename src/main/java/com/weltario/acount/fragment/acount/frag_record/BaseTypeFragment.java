/*
 * Lets the user pick an icon from a grid and type a name, to create a new income or expense type
 * or edit an existing one; subclasses fill the grid and write the record. setTypeBean, called
 * before the view exists, switches the fragment to edit mode; otherwise onCreate builds a default
 * bean. onCreateView binds the views, lets loadDataToGridView fill the grid, then attaches the
 * grid listener. Grid clicks copy icon data into the shared typeBean, and the save button hands
 * the typed name to saveTypeBeantoDb.
 */
package com.weltario.acount.fragment.acount.frag_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.weltario.acount.R;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.db.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是所有“类型”页面的基类Fragment
 * 封装了两个子类（收入/支出类型Fragment）的共通代码，如布局、控件、逻辑。
 * 实现了OnClickListener，统一处理点击事件。
 */
public abstract class BaseTypeFragment extends Fragment implements View.OnClickListener {

    // 声明界面上需要用到的所有控件
    EditText typeed;   // 用于输入类型名称的输入框
    ImageView typeIv;  // 显示所选类型图片的大图标
    GridView typeGv;   // 用于展示所有可供选择的图标类型
    ImageView type_save; // 保存按钮

    /**
     * Adapter over typeBeanList; its selectPos field marks which grid cell is drawn as selected.
     * It is created in loadDataToGridView.
     */
    TypeBeanSelectAdater typeBeanAdater;

    // 数据源，存储所有图标类型。
    List<TypeBean> typeBeanList;

    // 当前用户选择的类型对象。
    TypeBean typeBean;

    /**
     * False while creating a new type; setTypeBean sets it to true. Subclasses read it to choose
     * insert or update and to skip the default icon.
     */
    Boolean paramBean = false;//判断是否有传递的参数

    /**
     * 用于从外部接收需要编辑的TypeBean对象。
     */
    public void setTypeBean(TypeBean typeBean) {
        // Call before onCreateView so that initView can show this bean's icon and name.
        this.typeBean = typeBean;
        paramBean = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New mode only: the bean starts with the default name and small-image id 215, and keeps
        // them if the user saves without picking a grid item.
        if (!paramBean) {
            typeBean = new TypeBean();
            typeBean.setTypeName("其他");
            typeBean.setsImageId(215);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局文件
        View view = inflater.inflate(R.layout.fragment_type, container, false);

        // Order matters: initView must bind typeGv and typeIv first, because loadDataToGridView
        // uses them, and the listener needs both typeGv and the adapter that loadDataToGridView
        // creates.
        initView(view);
        loadDataToGridView();
        getGridViewListener();
        return view;
    }

    /**
     * 设置GridView中图标被点击时的事件监听器。
     */
    private void getGridViewListener() {
        typeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position so the adapter highlights it; notifyDataSetChanged
                // redraws the cells.
                typeBeanAdater.selectPos = position;
                typeBeanAdater.notifyDataSetChanged();

                TypeBean selectedBean = typeBeanList.get(position);
                int sImageId = selectedBean.getsImageId();
                typeIv.setImageResource(ImageUtils.getImageId(sImageId));

                // Only the two image ids and the kind are copied from the tapped item. The bean's
                // name and other fields stay as they were, and the name is taken from the input
                // box at save time.
                typeBean.setImageId(selectedBean.getImageId());
                typeBean.setsImageId(sImageId);
                typeBean.setKind(selectedBean.getKind());
            }
        });
    }

    /**
     * 初始化GridView，即“加载数据”的过程。
     * 子类会重写此方法，以加载各自独有的数据（在调用super之后）。
     */
    void loadDataToGridView() {
        // A fresh empty list and adapter on each call. Subclass overrides append their rows after
        // calling super and then notify the adapter.
        typeBeanList = new ArrayList<>();
        typeBeanAdater = new TypeBeanSelectAdater(getContext(), typeBeanList);
        typeGv.setAdapter(typeBeanAdater);
    }

    /**
     * 根据布局文件绑定所有控件。
     * @param view 当前Fragment的根视图
     */
    private void initView(View view) {
        typeed = view.findViewById(R.id.frag_type_name);
        typeIv = view.findViewById(R.id.frag_type_iv);
        typeGv = view.findViewById(R.id.frag_type_gv);
        type_save = view.findViewById(R.id.type_save);
        // The fragment itself handles the click, through onClick below.
        type_save.setOnClickListener(this);

        // 如果从外部以编辑模式传入了数据，则将数据回显到控件上。
        if (paramBean) {
            // Edit mode shows the stored icon and name. No grid cell is marked as selected here.
            typeIv.setImageResource(ImageUtils.getImageId(typeBean.getsImageId()));
            typeed.setText(typeBean.getTypeName());
        }
    }

    /**
     * 将用户输入的信息保存到数据库。
     * 抽象方法，因收入和支出的保存逻辑不同，
     * 并将名称字符串传给子类处理。
     */
    public abstract void saveTypeBeantoDb(String typeName);

    /**
     * 保存按钮的点击事件处理。
     */
    @Override
    public void onClick(View v) {
        // The text is passed on unchanged, so an empty box gives an empty name.
        String typeName = typeed.getText().toString(); // 获取用户输入的类型名称
        if (v.getId() == R.id.type_save) {
            // 调用抽象的保存方法，子类会实现具体的保存逻辑。
            saveTypeBeantoDb(typeName);
        }
    }
}
