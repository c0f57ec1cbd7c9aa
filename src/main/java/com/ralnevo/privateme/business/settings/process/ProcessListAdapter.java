/*
 * Adapter over ProcessInfoModel rows for running processes, each with a kill button. All buttons
 * share the one listener given to setKillClickListener, and each button carries its model as a tag
 * so that listener can tell which row was tapped. setData either replaces the list or, when passed
 * null, refreshes the memory of the current entries; removeProcess uses the null form. The static
 * loadRunningProcesses builds one model per package from the running processes.
 */
package com.ralnevo.privateme.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import android.app.ActivityManager.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * data adapter
 */
public class ProcessListAdapter extends RecyclerView.Adapter<ProcessViewHolder> {

	private ArrayList<ProcessInfoModel> processes = new ArrayList<ProcessInfoModel>();
	private View.OnClickListener killClickListener;

	@Override
	public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(PrivateApp.getApp()).inflate(
				R.layout.process_item, null);
		return new ProcessViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ProcessViewHolder holder, int position) {
		ProcessInfoModel model = processes.get(position);
		// Recycled holders are reset to their normal position and full opacity, whatever was done
		// to them earlier.
		holder.itemView.setTranslationX(0.0f);
		holder.itemView.setAlpha(1.0f);
		holder.icon.setImageDrawable(model.icon);
		holder.nameText.setText(model.label);
		holder.sizeText.setText(ProcessMemoryUtils.formatSize(model.memory));
		holder.killButton.setTag(model);
		// The row for this app's own package hides its kill button and drops the listener;
		// INVISIBLE keeps the button's space in the layout.
		if (model.packageName != null
				&& model.packageName.equals(PrivateApp.getApp()
						.getPackageName())) {
			holder.killButton.setVisibility(View.INVISIBLE);
			holder.killButton.setOnClickListener(null);
		} else {
			holder.killButton.setVisibility(View.VISIBLE);
			holder.killButton.setOnClickListener(killClickListener);
		}
		if (position == getItemCount() - 1) {
			holder.divider.setVisibility(View.GONE);
			holder.lastDivider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
			holder.lastDivider.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return processes.size();
	}

	public void setKillClickListener(View.OnClickListener listener) {
		this.killClickListener = listener;
	}

	/**
	 * Synchronized on the adapter, the same lock used by getTotalMemory and removeProcess. Null
	 * means keep the current rows and update their memory values in place.
	 */
	public synchronized void setData(List<ProcessInfoModel> models) {
		if (models != null) {
			processes.clear();
			processes.addAll(models);
		} else {
			for (ProcessInfoModel model : processes) {
				model.updateMemoryUsage();
			}
		}
		notifyDataSetChanged();
	}

	public synchronized long getTotalMemory() {
		long result = 0;
		for (ProcessInfoModel model : processes) {
			result += model.memory;
		}
		return result;
	}

	/**
	 * Removes the model by equals, then calls setData(null) to refresh the remaining rows' memory
	 * and notify the view; the lock is reentrant, so the nested call is allowed.
	 */
	public synchronized void removeProcess(ProcessInfoModel model) {
		processes.remove(model);
		setData(null);
	}

	public static void loadRunningProcesses(List<ProcessInfoModel> result) {
		List<RunningAppProcessInfo> processes = LocalPackageManager
				.get().getRunningAppProcesses();
		// Maps each package name to the pids of the processes that list it. For example, pid 100
		// with [a, b] and pid 200 with [a] give a:[100, 200] and b:[100].
		HashMap<String, List<Integer>> pkgs = new HashMap<String, List<Integer>>(
				processes.size());
		for (RunningAppProcessInfo p : processes) {
			// Processes whose pkgList is null or empty are skipped.
			if (p.pkgList != null && p.pkgList.length > 0) {
				for (String pkg : p.pkgList) {
					if (pkgs.containsKey(pkg)) {
						List<Integer> pids = pkgs.get(pkg);
						if (pids == null) {
							pids = new ArrayList<Integer>();
						}
						pids.add(p.pid);
					} else {
						List<Integer> pids = new ArrayList<Integer>();
						pids.add(p.pid);
						pkgs.put(pkg, pids);
					}
				}
			}
		}

		// Appends one model per package to result without clearing it first; HashMap iteration
		// order is unspecified.
		Set<String> keys = pkgs.keySet();
		for (String key : keys) {
			List<Integer> pids = pkgs.get(key);
			result.add(new ProcessInfoModel(key, pids
					.toArray(new Integer[0])));
		}
	}
}
