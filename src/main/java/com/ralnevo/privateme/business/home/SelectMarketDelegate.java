/*
 * Holds two alert dialogs for an activity and closes both through that activity's dismissDialog.
 * DlgType names the two dialog kinds with string tags.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.app.AlertDialog;

public class SelectMarketDelegate {

	private final static String TAG = SelectMarketDelegate.class.getSimpleName();
	private AlertDialog onlySelectDialog;
	private AlertDialog selectToStartDialog;
	private BaseActivity activity;
	
	public SelectMarketDelegate(BaseActivity activity){
		this.activity = activity;
	}

	public void dismissDialogs(){
		activity.dismissDialog(onlySelectDialog);
		activity.dismissDialog(selectToStartDialog);
	}

	public static enum DlgType {
		ONLY_SEL_DLG("only_sel_dlg"), SEL_TO_START_DLG("sel_to_start_dlg");
		String text;

		DlgType(String text) {
			this.text = text;
		}

		/**
		 * Returns the lowercase tag rather than the constant name, so ONLY_SEL_DLG prints as
		 * only_sel_dlg.
		 */
		@Override
		public String toString() {
			return text;
		}
	}
}
