/*
 * Builds the vertical list of profile options shown by this RecyclerView and turns row clicks into
 * analytics events plus handler objects. When inflation finishes, loadSynData builds the rows into
 * mList, then a ProfileSlideAdapter built around this view and a vertical LinearLayoutManager are
 * attached. Most goto* methods log a "home" analytics event and pass a handler wrapping this view
 * to the registered OptionClickRegistry. The adapter is refreshed only through
 * notifySelItemChanged and onTipsViewClicked, and the second also tells a HomeTabActivity host.
 */
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.home.AdvanceFeatureActivity;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.business.inappbilling.BillingManager;
import com.ralnevo.privateme.business.pstep.SpeedUpActivity;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.ArrayList;
import java.util.List;

public class ProfileRecyclerView extends RecyclerView {
	private static final String TAG = "ProfileRecyclerView";
	public static final int ITEM_TYPE[] = {1, 0};
	private ProfileSlideAdapter mAdapter;
	/**
	 * Receives the handler objects built by the goto* methods; while it is null those methods only
	 * log their analytics event.
	 */
	private OptionClickRegistry mOptionClickListener;

	Context mContext;
	/**
	 * Set by attachBaseActivity; only a HomeTabActivity host gets the callback in
	 * onTipsViewClicked.
	 */
	BaseActivity mHostActivity;
	List<ProfileOption> mList = new ArrayList<>();

	public ProfileRecyclerView(Context context) {
		this(context, null);
	}

	public ProfileRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfileRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/** Registers the listener that handles option clicks. */
	public void setOnOptionClick(OptionClickRegistry listener) {
		this.mOptionClickListener = listener;
	}

	/** attach ParentActivity for UI updating */
	public void attachBaseActivity(BaseActivity activity){
		this.mHostActivity = activity;
	}

	public void destroy(){
	}

	/*package*/ final void gotoAdvanceFeature(){
		Intent i = new Intent(mContext, AdvanceFeatureActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity, such as
		// an application context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}

	/*package*/ final void gotoAbout() {
		Analytics.logEvent(mContext, "home", "about");
		// The handler is created only after the event is logged and only if a registry is set, so
		// a click with no registry still counts in analytics.
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new AboutItemAction(this));
		}
	}

