/*
 * Supplies the three pages of a bottom-tab ViewPager and builds each tab's custom view. The
 * constructor creates all three fragments up front, so getItem hands back the same instances
 * instead of new ones, and getTabView reads the title and icon at the same index as the page.
 */
package com.melnovio.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melnovio.browser.R;
import com.melnovio.browser.fragment.Main2Fragment;
import com.melnovio.browser.fragment.MineFragment;
import com.melnovio.browser.fragment.WebViewFragment;

import java.util.ArrayList;

public class MySimpleAdapter extends FragmentStatePagerAdapter
{
	private Context          context;
	/**
	 * Must match the size of the fragments list and of both tab arrays; a larger value makes
	 * getItem and getTabView index past their ends.
	 */
	private static final int PAGE_COUNT = 3;

	public WebViewFragment getmWebViewFragment() {
		return mWebViewFragment;
	}

	/**
	 * The second page is kept here so callers can reach it through getmWebViewFragment.
	 */
	public WebViewFragment mWebViewFragment;

	String[] tabTitles   = {"搜索", "看点","我的"};
	int []    imageResId  ={R.drawable.tab_menu_wifi,R.drawable.tab_menu_channel,R.drawable.tab_menu_mine};
	
	ArrayList<Fragment> fragments = new ArrayList<>();

	public MySimpleAdapter(FragmentManager fm, Context context)
	{
		super(fm);
		this.context = context;
		fragments.add(new Main2Fragment());
		mWebViewFragment = WebViewFragment.newInstance();
		fragments.add(mWebViewFragment);
		fragments.add(new MineFragment());
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return PAGE_COUNT;
	}
	
	public View getTabView(int position)
	{
		// Inflated with a null parent, so the caller attaches the returned view to its tab.
		View view = LayoutInflater.from(context).inflate(R.layout.view_tablayout_bottom_btn, null);
		TextView title = view.findViewById(R.id.tab_layout_text);
		title.setText(tabTitles[position]);
		ImageView icon = view.findViewById(R.id.tab_layout_icon);
		icon.setBackgroundResource(imageResId[position]);
		return view;
	}
}
