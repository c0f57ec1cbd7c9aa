/*
 * Asks the user to rate the app, plays a star animation each time it is shown, and opens the app's
 * store listing when the rating button is pressed. show starts an AnimatorSet, and both dismiss
 * and window detachment cancel it, so the animation stops when the dialog goes away. A button
 * click records a preference flag, opens the listing and then dismisses the dialog.
 */
package com.ralnevo.privateme.business.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.business.web.WebLauncher;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.sdk.Analytics;

public class RatingDialog extends Dialog implements View.OnClickListener {
    RatingStarLayout starLayout;
    ImageView specialStar;
    AnimatorSet animatorSet;


    public RatingDialog(Context context) {
        this(context, R.style.bt_dialog);
    }

    public RatingDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    private void initViews() {
        // The view is inflated from the application instance with no parent; clicks on rating_go
        // are routed to onClick below.
        View root = LayoutInflater.from(PrivateApp.getInstance()).inflate(R.layout.dlg_rating, null);
        starLayout = (RatingStarLayout) root.findViewById(R.id.rating_star_layout);
        specialStar = (ImageView) root.findViewById(R.id.rating_star_special);
        root.findViewById(R.id.rating_go).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setContentView(root);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }

    /**
     * Five animators play one after another, about 880 ms in all. First comes a 520 ms value
     * animation from 0 to 0.8, whose updates and lifecycle go to BgOffsetUpdateListener and
     * ShowRatingStarListener. Then the special star scales from 1 to 1.2 in 120 ms, down to 0.8,
     * up to 1.1 and back to 1.0, each in 80 ms.
     */
    private void startAnimation() {
        //star light up
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 0.8f);
        mAnimator.setRepeatCount(0);
        mAnimator.addUpdateListener(new BgOffsetUpdateListener(this));
        mAnimator.addListener(new ShowRatingStarListener(this));
        mAnimator.setDuration(520);

        //zoom up special rating star
        PropertyValuesHolder propertyX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f);
        PropertyValuesHolder propertyY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f);
        ObjectAnimator mAnimator1 = ObjectAnimator.ofPropertyValuesHolder(specialStar, propertyX, propertyY);
        mAnimator1.setRepeatCount(0);
        mAnimator1.setDuration(120);
        mAnimator1.addListener(new ShowSpecialRatingListener(this));
        //zoom down special rating star
        PropertyValuesHolder propertyX0 = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.8f);
        PropertyValuesHolder propertyY0 = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.8f);
        ObjectAnimator mAnimator10 = ObjectAnimator.ofPropertyValuesHolder(specialStar, propertyX0, propertyY0);
        mAnimator10.setRepeatCount(0);
        mAnimator10.setDuration(80);

        //zoom up special rating star
        PropertyValuesHolder propertyX1 = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.1f);
        PropertyValuesHolder propertyY1 = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.1f);
        ObjectAnimator mAnimator11 = ObjectAnimator.ofPropertyValuesHolder(specialStar, propertyX1, propertyY1);
        mAnimator11.setRepeatCount(0);
        mAnimator11.setDuration(80);
        //settle special rating star to normal size
        PropertyValuesHolder propertyX2 = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f);
        PropertyValuesHolder propertyY2 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f);
        ObjectAnimator mAnimator12 = ObjectAnimator.ofPropertyValuesHolder(specialStar, propertyX2, propertyY2);
        mAnimator12.setRepeatCount(0);
        mAnimator12.setDuration(80);

        // The set is kept in a field so that cancelAnimation can stop it;
        // RestartRatingAnimListener receives the set's lifecycle events.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(mAnimator, mAnimator1, mAnimator10, mAnimator11, mAnimator12);
        animatorSet.addListener(new RestartRatingAnimListener(this));
        animatorSet.start();
    }

    /**
     * Clears the field after cancelling, so whichever of dismiss and detach runs second finds null
     * and does nothing.
     */
    private void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rating_go) {
            // The flag is written before any navigation, so it is set whichever route ends up
            // opening the listing.
            LocalPrefs.getInstance().putBoolean("key_click_rating", true);
            // If the Play Store package is present, the market URI is opened in that app only, in
            // a new task. If launching it throws, the store web page is opened instead, just as
            // when the store app is missing.
            if (AppUtil.isInstalled(PrivateApp.getInstance(), "com.android.vending")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + PrivateApp.getInstance().getPackageName()));
                i.setPackage("com.android.vending");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    getContext().startActivity(i);
                } catch (Exception e) {
                    WebLauncher.open("http://play.google.com/store/apps/details?id=" + PrivateApp.getInstance().getPackageName(), getContext());
                }
            } else {
                WebLauncher.open("http://play.google.com/store/apps/details?id=" + PrivateApp.getInstance().getPackageName(), getContext());
            }
            Analytics.logEvent(getContext(), "5stardia", "5star");
            // Dismissing also cancels the running animation.
            dismiss();
        }
    }
}
