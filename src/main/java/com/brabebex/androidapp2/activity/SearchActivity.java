/*
 * Runs the search screen: a text field with voice input over a three-tab pager whose first page
 * lists suggestions. On create it copies cached page settings from the local database into
 * pageSettings, builds the pager, then fills allSearchModels with every stored recent search
 * followed by each trending entry. Each edit filters that list into a new searchAdapter and
 * re-runs the first page's onResume. A keyboard search or a voice result saves the term, reloads
 * the suggestions and calls searchProducts. setupPager must run before loadSearchSuggestions,
 * because refreshFirstFragment reads the pager's adapter.
 */
package com.brabebex.androidapp2.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.AppContext;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.CollectionPageDao;
import app.db.dao.FindAGiftDao;
import app.db.dao.HomePageDao;
import app.db.dao.HomePageDao2;
import app.db.dao.OtherSettingsDao;
import app.db.dao.ProductPageDao;
import app.db.dao.RecentSearchDao;
import app.db.dao.TrendingDao;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.EditTextBackEvent;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.adapter.HomePagerAdapter2;
import com.brabebex.androidapp2.adapter.SearchSuggestionAdapter;
import com.brabebex.androidapp2.fragments.SearchResultsFragment;
import com.brabebex.androidapp2.model.SearchModel;
import com.cyvavia.bean.cms.trending.TrendingModel;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SearchActivity extends RootBaseActivity implements TabLayout.OnTabSelectedListener, EditTextBackEvent.ImeBackListener {
    public SearchSuggestionAdapter searchAdapter;
    /**
     * Request code that onActivityResult matches so that only the speech recognizer's reply is
     * handled as a voice search.
     */
    private final int voiceRequestCode = 1220;
    private Toolbar toolbar;
    private EditTextBackEvent searchEditText;
    private TextView voiceButton;
    private ImageView resetButton;
    private RelativeLayout backLayout;
    private SearchActivity activityContext;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private HomePagerAdapter2 pagerAdapter;
    private HomeActivity homeActivity;
    protected PageSettingResponse pageSettings = new PageSettingResponse();
    private ArrayList<String> recentKeywords = new ArrayList<String>();
    /**
     * Master suggestion list, rebuilt by loadSearchSuggestions: recent searches first (source
     * "search", empty id), then trending keywords (source "trending", with their collection id);
     * the text watcher filters from it.
     */
    private ArrayList<SearchModel> allSearchModels = new ArrayList<SearchModel>();
    /**
     * Scratch list that the text watcher clears and refills on every non-empty edit; the adapter
     * built from it shares this same list object.
     */
    private ArrayList<SearchModel> filteredSearchModels = new ArrayList<SearchModel>();
    /**
     * Passed unchanged to searchProducts on both the keyboard and the voice search path.
     */
    private int searchSource = 1;

    /**
     * Method to load the search suggestions from Database
     */
    private void loadSearchSuggestions() {

        // suggestions, searchType and collectionId are built in step with each other, one entry
        // per suggestion row.
        ArrayList<String> suggestions = new ArrayList<>();
        ArrayList<String> searchType = new ArrayList<>();
        ArrayList<String> collectionId = new ArrayList<>();

        Cursor resultsSearch = null;
        RecentSearchDao mRecentSearchDao = new RecentSearchDao(BerriesDatabaseHelper.getDatabase());
        resultsSearch = mRecentSearchDao.queryAll();
        // k caps the recent part at three rows; the loop still walks the whole cursor but records
        // only the first three, tagging the first "Recent Search" and the rest "item".
        int k = 0;
        if (resultsSearch.getCount() > 0) {
            do {
                if (k < 3) {
                    if (k == 0)
                        searchType.add("Recent Search");
                    else
                        searchType.add("item");
                    suggestions.add(resultsSearch.getString(resultsSearch.getColumnIndex("recent_keyword")));
                    collectionId.add("0");
                    k++;
                }
            } while (resultsSearch.moveToNext());
        }

        // The first cursor has been advanced to its end, so it is closed and the table queried
        // again for a full second pass; on an empty table moveToFirst returns false and nothing is
        // added.
        resultsSearch.close();
        resultsSearch = mRecentSearchDao.queryAll();
        // add the searched items in global array list for further filtered search
        recentKeywords.clear();
        allSearchModels.clear();
        if (resultsSearch.moveToFirst()) {
            do {
                recentKeywords.add(resultsSearch.getString(resultsSearch.getColumnIndex("recent_keyword")));
                SearchModel searchModel = new SearchModel(resultsSearch.getString(resultsSearch.getColumnIndex("recent_keyword")), "search", "");
                allSearchModels.add(searchModel);
            } while (resultsSearch.moveToNext());
        }
        resultsSearch.close();
        // Trending rows are appended after the recent ones. For example, 5 stored searches and 2
        // trending entries give 3 + 2 = 5 rows in suggestions but 5 + 2 = 7 models in
        // allSearchModels.
        int m = 0;
        if (pageSettings != null && pageSettings.getTrending_menu() != null) {
            for (TrendingModel trendingModel : pageSettings.getTrending_menu()) {
                if (m == 0)
                    searchType.add("Trending");
                else
                    searchType.add("item");
                suggestions.add(trendingModel.getKeyword());
                SearchModel searchModel = new SearchModel(trendingModel.getKeyword(), "trending", trendingModel.getCollection_id());
                allSearchModels.add(searchModel);
                collectionId.add(trendingModel.getCollection_id());
                m++;
            }
            // Adapter over the recent and trending suggestions
            searchAdapter = new SearchSuggestionAdapter(activityContext, R.layout.list_item, allSearchModels);
            refreshFirstFragment();
        } else {
            refreshFirstFragment();
        }
    }


    /**
     * Starts the platform speech recognizer with free-form language in the device locale; the
     * result comes back through onActivityResult under voiceRequestCode.
     */
    private void startVoiceSearch() {

        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        try {

            startActivityForResult(voiceIntent, voiceRequestCode);

        } catch (ActivityNotFoundException e) {
            ToastUtils.showMessage(activityContext, getString(R.string.speech_not_supported));
        }
    }

    /**
     * Acts only on non-empty text. Setting it to "" fires the text watcher's empty branch, which
     * hides the reset button and restores the full suggestion list.
     */
    private void clearSearchText() {

        if (searchEditText.length() > 0) {

            searchEditText.setText("");
            searchEditText.setHint(getResources().getString(R.string.search_product_new));

        }
    }

    /**
     * Relies on the three tabs already added in onCreate for the page count. An offscreen limit of
     * 3 keeps every page of the three-tab pager alive while the user swipes.
     */
    private void setupPager() {

        pagerAdapter = new HomePagerAdapter2(getSupportFragmentManager(), tabLayout.getTabCount(), homeActivity, activityContext);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);

    }

    /**
     * Assumes page 0 of the adapter is a SearchResultsFragment that already exists; the cast and
     * the searchLayout access depend on that.
     */
    private void setFragmentBackground(int color) {

        SearchResultsFragment searchResultsFragment = ((SearchResultsFragment) ((HomePagerAdapter2) viewPager.getAdapter()).getFragmentAt(0));
        searchResultsFragment.searchLayout.setBackgroundColor(color);
    }

    /**
     * Calls the first page's onResume directly so it runs again after searchAdapter has been
     * replaced; nothing happens when another tab is showing or page 0 is not yet created.
     */
    private void refreshFirstFragment() {
        Fragment fragment = ((HomePagerAdapter2) viewPager.getAdapter()).getFragmentAt(0);

        if (viewPager.getCurrentItem() == 0 && fragment != null) {
            fragment.onResume();
        }
    }

    /**
     * Invoked by EditTextBackEvent when back is pressed while the keyboard is open; it routes to
     * onKeyboardHidden, which here only logs.
     */
    @Override
    public void onImeBack(EditTextBackEvent editText, String text) {
        AppLog.logDebug("On ImeCalled Back");
        onKeyboardHidden();

    }

    /**
     * Method to read Page settings which are stored in Database
     */
    public void loadPageSettings() {

        try {

            HomePageDao homePageDao = new HomePageDao(BerriesDatabaseHelper.getDatabase());
            ProductPageDao productPageDao = new ProductPageDao(BerriesDatabaseHelper.getDatabase());
            CollectionPageDao collectionPageDao = new CollectionPageDao(BerriesDatabaseHelper.getDatabase());
            OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
            TrendingDao trendingDao = new TrendingDao(BerriesDatabaseHelper.getDatabase());
            FindAGiftDao findAGiftDao = new FindAGiftDao(BerriesDatabaseHelper.getDatabase());
            HomePageDao2 homePageDao2 = new HomePageDao2(BerriesDatabaseHelper.getDatabase());

            /* collection page settings from the local db */

            if (collectionPageDao.getAll() != null && collectionPageDao.getAll().size() > 0) {

                pageSettings.setCollection_page(collectionPageDao.getAll().get(0));
            }

            /* home page settings from the local db */
            if (homePageDao.getAll() != null && homePageDao.getAll().size() > 0) {

                pageSettings.setHome_page(homePageDao.getAll().get(0));
            }

            /* product page settings from the local db */
            if (productPageDao.getAll() != null && productPageDao.getAll().size() > 0) {

                pageSettings.setProduct_page(productPageDao.getAll().get(0));
            }

            /* other settings from the local db */
            if (otherSettingsDao.getAll() != null && otherSettingsDao.getAll().size() > 0) {

                pageSettings.setOther_settings(otherSettingsDao.getAll().get(0));
            }

            /* trending search settings from the local db */
            if (trendingDao.getAll() != null && trendingDao.getAll().size() > 0) {

                pageSettings.setTrending_menu(trendingDao.getAll());
            }

            /* find a gift settings from the local db */
            if (findAGiftDao.getAll() != null && findAGiftDao.getAll().size() > 0) {

                pageSettings.setFind_a_gift_fast(findAGiftDao.getAll());
            }

            /* new home page data from the local db */
            if (homePageDao2.loadAll() != null && homePageDao2.loadAll().size() > 0) {
                pageSettings.setNew_home_page_data(homePageDao2.loadAll().get(0));
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }

    }

    /**
     * Method to set up the Toolbar
     */
    public void setupToolbar() {

        toolbar.setNavigationIcon(R.drawable.left_arrow_new);
        toolbar.setNavigationContentDescription(getString(R.string.content_description_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                KeyboardUtils.hideKeyboard(SearchActivity.this);
                finish();

            }
        });
    }

    @Override
    protected void onKeyboardHidden() {
        AppLog.logDebug("Hide Keyboard");

    }

    @Override
    protected void onKeyboardShown(int keyboardHeight) {
        AppLog.logDebug("Show Keyboard");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code, a successful result and non-null data must all match; a cancelled
        // recognizer leaves the field untouched.
        if (requestCode == voiceRequestCode && resultCode == RESULT_OK && data != null) {
            //store the returned values in array list
            ArrayList<String> voiceSearchData = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Uses the first recognized phrase. setText also fires the text watcher, so the
            // suggestions are filtered before the search runs.
            searchEditText.setText(voiceSearchData.get(0));  //for this selected text will come to common search field

            Crittercism.c("Search");
            // Unlike the keyboard path, no minimum length is checked here; the recognized text is
            // saved and searched as it is.
            String searchedText = String.valueOf(searchEditText.getText());
            saveRecentSearch(searchedText, searchEditText);
            loadSearchSuggestions();
            searchProducts(searchedText, searchSource);
        }
    }

    @Override
    public void onBackPressed() {

        onKeyboardHidden();
        // The layout listener installed by setupKeyboardListener is removed before the activity
        // closes.
        if (keyboardLayoutListener != null) {

            searchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);

        applyStatusBarColor(R.color.status_bar_color);

        activityContext = this;
        // The shared app context is cast to HomeActivity and handed to the pager adapter in
        // setupPager.
        homeActivity = (HomeActivity) AppContext.getInstance().getContext();

        /*search setup in common header of all controls */
        searchEditText = (EditTextBackEvent) findViewById(R.id.header_edtSearchText_2);
        searchEditText.setOnEditTextImeBackListener(this);

        voiceButton = (TextView) findViewById(R.id.header_txtrightmiddle_1);
        resetButton = (ImageView) findViewById(R.id.reset_search);

        backLayout = (RelativeLayout) findViewById(R.id.header_relativeback_1);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The three tabs must exist before setupPager, which reads tabLayout.getTabCount().
        tabLayout.addTab(tabLayout.newTab().setText(R.string.search_tab_text));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.occasions_home_tab_text));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.flower_typw_home_tab_text));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);    //For tab layout

        /* for pager view*/
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Together with setOnTabSelectedListener below, this links both ways: swipes move the tab
        // indicator and tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout));

        tabLayout.setOnTabSelectedListener(this);

        // Must come before loadSearchSuggestions so that the trending menu is in pageSettings when
        // the suggestions are built.
        loadPageSettings();

        setupToolbar();

        setupKeyboardListener();

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // A non-empty edit shows the reset button, then rebuilds the filtered list.
                    // Matching is a case-insensitive substring test: typing "ro" becomes "RO",
                    // which matches "Roses" but not "Chocolate".
                    if (!(charSequence.toString().length() == 0)) {
                        resetButton.setVisibility(View.VISIBLE);
                        // Text containing this literal leaves the filter and adapter as they were,
                        // although the reset button has already been shown.
                        if (charSequence.toString().contains("com.flowers.model.SearchModel")) {
                            return;
                        }
                        filteredSearchModels.clear();
                        for (int k = 0; k < allSearchModels.size(); k++) {
                            if (allSearchModels.get(k).getSearched_term() != null && allSearchModels.get(k).getSearched_term().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                // Each match is copied into a new SearchModel with the same term,
                                // source and id, so the filtered list holds no references into
                                // allSearchModels.
                                SearchModel searchModel = new SearchModel(allSearchModels.get(k).getSearched_term(), allSearchModels.get(k).getFrom(), allSearchModels.get(k).getSearched_term_id());
                                filteredSearchModels.add(searchModel);
                            }
                        }

                        searchAdapter = new SearchSuggestionAdapter(activityContext, R.layout.list_item, filteredSearchModels);
                        refreshFirstFragment();
                    } else {
                        resetButton.setVisibility(View.GONE);
                        // if Field has no value
                        searchAdapter = new SearchSuggestionAdapter(activityContext, R.layout.list_item, allSearchModels);
                        refreshFirstFragment();
                    }
                } catch (Exception ex) {
                    AppLog.logException(ex);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        /* Search touch Listener*/
        searchEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFragmentBackground(getResources().getColor(R.color.white));
                setupKeyboardListener();
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });

        /* voice search */
        voiceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startVoiceSearch();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is cleared first, then the keyboard is reopened and page 0 is given a
                // white background again.
                clearSearchText();
                KeyboardUtils.showKeyboard(SearchActivity.this);
                setFragmentBackground(getResources().getColor(R.color.white));
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(SearchActivity.this);
                finish();
            }
        });

        searchEditText.setOnEditorActionListener(editorActionListener);

        logCrashMessage("search screen");
        setupPager();
        loadSearchSuggestions();
    }

    /**
     * Handles only the keyboard's search action. The text must be non-empty and longer than two
     * characters after trimming: "ab " trims to 2 and is ignored, "abc" runs the search.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                /* search action*/
                if (StringUtils2.isEmpty(String.valueOf(searchEditText.getText())) == false
                        && String.valueOf(searchEditText.getText()).trim().length() > 2) {

                    Crittercism.c("Search");
                    String searchedText = String.valueOf(searchEditText.getText());
                    saveRecentSearch(searchedText, searchEditText);
                    loadSearchSuggestions();
                    searchProducts(searchedText, searchSource);

                }
                // The search action is consumed even when the text is too short, so the IME does
                // nothing further; other actions return false and keep their default handling.
                return true;
            }
            return false;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        //  to clear th searched keyword
        searchEditText.setText("");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab tap moves the pager to the page at the same index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /* Method to  log the  events  with properties */
    @Override
    public void logEventWithProperty(String Eventname, String EventProperty) {
        AppboyProperties appboyProperties = new AppboyProperties();
        appboyProperties.addProperty("Keyword", EventProperty);
        appboyProperties.addProperty("date", new Date());
        Appboy.getInstance(activityContext).logCustomEvent(Eventname, appboyProperties);

    }

    /* base screen hooks that this screen does not implement */
    protected void setupContentView() {
        throw new AbstractMethodError();
    }

    protected void bindViews() {
        throw new AbstractMethodError();
    }

    protected void setupListeners() {
        throw new AbstractMethodError();
    }

    protected void initData() {
        throw new AbstractMethodError();
    }

}
