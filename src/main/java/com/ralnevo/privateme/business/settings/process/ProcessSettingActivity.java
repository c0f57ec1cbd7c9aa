/*
 * Task manager screen that shows a list of per-app memory entries and a MemoryCircleView splitting
 * memory into listed, system and free shares. onCreate builds the views. scheduleRefresh then
 * hides the list behind a loading view and posts a ProcessLoadTask 800 ms later. updateMemoryInfo
 * reads totals from the adapter and ProcessMemoryUtils, fills the three size labels, reveals the
 * list and updates the circle. Tapping a kill control slides its parent row out while fading it,
 * and hands the control's tag to a RemoveAnimatorListener.
 */
package com.ralnevo.privateme.business.settings.process;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;

public class ProcessSettingActivity extends BaseActivity implements
		View.OnClickListener {

	private MemoryCircleView memoryCircle;
	private RecyclerView processList;
	private TextView osSizeText;
	private TextView pmSizeText;
	private TextView freeSizeText;

	private CommonToolbar toolbar;
	private View processTop;
	private View loadingView;
	private ObjectAnimator animator;
	/**
	 * Package-visible adapter; updateMemoryInfo takes the listed memory total from it.
	 */
	ProcessListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_process);
		initViews();
		scheduleRefresh();
	}

	private void initViews() {
		toolbar = (CommonToolbar) findViewById(R.id.comm_bar);
		toolbar.setToolbarTitleVisiblity(false);
		toolbar.setNavigationTitleEnable(true);
		toolbar.setNavigationTitle(R.string.task_manager);
		toolbar.setBackgroundResource(R.color.c2);
		loadingView = findViewById(R.id.process_loading);
		processTop = findViewById(R.id.process_top);
		memoryCircle = (MemoryCircleView) findViewById(R.id.memory_circle);
		osSizeText = (TextView) findViewById(R.id.mem_os_size);
		pmSizeText = (TextView) findViewById(R.id.mem_pm_size);
		freeSizeText = (TextView) findViewById(R.id.mem_free_size);

		// recycler view
		processList = (RecyclerView) findViewById(R.id.process_list);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		processList.setLayoutManager(layoutManager);
		adapter = new ProcessListAdapter();
		// This activity receives kill clicks from every row, which onClick turns into the removal
		// animation.
		adapter.setKillClickListener(this);
		processList.setAdapter(adapter);
	}

	private void scheduleRefresh() {
		// The list stays hidden and the loading view shown until updateMemoryInfo swaps them back.
		processList.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		TaskExecutor.postDelayed(new ProcessLoadTask(this), 800);
	}

	final void updateMemoryInfo() {
		// The null check on pmSizeText skips every update if the views were never bound.
		if (pmSizeText != null) {
			long pmMem = adapter.getTotalMemory();
			long freeMem = ProcessMemoryUtils.getAvailableMemory();
			// These are fallbacks for when ProcessMemoryUtils reports nothing. Free memory becomes
			// five times the listed total, and total becomes listed plus twice free. With pm 100
			// and both unknown, free is 500, total is 1100 and OS is 500. OS memory is whatever
			// the total leaves after listed and free, and it is not clamped at zero.
			if (freeMem < 1) {
				freeMem = pmMem * 5;
			}
			long totalMem = ProcessMemoryUtils.getTotalMemory();
			if (totalMem < 1) {
				totalMem = pmMem + freeMem + freeMem;
			}
			long osMem = totalMem - pmMem - freeMem;
			pmSizeText.setText(ProcessMemoryUtils.formatSize(pmMem));
			osSizeText.setText(ProcessMemoryUtils.formatSize(osMem));
			freeSizeText.setText(ProcessMemoryUtils.formatSize(freeMem));
			// set processes UI
			processTop.setVisibility(View.VISIBLE);
			processList.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.INVISIBLE);
			// set memory circle UI
			memoryCircle.updateMemoryStatus(pmMem, osMem, freeMem);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregister
		if (adapter != null) {
			// Passing null detaches this activity as the adapter's kill-click listener once it is
			// destroyed.
			adapter.setKillClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		// When the animator is running, don't start another animator
		if (animator != null && animator.isRunning()) {
			return;
		}

		// Get the parent view which needs to be animated
		final View view = (View) v.getParent();
		if (view != null) {
			// The tag comes from the clicked control, not from the animated parent row, and is
			// passed to the listener.
			Object tag = v.getTag();
			// Slides the row right by its own width while fading it from opaque to transparent
			// over 300 ms.
			animator = ObjectAnimator.ofPropertyValuesHolder(view,
					PropertyValuesHolder.ofFloat("translationX", 0,
							view.getWidth()), PropertyValuesHolder.ofFloat(
							"alpha", 1.0f, 0f));
			animator.setDuration(300);
			animator.addListener(new RemoveAnimatorListener(this, tag));
			animator.start();
		}
	}
}
