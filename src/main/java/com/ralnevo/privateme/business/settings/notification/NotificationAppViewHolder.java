/*
 * RecyclerView holder for one app row in the notification settings list. It caches the row's icon,
 * name and display text views when it is created.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;

class NotificationAppViewHolder extends RecyclerView.ViewHolder {
    ImageView appIcon;
    TextView appName;
    TextView displayText;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    AppModel app;

    public NotificationAppViewHolder(View itemView) {
        super(itemView);
        appIcon = (ImageView) itemView.findViewById(R.id.noti_app_icon_iv);
        appName = (TextView) itemView.findViewById(R.id.noti_app_name_tv);
        displayText = (TextView) itemView.findViewById(R.id.noti_display_tv);
    }
}
