/*
 * Shows a three-page introductory pager in full screen, records in preferences that the guide has
 * been shown, and moves to the home screen when the go button on the last page is tapped. initView
 * inflates the pages, hands them to the inner adapter, and attaches the dot indicator, which is
 * given this activity as its page-change listener. onPageSelected then shows or hides the go
 * button by comparing the position with the adapter's count. The preference is written in
 * onCreate, so the flag is set as soon as the guide appears, not when the user finishes it.
 */
package com.talletia.smarthome.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.ZLog;
import com.talletia.slui.CommonUiUtils;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.home.HomeActivity;
import com.talletia.smarthome.ui.wiget.DotsPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AppGuildeActivity extends BaseHomeActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private static final String TAG = "AppGuideActivity";

    public ViewPager mViewPager;
    public DotsPageIndicator mPageIndicator;
    public Button mBtGo;
    private GuidePagerAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUiUtils.fullScreen(this);
        setContentView(R.layout.app_guide_activity);

        initView();

        PreferenceUtils.setBooleanPreference(getApplicationContext(), "app_guide_shown", true);
    }

    private void initView() {
        mViewPager = findViewById(R.id.view_pager);
        mPageIndicator = findViewById(R.id.page_indicator);
        mBtGo = findViewById(R.id.bt_go);
        mBtGo.setOnClickListener(this);

        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing mViewPager as parent with attach set to false gives each page the pager's layout
        // params without adding it; the adapter adds it later in instantiateItem.
        views.add(inflater.inflate(R.layout.app_guide_page_1, mViewPager, false));
        views.add(inflater.inflate(R.layout.app_guide_page_2, mViewPager, false));
        views.add(inflater.inflate(R.layout.app_guide_page_3, mViewPager, false));
        mAdapter = new GuidePagerAdapter(views);
        mViewPager.setAdapter(mAdapter);
        mPageIndicator.setViewPager(mViewPager);
        // Hidden at start because page 0 is shown first and onPageSelected runs only when the page
        // changes.
        mBtGo.setVisibility(View.INVISIBLE);
        mPageIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages getCount() - 1 is 2, so only position 2 makes the button visible;
        // positions 0 and 1 hide it again when swiping back.
        mBtGo.setVisibility(position == mAdapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_go) {
            setGuideDone();
        }
    }

    /**
     * 设置app使用引导完成
     */
    private void setGuideDone() {
        ZLog.d(TAG, "App guide done!");
        // Opens HomeActivity and finishes this activity, so Back from home does not return to the
        // guide.
        CommonUiUtils.goToActivityWithFinish(this, HomeActivity.class, null);
        finish();
    }

    /**
     * Serves pre-inflated views instead of creating them per position: instantiateItem adds the
     * view for a position and returns that same view as its key, isViewFromObject matches by
     * identity, and destroyItem removes it, so a page can be removed and re-added many times.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        public List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
