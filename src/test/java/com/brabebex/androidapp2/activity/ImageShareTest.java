/*
 * Robolectric tests for the image share screen, run against a fresh app with its startup settings
 * loaded. Setup marks the share screen as the running task, grants storage write permission and
 * registers an in-memory provider under the media store authority, which records every image
 * written through it. The first test waits for the best-seller row to fill, taps its first tile,
 * shares the opened picture and checks the send intent points at the stored image. The second test
 * builds a gallery row straight from nine products and counts its tiles.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.freshApp;
import static com.brabebex.androidapp2.ProductFlowSupport.loadStartupSettings;
import static com.brabebex.androidapp2.ProductFlowSupport.runningTask;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabebex.androidapp2.adapter.ProductShareGallery;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Image share: the featured collections of the page settings are shown as image tiles; a
 * tapped tile opens as a picture that is shared as an image stream.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageShareTest {

    /** The device's shared image store: each inserted image gets a content URI and its bytes. */
    public static class MediaImages extends ContentProvider {
        /**
         * One buffer per inserted image, in insert order; a buffer's position plus one is the id
         * in its URI.
         */
        final List<ByteArrayOutputStream> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            images.add(new ByteArrayOutputStream());
            // The id is the list size after adding, so the first insert gives uri/1 and the second
            // uri/2.
            Uri image = ContentUris.withAppendedId(uri, images.size());
            // Registering the buffer with the shadow resolver makes later writes to this URI land
            // in it, so a test can check the saved bytes.
            shadowOf(getContext().getContentResolver()).registerOutputStream(image, images.get(images.size() - 1));
            return image;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        /** No type, so no thumbnail is read back. */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one changed row for any update; the values are not kept.
            return 1;
        }
    }

    private Application app;
    private MediaImages store;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
        loadStartupSettings(app);
        runningTask(ImageShareActivity.class);
        // Granted before any screen is built, so the test runs as if the user had already allowed
        // writing to shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Created under the media store authority so media store URIs resolve to this provider;
        // the instance is kept for the assertions.
        store = Robolectric.buildContentProvider(MediaImages.class).create(MediaStore.AUTHORITY).get();
    }

    @Test
    public void aFeaturedProductTileIsSharedAsAnImage() {
        ImageShareActivity screen = Robolectric.buildActivity(ImageShareActivity.class, new Intent(app, ImageShareActivity.class)).setup().get();
        ViewGroup bestSellers = screen.findViewById(R.id.home_layout_BestSeller);
        // Tiles fill in asynchronously; wait until the first row's first tile has its name view
        // before reading it.
        waitFor(() -> bestSellers.getChildCount() > 0 && ((ViewGroup) bestSellers.getChildAt(0)).getChildAt(0).findViewById(R.id.adapter_txtName) != null);
        View tile = ((ViewGroup) bestSellers.getChildAt(0)).getChildAt(0);
        assertEquals("Classic Dipped Strawberries", ((TextView) tile.findViewById(R.id.adapter_txtName)).getText().toString());

        tile.performClick();
        // Robolectric only records the started intent, so the picture screen is built from it by
        // hand.
        Intent picture = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowShareImage.class.getName(), picture.getComponent().getClassName());
        ShowShareImage show = Robolectric.buildActivity(ShowShareImage.class, picture).setup().get();
        show.getRightMostText().performClick();

        Intent share = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The picture was saved to the image store, and the share carries its address.
        assertEquals(1, store.images.size());
        // A non-empty buffer shows the picture's bytes were written, not just an entry inserted.
        assertTrue(store.images.get(0).size() > 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(MediaStore.AUTHORITY, stream.getAuthority());
        // Id 1 matches the first and only insert into the store.
        assertEquals(1, ContentUris.parseId(stream));
    }

    @Test
    public void aCollectionOfMoreThanEightProductsShowsEachTile() {
        ImageShareActivity screen = Robolectric.buildActivity(ImageShareActivity.class, new Intent(app, ImageShareActivity.class)).setup().get();
        ArrayList<ProductByCategoryModel> products = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            ProductByCategoryModel product = new ProductByCategoryModel();
            product.setProductname("Gift " + i);
            products.add(product);
        }
        // The row is built directly from nine products, with no screen loading involved.
        ViewGroup row = (ViewGroup) new ProductShareGallery(screen, products, 10, "home", "400110", "1001",
                ProductShareGallery.ProductSource.COLLECTION1, "Shop All").buildView();
        // Nine children means the ninth product still gets a tile; none past the eighth is
        // dropped.
        assertEquals(9, row.getChildCount());
    }
}
