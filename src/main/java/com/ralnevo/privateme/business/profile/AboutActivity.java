/*
 * Shows the About screen: the app version, a row to visit the team website, a row to send feedback
 * email, and a toolbar option menu. That menu opens a popup with a privacy policy link. initViews
 * must run in onCreate after setContentView, since it inflates the popup content and looks up the
 * screen's views. A single onClick serves all three click targets and dismisses any open popup
 * first, and web pages open in PrivateProtocolActivity.
 */
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.view.OnMenuClickListener;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.Locale;

public class AboutActivity extends BaseActivity implements OnMenuClickListener,
        View.OnClickListener {
    private CommonToolbar toolbar;
    private TextView versionView;
    private TextView privacyPolicyView;
    private View feedBackRow;
    private View websiteRow;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }

    /**
     * Popup content is inflated once in initViews and reused each time the popup is shown.
     */
    private View rootView;
    /**
     * Created lazily on the first menu click and reused afterwards.
     */
    private PopupWindow popupWindow;

    private void initViews() {
        // Inflated with no parent, since it becomes the popup's content view rather than part of
        // this screen's layout.
        rootView = LayoutInflater.from(this).inflate(R.layout.about_popu_window,
                null);
        privacyPolicyView = (TextView) rootView.findViewById(R.id.private_policy_tv);
        // The privacy link lives inside the popup, yet reports to the same onClick as the screen
        // rows.
        privacyPolicyView.setOnClickListener(this);

        toolbar = (CommonToolbar) findViewById(R.id.comm_bar);
        toolbar.setToolbarTitleVisiblity(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(R.string.prf_opt_about);
        toolbar.setOptionMenuVisible(true);
        toolbar.setOptionClickListener(this);

        websiteRow = findViewById(R.id.visit_website_rl);
        feedBackRow = findViewById(R.id.feed_back_rl);
        websiteRow.setOnClickListener(this);
        feedBackRow.setOnClickListener(this);
        versionView = (TextView) findViewById(R.id.version_tv);

        // Stays null if the package lookup fails, and is still passed to the version format
        // string.
        String versionName = null;
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = getResources().getString(R.string.version_name,
                versionName);
        versionView.setText(version);
    }

    /**
     * 发邮件反馈信息
     */
    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI targets email apps, and only the first recipient is put
        // into the URI.
        String[] recipients = new String[]{"support@mail.example"};

        Uri uri = Uri.parse("mailto:" + recipients[0]);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.feedback_theme_content));
        // If starting the intent throws, the error is swallowed and no analytics event is logged,
        // because logEvent comes after startActivity.
        try {
            startActivity(intent);
            Analytics.logEvent(this, "about", "mail");
        } catch (Throwable e) {
            // no mail app available; ignore
        }
    }

    /**
     * 开发团队网站
     */
    private void openWebsite() {
        // The app name is used as the page title.
        PrivateProtocolActivity.start(this, "http://www.website.example", getResources().getString(R.string.app_name));
        Analytics.logEvent(this, "about", "ExampleCo");
    }

    @Override
    public void onMenuClick(View view, int position) {
        // Only option position 1 opens the popup; other positions do nothing.
        switch (position) {
            case 1:
                showPopupMenu(view);
                break;
        }

    }

    private void showPopupMenu(View anchord) {
        // All settings are reapplied on every show; the background drawable together with
        // outside-touchable lets a tap outside close the popup.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        popupWindow.setContentView(rootView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupListAnimUpDown);
        // Places the popup directly below the anchor view with no offset.
        popupWindow.showAsDropDown(anchord, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Any click, including the popup's own privacy link, closes the popup first.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        String language = Locale.getDefault().getLanguage();
        switch (v.getId()) {
            case R.id.private_policy_tv:
                // For example, a default locale language of zh gets the Chinese policy page, and
                // any other language gets the English one; the comparison ignores case.
                String url = language.equalsIgnoreCase("zh") ?
                        "http://static.host.example/privacy_policy/aci/pp-zh.html"
                        : "http://static.host.example/privacy_policy/aci/pp-en.html";
                PrivateProtocolActivity.start(this, url, getResources().getString(R.string.private_policy));
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                Analytics.logEvent(this, "about", "private");
                break;
            case R.id.visit_website_rl:
                openWebsite();
                break;
            case R.id.feed_back_rl:
                sendFeedbackEmail();
                break;
        }
    }

}
