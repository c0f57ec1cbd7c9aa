/*
 * Screen that shows a list of apps in a vertical RecyclerView backed by a BoostWhiteListAdapter,
 * which is given this activity. onCreate sets up the toolbar, the list and the empty view. Each
 * onStart hands a WhiteListLoadTask to TaskExecutor. The list, adapter and views are
 * package-visible fields, so other classes in this package can read and fill them.
 * findWhiteListItem looks up an entry in whiteListApps by package name.
 */
package com.ralnevo.privateme.business.settings.process;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.view.OnMenuClickListener;

import java.util.ArrayList;
import java.util.List;

public class BoostWhiteListActivity extends BaseActivity implements
		OnMenuClickListener {

	private CommonToolbar toolbar;

	RecyclerView recyclerView;
	View emptyView;
	private RecyclerView.LayoutManager layoutManager;

	List<ProcessInfoModel> whiteListApps = new ArrayList<ProcessInfoModel>();

	BoostWhiteListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boost_whitelist);
		toolbar = (CommonToolbar) findViewById(R.id.whitelist_toolbar);
		toolbar.setLeftMenuImageEnable(true);
		toolbar.setOptionClickListener(this);
		toolbar.setOptionMenuVisible(false);
		toolbar.setToolbarTitleVisiblity(false);
		toolbar.setNavigationTitle(getString(R.string.home_drawer_speed_list));
		toolbar.setNavigationTitleEnable(true);

		recyclerView = (RecyclerView) findViewById(R.id.whtelist_rv);
		layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new BoostWhiteListAdapter(this);
		recyclerView.setAdapter(adapter);
		
		emptyView = findViewById(R.id.empty_root);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading in onStart rather than onCreate reloads the list every time the screen becomes
		// visible again.
		loadWhiteList();
	}

	private void loadWhiteList() {
		TaskExecutor.execute(new WhiteListLoadTask(this));
	}

	/**
	 * Toolbar option clicks are ignored; onCreate hides the option menu anyway.
	 */
	@Override
	public void onMenuClick(View v, int id) {
	}

	/**
	 * Linear scan that returns the first model whose packageName equals pkgName. Returns null when
	 * pkgName is null or nothing matches, and because pkgName.equals is used, a model with a null
	 * packageName never matches.
	 */
	ProcessInfoModel findWhiteListItem(String pkgName) {
		if (pkgName == null) {
			return null;
		}
		ProcessInfoModel result = null;
		for (ProcessInfoModel model : whiteListApps) {
			if (pkgName.equals(model.packageName)) {
				result = model;
				break;
			}
		}
		return result;
	}
}
