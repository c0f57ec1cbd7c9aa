package com.ralnevo.privateme.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevo.cloneit.R;

/**
 * The app's title bar: a navigation image and title on the left, a title in the middle and an
 * option menu image on the right, beside the word that the layout gives it (optionTitle). Without a
 * navigation listener, the navigation closes the screen.
 */
public class CommonToolbar extends RelativeLayout implements View.OnClickListener {

    private final View navView;
    private final ImageView navImage;
    private final TextView navTitle;
    private final TextView toolbarTitle;
    private final ImageView optionMenu;
    private final TextView optionTitle;
    private OnMenuClickListener navigationListener;
    private OnMenuClickListener optionListener;

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundResource(R.color.c2);
        }
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this, true);
        navView = findViewById(R.id.toolbar_nav);
        navImage = (ImageView) findViewById(R.id.toolbar_nav_image);
        navTitle = (TextView) findViewById(R.id.toolbar_nav_title);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        optionMenu = (ImageView) findViewById(R.id.toolbar_option);
        optionTitle = (TextView) findViewById(R.id.toolbar_option_title);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        optionTitle.setText(array.getString(R.styleable.CommonToolbar_optionTitle));
        array.recycle();
        navView.setOnClickListener(this);
        optionMenu.setOnClickListener(this);
        optionTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == optionMenu || v == optionTitle) {
            if (optionListener != null) {
                optionListener.onMenuClick(optionMenu, 1);
            }
        } else if (navigationListener != null) {
            navigationListener.onMenuClick(v, 0);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setNavigationClickListener(OnMenuClickListener listener) {
        navigationListener = listener;
    }

    public void setOptionClickListener(OnMenuClickListener listener) {
        optionListener = listener;
    }

    public void setNavigationTitle(CharSequence title) {
        navTitle.setText(title);
    }

    public void setNavigationTitle(int resId) {
        navTitle.setText(resId);
    }

    public void setNavigationTitleEnable(boolean enable) {
        navTitle.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setToolbarTitleVisiblity(boolean visible) {
        toolbarTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftMenuImageEnable(boolean enable) {
        navImage.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setNavigationLogoResource(int resId) {
        navImage.setImageResource(resId);
    }

    public void setOptionMenuVisible(boolean visible) {
        optionMenu.setVisibility(visible ? VISIBLE : GONE);
        optionTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOptionMenuResource(int resId) {
        optionMenu.setImageResource(resId);
    }
}
