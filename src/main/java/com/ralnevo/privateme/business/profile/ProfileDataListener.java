package com.ralnevo.privateme.business.profile;

import java.util.List;

public interface ProfileDataListener {
    void onItemsAdded(List<ProfileItem> addedItems);

    void onItemsCleared();

    void onItemsChanged(List<ProfileItem> changed);

    void onItemsRefreshed();
}
