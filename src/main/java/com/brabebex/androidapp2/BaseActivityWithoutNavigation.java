/*
 * Base for screens without the navigation drawer. setContentView wraps each subclass layout in a
 * shared frame that also holds a banner, a progress area and header views. The subclass layout is
 * inflated into that frame beneath the banner. The setup hooks then run in a fixed order, ending
 * with setupUI on the parent layout. Opening and finishing each play a pair of slide animations,
 * and Back pops the fragment back stack before it closes the activity.
 */
package com.brabebex.androidapp2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core2.AppLog;

import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.sharisberries.androidapp2.R;

public abstract  class BaseActivityWithoutNavigation extends RootBaseActivity {
	private FrameLayout baseHeader;
	private LinearLayout textHeader,iconHeader,parentLayout,centerProgressBar;
	protected TextView bannerText1, bannerText2,bannerTextTab2;
	protected RelativeLayout bannerLayout,killedLayout,bannerTabLayout;
	protected LinearLayout baseLayout;
	public View invisibleView1;
	protected TextView bannerTextTab1;

	/**
	 * Never null when the activity is constructed, so subclasses can read it before any settings
	 * are assigned.
	 */
	protected PageSettingResponse pageSettings = new PageSettingResponse();
	/**
	 * Set to this in onCreate; null before then.
	 */
	protected FragmentActivity activity;
	public TextView cartCountText;

	/**
	 * Runs last in setContentView, after bindViews, so setupUI sees the fully bound content inside
	 * parentLayout.
	 */
	private void initParentLayout() {

		setupUI(parentLayout);

	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the closing slide pair replaces the default exit
		// transition.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	public void onBackPressed() {
		// If the back stack throws, the error is logged and the activity finishes anyway, so Back
		// still leaves the screen.
		try {
			// With at least one fragment entry, Back pops only the top entry and keeps the
			// activity open.
			if (fragmentManager.getBackStackEntryCount() > 0) {

				fragmentManager.popBackStack();

			} else {
				finish();
			}
		} catch (Exception e) {
			AppLog.logException(e);
			finish();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLog.logDebugWithTag(getClass().getSimpleName(), "onCreate");

		// Follows super.onCreate and replaces the default opening transition with the slide pair.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		activity = this;
		initDialogsAndMetrics();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Needs setContentView to have run first; otherwise findViewById returns null and
	 * setVisibility throws.
	 */
	public void initHeaders() {
		baseHeader = (FrameLayout) findViewById(R.id.baseHeader);
		textHeader = (LinearLayout) findViewById(R.id.textHeader);
		iconHeader = (LinearLayout) findViewById(R.id.iconHeader);
		baseHeader.setVisibility(View.GONE);
		textHeader.setVisibility(View.GONE);
		iconHeader.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(int layoutResId) {

		// The passed id is not used as the root. The shared base layout is set instead, and the
		// subclass layout goes inside its baseFrameLayout.
		super.setContentView(R.layout.activity_base_without_navigation);
		FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.baseFrameLayout);

		bannerLayout = (RelativeLayout) findViewById(R.id.base_relativeBanner);
		killedLayout = (RelativeLayout) findViewById(R.id.killedBaseLayout);
		baseLayout = (LinearLayout) findViewById(R.id.baseLayout);
		bannerText1 = (TextView) findViewById(R.id.base_txtBannerText1);
		bannerText2 = (TextView) findViewById(R.id.base_txtBannerText2);
		bannerTabLayout = (RelativeLayout) findViewById(R.id.base_relativeBannerTab);
		centerProgressBar=(LinearLayout)findViewById(R.id.centerProgressbar);
		invisibleView1=findViewById(R.id.invisibleView1);

		bannerTextTab1=(TextView)findViewById(R.id.base_txtBannerTextTab1);
		bannerTextTab2=(TextView)findViewById(R.id.base_txtBannerTextTab2);
		parentLayout = (LinearLayout)findViewById(R.id.parentLayout);
		cartCountText = (TextView) findViewById(R.id.header_txtcountcart);


		LayoutInflater mLayoutInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Removing and re-adding bannerLayout keeps it as the last child, so the FrameLayout draws
		// it above the inflated content.
		contentFrameLayout.removeView(bannerLayout);
		// Inflated with no parent, so the root's layout_ attributes are dropped and the frame
		// applies its default params.
		contentFrameLayout.addView(mLayoutInflater.inflate(layoutResId, null));
		contentFrameLayout.addView(bannerLayout);

		bannerLayout.setVisibility(View.GONE);

		// Listeners and content setup run before initData, and bindViews runs after data is
		// initialised.
		setupListeners();
		setupContentView();

		initData();

		bindViews();

		initParentLayout();
	}
}
