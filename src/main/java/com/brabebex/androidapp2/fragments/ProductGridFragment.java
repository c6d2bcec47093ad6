/*
 * Shows one collection as a paged product grid. The grid has a header with a banner or copy block,
 * zip search and sort/filter controls, and a footer with a load-more button and spinner. initPage
 * asks for the location types, and onListsChanged then starts the first loadProducts. That method
 * builds a GraphQL query from the sort, page, zip, date and location fields, and
 * handlePageResponse or handleCategoryResponse add the results to the products list and refresh
 * counts and visibility. Filter state is kept in fields and in AppPreference. A listener callback
 * sets isDialogMode, which picks the filter dialog layout and which views get wired.
 */
package com.brabebex.androidapp2.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.account.GraphQLClient;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.OtherSettingsDao;
import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.KeyboardUtils;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.checkout.ApptimizeTests.DeliveryMessageListener;
import com.brabebex.androidapp2.checkout.ApptimizeTests.SortFilterListener;
import com.brabebex.androidapp2.activity.WheelPickerActivity;
import com.brabebex.androidapp2.adapter.PlaceholderAdapter;
import com.brabebex.androidapp2.adapter.ProductGridAdapter;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.RefreshCallback;
import com.brabebex.androidapp2.dialog.ZipCodeDialog;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CommonUtils;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomImageView;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.cyvavia.bean.response.pageByUrlResponse.CategoryBlock;
import com.cyvavia.bean.response.pageByUrlResponse.Content;
import com.cyvavia.bean.response.pageByUrlResponse.Entry;
import com.cyvavia.bean.response.pageByUrlResponse.ImocGroup;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.productCategoryNewResponse.ProductByCategoryNewResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.product.productdetail.LocationTypeByProductService;
import com.cyvavia.service.product.productdetail.ProductListFromCategory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sharisberries.androidapp2.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductGridFragment extends Fragment implements RefreshCallback, View.OnClickListener, ListsCallback, DialogInterface.OnDismissListener, DeliveryMessageListener, SortFilterListener {
    public TextView locationTextView;
    public EditText zipEdit;
    ArrayList<String> sortOptions = new ArrayList<>();
    ArrayList<String> filterValues = new ArrayList<>();
    ArrayList<String> sortLabels = new ArrayList<>();
    StringListAdapter locationAdapter;
    PlaceholderAdapter placeholderAdapter;
    private GridViewWithHeaderAndFooter productGrid;
    private ImageView occasionImage;
    private RecyclerView subCategoryList;
    private Button showMoreButton;
    private ProgressBar loadingProgress;
    private Dialog filterDialog;
    private TextView filterButton, filterText;
    private Spinner locationSpinner;
    private View headerView, footerView;
    private TextView dialogCancelText;
    private TextView cancelText;
    private TextView readMoreText;
    private TextView imocText;
    private TextView titleText;
    private TextView sortNewText;
    private TextView startOverText;
    private Button applyButton;
    private Button searchButton;
    private Button retryButton;
    private ImageLoader imageLoader;
    private RelativeLayout filterButtonLayout;
    private ProductGridAdapter productAdapter;
    private boolean imocBanner;
    private int totalProducts;
    private boolean showLocation;
    private boolean findAGift;
    private ProgressBar filterProgress;
    private RelativeLayout activeFilterLayout;
    private LinearLayout inactiveLayout;
    private RelativeLayout newFilterLayout;
    private CustomImageView topBannerImage, bannerImage;
    private ImageView checkMark;
    private View sortFilterView, dividerTop;
    private ConstraintLayout copyLayout;
    private LinearLayout zipLayout;
    /**
     * True once the zip in zipEdit has passed validation, or was restored with five or more
     * characters; the search button refuses to run while it is false.
     */
    private boolean zipValid = false;
    private RelativeLayout occasionLayout;
    private RelativeLayout editZipLayout;
    private RelativeLayout locationLayout;
    private ProductListFromCategory categoryService;
    private LocationTypeByProductService locationService;
    private TextView bestSellingText, priceLowText, priceHighText, deliveryDateText;
    private LinearLayout filterLayout, centerText, centerRetry, centerProgress;
    private TextView expandText, resultsText;
    private Context context;
    private TextView locationText, zipSelectedText;
    /**
     * Request code for WheelPickerActivity; onActivityResult matches it to read back the chosen
     * delivery date.
     */
    private final int requestCodeWheel = 332;
    /**
     * Request code whose result carries zip, delivery date, sort and location extras;
     * onActivityResult reloads page one from them.
     */
    private final int requestCodeFilter = 333;
    /**
     * Product ids or keys handed to productAdapter.removeProducts after each load whenever the
     * list is non-empty.
     */
    private ArrayList<String> activeFilters = new ArrayList<String>();
    /**
     * The list handed to ProductGridAdapter. Loads add to it, a "sort" action or a visible
     * centerProgress clears it first, and notifyDataSetChanged follows each change.
     */
    private ArrayList<Product> products = new ArrayList<Product>();
    /**
     * Overwritten in onCreate by the "collection_id" argument; it is sent as the category id or
     * URL in every product query.
     */
    private String collectionId = "400064997";
    /**
     * Location value sent with the page-by-URL query; when empty, loadProducts and applyZipCode
     * fall back to the first entry of locationNames.
     */
    private String locationId = "";
    /**
     * Location label set by applyZipCode and shown once by updateFilterSummary, which then blanks
     * it so it is not applied twice.
     */
    private String pendingLocationName;
    /**
     * Delivery date sent in the query, taken from the picker's EXTRA_DELIVERY_DATE;
     * deliveryDateText holds the display form of the same date.
     */
    private String deliveryDate = "";
    /**
     * Sort code sent in queries: "1" best selling, "2" price low to high, "3" price high to low,
     * as the summary labels in updateFilterSummary show.
     */
    private String sortBy = "1";
    private String zipCode = "";
    private String countryName = "", countryCode = "", source = "";
    private String countryNameNew = "";
    /**
     * Display date passed in from the gift flow; restoreFilterState copies it into
     * deliveryDateText.
     */
    private String deliveryDateOfGift = "";
    /**
     * Set by the sort/filter callbacks: true selects the activity_filtered_products dialog and the
     * dialog-only views (location spinner, banner), false the alternate layout with the top
     * banner.
     */
    private boolean isDialogMode;
    /**
     * pendingSort holds the choice made in the sort bottom sheet; it is copied into sortBy only
     * when Apply is pressed.
     */
    private String brandId = "", pendingSort = "1";
    /**
     * Names and ids filled by onListsChanged; the spinner adapter and the location fallback read
     * locationNames.
     */
    private ArrayList<String> locationNames = new ArrayList<>();
    private ArrayList<String> locationIds = new ArrayList<>();
    /**
     * Worked out after each load from productOffset and totalProducts; scroll and show-more only
     * fetch the next page while it is true.
     */
    private boolean hasMorePages = true;
    /**
     * One-based page index sent in the query; it goes up by one per extra page and back to 1 on
     * every fresh filter or sort.
     */
    private int pageNumber = 1;
    /**
     * One-based index of the first product of the current page, moving in steps of 20 to match the
     * page size of 20 used by the scroll and show-more paths.
     */
    private int productOffset = 1;
    /**
     * Set by the cancel and clear actions so that the next dialog or bottom-sheet dismissal resets
     * the filters and reloads; apply paths set it false first so dismissal does nothing extra.
     */
    private boolean filterReset = false;
    private boolean isExpanded = false;
    /**
     * Non-cancelable zip dialog shown by showGuidedNav; onListsChanged passes it the new location
     * adapter.
     */
    private ZipCodeDialog guidedNavDialog;
    /**
     * True while a product request is in flight; Start Over shows "please wait" instead of
     * reloading while it is set.
     */
    private boolean loading = false;
    private LayoutInflater layoutInflater;

    /**
     * Puts every setting into the argument bundle under the keys onCreate reads back.
     * pageSettingResponse must not be null, because getCollection_page() is called on it here.
     * zipcode and countryCode should not be null either, since restoreFilterState calls length()
     * on both.
     */
    public static ProductGridFragment newInstance(String id, boolean imoc, boolean location, boolean findAGift, PageSettingResponse pageSettingResponse, String deliveryDate, String mStringZipCodePreFill, String mFrom, String countryName, String countryCode, String countryNamee, String brandCode, String deliveryDateOfGift) {
        ProductGridFragment fragment = new ProductGridFragment();
        Bundle args = new Bundle();
        args.putString("collection_id", id);
        args.putBoolean("ImocBanner", imoc);
        args.putBoolean("location", location);
        args.putBoolean("findAgift", findAGift);
        args.putSerializable("collection_details", pageSettingResponse.getCollection_page());
        args.putString("delivery_date", deliveryDate);
        args.putString("zipcode", mStringZipCodePreFill);
        args.putString("from", mFrom);
        args.putString("countryName", countryName);
        args.putString("countryCode", countryCode);
        args.putString("countryNameNew", countryNamee);
        args.putString("brand_id", brandCode);
        args.putString("mStringDeliveryDateOfGift", deliveryDateOfGift);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the sort bottom sheet. The three options only restyle the buttons and set pendingSort.
     * Apply copies it into sortBy and reloads through the same zip checks as the filter dialog's
     * Apply. Clear resets state and marks filterReset so that the dismiss listener reloads.
     */
    private void showSortSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheetView = ((BaseActivity) ProductGridFragment.this.context).getLayoutInflater().inflate(R.layout.layout_new_sort_bottomsheet, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setTitle(getString(R.string.lbl_empty_space));
        bottomSheetDialog.show();
        // Starts the staged choice from the current sort, so opening and closing the sheet without
        // Apply leaves sortBy unchanged.
        pendingSort = sortBy;
        TextView bestSelling = bottomSheetView.findViewById(R.id.bestSelling);
        TextView sortHighLow = bottomSheetView.findViewById(R.id.sort_highlow);
        TextView sortLowHigh = bottomSheetView.findViewById(R.id.sort_lowhigh);
        Button applyBtn = bottomSheetView.findViewById(R.id.apply_btn);
        Button clearBtn = bottomSheetView.findViewById(R.id.clear_btn);
        ImageView crossImage = bottomSheetView.findViewById(R.id.cross_img);
        crossImage.setOnClickListener(view -> bottomSheetDialog.dismiss());
        // Highlights the option matching the current sortBy; a value outside "1" to "3" leaves all
        // three unstyled.
        if (sortBy.equalsIgnoreCase("1")) {
            bestSelling.setBackgroundColor(context.getColor(R.color.cta_color));
            bestSelling.setTextColor(context.getColor(R.color.white));
            sortHighLow.setBackgroundColor(context.getColor(R.color.white));
            sortHighLow.setTextColor(context.getColor(R.color.black));
            sortLowHigh.setBackgroundColor(context.getColor(R.color.white));
            sortLowHigh.setTextColor(context.getColor(R.color.black));
        } else if (sortBy.equalsIgnoreCase("2")) {
            sortLowHigh.setBackgroundColor(context.getColor(R.color.cta_color));
            sortLowHigh.setTextColor(context.getColor(R.color.white));
            bestSelling.setBackgroundColor(context.getColor(R.color.white));
            bestSelling.setTextColor(context.getColor(R.color.black));
            sortHighLow.setBackgroundColor(context.getColor(R.color.white));
            sortHighLow.setTextColor(context.getColor(R.color.black));
        } else if (sortBy.equalsIgnoreCase("3")) {
            sortHighLow.setBackgroundColor(context.getColor(R.color.cta_color));
            sortHighLow.setTextColor(context.getColor(R.color.white));
            bestSelling.setBackgroundColor(context.getColor(R.color.white));
            bestSelling.setTextColor(context.getColor(R.color.black));
            sortLowHigh.setBackgroundColor(context.getColor(R.color.white));
            sortLowHigh.setTextColor(context.getColor(R.color.black));
        }
        bestSelling.setOnClickListener(view -> {
            pendingSort = "1";
            bestSelling.setBackgroundColor(context.getColor(R.color.cta_color));
            bestSelling.setTextColor(context.getColor(R.color.white));
            sortHighLow.setBackgroundColor(context.getColor(R.color.white));
            sortHighLow.setTextColor(context.getColor(R.color.black));
            sortLowHigh.setBackgroundColor(context.getColor(R.color.white));
            sortLowHigh.setTextColor(context.getColor(R.color.black));
        });
        sortHighLow.setOnClickListener(view -> {
            pendingSort = "3";
            sortHighLow.setBackgroundColor(context.getColor(R.color.cta_color));
            sortHighLow.setTextColor(context.getColor(R.color.white));
            bestSelling.setBackgroundColor(context.getColor(R.color.white));
            bestSelling.setTextColor(context.getColor(R.color.black));
            sortLowHigh.setBackgroundColor(context.getColor(R.color.white));
            sortLowHigh.setTextColor(context.getColor(R.color.black));
        });
        sortLowHigh.setOnClickListener(view -> {
            pendingSort = "2";
            sortLowHigh.setBackgroundColor(context.getColor(R.color.cta_color));
            sortLowHigh.setTextColor(context.getColor(R.color.white));
            bestSelling.setBackgroundColor(context.getColor(R.color.white));
            bestSelling.setTextColor(context.getColor(R.color.black));
            sortHighLow.setBackgroundColor(context.getColor(R.color.white));
            sortHighLow.setTextColor(context.getColor(R.color.black));
        });
        // Dismissing here runs the dismiss listener below, but filterReset is set false just
        // after, before any reload, so only this path fetches.
        applyBtn.setOnClickListener(view -> {
            sortBy = pendingSort;
            bottomSheetDialog.dismiss();
            boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
            if (isConnected) {
                filterReset = false;
                // A zip of five or more characters is checked by the server first through
                // applyZipCode. An empty zip reloads at once. Anything from one to four characters
                // only flags the field. Example: "123" gets the empty-zip error and no request is
                // sent.
                if (zipCode.length() >= 5) {
                    applyZipCode(zipCode, locationId, locationId);
                } else if (zipCode.length() == 0) {
                    applyZip(false, zipCode);
                } else {
                    zipEdit.requestFocus();
                    zipEdit.setError(getResources().getString(R.string.alert_empty_zipcode));
                }
            } else {
                ToastUtils.showToastRes(getActivity(), R.string.check_your_network);
            }
        });
        // Clear does not reload directly. It clears the cached zip, location and delivery date and
        // sets filterReset, so the reload happens when the sheet is dismissed.
        clearBtn.setOnClickListener(view -> {
            filterReset = true;
            pendingSort = "1";
            AppServices.getInstance(context).setFilterApplied(true);
            resetFilters();
            AppPreference.getInstance().clearDeliveryDate();
            AppPreference.getInstance().setCachedZipcode(countryCode, "");
            AppPreference.getInstance().setCachedLocation("");
            bestSelling.setBackgroundColor(context.getColor(R.color.cta_color));
            bestSelling.setTextColor(context.getColor(R.color.white));
            sortHighLow.setBackgroundColor(context.getColor(R.color.white));
            sortHighLow.setTextColor(context.getColor(R.color.black));
            sortLowHigh.setBackgroundColor(context.getColor(R.color.white));
            sortLowHigh.setTextColor(context.getColor(R.color.black));
        });
        // Reloads with sort and location reset, using applyZip(true, ...), which takes the zip
        // from the cache that Clear just emptied rather than from the field.
        bottomSheetDialog.setOnDismissListener(dialogInterface -> {
            if (filterReset) {
                filterReset = false;
                resetFilters();
                applyZip(true, zipEdit.getText().toString());
            }
        });
        setAccessibilityRole(bestSelling, "Button");
        setAccessibilityRole(sortHighLow, "Button");
        setAccessibilityRole(sortLowHigh, "Button");
    }

    /**
     * Opens the location spinner's dropdown as if it had been tapped, so text views and images can
     * act as its trigger.
     */
    private void openLocationPicker() {
        locationSpinner.performClick();
    }

    /**
     * Clears a stale delivery date. onPause saves a timestamp while a date is shown; when the
     * difference from DateUtils.difference to now is 2 or more, the shown date, saved time and
     * stored delivery date are all cleared. A saved time of 0 means nothing is pending.
     */
    private void checkDeliveryTimeout() {
        if (filterDialog != null && deliveryDateText != null && !StringUtils2.isEmpty(deliveryDateText.getText().toString())) {
            long currTime = AppPreference.getInstance().getSaveTimeForFilter();
            if (currTime != 0) {
                long minutes = Math.abs(DateUtils.difference(DateUtils.now(), currTime));
                if (minutes >= 2) {
                    deliveryDateText.setText("");
                    AppPreference.getInstance().setSaveTimeForFilter(0L);
                    AppPreference.getInstance().clearDeliveryDate();
                }
                AppLog.logDebugWithTag("Fragment---", "onResume-time-diff--===" + minutes);
            }
        }
    }

    private void setAccessibilityRole(View view, String role) {
        // Announces the view with the given role description
        AccessibilityUtils.setRoleDescription(view, role);
    }

    /**
     * Replaces zipCode with the zip cached for countryCode, or with "" when none is cached, so any
     * zip passed in as an argument is dropped.
     */
    private void loadSavedZip() {
        String savedZip;
        savedZip = AppPreference.getInstance().getCachedZipcode(countryCode);
        if (!StringUtils2.isEmpty(savedZip)) {
            zipCode = savedZip;
        } else {
            zipCode = "";
        }
    }

    /**
     * Dialog mode wires the occasion image and both location texts to open the spinner and copies
     * the picked name into the label. Otherwise only the dialog's cancel text is wired, since the
     * other views are only looked up in dialog mode.
     */
    private void setupLocationListeners() {
        if (isDialogMode) {
            occasionImage.setOnClickListener(v -> openLocationPicker());
            locationText.setOnClickListener(v -> openLocationPicker());
            locationTextView.setOnClickListener(v -> openLocationPicker());
            locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int pos, long svid) {
                    locationTextView.setText(locationNames.get(pos));
                    locationTextView.setContentDescription(getString(R.string.content_description_location_type_selected, locationNames.get(pos)));
                    // locationId is given the selected name, not the id; the size check on
                    // locationIds only guards the index.
                    if (locationIds.size() > pos)
                        locationId = locationNames.get(pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            dialogCancelText.setOnClickListener(v -> filterDialog.dismiss());
        }
    }

    /**
     * Builds the line under the filter button. Dialog mode example: zip "12345" with sortBy "3"
     * and location "Home" gives "Delivery to 12345, Price: High, Location: Home". The other layout
     * shows just the zip, in green at 17sp.
     */
    private void updateFilterSummary() {
        String summary = "";
        // A label left by applyZipCode is shown once, then blanked so a later summary does not
        // show it again.
        if (pendingLocationName != null && !pendingLocationName.isEmpty()) {
            locationText.setText(pendingLocationName);
            pendingLocationName = "";
        }
        if (isDialogMode) {
            String deliveryPrefix = "";
            if (zipCode.length() > 0)
                deliveryPrefix = "Delivery to " + zipCode + ", ";
            if (sortBy.equalsIgnoreCase("3")) summary = deliveryPrefix + "Price: High";
            else if (sortBy.equalsIgnoreCase("2")) summary = deliveryPrefix + "Price: Low";
            else summary = deliveryPrefix + "Best Selling";
            // The selected item id is used as an index into locationNames; any failure, such as no
            // selection or an index past the list, is swallowed and the summary keeps no location
            // part.
            try {
                summary += ", " + "Location: " + locationNames.get(Integer.parseInt(locationSpinner.getSelectedItemId() + ""));
            } catch (Exception ignored) {
            }
        } else {
            if (zipCode.length() > 0) summary = zipCode;
            filterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            if (isAdded())
                filterText.setTextColor(context.getResources().getColor(R.color.green_new));
        }
        filterText.setText(summary);
    }

    /**
     * Loads the banner into bannerImage in dialog mode or topBannerImage otherwise. Any exception
     * is logged and the banner is left as it was.
     */
    private void loadBanner(String imgUrl) {
        try {
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                if (isDialogMode) imageLoader.loadImage(imgUrl, bannerImage);
                else imageLoader.loadImage(imgUrl, topBannerImage);
            } else {
                // The value "18F" is not loaded from the network; it sets a bundled drawable, and
                // only for one specific collection id.
                if (imgUrl.equalsIgnoreCase("18F")) {
                    if (collectionId.equalsIgnoreCase("400214023")) {
                        topBannerImage.setImageResource(R.drawable.m_radio_landing_ban_gen_n);
                    }
                } else {
                    if (isDialogMode)
                        imageLoader.loadImage("http://" + imgUrl.replaceAll("//", ""), bannerImage);
                    else
                        imageLoader.loadImage("http://" + imgUrl.replaceAll("//", ""), topBannerImage);
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Wires the location row, the delivery date field and the dialog's Apply button to onClick.
     */
    private void bindClickListeners() {
        locationLayout.setOnClickListener(this);
        deliveryDateText.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    /**
     * Sets sortBy from the tab number and underlines that tab in green while greying the other
     * two; sortBy is set even for a number outside 1 to 3, but no tab is restyled then.
     */
    private void selectSortTab(int direction) {
        sortBy = direction + "";
        switch (direction) {
            case 1:
                bestSellingText.setBackground(getResources().getDrawable(R.drawable.bg_grey_bottom_green));
                bestSellingText.setTextColor(getResources().getColor(R.color.green_light));
                priceLowText.setBackground(null);
                priceLowText.setTextColor(getResources().getColor(R.color.gray_heading));
                priceHighText.setBackground(null);
                priceHighText.setTextColor(getResources().getColor(R.color.gray_heading));
                break;
            case 2:
                bestSellingText.setBackground(null);
                bestSellingText.setTextColor(getResources().getColor(R.color.gray_heading));
                priceLowText.setBackground(getResources().getDrawable(R.drawable.bg_grey_bottom_green));
                priceLowText.setTextColor(getResources().getColor(R.color.green_light));
                priceHighText.setBackground(null);
                priceHighText.setTextColor(getResources().getColor(R.color.gray_heading));
                break;
            case 3:
                bestSellingText.setBackground(null);
                bestSellingText.setTextColor(getResources().getColor(R.color.gray_heading));
                priceLowText.setBackground(null);
                priceLowText.setTextColor(getResources().getColor(R.color.gray_heading));
                priceHighText.setBackground(getResources().getDrawable(R.drawable.bg_grey_bottom_green));
                priceHighText.setTextColor(getResources().getColor(R.color.green_light));
                break;
        }
    }

    /**
     * Hides both spinners and the retry panel and shows the centred empty text; it is used for
     * failed loads, empty first pages and parse errors.
     */
    private void showEmptyState() {
        centerProgress.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);
        centerRetry.setVisibility(View.GONE);
    }

    /**
     * Runs in onCreateView before the zip TextWatcher is added, so the setText calls here do not
     * start server validation. A cached zip of five or more characters is trusted and marked valid
     * with the check mark.
     */
    private void restoreFilterState() {
        if (deliveryDateOfGift != null) deliveryDateText.setText(deliveryDateOfGift);
        zipEdit.setText(AppPreference.getInstance().getCachedZipcode(countryCode));
        if (zipEdit.getText().toString().length() >= 5) {
            checkMark.setVisibility(View.VISIBLE);
            zipValid = true;
        }
        // The new filter header is hidden for countries other than the USA or Canada, as
        // CheckoutConstant decides.
        if (!CheckoutConstant.checkWhetherCountryIsUSAOrCanada(countryCode))
            newFilterLayout.setVisibility(View.GONE);
        if (imocBanner) {
            if (isDialogMode) {
                bannerImage.setVisibility(View.VISIBLE);
            } else {
                topBannerImage.setVisibility(View.VISIBLE);
                dividerTop.setVisibility(View.VISIBLE);
            }
        } else {
            if (isDialogMode) {
                bannerImage.setVisibility(View.GONE);
            } else {
                topBannerImage.setVisibility(View.GONE);
                dividerTop.setVisibility(View.GONE);
            }
        }
        // A zip passed in the arguments wins over the cache. With no zip and an empty country
        // code, the country falls back to "USA" before the cache lookup, and that also changes
        // countryCode for later cache reads and writes.
        if (zipCode.length() > 0) zipEdit.setText(zipCode);
        else {
            if (countryCode.length() <= 0) countryCode = "USA";
            zipEdit.setText(AppPreference.getInstance().getCachedZipcode(countryCode));
        }
    }

    /**
     * Sets the layout of the reused filter dialog: full screen width, content height, pinned to
     * the top, with the screen behind dimmed to half, and dismissed by an outside touch. newPop
     * true picks activity_filtered_products and false the alternate layout.
     */
    private void showFilterDialog(boolean newPop) {
        // Android requires window features to be requested before setContentView, so this line
        // must stay first.
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (newPop)
            filterDialog.setContentView(R.layout.activity_filtered_products);
        else
            filterDialog.setContentView(R.layout.activity_new_filtered_products);
        WindowManager.LayoutParams params = filterDialog
                .getWindow().getAttributes();
        filterDialog.getWindow().setLayout(
                KeyboardUtils.getScreenWidth(context),
                WindowManager.LayoutParams.WRAP_CONTENT);
        params.dimAmount = 0.5f;
        params.gravity = Gravity.TOP;
        filterDialog.getWindow().setAttributes(params);
        filterDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Handles a page-by-URL result: caches the zip, adds the page's products, builds the adapter
     * on first use, updates the result text and filter count, and decides whether more pages
     * exist. loadProducts calls it only when the category has products.
     */
    private void handlePageResponse(PageByUrlResponse response, String zip) {
        AppPreference.getInstance().setCachedZipcode(countryCode, zip);
        products.addAll(response.getData().getFindCategoryPageByUrl().getCategory().getProducts());
        // The adapter is created once. Its earliest-delivery flag comes from the first row of the
        // other-settings table, so that table must hold at least one row or get(0) throws into
        // loadProducts' catch block.
        if (productAdapter == null) {
            OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
            List<OtherSettingsModel> list = otherSettingsDao.loadAll();
            if (list.get(0).getEarliest_delivery_date_switch().equalsIgnoreCase("1")) {
                productAdapter = new ProductGridAdapter(context,
                        products, true, collectionId, this, source, countryNameNew, countryCode, response.getData().getFindCategoryPageByUrl().getCategory().getName(), false);
            } else {
                productAdapter = new ProductGridAdapter(context,
                        products, false, collectionId, this, source, countryNameNew, countryCode, response.getData().getFindCategoryPageByUrl().getCategory().getName(), false);
            }
            productGrid.setAdapter(productAdapter);
        }
        if (activeFilters.size() > 0)
            productAdapter.removeProducts(activeFilters);
        // Outside dialog mode the header reads "N Results for" when a zip is set, followed in the
        // header by the selected zip, and "N Results" otherwise; the filter button also shows the
        // active filter count.
        if (products.size() > 0) {
            if (!isDialogMode) {
                resultsText.setText(response.getData().getFindCategoryPageByUrl().getCategory().getTotalProducts() + " Results for");
                if (!zipCode.equals("")) {
                    resultsText.setText(response.getData().getFindCategoryPageByUrl().getCategory().getTotalProducts() + " Results for");
                    int count = countActiveFilters();
                    if (count > 0) filterButton.setText("Filter (" + count + ")");
                    else filterButton.setText("Filter");
                } else {
                    resultsText.setText(response.getData().getFindCategoryPageByUrl().getCategory().getTotalProducts() + " Results");
                }
            }
        } else {
            resultsText.setText("0 Results");
        }
        productAdapter.notifyDataSetChanged();
        showResults();
        loadingProgress.setVisibility(View.GONE);
        showMoreButton.setVisibility(View.GONE);
        centerProgress.setVisibility(View.GONE);
        totalProducts = response.getData().getFindCategoryPageByUrl().getCategory().getTotalProducts();
        // Worked example with 45 products: offset 1 gives 20, below 45, so more pages; offset 21
        // gives 40, still more; offset 41 gives 60, at least 45, so hasMorePages becomes false and
        // scrolling stops fetching.
        if (productOffset + 20 - 1 >= totalProducts) {
            hasMorePages = false;
            showMoreButton.setVisibility(View.GONE);
        } else {
            if (findAGift) {
                showMoreButton.setVisibility(View.GONE);
            }
            attachScrollLoader();
            hasMorePages = true;
        }
        // A page with no products clears the zip and delivery date and, if nothing at all is
        // listed, shows the empty text and hides the banners.
        if (response.getData().getFindCategoryPageByUrl().getCategory().getProducts().size() == 0) {
            zipCode = "";
            zipEdit.setText(zipCode);
            deliveryDate = "";
            if (products.size() == 0) {
                centerText.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.GONE);
                topBannerImage.setVisibility(View.GONE);
                dividerTop.setVisibility(View.GONE);
            }
            showMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as handlePageResponse for the find-category-by-id result used when the source is
     * "viewall"; the two must be changed together to keep both sources in step.
     */
    private void handleCategoryResponse(ProductByCategoryNewResponse response, String zip) {
        AppPreference.getInstance().setCachedZipcode(countryCode, zip);
        products.addAll(response.getData().getFindCategoryById().getProducts());
        if (productAdapter == null) {
            OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
            List<OtherSettingsModel> list = otherSettingsDao.loadAll();
            if (list.get(0).getEarliest_delivery_date_switch().equalsIgnoreCase("1")) {
                productAdapter = new ProductGridAdapter(context,
                        products, true, collectionId, this, source, countryNameNew, countryCode, response.getData().getFindCategoryById().getName(), false);
            } else {
                productAdapter = new ProductGridAdapter(context,
                        products, false, collectionId, this, source, countryNameNew, countryCode, response.getData().getFindCategoryById().getName(), false);
            }
            productGrid.setAdapter(productAdapter);
        }
        if (activeFilters.size() > 0)
            productAdapter.removeProducts(activeFilters);
        if (products.size() > 0) {
            if (!isDialogMode) {
                resultsText.setText(response.getData().getFindCategoryById().getTotalProducts() + " Results for");
                if (!zipCode.equals("")) {
                    resultsText.setText(response.getData().getFindCategoryById().getTotalProducts() + " Results for");
                    int count = countActiveFilters();
                    if (count > 0) filterButton.setText("Filter (" + count + ")");
                    else filterButton.setText("Filter");
                } else {
                    resultsText.setText(response.getData().getFindCategoryById().getTotalProducts() + " Results");
                }
            }
        } else {
            resultsText.setText("0 Results");
        }
        productAdapter.notifyDataSetChanged();
        showResults();
        loadingProgress.setVisibility(View.GONE);
        showMoreButton.setVisibility(View.GONE);
        centerProgress.setVisibility(View.GONE);
        totalProducts = response.getData().getFindCategoryById().getTotalProducts();
        if (productOffset + 20 - 1 >= totalProducts) {
            hasMorePages = false;
            showMoreButton.setVisibility(View.GONE);
        } else {
            if (findAGift) {
                showMoreButton.setVisibility(View.GONE);
            }
            attachScrollLoader();
            hasMorePages = true;
        }
        if (response.getData().getFindCategoryById().getProducts().size() == 0) {
            zipCode = "";
            zipEdit.setText(zipCode);
            deliveryDate = "";
            if (products.size() == 0) {
                centerText.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.GONE);
                topBannerImage.setVisibility(View.GONE);
                dividerTop.setVisibility(View.GONE);
            }
            showMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the grid footer visible, which holds the load-more button and the bottom spinner.
     */
    private void showResults() {
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the date wheel; the chosen date comes back in onActivityResult under requestCodeWheel,
     * and the activity change uses the slide-up animation.
     */
    private void openWheelPicker() {
        Intent intentWheel = new Intent(context, WheelPickerActivity.class);
        startActivityForResult(intentWheel, requestCodeWheel);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * true collapses the copy block and shows "read more"; false expands it and shows "close".
     */
    private void toggleReadMore(boolean b) {
        if (b) {
            readMoreText.setText(R.string.read_more);
            imocText.setVisibility(View.GONE);
        } else {
            readMoreText.setText(R.string.close);
            imocText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks a five-plus character zip with the server while the small spinner runs. A non-empty
     * result list marks the zip valid and shows the check mark. An empty list or an error marks it
     * invalid and gives the field the error background.
     */
    private void validateZip(String zipCode) {
        filterProgress.setVisibility(View.VISIBLE);
        // "00000" is refused locally with the empty-zip error and the keyboard closed; no request
        // is sent.
        if (zipCode.equalsIgnoreCase("00000")) {
            zipEdit.requestFocus();
            zipEdit.setError(context.getResources().getString(R.string.alert_empty_zipcode));
            KeyboardUtils.closeKeyboard((BaseActivity) context);
            filterProgress.setVisibility(View.GONE);
            zipValid = false;
        } else {
            new ServiceActions().checkZipCode((BaseActivity) context, zipCode,
                    new JsonCallback() {
                        @Override
                        public void onJsonLoaded(JSONObject res, JSONArray list) {
                            if (list.length() > 0) {
                                zipValid = true;
                                filterProgress.setVisibility(View.GONE);
                                checkMark.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils
                                        .showToast(
                                                context,
                                                getResources()
                                                        .getString(
                                                                R.string.alert_zipcode_not_available));
                                zipValid = false;
                                zipEdit.setBackgroundResource(R.drawable.error_pdp);
                                filterProgress.setVisibility(View.GONE);
                                checkMark.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(ServiceException ex, Object returnObjectFailed) {
                            zipValid = false;
                            zipEdit.setBackgroundResource(R.drawable.error_pdp);
                            ((BaseActivity) context).handleException(ex,
                                    (BaseActivity) context);
                            checkMark.setVisibility(View.GONE);
                            filterProgress.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Replaces any earlier scroll listener with one that loads the next page when the last grid
     * item becomes visible. Handlers call it again each time more pages remain.
     */
    private void attachScrollLoader() {
        productGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (products.size() > 0)
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        // Fetching only when the bottom spinner is hidden keeps one scroll burst
                        // from sending several page requests; the handlers and showEmptyState hide
                        // it again when a request finishes.
                        if (((BaseActivity) context).ensureOnline()
                                && loadingProgress.getVisibility() == View.GONE) {
                            filterLayout.setVisibility(View.GONE);
                            // Moves to the next page of 20 and fetches with an empty action so the
                            // new items are added rather than replacing the list.
                            if (hasMorePages) {
                                pageNumber++;
                                productOffset = productOffset + 20;
                                if (centerProgress.getVisibility() == View.GONE) {
                                    loadingProgress.setVisibility(View.VISIBLE);
                                }
                                showMoreButton.setVisibility(View.GONE);
                                if (((BaseActivity) context).ensureOnline()) {
                                    loadProducts("", collectionId, locationId,
                                            deliveryDate, sortBy, zipCode, brandId);
                                }
                            } else {
                                filterText.setText("");
                            }
                        }
                    }
            }
        });
    }

    /**
     * Counts a non-empty zip field and a non-empty delivery date text, so the result is 0, 1 or 2;
     * for example, zip "12345" with no date gives "Filter (1)".
     */
    private int countActiveFilters() {
        int count = 0;
        if (!zipEdit.getText().toString().equals(""))
            count++;
        if (!deliveryDateText.getText().toString().equals(""))
            count++;
        return count;
    }

    /**
     * Resets spinner, location, delivery date and sort to their defaults without clearing the zip
     * field or requesting products; callers reload afterwards.
     */
    private void resetFilters() {
        if (products != null && products.size() > 0) productAdapter.notifyDataSetChanged();
        checkMark.setVisibility(View.GONE);
        locationSpinner.setSelection(0);
        locationId = "";
        deliveryDate = "";
        sortBy = "1";
    }

    /**
     * Opens the date picker, but only after the zip state allows it. A one-to-four character zip
     * is flagged. With a date already chosen or no zip, the picker opens directly. A full zip is
     * first confirmed by checkZipAndOpen.
     */
    private void onDeliveryDateClick() {
        KeyboardUtils.hideKeyboard(getActivity());
        if (zipEdit.getText().toString().length() < 5 && zipEdit.getText().toString().length() > 0) {
            zipEdit.requestFocus();
            zipEdit.setError(getResources().getString(R.string.alert_empty_zipcode));
        } else if (((BaseActivity) context).ensureOnline()) {
            if (deliveryDateText.getText().length() > 0) {
                openWheelPicker();
            } else {
                if (zipEdit.getText().toString().length() == 0) {
                    openWheelPicker();
                } else {
                    checkZipAndOpen(zipEdit.getText().toString());
                }
            }

        }
    }

    /**
     * Resets paging to page one and shows the centre spinner, which makes loadProducts clear the
     * list before it adds results. It then requests products with a "sort" action. A false newPop
     * sends the given zip, and a true one sends the zip cached for the country.
     */
    private void applyZip(Boolean newPop, String zc) {
        // "00000" is refused here too, with no reload, and the zip is marked invalid.
        if (zc.equalsIgnoreCase("00000")) {
            zipEdit.requestFocus();
            zipEdit.setError(context.getResources().getString(R.string.alert_empty_zipcode));
            KeyboardUtils.closeKeyboard((BaseActivity) context);
            zipValid = false;
        } else {
            if (((BaseActivity) context).ensureOnline()) {
                if (!isDialogMode) {
                    int count = countActiveFilters();
                    if (count > 0) filterButton.setText("Filter (" + count + ")");
                    else filterButton.setText("Filter");
                }
                zipCode = zc;
                pageNumber = 1;
                productOffset = 1;
                if (productAdapter != null)
                    productAdapter.notifyDataSetChanged();
                showMoreButton.setVisibility(View.GONE);
                showResults();
                // The visible centre spinner is the sign loadProducts uses to clear products
                // before the new first page arrives.
                centerProgress.setVisibility(View.VISIBLE);
                centerText.setVisibility(View.GONE);
                resultsText.setText("Filter & Sort");
                // newPop reads the cached zip instead of zc, so reset paths send whatever
                // AppPreference holds, which is empty after a clear.
                if (newPop) {
                    filterText.setText("");
                    filterDialog.dismiss();
                    loadProducts("sort", collectionId, locationId, deliveryDate,
                            sortBy, AppPreference.getInstance().getCachedZipcode(countryCode), brandId);
                } else {
                    updateFilterSummary();
                    // A one-to-four character zip updates the summary but neither closes the
                    // dialog nor fetches.
                    if (zipCode.length() >= 5 || zipCode.length() == 0) {
                        filterDialog.dismiss();
                        loadProducts("sort", collectionId, locationId, deliveryDate,
                                sortBy, zipCode, brandId);
                    }
                }
            }
        }
    }

    /**
     * Shows the forced zip dialog only when no USA zip is cached, the first other-settings row has
     * its guided-nav switch at "1", and the application flag is enabled; every other case turns
     * the flag off so the dialog is not offered again.
     */
    private void showGuidedNav() {
        String cachedZipcode = AppPreference.getInstance().getCachedZipcode("USA");
        if (cachedZipcode.isEmpty()) {
            OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
            List<OtherSettingsModel> list = otherSettingsDao.loadAll();
            if (list.get(0).getForced_guided_nav_switch().equalsIgnoreCase("1") && ((BerriesApp) AppContext.getInstance().getApplication()).isEnabled()) {
                guidedNavDialog = new ZipCodeDialog(this, context, locationNames, locationIds, this, locationAdapter);
                guidedNavDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                guidedNavDialog.setCancelable(false);
                guidedNavDialog.show();
            } else {
                ((BerriesApp) AppContext.getInstance().getApplication()).setEnabled(false);
            }
        } else {
            ((BerriesApp) AppContext.getInstance().getApplication()).setEnabled(false);
        }
    }

    /**
     * Asks for the location types of the brand with this fragment as the ListsCallback, so the
     * result arrives in onListsChanged; an exception when starting the call is only logged.
     */
    private void loadLocations(String brandCode) {
        try {
            new ServiceActions().loadLocationTypes((BaseActivity) context,
                    brandCode, null, this);
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Fetches one page of products. A non-empty action means a new sort or filter, so the result
     * replaces the list; an empty action adds the next page. Source "viewall" queries by category
     * id with only page, size 20 and the sortBy field. Other sources query the category page by
     * URL with zip, date, sort and location. Both paths do nothing when offline.
     */
    public void loadProducts(final String action, final String collectionIds,
                             final String locationId, final String deliveryDate,
                             final String sortBy, final String zipCode, final String brandCode) {
        centerRetry.setVisibility(View.GONE);
        // A visible centre spinner marks a fresh load, so the old products are dropped and the
        // grid is refreshed before the request.
        if (centerProgress.getVisibility() == View.VISIBLE) {
            products.clear();
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
                showResults();
            }
        }
        loading = true;
        String tempLocationId = "";
        // An empty locationId falls back to the first location name, and to none when the
        // location service gave no names.
        if (StringUtils2.isEmpty(locationId)) {
            tempLocationId = locationNames.isEmpty() ? "" : locationNames.get(0);
        } else {
            tempLocationId = locationId;
        }
        if (source.equalsIgnoreCase("viewall")) {
            if (((BaseActivity) context).ensureOnline()) {
                GraphQueryBuilder queryBuilder = new GraphQueryBuilder();
                // Sort comes from the field, not the sortBy parameter, and zip, delivery date and
                // location are not sent on this path.
                String findCategoryById = queryBuilder.findCategoryByIdWithFilter(collectionIds, String.valueOf(pageNumber), "20", ProductGridFragment.this.sortBy);
                GraphQLClient.Companion2.fetchProductsByCategory(findCategoryById, new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException ex, Object returnObjectFailed) {
                        showEmptyState();
                        if (ex.getErrorCode() == 401) {
                            ex.setErrorMessage(context.getResources().getString(R.string.alert_error_processing));
                        }
                        ((BaseActivity) context).handleException(ex,
                                (BaseActivity) context);
                        resultsText.setText("0 Results");
                        loading = false;
                    }

                    @Override
                    public void handleOnSuccess(Object successResponse) {
                        ProductByCategoryNewResponse response = (ProductByCategoryNewResponse) successResponse;
                        try {
                            newFilterLayout.setVisibility(View.VISIBLE);
                            loading = false;
                            // A "sort" action empties the list before handleCategoryResponse adds
                            // the new first page.
                            if (action.length() > 0)
                                products.clear();

                            if (response.getData().getFindCategoryById().getProducts().size() > 0) {
                                handleCategoryResponse(response, zipCode);
                                // A zip of five or more characters swaps the header to the
                                // active-filter row showing that zip; shorter or empty zips show
                                // the inactive row.
                                if (!ProductGridFragment.this.zipCode.isEmpty() && ProductGridFragment.this.zipCode.length() >= 5) {
                                    inactiveLayout.setVisibility(View.GONE);
                                    activeFilterLayout.setVisibility(View.VISIBLE);
                                    zipSelectedText.setText(ProductGridFragment.this.zipCode);
                                } else {
                                    inactiveLayout.setVisibility(View.VISIBLE);
                                    activeFilterLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (products.size() == 0) {
                                    showEmptyState();
                                    inactiveLayout.setVisibility(View.VISIBLE);
                                    activeFilterLayout.setVisibility(View.GONE);
                                }
                            }
                            loading = false;
                        } catch (Exception ex) {
                            AppLog.logException(ex);
                            showEmptyState();
                            loading = false;
                        }
                    }
                });
            }
        } else {
            if (((BaseActivity) context).ensureOnline()) {
                GraphQueryBuilder queryBuilder = new GraphQueryBuilder();
                // The zip, delivery date and location here come from the parameters, the sort from
                // the field, and tempLocationId supplies the first location name when none is set.
                String findCategory = queryBuilder.findCategoryPageByUrl(collectionIds, zipCode, String.valueOf(pageNumber), deliveryDate, ProductGridFragment.this.sortBy, tempLocationId);

                GraphQLClient.Companion2.fetchPageByUrl(findCategory, new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException ex, Object returnObjectFailed) {
                        showEmptyState();
                        if (ex.getErrorCode() == 401) {
                            ex.setErrorMessage(context.getResources().getString(R.string.alert_error_processing));
                        }
                        ((BaseActivity) context).handleException(ex,
                                (BaseActivity) context);
                        resultsText.setText("0 Result");
                        loading = false;
                    }

                    @Override
                    public void handleOnSuccess(Object successResponse) {
                        PageByUrlResponse response = (PageByUrlResponse) successResponse;

                        try {
                            Content content = response.getData().getFindCategoryPageByUrl().getContent();
                            String image = null;
                            String copy = null;
                            String title = null;
                            if (StringUtils2.isNotNull(content)) {
                                if (StringUtils2.isNotEmpty(content.getEntries())) {
                                    Entry entry = content.getEntries().get(0);
                                    List<CategoryBlock> categoryBlocks = entry.getCategoryBlocks();

                                    // Uses the first category block that has an imoc value. Its
                                    // first group supplies image, header, copy and the initial
                                    // expanded flag. The loop stops at that block even when the
                                    // group list is empty.
                                    if (categoryBlocks != null) {
                                        for (int i = 0; i < categoryBlocks.size(); i++) {
                                            if (StringUtils2.isNotNull(categoryBlocks.get(i).getImoc())) {
                                                if (StringUtils2.isNotEmpty(categoryBlocks.get(i).getImoc().getImocGroup())) {
                                                    ImocGroup imocGroup = categoryBlocks.get(i).getImoc().getImocGroup().get(0);
                                                    image = imocGroup.getLegacyImage();
                                                    isExpanded = imocGroup.isExposeCopy();
                                                    title = imocGroup.getHeader();
                                                    copy = imocGroup.getCopy();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // An image wins: the banner loads and the title and copy are
                                    // not shown; without an image, a header fills the copy layout
                                    // instead.
                                    if (!StringUtils2.isEmpty(image)) {
                                        loadBanner(image);
                                    } else if (!StringUtils2.isEmpty(title)) {
                                        titleText.setText(title);
                                        copyLayout.setVisibility(View.VISIBLE);
                                    }
                                    // Copy appears only with no image. Read More starts collapsed
                                    // unless the group asks to expose copy, and tapping it goes
                                    // through toggleCopy.
                                    if (!StringUtils2.isEmpty(copy) && StringUtils2.isEmpty(image)) {
                                        imocText.setText(copy);
                                        toggleReadMore(!isExpanded);
                                        readMoreText.setOnClickListener(view -> {
                                            toggleCopy(view);
                                        });
                                        readMoreText.setVisibility(View.VISIBLE);
                                        copyLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (StringUtils2.isNotEmpty(content.getEntries()) && StringUtils2.isNotNull(content.getEntries().get(0).getGuidedNav()) && content.getEntries().get(0).getGuidedNav().isShowGuidedNav()) {
                                        newFilterLayout.setVisibility(View.VISIBLE);
                                    }
                                    loading = false;
                                    // On this path a "sort" action clears the list only when the
                                    // response has content entries; without them, new results are
                                    // added to the existing list.
                                    if (action.length() > 0)
                                        products.clear();
                                }
                            }
                            // Products are handled only when the category is present with a
                            // non-empty product list; otherwise the empty state shows only if
                            // nothing is listed yet, so a later empty page keeps earlier items.
                            if (StringUtils2.isNotNull(response.getData().getFindCategoryPageByUrl().getCategory()) &&
                                    StringUtils2.isNotEmpty(response.getData().getFindCategoryPageByUrl().getCategory().getProducts())) {
                                handlePageResponse(response, zipCode);
                                if (!ProductGridFragment.this.zipCode.isEmpty() && ProductGridFragment.this.zipCode.length() >= 5) {
                                    inactiveLayout.setVisibility(View.GONE);
                                    activeFilterLayout.setVisibility(View.VISIBLE);
                                    zipSelectedText.setText(ProductGridFragment.this.zipCode);
                                } else {
                                    inactiveLayout.setVisibility(View.VISIBLE);
                                    activeFilterLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (products.size() == 0) {
                                    showEmptyState();
                                    inactiveLayout.setVisibility(View.VISIBLE);
                                    activeFilterLayout.setVisibility(View.GONE);
                                }

                            }
                            loading = false;
                        } catch (Exception ex) {
                            AppLog.logException(ex);
                            showEmptyState();
                            loading = false;
                        }
                    }

                    // Flips the copy block and then inverts isExpanded, so each tap alternates
                    // between expanded and collapsed; the adapter refresh lets the grid lay out
                    // again around the header's new height.
                    private void toggleCopy(View view) {
                        toggleReadMore(isExpanded);
                        if (productAdapter != null) {
                            productAdapter.notifyDataSetChanged();
                        }
                        isExpanded = !isExpanded;
                    }
                });
            }
        }
    }

    /**
     * Banner height in pixels. The tablet form takes a quarter of the screen width after two
     * margin_5 margins: with 1080 px width and a 10 px margin it gives (1080 - 20) / 4 = 265.
     * Otherwise it is a third of the width, 360 for 1080 px.
     */
    public int calcImageHeight(Activity act, boolean ifTablet) {
        if (ifTablet) {
            float imgWidth = (KeyboardUtils.getScreenWidth(act) - act.getResources().getDimension(R.dimen.margin_5) * 2) / 4;
            return (int) imgWidth;
        } else {
            return KeyboardUtils.getScreenWidth(act) / 3;
        }
    }

    /**
     * Shows a blocking loading dialog while the server checks the zip. A non-empty result opens
     * the date wheel. An empty one shows a toast and clears the zip field. An error goes to the
     * activity's exception handler, and every path dismisses the dialog.
     */
    public void checkZipAndOpen(String zipcode) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        if (zipcode.equalsIgnoreCase("00000")) {
            zipEdit.requestFocus();
            zipEdit.setError(context.getResources().getString(R.string.alert_empty_zipcode));
            KeyboardUtils.closeKeyboard((BaseActivity) context);
            loadingDialog.dismiss();
            zipValid = false;
        } else {
            new ServiceActions().checkZipCode((BaseActivity) context, zipcode,
                    new JsonCallback() {
                        @Override
                        public void onJsonLoaded(JSONObject res, JSONArray list) {
                            loadingDialog.dismiss();
                            if (list.length() > 0) {
                                openWheelPicker();
                            } else {
                                ToastUtils
                                        .showToast(
                                                context,
                                                getResources()
                                                        .getString(
                                                                R.string.alert_zipcode_not_available));
                                zipEdit.setText("");
                            }
                        }

                        @Override
                        public void onError(ServiceException ex, Object returnObjectFailed) {
                            loadingDialog.dismiss();
                            ((BaseActivity) context).handleException(ex,
                                    (BaseActivity) context);
                        }
                    });
        }
    }

    /**
     * Checks a full zip with the server before filtering. On success it caches the zip and the
     * location label, then reloads through applyZip. An empty result shows a toast and clears the
     * field. locationId becomes the first location name when empty; that needs a non-empty
     * locationNames, or get(0) throws.
     */
    public void applyZipCode(final String zipcode, final String locationLabel, final String searchLaunchLocationType) {
        if (placeholderAdapter != null) {
            // the placeholder adapter is never assigned in this fragment
            throw null;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        if (locationId.equalsIgnoreCase(""))
            locationId = locationNames.get(0);
        else
            locationId = searchLaunchLocationType;
        // Saved for updateFilterSummary, which applyZip calls on success to show this label.
        pendingLocationName = locationLabel;
        loadingDialog.show();
        new ServiceActions().checkZipCode((BaseActivity) context, zipcode,
                new JsonCallback() {
                    @Override
                    public void onJsonLoaded(JSONObject res, JSONArray list) {
                        loadingDialog.dismiss();
                        // The zip is cached before applyZip runs so the cached and shown zips
                        // agree; setText afterwards runs the zip TextWatcher on the new text.
                        if (list.length() > 0) {
                            AppPreference.getInstance().setCachedZipcode(countryCode, zipcode);
                            AppPreference.getInstance().setCachedLocation(locationTextView.getText().toString().trim());
                            applyZip(false, zipcode);
                            zipEdit.setText(zipcode);
                        } else {
                            ToastUtils
                                    .showToast(
                                            context,
                                            getResources()
                                                    .getString(
                                                            R.string.alert_zipcode_not_available));
                            zipEdit.setText("");
                        }
                    }

                    @Override
                    public void onError(ServiceException ex, Object returnObjectFailed) {
                        loadingDialog.dismiss();
                        ((BaseActivity) context).handleException(ex,
                                (BaseActivity) context);
                    }
                });
    }

    /**
     * Runs on first display and on Retry. It reloads the zip from the cache, updates the summary
     * when a zip exists, and asks for locations. onListsChanged then starts the product load, so
     * products only arrive after the location call returns. It also decides whether to show the
     * guided zip dialog.
     */
    public void initPage() {
        AppLog.logDebug("mCollectionIdTemp " + collectionId + " mLocationId " + locationId + " mDeliveryDate " + deliveryDate
                + " mSortBy " + sortBy + " mZipCode " + zipCode + " mBrandCode " + brandId);
        loadSavedZip();
        if (zipCode != null && zipCode.length() > 0) {
            updateFilterSummary();
        }
        loadLocations(brandId);
        showGuidedNav();
    }

    /**
     * Keeps the activity as context; the code casts it to BaseActivity throughout, so the fragment
     * must be hosted by a BaseActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Handles the two requests this fragment starts or expects. The wheel result stores the
     * display date in preferences and the query date in deliveryDate. The filter result resets to
     * page one and reloads with the returned values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCodeWheel == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The display string goes to preferences and the field, while EXTRA_DELIVERY_DATE
                // is the value sent in queries.
                String strDate = data.getStringExtra(AppConstants.EXTRA_DISPLAY_DATE);
                AppPreference.getInstance().setKeyDeliveryDate(strDate);
                deliveryDate = data.getStringExtra(AppConstants.EXTRA_DELIVERY_DATE);
                deliveryDateText.setText(strDate);
            }
        } else if (requestCodeFilter == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                pageNumber = 1;
                zipCode = data.getStringExtra(AppConstants.EXTRA_ZIP_CODE);
                deliveryDate = data.getStringExtra(AppConstants.EXTRA_DELIVERY_DATE);
                sortBy = data.getStringExtra(AppConstants.EXTRA_SORT_BY);
                locationId = data.getStringExtra(AppConstants.EXTRA_LOCATION_ID);
                products.clear();
                productAdapter.notifyDataSetChanged();
                showResults();
                showMoreButton.setVisibility(View.GONE);
                centerProgress.setVisibility(View.VISIBLE);
                if (products.size() > 0)
                    centerText.setVisibility(View.GONE);
                if (((BaseActivity) context).ensureOnline()) {
                    // loadSavedZip replaces the zip taken from the result extras with the cached
                    // one before the reload.
                    loadSavedZip();

                    loadProducts("sort", collectionId, locationId, deliveryDate, sortBy, zipCode, brandId);
                }
            }
        }
    }

    /**
     * One handler for the clicks wired in onActivityCreated and bindClickListeners, chosen by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locationLayout:
                openLocationPicker();
                break;
            // Cancel clears zip, sort, location, delivery date and their cached copies but does
            // not reload; the reload comes from filterReset when the dialog is dismissed.
            case R.id.event_txtCancel:
                filterReset = true;
                zipEdit.setText("");
                AppServices.getInstance(context).setFilterApplied(true);
                if (isDialogMode)
                    locationTextView.setText(locationNames.get(0));
                resetFilters();
                selectSortTab(1);
                AppPreference.getInstance().clearDeliveryDate();
                deliveryDateText.setText("");
                AppPreference.getInstance().setCachedZipcode(countryCode, "");
                AppPreference.getInstance().setCachedLocation("");
                break;
            // Retry restarts initPage only when the network is reachable; otherwise the retry
            // panel stays up.
            case R.id.retryButton:
                if (((BaseActivity) context).isNetworkReachable()) {
                    centerProgress.setVisibility(View.VISIBLE);
                    initPage();
                } else {
                    centerProgress.setVisibility(View.GONE);
                    centerRetry.setVisibility(View.VISIBLE);
                }
                break;
            // Show More does what the scroll loader does: the next page of 20 is added with an
            // empty action, guarded by the hidden bottom spinner; with no pages left it shows "no
            // product found".
            case R.id.event_btnShowInStockItems:
                if (((BaseActivity) context).ensureOnline()) {
                    if (loadingProgress.getVisibility() == View.GONE) {
                        filterLayout.setVisibility(View.GONE);
                        if (hasMorePages) {
                            pageNumber = pageNumber + 1;
                            productOffset = productOffset + 20;
                            loadingProgress.setVisibility(View.VISIBLE);
                            showMoreButton.setVisibility(View.GONE);
                            if (((BaseActivity) context).ensureOnline()) {
                                loadSavedZip();
                                loadProducts("", collectionId, locationId,
                                        deliveryDate, sortBy, zipCode, brandId);

                            }
                        } else {
                            ToastUtils
                                    .showToast(
                                            context,
                                            getResources()
                                                    .getString(
                                                            R.string.alert_no_product_found));
                            filterText.setText("");
                        }
                    }
                }
                break;
            // The filter dialog opens only when no centred load is running, so filters cannot
            // change under a fresh request.
            case R.id.layoutFilter:
                if (centerProgress.getVisibility() == View.GONE) {
                    filterDialog.show();
                } else {
                    ToastUtils.showToast(context, getResources().getString(R.string.alert_please_wait));
                }
                break;
            // Takes the zip from the field and then checks it by length, as the sort sheet's Apply
            // does: five or more goes through server validation, empty reloads directly, and one
            // to four is flagged.
            case R.id.event_txtApply:
                zipCode = zipEdit.getText().toString();
                AppServices.getInstance(context).setFilterApplied(true);
                boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
                if (isConnected) {
                    filterReset = false;
                    if (zipCode.length() >= 5) {
                        applyZipCode(zipCode, locationId, locationId);
                    } else if (zipCode.length() == 0) {
                        applyZip(false, zipCode);
                    } else {
                        zipEdit.requestFocus();
                        zipEdit.setError(getResources().getString(R.string.alert_empty_zipcode));
                    }
                } else {
                    ToastUtils.showToastRes(getActivity(), R.string.check_your_network);
                }
                break;
            case R.id.event_txtBestSelling:
                selectSortTab(1);
                break;
            case R.id.event_txtPriceLow:
                selectSortTab(2);
                break;
            case R.id.event_txtPriseHigh:
                selectSortTab(3);
                break;
            case R.id.delivery_dateText:
                onDeliveryDateClick();
                break;
            case R.id.productdetail_txtProductExpand1:
                filterLayout.setVisibility(View.GONE);
                ((BaseActivity) context).hideInvisibleView();
                break;
        }
    }

    /**
     * Copies the arguments into fields; getArguments() must not be null, so the fragment should be
     * built through newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectionId = getArguments().getString("collection_id");
        imocBanner = getArguments().getBoolean("ImocBanner");
        showLocation = getArguments().getBoolean("location");
        findAGift = getArguments().getBoolean("findAgift");
        deliveryDate = getArguments().getString("delivery_date");
        zipCode = getArguments().getString("zipcode");
        countryName = getArguments().getString("countryName");
        countryCode = getArguments().getString("countryCode");
        source = getArguments().getString("from");
        brandId = getArguments().getString("brand_id");
        products.clear();
        countryNameNew = getArguments().getString("countryNameNew");
        deliveryDateOfGift = getArguments().getString("mStringDeliveryDateOfGift");
    }

    /**
     * Builds the grid with its header and footer, looks up views in the root, header and filter
     * dialog, and wires listeners. restoreFilterState runs before the zip TextWatcher is added,
     * and that order keeps restored text from starting validation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.allbirthdayfragment, container,
                false);
        OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
        // When the application flag is on, it is set again from the first other-settings row's
        // guided-nav switch; an off flag stays off.
        if (((BerriesApp) AppContext.getInstance().getApplication()).isEnabled()) {
            List<OtherSettingsModel> list = otherSettingsDao.loadAll();
            if (list.get(0).getForced_guided_nav_switch().equalsIgnoreCase("1")) {
                ((BerriesApp) AppContext.getInstance().getApplication()).setEnabled(true);
            } else {
                ((BerriesApp) AppContext.getInstance().getApplication()).setEnabled(false);
            }
        }
        // The filter dialog is made before the sort/filter listener is set, because the callbacks
        // call showFilterDialog on it.
        filterDialog = new Dialog(context, R.style.CustomTheme);
        // The lookups on filterDialog further down, and the isDialogMode split, depend on the
        // content view and mode set by one of these callbacks.
        AppServices.getInstance(context).getApptimizeTests().setSortFilterListener(this);
        AppServices.getInstance(context).getApptimizeTests().runSortFilterTest();

        productGrid = rootView.findViewById(R.id.event_gridEvents1);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.gridview_header_allbrithday, null);
        filterButtonLayout = headerView.findViewById(R.id.layoutFilter);
        activeFilterLayout = headerView.findViewById(R.id.active_ll);
        inactiveLayout = headerView.findViewById(R.id.inactive_ll);
        sortNewText = headerView.findViewById(R.id.sort_new);
        checkMark = headerView.findViewById(R.id.check_mark);
        filterProgress = headerView.findViewById(R.id.progress_new_filter);
        sortNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortSheet();
            }
        });
        newFilterLayout = headerView.findViewById(R.id.new_filter);
        copyLayout = headerView.findViewById(R.id.cl_copy);
        titleText = headerView.findViewById(R.id.tv_title);
        imocText = headerView.findViewById(R.id.event_banner_imoctxt);
        readMoreText = headerView.findViewById(R.id.event_banner_txt_readmore);
        zipSelectedText = headerView.findViewById(R.id.zip_selected);
        startOverText = headerView.findViewById(R.id.txtStartOver);
        startOverText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start Over clears the zip, sort and paging and loads the first page again with
                // the centre spinner showing; during a running request it only asks the user to
                // wait.
                if (loading) {
                    ToastUtils.showToast(context, getResources().getString(R.string.alert_please_wait));
                } else {
                    activeFilterLayout.setVisibility(View.GONE);
                    inactiveLayout.setVisibility(View.VISIBLE);
                    zipEdit.getText().clear();
                    zipCode = "";
                    sortBy = "1";
                    pageNumber = 1;
                    productOffset = 1;
                    products.clear();
                    centerProgress.setVisibility(View.VISIBLE);
                    loadProducts("", collectionId, locationId, deliveryDate, sortBy, zipCode, brandId);
                    AppPreference.getInstance().setCachedLocation("");
                    productAdapter.notifyDataSetChanged();
                }
            }
        });
        searchButton = headerView.findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyboard(context, view);
                zipCode = zipEdit.getText().toString();
                // zipValid comes from the TextWatcher and validateZip, so a zip the server has not
                // yet accepted gets the "enter a valid zip" toast here.
                if (zipValid) {
                    zipCode = zipEdit.getText().toString();
                    AppServices.getInstance(context).setFilterApplied(true);
                    boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
                    if (isConnected) {
                        filterReset = false;
                        if (zipCode.length() >= 5) {
                            applyZipCode(zipCode, locationId, locationId);
                        } else if (zipCode.length() == 0) {
                            applyZip(false, zipCode);
                        } else {
                            zipEdit.requestFocus();
                            zipEdit.setError(getResources().getString(R.string.alert_empty_zipcode));
                        }
                    } else {
                        ToastUtils.showToastRes(getActivity(), R.string.check_your_network);
                    }
                } else {
                    ToastUtils.showToast(context, getResources().getString(R.string.alert_enter_valid_zipcode));
                }
            }
        });
        zipEdit = (EditText) headerView.findViewById(R.id.zip_et);
        filterButton = headerView.findViewById(R.id.cart_txtSeeAllBestSeller);
        resultsText = (TextView) headerView.findViewById(R.id.productdetail_txtProductExpand);
        filterText = headerView.findViewById(R.id.filterText);
        subCategoryList = (RecyclerView) headerView.findViewById(R.id.subCatRecyclerView);
        centerProgress = (LinearLayout) rootView.findViewById(R.id.centerProgressbar);
        footerView = inflater.inflate(R.layout.gridview_footer, null);
        showMoreButton = (Button) footerView
                .findViewById(R.id.event_btnShowInStockItems);
        loadingProgress = (ProgressBar) footerView
                .findViewById(R.id.progressBar);
        locationTextView = (TextView) headerView.findViewById(R.id.loc_et);
        locationSpinner = (Spinner) headerView.findViewById(R.id.loc_spinner);
        locationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationSpinner.performClick();
            }
        });
        // Dialog mode reads the location views from the filter dialog and uses the header banner;
        // the other layout uses the cancel text, the sort/filter strip and the top banner with its
        // divider.
        if (isDialogMode) {
            locationText = (TextView) filterDialog
                    .findViewById(R.id.event_TxtLocation);
            occasionLayout = (RelativeLayout) filterDialog.findViewById(R.id.event_RelativeOccasion);
            occasionImage = (ImageView) filterDialog.findViewById(R.id.occationImg);
            bannerImage = (CustomImageView) headerView
                    .findViewById(R.id.event_imgBanner);
        } else {
            dialogCancelText = filterDialog.findViewById(R.id.txtCancel);
            sortFilterView = headerView.findViewById(R.id.newSortFilterView);
            sortFilterView.setVisibility(View.VISIBLE);
            filterButton.setBackground(getResources().getDrawable(R.drawable.bg_backgorund_white));
            filterButton.setText("Filter");
            filterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            filterButton.setTextColor(getResources().getColor(R.color.gray_heading));
            topBannerImage = (CustomImageView) headerView.findViewById(R.id.event_imgBanner_top);
            dividerTop = headerView.findViewById(R.id.divider_top);
            dividerTop.setVisibility(View.VISIBLE);
        }
        cancelText = (TextView) filterDialog.findViewById(R.id.event_txtCancel);
        applyButton = (Button) filterDialog.findViewById(R.id.event_txtApply);
        bestSellingText = (TextView) filterDialog.findViewById(R.id.event_txtBestSelling);
        priceLowText = (TextView) filterDialog.findViewById(R.id.event_txtPriceLow);
        priceHighText = (TextView) filterDialog.findViewById(R.id.event_txtPriseHigh);
        deliveryDateText = (TextView) filterDialog.findViewById(R.id.delivery_dateText);
        zipLayout = (LinearLayout) filterDialog.findViewById(R.id.zipLayout);
        editZipLayout = (RelativeLayout) rootView.findViewById(R.id.editZipLayout);
        locationLayout = (RelativeLayout) rootView.findViewById(R.id.locationLayout);
        filterLayout = (LinearLayout) rootView.findViewById(R.id.event_layoutFilter);
        expandText = (TextView) rootView.findViewById(R.id.productdetail_txtProductExpand1);
        centerText = (LinearLayout) rootView.findViewById(R.id.centerText);
        centerRetry = (LinearLayout) rootView.findViewById(R.id.centerRetry);
        retryButton = (Button) rootView.findViewById(R.id.retryButton);
        // Header and footer must be added before setAdapter; productAdapter is still null here and
        // is created by the first response handler.
        productGrid.addHeaderView(headerView);
        productGrid.addFooterView(footerView);
        productGrid.setAdapter(productAdapter);

        footerView.setVisibility(View.GONE);
        restoreFilterState();

        imageLoader = new ImageLoader(context, R.drawable.error_image_product, R.drawable.placeholder_product);

        if (source.equalsIgnoreCase("international_delivery")) {
            filterButtonLayout.setVisibility(View.GONE);
            headerView.findViewById(R.id.divider16).setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner always gets the tablet height, a quarter of the screen width after margins,
        // whatever the device.
        bannerParams.height = calcImageHeight(getActivity(), true);
        if (isDialogMode) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setLayoutParams(bannerParams);
        } else {
            topBannerImage.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
            topBannerImage.setLayoutParams(bannerParams);
        }
        bindClickListeners();
        setupLocationListeners();
        AppServices.getInstance(context).getApptimizeTests().setDeliveryMessageListener(this);
        AppServices.getInstance(context).getApptimizeTests().runDeliveryMessageTest();

        // When the dialog is dismissed after Cancel, filters are reset and products reload from
        // the cached zip, which Cancel has just emptied.
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (filterReset) {
                    filterReset = false;
                    resetFilters();
                    applyZip(true, zipEdit.getText().toString());
                }
            }
        });

        new Handler();
        // Any edit clears the error background. Text under five characters marks the zip invalid.
        // Five or more starts server validation only while zipValid is false, so a zip stays valid
        // through further edits that keep it at five or more characters.
        zipEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                zipEdit.setBackgroundResource(R.drawable.rect_edittext);
                if (s.toString().length() < 5) {
                    zipValid = false;
                    checkMark.setVisibility(View.GONE);
                } else {
                    if (!zipValid)
                        validateZip(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        // Runs the delivery-date timeout once the dialog views exist, after restoreFilterState may
        // have filled the date field.
        checkDeliveryTimeout();
        setAccessibilityRole(startOverText, "Button");
        setAccessibilityRole(sortNewText, "Button");
        setAccessibilityRole(locationTextView, "Dropdown list");
        return rootView;
    }

    /**
     * Starts the first load, or shows Retry when offline, and wires the remaining click and focus
     * listeners; zipLayout comes from the filter dialog, so its content view must already be set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (((BaseActivity) context).isNetworkReachable()) {
            initPage();
        } else {
            centerProgress.setVisibility(View.GONE);
            centerRetry.setVisibility(View.VISIBLE);
        }
        zipEdit.setOnFocusChangeListener((view, b) -> {
            if (b) {
                zipLayout.setBackground(getResources().getDrawable(R.drawable.bg_grey_bottom_greennew));
            } else {
                zipLayout.setBackground(getResources().getDrawable(R.drawable.bg_grey_bottom_grey));
            }
        });

        retryButton.setOnClickListener(this);
        bestSellingText.setOnClickListener(this);
        priceLowText.setOnClickListener(this);
        priceHighText.setOnClickListener(this);
        filterButtonLayout.setOnClickListener(this);
        expandText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
    }

    /**
     * Tears down with the view. Removing the dismiss listener before dismissing keeps a pending
     * filterReset from starting a reload while the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.logInfo("onDestroyView fragment");
        if (categoryService != null) {
            categoryService.cancel();
        }
        if (locationService != null) {
            locationService.cancel();
        }
        if (filterDialog != null) {
            filterDialog.setOnDismissListener(null);
            filterDialog.dismiss();
        }
        // pageNumber and productOffset go back to 1 so that a recreated view starts from the first
        // page.
        pageNumber = 1;
        productOffset = 1;
    }

    /**
     * Saves the current time while a delivery date is shown so checkDeliveryTimeout can clear it
     * after the fragment has been away long enough.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppLog.logDebugWithTag("Fragment---", "onpause----");
        if (filterDialog != null && deliveryDateText != null && !StringUtils2.isEmpty(deliveryDateText.getText().toString())) {
            long currTime;
            currTime = DateUtils.now();
            AppPreference.getInstance().setSaveTimeForFilter(currTime);
            AppLog.logDebugWithTag("Fragment---", "onpause-time---" + currTime);
        }
    }

    /**
     * In dialog mode the location row and label show only when the "location" argument was true.
     * The stale delivery date is cleared, and the selected zip label is updated from the cache.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDialogMode) {
            if (showLocation) {
                occasionLayout.setVisibility(View.VISIBLE);
                locationTextView.setVisibility(View.VISIBLE);
            } else {
                occasionLayout.setVisibility(View.GONE);
                locationTextView.setVisibility(View.GONE);
            }
        }
        checkDeliveryTimeout();
        zipSelectedText.setText(AppPreference.getInstance().getCachedZipcode(countryCode));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Turns the application flag off so the guided zip dialog is not forced again, then refreshes
     * the grid.
     */
    @Override
    public void onRefresh() {
        ((BerriesApp) AppContext.getInstance().getApplication()).setEnabled(false);
        if (productAdapter != null) productAdapter.notifyDataSetChanged();
        if (placeholderAdapter != null) {
            // the placeholder adapter is never assigned in this fragment
            throw null;
        }
    }

    /**
     * Swaps in the new location lists, rebuilds the spinner adapter when names exist, and hands it
     * to the guided dialog if one is open.
     */
    @Override
    public void onListsChanged(ArrayList<String> mLocationIds, ArrayList<String> mLocationNames) {
        try {
            locationIds.clear();
            locationNames.clear();
            locationIds.addAll(mLocationIds);
            locationNames.addAll(mLocationNames);

            if (locationNames.size() > 0) {
                locationAdapter = new StringListAdapter(context, R.layout.adapter_location_spinner_item_right, locationNames);
                locationSpinner.setAdapter(locationAdapter);
            }
            if (guidedNavDialog != null) {
                guidedNavDialog.updateAdapter(locationAdapter);
            }
            // The first product load waits until the location list arrives, because loadProducts
            // falls back to locationNames.get(0) when no location is chosen. Any exception is
            // swallowed here.
            loadProducts("", collectionId, locationId, deliveryDate, sortBy, zipCode, brandId);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only stores the visibility flag in AppPreference; this fragment does not read it back.
     */
    @Override
    public void showDeliveryMessageCollection() {
        AppPreference.getInstance().setCollectionDlvMsgVisibility(true);
    }

    @Override
    public void hideDeliveryMessageCollection() {
        AppPreference.getInstance().setCollectionDlvMsgVisibility(false);
    }

    /**
     * Chooses the alternate filter layout and the non-dialog view set; it must run before
     * onCreateView looks up views in filterDialog.
     */
    @Override
    public void showAltSortFilterPopup() {
        isDialogMode = false;
        showFilterDialog(false);
    }

    /**
     * Chooses the activity_filtered_products layout and dialog mode, which turns on the location
     * spinner and header banner wiring.
     */
    @Override
    public void showSortFilterPopup() {
        isDialogMode = true;
        showFilterDialog(true);
    }
}
