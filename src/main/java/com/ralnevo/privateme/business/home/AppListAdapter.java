/*
 * Turns a list of app models into a flat list of section headers and app rows for a RecyclerView
 * that uses a sticky-header grid layout. buildSectionedItems converts each label to an uppercase
 * pinyin key and sorts the results. It then inserts a header whenever the key's first character
 * changes, and the caller installs the result with replaceItems. onBindViewHolder writes section
 * settings into each row's layout params, and subclasses finish app rows through bindItem.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.util.PinyinConverter;
import com.ralnevo.privateme.business.view.sticky.GridSLM;
import com.ralnevo.privateme.business.view.sticky.LinearSLM;
import com.ralnevo.privateme.helper.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {

    private static final String TAG = AppListAdapter.class.getSimpleName();
    /**
     * Headers and app rows interleaved in display order; replaceItems replaces the whole list
     * rather than editing it.
     */
    protected final List<HomeItem> items;

    protected Context context;
    protected int headerDisplay;
    /**
     * When true, headers get fixed start and end margins, and they span the full width unless they
     * are drawn as an overlay.
     */
    protected boolean marginsFixed;
    protected final AppModelCallback listener;

    public AppListAdapter(Context context, int headerDisplay, AppModelCallback listener) {
        this.context = context;
        this.listener = listener;
        this.headerDisplay = headerDisplay;
        this.items = new ArrayList<>();
    }

    /**
     * Copies the given list into items and redraws every row, so later changes to the caller's
     * list do not reach the adapter.
     */
    public void replaceItems(List<HomeItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
        Logger.info(TAG, "resetAppModels notify change.....");
    }

    /**
     * Returns a new list and leaves items untouched; pass the result to replaceItems to show it.
     * An empty pinyin label falls back to a fixed string, so the first-character substring below
     * always finds a character.
     */
    public List<HomeItem> buildSectionedItems(List<AppModel> appModels) {
        List<AppItemHolder> holders = new ArrayList<>();
        for (AppModel appModel : appModels) {
            AppItemHolder holder = new AppItemHolder();
            holder.appModel = appModel;
            String adjustedTitle = normalizeName(appModel.getLabel());
            holder.label = PinyinConverter.toPinyin(context, adjustedTitle).toUpperCase(Locale.ENGLISH);
            if (TextUtils.isEmpty(holder.label)) {
                holder.label = "#123";
            }
            holders.add(holder);
        }
        Collections.sort(holders, new AppLabelComparator());

        logSortedModels(holders);

        List<HomeItem> newItems = new ArrayList<>();
        int sectionStartIndex = 0;
        int index = 0;
        String sectionKey = "";
        int titleCount = 0;
        // Example: sorted labels ALPHA, APEX and BETA give header A at 0 and apps at 1 and 2, all
        // with first position 0. At index 2 the key changes, so sectionStartIndex is 2 + 1 = 3,
        // and header B lands at 3 and BETA at 4. Every row therefore points at its own header's
        // index.
        while (index < holders.size()) {
            AppItemHolder holder = holders.get(index);
            String sectionKeyTmp = holder.label.substring(0, 1);
            if (!TextUtils.equals(sectionKey, sectionKeyTmp)) {
                // first position of the section, counting the headers placed before it
                sectionStartIndex = index + titleCount;
                titleCount++;
                newItems.add(new HomeItem(sectionKeyTmp, true, 1, sectionStartIndex));
                sectionKey = sectionKeyTmp;
            }
            HomeItem item = new HomeItem(holder.label, false, 1, sectionStartIndex);
            item.appModel = holder.appModel;
            newItems.add(item);
            index++;
        }

        Logger.info(TAG, "resetAppModels finish....");
        return newItems;

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // getItemViewType returns 1 for headers; every other value is an app row.
        if (viewType == 1)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hide_install_header, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hide_install_app_item, parent, false);

        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        HomeItem item = items.get(position);
        View itemView = holder.itemView;

        // The recycled view's params are converted and set back at the end, so each bind
        // overwrites section settings left by an earlier row.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());

        if (item.isHeader) {
            holder.bind(item.title, null);
            lp.headerDisplay = headerDisplay;
            // A header stretches across the row when it is inline, or when margins are fixed and
            // it is not drawn over its section.
            if (lp.isHeaderInline() || (marginsFixed && !lp.isHeaderOverlay())) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lp.headerEndMarginIsAuto = !marginsFixed;
            lp.headerStartMarginIsAuto = !marginsFixed;
        } else {
            holder.bind(item.appModel.getLabel(), item.appModel.getIcon());
            bindItem(holder, position, item);
        }

        // Rows whose type is 0 use the linear section manager; all others use the grid, with the
        // column width taken from resources and three columns.
        lp.setSlm(item.type == 0 ? LinearSLM.ID : GridSLM.ID);
        lp.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.grid_column_width));
        lp.setNumColumns(3);
        lp.setFirstPosition(item.position);
        itemView.setLayoutParams(lp);
    }

    protected abstract void bindItem(AppViewHolder holder, int position, HomeItem item);

    @Override
    public int getItemViewType(int position) {
        HomeItem item = items.get(position);
        return item.isHeader ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setHeaderDisplay(int headerDisplay) {
        this.headerDisplay = headerDisplay;
        refreshHeaders();
    }

    public void setMarginsFixed(boolean marginsFixed) {
        this.marginsFixed = marginsFixed;
        refreshHeaders();
    }

    /**
     * Notifies only header positions, because header display and margins are read only in the
     * header branch of onBindViewHolder.
     */
    private void refreshHeaders() {
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).isHeader) {
                notifyItemChanged(index);
            }
        }
    }

    private void logSortedModels(List<AppItemHolder> holders) {
        StringBuilder sb = new StringBuilder();
        for (AppItemHolder holder : holders) {
            sb.append("[").append(holder.appModel.getLabel())
                    .append(", ").append(holder.label).append("]").append("\n");
        }
        Logger.info(TAG, "printSortedModels, models: %s", sb.toString());
    }

    /**
     * Strips non-breaking spaces before trimming, because String.trim only removes characters up
     * to U+0020. A leading U+00A0 would otherwise survive and become the section key.
     */
    private static String normalizeName(String name) {
        // Remove all nbsp
        name = name.replaceAll("\u00A0", "");
        return name.trim();
    }
}