	/*package*/ final void gotoAttentFaceBook() {
		Analytics.logEvent(mContext, "home", "facebook");
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new FacebookItemAction(this));
		}
	}

    /*package*/ final void gotoComment() {
	    Analytics.logEvent(mContext, "home", "5star");
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new CommentItemAction(this));
		}
	}

    /*package*/ final void gotoUpgrade() {
		Analytics.logEvent(mContext, "home", "update");
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new UpgradeItemAction(this));
		}
	}

    /*package*/ final void gotoRecommPrivateMe() {
		Analytics.logEvent(mContext, "home", "share");
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new RecommendShareItemAction(this));
		}
	}

    /*package*/ final void gotoPreventUninstall() {
		Analytics.logEvent(mContext, "home", "uninstallprotect");
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new PreventUninstallOptionHandler(this));
		}
	}

    private void gotoHelp() {
		Analytics.logEvent(mContext, "home", "help");
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new HelpOptionHandler(this));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The option list is filled before the adapter is created and attached, so
		// ProfileSlideAdapter, which gets this view, is built after mList holds its rows.
		mList = loadSynData();
		final LinearLayoutManager manager = new LinearLayoutManager(
				mContext, LinearLayoutManager.VERTICAL, false);
		mAdapter = new ProfileSlideAdapter(this);
		setAdapter(mAdapter);
		setLayoutManager(manager);
	}

	public void setData(List<ProfileOption> list) {
		// Only swaps the reference; the adapter is not notified here, so the caller must trigger a
		// refresh itself.
		mList = list;
	}

    public void notifySelItemChanged() {
		if(mList == null || mList.isEmpty()){
			return;
		}
		// Rows are matched by icon, not title or position. If the prof_market and
		// prof_self_protect icons sat at indices 3 and 5, only notifyItemChanged(3) and
		// notifyItemChanged(5) would run.
		for(int i = 0; i < mList.size(); i ++) {
			final int iconRes = mList.get(i).iconRes;
			if (mAdapter != null && (R.mipmap.prof_market == iconRes ||
					R.mipmap.prof_self_protect == iconRes)) {
				mAdapter.notifyItemChanged(i);
			}
		}
	}
	/**
	 * @return 同步Option, 所有的Option 都在这里添加.
	 */
	public List<ProfileOption> loadSynData() {
		final ArrayList<ProfileOption> result = new ArrayList<>();
		// Entry 0 is a type-2 row with no icon, title or listener, and each later entry is type 0.
		// The advance-feature and comment rows are conditional, so later positions shift: without
		// advance features the share row moves from index 5 to 4.
		addNewProfileItem(result, 2, 0, 0, null);
		// create speed boost shortcut
		addNewProfileItem(result, 0,
				R.mipmap.prof_speed, R.string.home_drawer_speed_shortcut,
				new CreateShortcutAction(this));
		// speed boost whitelist
		addNewProfileItem(result, 0,
				R.mipmap.prof_spd_list, R.string.home_drawer_speed_list,
				new WhiteListAction(this));
		// prevent uninstall
		addNewProfileItem(result, 0,
				R.mipmap.prof_uninstall, R.string.prf_opt_uninstall, new PreventUninstallTipAction(this));
		// advance feature
		if (BillingManager.getInstance().isAdvanceFeatureAvailable()) {
			addNewProfileItem(result, 0, R.mipmap.ic_advance_feature,
					R.string.advance_feature, new AdvanceFeatureAction(this));
		}
		// recommend share
		addNewProfileItem(result, 0,
				R.mipmap.prof_share, R.string.prf_opt_recom_tip, new RecommendShareAction(this));
		// facebook
		addNewProfileItem(result, 0,
				R.mipmap.prof_facebook, R.string.prf_opt_facbook, new FacebookAction(this));
		// update
		addNewProfileItem(result, 0,
				R.mipmap.prof_upgrad, R.string.prf_opt_update, new UpgradeAction(this));
		//comment
		if (AppUtil.isInstalled(PrivateApp.getApp(), "com.android.vending")) {
			// Reached only when the package com.android.vending is installed on the device.
			addNewProfileItem(result, 0,
					R.mipmap.prof_comm, R.string.prf_opt_comm, new CommentAction(this));
		}
		// about
		addNewProfileItem(result, 0,
				R.mipmap.prof_about, R.string.prf_opt_about, new AboutAction(this));
	
		return result;
	}

	private void addNewProfileItem(List<ProfileOption> result, int type, int resId,
			 int title, ViewActionListener listener){
		final ProfileOption item = new ProfileOption();
		item.type = type;
		// A zero id leaves the field at its default, which is how the header row gets no icon or
		// title; the title is resolved to a String now rather than when the row is bound.
		if(resId > 0)
			item.iconRes = resId;
		if(title > 0)
			item.title = mContext.getString(title);
		if(listener != null)
			item.clickListener = listener;
		result.add(item);
	}
    /*package*/ final void gotoSpeedWhiteList() {
		Analytics.logEvent(mContext, "home", "whitelist");
		if (mOptionClickListener != null) {
			mOptionClickListener.onOptionClickListener(new BoostWhiteListOptionHandler(this));
		}
	}

    /*package*/ final void createSpeedShortcut() {
		Analytics.logEvent(mContext, "home", "boostshort");
		// Adds a launcher shortcut to SpeedUpActivity, then records "speed_shortcut_showed" in
		// LocalPrefs.
		AppUtil.addShortcut(mContext, mContext.getResources().getString(R.string.pstep_speedup),
				R.mipmap.ic_step_speedup, SpeedUpActivity.createLauncherIntent());
		// remember that the speed shortcut has been created
        LocalPrefs.getInstance().putBoolean("speed_shortcut_showed", true);
	}

    /*package*/ final void onTipsViewClicked() {
		// refresh unread tips
		if(mAdapter!=null){
			// A full refresh rather than per-row updates; afterwards only a HomeTabActivity host
			// is told, so a null or other host gets no callback.
			mAdapter.notifyDataSetChanged();
		}
		// notify main view
		if (mHostActivity instanceof HomeTabActivity) {
			((HomeTabActivity) mHostActivity).onProfileTipsChanged();
		}
	}
}
