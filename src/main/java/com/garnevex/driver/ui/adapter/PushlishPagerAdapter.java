/*
 * Supplies a fixed list of fragments to a ViewPager with two hard-coded tab titles; the page count
 * comes from the list size.
 */
package com.garnevex.driver.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PushlishPagerAdapter extends FragmentPagerAdapter {

    /**
     * getPageTitle indexes this array directly, so the fragment list must hold no more than two
     * entries.
     */
    private  String[] mTitles = new String[]{"便捷精准发布","一键识别发布"};
    private ArrayList<Fragment> mFragments;
    public PushlishPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
        super(fm);
        // The list is stored by reference, so the pager reflects the caller's list.
        mFragments= fragmentArrayList;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
