/*
 * Adapter that shows apps with a checkbox giving each package's whitelist state from
 * BoostWhiteListPrefs, plus a description built from that state and the activity's process info.
 * Binding reads the stored state, sets the checkbox, and then attaches a WhiteListCheckListener
 * and a WhiteListItemClickListener built from this adapter and the holder. updateDescription is
 * not private, so other classes in the package can refresh a single row's text.
 */
package com.ralnevo.privateme.business.settings.process;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;

import java.util.ArrayList;
import java.util.List;

class BoostWhiteListAdapter extends
		RecyclerView.Adapter<BoostWhiteListViewHolder> {

	final BoostWhiteListActivity activity;

	private List<AppModel> models = new ArrayList<AppModel>();

	public BoostWhiteListAdapter(BoostWhiteListActivity boostWhiteListActivity) {
		this.activity = boostWhiteListActivity;
	}

	/**
	 * Copies the given apps into the adapter's own list and redraws every row. A null list makes
	 * addAll throw.
	 */
	public void setData(List<AppModel> apps) {
		models.clear();
		models.addAll(apps);
		notifyDataSetChanged();
	}

	@Override
	public BoostWhiteListViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(activity).inflate(
				R.layout.boost_whitelist_item, parent, false);
		return new BoostWhiteListViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final BoostWhiteListViewHolder holder,
			int position) {
		AppModel model = models.get(position);
		holder.icon.setImageDrawable(model.getIcon());
		holder.name.setText(model.getLabel());

		// is in whitelist
		boolean inList = BoostWhiteListPrefs.isWhiteListed(model.packageName);
		// The listener is cleared before setChecked so that a recycled holder does not fire the
		// listener left from the row it showed before.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(inList);
		updateDescription(model, holder, inList);

		// listen check action
		holder.checkBox
				.setOnCheckedChangeListener(new WhiteListCheckListener(
						this, model, holder));

		// Only the last row shows lastDivider; every other row shows the normal divider.
		if (position == models.size() - 1) {
			holder.lastDivider.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.lastDivider.setVisibility(View.INVISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
		}

		holder.itemView.setOnClickListener(new WhiteListItemClickListener(
				this, holder));
	}

	@Override
	public int getItemCount() {
		return models.size();
	}

	final void updateDescription(AppModel model,
			BoostWhiteListViewHolder holder, boolean inList) {
		// Four cases: not listed with no process info hides the text. Listed with info fills the
		// whitelist string with the size plus two spaces, e.g. 2 MiB gives "2M  ". Listed without
		// info fills it with "". Not listed with info shows only the size.
		ProcessInfoModel pm = activity.findWhiteListItem(model.packageName);
		if (!inList && pm == null) {
			// get proccess info faild
			holder.description.setVisibility(View.GONE);
		} else {
			holder.description.setVisibility(View.VISIBLE);
			if (inList && pm != null) {
				String memorySize = ProcessMemoryUtils.formatSize(pm.memory) + "  ";
				Spanned s = Html.fromHtml(activity.getString(
						R.string.boost_white_list, memorySize));
				holder.description.setText(s);
			} else if (inList) {
				Spanned s = Html.fromHtml(activity.getString(
						R.string.boost_white_list, ""));
				holder.description.setText(s);
			} else {
				// not in list
				holder.description.setText(ProcessMemoryUtils
						.formatSize(pm.memory));
			}
		}
	}
}
