/*
 * Confirm handler for deleting an app from the home grid. It animates the row away and removes the
 * item from the fragment's adapter. It then logs analytics that class the app as suggested, hidden
 * or cloned, and passes the removal to ApkInstallRunnable on a background thread along with the
 * app's AppSetting.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.sdk.Analytics;

class UninstallClickListener implements DialogInterface.OnClickListener {

	private RecyclerView.ViewHolder viewHolder;
	CheckBox checkBox;
	AppModel appModel;
	private HomeGridItem item;
	final HomeFragment fragment;

	public UninstallClickListener(HomeFragment fragment, final AppModel appModel,RecyclerView.ViewHolder viewHolder, HomeGridItem item,CheckBox checkBox) {
		this.fragment = fragment;
		this.appModel = appModel;
		this.viewHolder =viewHolder;
		this.item = item;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Returns before touching the UI if the holder, adapter or model is missing.
		if(this.viewHolder == null || this.fragment.appAdapter==null||this.appModel==null){
			return;
		}
		
		this.fragment.animateDeleteDrop(viewHolder);
    	this.fragment.appAdapter.removeItem(this.item);
    	// The position comes from the RecyclerView for this holder's view, and notifyItemRemoved
    	// uses it to animate the gap.
    	int toRemove = fragment.recyclerView.getChildAdapterPosition(this.viewHolder.itemView);
    	
		this.fragment.appAdapter.notifyItemRemoved(toRemove);
		Analytics.logEvent(this.fragment.getAppContext(),
				"appdeletetimes", "delete_yes");
		// Fetched once and reused, so the background task gets the same setting that chose the
		// analytics label.
		final AppSetting info = ClientManager.getInstance().getAppSetting(
				appModel.packageName);
		// Suggested wins over hidden: an app that is both is logged as "suggest_" plus its package
		// name.
		if (info != null && info.suggested) {
			Analytics.logEvent( this.fragment.getAppContext(),
					"appdeletename",
					"suggest_" + appModel.packageName, 5);
		} else {
			if (AppUtil.isHiddenApp(this.fragment.getAppContext(), appModel.packageName)) {
				Analytics.logEvent( this.fragment.getAppContext(),
						"appdeletename",
						"hide_" + appModel.packageName, 5);
			} else {
				Analytics.logEvent( this.fragment.getAppContext(),
						"appdeletename",
						"clone_" + appModel.packageName, 5);
			}
		}
		
		TaskExecutor.runInBackground(new ApkInstallRunnable(this,info));
	}
	
}
