/*
 * Main screen: a ViewPager holds the detail, chart and find fragments, and a TabLayout takes its
 * tab titles from the adapter.
 */
package com.weltario.acount;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltario.acount.fragment.ChartFragment;
import com.weltario.acount.fragment.FindFragment;
import com.weltario.acount.fragment.acount.MainFragment;

/**
 * 启动页：明细、图表、发现三个标签
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragments are created once here, and getItem returns these same instances; titles
        // must keep the same order and length as fragments.
        final Fragment[] fragments = {new MainFragment(), new ChartFragment(), new FindFragment()};
        final String[] titles = {"明细", "图表", "发现"};
        ViewPager viewPager = findViewById(R.id.main_vp);
        // A limit equal to the page count keeps all three fragments alive while the user swipes,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);
    }
}
