/*
 * Pages over a fixed fragment list supplied by the host: the page count is the list size, and each
 * position returns the fragment at that index. The list reference is kept as given, so getItem
 * returns the same instance every time for a given position.
 */
package com.garnevex.driver.ui.fragment.publishgoods.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我发布的货源: 三个状态页(标题由宿主用自定义标签设置)
 */
public class MyPublishFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MyPublishFragmentAdapter(@NonNull FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
