/*
 * Drives a ViewPager of StopPlaceItemFragment cards, one per map area. setData fixes the page
 * count and adds one empty fragment for each area. When the pager builds a page, instantiateItem
 * gives that fragment a bundle holding a StopPlaceResp made from the shared position and that
 * page's area.
 */
package com.garsafen.smartpark.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.garsafen.smartpark.data.protocol.MapAreaResp;
import com.garsafen.smartpark.data.protocol.StopPlaceResp;
import com.garsafen.smartpark.ui.fragment.StopPlaceItemFragment;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<StopPlaceItemFragment> fragments = new ArrayList<>();
    private ArrayList<MapAreaResp> mapAreas;
    private LatLng position;

    public CardFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Call this before the pager asks for pages, because getCount reads the copied list and
     * getItem indexes the fragments list that this loop fills.
     */
    public void setData(LatLng position, ArrayList<MapAreaResp> mapAreas) {
        this.position = position;
        this.mapAreas = mapAreas != null ? new ArrayList<>(mapAreas) : null;   // pages change only here
        if(mapAreas!=null){
            int size = mapAreas.size();
            for (int i = 0; i < size; i++) {
                addFragment(new StopPlaceItemFragment());
            }
        }
    }

    @Override
    public int getCount() {
        return mapAreas!=null? mapAreas.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the placeholder fragment that setData added at the same index, so the list must
        // be at least as long as getCount.
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment it restored from saved state rather than the one
        // from getItem, so the list slot is overwritten with whatever actually came back.
        Object fragment = super.instantiateItem(container, position);
        fragments.set(position, (StopPlaceItemFragment) fragment);
        Bundle bundle = new Bundle();
        // Example: with three areas, page 2 gets a StopPlaceResp pairing the adapter's LatLng with
        // mapAreas.get(2), under the key "data".
        bundle.putParcelable("data",new StopPlaceResp(this.position,mapAreas.get(position)));
        ((StopPlaceItemFragment)fragment).setArguments(bundle);
        return fragment;
    }

    public void addFragment(StopPlaceItemFragment fragment) {
        fragments.add(fragment);
    }
}
