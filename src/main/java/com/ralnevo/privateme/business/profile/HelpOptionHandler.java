package com.ralnevo.privateme.business.profile;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.CompletionListener;

import java.util.Locale;

final class HelpOptionHandler implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    HelpOptionHandler(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        String helpUrl = "http://vendor.example/en/help/pma/";
        String lang = Locale.getDefault().getLanguage();
        if (lang.equalsIgnoreCase("zh")) {
            helpUrl = "http://vendor.example/cn/help/pma/";
        }
        PrivateProtocolActivity.start(recyclerView.mContext, helpUrl,
                recyclerView.mContext.getString(R.string.prf_opt_help));
        if (recyclerView.mHostActivity != null) {
        	recyclerView.mHostActivity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
    }
}
