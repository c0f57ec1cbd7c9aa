package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.AppModel;

public class HomeItem {
	public boolean selected;
	public String title;
	public AppModel appModel;
	public int type;
	public int position;

	public HomeItem(String title, boolean selected, int type,int position) {
		this.selected = selected;
		this.title = title;
		this.type = type;
		this.position = position;
	}

}
