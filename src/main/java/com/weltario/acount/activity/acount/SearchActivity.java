/*
 * Lists the records DBManager returns for a typed word, using the shared AccountAdapter. The
 * search runs only when the search icon is clicked, and each search replaces the previous results.
 */
package com.weltario.acount.activity.acount;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltario.acount.R;
import com.weltario.acount.adapter.acount.AccountAdapter;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.db.DBManager;
import com.weltario.acount.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索本月备注或分类含关键字的记录，首行为合计
 */
public class SearchActivity extends AppCompatActivity {
    EditText searchEt;
    ListView searchLv;
    List<AccountBean> mDatas;
    AccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        FStatusBarUtil.setTransparentForImageView(this, null);
        searchEt = findViewById(R.id.search_et);
        searchLv = findViewById(R.id.search_lv);
        mDatas = new ArrayList<>();
        adapter = new AccountAdapter(this, mDatas);
        searchLv.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_iv_sh:
                // The word is trimmed first, so surrounding spaces do not affect the match; an
                // empty word is still sent to the query.
                String word = searchEt.getText().toString().trim();
                // Results replace the list in place, since the adapter holds this same list
                // object.
                mDatas.clear();
                mDatas.addAll(DBManager.getAccountListByRemarkFromAccounttb(word));
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
