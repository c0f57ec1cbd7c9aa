package com.ralnevo.privateme.business.profile;

import com.ralnevo.privateme.business.home.CompletionListener;

public interface OptionClickRegistry {
    void onOptionClickListener(CompletionListener listener);
}
