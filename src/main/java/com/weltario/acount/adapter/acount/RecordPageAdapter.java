/*
 * Pages the record screen between the fragments in its list and takes the tab titles from a fixed
 * array.
 */
package com.weltario.acount.adapter.acount;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 记一笔页面的两页：支出、收入
 */
public class RecordPageAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList;
    /**
     * getPageTitle indexes this array directly, so fragmentList must hold no more than two
     * fragments, in the order of these titles; a third page would throw
     * ArrayIndexOutOfBoundsException.
     */
    String[] titles = {"支出", "收入"};

    public RecordPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
