/*
 * Holds the title and icon views of one app row in a RecyclerView list and fills them from a name
 * and an optional drawable.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;

class AppViewHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public ImageView icon;

    AppViewHolder(View view) {
        super(view);
        // Both views are looked up once per holder, so bind does not search the layout each time a
        // row is reused.
        title = (TextView) view.findViewById(R.id.hide_install_title);
        icon = (ImageView) view.findViewById(R.id.hide_install_app_icon_iv);
    }

    public void bind(String item, Drawable drawable) {
        title.setText(item);
        // A null drawable, or a layout without the icon view, leaves whatever image the icon
        // already shows.
        if (icon != null && drawable != null) {
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public String toString() {
        return title.getText().toString();
    }
}
