package com.dalvavio.business.fragment.account;

/**
 * Callbacks shared by the account input screens.
 */
public interface AccountViewListener {

	/**
	 * Called when the category grid's state listener reports onShow.
	 */
	void onDeleteModeToggled();

	/**
	 * Called when the keypad should be visible again.
	 */
	void showCalculate();

}
