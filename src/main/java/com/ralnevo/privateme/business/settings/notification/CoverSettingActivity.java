/*
 * Screen for choosing a cover icon from a grid that is inflated on first use, and a cover message
 * from three preset strings or free text. Choices stay in the views and fields until confirm
 * writes the message, the icon name and the configured flag to LocalAppStateManager. Cancel or
 * back leaves the screen without saving. Icon loading runs through CoverLoadTask and
 * CoverDataReadyTask, which read and write selectedIcon, iconList, loadingView and iconAdapter
 * directly.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.util.ManufacturerUtils;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.client.local.LocalAppStateManager;
import com.ralnevo.privateme.business.home.BaseActivity;

public class CoverSettingActivity
        extends BaseActivity implements View.OnClickListener {
    /**
     * Preset messages loaded in onCreate. refreshSelection marks a preset only when the edit text
     * matches it exactly.
     */
    private String infoMessage;
    private String doneMessage;
    private String updateMessage;
    private ImageView arrowIcon;
    private ImageView coverIcon;
    /**
     * Inflated from a ViewStub on first use in showIconSelector. It stays null until then, which
     * is why refreshSelection and onBackPressed check it.
     */
    private View iconSelector;

    private View iconLayout;
    private View infoLayout;
    private View doneLayout;
    private View updateLayout;

    private ImageView infoSelIcon;
    private ImageView doneSelIcon;
    private ImageView updateSelIcon;

    private View cancelButton;
    private View confirmButton;

    RecyclerView iconList;
    View loadingView;
    private EditText messageEdit;
    /**
     * The icon chosen in this session, or set by CoverLoadTask to the stored one. Null means keep
     * the stored icon, both for the preview and on confirm.
     */
    CoverIcon selectedIcon;
    CoverIconAdapter iconAdapter;
    private ImageView selfSelIcon;
    /**
     * False below Android M or when the ManufacturerUtils check in onCreate matches. In that case
     * the icon row gets no click listener and its arrow is hidden, so only the message can change.
     */
    private boolean coverSupported = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_setting);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            coverSupported = false;
        } else {
            coverSupported = !ManufacturerUtils.isSony();
        }
        infoMessage = getString(R.string.cover_message_sys_info);
        doneMessage = getString(R.string.cover_message_sys_done);
        updateMessage = getString(R.string.cover_message_sys_update);
        // initViews must run after coverSupported is set, because it reads that field when wiring
        // the icon row.
        initViews();
    }

    private void initViews() {
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.cover_toolbar);
        toolbar.setLeftMenuImageEnable(true);
        toolbar.setToolbarTitleVisiblity(false);
        toolbar.setNavigationTitle(getString(R.string.cover_notification_setting));
        toolbar.setNavigationTitleEnable(true);

        iconLayout = findViewById(R.id.cover_setting_icon_layout);
        if (coverSupported) {
            iconLayout.setOnClickListener(this);
        }
        arrowIcon = (ImageView) findViewById(R.id.cover_setting_arrow);
        coverIcon = (ImageView) findViewById(R.id.cover_setting_icon);

        infoLayout = findViewById(R.id.cover_setting_msg_info_layout);
        infoLayout.setOnClickListener(this);
        infoSelIcon = (ImageView) findViewById(R.id.cover_setting_info_sel);

        doneLayout = findViewById(R.id.cover_setting_msg_check_layout);
        doneLayout.setOnClickListener(this);
        doneSelIcon = (ImageView) findViewById(R.id.cover_setting_check_sel);

        updateLayout = findViewById(R.id.cover_setting_msg_update_layout);
        updateLayout.setOnClickListener(this);
        updateSelIcon = (ImageView) findViewById(R.id.cover_setting_update_sel);

        messageEdit = (EditText) findViewById(R.id.cover_setting_msg_self);
        messageEdit.setOnClickListener(this);
        // The stored message fills the field once here. refreshSelection later works out from this
        // text which mark to show.
        messageEdit.setText(LocalAppStateManager.getInstance().getCoverMessage(null, 0));

        selfSelIcon = (ImageView) findViewById(R.id.cover_setting_self_sel);
        selfSelIcon.setOnClickListener(this);

        cancelButton = findViewById(R.id.cover_setting_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.cover_setting_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Rebuilds the screen from selectedIcon and the edit text, then closes the icon selector. For
     * example, with the text equal to doneMessage, all four marks are reset and only doneSelIcon
     * is set to selected. Text matching no preset, including empty text, selects the free-text
     * mark.
     */
    private void refreshSelection() {
        LocalAppStateManager localAppStateManger = LocalAppStateManager.getInstance();
        // Falls back to the stored bitmap until an icon is chosen or loaded.
        Bitmap bitmap = selectedIcon != null ? selectedIcon.bitmap : localAppStateManger.getCoverIconBitmap(null, 0);
        String msg = "";
        Editable inputText = messageEdit.getText();
        if (inputText != null) {
            msg = inputText.toString();
        }

        arrowIcon.setVisibility(coverSupported ? View.VISIBLE : View.GONE);
        coverIcon.setImageBitmap(bitmap);

        infoSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
        doneSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
        updateSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
        selfSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
        if (infoMessage.equals(msg)) {
            infoSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
        } else if (doneMessage.equals(msg)) {
            doneSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
        } else if (updateMessage.equals(msg)) {
            updateSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
        } else {
            selfSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
        }

        // Closing the selector here means that choosing a grid icon, which calls this method, also
        // dismisses it.
        if (iconSelector != null) {
            iconSelector.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open icon selector. Only a second press leaves the screen, and
        // nothing is saved.
        if (iconSelector != null && iconSelector.getVisibility() == View.VISIBLE) {
            iconSelector.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSelection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, and identity checks pick the branch. Any other
        // view falls through to the tag check, which matches grid items whose tag CoverIconAdapter
        // set to their CoverIcon.
        if (v == iconLayout) {
            showIconSelector();
        } else if (v == infoLayout) {
            messageEdit.setText(infoMessage);
            infoSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
            doneSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            updateSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            selfSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
        } else if (v == doneLayout) {
            messageEdit.setText(doneMessage);
            infoSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            doneSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
            updateSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            selfSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
        } else if (v == updateLayout) {
            messageEdit.setText(updateMessage);
            infoSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            doneSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            updateSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
            selfSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
        } else if (v == selfSelIcon || v == messageEdit) {
            // The text is left as it is. The free-text mark is selected even if the text equals a
            // preset, until the next refreshSelection.
            infoSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            doneSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            updateSelIcon.setImageResource(R.mipmap.ic_cover_sel_normal);
            selfSelIcon.setImageResource(R.mipmap.ic_cover_sel_select);
        } else if (v == confirmButton) {
            // Confirm is the only place choices are saved. With no icon chosen or loaded, the
            // stored icon name stays unchanged, but the configured flag is set in every case.
            Editable text = messageEdit.getText();
            if (text != null) {
                LocalAppStateManager.getInstance().setCoverMessage(text.toString(), null, 0);
            }
            if (selectedIcon != null) {
                LocalAppStateManager.getInstance().setCoverIcon(selectedIcon.name, null, 0);
            }
            LocalAppStateManager.getInstance().setCoverConfigured(true, 0);
            finish();
        } else if (v == cancelButton) {
            finish();
        } else {
            Object tag = v.getTag();
            if (tag instanceof CoverIcon) {
                CoverIcon icon = (CoverIcon) tag;
                // Clearing the old icon's flag keeps at most one icon marked, so the grid shows a
                // single check when it is redrawn.
                if (selectedIcon != null) {
                    selectedIcon.selected = false;
                }
                icon.selected = true;
                selectedIcon = icon;
                refreshSelection();
            }
        }
    }

    /**
     * Inflates the selector and sets up a four-column grid only once, then reuses them. Icons load
     * only while the adapter is empty. Otherwise the cached list is redrawn, so flags changed
     * since the last opening show up, and it is scrolled to the top.
     */
    private void showIconSelector() {
        if (iconSelector == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.cover_sel_icon_stub);
            iconSelector = viewStub.inflate();
            iconList = (RecyclerView) iconSelector.findViewById(R.id.cover_sel_icon_list);
            loadingView = iconSelector.findViewById(R.id.sel_loading);
            final GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false);
            // Which changes in content do not change the layout size of the RecyclerView.
            iconList.setHasFixedSize(true);
            iconList.setLayoutManager(layoutManager);
            iconAdapter = new CoverIconAdapter(this);
            iconList.setAdapter(iconAdapter);
        }
        if (iconAdapter.getItemCount() == 0) {
            loadCoverIcons();
        } else {
            iconList.scrollToPosition(0);
            iconAdapter.notifyDataSetChanged();
        }
        iconSelector.setVisibility(View.VISIBLE);
    }

    /**
     * The spinner stays visible until CoverDataReadyTask hides it on the main thread.
     */
    private void loadCoverIcons() {
        loadingView.setVisibility(View.VISIBLE);
        TaskExecutor.execute(new CoverLoadTask(this));
    }
}
