/*
 * Data holder for one entry on the home list: either a header with a title or an app row that
 * carries an AppModel.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.AppModel;

public class HomeItem {
	public boolean isHeader;
	public String title;
	/**
	 * The constructor does not set this, so callers fill it in for app rows.
	 */
	public AppModel appModel;
	public int type;
	public int position;

	public HomeItem(String title, boolean isHeader, int type,int position) {
		this.isHeader = isHeader;
		this.title = title;
		this.type = type;
		this.position = position;
	}

}
