package com.ralnevo.privateme.business.profile;

import android.view.View;

import com.ralnevo.privateme.business.home.AddHideAppActivity;
import com.ralnevo.privateme.business.home.HomeTabActivity;

/**
 * A tap on the panel's background closes the share panel.
 */
final class ShareFragmentClickListener implements View.OnClickListener {

    final SharePrivateMeFragment fragment;

    ShareFragmentClickListener(SharePrivateMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof HomeTabActivity) {
            ((HomeTabActivity) fragment.getActivity()).dismissShareWindow();
        } else if (fragment.getActivity() instanceof AddHideAppActivity) {
            ((AddHideAppActivity) fragment.getActivity()).dismissShareWindow();
        }
    }
}
