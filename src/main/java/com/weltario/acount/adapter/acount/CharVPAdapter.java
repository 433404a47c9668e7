/*
 * Serves a fixed list of fragments to a ViewPager in list order, one page per fragment.
 */
package com.weltario.acount.adapter.acount;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 图表页的 ViewPager：支出、收入两页
 */
public class CharVPAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList;

    public CharVPAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only while no fragment exists for it yet.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
