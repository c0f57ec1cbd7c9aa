/*
 * Runs the boost screen: a fan-and-mask animation, then a result card that shows how much was
 * freed together with an ad, a shortcut offer or a follow prompt. onCreate inflates the layout,
 * attaches LayoutListener for layout passes and hands ad loading to TaskExecutor.runAsync.
 * KillAppsRunnable reaches this activity through the LayoutReadyRunnable in layoutCallback and
 * writes appsKilled and cleanedSize, which showCleanResult reads to choose between a "best"
 * message and a percentage. setupAdCard picks the card from whichever of adData, adImage and
 * bannerBitmap are set. The key_from extra (0 home, 1 shortcut, 2 quick touch) steers analytics,
 * the animation delay and which card is offered.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdManager;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.business.util.BitmapBlur;
import com.ralnevo.privateme.business.util.DisplayUtils;
import com.ralnevo.privateme.business.web.WebLauncher;
import com.ralnevo.privateme.client.hook.patchs.main.MainStartActivity;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ralnevo.privateme.sdk.Analytics;

public class SpeedUpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The package's runnables log under this tag too, as KillAppsRunnable does.
     */
    static final String    logTag            = SpeedUpActivity.class.getSimpleName();

    /**
     * Being static, this value outlives each activity instance and lasts for the whole process. It
     * uses the SystemClock.elapsedRealtime base, which counts on through sleep and ignores
     * wall-clock changes.
     */
    private static long    lastCleanTime     = 0;                                    //上次加速时刻

    View                   rotateRootView;
    private View           fanView;
    private View           maskView;
    View                   adRootView;

    private TextView       adTitleText;
    private TextView       adDescText;
    private TextView       installButton;
    private ImageView      adIconView;
    private ImageView      cloudView;
    ImageView              bannerImage;
    private TextView       titleText;
    private TextView       summaryText;
    private View           bannerContainer;
    private View           adContentView;
    private View           adHeaderView;

    /**
     * Null means there is no ad; loadAdImages and setupAdCard both check it before using ad
     * content.
     */
    AdData                 adData;

    private DisplayImageOptions iconOptions;
    private DisplayImageOptions bannerOptions;
    /**
     * adImage is used as the ad icon, and setupAdCard needs it to show the ad; when bannerBitmap
     * is missing, a blurred crop of adImage takes its place.
     */
    Bitmap                 adImage;
    Bitmap                 bannerBitmap;

    private ImageSize      iconSize;
    /**
     * Holds the result of ProcessCleaner.tryClean; if it is zero or less, showCleanResult uses
     * randomCleanSize instead.
     */
    long                   cleanedSize;
    ProcessCleaner         boostManager;
    /**
     * KillAppsRunnable sets this when at least one app was killed; while it is false,
     * showCleanResult may show the "best" message within 30 s of the last clean.
     */
    boolean                appsKilled;
    boolean                cleanScheduled;
    boolean                shortcutShown;
    /**
     * Carries a back reference to this activity, through which KillAppsRunnable writes appsKilled
     * and cleanedSize.
     */
    Runnable               layoutCallback = new LayoutReadyRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AdManager.init(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speedup);

        boostManager = ProcessCleaner.getInstance(this);

        rotateRootView = findViewById(R.id.speed_rotate_root);
        fanView = findViewById(R.id.speed_fan);
        maskView = findViewById(R.id.speed_mask_iv);

        ViewGroup parent = (ViewGroup) rotateRootView.getParent();
        parent.setBackgroundResource(R.color.pstep_bg);

        // OnGlobalLayoutListener callbacks come after the view tree has been measured and placed,
        // so sizes are known by then.
        rotateRootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        TaskExecutor.runAsync(new AdLoadRunnable(this));

        // A missing extra reads as 0 and is logged as a home launch; any value outside 0 to 2 logs
        // nothing.
        switch (getIntent().getIntExtra("key_from", 0)) {
            case 0:
                Analytics.logEvent(this, "boost", "home");
                break;
            case 1:
                Analytics.logEvent(this, "boost", "launcher");
                break;
            case 2:
                Analytics.logEvent(this, "boost", "quicktouch");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This flag stays set while a shortcut-launched boost is in front and is cleared again in
        // onPause.
        if (getIntent().getIntExtra("key_from", 0) == 1) {
            MainStartActivity.setLaunchedFromShortcut(true);
        }
    }

    final void loadAd() {
        // iconSize is set before the early return, so it exists whether or not a banner is
        // requested; loadAdImages passes it to the image loader.
        int adIconSize = getResources().getDimensionPixelSize(R.dimen.ad_icon_size);
        iconSize = new ImageSize(adIconSize, adIconSize);

        // the banner ad is only requested once the shortcut card has been offered
        if (!AdConfig.getInstance().isAdEnabled(AdType.BOOST_BANNER) || !isShortcutShown()) {
            return;
        }

        AdManager.getInstance().loadAd(AdType.BOOST_BANNER, new AdLoadListener(this));
    }

    final void loadAdImages() {
        // With no ad there is nothing to fetch. The icon is requested at iconSize, and the banner
        // is requested without a target size.
        if (adData == null) {
            return;
        }

        ImageLoader.getInstance().loadImage(adData.getIconUrl(), iconSize, getIconOptions(), new SpeedUpIconListener(this));

        ImageLoader.getInstance().loadImage(adData.getImageUrl(), getBannerOptions(), new SpeedUpImageListener(this));
    }

    final void startAnimation() {
        playRotateAndScale();
    }

    private void playRotateAndScale() {
        // Scale goes 0 to 1.2 (200 ms), to 0.97 (300 ms), to 1.1 (2234 ms), then to 0 (199 ms).
        // That totals 2933 ms, the same as the 320 + 2613 ms of the two rotation stages, so the
        // view shrinks away just as the fan stops.
        PropertyValuesHolder pvhUp01X = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f);
        PropertyValuesHolder pvhUp01Y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f);
        Animator animatorUp01 = ObjectAnimator.ofPropertyValuesHolder(rotateRootView, pvhUp01X, pvhUp01Y);
        animatorUp01.setInterpolator(new DecelerateInterpolator());
        animatorUp01.setDuration(200);

        PropertyValuesHolder pvhDown02X = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 0.97f);
        PropertyValuesHolder pvhDown02Y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 0.97f);
        Animator animatorDown02 = ObjectAnimator.ofPropertyValuesHolder(rotateRootView, pvhDown02X, pvhDown02Y);
        animatorDown02.setDuration(300);

        PropertyValuesHolder pvhUp03X = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.97f, 1.1f);
        PropertyValuesHolder pvhUp03Y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.97f, 1.1f);
        Animator animatorUp03 = ObjectAnimator.ofPropertyValuesHolder(rotateRootView, pvhUp03X, pvhUp03Y);
        animatorUp03.setInterpolator(new AccelerateInterpolator());
        animatorUp03.setDuration(2234);

        PropertyValuesHolder pvhDown04X = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 0f);
        PropertyValuesHolder pvhDown04Y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 0f);
        Animator animatorDown04 = ObjectAnimator.ofPropertyValuesHolder(rotateRootView, pvhDown04X, pvhDown04Y);
        animatorDown04.setInterpolator(new DecelerateInterpolator());
        animatorDown04.setDuration(199);

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playSequentially(animatorUp01, animatorDown02, animatorUp03, animatorDown04);

        AnimatorSet rotateAnimator = new AnimatorSet();
        rotateAnimator.playSequentially(createRotateInAnimator(), createRotateOutAnimator());

        // The mask fades in over 1600 ms, well before the 2933 ms scale and rotation finish.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
        Animator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(maskView, pvhAlpha);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1600);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimator, rotateAnimator, alphaAnimator);
        // An AnimatorSet reports its end only after its longest child, the 2933 ms scale and
        // rotation, has finished.
        animatorSet.addListener(new SpeedUpAnimatorListener(this));
        // Launches from the shortcut wait 300 ms on the handler before the animation starts; other
        // sources start it at once.
        if (getIntent().getIntExtra("key_from", 0) == 1) {
            TaskExecutor.getHandler().postDelayed(new AnimatorSetStarter(this, animatorSet), 300);
        } else {
            animatorSet.start();
        }
    }

    final void showCleanResult() {
        // This must come first: it inflates the card and assigns adRootView, titleText and
        // summaryText, which the rest of this method uses.
        setupAdCard();

        CharSequence title = null;
        CharSequence summary = null;
        // The "best" message needs both no kills in this run and a previous result within 30000 ms
        // (30 s). lastCleanTime is not refreshed on this path, so the window does not slide
        // forward.
        if (!appsKilled && (SystemClock.elapsedRealtime() - lastCleanTime) <= 30000L) {
            title = getString(R.string.boost_best_title);
            summary = getString(R.string.boost_best_desc);
        } else {
            if (cleanedSize <= 0) {
                cleanedSize = boostManager.randomCleanSize();
            }

            // Maps the freed size onto 0 to 30 percent of getMaxCleanSize. For example, 200 of a
            // 400 maximum gives 200*30/400 = 15, while 500 of 400 gives 37, which is capped to 30.
            int percent = (int) ((cleanedSize * 30L) / boostManager.getMaxCleanSize());
            if (percent > 30) {
                percent = 30;
            }

            Logger.debug(logTag, "anim end. cleanedSize: %s, percent: %d", cleanedSize, percent);

            title = Html.fromHtml(getString(R.string.pstep_clean_title, percent + "%"));
            summary = Html.fromHtml(getString(R.string.pstep_clean_summary, ProcessCleaner.formatSize(cleanedSize)));

            // Only a real result restarts the 30-second window.
            lastCleanTime = SystemClock.elapsedRealtime();
        }

        titleText.setText(title);
        summaryText.setText(summary);

        PropertyValuesHolder pvhUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.1f);
        PropertyValuesHolder pvhUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.1f);

        // The card pops from 0 to 1.1 in 250 ms, then settles to 1 in 166 ms;
        // ShowViewAnimatorListener is told once both steps have run.
        ObjectAnimator anim01 = ObjectAnimator.ofPropertyValuesHolder(adRootView, pvhUpX, pvhUpY);
        anim01.setDuration(250);

        PropertyValuesHolder pvhDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f);
        PropertyValuesHolder pvhDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f);

        ObjectAnimator anim02 = ObjectAnimator.ofPropertyValuesHolder(adRootView, pvhDownX, pvhDownY);
        anim02.setDuration(166);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim01, anim02);
        set.addListener(new ShowViewAnimatorListener(this));
        set.start();
    }

    private void setupAdCard() {
        // The lock on the activity makes sure the stub is inflated once. A ViewStub replaces
        // itself when inflated, so findViewById would return null for it afterwards.
        synchronized (this) {
            if (adRootView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.speedad_stub);
                adRootView = stub.inflate();
                // The card starts invisible; the scale animation in showCleanResult targets this
                // view.
                adRootView.setVisibility(View.INVISIBLE);

                adContentView = adRootView.findViewById(R.id.ad_content_ll);
                adHeaderView = adRootView.findViewById(R.id.speed_ad_header_rl);
                titleText = (TextView) adRootView.findViewById(R.id.speed_title);
                summaryText = (TextView) adRootView.findViewById(R.id.speed_summary);

                findViewById(R.id.speed_close_iv).setOnClickListener(this);

                adIconView = (ImageView) adRootView.findViewById(R.id.speed_ad_icon_iv);
                bannerImage = (ImageView) adRootView.findViewById(R.id.speed_banner_iv);
                bannerContainer = adRootView.findViewById(R.id.speed_banner_fl);
                adTitleText = (TextView) adRootView.findViewById(R.id.speed_ad_title_tv);
                adDescText = (TextView) adRootView.findViewById(R.id.speed_ad_desc);
                installButton = (TextView) adRootView.findViewById(R.id.speed_ad_install_btn);
                cloudView = (ImageView) adRootView.findViewById(R.id.speed_cloud_iv);
            }
        }

        // Without both the ad data and its icon bitmap, the slot is reused for something else. It
        // shows the add-shortcut card once, then the follow card when that is due, and otherwise
        // an empty header followed by a timed finish.
        if (adData == null || adImage == null) {
            // The shortcut card is offered once, persisted under speed_shortcut_showed, and never
            // to a user who came in through the shortcut.
            if (!isShortcutShown() && !isFromLauncher()) {
                shortcutShown = true;
                LocalPrefs.getInstance().putBoolean("speed_shortcut_showed", true);
                installButton.setOnClickListener(this);
                // The tag carries the string id that onClick reads to tell which card's button was
                // pressed.
                installButton.setTag(R.string.add_speed_shortcut);
                installButton.setText(R.string.add_speed_shortcut);
                adTitleText.setText(R.string.speed_shortcut_title);
                adDescText.setText(R.string.speed_shortcut_summary);
                adIconView.setImageResource(R.mipmap.ic_step_speedup);
                AppUtil.loadImageResource(bannerImage, R.mipmap.speedup_setting_bg);
                Analytics.logEvent(this, "boost", "shortshow");
            } else {
                if (shouldShowFacebookPrompt()) {
                    shortcutShown = true;
                    // Recording the display time starts the 48-hour gap that
                    // shouldShowFacebookPrompt checks.
                    LocalPrefs.getInstance().putLong("key_show_f_fb_ts", System.currentTimeMillis());
                    installButton.setOnClickListener(this);
                    installButton.setTag(R.string.follow_fb_title);
                    installButton.setText(R.string.follow_fb_title);
                    adTitleText.setText(R.string.follow_fb_title);
                    adDescText.setText(R.string.follow_fb_desc);
                    adIconView.setImageResource(R.mipmap.ic_launcher);
                    AppUtil.loadImageResource(bannerImage, R.mipmap.ic_speedup_like_fb);
                    Analytics.logEvent(this, "adclick", "facebookshow");
                } else {
                    bannerContainer.setVisibility(View.GONE);
                    adContentView.setVisibility(View.GONE);
                    cloudView.setVisibility(View.GONE);
                    adHeaderView.setBackgroundResource(R.drawable.ic_empty_ad_cloud);
                    // With nothing to show, the screen closes itself after 2000 ms.
                    TaskExecutor.getHandler().postDelayed(new ActivityFinisher(this), 2000L);
                }
            }

        } else {
            String title = adData.getTitle();
            String desc = adData.getDescription();
            if (title != null && desc != null) {
                // The shorter string goes in the title slot, so a 40-character title with a
                // 12-character description is shown swapped. If either string is null, both text
                // views keep whatever they held before.
                if (title.length() > desc.length()) {
                    adTitleText.setText(desc);
                    adDescText.setText(title);
                } else {
                    adTitleText.setText(title);
                    adDescText.setText(desc);
                }
            }

            installButton.setText(adData.getActionText());

            // The icon bitmap gets corners rounded by 7 dp, converted to pixels for this display.
            adIconView.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(adImage, DisplayUtils.dipToPx(this, 7f), 0));

            if (bannerBitmap != null) {
                bannerImage.setImageBitmap(bannerBitmap);
            } else {
                // No banner image is set, so a blurred crop of the icon fills the banner.
                setBlurredBanner(adImage);
            }

            // adContentView is handed to AdManager under BOOST_BANNER after its text and images
            // have been set.
            AdManager.getInstance().registerAdView(AdType.BOOST_BANNER, adContentView);

            Analytics.logEvent(this, "adclick", "boost_show");
        }
    }

    public void setBlurredBanner(Bitmap image) {
        Drawable imageDrawable = new BitmapDrawable(this.getResources(), image);
        // The crop is 9/10 of the image height, and its width is 3/5 of that crop height; a 200 x
        // 200 icon gives a 108 x 180 crop.
        int bannerHeight = imageDrawable.getIntrinsicHeight() * 9 / 10;
        int bannerWidth = bannerHeight * 3 / 5;

        // If an image is too small to yield a positive size, nothing is drawn and the banner keeps
        // its current content.
        if (bannerHeight > 0 && bannerWidth > 0) {
            try {
                Bitmap newbmp = Bitmap.createBitmap(bannerWidth, bannerHeight, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(newbmp);
                cv.drawColor(Color.WHITE);
                // These bounds keep the drawable at its intrinsic size, centred on the canvas, so
                // its edges are cut off. For 200 x 200 into 108 x 180 the bounds are (-46, -10,
                // 154, 190).
                imageDrawable.setBounds(-(imageDrawable.getIntrinsicWidth() - bannerWidth) / 2, -(imageDrawable.getIntrinsicHeight() - bannerHeight)
                        / 2, bannerWidth + (imageDrawable.getIntrinsicWidth() - bannerWidth) / 2, bannerHeight
                        + (imageDrawable.getIntrinsicHeight() - bannerHeight) / 2);

                imageDrawable.draw(cv);
                // A translucent black layer, alpha 70 of 255, darkens the crop before it is
                // blurred.
                cv.drawColor(Color.argb(70, 0, 0, 0));

                bannerImage.setImageBitmap(BitmapBlur.fastBlur(newbmp, 8, true));
            } catch (Error e) {
                e.printStackTrace();
            }
        }

    }

    private boolean isShortcutShown() {
        // This reads the persisted flag rather than the shortcutShown field, so it also reflects
        // earlier sessions.
        return LocalPrefs.getInstance().getBoolean("speed_shortcut_showed");
    }

    private boolean isFromLauncher() {
        return getIntent().getIntExtra("key_from", 0) == 1;
    }

    // shown at most once every two days, and never again after the user followed the page
    private boolean shouldShowFacebookPrompt() {
        final long now = System.currentTimeMillis();
        final long lastShowTime = LocalPrefs.getInstance().getLong("key_show_f_fb_ts");
        // 172800000 ms is 48 hours; a stored value of 0 means the prompt has never been shown.
        if (lastShowTime != 0 && (now - lastShowTime) < 172800000L) {
            return false;
        }

        if (LocalPrefs.getInstance().getBoolean("key_click_f_fb")) {
            return false;
        } else {
            return !(lastShowTime != 0 && lastShowTime <= now && (now - lastShowTime) < 172800000L);
        }
    }

    private Animator createRotateInAnimator() {
        // The intro spin turns 1800 degrees, five full turns, in 320 ms while speeding up. Because
        // 1800 is a multiple of 360, the outro restarting from 0 causes no visible jump.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 1800f);

        Animator animatorFan = ObjectAnimator.ofPropertyValuesHolder(fanView, pvhRotation);
        animatorFan.setDuration(320);
        animatorFan.setInterpolator(new AccelerateInterpolator(1.2f));

        Animator animatorMask = ObjectAnimator.ofPropertyValuesHolder(maskView, pvhRotation);
        animatorMask.setDuration(320);
        animatorMask.setInterpolator(new AccelerateInterpolator(1.2f));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorFan, animatorMask);

        return set;
    }

    private Animator createRotateOutAnimator() {
        // The outro spins 15 turns in 2613 ms at constant speed, with fan and mask turning
        // together.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f * 15f);

        Animator animatorFan = ObjectAnimator.ofPropertyValuesHolder(fanView, pvhRotation);
        animatorFan.setDuration(2613);
        animatorFan.setInterpolator(new LinearInterpolator());

        Animator animatorMask = ObjectAnimator.ofPropertyValuesHolder(maskView, pvhRotation);
        animatorMask.setDuration(2613);
        animatorMask.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorFan, animatorMask);

        return set;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This is cleared on every pause, matching the set in onResume for shortcut launches.
        MainStartActivity.setLaunchedFromShortcut(false);

        // Passing zero for both ids turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyAd(AdType.BOOST_BANNER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the close icon and the card button end by finishing the screen.
            case R.id.speed_close_iv:
                finish();
                break;
            case R.id.speed_ad_install_btn:
                Object tag = v.getTag();
                // A click without an Integer tag does nothing besides closing the screen.
                if (tag instanceof Integer) {
                    int textId = (Integer) tag;
                    if (textId == R.string.add_speed_shortcut) {
                        Analytics.logEvent(this, "boost", "shortclick");

                        // The shortcut launches through createLauncherIntent, so its key_from is
                        // 1. That later suppresses the shortcut card and delays the animation by
                        // 300 ms.
                        AppUtil.createShortcut(this, getString(R.string.pstep_speedup), R.mipmap.ic_step_speedup, createLauncherIntent());
                    } else if (textId == R.string.follow_fb_title) {
                        Analytics.logEvent(this, "adclick", "facebookcli");
                        WebLauncher.openUrl("https://www.facebook.com/sampleapppage", this);
                        // Persisting the click keeps the follow prompt from being shown again.
                        LocalPrefs.getInstance().putBoolean("key_click_f_fb", true);
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    private DisplayImageOptions getIconOptions() {
        if (iconOptions == null) {
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; images are cached both
            // in memory and on disk.
            iconOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return iconOptions;
    }

    private DisplayImageOptions getBannerOptions() {
        if (bannerOptions == null) {
            bannerOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return bannerOptions;
    }

    /**
     * NEW_TASK is needed because the intent is started from the application context rather than an
     * activity; key_from 0 marks a home launch.
     */
    public static Intent createHomeIntent() {
        Intent intent = new Intent(PrivateApp.getContext(), SpeedUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_from", 0);
        return intent;
    }

    public static Intent createLauncherIntent() {
        Intent intent = new Intent(PrivateApp.getContext(), SpeedUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_from", 1);
        return intent;
    }

    public static Intent createQuickTouchIntent() {
        Intent intent = new Intent(PrivateApp.getContext(), SpeedUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Combined with NEW_TASK, CLEAR_TASK clears any existing task for this activity before it
        // starts, so a quick-touch launch begins on a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("key_from", 2);
        return intent;
    }
}
