/*
 * Shows the Wild Beauty collection as a vertical product list. It reads collection entries from
 * the activity's page settings or from the database, and caches them once in cachedCollections.
 * Each cached entry becomes a ProductByCategoryModel carrying its brand code, image path, store id
 * and product base. Those products are shown through a CategoryProductAdapter. The cache lives on
 * the fragment instance, so a recreated view rebuilds the product list from the first load.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.WildBeautyDao;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.adapter.CategoryProductAdapter;
import com.cyvavia.bean.cms.WildBeauty.WildBeautyCollectionModel;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class WildBeautyFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Nothing in this class assigns this field, so it stays null and only the database branches
     * below run.
     */
    private HomeActivity homeActivity;
    private List<WildBeautyCollectionModel> collectionList;
    private CategoryProductAdapter adapter;
    private TextView emptyText;
    private  ArrayList<ProductByCategoryModel> productList = new ArrayList<>();

    private List<WildBeautyCollectionModel> cachedCollections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wild_beauty, container, false);

        WildBeautyDao wildBeautyDao = new WildBeautyDao(BerriesDatabaseHelper.getDatabase());

        recyclerView = (RecyclerView) root.findViewById(R.id.rv);
        emptyText = (TextView) root.findViewById(R.id.centerText);
        collectionList = wildBeautyDao.getAll();

        // With homeActivity null, the database is queried again here, replacing the list read just
        // above.
        if(homeActivity == null) {
            collectionList = wildBeautyDao.getAll();
        } else {
            collectionList = homeActivity.pageSettings.getMarryPoppinsCollection();
        }

        // The cache is filled only once per fragment instance. A null source shows the empty text,
        // and an empty source leaves the list unbound.
        if(cachedCollections.size() == 0 && collectionList != null) {
            if(homeActivity != null) {
                homeActivity.showProgressBar();
            }
            cachedCollections.addAll(collectionList);

        } else if (collectionList == null) {
            emptyText.setVisibility(View.VISIBLE);
        }

        recyclerView.setHasFixedSize(true);

        if(cachedCollections.size() > 0) {
            // Cleared first so that a recreated view does not append a second copy of every
            // product.
            productList.clear();
            for(int i = 0; i <cachedCollections.size(); i++) {
                // Only four fields are copied from each collection entry; the rest of the product
                // model keeps its defaults.
                ProductByCategoryModel product = new ProductByCategoryModel();
                product.setBrandCode(cachedCollections.get(i).getBrandCode());
                product.setProductImagePath(cachedCollections.get(i).getProductImagePath());
                product.setStoreId(cachedCollections.get(i).getStoreId());
                product.setProductBase(cachedCollections.get(i).getProductBase());
                productList.add(product);
            }
            adapter = new CategoryProductAdapter(productList, getContext(), "400208466");
            if(homeActivity != null) {
                homeActivity.hideProgressBar();
            }
            // A vertical list with nested scrolling off, so an enclosing scroll view handles
            // scrolling.
            LinearLayoutManager llManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(llManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }

        return root;
    }

}
