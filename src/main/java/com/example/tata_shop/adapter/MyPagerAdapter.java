/*
 * Supplies a pager with fragments and tab titles taken from two parallel lists given at
 * construction and matched by position, so page i shows fragments[i] under the title typeOnes[i].
 * The page count comes from the fragment list alone, so the title list needs at least that many
 * entries or getPageTitle throws.
 */
package com.example.tata_shop.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> typeOnes;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> typeOnes) {
        super(fm);
        this.fragments = fragments;
        this.typeOnes = typeOnes;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return typeOnes.get(position).toString();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The state adapter's own destroyItem removes the page's fragment and keeps its saved
        // state, so overriding it only to call super changes nothing.
        super.destroyItem(container, position, object);
    }
}
