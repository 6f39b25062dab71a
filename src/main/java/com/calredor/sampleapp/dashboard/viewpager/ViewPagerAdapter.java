/*
 * Keeps the pager's fragments in an ordered list that callers extend with the add methods and trim
 * from the end. getItemPosition gives one shared value for every fragment, and resetDataSet flips
 * that value to rebuild all pages.
 */
package com.calredor.sampleapp.dashboard.viewpager;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private int itemPosition = POSITION_UNCHANGED;

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object){
        return itemPosition;
    }

    public void addFragment(Fragment fragment, String from) {
        mFragmentList.add(fragment);
        notifyDataSetChanged();
        Log.v("Fragment-Count", String.format("Added %s from %s", fragment.getClass().getSimpleName(), from) + " --- Size: " + mFragmentList.size());
    }

    /**
     * Logs a running size per fragment: starting at 3 with two added, it logs 4 then 5. An empty
     * list logs nothing but still notifies.
     */
    public void addFragmentList(List<Fragment> fragmentList, String from) {
        int size = mFragmentList.size();
        mFragmentList.addAll(fragmentList);

        for (Fragment fragment : fragmentList) {
            String message = String.format("Added %s from %s", fragment.getClass().getSimpleName(), from);
            size++;
            Log.v("Fragment-Count", message + " --- Size: " + size);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes fragments from the end until the size equals from; for example, size 5 with from 2
     * drops indices 4, 3 and 2. The pager is not notified.
     */
    public void removeFragments(int from, String where) {
        while (mFragmentList.size() > from) {
            final Fragment removed = mFragmentList.remove(mFragmentList.size() - 1);
            Log.v("Fragment-Count", String.format("Removed %s from %s", removed.getClass().getSimpleName(), where));
        }
    }

    /**
     * POSITION_NONE during the first notify makes the pager recreate every page; restoring
     * POSITION_UNCHANGED stops later notifies from doing the same.
     */
    public void resetDataSet() {
        itemPosition = POSITION_NONE;
        notifyDataSetChanged();
        itemPosition = POSITION_UNCHANGED;
        notifyDataSetChanged();
    }
}
