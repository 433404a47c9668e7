/*
 * Shows one month's bills, starting at the current month, and lets the user pick another month
 * from a CalendarDialog. The list is reloaded from the database on every resume, so edits made in
 * RecordActivity show up on return. A tap opens RecordActivity with the record packed as strings,
 * and a long press asks for confirmation before deleting.
 */
package com.weltario.acount.activity.acount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.weltario.acount.R;
import com.weltario.acount.adapter.acount.AccountAdapter;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.FStatusBarUtil;
import com.weltario.acount.utils.acount.CalendarDialog;
import com.weltario.acount.widget.dialog.DoubleTipsDialogView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 账单历史：某年某月的记录，点击修改，长按删除
 */
public class HistoryActivity extends AppCompatActivity {
    ListView historyLv;
    TextView timeTv;
    List<AccountBean> mDatas;
    AccountAdapter adapter;
    int year, month;
    /**
     * Selection position from the last CalendarDialog choice; it is -1 until the user picks one
     * and is handed back to the next dialog.
     */
    int selectPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        FStatusBarUtil.setTransparentForImageView(this, null);
        historyLv = findViewById(R.id.history_lv);
        timeTv = findViewById(R.id.history_tv_time);
        mDatas = new ArrayList<>();
        adapter = new AccountAdapter(this, mDatas);
        historyLv.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 gives the 1-based month used in the title and
        // the query; for example, March gives 2 + 1 = 3.
        month = calendar.get(Calendar.MONTH) + 1;
        historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 与 RecordActivity 读取 "ListString" 的顺序一致
                AccountBean bean = mDatas.get(position);
                // Eleven strings in this order: id, type name, image code, remark, money, time,
                // year, month, day, kind and a source marker. A null remark becomes an empty
                // string.
                ArrayList<String> info = new ArrayList<>(Arrays.asList(bean.getId() + "", bean.getTypeName(),
                        bean.getsImageId() + "", bean.getBeizhu() == null ? "" : bean.getBeizhu(), bean.getMoney() + "",
                        bean.getTime(), bean.getYear() + "", bean.getMonth() + "", bean.getDay() + "", bean.getKind() + "", "histroy"));
                Intent intent = new Intent(HistoryActivity.this, RecordActivity.class);
                intent.putStringArrayListExtra("ListString", info);
                startActivity(intent);
            }
        });
        historyLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Captured before the dialog opens, so the callback removes this record even if
                // the list changes while the dialog is shown.
                final AccountBean bean = mDatas.get(position);
                DoubleTipsDialogView dialog = new DoubleTipsDialogView(HistoryActivity.this, "您确定要删除该记录吗？");
                dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        DBManager.deleteItemFromAccounttbById(bean.getId());
                        // The local list is updated directly instead of being reloaded from the
                        // database.
                        mDatas.remove(bean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                new XPopup.Builder(HistoryActivity.this).asCustom(dialog).show();
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        timeTv.setText(year + "年" + month + "月");
        // Clearing and refilling the same list keeps the adapter bound to it; assigning a new list
        // to mDatas would leave the adapter showing the old one.
        mDatas.clear();
        mDatas.addAll(DBManager.getAccountListOneMonthFromAccounttb(year, month));
        adapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.history_iv_back:
                finish();
                break;
            case R.id.history_iv_rili:
                CalendarDialog dialog = new CalendarDialog(this, selectPos, month, 1);
                dialog.setOnRefreshListener(new CalendarDialog.OnRefreshListener() {
                    @Override
                    public void Ensure(int selectPos, int selectYear, int selectMonth, int selectDay) {
                        HistoryActivity.this.selectPos = selectPos;
                        year = selectYear;
                        month = selectMonth;
                        loadData();
                    }
                });
                dialog.show();
                break;
        }
    }
}
