/*
 * Hosts the home screen: a HomeFragment list, a left drawer holding ProfileTabFragment, and a
 * CommonToolbar whose navigation and option clicks both come back through onMenuClick. Intents
 * whose type extra is "error", built by gotoHomeWithCrashInfo and read in onCreate or onNewIntent,
 * are handed to a posted LoadAppLabelRunnable, and onAppLabelLoaded shows the matching error
 * dialog for an app name. A Play Store rating prompt and a bouncing tip popup over the add button
 * are driven by counters and flags in LocalPrefs. The tip is torn down by hideHomeTip on stop or
 * refresh. The share fragment and the add-hide flow both use drawer_share_container, and
 * drawerMask is shown while sharing.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ralnevo.cloneit.R;
import com.ralnevo.common.UpdateTips;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdManager;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.profile.SharePrivateMeFragment;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.business.util.DisplayUtils;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.view.OnMenuClickListener;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.imageloader.util.TransactionUtils;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.List;
import java.util.Locale;

public class HomeTabActivity extends AddHideBaseActivity implements OnMenuClickListener {

    private static final String TAG = HomeTabActivity.class.getSimpleName();

    private HomeFragment homeFragment;

    private HomeDrawerLayout drawerLayout;

    private CreateAppLauncher createAppLauncher;

    private CommonToolbar toolbar;

    private ProfileTabFragment profileFragment;

    /**
     * Dialogs are kept in fields so onDestroy can dismiss them. errorDialog is also replaced in
     * onAppLabelLoaded, so only one error dialog shows at a time.
     */
    private AlertDialog errorDialog, ratingDialog;
    private RatingDialog thanksDialog;
    private AlertDialog suggestDialog;
    /**
     * Set when a back press sends the user to the launcher instead of finishing. The next onStart
     * reloads the home list, clears this flag and runs checkRating.
     */
    private boolean reloadOnStart;
    /**
     * Built during field initialisation, so it posts to the thread that constructs the activity.
     * handleIntent uses it to defer the error dialog work.
     */
    private Handler handler = new Handler();
    private SharePrivateMeFragment shareFragment;
    private FrameLayout drawerMask;
    /**
     * Receives message code 10000, which runMainTask queues with a delay. hideHomeTip removes that
     * message if it is still pending.
     */
    private Handler uiHandler = new UiHandler(this, Looper.getMainLooper());

    /**
     * Non-null and running while the tip popup bounces. runMainTask checks isRunning so it does
     * not stack a second popup.
     */
    private ObjectAnimator hintAnimator;
    private PopupWindow popupWindow;

    // 五星好评相关
    private SelectMarketDelegate marketDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {       //在activity启动的时候做检测，初始化广告联盟
        AdManager.init(this);
        // Runs before super.onCreate. Together with dropping the saved fragment state key, it
        // keeps the support FragmentManager from restoring old fragment instances, so the
        // fragments looked up by id below come fresh from the layout.
        removeFragments();          //在主界面加载fragment之前，移除原来保存的fragment
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tools);
        drawerMask = ((FrameLayout) findViewById(R.id.drawer_mask_layer));
        marketDelegate = new SelectMarketDelegate(this);
        // handleIntent only posts work, so any error dialog appears after onCreate has finished.
        handleIntent(getIntent());              //处理跳转过来的intent，若为错误类型则弹出错误对话框

        toolbar = ((CommonToolbar) findViewById(R.id.home_tool_bar));           //左上角的导航，有两个：一个是图标，一个是文字，第二个，右上角+按钮
        toolbar.setNavigationClickListener(this);           //给它设置的监听器就是抽屉的监听器的点击
        toolbar.setNavigationTitle(Html.fromHtml(getString(R.string.app_name_home)));   //给左上角设置文本
        toolbar.setNavigationTitleEnable(true);//设置文本可见
        toolbar.setLeftMenuImageEnable(true);//是否支持点击图标
        toolbar.setOptionMenuVisible(true);//右边可以点击
        toolbar.setOptionMenuResource(R.mipmap.ic_home_add);
        // Must run after toolbar is assigned, because onProfileTipsChanged returns early while
        // toolbar is null.
        onProfileTipsChanged();

        drawerMask = ((FrameLayout) findViewById(R.id.drawer_mask_layer));
        toolbar.setOptionClickListener(this);

        drawerLayout = (HomeDrawerLayout) findViewById(R.id.drawer_layout);     //抽屉

        // Both fragments are declared in activity_home_tools and looked up by id. Each is given
        // this activity as its host so it can call back, for example ProfileTabFragment into
        // closeDrawerThen.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_fragment);//应用隐藏
        homeFragment.setHostActivity(this);

        profileFragment = (ProfileTabFragment) getSupportFragmentManager().findFragmentById(R.id.home_drawer_ft);
        profileFragment.setHostActivity(this);

        // Reports the device language only once. The have_report_lang flag is stored after the
        // first event, so later launches skip the report.
        if (!LocalPrefs.getInstance().getBoolean("have_report_lang")) {
            final String language = Locale.getDefault().getLanguage();
            Logger.i(TAG, "language: %s", language);
            Analytics.logEvent(this, "language", language, 5);
            LocalPrefs.getInstance().putBoolean("have_report_lang", true);
        }
    }

    /**
     * Picks the navigation logo. The condition reduces to: nav tip not shown AND key_show_share
     * true AND key_prevent_tip true, which gives ic_nav_button_slide. Any other combination gives
     * nav_button_slide_msg, for example key_prevent_tip false or the nav tip already shown.
     */
    public void onProfileTipsChanged(){
        if(toolbar==null){
            return;
        }
        if (!UpdateTips.isNavigationTipShown() && !(!LocalPrefs.getInstance().getBoolean("key_show_share")
                || !LocalPrefs.getInstance().getBoolean("key_prevent_tip"))) {
            toolbar.setNavigationLogoResource(R.mipmap.ic_nav_button_slide);
        } else {
            toolbar.setNavigationLogoResource(R.mipmap.nav_button_slide_msg);
        }
    }


    //五星好评相关
    public void checkRating() {
        // Rating prompts are offered only when the Play Store package is installed. The first
        // prompt appears once key_launch_app_success_record exceeds 9, that is from the 10th
        // recorded launch. Before showing, it sets key_show_rating and key_version_rating to 1, so
        // this method does not show it again. The second branch shows the "new" prompt only when
        // the user never clicked a rating, the stored version is below 1 and
        // key_launch_success_new exceeds 4. It also stores version 1, so it shows at most once.
        if (AppUtil.isInstalled(PrivateApp.getApp(), "com.android.vending")) {
            final LocalPrefs prefs = LocalPrefs.getInstance();
            if(!prefs.getBoolean("key_show_rating")){
                int launchCount = prefs.getInt("key_launch_app_success_record");
                if (launchCount > 9) {
                    prefs.putBoolean("key_show_rating", true);
                    prefs.putInt("key_version_rating", 1);
                    ratingDialog = DialogUtil.showTwoChoiceDialog(this, null,
                            getString(R.string.rating_like_pm),
                            getString(R.string.rating_like),
                            getString(R.string.rating_unlike),
                            new ExitDialogClickListener(this),
                            new ReloadDialogClickListener(this));
                    Analytics.logEvent(this, "5stardia", "dia1show");
                }
            }else{
                boolean isShow = prefs.getBoolean("key_click_rating");
                int rateVersion = prefs.getInt("key_version_rating");
                if(!isShow&& 1 >rateVersion) {
                    int successCount = prefs.getInt("key_launch_success_new");
                    if(successCount>4){
                        prefs.putInt("key_version_rating", 1);//1 ,新版本弹过
                        ratingDialog = DialogUtil.showTwoChoiceDialog(this, null,
                                getString(R.string.rating_like_pm_new),
                                getString(R.string.rating_like),
                                getString(R.string.rating_unlike),
                                new CancelExitDialogClickListener(this),
                                new CancelReloadDialogClickListener(this));
                        Analytics.logEvent(this, "5stardia", "dia1shownew");
                    }
                }

            }
        }
    }

    /**
     * Keeps the dialog in thanksDialog so onDestroy can dismiss it, and logs the yes choice.
     */
    final void showThanksDialog() {
        thanksDialog = new RatingDialog(this);
        thanksDialog.show();
        Analytics.logEvent(this, "5stardia", "dia1yes");
    }

    /**
     * Only the positive button gets a listener, DismissAfterActionClickListener; the negative one
     * is passed null. The dialog is kept for onDestroy.
     */
    final void showRatingSuggestDialog() {
        suggestDialog = DialogUtil.showTwoChoiceDialog(this, null,
                getString(R.string.rating_suggest),
                getString(R.string.rating_yes),
                getString(R.string.rating_no),
                new DismissAfterActionClickListener(this),
                null);
        Analytics.logEvent(this, "5stardia", "dia1no");
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to mail apps. If no app handles it,
     * startActivity throws and the error is swallowed, so the feedback event is logged only when a
     * composer actually opened.
     */
    final void sendFeedbackMail() {
        String[] TO = {"support@mail.example"};
        Uri uri = Uri.parse("mailto:" + TO[0]);
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.feedback_theme_content));
        try {
            startActivity(i);
            Analytics.logEvent(this, "5stardia", "feedback");
        } catch (Throwable t) {
        }
    }

    /**
     * Delivers an intent to a running instance, such as one raised by gotoHomeWithCrashInfo, so
     * error intents get the same handling as in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent...........");
        handleIntent(intent);
    }

    /**
     * 跳转到主界面的操作
     */
    @Override
    protected void onResume() {
        // Each resume re-hands the market delegate to the home fragment and refreshes the update
        // tips. It also posts RunMainTaskRunnable on the TaskExecutor handler with a 1000 ms
        // delay.
        super.onResume();
        homeFragment.setSelectMarketDelegate(marketDelegate);
        UpdateTips.refresh();
        Analytics.logEvent(this, "home", "in");      //计数
        TaskExecutor.getHandler().postDelayed(new RunMainTaskRunnable(this), 1000);
        // The add button shows the nav_button_add_msg variant until have_click_home_tip is stored
        // by a click on option position 1 in onMenuClick.
        if (LocalPrefs.getInstance().getBoolean("have_click_home_tip")) {
            toolbar.setOptionMenuResource(R.mipmap.ic_home_add);
        } else {
            toolbar.setOptionMenuResource(R.mipmap.nav_button_add_msg);
        }
    }
    //所添加app隐藏完成时的回调
    @Override
    protected void onInstallRequired(AppModel model) {
        // Shows a toast with the app's label and logs an addhide event tagged with the package
        // name.
        Toast.makeText(this, getString(R.string.hide_app_finish_message_home, model.getLabel()), Toast.LENGTH_SHORT).show();
        Analytics.logEvent(this, "addhide", "home_" + model.packageName, 5);
    }

    @Override
    protected void onHideFinished(AppModel model) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each kept dialog is dismissed so none is left attached to the destroyed window. Errors
        // from dismiss are swallowed, so one failure does not skip the rest.
        if (errorDialog != null && errorDialog.isShowing()) {
            try {
                errorDialog.dismiss();
            } catch (Throwable e) {

            }
        }
        if (ratingDialog != null) {
            try {
                ratingDialog.dismiss();
            } catch (Throwable e) {

            }
        }
        if (suggestDialog != null) {
            try {
                suggestDialog.dismiss();
            } catch (Throwable e) {

            }
        }


        if (thanksDialog != null) {
            try {
                thanksDialog.dismiss();
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Only intents whose type extra is "error" are acted on. The label lookup is posted to handler
     * rather than run inline, using the packageName and restart extras, which defaults to false.
     */
    private void handleIntent(Intent intent) {
        final String type = intent.getStringExtra("type");      //获取数据
        if ("error".equals(type)) {
            final String packageName = intent.getStringExtra("packageName");
            final boolean restart = intent.getBooleanExtra("restart", false);
            handler.post(new LoadAppLabelRunnable(this, packageName, restart));
        }
    }

    /**
     * Dismisses any error dialog still showing before building a new one. With restart false, a
     * one-button notice is shown. With restart true, a two-choice dialog is shown: its confirm
     * button runs KillLauncherDialogListener and its other button runs ErrorLogDialogListener.
     * Each case is logged under errordia.
     */
    final void onAppLabelLoaded(String appName, boolean restart) {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        Logger.i(TAG, "showErrorDialog, appName: %s, restart: %s", appName, restart);
        final String title = getString(R.string.openfail_dlg_title);
        if (!restart) {
            errorDialog = DialogUtil.showSimpleDialog(this, title,
                    getString(R.string.unsupport_dlg_des2),
                    getString(R.string.hide_app_market_know),
                    null);

            Analytics.logEvent(this, "errordia", "error_noway");
        } else {
            errorDialog = DialogUtil.showTwoChoiceDialog(this, title,
                    getString(R.string.openfail_restart_content),
                    getString(R.string.openfail_restart_comfirm),
                    getString(R.string.hide_app_market_know),
                    new KillLauncherDialogListener(this),
                    new ErrorLogDialogListener(this));
            Analytics.logEvent(this, "errordia", "error_restar");
        }
    }

    //call by toolbar
    @Override
    public void onMenuClick(View v, int position) {
        // Both toolbar listeners are this activity, so position tells them apart. Position 0
        // toggles the left drawer and logs only the opening. Position 1 forwards to HomeFragment
        // and stores have_click_home_tip, which stops runMainTask from showing the tip and
        // switches the icon in onResume. Other positions are ignored.
        switch (position) {
            case 0:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    Analytics.logEvent(this, "home", "sidebar");
                    drawerLayout.openDrawer(Gravity.LEFT);
                }

                break;
            case 1:
                homeFragment.onMenuClick(v, position);
                LocalPrefs.getInstance().putBoolean("have_click_home_tip", true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared right after the reload, so a return from the launcher reloads the
        // list and checks the rating only once.
        if (reloadOnStart) {
            homeFragment.reload();
            reloadOnStart = false;
            checkRating();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping hides the tip popup and cancels both its pending message and its animation.
        hideHomeTip();
    }

    /**
     * The listener is registered only when the drawer is visible, so with a closed drawer this
     * method does not trigger it. The profile list is scrolled back to the top in either case,
     * which needs profileFragment to be set by onCreate.
     */
    public void closeDrawerThen(CompletionListener listener) {
        if (drawerLayout == null) {
            return;
        }
        if (drawerLayout.isDrawerVisible(Gravity.START)) {
            drawerLayout.setOnDrawerListener(listener);
            drawerLayout.closeDrawer(Gravity.START);
        }
        profileFragment.setRecoverScroll();
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in order: any back stack entry first (the share window), then
        // an open drawer, then the home fragment. When HomeFragment.onBackPressed returns false,
        // the launcher home screen is started instead of finishing, and reloadOnStart is set. When
        // it returns true, the default back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            dismissShareWindow();
        } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            if (!homeFragment.onBackPressed()) {
                Intent homeIntent = new Intent();
                homeIntent.setAction(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                try {
                    startActivity(homeIntent);
                } catch (Exception e) {

                }
                reloadOnStart = true;
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 添加分享的fragment
     */
    public void showShareWindow() {

        // Reuses one SharePrivateMeFragment instance. It slides up on enter and down on pop, and
        // it goes on the back stack so onBackPressed routes to dismissShareWindow. The drawer mask
        // is made visible afterwards.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (shareFragment == null) {
            shareFragment = new SharePrivateMeFragment();
        }
        ft.setCustomAnimations(R.anim.anim_down_to_up, 0, 0, R.anim.anim_up_to_down);
        ft.add(R.id.drawer_share_container, shareFragment);
        ft.addToBackStack(null);
        TransactionUtils.commitSafely(ft);
        if (drawerMask != null) {
            drawerMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until showShareWindow has created the fragment. It pops the back stack and also
     * removes the fragment in a separate transaction. That transaction uses
     * commitAllowingStateLoss so it can still run after state is saved. The mask is hidden last.
     */
    public void dismissShareWindow() {
        if (shareFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            fm.popBackStack();
            ft.remove(shareFragment);
            ft.commitAllowingStateLoss();
            if (drawerMask != null) {
                drawerMask.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 传递过来的bundle里面含有fragment的信息,这里需要移除所有的fragment
     */
    private void removeFragments() {
        // Removes every fragment the manager currently holds in one transaction. Any exception is
        // swallowed so onCreate continues, and the time taken is logged in milliseconds.
        long t = SystemClock.elapsedRealtime();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        try {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    ft.remove(fragment);
                }
            }
            TransactionUtils.commitSafely(ft);
        } catch (Exception e) {
        }
        Logger.i(TAG, "removeFragments, cost: " + (SystemClock.elapsedRealtime() - t));
    }


    //添加应用隐藏的流程！！
    public void installApp(AppModel app) {
        // Each call replaces the previous CreateAppLauncher with a new one. The create-app view
        // goes into the same container the share window uses and is tagged with HOME_TAB_ID.
        createAppLauncher = null;
        createAppLauncher = new CreateAppLauncher(this, 1);
        createAppLauncher.showCreateApp(R.id.drawer_share_container, app,
                CreatePrivateAppView.HOME_TAB_ID);
    }


    final void runMainTask() {
        // Returns early while a tip is already bouncing, so repeated resumes do not open a second
        // popup.
        if (hintAnimator != null && hintAnimator.isRunning()) {
            return;
        }
        final int clickCount = getHomeTipCount();    //每次弹出提示后将该值加1，存储在缓存中，达到3次后不再弹出提示
        final boolean hasClick = LocalPrefs.getInstance().getBoolean("have_click_home_tip");  //保存逻辑：当点击了+号之后就显示存储true
        // The tip shows at most three times and never once the add button has been clicked. With
        // stored counts 0, 1 and 2 it shows and stores 1, 2 and 3; at 3 the condition fails.
        if (clickCount < 3 && !hasClick) {
            final View view = LayoutInflater.from(this).inflate(R.layout.home_addapp_popup_window, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            view.setOnClickListener(new GuideBoxClickListener(this, view));
            int[] xy = new int[2];
            toolbar.getLocationOnScreen(xy);
            final int mariginPx = DisplayUtils.dipToPx(this, 6.0f);
            // The popup is pinned to the top-right of the screen, 15 dp in from the right edge.
            // Its y is 6 dp above the toolbar's top as measured on screen.
            final int yp = xy[1] - DisplayUtils.dipToPx(this, 6.0f);
            popupWindow.showAtLocation(toolbar, Gravity.TOP | Gravity.RIGHT,
                    DisplayUtils.dipToPx(this, 15.0f), yp);
            // The view bobs vertically between -6 dp and +6 dp, taking 500 ms each way. It
            // reverses without end until hideHomeTip calls end on it.
            hintAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -mariginPx,
                            mariginPx));
            hintAnimator.setDuration(500);
            hintAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            hintAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            hintAnimator.start();
            // Queues message code 10000 on uiHandler for six seconds later. The tip count is
            // stored only after the popup is up.
            uiHandler.sendEmptyMessageDelayed(10000, 6000);
            LocalPrefs.getInstance().putInt("click_home_tip_count", clickCount + 1);
        }
    }

    /**
     * Each step checks its own state, so this can be called whether or not a tip was ever shown.
     */
    public void hideHomeTip() {
        uiHandler.removeMessages(10000);
        if (hintAnimator != null && hintAnimator.isRunning()) {
            hintAnimator.end();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // the home list is filled for the first time
    final void onAppsLoaded() {
    }

    // a clone was opened from the home list
    final void refresh() {
        hideHomeTip();
    }

    /**
     * Unlike closeDrawerThen, this only registers the listener and does not close the drawer. It
     * needs drawerLayout to be set by onCreate.
     */
    final void setDrawerCloseListener(CompletionListener listener) {
        drawerLayout.setOnDrawerListener(listener);
    }

    /**
     * Number of tips shown so far; runMainTask increments it after each tip it shows.
     */
    private int getHomeTipCount() {
        return LocalPrefs.getInstance().getInt("click_home_tip_count");
    }

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed.
     * CLEAR_TOP drops any activities above an existing HomeTabActivity. The type, packageName and
     * restart extras set here are the ones handleIntent reads.
     */
    public static void gotoHomeWithCrashInfo(String packageName, boolean restartSelf) {
        Logger.i(TAG, "gotoHomeWithCrashInfo, pkg: %s, restartSelf: %s", packageName, restartSelf);
        Intent intent = new Intent(PrivateApp.getApp(), HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "error");
        intent.putExtra("packageName", packageName);
        intent.putExtra("restart", restartSelf);
        PrivateApp.getApp().startActivity(intent);
    }
}
