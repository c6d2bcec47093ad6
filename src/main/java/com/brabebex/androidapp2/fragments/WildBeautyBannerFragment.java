/*
 * Lists a stored product collection under a banner image. onCreateView reads
 * WildBeautyCollectionModel items from a WildBeautyDao2 over the shared database, or from the
 * activity's page settings when activity is non-null. It copies them into cachedCollection only
 * while the cache is empty. Each cached item is then mapped to a ProductByCategoryModel and shown
 * through a CategoryProductAdapter built with a fixed string argument. The cache lasts as long as
 * the fragment instance, so a rebuilt view reuses the first items read.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.WildBeautyDao2;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.adapter.CategoryProductAdapter;
import com.cyvavia.bean.cms.WildBeauty.WildBeautyCollectionModel;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class WildBeautyBannerFragment extends Fragment {
    private HomeActivity activity;
    private List<WildBeautyCollectionModel> collection;
    private ArrayList<ProductByCategoryModel> products = new ArrayList<>();
    private List<WildBeautyCollectionModel> cachedCollection = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyText;
    private CategoryProductAdapter adapter;
    ImageView bannerImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wild_beauty, container, false);

        // A new DAO is made on each view creation, over the database returned by
        // BerriesDatabaseHelper.
        WildBeautyDao2 dao = new WildBeautyDao2(BerriesDatabaseHelper.getDatabase());

        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        bannerImage = (ImageView)view.findViewById(R.id.bannerImg);
        bannerImage.setVisibility(View.VISIBLE);
        emptyText = (TextView) view.findViewById(R.id.centerText);
        collection = dao.getAll();
        // With no activity the DAO list is used. Otherwise getMarryPoppinsCollection from the page
        // settings supplies the list.
        if (activity == null) {
            collection = dao.getAll();
        } else {
            collection = activity.pageSettings.getMarryPoppinsCollection();
        }
        // The cache fills only while empty. Example: a first call reading 4 items caches 4, and a
        // later call reading 6 still shows 4. A null collection shows the empty text, even when
        // the cache still fills the list. An empty non-null list adds nothing and leaves the text
        // hidden.
        if (cachedCollection.size() == 0 && collection != null) {
            if(activity != null)
            activity.showProgressBar();
            cachedCollection.addAll(collection);
        } else if (collection == null)
            emptyText.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        if (cachedCollection.size() > 0) {
            // Products are rebuilt from the cache on every call, and clearing first keeps them
            // from doubling. Only brand code, image path, store id and product base are copied.
            products.clear();
            for (int i = 0; i < cachedCollection.size(); i++) {
                ProductByCategoryModel model = new ProductByCategoryModel();
                model.setBrandCode(cachedCollection.get(i).getBrandCode());
                model.setProductImagePath(cachedCollection.get(i).getProductImagePath());
                model.setStoreId(cachedCollection.get(i).getStoreId());
                model.setProductBase(cachedCollection.get(i).getProductBase());
                products.add(model);
            }
            adapter = new CategoryProductAdapter(products, getContext(), "400208804");
            // Hiding runs whenever the cache has items and activity is non-null, even on calls
            // where showing was skipped because the cache was already full.
            if(activity != null)
            activity.hideProgressBar();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }


}
