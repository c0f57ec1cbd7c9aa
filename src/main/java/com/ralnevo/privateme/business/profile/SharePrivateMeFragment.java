package com.ralnevo.privateme.business.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.home.AddHideAppActivity;
import com.ralnevo.privateme.business.home.BaseFragment;
import com.ralnevo.privateme.business.home.HideAppConfig;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.business.view.CircleIndicator;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SharePrivateMeFragment extends BaseFragment implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
	public static final String TAG = "SharePrivateMeFragment";
	private List<ShareInfo> shareApps;
	private ViewPager viewPager;
	private SharePagerAdapter pagerAdapter;
	private CircleIndicator indicator;
	ArrayList<GridView> pageViews;
	LayoutInflater inflater;
	private Button cancelButton;

	private int pageCount;
	private int pageSize;
	private View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if(rootView==null) {
			this.inflater = LayoutInflater.from(getAppContext());
			rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.share_privateme_layout_fragment,null);
			rootView.setOnClickListener(new ShareFragmentClickListener(this));
			initViews(rootView);
		}
		return rootView;
	}

	private void initViews(View rootView) {
		this.pageSize = 8;
		this.shareApps = this.queryShareApp();
		buildPages(shareApps);
		viewPager = (ViewPager) rootView.findViewById(R.id.share_vg);
		this.pagerAdapter = new SharePagerAdapter(SharePrivateMeFragment.this);
		viewPager.setAdapter(pagerAdapter);
		indicator = (CircleIndicator) rootView.findViewById(R.id.share_indicator);
		indicator.setViewPager(viewPager);
		cancelButton = (Button) rootView.findViewById(R.id.cancel_bt);
		cancelButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel_bt) {
			if (this.getActivity() != null && this.getActivity() instanceof HomeTabActivity) {
				((HomeTabActivity) this.getActivity()).dismissShareWindow();
			} else if (this.getActivity() != null && this.getActivity() instanceof AddHideAppActivity) {
				((AddHideAppActivity) this.getActivity()).dismissShareWindow();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		if (iconView.getTag() instanceof ShareInfo) {
			ShareInfo info = (ShareInfo) iconView.getTag();
			this.shareContent(info.packageName, info.activityName);
			if (this.getActivity() != null && this.getActivity() instanceof HomeTabActivity) {
				((HomeTabActivity) this.getActivity()).dismissShareWindow();
			} else if (this.getActivity() != null && this.getActivity() instanceof AddHideAppActivity) {
				((AddHideAppActivity) this.getActivity()).dismissShareWindow();
			}
		}
	}

	private void buildPages(List<ShareInfo> datas) {
		pageCount = (int) Math.ceil(datas.size() / 8.0);
		int pageSize[] = new int[pageCount];
		for (int i = 0; i < pageSize.length; i++) {
			if (i == pageSize.length - 1) {
				pageSize[i] = datas.size() / this.pageSize;
			} else {
				pageSize[i] = this.pageSize;
			}
		}
		pageViews = new ArrayList<>();
		for (int i = 0; i < pageCount; i++) {
			GridView gridView = (GridView) inflater.inflate(
					R.layout.share_pager_layout, viewPager, false);
			List<ShareInfo> pagerList = null;
			if (i == pageCount - 1) {
				try {
					if (datas.size() >= (this.pageSize * i)) {
						pagerList = datas.subList(this.pageSize * i, datas.size());
						pagerList = copyList(pagerList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				ShareAppGridAdapter adapter = new ShareAppGridAdapter(SharePrivateMeFragment.this);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(this);
				adapter.setApps(pagerList);
				pageViews.add(gridView);
			} else {
				try {
					if (datas.size() >= (this.pageSize * i)) {
						pagerList = datas.subList(this.pageSize * i, this.pageSize * (i + 1));
						pagerList = copyList(pagerList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				ShareAppGridAdapter adapter = new ShareAppGridAdapter(SharePrivateMeFragment.this);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(this);
				adapter.setApps(pagerList);
				pageViews.add(gridView);
			}
		}
	}

	private List<ShareInfo> copyList(List<ShareInfo> list) {
		return list != null ? (List<ShareInfo>) (new ArrayList<ShareInfo>(list)).clone() : null;
	}


	public List<ShareInfo> queryShareApp() {
		List<ShareInfo> datas = new ArrayList<ShareInfo>();
		PackageManager pm = getAppContext().getPackageManager();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		List<ResolveInfo> resolves = pm.queryIntentActivities(intent,
				PackageManager.GET_INTENT_FILTERS);
		if (resolves != null && !resolves.isEmpty()) {
			for (ResolveInfo resolve : resolves) {
				ShareInfo info = new ShareInfo(this);
				info.packageName = resolve.activityInfo.packageName;
				info.icon = resolve.loadIcon(pm);
				info.label = resolve.loadLabel(pm).toString();
				info.activityName = resolve.activityInfo.name;
				datas.add(info);
				Logger.debug(TAG, "app packageName:"
						+ resolve.activityInfo.packageName + "--activity class::" + resolve.activityInfo.name);
			}
		}

		List<ShareInfo> ordered = new ArrayList<ShareInfo>();
		if (!datas.isEmpty()) {
			for (String pkg : HideAppConfig.getHideAppList()) {
				Iterator<ShareInfo> itor = datas.iterator();
				while (itor.hasNext()) {
					ShareInfo info = itor.next();
					if (info.packageName.equals(pkg)) {
						ordered.add(info);
						itor.remove();
					}
				}
			}
		}

		ordered.addAll(datas);

		Iterator<ShareInfo> itor = ordered.iterator();
		while (itor.hasNext()) {
			ShareInfo info = itor.next();
			Logger.info(TAG, info.toString());
		}

		return ordered;
	}

	public void shareContent(String packageName, String classFullName) {
		Intent intent;
		String export_conent;
		String urlStr = "";
		String googleStoreStr = "http://play.google.com/store/apps/details?id=";
		String websiteStr = "http://www.vendor.example";
		if (isExistGp()) {
			urlStr = googleStoreStr
					+ PrivateApp.getInstance().getPackageName();
		} else {
			urlStr = websiteStr;
		}

		export_conent = getResources().getString(R.string.share_content,
				urlStr);
		intent = new Intent();
		intent.setClassName(packageName, classFullName);
		intent.setAction(Intent.ACTION_SEND);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, export_conent);
		startActivity(intent);
		if (!TextUtils.isEmpty(packageName)) {
			Analytics.logEvent(getAppContext(), "sharepm", packageName);
		}
	}

	public boolean isExistGp() {
		PackageManager pm = getAppContext().getPackageManager();
		Intent intent = new Intent();
		intent.setPackage("com.android.vending");
		List<ResolveInfo> resolves = pm.queryIntentActivities(intent,
				PackageManager.GET_INTENT_FILTERS);
		if (resolves != null && !resolves.isEmpty()) {
			return true;
		} else
			return false;
	}

	@Override
	protected boolean onBackPressed() {
		if (this.getActivity() != null && this.getActivity() instanceof HomeTabActivity) {
			((HomeTabActivity) this.getActivity()).dismissShareWindow();
		}
		return super.onBackPressed();
	}
}
