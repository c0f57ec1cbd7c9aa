/*
 * Shows the user's hidden apps as a grid in a RecyclerView and lets an item be dragged onto a
 * delete bar at the bottom to remove it. App lists are built on a TaskExecutor worker and handed
 * back through updateAppList, which posts them to the main thread. Reloads are triggered by
 * package broadcasts, EventBus ValueHolder events and reload(). A drag runs in a fixed order:
 * onStartDrag slides the delete bar in, updateDeleteHighlight tracks overlap and records the item
 * bounds, and then either onAppDelete animates from those bounds or onCancelDrag saves the new
 * order and slides the bar out. The fragment also manages the home ad slot, delete confirmation
 * and tip dialogs, and a one-time install of recommended apps.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdManager;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.business.profile.AdminReceiver;
import com.ralnevo.privateme.business.rules.RuleManager;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.business.util.DisplayUtils;
import com.ralnevo.privateme.business.util.NetworkUtil;
import com.ralnevo.privateme.business.view.OnMenuClickListener;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.proto.InstallResult;
import com.ralnevo.privateme.helper.utils.Logger;
import android.support.v4.util.ArrayMap;
import com.ralnevo.privateme.helper.utils.PackageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description Fragment for display a list of hidden apps;
 * @see HomeAdapter
 */
