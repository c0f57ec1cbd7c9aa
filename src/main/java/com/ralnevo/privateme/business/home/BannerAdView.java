/*
 * Shows a banner that first displays a default ad image picked locally, then after a delay tries
 * to fetch a network ad whose icon, image and title load asynchronously and fade in over it. The
 * constructor reads the ad type from XML attributes. onFinishInflate inflates the layout, binds
 * the child views, sets up the image loader and calls reload, so the view-dependent methods rely
 * on it having run. Clicks on the default image go to the AdItem stored in that view's tag, with
 * analytics chosen by item type. release cancels the pending delayed load and destroys the ad for
 * the current type.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdHost;
import com.ralnevo.privateme.ad.AdItem;
import com.ralnevo.privateme.ad.AdManager;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.business.util.NetworkUtil;
import com.ralnevo.privateme.helper.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnevo.privateme.sdk.Analytics;

public class BannerAdView extends RelativeLayout implements View.OnClickListener {
	private static final String TAG = "BannerAdView";
	private static final int ROUND = 3;
	/**
	 * Starts as HOME_BANNER. The constructor changes it only when the adType attribute matches a
	 * known type, and loadAd overwrites it with the type it is given.
	 */
	AdConfig.AdType banner = AdConfig.AdType.HOME_BANNER;

	private View rootView;
	private ImageView defaultBannerImg;
	ImageView bannerImg;
	TextView bannerTitle;
	ImageView bannerIcon;
	private View bannerAppArea;
	private View bannerAppShadow;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	private Context context;
	private ImageSize adIconSize;
	/**
	 * A single instance is kept so that release can remove exactly the callback that reload
	 * posted.
	 */
	private final Runnable loadAdRunnable = new LoadAdRunnable(this);
	private ShareWindowListener shareWindowHandler;
	Poster showImageHandler;

	public void setShareWindowHandler(ShareWindowListener shareWindowHandler) {
		this.shareWindowHandler = shareWindowHandler;
	}

	public void setShowImageHandler(Poster showImageHandler) {
		this.showImageHandler = showImageHandler;
	}

	/**
	 * The one-argument constructor passes null attrs, so getString yields null and neither
	 * comparison matches, leaving HOME_BANNER.
	 */
	public BannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.AdBanner);
		String adtype = array.getString(R.styleable.AdBanner_adType);

		// The enum's string is compared against the attribute rather than the other way round, so
		// a missing attribute simply falls through.
		if (AdConfig.AdType.APPLIST_BANNER.toString().equals(adtype)) {
			banner = AdConfig.AdType.APPLIST_BANNER;
		} else if (AdConfig.AdType.HOME_BANNER.toString().equals(adtype)) {
			banner = AdConfig.AdType.HOME_BANNER;
		}

		array.recycle();
	}

	public BannerAdView(Context context) {
		this(context, null);
	}

	private void initImageLoder() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Logger.debug(TAG, "onFinishInflate....");
		// Passing this as the root attaches the inflated children directly to this layout. Every
		// later findViewById depends on that.
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.banner_ad_view, this);

		defaultBannerImg = (ImageView) rootView
				.findViewById(R.id.def_banner_image);
		bannerImg = (ImageView) rootView.findViewById(R.id.home_banner_image);
		bannerIcon = (ImageView) rootView.findViewById(R.id.home_banner_icon);
		bannerTitle = (TextView) rootView.findViewById(R.id.home_banner_title);
		bannerAppArea = rootView.findViewById(R.id.home_banner_app_area);
		bannerAppShadow = rootView
				.findViewById(R.id.home_banner_app_area_shadow);

		// Must run before reload, because the ad loading it schedules uses imageLoader and
		// options.
		initImageLoder();
		reload();

	}

	@Override
	public void onClick(View v) {
		if (R.id.def_banner_image == v.getId() && defaultBannerImg != null
				&& context != null) {
			Object tag = defaultBannerImg.getTag();
			if (tag instanceof AdItem) {
				AdItem meAdItem = (AdItem) tag;
				int type = meAdItem.getType();
				if (type == 0) {
					Analytics.logEvent(PrivateApp.getAppContext(), "home",
							"facebookincreat");
				}
				else if (type == 2) {
					Analytics.logEvent(PrivateApp.getAppContext(), "home", "wifiincreat");
					Analytics.logEvent(PrivateApp.getAppContext(), "adclick_bg", "pw_cli");

				} else if (type == 1 && context != null
						&& shareWindowHandler != null) {
					AdHost adHost = new AdHost();
					adHost.activity = shareWindowHandler;
					Analytics.logEvent(PrivateApp.getAppContext(), "home", "shareincreat");
					meAdItem.onClick(adHost);
					return;
				}
				meAdItem.onClick(null);
			}
		}
	}

	/**
	 * With no default item, the default image keeps its previous picture and tag. The delayed load
	 * is still posted either way.
	 */
	public void reload() {
		AdItem item = AdManager.getInstance().getDefaultAd(banner);

		if (item != null) {
			displayDefultImageOnly();
			AppUtil.setImageFromResource(defaultBannerImg, item.getImage());
			defaultBannerImg.setTag(item);
			defaultBannerImg.setOnClickListener(this);
			if (item.getType() == 2) {
				Analytics.logEvent(context, "adclick_bg", "pw_show");
			}
		}

		if (defaultBannerImg != null) {
			// Waits 2000 ms, then runs loadAdRunnable on the UI thread through the default image's
			// handler.
			defaultBannerImg.postDelayed(loadAdRunnable, 2000);
		}
	}

	/**
	 * Returns quietly when ads are disabled for this type or the device is offline. The icon size
	 * is computed here because loadIconAndBanner uses it as the decode target.
	 */
	final void loadAd(AdConfig.AdType banner) {
		this.banner = banner;
		boolean connected = NetworkUtil.isConnected(getContext());
		if (AdConfig.getInstance().isAdEnabled(banner)) {
			if (!connected) {
				return;
			}
			int iconsize = getResources().getDimensionPixelSize(
					R.dimen.sear_ad_icon_size);
			adIconSize = new ImageSize(iconsize, iconsize);
			// BannerAdListener carries this view and the type, so the result can be matched to the
			// requesting banner.
			AdManager.getInstance().loadAd(banner, new BannerAdListener(this, banner));
		}
	}

	/**
	 * Call only after loadAd has set adIconSize. Icon and image load independently and in any
	 * order, and the title is posted to the UI thread through TaskExecutor.
	 */
	final void loadIconAndBanner(AdData adData) {
		if (adData == null) {
			return;
		}

		imageLoader.loadImage(adData.getIconUrl(), adIconSize,
				options, new BannerIconLoadListener(this));

		imageLoader.loadImage(adData.getImageUrl(), options,
				new BannerImageLoadListener(this));

		TaskExecutor.runOnUiThread(new SetBannerTitleRunnable(this, adData));

	}

	final void showImageBannerUiThread(Bitmap bitmap) {
		Logger.debug(TAG, "showImageBannerUiThread...");
		// The bitmap is handed to BannerImageRunnable so the views are touched only on the UI
		// thread.
		TaskExecutor.runOnUiThread(new BannerImageRunnable(this, bitmap));
	}

	/**
	 * Cross-fades the two images. The ad image goes from 0 to 1 over 500 ms, and the default image
	 * goes from 1 to 0 over 600 ms, so the default finishes fading after the ad is fully shown.
	 */
	public void startAdContentAnim() {
		ObjectAnimator anim;
		anim = ObjectAnimator.ofFloat(bannerImg, "alpha", 0.0f, 1.0f);
		anim.setDuration(500);
		anim.setRepeatCount(0);
		anim.addListener(new BannerAnimStartListener(this));
		anim.start();

		ObjectAnimator anim2 = ObjectAnimator.ofFloat(defaultBannerImg,
				"alpha", 1.0f, 0.0f);
		anim2.setDuration(600);
		anim2.setRepeatCount(0);
		anim2.start();
	}

	final void displayDefultImageOnly() {
		// Alpha is reset because startAdContentAnim leaves the default image at 0.
		defaultBannerImg.setAlpha(1.0f);
		defaultBannerImg.setVisibility(View.VISIBLE);
		bannerImg.setVisibility(View.INVISIBLE);
		bannerAppArea.setVisibility(View.INVISIBLE);
		bannerAppShadow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Changes visibility only, not alpha, and is used together with the fade animation.
	 */
	final void displayAdViews() {
		bannerImg.setVisibility(View.VISIBLE);
		bannerAppArea.setVisibility(View.VISIBLE);
		bannerAppShadow.setVisibility(View.VISIBLE);
		defaultBannerImg.setVisibility(View.INVISIBLE);
	}

	public void release() {
		// Removing the callback stops a pending delayed load from firing after release.
		defaultBannerImg.removeCallbacks(loadAdRunnable);
		defaultBannerImg.setImageResource(R.color.c3);
		AdManager.getInstance().destroyAd(banner);
	}
}
