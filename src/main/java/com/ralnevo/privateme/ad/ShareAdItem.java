/*
 * Ad item whose click runs the base click handling, then asks the host activity to open its share
 * window.
 */
package com.ralnevo.privateme.ad;

import com.ralnevo.cloneit.R;

public class ShareAdItem extends AdItem {
    ShareAdItem(){
        super(1, R.mipmap.default_ad_share_cloneit);
    }
    @Override
    public void onClick(final AdHost adHost) {
        super.onClick(adHost);
        // Skipped when the host or its activity is null.
        if(adHost != null && adHost.activity != null){
            adHost.activity.handleShareWindow();
        }
    }
}
