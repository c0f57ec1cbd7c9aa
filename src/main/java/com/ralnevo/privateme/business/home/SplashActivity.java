/*
 * Splash screen that hands startup work to TaskExecutor, shows a full-screen icon and later moves
 * on to HomeTabActivity. The move is driven by message 10000, which is posted to SplashHandler
 * with a delay. goToHome and back press both remove that message, so it cannot fire after the
 * screen is left.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.client.local.LocalPrefs;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    Handler handler = new SplashHandler(this);

    private int pageCode;
    private boolean autoAdvance = true;

    private View splashView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The startup work is handed off before the window is set up, so it does not wait for the
        // splash layout.
        TaskExecutor.execute(new StartupRunnable(this));
        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        showSplashIcon();
        scheduleNavigation();
    }

    private void showSplashIcon() {
        if (splashView == null) {
            splashView = ((ViewStub) findViewById(R.id.deft_vs)).inflate();
        }
        ImageView icon = (ImageView) splashView.findViewById(R.id.splash_icon);

        AppUtil.setImageFromResource(icon, R.mipmap.spl_app_icon);
    }

    private void scheduleNavigation() {
        // Removing any pending message first keeps only one navigation queued, due 2000 ms from
        // now.
        handler.removeMessages(10000);
        handler.sendEmptyMessageDelayed(10000, 2000);
    }

    final void goToHome() {
        startActivity(new Intent(SplashActivity.this, HomeTabActivity.class));
        if (handler != null) {
            handler.removeMessages(10000);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (handler != null) {
            handler.removeMessages(10000);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.guide_positive_bt:
                // Saves pageCode under the guide-page key before leaving through goToHome.
                LocalPrefs.getInstance().putInt("key_curr_guide_page_code", pageCode);
                goToHome();
                break;
        }
    }
}
