/*
 * Drives one record entry page, made of a type grid, the chosen type's icon and name, amount and
 * remark fields, and a date line, all editing one AccountBean. onCreate prepares a fresh bean
 * dated now unless setAccountBean supplied one. onCreateView binds the views, has the subclass
 * fill the grid through loadDataToGridView and, in edit mode, shows the supplied bean. Grid taps
 * and the date picker write straight into the bean, and the save button copies the amount and
 * remark in before handing over to saveAccountToDb.
 */
package com.weltario.acount.fragment.acount.frag_record;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.weltario.acount.R;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.db.ImageUtils;
import com.weltario.acount.db.TypeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 记一笔（支出/收入）页面的基类：类型网格、所选类型的图标和名称、金额、备注、日期。
 * 子类加载各自的类型（在调用 super.loadDataToGridView() 之后），并实现保存。
 */
public abstract class BaseRecordFragment extends Fragment implements View.OnClickListener {

    ImageView typeIv;
    TextView typeTv;
    EditText moneyEt, beizhuEt;
    TextView timeTv;
    GridView typeGv;

    List<TypeBean> typeBeanList;
    TypeBeanSelectAdater typeBeanAdater;

    // 要保存的记录
    AccountBean accountBean;
    /**
     * True means edit mode: setAccountBean ran before onCreate and its record fills the page.
     */
    boolean paramBean = false;
    // 从哪个页面进入，例如 "histroy"
    String direction;

    public void setAccountBean(AccountBean accountBean) {
        this.accountBean = accountBean;
        paramBean = true;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An edited record keeps its own type, date and amount; only a new record gets the default
        // type name and the current date and time.
        if (!paramBean) {
            accountBean = new AccountBean();
            accountBean.setTypeName("其他");
            setTime(Calendar.getInstance());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        typeIv = view.findViewById(R.id.frag_record_iv);
        typeTv = view.findViewById(R.id.frag_record_tv_type);
        moneyEt = view.findViewById(R.id.frag_record_et_money);
        beizhuEt = view.findViewById(R.id.frag_record_et_beizhu);
        timeTv = view.findViewById(R.id.frag_record_tv_time);
        typeGv = view.findViewById(R.id.frag_record_gv);
        timeTv.setOnClickListener(this);
        view.findViewById(R.id.frag_record_btn_save).setOnClickListener(this);
        // This must come after the findViewById calls, because subclasses set typeTv and typeIv in
        // their override. It also creates the adapter that the click listener below uses.
        loadDataToGridView();
        typeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Records the tapped cell in the adapter and redraws the grid. It then copies the
                // type's name and icon number into the bean for the next save.
                typeBeanAdater.selectPos = position;
                typeBeanAdater.notifyDataSetChanged();
                TypeBean typeBean = typeBeanList.get(position);
                typeTv.setText(typeBean.getTypeName());
                typeIv.setImageResource(ImageUtils.getImageId(typeBean.getsImageId()));
                accountBean.setTypeName(typeBean.getTypeName());
                accountBean.setsImageId(typeBean.getsImageId());
            }
        });
        timeTv.setText(accountBean.getTime());
        // 编辑模式：回显记录
        if (paramBean) {
            typeTv.setText(accountBean.getTypeName());
            typeIv.setImageResource(ImageUtils.getImageId(accountBean.getsImageId()));
            // A float prints with a decimal point, so 30f shows as 30.0 and 12.5f as 12.5.
            moneyEt.setText(String.valueOf(accountBean.getMoney()));
            beizhuEt.setText(accountBean.getBeizhu());
        }
        return view;
    }

    /**
     * 给网格装上适配器；子类在此之后把类型加入 typeBeanList。
     */
    public void loadDataToGridView() {
        typeBeanList = new ArrayList<>();
        typeBeanAdater = new TypeBeanSelectAdater(getContext(), typeBeanList);
        typeGv.setAdapter(typeBeanAdater);
    }

    private void setTime(Calendar calendar) {
        // The display string and the year, month and day fields are written together, so they
        // always name the same date.
        accountBean.setTime(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(calendar.getTime()));
        accountBean.setYear(calendar.get(Calendar.YEAR));
        // Month is stored 1-based: for March, Calendar.MONTH gives 2 and 3 is stored.
        accountBean.setMonth(calendar.get(Calendar.MONTH) + 1);
        accountBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        // Only the time line and the save button have this listener, so any other click is a save.
        if (v.getId() == R.id.frag_record_tv_time) {
            // The picker opens on the bean's date. It counts months from 0, so a stored month of 3
            // is passed as 2.
            new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                    Calendar calendar = Calendar.getInstance();
                    // set changes only the date, so the new time string pairs the picked day with
                    // the present hour and minute.
                    calendar.set(year, month, day);
                    setTime(calendar);
                    timeTv.setText(accountBean.getTime());
                }
            }, accountBean.getYear(), accountBean.getMonth() - 1, accountBean.getDay()).show();
            return;
        }
        String money = moneyEt.getText().toString().trim();
        float value = TextUtils.isEmpty(money) ? 0 : Float.parseFloat(money);
        // Blank input and text such as 0.00 both become 0 and are refused, which leaves the bean
        // unchanged.
        if (value == 0) {
            Toast.makeText(getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        accountBean.setMoney(value);
        accountBean.setBeizhu(beizhuEt.getText().toString().trim());
        saveAccountToDb();
    }

    /**
     * 把 accountBean 存入数据库（新增或修改）。
     */
    public abstract void saveAccountToDb();
}
