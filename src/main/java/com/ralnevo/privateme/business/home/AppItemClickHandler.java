/*
 * Turns taps on list rows into app selections. bindItem tags each row with its adapter position,
 * and onClick reads that tag back, looks the HomeItem up in the inherited items list, stores it as
 * the current selection and passes its AppModel to the listener.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.view.View;

import com.ralnevo.privateme.business.AppModel;

public class AppItemClickHandler extends AppListAdapter implements View.OnClickListener {

	private final static String TAG = AppItemClickHandler.class.getSimpleName();
	private AppModel selectedApp;
	private int selectedPosition;

	public AppItemClickHandler(Context context, int style, AppModelCallback listener) {
		super(context, style, listener);
	}

	@Override
	protected void bindItem(AppViewHolder holder, int position, HomeItem item) {
		// One handler instance serves every row, so the position tag is the only thing that tells
		// the clicks apart.
		holder.itemView.setOnClickListener(this);
		holder.itemView.setTag(position);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views that lack an Integer tag were not bound here, so clicks on them are ignored.
		if (tag == null || !Integer.class.isInstance(tag)) {
			return;
		}

		int pos = (Integer)tag;
		HomeItem item = items.get(pos);

		this.selectedApp = item.appModel;
		this.selectedPosition = pos;

		listener.onAppSelected(item.appModel);
	}

	public AppModel getSelectedApp() {
		return selectedApp;
	}

	public void setSelectedApp(AppModel selectedApp) {
		this.selectedApp = selectedApp;
		this.selectedPosition = 0;
 	}

}
