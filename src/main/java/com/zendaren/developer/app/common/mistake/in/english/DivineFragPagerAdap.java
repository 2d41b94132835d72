/*
 * Feeds a ViewPager with one new DivineFragment per list entry, passing the page index and the
 * entry through the fragment's argument bundle. The list is held by reference, so its current size
 * decides how many pages exist.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DivineFragPagerAdap extends FragmentPagerAdapter
{

	ArrayList<DivineDataPackage> DataPackages;

	public DivineFragPagerAdap(FragmentManager fm, ArrayList<DivineDataPackage> Packages)
	{
		super(fm);
		this.DataPackages = Packages;
	}

	@Override
	public Fragment getItem(int position)
	{
		DivineFragment myFragment = new DivineFragment();

		Bundle data = new Bundle();
		data.putInt("current_page", position);
		// putSerializable requires the entry type to implement Serializable.
		data.putSerializable("WEBVIEWPOS", DataPackages.get(position));
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount()
	{
		return DataPackages.size();
	}

}
