package com.ralnevo.privateme.business.profile;

import java.util.List;

public interface ProfileDataListener {
    void onItemsAdded(List<ProfileOption> addedItems);

    void onItemsCleared();

    void onItemsChanged(List<ProfileOption> changed);

    void onItemsRefreshed();
}
