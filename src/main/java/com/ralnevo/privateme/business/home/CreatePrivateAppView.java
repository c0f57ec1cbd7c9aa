/*
 * Runs the animated screen shown while an app is being created, or while one is opened the normal
 * way. Child views are bound once XML inflation finishes. createAppHandler then starts the first
 * progress sweep and the rotating background rings, and queues the creation runnable on a shared
 * four-thread pool. The later stages are package-visible methods that are not started in this
 * class: second sweep, ring scaling, text swaps, finish icon and icon bounce. Every helper
 * listener, runnable and handler here is built with this view, and every started animator is kept
 * in mAnimatiorList so releaseAnimators can stop it.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.helper.proto.InstallResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

 /**
 * 建立应用主界面
 */
public class CreatePrivateAppView extends RelativeLayout implements View.OnClickListener{
	public static final String TAG = "CreatePrivateAppView";
	private final Context mContext;
	private CreatePrivateAppFragment mFragment; //界面需要使用到的Fragment
	/**
	 * Static, so every instance shares these four threads; at most four creation runnables run at
	 * once and any further ones wait in the pool's queue.
	 */
	private static ExecutorService sInstallExecutor = Executors.newFixedThreadPool(4);
	
	/**
	 * These codes are compared with mUseId; only ADD_APP_LIST_ID is checked in this class, in
	 * onClick, where it suppresses the jump to the home activity.
	 */
	public static int ADD_APP_LIST_ID = 0; //内置列表建立
	public static int HOME_TAB_ID = 1; //首页建立
	public static int HIDE_INSTALL_DOWN_ID = 2; //隐藏安装建立应用完成后调用
	public static int INSTALLER_ID = 3; //当关联应用未克隆时先克隆该应用, 界面不需要显示建立界面
	/**
	 * -1 matches none of the codes, so with no setUseId call onClick treats the view as not coming
	 * from the built-in list.
	 */
	private int mUseId = -1; //调用该类的用途 标识
	
