/*
 * Works in two modes. Started without a "kind" extra, it lists the outcome or income types chosen
 * by a radio group, with up, down, edit and delete buttons on each row and an add button. Edit and
 * add start this same activity again with "kind" set. Started with "kind", it only hosts the
 * outcome or income type fragment, filled with the type from the extras when an "id" is present,
 * and no list is set up.
 */
package com.weltario.acount.activity.acount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltario.acount.R;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.db.TypeBean;
import com.weltario.acount.fragment.acount.frag_record.BaseTypeFragment;
import com.weltario.acount.fragment.acount.frag_record.IncomeTypeFragment;
import com.weltario.acount.fragment.acount.frag_record.OutcomeTypeFragment;
import com.weltario.acount.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类管理：支出/收入分类列表，上移、下移、修改、删除、添加。
 * 带 "kind" 启动时承载添加/修改分类的页面，保存后关闭回到列表。
 */
public class TypeBeanActivity extends AppCompatActivity {
    ListView typeLv;
    /**
     * 0 for outcome types and 1 for income types; it decides which list loads and is passed on to
     * the edit page.
     */
    int kind = 0;
    List<TypeBean> typeBeans = new ArrayList<>();
    TypeAdapter adapter = new TypeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("kind")) {
            // Kind 0 picks the outcome fragment; any other value picks the income fragment.
            BaseTypeFragment fragment = intent.getIntExtra("kind", 0) == 0 ? new OutcomeTypeFragment() : new IncomeTypeFragment();
            if (intent.hasExtra("id")) {
                // Extras are read back under the same keys openEdit writes; a missing int extra
                // defaults to 0.
                fragment.setTypeBean(new TypeBean(intent.getIntExtra("id", 0), intent.getStringExtra("typeName"),
                        intent.getIntExtra("imageId", 0), intent.getIntExtra("sImageId", 0), intent.getIntExtra("kind", 0)));
            }
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            // Returning here skips setContentView and the list setup, which leaves typeLv null in
            // this mode.
            return;
        }
        setContentView(R.layout.activity_type_bean);
        FStatusBarUtil.setTransparentForImageView(this, null);
        typeLv = findViewById(R.id.type_lv);
        typeLv.setAdapter(adapter);
        ((RadioGroup) findViewById(R.id.type_rg_kind)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking type_rb_in sets kind to 1 and reloads the income types;
                // any other button gives 0.
                kind = checkedId == R.id.type_rb_in ? 1 : 0;
                loadData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // typeLv is null when the activity only hosts the edit fragment, so nothing loads then; in
        // list mode this reload shows the types added or edited on the edit page.
        if (typeLv != null) {
            loadData();
        }
    }

    private void loadData() {
        typeBeans.clear();
        typeBeans.addAll(DBManager.getTypeList(kind));
        adapter.notifyDataSetChanged();
    }

    private void openEdit(TypeBean bean) {
        // The current kind goes along, so a new type is added to the list being shown.
        Intent intent = new Intent(this, TypeBeanActivity.class).putExtra("kind", kind);
        if (bean != null) {
            intent.putExtra("id", bean.getId()).putExtra("typeName", bean.getTypeName())
                    .putExtra("imageId", bean.getImageId()).putExtra("sImageId", bean.getsImageId());
        }
        startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_iv_back:
                finish();
                break;
            case R.id.type_tv_add:
                openEdit(null);
                break;
        }
    }

    class TypeAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            return typeBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return typeBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_type_bean, parent, false);
            }
            TypeBean bean = typeBeans.get(position);
            ((ImageView) convertView.findViewById(R.id.item_type_iv)).setImageResource(ImageUtils.getImageId(bean.getsImageId()));
            ((TextView) convertView.findViewById(R.id.item_type_tv_name)).setText(bean.getTypeName());
            // The row's four buttons share this adapter as their listener and carry the bean as a
            // tag. Tags are set on every getView because rows are recycled and may have shown
            // another type before.
            for (int id : new int[]{R.id.item_type_tv_up, R.id.item_type_tv_down, R.id.item_type_iv_edit, R.id.item_type_iv_del}) {
                View v = convertView.findViewById(id);
                v.setTag(bean);
                v.setOnClickListener(this);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            TypeBean bean = (TypeBean) v.getTag();
            switch (v.getId()) {
                case R.id.item_type_tv_up:
                case R.id.item_type_tv_down:
                    // 0 为下移，其他为上移
                    String result = DBManager.updateTypeBeanById(bean.getId(), kind, v.getId() == R.id.item_type_tv_down ? 0 : 1, typeBeans);
                    // "first" and "tail" mean the item is already at the top or the bottom; any
                    // other result shows no message.
                    if ("first".equals(result)) {
                        Toast.makeText(TypeBeanActivity.this, "已经是第一个", Toast.LENGTH_SHORT).show();
                    } else if ("tail".equals(result)) {
                        Toast.makeText(TypeBeanActivity.this, "已经是最后一个", Toast.LENGTH_SHORT).show();
                    }
                    notifyDataSetChanged();
                    break;
                case R.id.item_type_iv_edit:
                    openEdit(bean);
                    break;
                case R.id.item_type_iv_del:
                    DBManager.deleteItemFromTypeById(bean.getId());
                    // After a delete, the list is reloaded from the database for the current kind.
                    loadData();
                    break;
            }
        }
    }
}
