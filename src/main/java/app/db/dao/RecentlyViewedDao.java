/*
 * Records viewed products in RecentlyViewedTable, keyed on catentryId, and rebuilds them as
 * Product objects for display. Writes are upserts: save and saveWithDetails check queryById, then
 * update or insert. The WithDetails pair also writes brand, price, image and delivery columns and
 * keeps a noOfViews counter. New rows from insertWithDetails start with a random view count, and
 * each later saveWithDetails adds one up to 50. buildRecentProducts reads the rows newest first by
 * timeStamp and maps their columns onto Product, Image, SkuPriceRange and Availability.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppLog;

import com.cyvavia.bean.response.pageByUrlResponse.Availability;
import com.cyvavia.bean.response.pageByUrlResponse.Image;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.pageByUrlResponse.Retail;
import com.cyvavia.bean.response.pageByUrlResponse.Sale;
import com.cyvavia.bean.response.pageByUrlResponse.SkuPriceRange;
import com.cyvavia.bean.response.productdetails.ProductDetailProductResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecentlyViewedDao extends BaseDao<ProductDetailProductResponse> {

    public RecentlyViewedDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Returns a cursor on the rows for this catentryId, placed at the first row, or null if the
     * query throws. save and saveWithDetails treat null like "not found" and fall through to
     * insert.
     */
    public Cursor queryById(String id) {
        try {
            Cursor cursor = database.query("RecentlyViewedTable", null, "catentryId = ?", new String[]{id}, null, null, null);
            cursor.moveToFirst();
            return cursor;
        } catch (Exception e) {
            AppLog.logException(e);
            return null;
        }
    }

    /**
     * Newest views come first. The cursor is already at the first row, and the caller must close
     * it.
     */
    public Cursor queryAll() {
        Cursor cursor = database.query("RecentlyViewedTable", null, null, null, null, null, "timeStamp DESC");
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Returns the noOfViews of the last matching row the loop reaches, or -1 when no row has this
     * catEntryId. With a single row per id, as the save methods keep, that is simply the row's
     * count, for example 37. The cursor is opened and closed here.
     */
    public int getViewCount(String catEntryId)
    {
        Cursor listViewedCursor = database.query("RecentlyViewedTable", null, "catentryId = ?", new String[]{catEntryId}, null, null, null);

        listViewedCursor.moveToFirst();
        int viewCount = -1;
        if(listViewedCursor.getCount() > 0)
        {
            for (int i = 0; i < listViewedCursor.getCount(); i++) {
                viewCount = listViewedCursor.getInt(listViewedCursor.getColumnIndex("noOfViews"));
                listViewedCursor.moveToNext();
            }
        }
        listViewedCursor.close();
        return viewCount;
    }


    /**
     * Builds the list in queryAll's order, newest first, and leaves out the product whose part
     * number equals productRemoved ignoring case. A null productRemoved matches nothing, so every
     * row is kept. The finally block closes the cursor even when mapping a row throws.
     */
    public ArrayList<Product> buildRecentProducts(String productRemoved)
    {
        ArrayList<Product> recentProductsItems = new ArrayList<>();
        Cursor recentlyViewedCursor = queryAll();
        try {

        if(recentlyViewedCursor.getCount() > 0)
        {
            for (int i = 0; i < recentlyViewedCursor.getCount(); i++) {
                Product product = new Product();
                product.setBaseCode(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("productBase")));
                product.setName(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("productName")));

                //Image
                Image image = new Image();
                image.setPath(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("imagePath")));
                product.setImage(image);

                //Price
                String skuMinSalePrice = recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("skuMinSalePrice"));
                String skuMinPrice = recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("skuMinPrice"));
                SkuPriceRange skuPriceRange = new SkuPriceRange();
                // The sale and retail lists each hold a single entry, built from the stored
                // minimum prices.
                List<Sale> sale = new ArrayList<>();
                Sale saleObj = new Sale();
                // Prices are stored as text and parsed here, and these columns are written by the
                // WithDetails methods. A null or non-numeric stored value makes Double.parseDouble
                // throw, which ends the build after the cursor is closed.
                saleObj.setValue(Double.parseDouble(skuMinSalePrice));
                sale.add(saleObj);

                List<Retail> retail = new ArrayList<>();
                Retail retailObj = new Retail();
                retailObj.setValue(Double.parseDouble(skuMinPrice));
                retail.add(retailObj);

                skuPriceRange.setSale(sale);
                skuPriceRange.setRetail(retail);

                product.setPartNumber(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("partNumber")));
                // The part number and the id both come from the partNumber column.
                product.setId(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("partNumber")));
                product.setSkuPriceRange(skuPriceRange);

                product.setBrandId(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("brandCode")));

                // The country column goes into setIszipcode, while countryCode goes into
                // setCountryCode.
                product.setIszipcode(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("country")));
                product.setCountryCode(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("countryCode")));

                Availability availability = new Availability();
                availability.setDeliveryMessage(recentlyViewedCursor.getString(recentlyViewedCursor.getColumnIndex("deliverMessage")));
                product.setAvailability(availability);

                //Adding product to list
                if(!product.getPartNumber().equalsIgnoreCase(productRemoved)) {
                    recentProductsItems.add(product);
                }

                // The cursor advances on every row, including an excluded one, so the loop count
                // and cursor position stay in step.
                recentlyViewedCursor.moveToNext();
            }
        }

        } finally {
            recentlyViewedCursor.close();
        }
        return recentProductsItems;
    }

    /**
     * Inserts a row from the response alone, taking noOfViews and countryCode from data. The
     * brand, price, image and delivery columns are not written. Returns the row id, or -1 on
     * failure, with caught exceptions logged.
     */
    public long insert(ProductDetailProductResponse data) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + data);
            ContentValues values = new ContentValues();
            values.put("catentryId", data.getCatentryId());
            values.put("parentCollectionId", data.getParentCollectionId());
            values.put("partNumber", data.getPartNumber());
            values.put("productBase", data.getProductBase());
            values.put("productName", data.getProductName());
            values.put("description", data.getDescription());
            values.put("longDescription", data.getLongDescription());
            values.put("title", data.getTitle());
            values.put("prodType", data.getProdType());
            long timeStamp = data.getTimeStamp();
            values.put("timeStamp", timeStamp);
            values.put("noOfViews", data.getViews());
            values.put("country", data.getCountry());
            values.put("countryCode", data.getCountryCode());
            return database.insert("RecentlyViewedTable", null, values);
        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }
    /**
     * Inserts a first view together with the extra display columns supplied by the caller. Unlike
     * insert, it takes country from the argument rather than from data, and it does not write
     * countryCode.
     */
    public long insertWithDetails(ProductDetailProductResponse data, String brandCode, String skuLowSalePrice, String skuLowPrice, String imagePath, String country, String deliverMessage) {
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + data);
            ContentValues values = new ContentValues();
            values.put("catentryId", data.getCatentryId());
            values.put("parentCollectionId", data.getParentCollectionId());
            values.put("partNumber", data.getPartNumber());
            values.put("productBase", data.getProductBase());
            values.put("productName", data.getProductName());
            values.put("brandCode", brandCode);
            values.put("skuMinSalePrice", skuLowSalePrice);
            values.put("skuMinPrice", skuLowPrice);
            values.put("imagePath", imagePath);
            values.put("description", data.getDescription());
            values.put("longDescription", data.getLongDescription());
            values.put("title", data.getTitle());
            values.put("prodType", data.getProdType());
            long timeStamp = data.getTimeStamp();
            values.put("timeStamp", timeStamp);
            values.put("country", country);
            values.put("deliverMessage", deliverMessage);


            // Initial view count from 25 to 49
            int viewCount = new Random().nextInt(25) + 25;
            // The starting count is also written back into data, so the caller's object matches
            // the stored value. For example, nextInt returning 0 gives 25.
            data.setViews(viewCount);

            values.put("noOfViews", data.getViews());
            return database.insert("RecentlyViewedTable", null, values);

        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
            return -1;
        }
    }

    /**
     * Upsert without the detail columns. An existing row gets its identity, text, timeStamp and
     * country fields rewritten, while noOfViews, brandCode, prices, imagePath, countryCode and
     * deliverMessage keep their stored values. A missing row, or a null cursor from a failed
     * lookup, goes to insert, and the cursor is closed after the write.
     */
    @Override
    public void save(final ProductDetailProductResponse data) {
        Cursor recentlyViewedCursor = queryById(data.getCatentryId());

        if(recentlyViewedCursor != null && recentlyViewedCursor.getCount() > 0 ){
            ContentValues values = new ContentValues();
            values.put("catentryId", data.getCatentryId());
            values.put("parentCollectionId", data.getParentCollectionId());
            values.put("partNumber", data.getPartNumber());
            values.put("productBase", data.getProductBase());
            values.put("productName", data.getProductName());
            values.put("description", data.getDescription());
            values.put("longDescription", data.getLongDescription());
            values.put("title", data.getTitle());
            values.put("prodType", data.getProdType());
            long timeStamp = data.getTimeStamp();
            values.put("timeStamp", timeStamp);
            values.put("country", data.getCountry());
            long result = database.update("RecentlyViewedTable", values, "catentryId = ?", new String[]{data.getCatentryId()});
            AppLog.logDebugWithTag(TAG, "update result = " + result);
        } else{
            insert(data);
        }
        if (recentlyViewedCursor != null) recentlyViewedCursor.close();
    }

    /**
     * Upsert that also records a view. An existing row gets every supplied column rewritten, the
     * timeStamp from data and its noOfViews raised by one. Otherwise insertWithDetails creates the
     * row with a random starting count.
     */
    public void saveWithDetails(final ProductDetailProductResponse data, String brandCode, String skuLowSalePrice, String skuLowPrice, String imagePath, String country, String deliverMessage) {
        Cursor recentlyViewedCursor = queryById(data.getCatentryId());

        if(recentlyViewedCursor != null && recentlyViewedCursor.getCount() > 0 ){
            ContentValues values = new ContentValues();
            values.put("catentryId", data.getCatentryId());
            values.put("parentCollectionId", data.getParentCollectionId());
            values.put("partNumber", data.getPartNumber());
            values.put("productBase", data.getProductBase());
            values.put("productName", data.getProductName());
            values.put("brandCode", brandCode);
            values.put("skuMinSalePrice", skuLowSalePrice);
            values.put("skuMinPrice", skuLowPrice);
            values.put("imagePath", imagePath);
            values.put("description", data.getDescription());
            values.put("longDescription", data.getLongDescription());
            values.put("title", data.getTitle());
            values.put("prodType", data.getProdType());
            long timeStamp = data.getTimeStamp();
            values.put("timeStamp", timeStamp);
            values.put("country", country);
            values.put("deliverMessage", deliverMessage);

            // getViewCount runs its own query. The count grows only while it is below 50, so 49
            // becomes 50 and 50 stays 50.
            int viewCount = getViewCount(data.getCatentryId());
            if(viewCount < 50)
                viewCount = viewCount + 1;
            values.put("noOfViews", viewCount);
            long result = database.update("RecentlyViewedTable", values, "catentryId = ?", new String[]{data.getCatentryId()});
            AppLog.logDebugWithTag(TAG, "update result = " + result);
        } else{
            insertWithDetails(data, brandCode, skuLowSalePrice, skuLowPrice, imagePath, country, deliverMessage);
        }
        if (recentlyViewedCursor != null) recentlyViewedCursor.close();
    }
}