	public CreatePrivateAppView(Context context) {
		this(context, null);
	}
	public CreatePrivateAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	private ImageView mAppIconIv;
	private TextView mAppNameTv;
	TextView mTipTv, mCreateAppSucessTv;
	View mCreateFinishLt;
	ImageView mCreateStartAIv, mCreateStartBIv, mCreateStartCIv;
	private ImageView mCreateEndAIv, mCreateEndBIv, mCreateEndCIv;
	private ImageView mCreateEndA1Iv, mCreateEndB1Iv, mCreateEndC1Iv;
	private ImageView mCreateEndA2Iv, mCreateEndB2Iv, mCreateEndC2Iv;
	private ImageView mRedCircleIv, mBlueCircleIv;
	TextView mCreateAppCheckTv;
	ImageView mFinishIcon;
	CircleProgressView mCircleProgress;
	AppModel mAppModel;
	InstallResult mInstallResult;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The view fields are only bound here, so the setters and animation methods need the view
		// to have been inflated from a layout that contains these ids.
		initUI();
	}
	
	private void initUI() {
		mAppIconIv = (ImageView) findViewById(R.id.create_app_icon);
		mAppNameTv = (TextView) findViewById(R.id.create_app_name);
		mTipTv = (TextView) findViewById(R.id.create_app_tip_tv);
		mCreateFinishLt = findViewById(R.id.create_finish_lt); 
		// Both buttons sit inside the finish layout, so they are looked up through it; both clicks
		// go to onClick.
		mCreateFinishLt.findViewById(R.id.finish_bt).setOnClickListener(this);
		mCreateFinishLt.findViewById(R.id.open_bt).setOnClickListener(this);
		
		mCreateStartAIv = (ImageView) findViewById(R.id.create_start_a_iv);
		mCreateStartBIv = (ImageView) findViewById(R.id.create_start_b_iv);
		mCreateStartCIv = (ImageView) findViewById(R.id.create_start_c_iv);
		
		mCreateEndAIv = (ImageView) findViewById(R.id.create_end_a_iv);
		mCreateEndBIv = (ImageView) findViewById(R.id.create_end_b_iv);
		mCreateEndCIv = (ImageView) findViewById(R.id.create_end_c_iv);
		
		mCreateEndA1Iv = (ImageView) findViewById(R.id.create_end_a1_iv);
		mCreateEndB1Iv = (ImageView) findViewById(R.id.create_end_b1_iv);
		mCreateEndC1Iv = (ImageView) findViewById(R.id.create_end_c1_iv);
		
		mCreateEndA2Iv = (ImageView) findViewById(R.id.create_end_a2_iv);
		mCreateEndB2Iv = (ImageView) findViewById(R.id.create_end_b2_iv);
		mCreateEndC2Iv = (ImageView) findViewById(R.id.create_end_c2_iv);
		
		mCircleProgress = (CircleProgressView) findViewById(R.id.circle_progress);
		
		mFinishIcon = (ImageView) findViewById(R.id.finish_icon);
		mCreateAppSucessTv = (TextView) findViewById(R.id.create_app_sucess_tv);
		
		
		// 普通方式启动隐私应用使用的region
		mRedCircleIv = (ImageView) findViewById(R.id.red_circle);
		mBlueCircleIv = (ImageView) findViewById(R.id.blue_circle);
		mCreateAppCheckTv = (TextView) findViewById(R.id.create_app_checkout_tv);
	}
	
	/**
	 * 点击建立应用设置的回调
	 */
	private OnCreateAppClickListener mCreateAppClickListener;
	public void setOnCreateAppClick(OnCreateAppClickListener onCreateAppClickListener) {
		mCreateAppClickListener = onCreateAppClickListener;
	}
	
	CreateStateListener mCreateListener;
	/**
	 * 外部设置的回调接口
	 */
	public void setOnCreateProgressListener(CreateStateListener listener) {
		mCreateListener = listener;
	}
	
	/**
	 * A null model leaves the icon and name unchanged. When the model has no icon, one is looked
	 * up by package name. An empty msg leaves the success text's visibility as it was.
	 */
	public void setCreateAppModel(AppModel appModel, String msg) {
		mAppModel = appModel;
		if(mAppModel != null) {
			Drawable icon = mAppModel.getIcon();
			if(icon == null) {
				icon = AppUtil.getAppIcon(mAppModel.packageName);
			}
			mAppIconIv.setImageDrawable(icon);
			mAppNameTv.setText(appModel.getLabel());
		}
		if(!TextUtils.isEmpty(msg)) {
			mCreateAppSucessTv.setVisibility(View.VISIBLE);
			mCreateAppSucessTv.setText(msg);
		}
	}
	
	/**
	 * 设置提示文字
	 */
	public void setTipText(String tips) {
		// The success text is hidden first so only the tip is visible; with empty tips the tip
		// view keeps whatever text it already had.
		mCreateAppSucessTv.setVisibility(View.GONE);
		mTipTv.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(tips)) {
			mTipTv.setText(tips);
		}
	}
	
	
	Handler progressHandler = new CreateProgressHandler(this);
	
	/**
	 * Call on a thread with a Looper, normally the main thread, because the animators start here.
	 * Each call starts new animators and queues one more runnable, so two calls mean two creation
	 * runs.
	 */
	public void createAppHandler() {
		if(mCreateListener != null) {
			mCreateListener.onStartCreateListener();
		}
		oneProgressAnim(); //进度条动画渐入效果
		redCreateBgAnim(); //外部渐入效果
		
		// 先进行主线程的动画, 再进行work线程
		sInstallExecutor.execute(new CreateAppRunnable(this));
	}
	
	/**
	 * 是否启用优化
	 * @param packageName  当前正在安装的应用的包名
	 */
	final void doOptAsyncIfNeed(final String packageName) {
		// Nothing is scheduled below API 21 or for any package except the one named here; the work
		// goes through TaskExecutor, not the creation pool.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if ("com.tencent.mobileqq".equals(packageName)) {
				TaskExecutor.runAsync(new OptimizeAppRunnable(this, packageName));
			}
		}
	}

	/**
	 * isProgressAnimFinish decides in tipTextAnim whether the check text or the tip text is the
	 * one slid away.
	 */
	boolean isProgressAnimFinish;
	boolean mIsJump;
	/** 
	 * 普通方式启动隐私打开应用
	 */
	public void normalLaunchAppHandler() {
		// The normal-launch path swaps the progress ring for the two circles.
		mRedCircleIv.setVisibility(View.VISIBLE);
		mBlueCircleIv.setVisibility(View.VISIBLE);
		mCircleProgress.setVisibility(View.GONE);
		AnimatorSet set = new AnimatorSet();
		//设置外圈转动以及按钮弹跳变色
		set.play(rotateCircleAnim());
		//设置中心的应用图标弹跳动画
		startJumpAppIconAnim();
		set.start();
		// The jump set built above is not put in this list, which is why releaseAnimators stops
		// mAppIconJumpAnim on its own.
		mAnimatiorList.add(set);
	}
	
	/**
	 * 外圈动画的效果
	 * @return 外圈转动, 以及内部的弹跳动画
	 */
	private AnimatorSet rotateCircleAnim() {
		// Red turns clockwise and blue counter-clockwise. invokeAnimator drives no property; its 0
		// to 360 values only feed JumpAnimatorUpdateListener.
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator rotateRed = ObjectAnimator.ofFloat(mRedCircleIv, "rotation", 0, 360);
		rotateRed.setRepeatCount(ValueAnimator.INFINITE);
		rotateRed.setInterpolator(new LinearInterpolator());
		ObjectAnimator rotateBlue = ObjectAnimator.ofFloat(mBlueCircleIv, "rotation", 0, -360);
		rotateBlue.setRepeatCount(ValueAnimator.INFINITE);
		rotateBlue.setInterpolator(new LinearInterpolator());
		ValueAnimator invokeAnimator = ValueAnimator.ofInt(0, 360);
		invokeAnimator.setRepeatCount(ValueAnimator.INFINITE);
		invokeAnimator.addUpdateListener(new JumpAnimatorUpdateListener(this));
		set.playTogether(rotateRed, rotateBlue, invokeAnimator);
		// AnimatorSet.setDuration applies to every child, so each circle makes one full turn per
		// 2958 ms, and invokeAnimator cycles at the same rate; all three repeat forever.
		set.setDuration(2958);
		return set;
	}
	
	private AnimatorSet mAppIconJumpAnim;
	/**
	 * 当外圈切换图标时, 继续启动隐私打开动画, 且保持动画效果
	 */
	final AnimatorSet startJumpAppIconAnim() {
		// Built once and cached, so later calls hand back the same set and animators rather than
		// new ones.
		if(mAppIconJumpAnim == null) {
			mAppIconJumpAnim = new AnimatorSet();
			PropertyValuesHolder mOpenAnimX = PropertyValuesHolder.ofFloat("scaleX", 1, 0.91f);
			PropertyValuesHolder mOpenAnimY = PropertyValuesHolder.ofFloat("scaleY", 1, 0.91f);
			ObjectAnimator scaleOpenAnim1 = ObjectAnimator.ofPropertyValuesHolder(mAppIconIv, mOpenAnimX, mOpenAnimY);
			scaleOpenAnim1.setDuration(83);
			scaleOpenAnim1.setRepeatCount(0);
			
			PropertyValuesHolder mOpenAnimX2 = PropertyValuesHolder.ofFloat("scaleX", 0.91f, 1);
			PropertyValuesHolder mOpenAnimY2 = PropertyValuesHolder.ofFloat("scaleY", 0.91f, 1);
			ObjectAnimator scaleOpenAnim2 = ObjectAnimator.ofPropertyValuesHolder(mAppIconIv, mOpenAnimX2, mOpenAnimY2);
			scaleOpenAnim2.setDuration(500);
			scaleOpenAnim2.setRepeatCount(0);
			
			Animator greenAnimA = launchBackgroudGreenAnim(mCreateEndAIv);
			Animator greenAnimB = launchBackgroudGreenAnim(mCreateEndBIv);
			Animator greenAnimC = launchBackgroudGreenAnim(mCreateEndCIv);
			
			// Timeline: the three green pulses and the shrink start 85 ms in. The shrink lasts 83
			// ms and ends at 168, when the 500 ms regrow starts. The regrow ends at 668, the same
			// moment as the 583 ms pulses (85 + 583).
			mAppIconJumpAnim.play(greenAnimA).after(85);
			mAppIconJumpAnim.play(greenAnimB).after(85);
			mAppIconJumpAnim.play(greenAnimC).after(85);
			mAppIconJumpAnim.play(scaleOpenAnim1).after(85);
			mAppIconJumpAnim.play(scaleOpenAnim2).after(168);
		}
		return mAppIconJumpAnim;
	}
	
	/**
	 * Each pulse fades the view from 1 to 0 while growing it from 0.8 to 1.5 over 583 ms; the view
	 * itself is passed to ViewVisibilityListener.
	 */
	private Animator launchBackgroudGreenAnim(View view) {
		PropertyValuesHolder mOpenAnimA = PropertyValuesHolder.ofFloat("alpha", 1, 0);
		PropertyValuesHolder mOpenAnimX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f);
		PropertyValuesHolder mOpenAnimY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f);
		ObjectAnimator scaleOpenAnim = ObjectAnimator.ofPropertyValuesHolder(view, mOpenAnimA, mOpenAnimX, mOpenAnimY);
		scaleOpenAnim.setDuration(583);
		scaleOpenAnim.setRepeatCount(0);
		scaleOpenAnim.addListener(new ViewVisibilityListener(this, view));
		return scaleOpenAnim;
	}

	/**
	 * 外部粉红色的效果
	 */
	private void redCreateBgAnim() {
		// A and C turn counter-clockwise and B clockwise. A and B take 3625 ms per turn and C 2250
		// ms, and all three grow once from 0.7 to 1 over 3000 ms.
		ObjectAnimator rotateAnimA = ObjectAnimator.ofFloat(mCreateStartAIv, "rotation", 0, -360);
		rotateAnimA.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimA.setDuration(3625);
		rotateAnimA.setInterpolator(new LinearInterpolator());
		
		PropertyValuesHolder scaleAnimA1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1);
		PropertyValuesHolder scaleAnimA2 = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1);
		ObjectAnimator scaleXA = ObjectAnimator.ofPropertyValuesHolder(mCreateStartAIv, scaleAnimA1, scaleAnimA2);
		scaleXA.setRepeatCount(0);
		scaleXA.setDuration(3000);
		scaleXA.setInterpolator(new LinearInterpolator());
		
		ObjectAnimator rotateAnimB = ObjectAnimator.ofFloat(mCreateStartBIv, "rotation", 0, 360);
		rotateAnimB.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimB.setDuration(3625);
		rotateAnimB.setInterpolator(new LinearInterpolator());
		
		PropertyValuesHolder scaleAnimB1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1);
		PropertyValuesHolder scaleAnimB2 = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1);
		ObjectAnimator scaleXB = ObjectAnimator.ofPropertyValuesHolder(mCreateStartBIv, scaleAnimB1, scaleAnimB2);
		scaleXB.setRepeatCount(0);
		scaleXB.setDuration(3000);
		scaleXB.setInterpolator(new LinearInterpolator());
		
		ObjectAnimator rotateAnimC = ObjectAnimator.ofFloat(mCreateStartCIv, "rotation", 0, -360);
		rotateAnimC.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimC.setDuration(2250);
		rotateAnimC.setInterpolator(new LinearInterpolator());
		
		PropertyValuesHolder scaleAnimC1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1);
		PropertyValuesHolder scaleAnimC2 = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1);
		ObjectAnimator scaleXC = ObjectAnimator.ofPropertyValuesHolder(mCreateStartCIv, scaleAnimC1, scaleAnimC2);
		scaleXC.setRepeatCount(0);
		scaleXC.setDuration(3000);
		scaleXC.setInterpolator(new LinearInterpolator());
		
		AnimatorSet redAnim = new AnimatorSet();
		redAnim.playTogether(rotateAnimA, scaleXA, rotateAnimB, scaleXB, rotateAnimC, scaleXC);
		// redAnim holds animators that repeat forever, so the set never ends by itself.
		redAnim.addListener(new ShowStartIconsListener(this));
		
		ObjectAnimator hideAlphaA = ObjectAnimator.ofFloat(mCreateStartAIv, "alpha", 1, 0);
		hideAlphaA.setDuration(1000);
		hideAlphaA.setRepeatCount(0);
		hideAlphaA.setInterpolator(new DecelerateInterpolator());
		
		ObjectAnimator hideAlphaB = ObjectAnimator.ofFloat(mCreateStartBIv, "alpha", 1, 0);
		hideAlphaB.setDuration(1000);
		hideAlphaB.setRepeatCount(0);
		hideAlphaB.setInterpolator(new DecelerateInterpolator());
		
		ObjectAnimator hideAlphaC = ObjectAnimator.ofFloat(mCreateStartCIv, "alpha", 1, 0);
		hideAlphaC.setDuration(1000);
		hideAlphaC.setRepeatCount(0);
		hideAlphaC.setInterpolator(new DecelerateInterpolator());
		
		AnimatorSet hideAlphaAnim = new AnimatorSet();
		hideAlphaAnim.playTogether(hideAlphaA, hideAlphaB, hideAlphaC);
		
		AnimatorSet greenAnim = new AnimatorSet();
		greenAnim.play(redAnim);
		// Timeline: the start rings begin at 0 and the green rings at 1083 ms. The start rings
		// fade out from 2000 to 3000 ms, ending just as their 3000 ms scale-in ends; their
		// rotation keeps running at alpha 0.
		greenAnim.play(greenCreatebgAnim()).after(1083);
		greenAnim.play(hideAlphaAnim).after(2000);
		// Because it contains infinite children this set runs until releaseAnimators ends or
		// cancels it.
		greenAnim.start();
		mAnimatiorList.add(greenAnim);
	}
	
	/**
	 * The three green ring groups start 1750 ms apart (0, 1750, 3500) on 4458 ms cycles, so the
	 * waves overlap. The second group starts when the first is about 39% through its cycle (1750 /
	 * 4458).
	 */
	private AnimatorSet greenCreatebgAnim() {
		AnimatorSet set = new AnimatorSet();
		AnimatorSet set1 = greenCommonBgAnim(mCreateEndAIv, mCreateEndBIv, mCreateEndCIv);
		AnimatorSet set2 = greenCommonBgAnim(mCreateEndA1Iv, mCreateEndB1Iv, mCreateEndC1Iv);
		AnimatorSet set3 = greenCommonBgAnim(mCreateEndA2Iv, mCreateEndB2Iv, mCreateEndC2Iv);
		set.play(set1);
		set.play(set2).after(1750);
		set.play(set3).after(3500);
		return set;
	}

	private AnimatorSet greenCommonBgAnim(View a, View b, View c) {
		// clearAnimation only removes legacy view Animations; property animators already on these
		// views are not stopped by it.
		a.clearAnimation();
		b.clearAnimation();
		c.clearAnimation();
		ObjectAnimator fadeInAndOutA = ObjectAnimator.ofFloat(a, "alpha", 1, 0);
		fadeInAndOutA.setRepeatCount(ValueAnimator.INFINITE);
		fadeInAndOutA.setDuration(4458);
		fadeInAndOutA.setInterpolator(new DecelerateInterpolator());
		
		PropertyValuesHolder scaleAnimA1 = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.6f);
		PropertyValuesHolder scaleAnimA2 = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.6f);
		ObjectAnimator scAnimLtA = ObjectAnimator.ofPropertyValuesHolder(a, scaleAnimA1, scaleAnimA2);
		scAnimLtA.setRepeatCount(ValueAnimator.INFINITE);
		scAnimLtA.setDuration(4458);
		scAnimLtA.setInterpolator(new LinearInterpolator());
		scAnimLtA.addListener(new EmptyAnimListener(this));
		
		ObjectAnimator fadeInAndOutB = ObjectAnimator.ofFloat(b, "alpha", 1, 0);
		fadeInAndOutB.setRepeatCount(ValueAnimator.INFINITE);
		fadeInAndOutB.setDuration(4458);
		fadeInAndOutB.setInterpolator(new DecelerateInterpolator());
		
		PropertyValuesHolder scaleAnimB1 = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.6f);
		PropertyValuesHolder scaleAnimB2 = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.6f);
		ObjectAnimator scAnimLtB = ObjectAnimator.ofPropertyValuesHolder(b, scaleAnimB1, scaleAnimB2);
		scAnimLtB.setRepeatCount(ValueAnimator.INFINITE);
		scAnimLtB.setDuration(4458);
		scAnimLtB.setInterpolator(new LinearInterpolator());
		
		ObjectAnimator fadeInAndOutC = ObjectAnimator.ofFloat(c, "alpha", 1, 0);
		fadeInAndOutC.setRepeatCount(ValueAnimator.INFINITE);
		fadeInAndOutC.setDuration(4458);
		fadeInAndOutC.setInterpolator(new DecelerateInterpolator());
		
		PropertyValuesHolder scaleAnimC1 = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.6f);
		PropertyValuesHolder scaleAnimC2 = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.6f);
		ObjectAnimator scAnimLtC = ObjectAnimator.ofPropertyValuesHolder(c, scaleAnimC1, scaleAnimC2);
		scAnimLtC.setRepeatCount(ValueAnimator.INFINITE);
		scAnimLtC.setDuration(4458);
		scAnimLtC.setInterpolator(new LinearInterpolator());
		
		
		ObjectAnimator greenCreateAnimA = ObjectAnimator.ofFloat(a, "rotation", 0, -360);
		greenCreateAnimA.setRepeatCount(ValueAnimator.INFINITE);
		greenCreateAnimA.setDuration(3625);
		greenCreateAnimA.setInterpolator(new LinearInterpolator());
		
		ObjectAnimator greenCreateAnimB = ObjectAnimator.ofFloat(b, "rotation", 0, 360);
		greenCreateAnimB.setRepeatCount(ValueAnimator.INFINITE);
		greenCreateAnimB.setDuration(3625);
		greenCreateAnimB.setInterpolator(new LinearInterpolator());
		
		ObjectAnimator greenCreateAnimC = ObjectAnimator.ofFloat(c, "rotation", 0, -360);
		greenCreateAnimC.setRepeatCount(ValueAnimator.INFINITE);
		greenCreateAnimC.setDuration(2250);
		greenCreateAnimC.setInterpolator(new LinearInterpolator());
		
		AnimatorSet appCreateEndBgAnim = new AnimatorSet();
		// Each ring fades from 1 to 0 while growing from 0.6 to 1.6, repeating every 4458 ms. Only
		// ring a's scale animator carries EmptyAnimListener, and the set's listener receives all
		// three views.
		appCreateEndBgAnim.playTogether(scAnimLtA, scAnimLtB, scAnimLtC, fadeInAndOutA,fadeInAndOutB , fadeInAndOutC);
		appCreateEndBgAnim.addListener(new ShowThreeViewsListener(this, a,b,c));
		return appCreateEndBgAnim;
	}
	
	/**
	 * 进度条第一次扫描动画效果
	 */
	private int mOneProgressCount = 85;
	/**
	 * The first sweep goes 0 to 85 in 2550 ms and the second goes 85 to 100 in 450 ms. Both move
	 * at 30 ms per unit (2550 / 85 and 450 / 15), so the ring keeps one speed across the hand-off.
	 */
	private long mOneProgressDuration = 2550;
	private void oneProgressAnim() {
		// The animated ints go to CircleProgressUpdateListener, and the end of the sweep is
		// reported to ProgressAnimEndListener.
		ValueAnimator animator = ValueAnimator.ofInt(0, mOneProgressCount);
		animator.setRepeatCount(0);
		animator.addUpdateListener(new CircleProgressUpdateListener(this));
		animator.setDuration(mOneProgressDuration);
		animator.addListener(new ProgressAnimEndListener(this));
		animator.start();
		mAnimatiorList.add(animator);
	}

	private long mTwoProgressDuration = 450;
	/**
	 * 进度条的第二次的效果
	 */
	final void twoProgressAnim() {
		// It starts at mOneProgressCount so the ring does not jump back when the second sweep
		// begins.
		ValueAnimator animator = ValueAnimator.ofInt(mOneProgressCount, 100);
		animator.setRepeatCount(0);
		animator.addUpdateListener(new SecondProgressUpdateListener(this));
		animator.setDuration(mTwoProgressDuration);
		animator.addListener(new CreateEndAnimListener(this));
		animator.start();
		mAnimatiorList.add(animator);
	}
	
	/**
	 * 进度条在扫描结束阶段的时候进行的缩放操作
	 */
	final void progressScaleAnim() {
		// A single 10% growth over 583 ms that is not reversed, so the ring stays at 1.1 scale
		// afterwards.
		PropertyValuesHolder scaleAnimM1 = PropertyValuesHolder.ofFloat("scaleX", 1, 1.1f);
		PropertyValuesHolder scaleAnimM2 = PropertyValuesHolder.ofFloat("scaleY", 1, 1.1f);
		ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(mCircleProgress, scaleAnimM1, scaleAnimM2);
		scaleAnim.setDuration(583);
		scaleAnim.setRepeatCount(0);
		scaleAnim.start();
		mAnimatiorList.add(scaleAnim);
	}
	
	/**
	 * 在完成进度条后又进行了二次判断, 提升成功的状态
	 */
	final void checkAppTipTextAnim() {
		// The tip slides 55 px up while fading out. The check text slides up from 55 px below into
		// place while fading in, starting 291 ms later.
		Animator hideTipAnim = oneByoneShowAnim(mTipTv, 0, -55, 750, 1, 0, 750, 0, new TipTextAnimListener(this));
		Animator showCheckAnim = oneByoneShowAnim(mCreateAppCheckTv, 55, 0, 750, 0, 1, 750, 0, new CheckTextAnimListener(this));
		
		AnimatorSet set = new AnimatorSet();
		set.play(hideTipAnim);
		set.play(showCheckAnim).after(291);
		set.start();
		mAnimatiorList.add(set);
	}
	
	/**
	 * 如果进度条完成动画, 且不需要检查的时候直接提示成功
	 */
	final void tipTextAnim() {
		// When isProgressAnimFinish is true the check text is the visible line to remove;
		// otherwise the tip text is. Timeline: hide at 0, success text at 291 ms, finish buttons
		// at 873 ms, all done by 1522 ms (873 + 649).
		Animator hideTipAnim = oneByoneShowAnim(isProgressAnimFinish ? mCreateAppCheckTv : mTipTv, 0, -55, 750, 1, 0, 750, 0, new TipTextAnimListener(this));
		Animator showSuccessAnim = oneByoneShowAnim(mCreateAppSucessTv, 55, 0, 750, 0, 1, 750, 0, new ShowSuccessTextListener(this));
		Animator showFinishAnim = oneByoneShowAnim(mCreateFinishLt, 55, 0, 649, 0, 1, 649, 0, new ShowFinishLayoutListener(this));
		
		AnimatorSet set = new AnimatorSet();
		set.play(hideTipAnim);
		set.play(showSuccessAnim).after(291);
		set.play(showFinishAnim).after(873);
		
		set.start();
		mAnimatiorList.add(set);
	}
	
	/**
	 * 显示绿色的完成图标
	 */
	final void finishIconAnim() {
		// The icon pops from 0 to 1.2 scale while fading in over 291 ms. At 583 ms it shrinks to
		// 0.16 and moves by create_finish_trans on both axes over 265 ms, ending at 848 ms.
		PropertyValuesHolder mOpenAnimX1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1.2f);
		PropertyValuesHolder mOpenAnimY1 = PropertyValuesHolder.ofFloat("scaleY", 0, 1.2f);
		PropertyValuesHolder aValues = PropertyValuesHolder.ofFloat("alpha", 0, 1);
		ObjectAnimator scaleOpenAnim = ObjectAnimator.ofPropertyValuesHolder(mFinishIcon, 
				mOpenAnimY1, mOpenAnimX1, aValues);
		scaleOpenAnim.setDuration(291);
		scaleOpenAnim.setRepeatCount(0);
		scaleOpenAnim.addListener(new ShowFinishIconEndListener(this));
		
		PropertyValuesHolder mOpenAnimX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.16f);
		PropertyValuesHolder mOpenAnimY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.16f);
		float translate = getResources().getDimension(R.dimen.create_finish_trans);
		PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", 0, translate);
		PropertyValuesHolder transY = PropertyValuesHolder.ofFloat("translationY", 0, translate);
		ObjectAnimator scaleGoneAnim = ObjectAnimator.ofPropertyValuesHolder(mFinishIcon, 
				mOpenAnimX, mOpenAnimY, transX, transY);
		scaleGoneAnim.setDuration(265);
		scaleGoneAnim.setRepeatCount(0);
		scaleGoneAnim.setInterpolator(new AccelerateInterpolator());
		scaleGoneAnim.addListener(new ShowFinishIconStartListener(this));
		scaleGoneAnim.addListener(new FinishIconDoneListener(this));
		
		AnimatorSet greenAnim = new AnimatorSet();
		// An interpolator set on an AnimatorSet is given to every child, so it also replaces the
		// default interpolator of scaleOpenAnim.
		greenAnim.setInterpolator(new AccelerateInterpolator());
		
		greenAnim.play(scaleOpenAnim);
		greenAnim.play(scaleGoneAnim).after(583);
		greenAnim.start();
		mAnimatiorList.add(greenAnim);
	}
	
	/**
	 * 当双进度条完成后应用图标的弹跳效果
	 */
	final void appIconAnim() {
		// Only scaleO4Anim is started here, after a 291 ms delay. The others are handed to
		// listeners in a chain: scaleO3Anim to scaleO4Anim's, scaleO2Anim to scaleO3Anim's,
		// scaleO1Anim to scaleO2Anim's. Run in that order the bounce lasts 291 + 3 × 70 + 116 =
		// 617 ms.
		PropertyValuesHolder mOpenAnimX = PropertyValuesHolder.ofFloat("scaleX", 0.93f, 1f);
		PropertyValuesHolder mOpenAnimY = PropertyValuesHolder.ofFloat("scaleY", 0.93f, 1f);
		ObjectAnimator scaleO1Anim = ObjectAnimator.ofPropertyValuesHolder(mAppIconIv, mOpenAnimY, mOpenAnimX);
		scaleO1Anim.setDuration(116);
		scaleO1Anim.addListener(new EmptyEndAnimatorListener(this));
		
		PropertyValuesHolder mScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.14f, 0.9f);
		PropertyValuesHolder mScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.14f, 0.9f);
		ObjectAnimator scaleO2Anim = ObjectAnimator.ofPropertyValuesHolder(mAppIconIv, mScaleX, mScaleY);
		scaleO2Anim.setDuration(70);
		scaleO2Anim.addListener(new ChainAnimatorOnEndListener(this, scaleO1Anim));
		
		PropertyValuesHolder mScaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.14f);
		PropertyValuesHolder mScaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.14f);
		ObjectAnimator scaleO3Anim = ObjectAnimator.ofPropertyValuesHolder(mAppIconIv, mScaleX2, mScaleY2);
		scaleO3Anim.setDuration(70);
		scaleO3Anim.addListener(new RestartAnimatorOnEndListener(this, scaleO2Anim));
		
		PropertyValuesHolder mScaleX3 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
		PropertyValuesHolder mScaleY3 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
		ObjectAnimator scaleO4Anim = ObjectAnimator.ofPropertyValuesHolder(mAppIconIv, mScaleX3, mScaleY3);
		scaleO4Anim.setDuration(70);
		scaleO4Anim.addListener(new RestartAnimatorListener(this, scaleO3Anim));
		scaleO4Anim.setStartDelay(291);
		scaleO4Anim.start();
		// All four are recorded, so releaseAnimators can stop whichever stage of the chain is
		// running.
		mAnimatiorList.add(scaleO4Anim);
		mAnimatiorList.add(scaleO3Anim);
		mAnimatiorList.add(scaleO2Anim);
		mAnimatiorList.add(scaleO1Anim);
	}
	
	/**
	 * 实现一个上下, 或者左右移动, 以及背景透明度改变效果的动画
	 * @param view
	 * @param translateFromY 起始点y
	 * @param translateToY	结束点y
	 * @param duration1		translate的执行速率 
	 * @param keyFrom		起始透明度
	 * @param keyTo			结束透明度
	 * @param duration		播放的速率
	 * @param startDelay	动画开始的时间
	 * @param listener		动画执行结束的监听器
	 */
	private Animator oneByoneShowAnim(View view, 
			float translateFromY, float translateToY, long duration1,
			float keyFrom, float keyTo, long duration, long startDelay,
			AnimatorListenerAdapter listener) {
		// Translation and alpha play together but keep their own durations. A startDelay of 0 or
		// less leaves the set's default delay, and a null listener is skipped; the callers here
		// pass 0 and stagger with after() instead.
		ObjectAnimator translateFromYAnim = ObjectAnimator.ofFloat(view, "translationY", translateFromY, translateToY);
	    translateFromYAnim.setDuration(duration1);
	    translateFromYAnim.setRepeatCount(0);
		
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", keyFrom, keyTo);
		alphaAnimator.setDuration(duration);
		alphaAnimator.setRepeatCount(0);
		
		AnimatorSet set = new AnimatorSet();
		set.playTogether(translateFromYAnim, alphaAnimator);
		if(startDelay > 0){
			set.setStartDelay(startDelay);
		}
		
		if(listener != null) {
			set.addListener(listener);
		}
		return set;
	}
	
	/**
	 * Every animator this view starts is appended here. The list only grows and is not cleared,
	 * even by releaseAnimators.
	 */
	private List<Animator> mAnimatiorList = new ArrayList<Animator>();
	
	public void setCreateType(int type) {
		mCreateType = type;
	}
	
	/**
	 * 建立类型
	 */
	int mCreateType = -1;
	
	@Override
	public void onClick(View v) {
		// An external callback, when set, replaces the default action of each button. Note that
		// the open button calls onCancel.
		switch (v.getId()) {
			case R.id.finish_bt: //点击完成按钮
				if(mCreateAppClickListener != null) {
					mCreateAppClickListener.onCreateApp(); 
				} else if(mUseId != ADD_APP_LIST_ID){
					Intent intent_HomePager = new Intent(mContext, HomeTabActivity.class);
					mContext.startActivity(intent_HomePager);
				}
				break;
			case R.id.open_bt:
				if (mCreateAppClickListener != null) {
					mCreateAppClickListener.onCancel();
				} else {
					HomeAdapter.openApp(mContext, mAppModel, AppLaunchOverlay.STATE_SUCCESS);
				}
				break;
		}
		
		// This runs after either button. In a BaseActivity, type 1 only removes the loading
		// fragment and any other type finishes the activity; with another context, the loading
		// fragment is removed if one was set.
		if(mContext instanceof BaseActivity) {
			if(1 == mCreateType) {
				//创建类型为 1 时不关闭这个Activity
				if(mFragment != null) {
					mFragment.removeCreateLoading();
				}
			} else {
				((BaseActivity)mContext).finish();
			}
		} else if(mFragment != null){
			mFragment.removeCreateLoading();
		}
		
		// 创建类型为 1 时通过 EventBus 发送事件
		if (mCreateType == 1) {
			// Posted after the screen has been closed or its loading removed.
			EventBus.getDefault().post(new ValueHolder(3));
		}
	}
	
	public void setCreatFragment(CreatePrivateAppFragment fragment) {
		mFragment = fragment;
	}
	
	/**
	 * 设置建立应用的用途
	 * @param useId 调用该类的用途标识
	 */
	public void setUseId(int useId) {
		mUseId = useId;
	}
	
	/**
	 * 使用完该View后结束并释放所有动画
	 */
	public void releaseAnimators() {
		// Listeners are removed first so that end() does not fire end callbacks that would start
		// further stages. end() jumps to final values and cancel() follows, and each call swallows
		// any Throwable so one failing animator does not stop the loop.
		for (Animator anim : mAnimatiorList) {
			anim.removeAllListeners();
			try {
				anim.end();
			} catch (Throwable e) {

			}
			try {
				anim.cancel();
			} catch (Throwable e) {

			}
		}

		// Handled apart from the list because the cached jump set is never added to
		// mAnimatiorList.
		if (mAppIconJumpAnim != null) {
			mAppIconJumpAnim.removeAllListeners();
			try {
				mAppIconJumpAnim.end();
			} catch (Throwable e) {
			}
			try {
				mAppIconJumpAnim.cancel();
			} catch (Throwable e) {
			}
		}
	}
	
}
