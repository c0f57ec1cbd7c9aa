/*
 * Dialog that runs an install-then-uninstall flow for one app through three panels and chained
 * property animations. Each button first calls its optional DialogCallback. The main positive
 * button acts only when setResult has stored a successful InstallResult: it posts ValueHolder(3)
 * on EventBus, opens the system uninstall screen and dismisses. The tip positive button runs
 * playHideAnimation, which swaps the panels for the progress views. finishProgress calls
 * playSlideOutAnimation, which moves mainView up to anchorView while playShowAnimation reveals the
 * card contents.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.business.util.DisplayUtils;
import com.ralnevo.privateme.helper.proto.InstallResult;

import org.greenrobot.eventbus.EventBus;

public class UninstallDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

	View iconView;
	TextView titleText;

	View cardView;
	TextView subtitleText;

	TextView hintText;
	HideProgressView progressView;
	private TextView tipTitleText;
	private TextView tipSubtitleText;
	private TextView tipHintText;
	private TextView percentText;

	View mainView;
	private View anchorView;

	Drawable background;

	private Context context;
	private AppModel appModel;
	private InstallResult installResult;
	private DialogCallback positiveListener;
	private DialogCallback negativeListener;
	private DialogCallback tipPositiveListener;
	private DialogCallback tipNegativeListener;
	private View firstPanel;
	private View secondPanel;
	private View thirdPanel;

	protected UninstallDialog(Context context, AppModel appModel) {
		super(context);
		this.context = context;
		this.appModel = appModel;
	}

	public void setResult(InstallResult installResult) {
		this.installResult = installResult;
	}

	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		super.setOnCancelListener(listener);
	}

	public InstallResult getResult() {
		return installResult;
	}

	/**
	 * The end of the progress is signalled by sliding the dialog up, which also starts the reveal
	 * sequence.
	 */
	void finishProgress() {
		playSlideOutAnimation();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (progressView != null) {
			progressView.setProgress(1);
		}
		if (percentText != null) {
			percentText.setText("1%");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.positive_bt) {
			if (positiveListener != null) {
				positiveListener.onPositiveClick();
			}
			// Without a successful result, the positive button only calls the listener, and the
			// dialog stays open.
			if (installResult != null && installResult.isSuccess()) {
				EventBus.getDefault().post(new ValueHolder(3));
				Intent intent = new Intent(Intent.ACTION_DELETE);
				// ACTION_DELETE names its target app with a "package:" URI. NEW_TASK is added
				// because the context need not be an activity.
				intent.setData(Uri.parse("package:" + appModel.packageName));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

				// When an AddHideAppActivity hosts the dialog, that activity is marked as awaiting
				// a resume and is given the app being uninstalled.
				if (context instanceof AddHideAppActivity) {
					((AddHideAppActivity)context).setPendingResume(true);
					((AddHideAppActivity)context).setPendingApp(appModel);
				}
				dismiss();
			}
		} else if (v.getId() == R.id.negative_bt) {
			if (negativeListener != null) {
				negativeListener.onNegativeClick();
			}
			dismiss();
		} else if (v.getId() == R.id.tip_positive_bt) {
			if (tipPositiveListener != null) {
				tipPositiveListener.onPositiveClick();
			}
			// The tip positive button keeps the dialog open and moves on to the progress view.
			playHideAnimation();
		} else if (v.getId() == R.id.tip_negative_bt) {
			if (tipNegativeListener != null) {
				tipNegativeListener.onNegativeClick();
			}
			dismiss();
		}
	}

	private void playHideAnimation() {

		AnimatorSet hideAnimator = new AnimatorSet();

		// Timings: 792 ms slides, 167 ms fades and a 93 ms stagger step.
		long translateDuration = 264 * 3;
		long alphaInDuration = 167;
		long alphaOutDuration = 167;
		long delayStart = 31 * 3;
		// 190 dp converted to pixels, so the slide distance scales with screen density.
		float hideTranslateY = DisplayUtils.dipToPx(context, 190);

		// All three panels slide down together. The first fades over the full 792 ms, the second
		// and third over 167 ms.
		Animator hideFirstPanelAnimator = createFadeSlideAnimator(firstPanel, 0, hideTranslateY, translateDuration, 1f, 0f, translateDuration, 0);
		Animator hideSecondPanelAnimator = createFadeSlideAnimator(secondPanel, 0, hideTranslateY, translateDuration, 1f, 0f, alphaInDuration, 0);
		Animator hideThirdPanelAnimator = createFadeSlideAnimator(thirdPanel, 0, hideTranslateY, translateDuration, 1f, 0f, alphaInDuration, 0);
		hideAnimator.play(hideFirstPanelAnimator).with(hideSecondPanelAnimator).with(hideThirdPanelAnimator);

		Animator slideInInfoAnimator = createFadeSlideAnimator(tipTitleText, 0, hideTranslateY, translateDuration, 1f, 0f, translateDuration, 0);
		
		// play().after(long) queues each animator behind a delay of that length. The tip title
		// starts at 93 ms and the subtitle at 186 ms, and both slide down and fade out. Hint,
		// progress and percent start at 279, 372 and 465 ms, dropping in from above and fading in,
		// so the last one ends near 1257 ms.
		hideAnimator.play(slideInInfoAnimator).after(delayStart); // delay1
		Animator alphaOutInfoAnimator = createFadeSlideAnimator(tipSubtitleText, 0, hideTranslateY, translateDuration, 1f, 0f, translateDuration, 0);
		hideAnimator.play(alphaOutInfoAnimator).after(delayStart * 2); // delay2


		Animator slideInProgressAnimator = createFadeSlideAnimator(tipHintText, -hideTranslateY, 0, translateDuration, 0f, 1f, alphaOutDuration, 0);
		
		hideAnimator.play(slideInProgressAnimator).after(delayStart * 3); // delay3
		Animator alphaInProgressAnimator = createFadeSlideAnimator(progressView, -hideTranslateY, 0, translateDuration, 0f, 1f, alphaOutDuration, 0);
		hideAnimator.play(alphaInProgressAnimator).after(delayStart * 4); // delay4

		Animator alphaInPercentAnimator = createFadeSlideAnimator(percentText, -hideTranslateY, 0, translateDuration, 0f, 1f, alphaOutDuration, 0);
		hideAnimator.play(alphaInPercentAnimator).after(delayStart * 5); // delay5
		
		// Set on the whole set, so it sees the start and end of the set rather than of any one
		// child.
		hideAnimator.addListener(new StartProgressAnimListener(this));
		
		hideAnimator.start();
	}

	private void playShowAnimation() {

		// animate card up.
		float translateY = -168 * 0.75f;
		// A fixed -126 px, not converted from dp, so the card drops into place from just above.
		ObjectAnimator cardAnim = ObjectAnimator.ofFloat(cardView, "translationY", translateY, 0);
		cardAnim.setRepeatCount(0);
		// 157 * 5 / 2 is 392 ms after integer division.
		cardAnim.setDuration(157 * 5 / 2);

		// titleAnim and subTitleAnim are not added to the set. ShowAndStartAnimatorsListener on
		// iconAnim receives them and is the only shown code that can start them.
		cardAnim.addListener(new ShowFirstViewListener(this));

		ObjectAnimator titleAnim = ObjectAnimator.ofFloat(titleText, "alpha", 0, 1);
		titleAnim.setDuration(167);
		titleAnim.setRepeatCount(0);
		titleAnim.addListener(new ShowSecondViewListener(this));

		ObjectAnimator subTitleAnim = ObjectAnimator.ofFloat(subtitleText, "alpha", 0, 1);
		subTitleAnim.setDuration(167);
		subTitleAnim.setRepeatCount(0);
		subTitleAnim.addListener(new ShowThirdViewListener(this));

		long iconDuration = 157 * 5 / 2;
		float iconTranslateY = -168 * 0.75f;
		float iconAlphaStart = 0f;
		float iconAlphaTo = 1f;
		Animator iconAnim = createFadeSlideAnimator(iconView, iconTranslateY, 0, iconDuration, iconAlphaStart, iconAlphaTo, iconDuration, 0);
		iconAnim.addListener(new ShowAndStartAnimatorsListener(this, titleAnim, subTitleAnim));

		long hintDuration = 157 * 5 / 2;
		float hintTranslateY = -168 * 0.75f;
		float hintAlphaStart = 0f;
		float hintAlphaTo = 1f;
		Animator hintAnim = createFadeSlideAnimator(hintText, hintTranslateY, 0, hintDuration, hintAlphaStart, hintAlphaTo, hintDuration, 0);
		hintAnim.addListener(new ShowFourthViewListener(this));

		AnimatorSet showAnimators = new AnimatorSet();
		
		// The card starts at once, the icon at 93 ms and the hint at 186 ms.
		showAnimators.play(cardAnim);
		long delayStart = 31 * 3;
		showAnimators.play(iconAnim).after(delayStart); // delay - 1
		showAnimators.play(hintAnim).after(delayStart * 2); // delay - 2
		
		showAnimators.start();
	}

	public void playSlideOutAnimation() {
		int Y = mainView.getTop();
		int anchorY = anchorView.getTop();

		// Both tops are relative to each view's parent. Example: mainView top 600 and anchor top
		// 200 gives slideV 400, so mainView moves up by 400 px.
		float slideV = Y - anchorY;

		ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mainView, "translationY", 0, -slideV);
		transAnimator.setDuration(157 * 5 / 2);
		transAnimator.setRepeatCount(0);
		transAnimator.addListener(new ApplyBackgroundListener(this));
		transAnimator.start();

		// The slide and the reveal start together and share the same 392 ms duration.
		playShowAnimation();
	}

	/**
	 * Pairs a translation with an alpha change and plays them together. The fade duration is
	 * separate, so it can end before the slide. A ShowViewListener for the view is attached to
	 * every pair.
	 */
	private Animator createFadeSlideAnimator(View view, float transStart, float transEnd, long transDuration, float alphaStart, float alphaTo, long alphaOutDuration, long delay) {
		ObjectAnimator transDown = ObjectAnimator.ofFloat(view, "translationY", transStart, transEnd);
		transDown.setDuration(transDuration);
		transDown.setRepeatCount(0);

		ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaTo);
		alphaOut.setDuration(alphaOutDuration);
		alphaOut.setRepeatCount(0);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(transDown, alphaOut);
		// Every shown caller passes 0 here, so the staggering comes from play().after instead.
		if (delay > 0) {
			animatorSet.setStartDelay(delay);
		}
		animatorSet.addListener(new ShowViewListener(this, view));
		return animatorSet;
	}
}