public class HomeFragment extends BaseFragment implements OnMenuClickListener,
		AdViewBindListener, ShareWindowListener {
	static final String TAG = HomeFragment.class.getSimpleName();
	
	/**
	 * Cached so that onCreateView returns the same inflated hierarchy each time; together with
	 * recyclerView it lets onViewCreated tell a first setup from a re-attach.
	 */
	private View rootView;
	RecyclerView recyclerView;
    HomeAdapter appAdapter;
	private DragItemHelper dragHelper;
	HomeItemAnimator homeItemAnimator;
	
	/**
	 * Last item bounds passed to updateDeleteHighlight; animateAppDelete starts its flight from
	 * here and does nothing while it is still null.
	 */
	private Rect deleteBounds;
	View deleteView;
	View deleteRegion;
	TextView appTitleView;
	ImageView appIconView;
	private View deleteBackground;
	ImageView deleteButton;
	
	private AlertDialog confirmDialog;
	private AlertDialog hintDialog;
	private AlertDialog tipDialog;

	List<AppModel> appModels = new ArrayList<>();

	/**
	 * Remembers the last overlap result so the delete background scale animation runs only when
	 * the state flips, not on every drag move.
	 */
	private boolean deleteHighlighted;
	
	private SelectMarketDelegate selectMarketDelegate;
    
    /**
     * Registered in onCreate for both package changes and the notification action, and
     * unregistered once in onDestroy.
     */
    private BroadcastReceiver packageReceiver = new AppPackageReceiver(this);

	/**
	 * A single final instance, added to the RecyclerView only during the first onViewCreated.
	 */
	private final RecyclerView.OnItemTouchListener touchListener = new HomeTouchListener(this);
    
    AppLayoutManager appLayoutManager;
    /**
     * Set through onAdViewBinded and cleared in onDestroy; onResume and setDeleteVisible work on
     * the parent of its adIconView, which is the visible ad container.
     */
    HomeViewHolder adView;
    
    ProgressBar loadingProgress;
    ObjectAnimator slideAnimator;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

	/**
	 * Set to true just before the first loadAppList call in onViewCreated.
	 */
	boolean initialized = false;
    
	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onAppEvent to receive ValueHolder events; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI as data, so without this scheme the filter would
        // match none of the three actions.
        filter.addDataScheme("package");
        getAppContext().registerReceiver(packageReceiver, filter);

        // A second filter with no data scheme, so the same receiver also gets this custom action,
        // which carries no package URI.
        IntentFilter notificationFilter = new IntentFilter("com.ralnevo.cloneit.NOTIFICATION_RECEIVE");
        getAppContext().registerReceiver(packageReceiver, notificationFilter);
    }


	@Override
	public void onResume() {
		super.onResume();
		if(appAdapter != null){
			appAdapter.notifyDataSetChanged();
		}
		// If the ad container is not visible and no HOME_APP load is already in flight, a new
		// request is made; the loading check prevents duplicate requests on repeated resumes.
		if(adView != null){
			View adIconView = (View) adView.adIconView.getParent();
			if(adIconView != null && adIconView.getVisibility() != View.VISIBLE){
				if(!AdManager.getInstance().isLoading(AdConfig.AdType.HOME_APP))
					loadAd();
			}
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView....");

        // Inflated only once and kept for later calls; with a null parent, the root's layout
        // params are not resolved against the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_tab_app, null);
            initImageOptions();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.debug(TAG, "onViewCreated....");

        // A null recyclerView means first creation, so all views, adapter, decorations and the
        // drag helper are built here; otherwise the existing views only need a refresh.
        if (recyclerView == null) {
        	deleteView = view.findViewById(R.id.home_delete_fl);
            deleteBackground = view.findViewById(R.id.home_delete_bg);
            deleteButton = (ImageView) view.findViewById(R.id.home_delete_btn);
        	deleteRegion = view.findViewById(R.id.app_del_rr);
        	appTitleView = (TextView)view.findViewById(R.id.app_title_tv);
			appIconView = (ImageView) view.findViewById(R.id.app_icon_iv);
            
            recyclerView = (RecyclerView) view.findViewById(R.id.tab_app_rv);

            // Span sizes per position come from HomeSpanSizeLookup, which receives this fragment.
            appLayoutManager = new AppLayoutManager(getAppContext(), 3, 1, 
            		false);
            appLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(appLayoutManager);

			recyclerView.addOnItemTouchListener(touchListener);

            appAdapter = new HomeAdapter(getAppContext(), this);
            // Must be set before setAdapter, because RecyclerView rejects a stable-id change once
            // the adapter has registered observers.
            appAdapter.setHasStableIds(true);
            recyclerView.setAdapter(appAdapter);
            recyclerView.addItemDecoration(new HomeItemDecoration(this));
            
            homeItemAnimator = new HomeItemAnimator(this, appAdapter);
            
            loadingProgress = (ProgressBar) view.findViewById(R.id.home_loading_progress);
            
            // The flag is raised before loading starts, so anything that runs during or after the
            // load sees the fragment as set up.
            this.initialized = true;
            loadAppList();
            
            // The drag helper is attached after the adapter exists, because DragCallback needs the
            // adapter to move items.
            DragCallback callback = new DragCallback(appAdapter, this);
            dragHelper = new DragItemHelper(callback);
            dragHelper.attachToRecyclerView(recyclerView);
            
            appAdapter.setActivity((BaseActivity) getActivity());
            
        } else {
			this.appAdapter.notifyDataSetChanged();
        }
    }
    
	@Override
	protected boolean onBackPressed() {
		// Animations are unlocked, and after 500 ms ScrollToTopRunnable runs on the main thread;
		// the banner is also released before the back press is passed on to the base class.
		homeItemAnimator.setAnimationsLocked(false);
		if (recyclerView != null) {
			TaskExecutor.getMainHandler().postDelayed(new ScrollToTopRunnable(this), 500); 
		}

    	Logger.debug(TAG, "onBackPress...");
        appAdapter.releaseBanner();
        
		return super.onBackPressed();
	}
	
    /**
     * Entry point for the adapter when binding app holders; HomeItemAnimator decides per position
     * how the item animates in.
     */
    void bindAppHolder(final ViewHolder holder, int position) {
    	homeItemAnimator.animateItem(holder, position);
    }

	/**
	 * Work runs on TaskExecutor rather than the UI thread; updateAppList is the path that brings a
	 * list back to the main thread.
	 */
	protected final void loadAppList() {
		TaskExecutor.execute(new LoadAppsRunnable(this));
	}
    
	@Override
	public void reload() {
		super.reload();
		this.appAdapter.clearData();
		this.appAdapter.reloadBanner();
		this.loadAppList();
	}
	
	/**
	 * A request is made only when the HOME_APP ad is enabled and either check reports a
	 * connection; for example, enabled but offline gives no request and no listener callback.
	 */
	final void loadAd() {
		boolean networkAvailable = NetworkUtil.isConnected(getAppContext());
		boolean wifiAvailable = NetworkUtil.isWifiConnected(getAppContext());
		boolean isAdEnable = AdConfig.getInstance().isAdEnabled(AdConfig.AdType.HOME_APP);
		Logger.info(TAG, "load ad:networkAvailable--" + networkAvailable + ",wifiAvailable--"
				+ wifiAvailable + ",isAdEnable--" + isAdEnable);
		if (isAdEnable && (networkAvailable || wifiAvailable)) {
			AdManager.getInstance().loadAd(AdConfig.AdType.HOME_APP, new HomeAdListener(this));
		}
	}

	final void updateAppList(final List<AppModel> appList) {
		// Callers may be on a worker thread, so the list is posted to the main handler and the
		// adapter is only touched on the UI thread.
		TaskExecutor.getMainHandler().post(new HomeAppsRefreshRunnable(this, appList));
	} 
	   
 	/**
 	 * Only holders tagged with AppItemTag can be dragged; any other item type returns before the
 	 * drag helper or the delete bar is touched.
 	 */
 	public void onStartDrag(ViewHolder holder) {
	    HomeViewHolder appHolder = (HomeViewHolder) holder;
	    Object tag = appHolder.itemView.getTag();
	    Logger.debug(TAG, "onStartDrag, tag: %s", tag);
	    if (tag == null || !(tag instanceof AppItemTag)) {
	        return;
	    }
        
	    dragHelper.startDrag(holder);

        // Scrolling is turned off so the grid stays still under the dragged item; onCancelDrag and
        // onAppDelete turn it back on.
        appLayoutManager.setScrollEnabled(false);
        
        appHolder.itemView.setScaleX(1.1f);
        appHolder.itemView.setScaleY(1.1f);
        appHolder.itemView.setBackgroundResource(android.R.color.transparent);
        
        // Slides the delete bar up from one full height below its place to its resting position in
        // 200 ms; for example, a 120 px bar starts 120 px lower.
        PropertyValuesHolder dragInHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
        		deleteView.getHeight(), 0);
        ObjectAnimator dragInAnimator = ObjectAnimator.ofPropertyValuesHolder(deleteView, dragInHolder);
        dragInAnimator.setDuration(200);
        dragInAnimator.addListener(new ShowLayoutAnimatorListener(this));
        dragInAnimator.start();
    }

	/**
	 * Saves the current adapter order as descending ranks, so the first app gets 10000, the second
	 * 9999 and so on; with zero or one app nothing is written. It then re-enables scrolling and
	 * slides the delete bar out.
	 */
	void onCancelDrag(ViewHolder viewHolder) {
		List<AppSetting> appSettings = new ArrayList<>();
	    List<AppModel> models = appAdapter.getAppModels();
	    if (models.size() > 1) {

			long rank = 10000;
	    	for (int i = 0; i < models.size(); i++) {
	    		AppModel model = models.get(i);
	    		AppSetting appSetting = new AppSetting();
	    		appSetting.packageName = model.packageName;
	    		appSetting.time = rank;
	    		Logger.debug(TAG, "onCancelDrag, pkg: %s, time: %d", appSetting.packageName, appSetting.time);
	    		rank--;
				appSettings.add(appSetting);
	    	}
	    }
	    
		if (!appSettings.isEmpty()) {
			ClientManager.getInstance().updateAppSettings(appSettings);
		}

		appLayoutManager.setScrollEnabled(true);

		PropertyValuesHolder dragOutHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
 				0, deleteView.getHeight());

		ObjectAnimator dragOutAnimator = ObjectAnimator.ofPropertyValuesHolder(deleteView, dragOutHolder);
		dragOutAnimator.setDuration(200);
		dragOutAnimator.addListener(new RemoveHolderAnimatorListener(this, viewHolder));
		dragOutAnimator.start();  
	}

	void onAppDelete(ViewHolder viewHolder) {
		// Scrolling is restored before the early returns, so the grid never stays locked when
		// there is no activity or the tag is wrong.
		appLayoutManager.setScrollEnabled(true);
		
	    if (getBaseActivity() == null) {
            return;
        }
	    Object tag = viewHolder.itemView.getTag();
	    if (tag == null || !AppItemTag.class.isInstance(tag)) { 
	        return;
	    } 
	    
	    AppItemTag itemTag = (AppItemTag) tag;
	    // The item itself is hidden while deleteRegion, filled in by the item animator, flies
	    // toward the delete bar in its place.
	    viewHolder.itemView.setBackgroundResource(R.drawable.dark_item_bg);
	    viewHolder.itemView.setVisibility(View.INVISIBLE);
	    animateAppDelete(itemTag.appModel, viewHolder, itemTag);
	    Analytics.logEvent(getBaseActivity(), "appdeletetimes", "delete_start");
	}

	boolean updateDeleteHighlight(ViewHolder holder, Rect bounds) {
	    HomeViewHolder appHolder = (HomeViewHolder) holder;

	    // The bounds are shrunk by their width minus the app icon size on each side; for example,
	    // with a width of 200 and app_size 120, the inset is 80 per side, leaving a 40 px wide
	    // core. Only that core is tested against the delete bar, so a light overlap does not
	    // count.
	    int padding = bounds.width() - getAppResources().getDimensionPixelSize(R.dimen.app_size);
	    Rect marginBounds = new Rect(bounds);
	    marginBounds.inset(padding, padding);

	    PropertyValuesHolder highlightXHolder;
	    PropertyValuesHolder highlightYHolder;
	    boolean highlight;
		if (marginBounds.intersects(deleteView.getLeft(), deleteView.getTop(),
		        deleteView.getRight(), deleteView.getBottom())) {
	        appHolder.deleteMaskView.setVisibility(View.VISIBLE);
	        deleteButton.setImageResource(R.mipmap.ic_deleting);
		    highlightXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1.0f);
		    highlightYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1.0f);
	        highlight = true;
	    } else { 
	        appHolder.deleteMaskView.setVisibility(View.INVISIBLE);
	        deleteButton.setImageResource(R.mipmap.ic_delete);
	        highlightXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0.8f);
	        highlightYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.8f);
	        highlight = false; 
	    }

	    // Runs only on a change: entering scales the background from 0.8 to 1, and leaving scales
	    // it from 1 to 0.8. The start is posted to the main handler.
	    if (deleteHighlighted != highlight) { 
	        deleteHighlighted = highlight;
	        ObjectAnimator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(deleteBackground, highlightXHolder, 
	                highlightYHolder);
	        fadeAnimator.setDuration(300);
	        TaskExecutor.getMainHandler().post(new StartAnimatorRunnable(this, fadeAnimator));
	    }
        // Stored on every call, so the bounds from the last drag move become the start point of
        // animateAppDelete.
        this.deleteBounds = bounds;

		return deleteHighlighted;
	}

	public void setSelectMarketDelegate(SelectMarketDelegate selectMarketDelegate) {
		this.selectMarketDelegate = selectMarketDelegate;
	}
	
    /**
     * Moves deleteRegion from the last drag bounds to its own layout left and vertical middle
     * while shrinking it to half size over 400 ms; ItemAnimatorListener takes over at the end with
     * the model and holder.
     */
    private void animateAppDelete(final AppModel model, final ViewHolder viewHolder, final HomeGridItem item) {
        if (deleteBounds == null) {
            return;
        }
        
        PropertyValuesHolder moveXHolder = PropertyValuesHolder.ofFloat(View.X, deleteBounds.left, 
                deleteRegion.getLeft());
        PropertyValuesHolder moveYHolder = PropertyValuesHolder.ofFloat(View.Y, deleteBounds.top, 
                deleteRegion.getTop() +  deleteRegion.getHeight() / 2);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.5f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.5f);
        
        
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(deleteRegion, moveXHolder, moveYHolder, 
                scaleXHolder, scaleYHolder);
        animator.setDuration(400);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new ItemAnimatorListener(this, model, viewHolder, item));
        animator.start();
    }

	final void showDeleteConfirm(final AppModel model,
			final ViewHolder viewHolder, final HomeGridItem item) {
		// Any previous confirm dialog is dismissed first, so only one is ever showing.
		dismissDialog(confirmDialog);
        
		String title = getAppResources().getString(R.string.del_dlg_title);
		String message = getAppResources().getString(R.string.del_dlg_content,
				model.getLabel());
		String positiveText = getAppContext()
				.getString(R.string.dlg_confirm);
		String negativeText = getAppContext().getString(R.string.dlg_cancel);
		
		DeleteCancelClickListener negativeListener = new DeleteCancelClickListener(this, viewHolder);
        // When the package is not installed on the device, a checkbox layout is added and passed
        // to the uninstall listener; otherwise the listener gets null instead of a checkbox.
        boolean canReinstall = PackageHelper.isInstalled(getAppContext(), model.packageName);

        UninstallClickListener uninstallListener = null;
        if (!canReinstall) {
        	View tipLayout = LayoutInflater.from(getAppContext()).inflate(R.layout.del_reinstall_cb, null);
        	CheckBox checkBox = (CheckBox) tipLayout.findViewById(R.id.reinstall_checkbox);
        	checkBox.setOnCheckedChangeListener(new HomeCheckChangeListener(this)); 
        	uninstallListener = new UninstallClickListener(this, model, viewHolder, item, checkBox);
        	confirmDialog = DialogUtil.createDialogWithView(getBaseActivity(), title, message,
        			positiveText, negativeText, uninstallListener, negativeListener, tipLayout);
        	Analytics.logEvent(getAppContext(), "instaltosys", "dia");
        } else {
        	uninstallListener = new UninstallClickListener(this, model, viewHolder, item, null);
            confirmDialog = DialogUtil.createDialog(getBaseActivity(), title, message,
					positiveText, negativeText, uninstallListener, negativeListener);
        }
        
        // Touches outside are ignored, and the back key goes to KeyBackDismissListener with the
        // holder, so the dragged item can be restored.
        confirmDialog.setOnKeyListener(new KeyBackDismissListener(this, viewHolder));
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

	/**
	 * Returns the delete overlay and the dragged item to their resting state: no translation,
	 * scale 1, item visible, mask hidden, normal delete icon. A null holder leaves everything
	 * untouched, including the delete bar.
	 */
	final void resetDragState(RecyclerView.ViewHolder viewHolder) {
		if (viewHolder == null || viewHolder.itemView == null) {
			return;
		}
        
        deleteRegion.setVisibility(View.INVISIBLE);
        deleteRegion.setTranslationX(0);
        deleteRegion.setTranslationY(0); 
        deleteRegion.setScaleX(1);
        deleteRegion.setScaleY(1);
        
        deleteView.setVisibility(View.INVISIBLE);
        
        viewHolder.itemView.setBackgroundResource(R.drawable.dark_item_bg);
        viewHolder.itemView.setVisibility(View.VISIBLE);
        viewHolder.itemView.setScaleX(1);
        viewHolder.itemView.setScaleY(1);
        HomeViewHolder holder = (HomeViewHolder) viewHolder;
        holder.deleteMaskView.setVisibility(View.INVISIBLE);
		
        deleteView.setVisibility(View.INVISIBLE);
        deleteButton.setImageResource(R.mipmap.ic_delete);
        
    }  
	
	final void animateDeleteDrop(final RecyclerView.ViewHolder viewHolder) {
        // Integer division gives the vertical centre of the delete bar; for example, top 800 and
        // bottom 920 give 860.
        PropertyValuesHolder deleteMoveHolder = PropertyValuesHolder.ofFloat(View.Y, deleteRegion.getY(), 
        		(deleteView.getTop() + deleteView.getBottom()) / 2);
        PropertyValuesHolder deleteScaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 0);
        PropertyValuesHolder deleteScaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 0);
        Animator itemAnimator = ObjectAnimator.ofPropertyValuesHolder(deleteRegion, deleteMoveHolder, deleteScaleXHolder, 
                deleteScaleYHolder); 
        itemAnimator.setDuration(80);
        
        PropertyValuesHolder bgScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0.8f);
        PropertyValuesHolder bgScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.8f);
        
        Animator bgAnimator = ObjectAnimator.ofPropertyValuesHolder(deleteBackground, bgScaleX, bgScaleY);
        bgAnimator.setDuration(250);
        bgAnimator.addListener(new DeleteIconAnimatorListener(this));
        
        // The set finishes when its longer child ends, so this phase lasts 250 ms even though the
        // icon shrink takes 80 ms.
        AnimatorSet firstSet = new AnimatorSet();
        firstSet.playTogether(itemAnimator, bgAnimator);
        
        PropertyValuesHolder dragOutHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
        		0, deleteView.getHeight());
        ObjectAnimator dragOutAnimator = ObjectAnimator.ofPropertyValuesHolder(deleteView, dragOutHolder);
        dragOutAnimator.setDuration(400);
        dragOutAnimator.addListener(new RemoveHolderAnimatorListener(this, viewHolder));
        
        AnimatorSet totalSet = new AnimatorSet();
        // The bar slides out only after the drop phase, giving about 650 ms in total; it ends in
        // the same RemoveHolderAnimatorListener used by onCancelDrag.
        totalSet.playSequentially(firstSet, dragOutAnimator);
        
        totalSet.start();
	}

	@Override
    public void onDestroy() {
		super.onDestroy();
		
		dismissDialog(confirmDialog);
		dismissDialog(hintDialog);
		dismissDialog(tipDialog);
		
		EventBus.getDefault().unregister(this);
		
    	if (packageReceiver != null) { 
    		getAppContext().unregisterReceiver(packageReceiver);
    	}
    	AdManager.getInstance().destroyAd(AdConfig.AdType.HOME_APP);
    	// ImageLoader is a singleton; after destroy it is initialised again with a default
    	// configuration, so later users of getInstance still find it usable.
    	this.imageLoader.destroy();
    	this.imageLoader.init(ImageLoaderConfiguration.createDefault(getAppContext()));
		if (appAdapter != null) {
			appAdapter.setAdViewBindListener(null);
		}
		adView = null;
    }
	
	public void installApp(AppModel model, boolean selectStore) { 
		// Continues only when the hosting activity is an AddHideBaseActivity; the selectStore flag
		// is not read here.
		if (getBaseActivity() == null || !(getBaseActivity() instanceof AddHideBaseActivity)) {
			return;
		}
		
		((HomeTabActivity)getBaseActivity()).installApp(model);
		Analytics.logEvent(getAppContext(), "laterhidegp", "later_click");
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(ValueHolder event) {
		if (event.value == 0 || (event.value == 1 && event.enabled)) {  
    		loadAppList();
    	}
		if (event.value == 3) {
			showUninstallPreventTip();
		}
    }

	/**
	 * The tip is shown only when the device admin for AdminReceiver is inactive and the stored tip
	 * flag is false; the dismiss listener is attached after show.
	 */
	private void showUninstallPreventTip() {
		if (getBaseActivity() == null) {
			return;
		}
		ComponentName mDeviceAdmin = new ComponentName(PrivateApp.getApp(), AdminReceiver.class);
        DevicePolicyManager mDPM = (DevicePolicyManager) PrivateApp.getApp().getSystemService(Context.DEVICE_POLICY_SERVICE);
        boolean isActive = mDPM.isAdminActive(mDeviceAdmin);
        
        boolean isShowTip = LocalPrefs.getInstance().getBoolean("key_open_preven_uninstall_tip");
		if (isActive || isShowTip) {
			return;
		}
		String title = getString(R.string.prev_uninstall_dlg_title);
		String message = getString(R.string.prev_uninstall_dlg_content);
		String positive = getString(R.string.dlg_confirm);
		String negative = getString(R.string.dlg_cancel);
		AlertDialog dialog = DialogUtil.createDialog(getBaseActivity(), title, message, positive, negative,
				new UninstallProtectClickListener(this), new NoOpDialogClickListener(this));
		dialog.show();
		dialog.setOnDismissListener(new PreventUninstallTipDismissListener(this));
	}
	
	/**
	 * Callback when action bar item clicked.
	 */
	@Override
	public void onMenuClick(View anchor, int position) {
		// Only position 1 has an action: it opens AddHideAppActivity and logs two analytics
		// events. Every other position does nothing.
		switch (position) {
        case 1:
			Intent intent = new Intent(getBaseActivity(), AddHideAppActivity.class);
			getBaseActivity().startActivity(intent);
			Analytics.logEvent(getAppContext(), "home", "creat");
			Analytics.logEvent(getAppContext(), "home", "appadd");
			break;
		default:
			break;
		}
	}
	
	private void initImageOptions() { 
		// A loading image stands in while loading and for empty or failed URIs, and images are
		// cached in memory and on disk with 8 dp rounded corners. RGB_565 uses 2 bytes per pixel,
		// half of ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.img_vid_loading)
				.showImageForEmptyUri(R.mipmap.img_vid_loading).showImageOnFail(R.mipmap.img_vid_loading)
				.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(DisplayUtils.dipToPx(getAppContext(), 8))).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		this.imageLoader = ImageLoader.getInstance();
	}
	
	final void setDeleteVisible(boolean visible) {  
		// Any running slide animation is cancelled first so it cannot override the visibility set
		// here.
		if (slideAnimator != null) {
			slideAnimator.cancel();
		}
		if (adView != null) {
			int visibility = visible ? View.VISIBLE : View.INVISIBLE;
			View adIconView = (View) adView.adIconView.getParent();
			// Showing is delayed 200 ms through ScaleInRunnable only while an activity exists and
			// the fragment is resumed; otherwise, and always when hiding, the visibility is
			// applied at once.
			if (visible) {
				HomeTabActivity activity = (HomeTabActivity) getBaseActivity();
				if (activity == null || !isResumed()) { 
					adIconView.setVisibility(visibility);
				} else {
					adIconView.postDelayed(new ScaleInRunnable(this, adIconView), 200);
				}
			} else {
				adIconView.setVisibility(visibility);
			}
		}
	}
	
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}
	
	/**
	 * Installs at most one app from the browser list and at most two from the hide-app list, then
	 * sets the preference flag that hasCreatedRecommended reads.
	 */
	final void createRecommendedApps() {  
		installRecommended(HideAppConfig.getBrowserList(), 1);
		installRecommended(HideAppConfig.getHideAppList(), 2);
		LocalPrefs.getInstance().putBoolean("have_created_recommed", true);
    }
    
    /**
     * Walks pkgs in order and skips any package that is not found, already installed in the
     * client, or flagged by RuleManager; it stops as soon as num entries are collected. For
     * example, with num 2 and [a, b, c], where a is missing, the result holds b and c.
     */
    private void installRecommended(List<String> pkgs, int num) {
    	ClientManager crm = ClientManager.getInstance();
		PackageManager pm = crm.getPackageManager();
		ArrayMap<String, ApplicationInfo> infos = new ArrayMap<>();
		for (String pkg : pkgs) { 
			PackageInfo pi = null;
			try {
				pi = pm.getPackageInfo(pkg, 0);   
			} catch (PackageManager.NameNotFoundException e) {
				Logger.warn(TAG, "installRecommendApps, ex, pkg: %s not found.", pkg);
				continue;
			}
			if (pi == null || isAppHidden(pkg) 
					|| ClientManager.getInstance().isPackageInstalled(pkg)) {
				continue;
			}
			AppModel model = new AppModel(pi);
			if (RuleManager.needsReplacement(model)) {
				Logger.debug(TAG, "installRecommendApps, unsuport pkg: %s, so continue.", pkg);
				continue;
			}
			ApplicationInfo ai = null;
			try {
				ai = pm.getApplicationInfo(pkg, 0); 
			} catch (PackageManager.NameNotFoundException e1) { 
				Logger.warn(TAG, "installRecommendApps, ex, pkg: %s not found.", pkg);
				continue;
			}
			infos.put(pkg, ai);
			if (infos.size() < num) {
				continue;
			}
			break;
		} 
		// ArrayMap orders keys by hash rather than by insertion, so this reverse walk does not
		// follow the input list order.
		for (int i = infos.size() - 1; i >= 0; i--) {
			String key = infos.keyAt(i);
			ApplicationInfo ai = infos.get(key);
			InstallResult ir = crm.installPackage(ai.sourceDir, 
					64);
			Analytics.logEvent(getBaseActivity(), "creatbysuggest", "show_" + key, 5);
			Logger.debug(TAG, "installRecommendApps, pkg: %s, ir: %s", key, ir);
		}
    }

    /**
     * Reads the same preference key that createRecommendedApps sets after installing.
     */
    final boolean hasCreatedRecommended() {
		return LocalPrefs.getInstance().getBoolean("have_created_recommed");
    }
    
    private boolean isAppHidden(String pkg) { 
    	return false;
    }
    
	@Override 
	public void onAdViewBinded(HomeViewHolder viewHolder) {
		this.adView = viewHolder;
	}

	@Override
	public void handleShareWindow() {
		// The share window is shown only when the host is a HomeTabActivity; otherwise the call
		// does nothing.
		if(getBaseActivity() instanceof HomeTabActivity){
			((HomeTabActivity)getBaseActivity()).showShareWindow();
		}
	}

}
