/*
 * Pager adapter with two account-entry pages: expense at position 0 and income at position 1. Each
 * fragment is created once and cached. Every getItem call links the two through their listener
 * fields so each can reach the other. Returning POSITION_NONE makes the pager rebuild pages
 * whenever it is notified. The empty destroyItem means pages dropped by the pager are not removed.
 */
package com.dalvavio.business.adapter.account;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

import com.dalvavio.business.fragment.account.BaseAccountFragment;
import com.dalvavio.business.fragment.account.ExpenseAccountFragment;
import com.dalvavio.business.fragment.account.IncomeAccountFragment;
import com.dalvavio.support.ui.widget.MnjFragmentPagerAdapter;

public class InputAccountFragmentAdapter extends MnjFragmentPagerAdapter {

	/**
	 * The two page indices. Changing them moves both the fragments and the titles.
	 */
	private int incomeIndex = 1;
	private int expenseIndex = 0;
	
	// add a pointer to the other fragment, to communicate
	private BaseAccountFragment incomeFragment;
	private BaseAccountFragment expenseFragment;

	protected InputAccountFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;// 强迫每次都刷新
	}

	@Override
	public Fragment getItem(int position) {
		if (position == incomeIndex) {
			if (incomeFragment == null)
				incomeFragment = new IncomeAccountFragment();

			// 两个fragment互相持有对方
			incomeFragment.listener = expenseFragment;
			if (expenseFragment != null)
				expenseFragment.listener = incomeFragment;
			return incomeFragment;
		} else if (position == expenseIndex){
            if (expenseFragment == null)
                expenseFragment = new ExpenseAccountFragment();

            // 两个fragment互相持有对方
            expenseFragment.listener = incomeFragment;
            if (incomeFragment != null)
                incomeFragment.listener = expenseFragment;
            return expenseFragment;
        }else 
			return incomeFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	/**
	 * Empty body: the parent's destroyItem is not called, so fragments stay attached when their
	 * page is dropped.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position == incomeIndex)
			return "收入";
        else if(position == expenseIndex){
            return "支出";
        }
        // Any other position is titled as income, the same as the income page.
        return "收入";
	}
}
