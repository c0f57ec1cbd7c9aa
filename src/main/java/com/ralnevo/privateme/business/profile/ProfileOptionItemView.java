/*
 * A reusable option row for profile screens: once its XML inflation finishes, it inflates its own
 * layout into itself and caches the child views. Setters then adjust the icon, label, description,
 * trailing arrow image or checkbox, separator lines, margins and heights. Row clicks and checkbox
 * changes are passed on to the listeners registered through setProfileOnClickList and
 * setItemCheckedChanageListener, if any is set. Every setter uses the cached views, which are only
 * filled in by onFinishInflate, so the row must come from an XML layout before any setter is
 * called.
 */
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.util.DisplayUtils;

public class ProfileOptionItemView extends RelativeLayout implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private ImageView mOptIcon;
	private TextView mOptText;
	private CheckBox mOptArrow;
	private ImageView mOptArrowIv;
	private TextView mLineTv;
	private TextView mOptDescribe;
	private View mOptionItemView;
	private View mOptionContentView;
	private View mView;
	private Context mContext;
	private ViewActionListener mListener;
	private CheckedChangeListener mProfileItemCheckedChanageListener;
	private View mTopLine;
	private View mRootView;

	public ProfileOptionItemView(Context context) {
		this(context, null);
	}

	public ProfileOptionItemView(Context context, AttributeSet attrs) {
		// The context is kept for the layout inflater, and for loading drawables and the dip
		// conversion in setOptTextDrawableRight.
		super(context, attrs, 0);
		mContext = context;
	}

	public void setItemCheckedChanageListener(
			CheckedChangeListener mProfileItemCheckedChanageListener) {
		this.mProfileItemCheckedChanageListener = mProfileItemCheckedChanageListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Passing this as the root attaches the inflated children under this row, which is why the
		// findViewById calls below can find them.
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.profile_option_item_layout, this);
		mOptIcon = (ImageView) findViewById(R.id.opt_icn);
		mOptText = (TextView) findViewById(R.id.opt_txt);
		mOptArrow = (CheckBox) findViewById(R.id.opt_arrow);
		// The checkbox reports to onCheckedChanged below, which forwards the event to the
		// registered listener.
		mOptArrow.setOnCheckedChangeListener(this);
		mOptArrowIv = (ImageView) findViewById(R.id.opt_arrow_iv);
		mLineTv = (TextView) findViewById(R.id.opt_line);
		// The whole row is the click target, and onClick forwards every click to mListener.
		setOnClickListener(this);
		mOptDescribe = (TextView) findViewById(R.id.opt_des_tv);
		mOptionItemView = findViewById(R.id.opt_itme);
		mOptionContentView = findViewById(R.id.content_lt);
		mTopLine = findViewById(R.id.opt_top_line);
		mRootView = findViewById(R.id.root_view);
	}

	public void setIcon(int resId) {
		mOptIcon.setImageResource(resId);
	}

	public void setText(String text) {
		mOptText.setText(text);
	}

	public void setText(CharSequence text) {
		mOptText.setText(text);
	}

	public void setTextColor(int color) {
		// The argument is a color resource id that is resolved here, unlike
		// setOptDescribeTextColor, which takes a color value that is already resolved.
		mOptText.setTextColor(getResources().getColor(color));
	}

	public void setOptionBackgroundResource(int color) {
		// Despite its name, the argument is a drawable or color resource id, and it is applied to
		// the root view rather than to this layout.
		mRootView.setBackgroundResource(color);
	}

	public void setArrowIcon(int resId) {
		// This method and setArrowCheckBoxIcon each show one trailing control and hide the other,
		// so whichever runs last decides which one is visible.
		mOptArrow.setVisibility(GONE);
		mOptArrowIv.setVisibility(VISIBLE);
		mOptArrowIv.setBackgroundResource(resId);
	}

	public void setArrowCheckBoxIcon(int resId) {
		mOptArrow.setVisibility(VISIBLE);
		mOptArrowIv.setVisibility(GONE);
		mOptArrow.setButtonDrawable(resId);
	}

	public ImageView getIcon() {

		return this.mOptIcon;
	}

	public TextView getText() {

		return this.mOptText;
	}

	public ImageView getArrowIcon() {

		return this.mOptArrowIv;
	}

	public CheckBox getArrowCheckBox() {
		return this.mOptArrow;
	}

	public void setOptionIconVisiblity(boolean isVisiblity) {

		if (isVisiblity) {
			// The content view's left margin follows the icon's visibility: it gets the content
			// margin dimension when the icon is shown and 0 when it is hidden, so the text does
			// not keep an empty gap.
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) mOptionContentView
					.getLayoutParams();
			layoutParams.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.profile_opt_item_content_margin_right);
			mOptionContentView.setLayoutParams(layoutParams);
			mOptIcon.setVisibility(VISIBLE);
		} else {
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) mOptionContentView
					.getLayoutParams();
			layoutParams.leftMargin = 0;
			mOptionContentView.setLayoutParams(layoutParams);
			mOptIcon.setVisibility(GONE);
		}
	}

	public void setLineVisibility(boolean isVisiblity) {
		if (isVisiblity) {
			mLineTv.setVisibility(VISIBLE);
		} else {
			mLineTv.setVisibility(GONE);
		}
	}

	public void setArrowCheckBox(boolean status) {
		// setChecked calls onCheckedChanged when the state actually changes, so the item listener
		// is told about changes made in code too.
		mOptArrow.setChecked(status);
	}

	public boolean getArrowCheckBoxStatus() {

		return mOptArrow.isChecked();
	}

	public void setProfileOnClickList(ViewActionListener onClickListener) {
		this.mListener = onClickListener;
	}

	@Override
	public void onClick(View view) {
		if (null != mListener) {
			mListener.onAction(view);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (null != mProfileItemCheckedChanageListener) {
			mProfileItemCheckedChanageListener.onCheckedChanged(buttonView,
					isChecked);
		}
	}

	public void setOptDescribleVisibility(boolean visibility) {
		if (visibility) {
			mOptDescribe.setVisibility(VISIBLE);
		} else {
			mOptDescribe.setVisibility(GONE);
		}
	}

	public void setOptDescribeText(String text) {

		// A null text is ignored and the old description stays, whereas an empty string clears it.
		if (null == text) {
			return;
		}

		mOptDescribe.setText(text);
	}

	public void setOptDescribeTextColor(int color) {

		mOptDescribe.setTextColor(color);
	}

	public void setOptDescribeText(int resId) {

		mOptDescribe.setText(resId);
	}

	public void setOptTextDrawableRight(int resId) {
		// -1 clears all compound drawables. Any other id is given bounds at its minimum size,
		// because setCompoundDrawables draws a drawable at its own bounds, and is placed to the
		// right of the label with a 5dp gap.
		if (resId == -1) {
			mOptText.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = mContext.getResources().getDrawable(resId);
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mOptText.setCompoundDrawablePadding(DisplayUtils.dipToPx(
						mContext, 5.0F));
				mOptText.setCompoundDrawables(null, null, drawable, null);
			}
		}

	}

	public View getOptionItemView() {
		return mOptionItemView;
	}

	public void showOptinDefaultMargin() {
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) mOptionItemView
				.getLayoutParams();
		// Both the left and the right margin use the same profile_opt_item_margin_right dimension.
		layoutParams.leftMargin = getResources().getDimensionPixelSize(
				R.dimen.profile_opt_item_margin_right);
		layoutParams.rightMargin = getResources().getDimensionPixelSize(
				R.dimen.profile_opt_item_margin_right);
		mOptionItemView.setLayoutParams(layoutParams);
	}

	public void setOptinDefaulTopMargin(boolean isDefaultTopMargin) {
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) mRootView
				.getLayoutParams();
		// true applies the profile_opt_item_margin_top dimension to the root view, and false sets
		// the top margin to 0.
		if (isDefaultTopMargin) {
			layoutParams.topMargin = getResources().getDimensionPixelSize(
					R.dimen.profile_opt_item_margin_top);
		} else {
			layoutParams.topMargin = 0;
		}
		mRootView.setLayoutParams(layoutParams);
	}

	public void setTopLineHeight(int height) {
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) mTopLine
				.getLayoutParams();
		// The height is used directly in pixels, while setOptinHeight takes a dimension resource
		// id.
		layoutParams.height = height;
		mTopLine.setLayoutParams(layoutParams);
	}

	public void setOptinHeight(int diensionRes) {
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) mOptionItemView
				.getLayoutParams();
		layoutParams.height = getResources().getDimensionPixelSize(diensionRes);
		mOptionItemView.setLayoutParams(layoutParams);
	}

	public void setOptionTextSize(float size) {
		// TextView.setTextSize(float) reads the size in scaled pixels (sp), and the same holds for
		// setOptionDesTextSize.
		mOptText.setTextSize(size);
	}

	public void setOptionDesTextSize(float size) {
		mOptDescribe.setTextSize(size);
	}

	public void setTopLineVisiblity(boolean isVisiblity) {
		if (isVisiblity) {
			mTopLine.setVisibility(VISIBLE);
		} else {
			mTopLine.setVisibility(GONE);
		}
	}
}
