/*
 * Drawer fragment holding a ProfileRecyclerView. It registers with EventBus in onCreate and
 * unregisters in onDestroy, and each ProfileDataChangedEvent refreshes the selected item on the
 * main thread. Option clicks from the list go to HomeTabActivity.closeDrawerThen, which closes the
 * drawer with the given listener and calls setRecoverScroll to scroll the list back to the top.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.model.ProfileDataChangedEvent;
import com.ralnevo.privateme.business.profile.OptionClickRegistry;
import com.ralnevo.privateme.business.profile.ProfileRecyclerView;
import com.ralnevo.privateme.helper.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileTabFragment extends BaseFragment implements OptionClickRegistry {//将已经添加进去的应用显示过来（里面盛放了一个ProfileRecyclerView）

	private static final String TAG = ProfileTabFragment.class.getSimpleName();
	private ProfileRecyclerView recyclerView;

	private View rootView;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);				//eventbus
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onProfileDataChanageEvent(ProfileDataChangedEvent loadModel) {
		// Registration happens in onCreate, so events can arrive before the view exists; they are
		// dropped until onCreateView has set recyclerView.
		if (recyclerView != null) {
			Logger.error("onProfileDataChanageEvent", "onProfileDataChanageEvent");
			recyclerView.notifySelItemChanged();
		}
	}

	/**
	 * 产生recyclerview的view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView and returned again when the view is recreated, so
		// the list is built once per fragment instance. It is inflated with the application
		// context and no parent.
		if (rootView == null) {
			final Context context = getAppContext();
			rootView = LayoutInflater.from(context).inflate(R.layout.profile_me_layout, null);//新建profile_me_layout
			recyclerView = (ProfileRecyclerView) rootView.findViewById(R.id.profile_me_lt);	//在布局中找到ProfileRecyclerView
			recyclerView.attachBaseActivity(getBaseActivity());
			recyclerView.setOnOptionClick(this);		//设置点击事件，传递其this，也就是该类。关闭抽屉的时候就移动到初始点
		}
		return rootView;
	}		//这个fragment就是抽屉的下面放置私密空间的fragment


	@Override
	public void onResume() {
		super.onResume();
		// Re-attaches the current activity on each resume. This relies on onCreateView having
		// already set recyclerView.
		recyclerView.attachBaseActivity(getBaseActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (recyclerView != null) {
			recyclerView.destroy();
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onOptionClickListener(final CompletionListener listener) {	//实现了OnOptionClickListener中的接口方法
		/**
		 * 关闭抽屉再来回调
		 */
		FragmentActivity activity = getActivity();
		// Ignored when there is no host activity or the host is not a HomeTabActivity.
		if (activity == null || !(activity instanceof HomeTabActivity)) return;
		((HomeTabActivity)activity).closeDrawerThen(listener);
	}

	public void setRecoverScroll() {
		// Called from HomeTabActivity.closeDrawerThen and needs onCreateView to have run first.
		recyclerView.getLayoutManager().scrollToPosition(0);//滑动到初始点
	}
}
