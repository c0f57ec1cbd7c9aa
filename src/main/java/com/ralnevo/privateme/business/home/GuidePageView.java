/*
 * Builds a three-page onboarding pager. The constructor inflates three pages from the same item
 * layout, each with its own title and content strings, and stores them in mViewList. After the XML
 * children are inflated, onFinishInflate finds the pager, indicator and positive button, attaches
 * the adapter and indicator, and registers this view as the page-change listener. The positive
 * button is visible only while the last page in mViewList is selected.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.view.CircleIndicator;
import com.ralnevo.privateme.business.view.PmViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuidePageView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created during field initialization, which runs before the constructor body builds
     * mViewList; the adapter receives this view.
     */
    private PagerAdapter mAdapter = new GuidePagerAdapter(this);

    private View mGuideHideApp;
    private View mGuideImage;
    private View mGuideCalculator;

    private ImageView mItem1Img;
    private ImageView mItem2Img;
    private ImageView mItem3Img;

    private TextView mPositiveBtn;
    private PmViewPager mGuideViewPager;
    private CircleIndicator mIndicator;

    /**
     * Pages in the order initUI adds them. The list size decides which position counts as last in
     * onPageSelected.
     */
    List<View> mViewList;

    public GuidePageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        mViewList = new ArrayList<View>();
        // initUI runs in the constructor, before onFinishInflate, so the page list exists before
        // the adapter is attached to the pager.
        initUI();
    }

    public GuidePageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups find children declared in the inflating layout, so the pager, indicator
        // and button stay null when the view is built in code without being inflated from XML.
        mGuideViewPager = (PmViewPager) findViewById(R.id.guide_vp);
        mGuideViewPager.setPageMargin(0);
        mIndicator = (CircleIndicator) findViewById(R.id.indicator);

        mPositiveBtn = (TextView) findViewById(R.id.guide_positive_bt);
        mGuideViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mGuideViewPager);
        // ViewPager does not call onPageSelected for the initial page, so the button keeps its
        // layout-defined visibility until the page first changes.
        mGuideViewPager.setOnPageChangeListener(this);
    }

    private void initUI() {
        // All three pages reuse guide_item1_view and differ only in their title and content
        // strings. The textView variable is reused for each lookup.
        mGuideHideApp = mInflater.inflate(R.layout.guide_item1_view, null);
        TextView textView = (TextView) mGuideHideApp.findViewById(R.id.gud_title);
        textView.setText(R.string.gud_hide_app_title);
        textView = (TextView) mGuideHideApp.findViewById(R.id.gud_content);
        textView.setText(R.string.gud_hide_app_content);
        mItem1Img = (ImageView) mGuideHideApp.findViewById(R.id.guide_iv);
        mViewList.add(mGuideHideApp);

        mGuideImage = mInflater.inflate(R.layout.guide_item1_view, null);
        textView = (TextView) mGuideImage.findViewById(R.id.gud_title);
        textView.setText(R.string.gud_hide_img_title);
        textView = (TextView) mGuideImage.findViewById(R.id.gud_content);
        textView.setText(R.string.gud_hide_img_content);
        mItem2Img = (ImageView) mGuideImage.findViewById(R.id.guide_iv);
        mViewList.add(mGuideImage);

        mGuideCalculator = mInflater.inflate(R.layout.guide_item1_view, null);
        textView = (TextView) mGuideCalculator.findViewById(R.id.gud_title);
        textView.setText(R.string.guide_calcul_title);
        textView = (TextView) mGuideCalculator.findViewById(R.id.gud_content);
        textView.setText(R.string.guide_calcul_desc);
        mItem3Img = (ImageView) mGuideCalculator.findViewById(R.id.guide_iv);
        mViewList.add(mGuideCalculator);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: with three pages, position 2 shows the button, while positions 0 and 1 make it
        // INVISIBLE, which keeps its space in the layout.
        if (this.mViewList.size() - 1 == position) {
            mPositiveBtn.setVisibility(VISIBLE);
        } else {
            mPositiveBtn.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
