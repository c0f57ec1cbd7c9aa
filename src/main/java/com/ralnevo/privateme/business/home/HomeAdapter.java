/*
 * Feeds a RecyclerView home grid from one flat list of HomeGridItem entries that mixes labels,
 * tool shortcuts, ad slots and cloned-app entries, and maps each entry to one of seven view types
 * that pick the inflated layout. setAppModels rebuilds the list in a fixed order: a banner label,
 * a tools label with three tool items, then an app label followed by one entry per model. A click
 * starts a tool's activity or ad, installs a suggested app, or opens a cloned app, sometimes after
 * a crash-tip dialog. A long click on an app entry starts a drag through the fragment, and
 * onPageTouch then reorders app entries in the list. Static helpers turn stored app settings into
 * AppModel lists sorted by timestamp, and launch an app either through the local package manager
 * or through a loading screen.
 */
package com.ralnevo.privateme.business.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.business.pstep.PStepSettingActivity;
import com.ralnevo.privateme.business.settings.notification.NotificationSettingActivity;
import com.ralnevo.privateme.business.settings.process.ProcessSettingActivity;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.business.util.DisplayUtils;
import com.ralnevo.privateme.business.util.PackageVersion;
import com.ralnevo.privateme.business.view.OnPageCallback;
import com.ralnevo.privateme.business.web.WebLauncher;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalAppStateManager;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.helper.utils.PackageHelper;
import com.ralnevo.privateme.sdk.Analytics;
import com.ralnevo.privateme.server.am.AppStatusRegistry;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder>
    implements View.OnClickListener, View.OnLongClickListener, OnPageCallback {
  static final String LOG_TAG = HomeAdapter.class.getSimpleName();
  public static boolean sHomeEnabled = true;

  Context context;
  /**
   * Backs every adapter position, so getItemViewType, onBindViewHolder, getItemId and onPageTouch
   * all index this one list. A null entry is skipped when bound, and the is*At checks report false
   * for it, which makes its view type HTYPE_APP.
   */
  private List<HomeGridItem> items;

  /**
   * Set through setActivity. While it is null, showHideAppDialog shows nothing and the app opens
   * at once; after an app click it is refreshed if it is a HomeTabActivity.
   */
  BaseActivity activity;
  private HomeFragment fragment;

  /**
   * Tip dialog shown before opening an app.
   */
  AlertDialog dialog;

  public HomeAdapter(Context context, HomeFragment fragment) {
    this.context = context;
    this.items = new ArrayList<HomeGridItem>();
    this.fragment = fragment;
  }

  /**
   * Cached banner row and its BannerAdView. reloadBanner and releaseBanner act on the most
   * recently inflated banner.
   */
  private View bannerView;
  private BannerAdView bannerAdView;
  private AdViewBindListener adViewListener;

  public void setAdViewBindListener(AdViewBindListener listener) {
    adViewListener = listener;
  }

  @Override
  public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Logger.debug(LOG_TAG, "onCreateViewHolder, viewType: %d.", viewType);
    View v;
    // App items and opaque tool items share the app item layout. Any type not matched below, which
    // is HTYPE_LABEL, gets the label layout.
    if (viewType == HTYPE_APP || viewType == HTYPE_TOOL_OPAQUE) {
      v = LayoutInflater.from(context).inflate(R.layout.fg_tab_app_item, null);
    } else if (viewType == HTYPE_AD) {
      v = LayoutInflater.from(context).inflate(R.layout.fg_tab_ad_item, null);
    } else if (viewType == HTYPE_TOOL_TRANSPARENT) {
      v = LayoutInflater.from(context).inflate(R.layout.fg_tab_tools_item, null);
    } else if (viewType == HTYPE_EMPTY) {
      // A bare spacer 1 px wide and 90 dp tall. It has no child views, so every id lookup in
      // HomeViewHolder yields null for it.
      v = new View(context);
      v.setLayoutParams(new ViewGroup.LayoutParams(1, DisplayUtils.dipToPx(context, 90.0F)));
    } else if (viewType == HTYPE_BANNER) {
      // The banner is inflated again only if none exists or the cached one is already attached to
      // a parent, because a view cannot be added to two parents.
      if (bannerView == null || bannerView.getParent() != null) {
        bannerView = LayoutInflater.from(context).inflate(R.layout.fg_tab_ad_banner, null);
        bannerAdView = (BannerAdView) bannerView.findViewById(R.id.home_banner_v);
      }
      v = bannerView;
    } else {
      // LABEL.
      v = LayoutInflater.from(context).inflate(R.layout.fg_tab_label_item, null);
    }
    return new HomeViewHolder(v);
  }

  @Override
  public void onBindViewHolder(HomeViewHolder holder, int position) {
    HomeGridItem item = items.get(position);
    if (item == null) {
      return;
    }
    if (item.isLabel()) {
      // A label keyed "empty" shows nothing, and one keyed "banner" only receives the fragment as
      // its share-window handler. Any other key is shown as the title text.
      if (!"empty".equals(item.key) && !"banner".equals(item.key)) {
        holder.titleView.setText(item.key);
      } else if ("banner".equals(item.key)) {
        ((BannerAdView) holder.itemView.findViewById(R.id.home_banner_v))
            .setShareWindowHandler(fragment);
      }
    } else if (item.isAd()) {
      // An ad row leaves all binding to the listener, and its long-click listener is cleared so it
      // never starts a drag.
      if (adViewListener != null) {
        adViewListener.onAdViewBinded(holder);
      }
      holder.itemView.setOnLongClickListener(null);
    } else if (item.isTool()) {
      final ToolItem toolItem = (ToolItem) item;
      toolItem.bindView(holder);

      // 设置点击事件
      holder.itemView.setTag(item);
      holder.itemView.setOnLongClickListener(null);
      holder.itemView.setOnClickListener(this);
    } else {
      // Any item that is not a label, ad or tool is cast to AppItemTag here.
      AppItemTag itemTag = (AppItemTag) item;
      AppModel model = itemTag.appModel;
      holder.iconView.setImageDrawable(model.getIcon());

      holder.titleView.setText(model.getLabel());
      holder.itemView.setTag(item);
      holder.itemView.setOnClickListener(this);
      holder.itemView.setOnLongClickListener(this);

      // The "new" badge shows only for an app that has never been opened and is not suggested.
      boolean showNew = false;
      if (!AppStatusRegistry.wasOpened(model.packageName)) {
        showNew = !model.isSuggested;
      }
      holder.newView.setVisibility(showNew ? View.VISIBLE : View.GONE);
      int unreadCount = LocalAppStateManager.getInstance().getUnreadCount(model.packageName, 0);
      holder.unreadView.setVisibility((unreadCount > 0) ? View.VISIBLE : View.GONE);
      // The badge caps at two characters: a count of 5 shows "5", and 12 shows "9+".
      String unreadNum = unreadCount > 9 ? "9+" : (unreadCount + "");
      holder.unreadView.setText(unreadNum);
    }

    // This runs for every non-null item of any kind, so the fragment sees every bound holder.
    fragment.bindAppHolder(holder, position);
  }

  @Override
  public long getItemId(int position) {
    HomeGridItem item = items.get(position);
    if (item != null && item.key != null) {
      if (item instanceof AppItemTag) {
        AppItemTag appItem = (AppItemTag) item;
        // The id multiplies the key hash by the package-name hash, for example 3 × 7 = 21. The
        // multiplication is done in int before widening to long, so it wraps on overflow and
        // different pairs can give the same id.
        return appItem.key.hashCode() * appItem.appModel.packageName.hashCode();
      }
      return item.key.hashCode();
    }
    // The position is the fallback when the item or its key is null.
    return position;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * View type codes. HTYPE_APP and HTYPE_TOOL_OPAQUE are visible to the package, and both map to
   * the app item layout.
   */
  private static final int HTYPE_LABEL = 1;
  private static final int HTYPE_EMPTY = 5;
  static final int HTYPE_APP = 0;
  private static final int HTYPE_AD = 2;
  static final int HTYPE_TOOL_OPAQUE = 3;
  private static final int HTYPE_TOOL_TRANSPARENT = 4;
  private static final int HTYPE_BANNER = 6;

  @Override
  public int getItemViewType(int position) {
    if (isLabelAt(position)) {
      HomeGridItem item = items.get(position);
      // The special label keys "empty" and "banner" get their own view types. Tools are split by
      // transparentBg.
      if ("empty".equals(item.key)) {
        return HTYPE_EMPTY;
      } else if ("banner".equals(item.key)) {
        return HTYPE_BANNER;
      } else
        return HTYPE_LABEL;
    }
    if (isAdAt(position)) {
      return HTYPE_AD;
    }
    if (isToolAt(position)) {
      if (((ToolItem) items.get(position)).transparentBg) {
        return HTYPE_TOOL_TRANSPARENT;
      } else {
        return HTYPE_TOOL_OPAQUE;
      }
    }
    return HTYPE_APP;
  }

  /**
   * Does nothing until a banner row has been created.
   */
  public void reloadBanner() {
    if (bannerAdView != null) {
      bannerAdView.reload();
    }
  }

  public void releaseBanner() {
    if (bannerAdView != null) {
      bannerAdView.release();
    }
  }

  private boolean isAdAt(int position) {
    HomeGridItem item = items.get(position);
    if (item != null) {
      return item.isAd();
    }
    return false;
  }

  private boolean isToolAt(int position) {
    HomeGridItem item = items.get(position);
    if (item != null) {
      return item.isTool();
    }
    return false;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void setAppModels(List<AppModel> models) {
    List<HomeGridItem> newItems = new ArrayList<HomeGridItem>();
    // items is cleared before addToolItems because that method appends straight to items. The app
    // section is staged in newItems and appended afterwards, so tools always come before apps.
    this.items.clear();
    addToolItems();
    addAppSection(newItems, models, context.getString(R.string.home_app_label));
    this.items.addAll(newItems);
    notifyDataSetChanged();
  }

  public boolean isLabelAt(int position) {
    HomeGridItem item = items.get(position);
    if (item != null) {
      return item.isLabel();
    }
    return false;
  }

  /**
   * Adds nothing, not even the label, when models is empty. Each model becomes an AppItemTag built
   * with two false flags.
   */
  private void addAppSection(List<HomeGridItem> listItems, List<AppModel> models, String name) {
    if (!models.isEmpty()) {
      listItems.add(new LabelItem(name));
      for (AppModel app : models) {
        listItems.add(new AppItemTag(app, false, false));
      }
    }
  }

  private void addToolItems() {
    // The "banner" key makes position 0 an HTYPE_BANNER row.
    items.add(new LabelItem("banner"));

    Resources res = context.getResources();
    String tools = res.getString(R.string.home_tools_label);
    LabelItem label = new LabelItem(tools);
    items.add(label);

    Intent notifIntent = new Intent(context, NotificationSettingActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets context.startActivity in onClick work even when the adapter's
    // context is not an Activity.
    notifIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ToolItem notification =
        new ToolItem(notifIntent, res.getDrawable(R.drawable.home_tools_notifcation_selector),
            context.getString(R.string.prf_opt_notif), true);
    // onClick compares this icon resource to choose which analytics event to log.
    notification.setIconRes(R.mipmap.ic_service_notification);
    items.add(notification);

    Intent processIntent = new Intent(context, ProcessSettingActivity.class);
    processIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ToolItem process =
        new ToolItem(processIntent, res.getDrawable(R.drawable.home_tools_process_selector),
            context.getString(R.string.task_manager), true);
    process.setIconRes(R.mipmap.ic_service_manage);
    items.add(process);

    Intent pstepIntent = new Intent(context, PStepSettingActivity.class);
    pstepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ToolItem pstep =
        new ToolItem(pstepIntent, res.getDrawable(R.drawable.home_tools_pstep_selector),
            context.getString(R.string.prf_private_step), true);
    pstep.setIconRes(R.mipmap.ic_app_switch);
    items.add(pstep);

  }

  @Override
  public void onClick(View v) {
    // Ignores views whose tag is not a HomeGridItem, including views with no tag.
    if (!HomeGridItem.class.isInstance(v.getTag())) {
      return;
    }
    HomeGridItem item = (HomeGridItem) v.getTag();
    if (item == null) {
      return;
    }
    if (item.isTool()) {
      ToolItem tool = (ToolItem) item;
      // An ad tool is removed from the list before its click is forwarded, so the shortcut
      // disappears after one tap.
      if (tool.adObject != null) {
        Analytics.logEvent(context, "adclick_bg", "pw_cli");
        removeItem(tool);
        notifyDataSetChanged();
        tool.adObject.onClick(null);
      } else {
        context.startActivity(tool.intent);
      }

      // The analytics event is chosen by icon resource. The private-step tool (ic_app_switch)
      // matches no branch and logs no home event.
      if (tool.getIconRes() == R.mipmap.ic_service_notification)
        Analytics.logEvent(PrivateApp.getInstance(), "home", "status");
      else if (tool.getIconRes() == R.mipmap.ic_service_albums)
        Analytics.logEvent(PrivateApp.getInstance(), "home", "pic");
      else if (tool.getIconRes() == R.mipmap.ic_service_manage)
        Analytics.logEvent(PrivateApp.getInstance(), "home", "taskmanager");

    } else if (item instanceof AppItemTag) {
      AppItemTag appItem = (AppItemTag) item;
      final AppModel model = appItem.appModel;
      // A suggested app is installed rather than opened.
      if (model.isSuggested) {
        fragment.installApp(model, false);
        Analytics.logEvent(context, "home", "appphide_hide");
        Analytics.logEvent(context, "addhidepath", "home");
        Analytics.logEvent(context, "creatbysuggest", model.packageName);
      } else {
        // A throwaway holder around the clicked view gives access to its badges, which are hidden
        // right away.
        HomeViewHolder holder = new HomeViewHolder(v);
        holder.newView.setVisibility(View.GONE);

        // When the crash-tip dialog is shown, the launch moves to the dialog's button.
        // AppOpenTracker records the open in either case.
        boolean showHideDlg = showHideAppDialog(model);
        if (!showHideDlg) {
          openApp(context, model, AppLaunchOverlay.STATE_LOADING);
        }

        AppOpenTracker.onAppOpened(model);
        holder.unreadView.setVisibility(View.GONE);
      }

      if (activity instanceof HomeTabActivity) {
        ((HomeTabActivity) activity).refresh();
      }
    }
  }

  public void setActivity(BaseActivity activity) {
    this.activity = activity;
  }

  private boolean showHideAppDialog(final AppModel app) {
    if (app == null) {
      return false;
    }
    // With no host activity no dialog can be shown, so the caller opens the app directly.
    if (activity == null || !(activity instanceof BaseActivity)) {
      return false;
    }

    boolean isSystemApp = PackageHelper.isSystemApp(app.apkPath);
    AppSetting setting = ClientManager.getInstance().getAppSetting(app.packageName);
    boolean isUserlib = setting != null && !setting.locked && AppUtil.isInstalled(context, app.packageName);
    // With && short-circuiting, consumeCrashFlag is called only for non-legacy packages. Because
    // isSystemApp and isUserlib are computed beforehand, it is still called when those later
    // checks fail. isUserlib needs a stored setting that is not locked, plus the package being
    // installed on the device.
    if (!PackageVersion.isLegacyVersion(app.packageName)
        && LaunchStateManager.getInstance().consumeCrashFlag(app.packageName) && !isSystemApp
        && isUserlib) {
      String title = context.getString(R.string.hide_app_tip_dlg_title, app.getLabel());
      String message = context.getString(R.string.hide_app_tip_dlg_content, app.getLabel());
      String ys = context.getString(R.string.dlg_confirm);
      String cancel = context.getString(R.string.dlg_cancel);
      // The first listener opens the app. The second opens feedback with an INFO extra of
      // "hide_app_crash_" plus the package name.
      dialog =
          DialogUtil.showTwoChoiceDialog(activity, title, message, ys, cancel,
              new View.OnClickListener() {
                public void onClick(View v) {
                  openApp(context, app, AppLaunchOverlay.STATE_LOADING);
                  if (StateManager.getInstance().hasLargeState(app.packageName)) {
                    Analytics.logEvent(context, "shouhideapp_over", "true");
                  }
                }
              }, new View.OnClickListener() {
                public void onClick(View v) {
                  Intent i = new Intent(context, FeedbackActivity.class);
                  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  i.putExtra("INFO", "hide_app_crash_" + app.packageName);
                  context.startActivity(i);
                }
              });
      dialog.setTitle(title);
      dialog.setMessage(message);
      dialog.show();
      // Returning true tells onClick not to open the app itself.
      return true;
    }
    return false;
  }

  @Override
  public void onPageChanged(int page) {
  }

  @Override
  public boolean onPageTouch(int startPos, int endPos) {
    Logger.debug(LOG_TAG, "onItemMove, fromPosition: %d, toPosition: %d", startPos, endPos);

    HomeGridItem item = items.get(startPos);
    HomeGridItem targetItem = items.get(endPos);
    if (item == null || targetItem == null) {
      return false;
    }

    if ((item instanceof AppItemTag) && (targetItem instanceof AppItemTag)) {
      // Moving down from 2 to 5 inserts a copy at 6 and then removes index 2, which leaves the
      // item at 5. Moving up removes the item first and inserts it at endPos. Only moves between
      // two app entries are accepted.
      if (startPos < endPos) {
        items.add(endPos + 1, item);
        items.remove(startPos);
      } else {
        items.add(endPos, items.remove(startPos));
      }
      Logger.debug(LOG_TAG, "onItemMove, itemMove....");
      notifyItemMoved(startPos, endPos);
      return true;
    }

    return false;
  }

  @Override
  public boolean onLongClick(View v) {
    HomeGridItem item = (HomeGridItem) v.getTag();
    if (item.isLabel()) {
      return false;
    }
    if (!(item instanceof AppItemTag)) {
      return false;
    }

    // Only app items start a drag. Returning false leaves the long click unconsumed.
    fragment.onStartDrag(fragment.getRecyclerView().getChildViewHolder(v));
    return false;
  }

  /**
   * Returns app models in their current list order, which reflects any drag reordering.
   */
  public List<AppModel> getAppModels() {
    List<AppModel> result = new ArrayList<AppModel>();
    for (HomeGridItem item : items) {
      if (item instanceof AppItemTag) {
        AppItemTag tag = (AppItemTag) item;
        if (tag.appModel != null) {
          result.add(tag.appModel);
        }
      }
    }
    return result;
  }

  /**
   * Does not notify the RecyclerView; the caller must call notifyDataSetChanged, as onClick does.
   */
  public void removeItem(HomeGridItem item) {
    items.remove(item);
  }

  public void clearData() {
    items.clear();
    notifyDataSetChanged();
  }

  public void refresh() {
    // Appends an "empty" spacer row at the end. Each call adds another one.
    addEmptyItem();
    notifyDataSetChanged();
  }

  public void addEmptyItem() {
    LabelItem emptyLabel = new LabelItem("empty");
    items.add(emptyLabel);
  }

  public static List<AppModel> getHomeAppModels(final List<String> sortedList, boolean foreLoad) {
    List<AppSetting> settings = ClientManager.getInstance().getAllAppSettings();
    // Sorts ascending by timestamp, oldest first. Equal timestamps compare as 0, and
    // Collections.sort is stable, so those keep their prior order.
    Collections.sort(settings, new Comparator<AppSetting>() {
      @Override
      public int compare(AppSetting lhs, AppSetting rhs) {
        if (lhs.timestamp == rhs.timestamp) {
          return 0;
        }
        return lhs.timestamp < rhs.timestamp ? -1 : 1;
      }
    });
    List<AppModel> res = new ArrayList<AppModel>();
    long start = SystemClock.elapsedRealtime();
    for (AppSetting s : settings) {
      // Removed or excluded settings are skipped. Settings that fail conversion are dropped
      // silently.
      if (isShownSetting(s)) {
        long t = SystemClock.elapsedRealtime();
        AppModel model = appSettingToAppModel(s);
        Logger.debug(LOG_TAG, "appSetingToAppModel cost: %d, pkg: %s",
            SystemClock.elapsedRealtime() - t, s.packageName);
        if (model != null) {
          res.add(model);
          // With foreLoad set, icons are prepared now instead of on first bind.
          if (foreLoad) {
            model.prepareIcon();
          }
          Logger.debug(LOG_TAG, "getHomeAppModels, pkg: %s, time: %d", model.packageName,
              s.timestamp);

          // Removes each shown package from the caller's list, so it ends holding only names that
          // produced no model.
          if (sortedList != null && sortedList.contains(s.packageName)) {
            sortedList.remove(s.packageName);
          }
        }
      }
    }
    Logger.debug(LOG_TAG, "getHomeAppModels for cost: %d", SystemClock.elapsedRealtime() - start);
    return res;
  }

  public static AppModel appSettingToAppModel(AppSetting setting) {
    if (setting == null) {
      return null;
    }
    PrivateApp context = PrivateApp.getInstance();
    PackageInfo pi;
    try {
      // Tries the clone's package manager first and falls back to the system PackageManager.
      // NameNotFoundException from either call yields null.
      pi = LocalPackageManager.getInstance().getPackageInfo(setting.packageName, 0, 0);
      if (pi == null) {
        pi = context.getPackageManager().getPackageInfo(setting.packageName, 0);
      }
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }

    // A package whose APK file is missing gives null, so it never reaches the grid.
    if (!hasInstalledApk(pi)) {
      return null;
    }
    AppModel model = new AppModel(pi);
    model.isSuggested = setting.suggested;
    model.suggestReason = setting.suggestReason;
    // hasSuggestReason is false for both a null reason and an empty one.
    model.hasSuggestReason = !TextUtils.isEmpty(setting.suggestReason);
    return model;
  }

  private static boolean hasInstalledApk(PackageInfo pi) {
    // Requires publicSourceDir to be non-empty and the file at that path to exist.
    if (pi == null || pi.applicationInfo == null
        || TextUtils.isEmpty(pi.applicationInfo.publicSourceDir)) {
      return false;
    }
    return new File(pi.applicationInfo.publicSourceDir).exists();
  }

  /**
   * A setting is shown only if it is not removed and its package is not excluded.
   */
  public static boolean isShownSetting(AppSetting setting) {
    if (!setting.removed) {
      if (!AppStatusRegistry.isExcluded(setting.packageName)) {
        return true;
      }
    }
    return false;
  }

  public static void openApp(Context ctx, AppModel app, int animType) {
    // The analytics events are tagged "hide" or "clone" depending on whether the package is a
    // hidden app.
    if (AppUtil.isHiddenApp(ctx, app.packageName)) {
      Analytics.logEvent(ctx, "appopentimes", "hide");
      Analytics.logEvent(ctx, "appopenname", "hide_" + app.packageName);
    } else {
      Analytics.logEvent(ctx, "appopentimes", "clone");
      Analytics.logEvent(ctx, "appopenname", "clone_" + app.packageName);
    }
    EventBus.getDefault().post(new ValueHolder(4));

    // If the app is already installed in the clone (user 0), its launch intent is wrapped by
    // WebLauncher and started directly. Otherwise a LoadingActivity shows the loading text with
    // the given animation type.
    if (ClientManager.getInstance().isInstalledInClone(app.packageName, 0)) {
      Intent intent = ClientManager.getInstance().getLaunchIntent(app.packageName, 0);
      intent = WebLauncher.buildIntent(app.packageName, intent);
      LocalPackageManager.getInstance().startActivity(intent, 0);
    } else {
      LoadingActivity.start(ctx, app, 0, PrivateApp.getInstance().getString(R.string.loading_content), animType);
    }
    // mark crash flag of app.
    LaunchStateManager.getInstance().markCrashStarted(app.packageName);
  }

  public static boolean isHomeLoadingDisabled() {
    return false;
  }

  public static int countVisibleApps() {
    List<AppSetting> settings = ClientManager.getInstance().getAllAppSettings();
    Iterator<AppSetting> it = settings.iterator();
    while (it.hasNext()) {
      AppSetting s = it.next();
      // Uses the same filter as isShownSetting, but still counts suggested apps and apps that
      // would fail conversion. The result can therefore exceed getVisibleApps().size().
      if (s.removed || AppStatusRegistry.isExcluded(s.packageName)) {
        it.remove();
        continue;
      }
    }
    return settings.size();
  }

  public static List<AppModel> getVisibleApps() {
    List<AppSetting> settings = ClientManager.getInstance().getAllAppSettings();
    Collections.sort(settings, new Comparator<AppSetting>() {
      @Override
      public int compare(AppSetting lhs, AppSetting rhs) {
        if (lhs.timestamp == rhs.timestamp) {
          return 0;
        }
        return lhs.timestamp < rhs.timestamp ? -1 : 1;
      }
    });
    List<AppModel> res = new ArrayList<AppModel>();
    for (AppSetting s : settings) {
      // Differs from getHomeAppModels by dropping suggested apps, skipping icon preloading and
      // leaving no list to trim.
      if (isShownSetting(s) && !s.suggested) {
        AppModel model = appSettingToAppModel(s);
        if (model != null) {
          res.add(model);
        }
      }
    }
    return res;
  }

  public void addItem(HomeGridItem item) {
    String label = context.getString(R.string.home_app_label);
    boolean hasLabel = false;
    for (HomeGridItem labelItem : items) {
      // The app section is found by comparing keys with the localized app label. If it is absent,
      // the label is appended first, and the item always goes at the very end, after any spacer
      // rows.
      if (label.equals(labelItem.key)) {
        hasLabel = true;
        break;
      }
    }
    if (!hasLabel) {
      items.add(new LabelItem(label));
    }
    items.add(item);
    notifyDataSetChanged();
  }
}
