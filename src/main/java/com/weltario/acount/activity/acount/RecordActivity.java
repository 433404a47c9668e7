/*
 * Opens the record screen as two swipeable pages tied to a tab strip: an outcome page first and an
 * income page second. initPage() builds both fragments and hands them to RecordPageAdapter. When
 * the launching intent carries a "ListString" extra, it rebuilds an AccountBean from that extra
 * and gives it to the fragment matching its kind, so that page opens pre-filled. init() must run
 * first because initPage() uses the tab and pager views it looks up.
 */
package com.weltario.acount.activity.acount;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltario.acount.R;
import com.weltario.acount.adapter.acount.RecordPageAdapter;
import com.weltario.acount.db.AccountBean;
import com.weltario.acount.fragment.acount.frag_record.IncomeFragment;
import com.weltario.acount.fragment.acount.frag_record.OutcomeFragment;
import com.weltario.acount.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        FStatusBarUtil.setTransparentForImageView(this,null);
        init();
        initPage();

    }

    //fragment
    private void initPage(){
        // List order fixes page positions: outcome at index 0 and income at index 1, which the
        // kind check below relies on.
        List<Fragment> fg = new ArrayList<>();
        OutcomeFragment outcomeFragment=new OutcomeFragment();
        IncomeFragment incomeFragment=new IncomeFragment();
        fg.add(outcomeFragment);
        fg.add(incomeFragment);
        RecordPageAdapter adapter=new RecordPageAdapter(getSupportFragmentManager(),fg);
        viewPager.setAdapter(adapter);
        // Tabs are taken from the pager's adapter, so this call has to come after setAdapter().
        tabLayout.setupWithViewPager(viewPager);

        // The extra is read by position: id, type name, image id, beizhu, money, time, year,
        // month, day, kind, then a direction string at index 10. A null or empty list skips
        // pre-filling. A non-empty list needs all 11 entries, with numeric text where parsed, or
        // get(), parseInt or parseFloat throws.
        ArrayList<String> info = getIntent().getStringArrayListExtra("ListString");
        if (null!=info&&0!=info.size()){
            AccountBean accountBean = new AccountBean();
            accountBean.setId(Integer.parseInt(info.get(0)));
            accountBean.setTypeName(info.get(1));
            accountBean.setsImageId(Integer.parseInt(info.get(2)));
            accountBean.setBeizhu(info.get(3));
            accountBean.setMoney(Float.parseFloat(info.get(4)));
            accountBean.setTime(info.get(5));
            accountBean.setYear(Integer.parseInt(info.get(6)));
            accountBean.setMonth(Integer.parseInt(info.get(7)));
            accountBean.setDay(Integer.parseInt(info.get(8)));
            accountBean.setKind(Integer.parseInt(info.get(9)));
            // Kind 0 fills the outcome page, which is already showing as page 0. Any other kind
            // fills the income page and moves both the tab and the pager to index 1.
            if (accountBean.getKind()==0){
                outcomeFragment.setAccountBean(accountBean);
                outcomeFragment.setDirection(info.get(10));
            }else {
                incomeFragment.setAccountBean(accountBean);
                incomeFragment.setDirection(info.get(10));
                tabLayout.getTabAt(1).select();
                viewPager.setCurrentItem(1);
            }
        }
    }
    private void init(){
        tabLayout=findViewById(R.id.record_tabs);
        viewPager=findViewById(R.id.record_vp);
    }

    /**
     * Only the back image id closes the screen; clicks from any other view do nothing.
     */
    public void onClick(View v){
        if (v.getId()==R.id.record_iv_back){
            finish();
        }
    }

}
