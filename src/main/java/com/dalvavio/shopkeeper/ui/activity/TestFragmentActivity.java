/*
 * Hosts a single FinanceFragment in the container with id date. When savedInstanceState is
 * non-null it returns early, because the framework restores fragments that were already added, and
 * adding again would stack a second copy.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.os.Bundle;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.fragment.FinanceFragment;

public class TestFragmentActivity extends BaseActivity{

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_gridview);
        fragmentManager = getFragmentManager();
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        FinanceFragment financeFragment = new FinanceFragment();
        transaction.add(R.id.date, financeFragment);
        transaction.show(financeFragment);

        transaction.commit();
    }
}
