package com.ralnevo.privateme.business.profile;

public class ProfileOption {
    public CharSequence title;
    public ViewActionListener clickListener;
    int iconRes;
    int type;    //0: icon, 1: title, 2: header banner, 3: end
}
