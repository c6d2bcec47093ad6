/*
 * Runs the search screen: a header search field with clear and voice buttons, two tabs bound to a
 * ViewPager, a bottom navigation bar and a cart badge. onCreate binds the views, then adds the
 * tabs, wires the field listeners, loads page settings from the local database, sets up the
 * toolbar and finally builds the pager, whose page count is read from the tabs added earlier. A
 * search is submitted either from the keyboard's search action or from a speech result; both paths
 * log the keyword, clear the field and call searchProducts. onResume clears the field again and
 * recomputes the navigation selection and the cart count.
 */
package com.brabebex.androidapp2.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.CollectionPageDao;
import app.db.dao.FindAGiftDao;
import app.db.dao.HomePageDao;
import app.db.dao.HomePageDao2;
import app.db.dao.OtherSettingsDao;
import app.db.dao.ProductCheckoutDao;
import app.db.dao.ProductPageDao;
import app.db.dao.TrendingDao;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.EditTextBackEvent;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.adapter.HomePagerAdapter3;
import com.brabebex.androidapp2.adapter.SearchSuggestionAdapter;
import com.brabebex.androidapp2.model.SearchModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Activity for search view with tab layout.
 */
public class NewSearchActivity extends RootBaseActivity implements
        EditTextBackEvent.ImeBackListener,
        TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    /**
     * Request code that onActivityResult matches to recognise the speech recognizer's reply among
     * other activity results.
     */
    private final int SPEECH_REQUEST_CODE = 1220;
    /**
     * Kept so anonymous listeners can pass this activity as a Context without writing
     * NewSearchActivity.this.
     */
    private NewSearchActivity activity;
    /**
     * Handed to the pager adapter; it is taken from AppContext, and the cast fails at runtime if
     * the stored context is not a HomeActivity.
     */
    private HomeActivity homeActivity;
    private HomePagerAdapter3 searchPagerAdapter;
    private SearchSuggestionAdapter searchListAdapter;
    private ArrayList<String> suggestions = new ArrayList<>();
    /**
     * Suggestion source that the text watcher filters by case-insensitive substring match.
     */
    private ArrayList<SearchModel> allSearchModels = new ArrayList<>();
    /**
     * Rebuilt from allSearchModels on every non-empty edit.
     */
    private ArrayList<SearchModel> filteredSearchModels = new ArrayList<>();
    protected PageSettingResponse pageSettings = new PageSettingResponse();
    /**
     * Passed unchanged to searchProducts; nothing shown here changes it from 1.
     */
    private int searchType = 1;
    /**
     * Recomputed from the database and preferences on every onResume.
     */
    private int cartCount = 0;

    @BindView(R.id.appbar_layout)AppBarLayout mAppbarLayout;
    @BindView(R.id.toolbar)Toolbar mToolbar;
    @BindView(R.id.header_relative_back1) RelativeLayout mHeaderRelativeback1;
    @BindView(R.id.header_edt_search_text2) EditTextBackEvent mHeaderEdtSearchText2;
    @BindView(R.id.header_txtrightmiddle1) TextView mHeaderTxtrightmiddle1;
    @BindView(R.id.header_txtcountCartview) RelativeLayout mHeaderTxtcountCartview;
    @BindView(R.id.header_txtcount_cart) TextView HeaderTxtcountcart;
    @BindView(R.id.header_txt_back1) TextView mHeaderTxtback1;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.sticky_bottom)LinearLayout mStickyBottom;
    @BindView(R.id.ib_home) TextView mIbHome;
    @BindView(R.id.ib_search) TextView mIbSearch;
    @BindView(R.id.ib_flower) TextView mIbFlower;
    @BindView(R.id.ib_cart) TextView mIbCart;
    @BindView(R.id.divider)View mDivider;
    @BindView(R.id.imgVw_Rest_search) ImageView mResetSearch;
    @BindView(R.id.search_activity)RelativeLayout mSearchActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        ButterKnife.bind(this);
        applyStatusBarColor(R.color.status_bar_color);

        activity = this;
        // Casts the shared application context holder's current context; it must be a HomeActivity
        // or this line throws ClassCastException.
        homeActivity = (HomeActivity) AppContext.getInstance().getContext();

        // Keeps the soft keyboard closed when the screen opens, even though the search field is
        // the first input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // initialize UI views
        setupContentView();

        // Must follow setupContentView, because the listeners here act on the views that
        // ButterKnife bound.
        initData();

        // load the page setting data
        loadPageSettings();

        // setup toolbar
        setupToolbar();

        logCrashMessage("search screen");

        // Runs last because the adapter takes mTabLayout.getTabCount(), which is 2 only after
        // setupContentView has added both tabs.
        setupViewPager();

    }

    /**
     * Bottom navigation handler. Each branch checks the tapped button's context type so that a tap
     * does not reopen a screen of the type that is already showing.
     */
    @OnClick({R.id.ib_home, R.id.ib_search, R.id.ib_flower, R.id.ib_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_home:
                if (!(mIbHome.getContext() instanceof HomeActivity)) {
                    mIbHome.setSelected(true);
                    KeyboardUtils.hideKeyboard(this);
                    navigateToHome();
                }
                break;
            case R.id.ib_search:
                if (!(mIbSearch.getContext() instanceof NewSearchActivity)) {
                    // Login state is stored as a string preference, where "1" means logged in;
                    // when not logged in, the search button does nothing.
                    if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                        mIbSearch.setSelected(true);
                        startActivity(new Intent(getApplicationContext(), NewSearchActivity.class));
                    }
                }
                break;

            case R.id.ib_flower:
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    mIbFlower.setSelected(true);
                    // Opens the account screen through the base class helper, whose name indicates
                    // it is not kept in the back stack.
                    startActivityNoHistory(MyAccountActivity.class);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginRegisterActivity.class);
                    // Tells the login screen which screen the user came from.
                    intent.putExtra("curActivity", "HomeActivity");
                    startActivity(intent);
                }
                break;

            case R.id.ib_cart:
                if (!(mIbCart.getContext() instanceof MyCartActivity)
                        && !(mIbCart.getContext() instanceof CartActivity)) {
                    mIbCart.setSelected(true);
                    // Sets a global flag before opening the cart; MyCartActivity or other code
                    // reads it elsewhere.
                    AppConstants.isLoggedOutFlag = true;
                    startActivity(new Intent(activity, MyCartActivity.class));
                }
                break;
        }
    }

    /**
     * Starts the system speech recognizer with free-form dictation in the device's default locale,
     * passed as a BCP 47 tag. The transcript comes back through onActivityResult under
     * SPEECH_REQUEST_CODE. When no app on the device handles the intent, startActivityForResult
     * throws ActivityNotFoundException and a toast is shown instead.
     */
    private void startVoiceSearch() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, getString(R.string.speech_not_supported));
        }
    }

    /**
     * Does nothing when the field is already empty; otherwise it hides the clear icon, empties the
     * text and restores the hint.
     */
    private void clearSearchText() {
        if (mHeaderEdtSearchText2.length() > 0) {
            mResetSearch.setVisibility(View.GONE);
            mHeaderEdtSearchText2.setText("");
            mHeaderEdtSearchText2.setHint(getResources().getString(R.string.search_product_new));
        }
    }

    private void setupViewPager() {
        searchPagerAdapter = new HomePagerAdapter3(getSupportFragmentManager(), mTabLayout.getTabCount(), homeActivity);
        mPager.setAdapter(searchPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        mPager.setOffscreenPageLimit(2);
    }

    private void refreshPagerAdapter(int color) {
        HomePagerAdapter3 adap = (HomePagerAdapter3) mPager.getAdapter();
        adap.findFragmentAt(0);
    }

    /**
     * Calls onResume on the first page's fragment directly, but only while page 0 is showing and
     * the adapter can find that fragment. The text watcher calls it when the field becomes empty.
     */
    private void resumeFirstFragment() {
        HomePagerAdapter3 adap = (HomePagerAdapter3) mPager.getAdapter();
        Fragment fragment = adap.findFragmentAt(0);
        if (mPager.getCurrentItem() == 0 && fragment != null) {
            fragment.onResume();
        }
    }

    @Override
    public void onImeBack(EditTextBackEvent editText, String text) {
        AppLog.logDebug("On ImeCalled Back");
        onKeyboardHidden();
    }

    /**
     * Fills pageSettings from the local database. For each single-row table, only the first row is
     * copied; the trending and find-a-gift tables are copied as whole lists. A table that returns
     * null or is empty leaves its field at the PageSettingResponse default. Any exception is
     * logged and ends the method, so tables after the failing one are not loaded; for example, if
     * the product page query throws, other settings, trending, find-a-gift and the new home page
     * data stay unset.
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

            if (collectionPageDao.getAll() != null && collectionPageDao.getAll().size() > 0) {
                pageSettings.setCollection_page(collectionPageDao.getAll().get(0));
            }

            if (homePageDao.getAll() != null && homePageDao.getAll().size() > 0) {
                pageSettings.setHome_page(homePageDao.getAll().get(0));
            }

            if (productPageDao.getAll() != null && productPageDao.getAll().size() > 0) {
                pageSettings.setProduct_page(productPageDao.getAll().get(0));
            }

            if (otherSettingsDao.getAll() != null && otherSettingsDao.getAll().size() > 0) {
                pageSettings.setOther_settings(otherSettingsDao.getAll().get(0));
            }

            if (trendingDao.getAll() != null && trendingDao.getAll().size() > 0) {
                pageSettings.setTrending_menu(trendingDao.getAll());
            }

            if (findAGiftDao.getAll() != null && findAGiftDao.getAll().size() > 0) {
                pageSettings.setFind_a_gift_fast(findAGiftDao.getAll());
            }

            if (homePageDao2.loadAll() != null && homePageDao2.loadAll().size() > 0) {
                pageSettings.setNew_home_page_data(homePageDao2.loadAll().get(0));
            }

        } catch (Exception ex) {
            AppLog.logException(ex);
        }
    }

    public void setupToolbar() {
        // The navigation arrow hides the keyboard before finishing, so the keyboard does not stay
        // on screen over the previous activity.
        mToolbar.setNavigationIcon(R.drawable.left_arrow_new);
        mToolbar.setNavigationContentDescription(getString(R.string.content_description_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(NewSearchActivity.this);
                finish();
            }
        });
    }

    protected void bindViews() {
        throw new AbstractMethodError();
    }

    protected void setupListeners() {
        throw new AbstractMethodError();
    }

    @Override
    protected void setupContentView() {

        mHeaderEdtSearchText2.setOnEditTextImeBackListener(this);
        //setup Tabs
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.categories));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.occasions_home_tab_text));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setup Pager

        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(this);

        com.auth0.android.lock.utils.AccessibilityUtils.applyTabAccessibility(this, mTabLayout);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one-to-one to pager page indexes.
        mPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result;
            String searchText = "";
            result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            mHeaderEdtSearchText2.setText(result.get(0));
            Crittercism.c("Search");
            searchText = String.valueOf(mHeaderEdtSearchText2.getText());
            // appboy custom event when search manually
            saveRecentSearch(searchText, mHeaderEdtSearchText2);
            searchProducts(searchText, searchType);
        }
    }

    @Override
    public void onBackPressed() {
        onKeyboardHidden();
        if (keyboardLayoutListener != null) {
            searchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
        super.onBackPressed();
    }


    @Override
    public void saveRecentSearch(String searchText, final EditTextBackEvent editText) {
        try {
            logEventWithProperty("Search_kw_manual", searchText.trim());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    editText.setText("");
                }
            });
        } catch (Exception ex) {
            AppLog.logException(ex);
        }
    }

    /**
     * Log event with property.
     *
     * @param eventName eventName
     * @param value value
     */
    @Override
    public void logEventWithProperty(String eventName, String value) {
        // Attaches the keyword and the current time as event properties, then sends them under
        // eventName through the analytics SDK instance for this activity.
        AppboyProperties cardAttributes = new AppboyProperties();
        cardAttributes.addProperty("Keyword", value);
        cardAttributes.addProperty("date", new Date());
        Appboy.getInstance(activity).logCustomEvent(eventName, cardAttributes);

    }

    @Override
    protected void initData() {
        setupKeyboardListener();
        mHeaderEdtSearchText2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                try {

                    if (s.toString().length() != 0) {

                        mResetSearch.setVisibility(View.VISIBLE);

                        if (s.toString().contains("com.flowers.model.SearchModel")) {
                            return;
                        }
                        filteredSearchModels.clear();
                        // Case-insensitive substring match that skips entries with a null term;
                        // for example, "ber" matches "Strawberries". Matches are copied into new
                        // SearchModel objects rather than shared.
                        for (int iCount = 0; iCount < allSearchModels.size(); iCount++) {
                            if (allSearchModels.get(iCount).getSearched_term() != null) {
                                if (allSearchModels.get(iCount).getSearched_term().toUpperCase().contains(s.toString().toUpperCase())) {
                                    SearchModel model = new SearchModel(allSearchModels.get(iCount).getSearched_term(), allSearchModels.get(iCount).getFrom(), allSearchModels.get(iCount).getSearched_term_id());
                                    filteredSearchModels.add(model);
                                }
                            }
                        }

                        searchListAdapter = new SearchSuggestionAdapter(activity, R.layout.list_item, filteredSearchModels);
                    } else {
                        mResetSearch.setVisibility(View.GONE);
                        searchListAdapter = new SearchSuggestionAdapter(activity, R.layout.list_item, allSearchModels);
                        resumeFirstFragment();
                    }
                } catch (Exception ex) {
                    AppLog.logException(ex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit and sees the current text, so it has the final say on
                // whether the clear icon is shown.
                if (mHeaderEdtSearchText2.getText().toString().length() == 0) {
                    mResetSearch.setVisibility(View.GONE);
                } else {
                    mResetSearch.setVisibility(View.VISIBLE);
                }
            }

        });


        mHeaderEdtSearchText2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refreshPagerAdapter(getResources().getColor(R.color.white));
                // Returning false lets the EditText still handle the touch itself, such as taking
                // focus and placing the cursor.
                return false;
            }
        });

        // This header view serves as the voice search button.
        mHeaderTxtrightmiddle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceSearch();
            }
        });

        mResetSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchText();
                // Reopens the keyboard so the user can type a new query right away.
                KeyboardUtils.showKeyboard(activity);
                refreshPagerAdapter(getResources().getColor(R.color.white));
            }
        });

        mHeaderRelativeback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
                finish();
            }
        });

        mHeaderEdtSearchText2.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Handles only the keyboard's search action. The trimmed text must be longer than 2
     * characters: " ab " trims to "ab" and is ignored, while "abc" is searched. It returns true
     * for the search action even when the text is too short, so the action is consumed; other
     * actions return false so the default handling applies. The untrimmed text goes to
     * searchProducts, while the logged keyword is trimmed.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!StringUtils2.isEmpty(String.valueOf(mHeaderEdtSearchText2
                        .getText())) && String.valueOf(mHeaderEdtSearchText2.getText()).trim().length() > 2) {
                    Crittercism.c("Search");
                    String searchText = String.valueOf(mHeaderEdtSearchText2.getText());
                    // appboy custom event when search manually
                    saveRecentSearch(searchText, mHeaderEdtSearchText2);
                    searchProducts(searchText, searchType);
                }
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any earlier query every time the screen returns to the front.
        mHeaderEdtSearchText2.setText("");
        mIbHome.setSelected(mIbHome.getContext() instanceof HomeActivity);
        mIbSearch.setSelected(mIbSearch.getContext() instanceof NewSearchActivity);
        mIbFlower.setSelected(mIbFlower.getContext() instanceof MyAccountActivity);

        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            // When logged in, the account button shows the stored first name instead of the
            // generic label.
            mIbFlower.setText(AppPreference.getInstance().getStringPref("key_user_first_name"));
        } else {
            mIbFlower.setText(getResources().getText(R.string.account));
        }

        mIbCart.setSelected(mIbCart.getContext() instanceof MyCartActivity
                || mIbCart.getContext() instanceof CartActivity);

        mIbFlower.setBackgroundTintList((mIbFlower.getContext() instanceof MyAccountActivity)
                ? getResources().getColorStateList(R.color.brown_txt) : getResources().getColorStateList(R.color.grey_light));

        ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        // The badge count is the number of rows returned by getAndroidPayStatus, plus one when the
        // user is not a passport member but has a passport in the cart. For example, 2 rows plus a
        // passport in the cart shows 3.
        cartCount = productCheckoutDao.getAndroidPayStatus().size();
        if (!AppPreference.getInstance().isPassportUser() && AppPreference.getInstance().isIaPassportInCart()) {
            cartCount = cartCount + 1;
        }
        // A count of zero hides both the number and its container, so no badge shows "0".
        if (cartCount > 0) {
            HeaderTxtcountcart.setVisibility(View.VISIBLE);
            HeaderTxtcountcart.setText("" + cartCount);
            mHeaderTxtcountCartview.setVisibility(View.VISIBLE);
        } else {
            HeaderTxtcountcart.setVisibility(View.GONE);
            HeaderTxtcountcart.setText("");
            mHeaderTxtcountCartview.setVisibility(View.GONE);
        }
    }
}
