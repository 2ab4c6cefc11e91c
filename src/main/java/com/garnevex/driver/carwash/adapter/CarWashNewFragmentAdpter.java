/*
 * Pager with a single page that holds one store list fragment, built from the latitude and
 * longitude given to the constructor.
 */
package com.garnevex.driver.carwash.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garnevex.driver.carwash.fragment.CarWashListFragment;

/**
 * 洗车列表页的分页: 一页门店列表, 按传入的定位加载
 */
public class CarWashNewFragmentAdpter extends FragmentStatePagerAdapter {
    private String mLat;
    private String mLon;

    public CarWashNewFragmentAdpter(FragmentManager fm, String lat, String lon) {
        // With this behavior only the page on screen is moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mLat = lat;
        mLon = lon;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position is never used; each call builds a new list fragment with the same coordinates.
        return CarWashListFragment.newInstance(mLat, mLon);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
