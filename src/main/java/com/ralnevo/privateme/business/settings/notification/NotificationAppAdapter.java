/*
 * List adapter for per-app notification handling. Each row shows the app and a status label with
 * three states (cover, shown or hidden), read from LocalAppStateManager. Tapping a label opens a
 * shared NotificationPopup with that row's holder as its data. Choosing an entry updates the label
 * at once and stores both flags for the app.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.view.PopupItemClickListener;
import com.ralnevo.privateme.client.local.LocalAppStateManager;

import java.util.ArrayList;
import java.util.List;

class NotificationAppAdapter
        extends RecyclerView.Adapter<NotificationAppViewHolder> implements View.OnClickListener, PopupItemClickListener {
    private List<AppModel> apps = new ArrayList<>();
    final NotificationSettingActivity activity;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One popup serves all rows. Its data slot holds the holder of the row that opened it, which
     * onPopupItemClick reads back.
     */
    private NotificationPopup popup;

    public NotificationAppAdapter(NotificationSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        popup = new NotificationPopup(context);
        popup.setOnItemClickListener(this);
    }

    @Override
    public NotificationAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.notification_item, null);
        return new NotificationAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAppViewHolder holder, int position) {
        AppModel app = apps.get(position);
        holder.app = app;
        holder.appIcon.setImageDrawable(app.getIcon());
        holder.appName.setText(app.getLabel());
        holder.displayText.setOnClickListener(this);
        // Using the holder as the tag lets onClick pass the row to the popup without a position
        // lookup.
        holder.displayText.setTag(holder);

        boolean coverEnabled = LocalAppStateManager.getInstance().isCoverEnabled(app.packageName, 0);
        boolean display = LocalAppStateManager.getInstance().isNotificationShown(app.packageName, 0);
        // Cover takes precedence: when the cover flag is on, the shown flag is ignored for the
        // label.
        if (coverEnabled) {
            holder.displayText.setText(R.string.cover_notification);
            holder.displayText.setTextColor(context.getResources().getColor(R.color.c1));
        } else {
            holder.displayText.setText(display ? R.string.notification_show : R.string.notification_hide);
            holder.displayText.setTextColor(context.getResources().getColor(display ? R.color.c6 : R.color.c1));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setApps(List<AppModel> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        popup.setData(v.getTag());
        // Shift the popup left by the item's right margin.
        popup.show(v, -activity.getResources().getDimensionPixelSize(R.dimen.notification_item_right));
    }

    @Override
    public void onPopupItemClick(View v) {
        NotificationAppViewHolder holder = (NotificationAppViewHolder) popup.getData();
        // With no data the click does nothing, and the popup stays open because dismiss is never
        // reached.
        if (holder == null) {
            return;
        }
        int id = v.getId();
        // Each branch maps a popup item to a pair of flags. Show gives display true and cover
        // false, hide gives both false, and cover gives both true. An unknown id falls back to
        // shown.
        boolean cover = true;
        boolean display = true;
        switch (id) {
            case R.id.noti_pop_show:
                cover = false;
                display = true;
                break;
            case R.id.noti_pop_hide:
                cover = false;
                display = false;
                break;
            case R.id.noti_pop_cover:
                cover = true;
                display = true;
                // The first time cover is chosen while not yet configured, the dialog appears and
                // the flag is set right away. Because of that, the dialog shows only once, even if
                // it is cancelled.
                if (!LocalAppStateManager.getInstance().isCoverConfigured(0)) {
                    activity.showCoverDialog();
                    LocalAppStateManager.getInstance().setCoverConfigured(true, 0);
                }
                break;
            default:
                cover = false;
                display = true;
                break;
        }

        // The label is updated directly rather than through a rebind, using the same rules as
        // onBindViewHolder.
        updateItemText(holder, display, cover);
        // Without an app the label still changes but nothing is stored, so a later rebind brings
        // back the old text.
        if (holder.app != null) {
            LocalAppStateManager.getInstance().setNotificationShown(holder.app.packageName, display, 0);
            LocalAppStateManager.getInstance().setCoverEnabled(cover, holder.app.packageName, 0);
        }
        popup.dismiss();
    }

    /**
     * Mirrors the label logic in onBindViewHolder. Both must change together so bound rows and
     * updated rows agree.
     */
    private void updateItemText(NotificationAppViewHolder holder, boolean display, boolean cover) {
        if (cover) {
            holder.displayText.setText(R.string.cover_notification);
            holder.displayText.setTextColor(context.getResources().getColor(R.color.c1));
        } else {
            holder.displayText.setText(display ? R.string.notification_show : R.string.notification_hide);
            holder.displayText.setTextColor(context.getResources().getColor(display ? R.color.c6 : R.color.c1));
        }
    }
}
