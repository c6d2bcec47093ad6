/*
 * Shows one or more product collections as swipeable tabs, with header buttons for search, the
 * cart and a menu. initData checks connectivity and calls loadIntentData. That method reads
 * filters and the start tab from the launching intent, then branches on the "launch_from" extra to
 * fill the parallel categoryNames and categoryUrls lists. The lists come either straight from
 * extras or, when no name is supplied, from a category-page network request whose success callback
 * adds the name and builds the pager. setupAdapter and setupViewPager turn those lists into tabs,
 * page-setting flags decide the message banner and the location and stock options passed to each
 * page, and onResume refreshes the cart badge count that the cart button also reads.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.db.dao.FlowerTypeDao;
import app.db.dao.OccasionDao;
import app.db.dao.ProductCheckoutDao;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.AppLog;
import app.core2.KeyboardUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.CollectionPagerAdapter;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.AnalyticsPages;
import com.brabebex.androidapp2.widget.SlidingTabLayout;
import com.cyvavia.bean.cms.menu.Menu;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.account.GraphQLClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity shows collection pages as tabs in a view pager.
 */
public class EventListActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private SlidingTabLayout slidingTabs;
	private ViewPager viewPager;
	private	TextView searchButton,cartButton,filterButton, leftHeaderView;
	private Button retryButton;
	private TextView titleTextView;
	/**
	 * Tab titles in tab order; setupAdapter picks its adapter case from this list's size, and
	 * loadIntentData builds the pager only when it is non-empty.
	 */
	private ArrayList<String> categoryNames = new ArrayList<String>();
	/**
	 * Collection URLs or ids, looked up by the selected tab position in updateGlobalMessageBar.
	 */
	private ArrayList<String> categoryUrls = new ArrayList<>();
	/**
	 * Index of the tab to open, kept as the intent's string and parsed with Integer.parseInt in
	 * setupViewPager; for example "2" opens the third tab.
	 */
	private String startPage = "0";
	private String promoCode="";
	private String categoryId = "";
	/**
	 * openDrawerOnBack is set in initData for notification launches and cleared by onBackPressed
	 * after its first use.
	 */
	private boolean sortEnabled,showLocationType,showMoreInStock,openDrawerOnBack;
	private String launchFrom = "";
	private String filterKey,filterValue,filterExtra;
	private String countryCode = "";
	private String country = "";
	private String brandCode = "";
	private ArrayList<Menu> menus = new ArrayList<Menu>();
	private View dividerView;
	/**
	 * Badge count, recomputed in every onResume; the cart button opens the full cart screen only
	 * when it is above zero.
	 */
	private int cartCount = 0;

	/**
	 * Requests the category page for url, using the zip code cached for the current countryCode or
	 * an empty zip when none is cached, after hiding the error state and showing progress. On
	 * success the response's category name becomes the title and is appended to categoryNames, and
	 * it is saved with the url under the "CatName" and "CatId" preferences before the pager is
	 * built; any failure while reading the response shows the error state instead.
	 */
	private void loadCategoryPage(String url, String brand){
		try {
			hideErrorState();
			showProgressBar();
			String mZipCode = "";
			if(!StringUtils2.isEmpty(AppPreference.getInstance().getCachedZipcode(countryCode))){
				mZipCode = AppPreference.getInstance().getCachedZipcode(countryCode);
			}
			AppLog.logDebug("mZipCode "+mZipCode);
			String query = new GraphQueryBuilder().findCategoryPageByUrl(url, mZipCode, "1", "", "", "");
			ServiceCallback callback = new ServiceCallback() {
				@Override
				public void handleOnFailure(ServiceException serviceException, Object o) {
					hideProgressBar();
					// Error code 401 gets the generic processing-error text before the exception
					// is handled and shown with the app name as title.
					if(serviceException.getErrorCode() == 401L){
						serviceException.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
					}
					handleException(serviceException, EventListActivity.this);
					showCheckoutError(serviceException, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
				}

				@Override
				public void handleOnSuccess(Object o) {
					PageByUrlResponse response = (PageByUrlResponse)o;
					try {
						hideProgressBar();
						String name = response.getData().getFindCategoryPageByUrl().getCategory().getName();
						setHtmlText(titleTextView,name);
						categoryNames.add(name);
						if(name!=null) {
							AppPreference.getInstance().saveString("CatName",name);
							AppPreference.getInstance().saveString("CatId",url);
						}
						// The pager is built here because the launch paths that call this method
						// leave categoryNames empty.
						setupViewPager();
					} catch(Exception e){
						AppLog.logException(e);
						showErrorState();
					}
				}
			};
            GraphQLClient.Companion2.fetchPageByUrl(query, callback);
		} catch (Exception e) {
			// Exceptions thrown while building or sending the request are only logged.
			AppLog.logException(e);
		}
	}



	/**
	 * When the intent carries a name, the tab is built straight from the name, id and brand
	 * extras; otherwise the category is fetched by id if online, or an offline message is shown.
	 */
	private void loadFromDeliveryCalendar(){
        if(!StringUtils2.isEmpty(getIntent().getStringExtra(AppConstants.nameKey))){
            categoryNames.add(getIntent().getStringExtra(AppConstants.nameKey));
            categoryId = getIntent().getStringExtra(AppConstants.idKey);
            categoryUrls.add(getIntent().getStringExtra(AppConstants.idKey));
            brandCode = getIntent().getStringExtra(AppConstants.brandCode);
            setHtmlText(titleTextView,getIntent().getStringExtra(AppConstants.nameKey));
            AppPreference.getInstance().saveString("CatName", getIntent().getStringExtra(AppConstants.nameKey));
            AppPreference.getInstance().saveString("CatId", getIntent().getStringExtra(AppConstants.idKey));
        }else{
        	if (NetworkUtils.isConnected(activity)) {
				loadCategoryPage(getIntent().getStringExtra(AppConstants.idKey),getIntent().getStringExtra(AppConstants.brandCode));
			}  else {
				showCheckoutError(new ServiceException(10000L, "You are currently offline. Some content may be unavailable or out of date."), activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
			}

            categoryId = getIntent().getStringExtra(AppConstants.idKey);
            brandCode = getIntent().getStringExtra(AppConstants.brandCode);
            categoryUrls.add(getIntent().getStringExtra(AppConstants.idKey));
            // Emptying categoryNames keeps loadIntentData's size check from building the pager for
            // this path, leaving that to the success callback of loadCategoryPage; categoryUrls
            // still gets the id as the first tab's URL.
            categoryNames.clear();
        }
	}

    /**
     * Same flow as loadFromDeliveryCalendar, used for home and view-all launches.
     */
    private void loadFromHome(){
        if(!StringUtils2.isEmpty(getIntent().getStringExtra(AppConstants.nameKey))){
            categoryNames.add(getIntent().getStringExtra(AppConstants.nameKey));
            categoryId = getIntent().getStringExtra(AppConstants.idKey);
            categoryUrls.add(getIntent().getStringExtra(AppConstants.idKey));
            brandCode = getIntent().getStringExtra(AppConstants.brandCode);
            setHtmlText(titleTextView,getIntent().getStringExtra(AppConstants.nameKey));
            AppPreference.getInstance().saveString("CatName", getIntent().getStringExtra(AppConstants.nameKey));
            AppPreference.getInstance().saveString("CatId", getIntent().getStringExtra(AppConstants.idKey));
        }else{
			if (NetworkUtils.isConnected(activity)) {
				loadCategoryPage(getIntent().getStringExtra(AppConstants.idKey),getIntent().getStringExtra(AppConstants.brandCode));
			} else {
				showCheckoutError(new ServiceException(10000L, "You are currently offline. Some content may be unavailable or out of date."), activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
			}

            categoryId = getIntent().getStringExtra(AppConstants.idKey);
            brandCode = getIntent().getStringExtra(AppConstants.brandCode);
            categoryUrls.add(getIntent().getStringExtra(AppConstants.idKey));
            categoryNames.clear();
        }
    }

	/**
	 * Titles the screen "<country> Delivery", animates the title, and parses the data extra as a
	 * JSON object whose "collections" array gives one tab per entry: each entry's id goes to
	 * categoryUrls and to a new Menu, and its name goes to categoryNames.
	 */
	private void loadInternationalDelivery(){
		country = getIntent().getStringExtra("country");
		setHtmlText(titleTextView,country + " Delivery");

		// Posting the work defers the width read until the view has been laid out; for a 400 px
		// wide title the slide starts 200 px to the left.
		titleTextView.postDelayed(new Runnable() {
			@Override
			public void run() {
				titleTextView.invalidate();
				float width = titleTextView.getWidth();
				Animation anim = createSlideAnimation(width/2);
				titleTextView.setAnimation(anim);
			}
		},1);
		String collections = getIntent().getStringExtra(AppConstants.dataKey);
		AppLog.logMessage("123456789 collection ID>>>>"+collections);

		try {
			JSONObject jsonObject = new JSONObject(collections);
			JSONArray jsonArray = jsonObject.getJSONArray("collections");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject eachJson = jsonArray.getJSONObject(i);
				Menu menu = new Menu();
				menu.setCollectionUid(eachJson.getString(AppConstants.collectionIdKey));
                categoryUrls.add(eachJson.getString(AppConstants.collectionIdKey));
                categoryNames.add(eachJson.getString(AppConstants.collectionNameKey));
				// Written on every pass, so "CatName" ends up holding the last collection's name.
				AppPreference.getInstance().saveString("CatName", eachJson.getString(AppConstants.collectionNameKey));
				menus.add(menu);
			}

			AppPreference.getInstance().saveString("CatId", getIntent().getStringExtra(AppConstants.idKey));
			// The intent's own id is appended after the collection entries, giving categoryUrls
			// one entry beyond those of the collections.
			categoryUrls.add(getIntent().getStringExtra(AppConstants.idKey));
			categoryId = getIntent().getStringExtra(AppConstants.idKey);
		}catch (JSONException e2) {
			AppLog.logException(e2);
		}
	}

	/**
	 * Takes the serialized menu list from the product extra and makes one tab per menu, in order,
	 * from each title and URL; a null or empty list adds nothing, so no pager is built.
	 */
	private void loadFromLeftMenu(){
         menus = (ArrayList<Menu>)getIntent().getSerializableExtra(AppConstants.productKey);
		if(menus!=null && menus.size()>0){
			try {
				// The title extra is preferred for the header; if setting it throws, the first
				// menu's title is used instead.
				setHtmlText(titleTextView, getIntent().getStringExtra(AppConstants.titleKey));
				AppPreference.getInstance().saveString("CatName", getIntent().getStringExtra(AppConstants.titleKey));
			}catch (Exception e){
				setHtmlText(titleTextView, menus.get(0).getTitle());
				AppPreference.getInstance().saveString("CatName", menus.get(0).getTitle());
			}
            categoryUrls.add(menus.get(0).getUrl());
            categoryNames.add(menus.get(0).getTitle());
			categoryId = getIntent().getStringExtra(AppConstants.idKey);
			for(int i=1;i<menus.size();i++){
				categoryNames.add(menus.get(i).getTitle());
				categoryUrls.add(menus.get(i).getUrl());
			}
		}
	}

	/**
	 * Reads URL, name and brand code from the notification extras; a name means the tab is built
	 * directly, otherwise the category is fetched by URL with an empty brand, following the same
	 * pattern as loadFromHome.
	 */
	private void loadFromNotification(){
        Bundle extras = getIntent().getExtras();
        String mKeyUrl = "";
        String mKeyName = "";
	    mKeyUrl = extras.getString("key_url");
		mKeyName = extras.getString("key_name");
        String mBrandCode = extras.getString("key_brandcode");
        if(!StringUtils2.isEmpty(mKeyName)){
            categoryNames.add(mKeyName);
            categoryId = mKeyUrl;
            brandCode = mBrandCode;
            categoryUrls.add(mKeyUrl);
            setHtmlText(titleTextView,mKeyName);
            AppPreference.getInstance().saveString("CatName", mKeyName);
            AppPreference.getInstance().saveString("CatId", mKeyUrl);
        }else{
        	if (NetworkUtils.isConnected(activity)) {
				loadCategoryPage(getIntent().getStringExtra("key_url"),"");
			} else {
				showCheckoutError(new ServiceException(10000L, "You are currently offline. Some content may be unavailable or out of date."), activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
			}

            categoryId = getIntent().getStringExtra("key_url");
            categoryUrls.add(getIntent().getStringExtra("key_url"));
            categoryNames.clear();
        }
	}

	/**
	 * Applies the collection-page settings: the banner is shown only when its status is "1" and
	 * its text is non-empty, and the location-type and more-in-stock flags are switched on for
	 * status "1" but never switched off here. Any exception, such as missing settings, is logged
	 * and leaves the remaining flags unchanged.
	 */
	private void loadCollectionPageConfig(){
		try {
				if(pageSettings.getCollection_page().getGlobal_message_bar_status().equalsIgnoreCase("1") && !StringUtils2.isEmpty(pageSettings.getCollection_page().getGlobal_message_bar_text())){
					// Text over 30 characters is cut to its first 30 plus "..." and given a "Shop
					// Now" action; a 42-character text shows 30 characters and the ellipsis, while
					// a 25-character one shows whole with no action text.
					if(pageSettings.getCollection_page().getGlobal_message_bar_text().length()>30) {
						showBannerTabMessage(pageSettings.getCollection_page().getGlobal_message_bar_text().substring(0, 30) + "...", "Shop Now");
					}else{
						showBannerTabMessage(pageSettings.getCollection_page().getGlobal_message_bar_text(),"");
					}
				}else{
					hideBannerTab();
				}

			if(pageSettings.getCollection_page().getLocation_type_status().equalsIgnoreCase("1")){
				showLocationType = true;
			}

			if(pageSettings.getCollection_page().getShow_more_in_stock_button().equalsIgnoreCase("1")){
				showMoreInStock = true;
			}
		}catch (Exception e){
			AppLog.logException(e);
		}
	}

	/**
	 * Sets the tabs on the view pager and listens for page changes.
	 */
	private void setupViewPager(){
        // The adapter must be set before the current item is chosen and before the tab strip is
        // bound to the pager.
        setupAdapter();
        slidingTabs.setCustomTabView(R.layout.custom_tab, 0);
        slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.green_new);
            }
        });

        // startPage may already have been reset to "0" inside setupAdapter.
        viewPager.setCurrentItem(Integer.parseInt(startPage));
        slidingTabs.setViewPager(viewPager);

		slidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				try {
					int versionCode = ((BerriesApp)getApplication()).getVersionCode();
					// The selected position is stored on the application object only when its
					// version code is above -1; loadIntentData sets it to -1 for home, view-all,
					// international and notification launches, so those launches skip this.
					if(versionCode > -1){
						((BerriesApp)getApplication()).setBuildNumber(position);
					}
					updateGlobalMessageBar(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Re-evaluates the banner for the tab at position: when the exclusion value is non-empty, the
	 * banner hides if it contains that tab's URL and otherwise follows the same status and text
	 * rule as loadCollectionPageConfig. With an empty exclusion value the banner is left as it
	 * was.
	 */
	private void updateGlobalMessageBar(int position){
		if(!StringUtils2.isEmpty(pageSettings.getCollection_page().getExclusion_collection_for_gloabl_message_bar())) {
			if (pageSettings.getCollection_page().getExclusion_collection_for_gloabl_message_bar().contains(categoryUrls.get(position))) {
				hideBannerTab();
			} else {
				if (pageSettings.getCollection_page().getGlobal_message_bar_status().equalsIgnoreCase("1") && !StringUtils2.isEmpty(pageSettings.getCollection_page().getGlobal_message_bar_text())) {
					showBannerTab();
				} else {
					hideBannerTab();
				}

			}
		}
	}

	/**
	 * Picks the list given to the pager adapter. With more than one name, a left-menu launch
	 * passes only the first name, so a single tab is shown while menus still carries every entry;
	 * other launches pass all names. A single-name notification launch resets startPage only when
	 * both the flower-type and occasion tables have rows, and the final case resets it for all
	 * remaining launches.
	 */
	private void setupAdapter(){
		FlowerTypeDao flowerTypeDao = new FlowerTypeDao(BerriesDatabaseHelper.getDatabase());
		OccasionDao occasionDao = new OccasionDao(BerriesDatabaseHelper.getDatabase());
        if(categoryNames.size()>1){
        	ArrayList<String> listItems = categoryNames;
        	if(getIntent().getStringExtra("launch_from").equalsIgnoreCase("left_menu")){
                listItems = new ArrayList<>(Collections.singletonList(categoryNames.get(0)));
            }

			viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager(), listItems, menus, categoryId, sortEnabled,showLocationType, showMoreInStock, filterKey, filterValue,countryCode,country,EventListActivity.this,pageSettings, launchFrom, brandCode, filterExtra));
        } else if(categoryNames.size()==1 && getIntent().getStringExtra("launch_from").equalsIgnoreCase("Notification") && flowerTypeDao.getAll()!=null && flowerTypeDao.getAll().size()>0 && occasionDao.getAll() != null && occasionDao.getAll().size()>0){
            startPage = "0";
            viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager(), categoryNames, menus, categoryId, sortEnabled,showLocationType, showMoreInStock, filterKey, filterValue,countryCode,country,EventListActivity.this,pageSettings, launchFrom, brandCode, filterExtra));
        } else if(categoryNames.size()==1 && getIntent().getStringExtra("launch_from").equalsIgnoreCase("Notification")){
             viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager(), categoryNames, menus, categoryId, sortEnabled,showLocationType, showMoreInStock, filterKey, filterValue,countryCode,country,EventListActivity.this,pageSettings, launchFrom, brandCode, filterExtra));
        }else{
            startPage = "0";
            viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager(), categoryNames, menus, categoryId, sortEnabled,showLocationType, showMoreInStock, filterKey, filterValue,countryCode,country,EventListActivity.this,pageSettings, launchFrom, brandCode, filterExtra));
        }
		// Keeps up to three pages on each side of the current one alive instead of recreating them
		// while swiping.
		viewPager.setOffscreenPageLimit(3);
	}

	/**
	 * The divider shows only below API 21 and is removed on newer versions.
	 */
	public void updateDividerVisibility(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			dividerView.setVisibility(View.VISIBLE);
		}else{
			dividerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Compares title with the first tab's title ignoring case; returns false when the pager or
	 * title is null.
	 */
	public boolean isFirstPageTitle(String title){
		if(viewPager!=null && title!=null && viewPager.getAdapter().getPageTitle(0).toString().equalsIgnoreCase(title)){
			return true;
		}
		return false;
	}

	/**
	 * Reads the launch extras into fields, defaulting countryCode to "USA", the filters to empty
	 * strings and startPage to "0" when absent, then dispatches on launch_from, ignoring case, to
	 * one of the loaders. Any exception during that reading resets startPage to "0". Page data and
	 * settings are loaded next, and the pager is built here only when a loader has already filled
	 * categoryNames.
	 */
	public void loadIntentData(){
		try{
            if (getIntent().hasExtra("country_code")){
                countryCode = getIntent().getStringExtra("country_code");
            }else{
                countryCode = "USA";
            }
        }catch (Exception e){
                countryCode = "USA";
        }
		try{
			if(getIntent().getStringExtra(AppConstants.dateKey)!=null){
				filterKey = getIntent().getStringExtra(AppConstants.dateKey);
				filterExtra = getIntent().getStringExtra(AppConstants.birthdayKey);
				
			}else{
				filterKey = "";
				filterExtra = "";
			}
			if(getIntent().getStringExtra(AppConstants.zipCodeKey)!=null){
				filterValue = getIntent().getStringExtra(AppConstants.zipCodeKey);
			}else{
				filterValue = "";
			}

			if(getIntent().getStringExtra(AppConstants.positionKey)==null){
				startPage = "0";
			}else{
				startPage = getIntent().getStringExtra(AppConstants.positionKey);
			}

			if(getIntent().getStringExtra(AppConstants.countryFlagKey)!=null) {
				promoCode = getIntent().getStringExtra(AppConstants.countryFlagKey);
				// The country-flag extra is used as an image address and loaded into the header
				// flag view with small error and placeholder images.
				new ImageLoader(activity, R.drawable.error_image_small, R.drawable.placeholder_small).loadImage(promoCode, getCountryFlagView());
			}
			launchFrom = getIntent().getStringExtra("launch_from");
            AppLog.logInfo("LAUNCH_FROM "+launchFrom);
			if(getIntent().getStringExtra("launch_from").equalsIgnoreCase("left_menu")){
				loadFromLeftMenu();
            }else if(getIntent().getStringExtra("launch_from").equalsIgnoreCase("home") || getIntent().getStringExtra("launch_from").equalsIgnoreCase("viewall") ){
				((BerriesApp)getApplication()).setVersionCode(-1);
				((BerriesApp)getApplication()).setBuildNumber(-1);
				((BerriesApp)getApplication()).setReady(true);
               // Home and view-all launches also mark the application object ready after resetting
               // its version and build values to -1.
               loadFromHome();
            }else if(getIntent().getStringExtra("launch_from").equalsIgnoreCase("international_delivery")){
				((BerriesApp)getApplication()).setVersionCode(-1);
				((BerriesApp)getApplication()).setBuildNumber(-1);
                loadInternationalDelivery();
            }else if(getIntent().getStringExtra("launch_from").equalsIgnoreCase("Notification") || getIntent().getStringExtra("launch_from").equalsIgnoreCase("Notification1")){
				((BerriesApp)getApplication()).setVersionCode(-1);
				((BerriesApp)getApplication()).setBuildNumber(-1);
                loadFromNotification();
            }else if(getIntent().getStringExtra("launch_from").equalsIgnoreCase("delivery_calender")){
                loadFromDeliveryCalendar();
            }
		}catch (Exception e){
			startPage = "0";
			AppLog.logException(e);
		}

		try {
				loadPageData();
			    loadCollectionPageConfig();
		}catch (Exception e){
			AppLog.logException(e);
		}
		// Paths that wait on loadCategoryPage leave the list empty here and build the pager from
		// its callback.
		if(categoryNames.size()>0) {
			setupViewPager();
		}
	}

	public void selectFirstTab()
	{
		viewPager.setCurrentItem(0);
	}

	/**
	 * Returns true only when the global status is "1" and the exclusion value does not contain
	 * collectionId; any exception, such as missing settings, yields false.
	 */
	public boolean isImocEnabled(String collectionId){
		try {
			if(pageSettings.getCollection_page().getImoc_global_status().equalsIgnoreCase("1")){
						if(pageSettings.getCollection_page().getExclusion_collection_for_imoc().contains(collectionId)){
							return false;
						}else{
							return true;
						}
			}
		}catch (Exception e){
		}
		return false;
	}

	/**
	 * Takes the header views from the base class, locks the drawer, shows the cart and menu
	 * buttons, looks up the tab strip, pager, retry button and divider, and records a
	 * collection-page view event with the app tracker.
	 */
	@Override
	protected void setupContentView() {
		initHeaderLayouts();
		leftHeaderView = getBackTextView();
		backLayout = getBackLayout();
		setBackArrowIcon(getResources().getDrawable(R.drawable.header_back_arrow));
		setupRefreshNavigation();
		lockDrawer();
		searchButton = getRightLeftText();
		cartButton = getRightMiddleText();
		filterButton = getRightMostText();
		titleTextView = getTitleView();
		cartButton.setVisibility(View.VISIBLE);
		filterButton.setVisibility(View.VISIBLE);
		slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		retryButton = (Button) findViewById(R.id.retryButton);
		dividerView = findViewById(R.id.divider1);

		Map<String, Object> dimensions = new HashMap<>();
		dimensions.put("page_view", AnalyticsPages.collectionPage);
		AppServices.getInstance(getApplicationContext()).getAppTracker().trackEvent(getApplicationContext(), dimensions);
		setupNavigation();
		filterButton.setOnClickListener(this);
		updateDividerVisibility();
	}

	/**
	 * Builds a 2000 ms horizontal slide from -width to 0 that reverses and repeats forever;
	 * loadInternationalDelivery passes half the title width.
	 */
	public Animation createSlideAnimation(float width){
		Animation mAnimation = new TranslateAnimation(-width, 0, 0, 0);
		mAnimation.setDuration(2000);
		mAnimation.setRepeatMode(Animation.REVERSE);
		mAnimation.setRepeatCount(Animation.INFINITE);
		return mAnimation;
	}

	/**
	 * The base back handling runs first; for notification launches the home screen is then opened,
	 * and the flag is cleared so later presses do not repeat it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(openDrawerOnBack){
			openDrawerOnBack = false;
			navigateToHome();
		}
	}

	/**
	 * The back area only finishes for international delivery and otherwise opens the menu.
	 */
	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			if(getIntent().getStringExtra("launch_from").equalsIgnoreCase("international_delivery")){
                finish();
            }else{
                onMenuButtonClicked();
            }
		} else if (v == searchButton) {
			Intent intentSearch = new Intent(activity, SearchActivity.class);
			startActivity(intentSearch);
		} else if (v == cartButton) {
			KeyboardUtils.hideKeyboard(activity);
			// With items in the cart the full cart screen opens; otherwise any registered
			// CartActivity is finished first so a fresh one replaces it.
			if(cartCount > 0){
				Intent intentSearch = new Intent(activity, MyCartActivity.class);
				startActivity(intentSearch);
			}else{
				if (isActivityRegistered(getClass().getPackage() + ".CartActivity")) {
					ActivityRegistry.getInstance().getCartActivity().finish();
				}

				Intent intentSearch = new Intent(activity, CartActivity.class);
				startActivity(intentSearch);
			}
		} else if(v == retryButton) {
			// Retry reruns loadIntentData only when online, after unlocking the drawer and hiding
			// the error state; offline it shows the error state again.
			if(ensureOnline()) {
				unlockDrawer();
				hideErrorState();
				super.onResume();
				loadIntentData();
			} else {
				showErrorState();
			}
		}else if(v == filterButton){
			showThreeDotsMenu(filterButton,null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_listing);
		logCrashMessage("collection page");
	}

	/**
	 * Counts the checkout rows returned by getAndroidPayStatus and adds one when a passport item
	 * is in the cart and the user is not a passport user; for example two rows plus that item give
	 * a badge of 3, while zero hides the badge.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		cartCount = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size();
		if(AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser()){
			cartCount++;
		}
		if(cartCount > 0) {
			showCartCount(cartCount);
		}else{
			hideCartCount();
		}
	}

	/**
	 * The retry button is bound in initData and the menu button in setupContentView.
	 */
	@Override
	protected void bindViews() {
		backLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		cartButton.setOnClickListener(this);
	}

	@Override
	protected void setupListeners() {

	}

	/**
	 * Only an exact "Notification" launch, ignoring case, opens the home screen on back;
	 * "Notification1" does not. The load runs only when online, otherwise the error state shows,
	 * and onDataInitialized is called in both cases.
	 */
	@Override
	protected void initData() {
		if(getIntent().hasExtra("launch_from") && getIntent().getStringExtra("launch_from").equalsIgnoreCase("Notification")){
			openDrawerOnBack = true;
		}
		retryButton.setOnClickListener(this);
		if(ensureOnline()) {
			loadIntentData();
		} else {
			showErrorState();
		}
		onDataInitialized();
	}
}
