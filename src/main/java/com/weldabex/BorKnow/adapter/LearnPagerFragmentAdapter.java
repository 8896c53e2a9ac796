/*
 * Wraps each GridDataModel in a BornoFragment built up front with its index, and serves those
 * fragments to a pager by position.
 */
package com.weldabex.BorKnow.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.fragment.BornoFragment;

import java.util.ArrayList;

public class LearnPagerFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<BornoFragment> fragments = new ArrayList<>();
    Activity activity;
    ArrayList<GridDataModel> items;

    public LearnPagerFragmentAdapter(FragmentManager fm, Activity activity,@NonNull ArrayList<GridDataModel> items) {
        super(fm);
        this.activity = activity;
        this.items = items;
        // If building a fragment throws, the error is printed and the pager shows only the
        // fragments made so far.
        try {
            for (int i = 0; i < items.size(); i++) {
                fragments.add(BornoFragment.newInstance(items.get(i),i));
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this ID to tag and find fragments it has already added, so
        // position works as a stable ID only while the list is never reordered.
        return position;
    }
}
