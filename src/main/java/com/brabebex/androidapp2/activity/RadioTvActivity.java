/*
 * Takes a radio code typed by the user, looks up the matching radio host through a GraphQL
 * request, and opens RadioOfferEventListing with the result. The Go button and the keyboard Done
 * action both go through onGoClicked. That method checks for input and a connection before
 * fetchRadioOffer sends the query. On success, assignLegacyIds stamps each product with its
 * collection's legacy id. openRadioOfferListing then reshapes the response into two
 * CategoryWiseProduct entries, featured first and favourites second. The header buttons and the
 * cart badge are wired much as on the listing screen.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.account.RadioOfferRequest;
import app.core2.KeyboardUtils;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.radio.CategoryWiseProduct;
import com.cyvavia.bean.response.radio.RadioOfferModel;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class RadioTvActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private RelativeLayout menuLayout;
    private TextView titleView;
    private TextView menuButton;
    private TextView cartButton;
    private TextView rightLeftText;
    private TextView backTextView;
    /**
     * Checkout rows plus the passport. It is refreshed in onResume and read by the cart button.
     */
    private int cartCount = 0;
    private Button goButton;
    private EditText giftCardInput;

    ArrayList<String> radioCodes = new ArrayList<>();
    ArrayList<String> radioCodeHistory = new ArrayList<>();
    ArrayList<String> radioCodeQueue = new ArrayList<>();


    /**
     * An empty field gets focus and an error message. A non-empty one is sent only when
     * ensureOnline reports a connection. Whitespace counts as input because the text is not
     * trimmed.
     */
    private void onGoClicked() {
        if (giftCardInput.getText().toString().length() > 0) {
            if (ensureOnline()) {
                fetchRadioOffer(giftCardInput.getText().toString());
            }
        } else {
            giftCardInput.requestFocus();
            giftCardInput.setError(getResources().getString(R.string.please_enter_radio_code));
        }
    }

    /**
     * Legacy ids are assigned first because the listing screen's detail click reads them from each
     * product.
     */
    private void openRadioOfferListing(RadioOfferModel radioOfferModel) {
        assignLegacyIds(radioOfferModel);
        ArrayList<CategoryWiseProduct> categoryWiseProducts = new ArrayList<>();
        CategoryWiseProduct featuredCategory = new CategoryWiseProduct();
        // Entry 0 holds the feature collection's name and at most its first product. A null or
        // empty list leaves the entry with no products, which the listing screen hides.
        featuredCategory.setCategoryName(radioOfferModel.getData().getFindRadioHost().getFeatureCollection().getName());
        ArrayList<Product> featuredProducts = new ArrayList<>();
        if(radioOfferModel.getData().getFindRadioHost().getFeatureCollection().getProducts()!=null
                && !radioOfferModel.getData().getFindRadioHost().getFeatureCollection().getProducts().isEmpty()) {
            featuredProducts.add(radioOfferModel.getData().getFindRadioHost().getFeatureCollection().getProducts().get(0));
        }
        featuredCategory.setProductList(featuredProducts);
        categoryWiseProducts.add(featuredCategory);
        // Entry 1 holds up to three listener favourites followed by the main collection. Example:
        // six favourites and four main products give 3 + 4 = 7 grid items, and two favourites with
        // a null main list give 2.
        CategoryWiseProduct favoritesCategory = new CategoryWiseProduct();
        favoritesCategory.setCategoryName(radioOfferModel.getData().getFindRadioHost().getListenerFavoritesCollection().getName());

        ArrayList<Product> listenerFavoriteProducts = new ArrayList<>();
        if(radioOfferModel.getData().getFindRadioHost().getListenerFavoritesCollection().getProducts()!=null) {
            // Lists of three or fewer are copied whole, and longer ones are cut to the first three
            // by the loop.
            if (radioOfferModel.getData().getFindRadioHost().getListenerFavoritesCollection().getProducts().size() <= 3) {
                listenerFavoriteProducts.addAll(radioOfferModel.getData().getFindRadioHost().getListenerFavoritesCollection().getProducts());
            } else {
                for (int i = 0; i < 3; i++) {
                    listenerFavoriteProducts.add(radioOfferModel.getData().getFindRadioHost().getListenerFavoritesCollection().getProducts().get(i));
                }
            }
        }
        // Main-collection products follow the favorites in the same grid. A null list adds
        // nothing.
        if (radioOfferModel.getData().getFindRadioHost().getMainCollection().getProducts() != null) {
            listenerFavoriteProducts.addAll(radioOfferModel.getData().getFindRadioHost().getMainCollection().getProducts());
        }
        favoritesCategory.setProductList(listenerFavoriteProducts);
        categoryWiseProducts.add(favoritesCategory);

        Intent intent = new Intent(activity, RadioOfferEventListing.class);
        // Only the first content entry's banner name is passed on, and none when there is no
        // entry. The listing screen adds the base URL to it.
        intent.putExtra("radioImocUrl", radioOfferModel.getData().getFindRadioHost().getContent().getEntries().isEmpty() ? ""
                : radioOfferModel.getData().getFindRadioHost().getContent().getEntries().get(0).getBannerImageName());
        // The list travels as a Serializable, so CategoryWiseProduct and Product must be
        // serializable for the extra to be written.
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryWiseProductList", categoryWiseProducts);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void setupViews() {
        // Gives the code field the screen-reader role "Editbox required" and labels the navigation
        // button as the hamburger menu.
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(giftCardInput, "Editbox required");
        setNavigationDescription(getString(R.string.content_description_hamburger_menu));
    }

    /**
     * Any exception is printed and swallowed, so openRadioOfferListing continues even if stamping
     * stops partway. Collections handled before the failure keep their ids.
     */
    private void assignLegacyIds(RadioOfferModel radioOfferModel) {

        // Collections are handled in the order main, feature, favorites. A null product list is
        // skipped, so the other collections still get their legacy ids.
        try {
            String collectionLegacyId = radioOfferModel.getData().getFindRadioHost().getMainCollection().getLegacyId();
            if (radioOfferModel.getData().getFindRadioHost().getMainCollection().getProducts() != null) {
                for (Product product : radioOfferModel.getData().getFindRadioHost().getMainCollection().getProducts()) {
                    product.setLegacyIdIn(collectionLegacyId);
                }
            }
            String featureLegacyId = radioOfferModel.getData().getFindRadioHost().getFeatureCollection().getLegacyId();
            if (radioOfferModel.getData().getFindRadioHost().getFeatureCollection().getProducts() != null) {
                for (Product product : radioOfferModel.getData().getFindRadioHost().getFeatureCollection().getProducts()) {
                    product.setLegacyIdIn(featureLegacyId);
                }
            }
            String listenerFavoritesLegacyId = radioOfferModel.getData().getFindRadioHost().getListenerFavoritesCollection().getLegacyId();
            for (Product product : radioOfferModel.getData().getFindRadioHost().getListenerFavoritesCollection().getProducts()) {
                product.setLegacyIdIn(listenerFavoritesLegacyId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchRadioOffer(final String radioCode) {
        // The dialog is held in an inherited field so that both callbacks can dismiss it.
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.show();
        GraphQueryBuilder queryBuilder = new GraphQueryBuilder();
        // The typed code goes straight into the query builder, and the returned string is what the
        // request sends.
        String query = queryBuilder.findRadioHost(radioCode);
        RadioOfferRequest.companion.fetchRadioOffer(query, (new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                searchProgressDialog.dismiss();
                // The result is cast without a type check. Only a non-null findRadioHost counts as
                // a valid code.
                RadioOfferModel response = (RadioOfferModel) result;
                if (response != null &&
                        response.getData() != null &&
                        response.getData().getFindRadioHost() != null) {
                    // The field is cleared in both branches. A valid code also sends the
                    // "radiotv_code_apply" message and sets the boolean attribute of that name
                    // before the listing opens.
                    giftCardInput.setText("");
                    onMessageReceived("radiotv_code_apply");
                    setCustomBooleanAttribute("radiotv_code_apply", true);
                    openRadioOfferListing(response);
                } else {
                    giftCardInput.setText("");
                    giftCardInput.setError(getString(R.string.alert_invalid_radio_code));
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object result) {
                searchProgressDialog.dismiss();
                // On failure the typed code stays in the field, unlike the two success-path
                // branches.
                handleException(exception, activity);
            }
        }));
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        backTextView = getBackTextView();
        menuLayout = getBackLayout();
        titleView = getTitleView();
        rightLeftText = getRightLeftText();
        cartButton = getRightMiddleText();
        menuButton = getRightMostText();
        giftCardInput = findViewById(R.id.Radiotv_edtGiftCardNo);
        goButton = findViewById(R.id.Radiotv_btnGo);
        setTitleText(getResources().getString(R.string.tv_radio_offers_new));
        cartButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);

        setupNavigation();
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeDotsMenu(menuButton, null);
            }
        });
        setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_tv);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the Done action from the code field submits. Other actions and other fields fall
        // through.
        if (view.getId() == R.id.Radiotv_edtGiftCardNo) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onGoClicked();
            }
        }
        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs.
        return false;
    }



    @Override
    protected void onResume() {
        super.onResume();
        ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        cartCount = productCheckoutDao.getAndroidPayStatus().size();
        // Here the passport check asks the passport manager and does not look at whether the user
        // is already a passport user.
        if(AppServices.getInstance(activity).getPassportManager().isPassportInCart()){
            cartCount ++;
        }
        if(cartCount>0) {
            showCartCount(cartCount);
        } else {
            hideCartCount();
        }
    }

    @Override
    protected void bindViews() {
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden as the menu opens.
                onMenuButtonClicked();
                KeyboardUtils.hideKeyboard(activity);
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty cart opens MyCartActivity. Otherwise any CartActivity the registry
                // holds is finished before a new one starts.
                if (cartCount > 0) {
                    Intent intent = new Intent(activity, MyCartActivity.class);
                    startActivity(intent);
                } else {
                    if (isActivityRegistered(getClass().getPackage() + ".CartActivity")) {
                        ActivityRegistry.getInstance().getCartActivity().finish();
                    }
                    Intent intent = new Intent(activity, CartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {
        // Go and the keyboard Done both route through onGoClicked, so both get the same
        // validation.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoClicked();
            }
        });
        giftCardInput.setOnEditorActionListener(this);
        // rightLeftText serves as the search button and opens SearchActivity.
        rightLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);

            }
        });

    }
}
