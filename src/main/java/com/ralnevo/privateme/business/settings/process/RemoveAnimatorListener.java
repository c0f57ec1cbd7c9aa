package com.ralnevo.privateme.business.settings.process;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.privateme.client.local.LocalPackageManager;

/**
 * When the row has slid away: ends the app's processes and removes its row.
 */
final class RemoveAnimatorListener extends AnimatorListenerAdapter {
	final ProcessSettingActivity activity;
	final Object tag;

	RemoveAnimatorListener(ProcessSettingActivity activity, Object tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (tag instanceof ProcessInfoModel) {
			ProcessInfoModel model = (ProcessInfoModel) tag;
			LocalPackageManager.get().killApp(model.packageName, 0);
			activity.adapter.removeProcess(model);
			activity.updateMemoryInfo();
		}
	}
}
