/*
 * Launches an app inside a given user space. It first tries an AppLaunchOverlay and falls back to
 * this activity only when the overlay cannot be shown. start looks up the launch intent itself,
 * while startWithIntent takes one from the caller, and both first record the package as launching.
 * The activity reads the model, intent, user and text extras, shows the app's name and icon, and
 * runs LoadingDelayRunnable on TaskExecutor. checkVersionAndStart reinstalls the client copy when
 * its native library listing differs or its version code is lower than the package's, then wraps
 * the intent and launches it.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.pstep.PStepSettings;
import com.ralnevo.privateme.business.web.WebLauncher;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.proto.InstallResult;
import com.ralnevo.privateme.helper.utils.Logger;

import java.io.File;
import java.util.Arrays;

public class LoadingActivity extends BaseActivity {

	public static final String TAG = LoadingActivity.class.getSimpleName();	//获取类名

	private TextView tipText;			//头部文本

	private AppModel model;

	int userId;


	/**
	 * loadAppActivity的准备工作：
	 * 1、将当前正在操作的app保存到本地缓存中
	 * 2、获取到启动app的intent
	 * 3、尝试启动app，没有启动成功的时候，就跳到LoadingActivity中
	 * 4、将app的model(app的具体数据信息)、启动app的intent、启动app所使用的用户空间，以及其他启动的信息都传入到loading中
	 * @param context
	 * @param model app的数据信息
	 * @param user  当前启动的用户空间
	 * @param loadingText 应用加载信息中显示的文本
	 * @param launchMode 应用启动的样式
	 */
	public static void start(final Context context, final AppModel model, final int user,
							 final String loadingText, int launchMode) {
		LocalPrefs.getInstance().setLaunching(model.packageName);		//将当前启动的应用缓存到本地
		Intent intent = ClientManager.getInstance().getLaunchIntent(model.packageName, user);//获取启动app的intent
		boolean success = tryLaunch(intent, user, model, false, loadingText, launchMode);
		// If the overlay was shown, nothing more happens. If it failed and no launch intent was
		// found, nothing is started either.
		if (!success && intent != null) {			//当启动app不成功的时候
			Intent loadingIntent = new Intent(context, LoadingActivity.class);
			loadingIntent.putExtra("MODEL_ARGUMENT", model);//设置app的model
			loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loadingIntent.putExtra("KEY_INTENT", intent);			//设置app启动的intent
			loadingIntent.putExtra("KEY_USER", user);
			loadingIntent.putExtra("KEY_LAUNCH_MODE", launchMode);

			// The text extra is added only when non-empty, so onCreate keeps the layout's default
			// tip otherwise.
			if (!TextUtils.isEmpty(loadingText))
				loadingIntent.putExtra("KEY_LOADING_TEXT", loadingText);

			context.startActivity(loadingIntent);
		}
	}

	/**
	 * Follows the same flow as start but with a caller-supplied intent. A null intent therefore
	 * also skips the fallback screen.
	 */
	public static void startWithIntent(final Context context, final AppModel model, Intent intent, final int user,
									   final String loadingText, int launchMode) {
		LocalPrefs.getInstance().setLaunching(model.packageName);		//将当前启动的应用缓存到本地
		boolean success = tryLaunch(intent, user, model, false, loadingText, launchMode);
		if (!success && intent != null) {			//当启动app不成功的时候
			Intent loadingIntent = new Intent(context, LoadingActivity.class);
			loadingIntent.putExtra("MODEL_ARGUMENT", model);//设置app的model
			loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			loadingIntent.putExtra("KEY_INTENT", intent);			//设置app启动的intent
			loadingIntent.putExtra("KEY_USER", user);
			loadingIntent.putExtra("KEY_LAUNCH_MODE", launchMode);

			if (!TextUtils.isEmpty(loadingText))
				loadingIntent.putExtra("KEY_LOADING_TEXT", loadingText);

			context.startActivity(loadingIntent);
		}
	}

	/**
	 * 尝试以悬浮页面启动app
	 * @param model     普通的model对象
	 * @return 悬浮页面显示成功时返回true
	 */

	private static boolean tryLaunch(final Intent intent, final int userId, final AppModel model,
									 boolean marketInfo, final String loadingText, int launchMode) {
		/**
		 * 需要权限引导但尚未通过时直接返回
		 */
		if (PStepSettings.isRequired() && !PStepSettings.isPassed(PrivateApp.getApp()))
			return false;

		// Both callers shown pass marketInfo false. LoadingHandler receives it along with the
		// model, intent and user.
		AppLaunchOverlay overlay = new AppLaunchOverlay(model, launchMode);	//进入启动app时候的页面样式
		if (!TextUtils.isEmpty(loadingText))
			overlay.setTipText(loadingText);					//设置显示的文本
		overlay.setListener(new LoadingHandler(marketInfo, model, intent, userId));	//设置启动页面的监听器
		try {
			// Any Throwable from show yields false, so the caller falls back to starting
			// LoadingActivity.
			overlay.show();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);

		/**
		 * 检索出启动app的model
		 */
		model = getIntent().getParcelableExtra("MODEL_ARGUMENT");//获得model
		// Without a model the screen finishes at once. The same happens below when the client
		// holds no AppSetting for the package.
		if (model == null) {
			finish();
			return;
		}
		// Falls back to -1 when the KEY_USER extra is missing.
		userId = getIntent().getIntExtra("KEY_USER", -1);//获得启动的用户空间序列号

		tipText = ((TextView) findViewById(R.id.tip_tv));
		TextView nameView = (TextView) findViewById(R.id.app_name);//获取app的名字
		ImageView iconView = (ImageView) findViewById(R.id.app_icon);//获取app的图标

		AppSetting info = ClientManager.getInstance().getAppSetting(model.packageName);
		if (info == null) {
			finish();
			return;
		}

		// The name and icon views are null-checked, so the layout may omit them.
		if (nameView != null)
			nameView.setText(model.getLabel());
		if (iconView != null)
			iconView.setImageDrawable(model.getIcon());

		String loadingText = getIntent().getStringExtra("KEY_LOADING_TEXT");	//获取显示的文本
		if (!TextUtils.isEmpty(loadingText))
			tipText.setText(loadingText);
		runLoadingTask(info);		//执行loading任务
	}

	private void runLoadingTask(AppSetting appSetting) {
		Intent intent = getIntent().getParcelableExtra("KEY_INTENT");//加载启动app的信息
		// The loading work runs on TaskExecutor. It receives the AppSetting and the launch intent
		// passed in KEY_INTENT.
		TaskExecutor.execute(new LoadingDelayRunnable(this, appSetting, intent));//启动loading工作的任务
	}

	/**
	 * Returns without launching when the package has no AppSetting. If the client's package
	 * manager does not know the package, appInfo or pInfo stays null; the reinstall checks are
	 * skipped but the launch still happens.
	 */
	static void checkVersionAndStart(String hideAppPkg, Intent intent, int userId) {
		PackageInfo pInfo = null;
		AppSetting appSetting = ClientManager.getInstance().getAppSetting(hideAppPkg);
		if (appSetting == null)
			return;

		ApplicationInfo appInfo = null;
		try {
			appInfo = ClientManager.getInstance().getPackageManager().getApplicationInfo(hideAppPkg, 0);
			pInfo = ClientManager.getInstance().getPackageManager().getPackageInfo(hideAppPkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (appInfo != null && pInfo != null) {
			if (appSetting.dependSystem) {
				File libDir = new File(appInfo.nativeLibraryDir);
				String[] libFiles = libDir.list();
				File settingLibDir = new File(appSetting.libPath);
				String[] settingLibFiles = settingLibDir.list();
				// File.list gives no fixed order, so both listings are sorted before comparing.
				// Arrays.equals treats two null listings as equal and one null as different. For
				// example, [a.so, b.so] against [a.so] differs and triggers an install from
				// publicSourceDir.
				if (libFiles != null) Arrays.sort(libFiles);
				if (settingLibFiles != null) Arrays.sort(settingLibFiles);
				if (!Arrays.equals(libFiles, settingLibFiles)) {
					InstallResult res = ClientManager.getInstance().installPackage(
							appInfo.publicSourceDir, 36);
					Logger.i(TAG, "checkVersionAndStart, depend system install result: %s", res);
				}
			} else if (LocalPackageManager.getInstance().getPackageInfo(hideAppPkg, 0, 0).versionCode
					< pInfo.versionCode) {
				// Reached only without dependSystem. It reinstalls when the versionCode known to
				// LocalPackageManager is lower than the one from the client's package manager, for
				// example 40 against 41.
				final InstallResult res = ClientManager.getInstance().installPackage(
						appInfo.publicSourceDir, 12);
				Logger.i(TAG, "checkVersionAndStart, hide install result: %s", res);
			}
		}

		// The intent always passes through WebLauncher.wrapIntent before it is launched in
		// userId's space.
		intent = WebLauncher.wrapIntent(hideAppPkg, intent);
		LocalPackageManager.getInstance().launch(intent, userId);
	}

}
