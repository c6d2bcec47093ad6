/*
 * Stores checkout cart rows for ProductCheckoutModel in the SQLite table ProductCheckoutTable and
 * maps them back to models. Reads run a query, leave the cursor on its first row, then
 * cursorToList walks it with cursorToModel. Writes go through save or upsertModelReturningId: both
 * look up a row by catentryId, productSKU and _id, then update that row or fall back to
 * insertModel. Address edits apply to every row that shares a demoGraphicsID, and any that change
 * rows set the shared refresh-screen preference. Each insert or full update stamps timeStamp with
 * the current time, which drives newest-first ordering.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;

import app.core2.AppLog;
import app.core2.StringUtils;
import app.preferences.AppPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query names the literal table ProductCheckoutTable and the column spellings used here,
 * such as skuListprice, shipppingCharge and catagoryname. cursorToModel, insertModel, save and
 * upsertModelReturningId each list the columns on their own, so renaming a column means changing
 * all four together.
 */
public class ProductCheckoutDao extends BaseDao<ProductCheckoutModel> {

    /**
     * Passes the open database to BaseDao; every method here reads and writes through the
     * inherited database field, so that handle must stay open while this DAO is in use.
     */
    public ProductCheckoutDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * @param cursor
     * @return List<ProductCheckoutModel> List
     */
    public List<ProductCheckoutModel> cursorToList(Cursor cursor) {
        // Assumes the cursor is already on its first row, as getAndroidPayDiscountStatus leaves
        // it. The loop reads the current row before advancing, so it copies exactly getCount()
        // rows, and an empty cursor yields an empty list. The cursor is not closed here; callers
        // close it.
        List<ProductCheckoutModel> addList = new ArrayList<ProductCheckoutModel>();
        // getCount does not depend on the cursor position, so logging it does not disturb the walk
        // below.
        AppLog.logDebugWithTag(TAG, "cursor size = " + cursor.getCount());

        for (int i = 0; i < cursor.getCount(); i++) {
            ProductCheckoutModel model = cursorToModel(cursor);
            addList.add(model);

            // Advancing after the read keeps the position in step with i. With 3 rows, reads
            // happen at positions 0, 1 and 2, and the final moveToNext only steps past the end.
            cursor.moveToNext();
        }

        return addList;
    }   // cursorToList

    /**
     * @param cursor
     * @return ProductCheckoutModel
     */
    public ProductCheckoutModel cursorToModel(Cursor cursor) {
        // Builds a fresh model from the cursor's current row and never moves the cursor, which is
        // why cursorToList advances it itself.
        ProductCheckoutModel productCheckoutModel = new ProductCheckoutModel();

        // A null cursor returns a model with default field values rather than null.
        if (cursor != null) {
            // catentryId must be non-null in the row because trim() is called on it; the same
            // holds for productSKU further down.
            productCheckoutModel.setCatentryId(cursor.getString(cursor.getColumnIndex("catentryId")).trim());
            productCheckoutModel.setPartNumber(cursor.getString(cursor.getColumnIndex("partNumber")));
            productCheckoutModel.setProductBase(cursor.getString(cursor.getColumnIndex("productBase")));
            productCheckoutModel.setProductName(cursor.getString(cursor.getColumnIndex("productName")));
            productCheckoutModel.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            productCheckoutModel.setLongDescription(cursor.getString(cursor.getColumnIndex("longDescription")));
            productCheckoutModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            productCheckoutModel.setProdType(cursor.getString(cursor.getColumnIndex("prodType")));
            productCheckoutModel.setZipCode(cursor.getString(cursor.getColumnIndex("zipCode")));
            productCheckoutModel.setProductImagePath(cursor.getString(cursor.getColumnIndex("productImagePath")));
            productCheckoutModel.setTimeStamp(cursor.getInt(cursor.getColumnIndex("timeStamp")));
            productCheckoutModel.setViews(cursor.getInt(cursor.getColumnIndex("noOfViews")));
            productCheckoutModel.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            productCheckoutModel.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
            productCheckoutModel.setSkuListPrice(cursor.getString(cursor.getColumnIndex("skuListprice")));
            productCheckoutModel.setTotSurcharge(cursor.getFloat(cursor.getColumnIndex("totSurCharge")));
            // _id is read as an int and turned into a string, so uniqueId carries the row id that
            // save and upsertModelReturningId later match on.
            productCheckoutModel.setUniqueId(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))).trim());
            productCheckoutModel.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
            productCheckoutModel.setLastName(cursor.getString(cursor.getColumnIndex("lastName")));

            productCheckoutModel.setAddressOne(cursor.getString(cursor.getColumnIndex("addressOne")));
            productCheckoutModel.setAddressTwo(cursor.getString(cursor.getColumnIndex("addressTwo")));

            productCheckoutModel.setCity(cursor.getString(cursor.getColumnIndex("city")));
            productCheckoutModel.setIsCityNotShown(cursor.getInt(cursor.getColumnIndex("isCityNotShown")));
            productCheckoutModel.setIsBillingAddress(cursor.getInt(cursor.getColumnIndex("isBillingAddress")));
            productCheckoutModel.setState(cursor.getString(cursor.getColumnIndex("state")));
            productCheckoutModel.setDeliverZipCode(cursor.getString(cursor.getColumnIndex("deliverZipCode")));
            productCheckoutModel.setCountryCode(cursor.getString(cursor.getColumnIndex("countryCode")));
            productCheckoutModel.setDeliveryDate(cursor.getString(cursor.getColumnIndex("deliveryDate")));

            productCheckoutModel.setProductSKU(cursor.getString(cursor.getColumnIndex("productSKU")).trim());

            productCheckoutModel.setLogicalOrder(cursor.getString(cursor.getColumnIndex("logicalOrder")));
            productCheckoutModel.setShipppingCharge(cursor.getFloat(cursor.getColumnIndex("shipppingCharge")));
            productCheckoutModel.setCardMessage(cursor.getString(cursor.getColumnIndex("cardMessage")));
            productCheckoutModel.setShipAlone(cursor.getString(cursor.getColumnIndex("shipAlone")));
            productCheckoutModel.setShipNow(cursor.getString(cursor.getColumnIndex("shipNow")));
            productCheckoutModel.setOcassionCode(cursor.getString(cursor.getColumnIndex("ocassionCode")));
            productCheckoutModel.setTaxAmount(cursor.getString(cursor.getColumnIndex("taxAmount")));
            productCheckoutModel.setDiscountAmount(cursor.getString(cursor.getColumnIndex("discountAmount")));
            productCheckoutModel.setMessageName(cursor.getString(cursor.getColumnIndex("messageName")));
            productCheckoutModel.setServiceCharge(cursor.getString(cursor.getColumnIndex("serviceCharge")));
            productCheckoutModel.setDemoGraphicsID(cursor.getString(cursor.getColumnIndex("demoGraphicsID")));
            productCheckoutModel.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phoneNumber")));
            productCheckoutModel.setPersonalizedDetails(cursor.getString(cursor.getColumnIndex("personalizedDetails")));
            // The flag is stored as an integer, and only the value 1 maps to true; 0 or any other
            // number reads as false.
            productCheckoutModel.setIgnoreCardMessage(cursor.getInt(cursor.getColumnIndex("ignoreCardMessage")) == 1);
            productCheckoutModel.setBrandCode(cursor.getString(cursor.getColumnIndex("brandCode")));
            productCheckoutModel.setCountryName(cursor.getString(cursor.getColumnIndex("countryName")));
            productCheckoutModel.setCountryCode3(cursor.getString(cursor.getColumnIndex("countryCode3")));
            // Same integer-to-boolean rule as ignoreCardMessage: only 1 means international.
            productCheckoutModel.setIsInternational((cursor.getInt(cursor.getColumnIndex("isInternational"))) == 1);
            productCheckoutModel.setLocationId(cursor.getString(cursor.getColumnIndex("locationId")));
            // The table's column names catagoryname and catagoryid are lowercase, unlike the
            // setters; the write paths use the same spellings.
            productCheckoutModel.setCatagoryName(cursor.getString(cursor.getColumnIndex("catagoryname")));
            productCheckoutModel.setCatagoryId(cursor.getString(cursor.getColumnIndex("catagoryid")));
            productCheckoutModel.setFleximsg(cursor.getString(cursor.getColumnIndex("fleximsg")));
            productCheckoutModel.setOutsideDate(cursor.getString(cursor.getColumnIndex("outsideDate")));
            productCheckoutModel.setFlexGuarantedFlag(cursor.getString(cursor.getColumnIndex("flexGuarantedFlag")));
            productCheckoutModel.setBusinessName(cursor.getString(cursor.getColumnIndex("businessName")));
            productCheckoutModel.setStoreId(cursor.getString(cursor.getColumnIndex("storeId")));
            productCheckoutModel.setFlexOptionCode(cursor.getString(cursor.getColumnIndex("flexOptionCode")));
            // The column is named flexSplInstruction even though the setter says
            // FlexSpecialInstruction; the write paths use the same short column name.
            productCheckoutModel.setFlexSpecialInstruction(cursor.getString(cursor.getColumnIndex("flexSplInstruction")));
            productCheckoutModel.setCustomerDOB(cursor.getString(cursor.getColumnIndex("customerDOB")));
            productCheckoutModel.setForcedDelDate(cursor.getString(cursor.getColumnIndex("forcedDelDate")));
            productCheckoutModel.setFlexDate(cursor.getString(cursor.getColumnIndex("flexDate")));
            productCheckoutModel.setPersonalizationInformation(cursor.getString(cursor.getColumnIndex("personalizationInformation")));
            productCheckoutModel.setDeceasedName(cursor.getString(cursor.getColumnIndex("deceasedName")));
            // add-ons are stored as a serialized blob
            final Object storedAddOns = StringUtils.deserialize(cursor.getBlob(cursor.getColumnIndex("addonList")));
            // A null result leaves the model's add-on list as the model itself initialises it.
            // Otherwise the stored object is cast to ArrayList, so the value written through
            // serialize must have been a list.
            if (storedAddOns != null)
                productCheckoutModel.setAddOnsModels((ArrayList) storedAddOns);
        }

        return productCheckoutModel;
    }

    /**
     * Clears the address fields of all rows with the given demographics id.
     *
     * @param demographicsID
     */
    public void removeGuestAddress(String demographicsID) {
        // Blanks the recipient address columns, including demoGraphicsID itself, on every row
        // whose demoGraphicsID equals the argument. Because the id is blanked too, a second call
        // with the same id matches nothing.
        final ContentValues values = new ContentValues();
        values.put("firstName", "");
        values.put("lastName", "");
        values.put("addressOne", "");
        values.put("addressTwo", "");
        values.put("city", "");
        values.put("isCityNotShown", "");
        values.put("state", "");
        values.put("deliverZipCode", "");
        values.put("countryCode", "");
        values.put("demoGraphicsID", "");
        values.put("phoneNumber", "");


        // update returns the number of rows changed, which is zero when no row carries this
        // demographics id.
        long record = database.update("ProductCheckoutTable", values, "demoGraphicsID = ? ", new String[]{demographicsID});
        AppLog.logDebugWithTag(TAG, "update result = " + record);
        // Only a real change sets the refresh-screen flag; clearing an id that no row has leaves
        // the preference as it was.
        if (record > 0) {
            AppPreference.getInstance().setRefreshScreen(true);
        }
    }


    // Queries all rows and logs them
    public Cursor getAndroidPayDiscountMessage() {
        // Queries every row with no ordering and logs catentryId, timeStamp and productSKU as it
        // steps through. The cursor is returned open, and callers must close it, as getPushType,
        // save and upsertModelReturningId do.
        Cursor cursor = database.query("ProductCheckoutTable", null, null, null, null, null, null);
        cursor.moveToFirst();

        while (cursor.moveToNext()) {
            AppLog.logInfo("== RECORD : " + cursor.getString(cursor.getColumnIndex("catentryId"))
                    + ", " + cursor.getString(cursor.getColumnIndex("timeStamp"))
                    + "," + cursor.getString(cursor.getColumnIndex("productSKU")));
        }

        // After the loop the cursor sits past the last row, so a caller that wants to read rows
        // must reposition it first.
        return cursor;
    }

    public int getPushType() {
        // Counts all rows in the table. getCount does not depend on position, so the logging pass
        // inside the query does not change the result.
        Cursor cursor = getAndroidPayDiscountMessage();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Looks up a single row by catentry id, SKU and row id
    public Cursor queryByCatentryAndSku(String catenryId, String sku, String _id) {
        // catenryId and sku are trimmed to match the trimmed values that the write paths store;
        // _id is compared as given. A null catenryId or sku throws from trim() before any query
        // runs.
        Cursor cursor = database.query("ProductCheckoutTable", null, "catentryId = ? and productSKU = ? and _id = ?",
                new String[]{catenryId.trim(), sku.trim(), _id}, null, null, null);

        // Leaves the cursor on the match, if there is one; save and upsertModelReturningId only
        // check getCount and then close it.
        cursor.moveToFirst();

        return cursor;
    }

    public void deleteBySku(String skuId) {
        // Removes every row with that SKU, which can be several cart lines. The SKU is trimmed to
        // match how insertModel stores it.
        database.delete("ProductCheckoutTable", "productSKU = ?", new String[]{skuId.trim()});
    }

    /**
     * @param skuId
     * @param id
     */
    public void deleteBySkuAndId(String skuId, String id) {
        // Narrower than deleteBySku: only the row with both this SKU and this _id is removed. Only
        // the SKU is trimmed.
        database.delete("ProductCheckoutTable", "productSKU = ? and _id = ?", new String[]{skuId.trim(), id});
    }


    public Cursor getAndroidPayDiscountStatus() {
        try {
            // Returns all rows newest first by timeStamp, positioned on the first row so
            // cursorToList can read it directly.
            Cursor cursor = database.query("ProductCheckoutTable", null, null, null, null, null, "timeStamp DESC");
            cursor.moveToFirst();
            return cursor;
        } catch (Exception e) {
            // Any exception is logged and turned into a null return, which the list methods below
            // map to an empty list.
            AppLog.logException(e);
        }
        return null;
    }

    public List<ProductCheckoutModel> getAndroidPayStatus() {
        Cursor cursor = getAndroidPayDiscountStatus();

        // The null check covers a failed query. The models are built before close, so the list
        // stays usable after the cursor is gone.
        if (cursor != null) {
            List<ProductCheckoutModel> list = cursorToList(cursor);
            cursor.close();
            return list;
        } else {
            return new ArrayList<ProductCheckoutModel>();
        }
    }


    /**
     * Same query and result as getAndroidPayStatus: every row, newest first, with no filter on
     * isBillingAddress.
     */
    public List<ProductCheckoutModel> getCheckoutBillingAddressModel() {
        Cursor cursor = getAndroidPayDiscountStatus();

        if (cursor != null) {
            List<ProductCheckoutModel> list = cursorToList(cursor);
            cursor.close();
            return list;
        } else {
            return new ArrayList<ProductCheckoutModel>();
        }
    }

    /**
     * The whole cart, newest first, as getAndroidPayStatus returns it.
     */
    public List<ProductCheckoutModel> getAll() {
        // Delegates, so the ordering and the empty-list-on-error behaviour come from
        // getAndroidPayDiscountStatus.
        return getAndroidPayStatus();
    }

    /**
     * Writes the model over its row, or inserts it when no row matches.
     */
    public long update(ProductCheckoutModel model) {
        // The result depends on the branch taken. When a row matches, it is the count of updated
        // rows, for example 1. Otherwise it is the new row id from insertModel, or -1 if the
        // insert failed.
        return upsertModelReturningId(model);
    }

    /**
     * @param model
     * @return row id of the inserted row, or -1 on error
     */
    public long insertModel(ProductCheckoutModel model) {
        // Writes every mapped column for a new row. _id is left out so SQLite assigns it, and
        // insert returns that id. Any exception, including a null catentryId or productSKU
        // reaching trim(), is logged and returned as -1.
        try {
            AppLog.logDebugWithTag(TAG, "insert data = " + model);
            ContentValues values = new ContentValues();
            values.put("catentryId", model.getCatentryId().trim());
            values.put("partNumber", model.getPartNumber());
            values.put("productBase", model.getProductBase());
            values.put("productName", model.getProductName());
            values.put("description", model.getDescription());
            values.put("longDescription", model.getLongDescription());
            values.put("title", model.getTitle());
            values.put("prodType", model.getProdType());
            values.put("zipCode", model.getZipCode());
            values.put("productImagePath", model.getProductImagePath());
            values.put("firstName", model.getFirstName());
            values.put("lastName", model.getLastName());
            values.put("addressOne", model.getAddressOne());
            values.put("addressTwo", model.getAddressTwo());
            values.put("city", model.getCity());
            values.put("isCityNotShown", model.getIsCityNotShown());
            values.put("isBillingAddress", model.getIsBillingAddress());
            values.put("state", model.getState());
            values.put("deliverZipCode", model.getDeliverZipCode());
            values.put("countryCode", model.getCountryCode());
            values.put("deliveryDate", model.getDeliveryDate());
            // timeStamp is the insert time in milliseconds, not a model value, so a newly added
            // item comes first in getAndroidPayDiscountStatus.
            values.put("timeStamp", System.currentTimeMillis());
            values.put("noOfViews", model.getViews());
            values.put("quantity", model.getQuantity());
            values.put("price", model.getPrice());
            values.put("skuListprice", model.getSkuListPrice());
            values.put("totSurCharge", model.getTotSurcharge());
            // Trimmed so queryByCatentryAndSku and deleteBySku, which trim their arguments, find
            // the row.
            values.put("productSKU", model.getProductSKU().trim());
            values.put("logicalOrder", model.getLogicalOrder());
            values.put("shipppingCharge", model.getShipppingCharge());
            // Add-ons go into the addonList blob; cursorToModel deserializes the same column back
            // into an ArrayList.
            values.put("addonList", StringUtils.serialize(model.getAddOnsModels()));
            values.put("shipAlone", model.getShipAlone());
            values.put("shipNow", model.getShipNow());
            values.put("ocassionCode", model.getOcassionCode());
            values.put("taxAmount", model.getTaxAmount());
            values.put("discountAmount", model.getDiscountAmount());
            values.put("cardMessage", model.getCardMessage());
            values.put("messageName", model.getMessageName());
            values.put("serviceCharge", model.getServiceCharge());
            values.put("demoGraphicsID", model.getDemoGraphicsID());
            // Booleans are stored as 1 or 0 to match the == 1 checks in cursorToModel.
            values.put("ignoreCardMessage", model.isIgnoreCardMessage() ? 1 : 0);
            values.put("phoneNumber", model.getPhoneNumber());
            values.put("personalizedDetails", model.getPersonalizedDetails());
            values.put("countryName", model.getCountryName());
            values.put("countryCode3", model.getCountryCode3());
            values.put("brandCode", model.getBrandCode());
            values.put("isInternational", model.isInternational() ? 1 : 0);
            values.put("locationId", model.getLocationId());
            values.put("catagoryname", model.getCatagoryName());
            values.put("catagoryid", model.getCatagoryId());
            values.put("fleximsg", model.getFleximsg());
            values.put("outsideDate", model.getOutsideDate());
            values.put("flexGuarantedFlag", model.getFlexGuarantedFlag());
            values.put("businessName", model.getBusinessName());
            values.put("storeId", model.getStoreId());
            values.put("flexOptionCode", model.getFlexOptionCode());
            values.put("flexSplInstruction", model.getFlexSpecialInstruction());
            values.put("customerDOB", model.getCustomerDOB());
            values.put("forcedDelDate", model.getForcedDelDate());
            values.put("flexDate", model.getFlexDate());
            values.put("personalizationInformation", model.getPersonalizationInformation());
            values.put("deceasedName", model.getDeceasedName());
            // insert returns the new row id, or -1 when SQLite does not accept the row.
            return database.insert("ProductCheckoutTable", null, values);
        } catch (Exception e) {
            AppLog.logError(TAG, "insert error = " + e.getMessage());
        }
        return -1;
    } // insertModel

    /**
     * Updates the matching row, or inserts the model if none exists.
     *
     * @param model
     */
    @Override
    public void save(ProductCheckoutModel model) {

        // Looks up the row by the same three keys the update below uses. A model whose uniqueId
        // does not equal an existing _id finds no match and takes the insert branch.
        Cursor cursor = queryByCatentryAndSku(model.getCatentryId(), model.getProductSKU(), model.getUniqueId());
        // In save this value only feeds the log lines; the method returns nothing.
        long id = -1;

        // The update branch rewrites every column that insertModel writes except
        // personalizedDetails, which keeps its stored value.
        if (cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("catentryId", model.getCatentryId().trim());
            values.put("partNumber", model.getPartNumber());
            values.put("productBase", model.getProductBase());
            values.put("productName", model.getProductName());
            values.put("description", model.getDescription());
            values.put("longDescription", model.getLongDescription());
            values.put("title", model.getTitle());
            values.put("prodType", model.getProdType());
            values.put("zipCode", model.getZipCode());
            values.put("productImagePath", model.getProductImagePath());
            values.put("firstName", model.getFirstName());
            values.put("lastName", model.getLastName());
            values.put("addressOne", model.getAddressOne());
            values.put("addressTwo", model.getAddressTwo());
            values.put("city", model.getCity());
            values.put("isCityNotShown", model.getIsCityNotShown());
            values.put("isBillingAddress", model.getIsBillingAddress());
            values.put("state", model.getState());
            values.put("deliverZipCode", model.getDeliverZipCode());
            values.put("countryCode", model.getCountryCode());
            values.put("deliveryDate", model.getDeliveryDate());
            // Refreshing timeStamp on update moves the edited item to the front of the
            // newest-first list.
            values.put("timeStamp", System.currentTimeMillis());
            values.put("noOfViews", model.getViews());
            values.put("quantity", model.getQuantity());
            values.put("price", model.getPrice());
            values.put("skuListprice", model.getSkuListPrice());
            values.put("totSurCharge", model.getTotSurcharge());
            values.put("productSKU", model.getProductSKU().trim());
            values.put("logicalOrder", model.getLogicalOrder());
            values.put("shipppingCharge", model.getShipppingCharge());
            values.put("shipAlone", model.getShipAlone());
            values.put("shipNow", model.getShipNow());
            values.put("ocassionCode", model.getOcassionCode());
            values.put("taxAmount", model.getTaxAmount());
            values.put("discountAmount", model.getDiscountAmount());
            values.put("cardMessage", model.getCardMessage());
            values.put("messageName", model.getMessageName());
            values.put("serviceCharge", model.getServiceCharge());
            values.put("demoGraphicsID", model.getDemoGraphicsID());
            values.put("addonList", StringUtils.serialize(model.getAddOnsModels()));
            values.put("ignoreCardMessage", model.isIgnoreCardMessage() ? 1 : 0);
            values.put("phoneNumber", model.getPhoneNumber());
            values.put("countryName", model.getCountryName());
            values.put("countryCode3", model.getCountryCode3());
            values.put("brandCode", model.getBrandCode());
            values.put("isInternational", model.isInternational() ? 1 : 0);
            values.put("locationId", model.getLocationId());
            values.put("catagoryname", model.getCatagoryName());
            values.put("catagoryid", model.getCatagoryId());
            values.put("fleximsg", model.getFleximsg());
            values.put("outsideDate", model.getOutsideDate());
            values.put("flexGuarantedFlag", model.getFlexGuarantedFlag());
            values.put("businessName", model.getBusinessName());
            values.put("storeId", model.getStoreId());
            values.put("flexOptionCode", model.getFlexOptionCode());
            values.put("flexSplInstruction", model.getFlexSpecialInstruction());
            values.put("customerDOB", model.getCustomerDOB());
            values.put("forcedDelDate", model.getForcedDelDate());
            values.put("flexDate", model.getFlexDate());
            values.put("personalizationInformation", model.getPersonalizationInformation());
            values.put("deceasedName", model.getDeceasedName());
            // id here holds the number of rows changed, not a row id.
            id = database.update("ProductCheckoutTable", values, "catentryId = ? and productSKU = ? and _id = ?",
                    new String[]{model.getCatentryId().trim(), model.getProductSKU().trim(), model.getUniqueId()});
            AppLog.logMessage("=========== total updated record : " + id);
            AppLog.logDebugWithTag(TAG, "update result = " + id);
        } else {
            AppLog.logMessage("====== INSERTINGGGGGGGGGGG : ");
            // The insert's row id is dropped here; upsertModelReturningId keeps it for callers
            // that need it.
            insertModel(model);
            // Runs the full-table query only for its logging pass and closes the cursor right
            // away.
            getAndroidPayDiscountMessage().close();
        }
        // Closed on both branches; the lookup cursor is not used after the decision.
        cursor.close();
    }


    // Updates the matching row or inserts a new one; returns the updated row count or the new row id
    public long upsertModelReturningId(ProductCheckoutModel model) {
        // Same lookup-then-write flow as save, but it returns a value, as update describes. Its
        // update set leaves out isBillingAddress and personalizedDetails, so an existing row keeps
        // its stored values for both.
        Cursor cursor = queryByCatentryAndSku(model.getCatentryId(), model.getProductSKU(), model.getUniqueId());
        long id = -1;

        if (cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("catentryId", model.getCatentryId().trim());
            values.put("partNumber", model.getPartNumber());
            values.put("productBase", model.getProductBase());
            values.put("productName", model.getProductName());
            values.put("description", model.getDescription());
            values.put("longDescription", model.getLongDescription());
            values.put("title", model.getTitle());
            values.put("prodType", model.getProdType());
            values.put("zipCode", model.getZipCode());
            values.put("productImagePath", model.getProductImagePath());
            values.put("firstName", model.getFirstName());
            values.put("lastName", model.getLastName());
            values.put("addressOne", model.getAddressOne());
            values.put("addressTwo", model.getAddressTwo());
            values.put("city", model.getCity());
            values.put("isCityNotShown", model.getIsCityNotShown());
            values.put("state", model.getState());
            values.put("deliverZipCode", model.getDeliverZipCode());
            values.put("countryCode", model.getCountryCode());
            values.put("deliveryDate", model.getDeliveryDate());
            values.put("timeStamp", System.currentTimeMillis());
            values.put("noOfViews", model.getViews());
            values.put("quantity", model.getQuantity());
            values.put("price", model.getPrice());
            values.put("skuListprice", model.getSkuListPrice());
            values.put("totSurCharge", model.getTotSurcharge());
            values.put("productSKU", model.getProductSKU().trim());
            values.put("logicalOrder", model.getLogicalOrder());
            values.put("shipppingCharge", model.getShipppingCharge());
            values.put("shipAlone", model.getShipAlone());
            values.put("shipNow", model.getShipNow());
            values.put("ocassionCode", model.getOcassionCode());
            values.put("taxAmount", model.getTaxAmount());
            values.put("discountAmount", model.getDiscountAmount());
            values.put("cardMessage", model.getCardMessage());
            values.put("messageName", model.getMessageName());
            values.put("serviceCharge", model.getServiceCharge());
            values.put("demoGraphicsID", model.getDemoGraphicsID());
            // Add-ons are serialized again on every update, so the blob always reflects the
            // model's current list.
            values.put("addonList", StringUtils.serialize(model.getAddOnsModels()));
            values.put("ignoreCardMessage", model.isIgnoreCardMessage() ? 1 : 0);
            values.put("phoneNumber", model.getPhoneNumber());
            values.put("countryName", model.getCountryName());
            values.put("countryCode3", model.getCountryCode3());
            values.put("brandCode", model.getBrandCode());
            values.put("isInternational", model.isInternational() ? 1 : 0);
            values.put("locationId", model.getLocationId());
            values.put("catagoryname", model.getCatagoryName());
            values.put("catagoryid", model.getCatagoryId());
            values.put("fleximsg", model.getFleximsg());
            values.put("outsideDate", model.getOutsideDate());
            values.put("flexGuarantedFlag", model.getFlexGuarantedFlag());
            values.put("businessName", model.getBusinessName());
            values.put("storeId", model.getStoreId());
            values.put("flexOptionCode", model.getFlexOptionCode());
            values.put("flexSplInstruction", model.getFlexSpecialInstruction());
            values.put("customerDOB", model.getCustomerDOB());
            values.put("forcedDelDate", model.getForcedDelDate());
            values.put("flexDate", model.getFlexDate());
            values.put("personalizationInformation", model.getPersonalizationInformation());
            values.put("deceasedName", model.getDeceasedName());
            // id becomes the affected-row count, for example 1 when the lookup matched one row.
            id = database.update("ProductCheckoutTable", values, "catentryId = ? and productSKU = ? and _id = ?",
                    new String[]{model.getCatentryId().trim(), model.getProductSKU().trim(), model.getUniqueId()});
            AppLog.logMessage("=========== total updated record : " + id);
            AppLog.logDebugWithTag(TAG, "update result = " + id);
        } else {
            AppLog.logMessage("====== INSERTINGGGGGGGGGGG : ");
            // id becomes the new row id, or -1 when insertModel fails.
            id = insertModel(model);
            // As in save, the follow-up query only logs the table contents and is closed at once.
            getAndroidPayDiscountMessage().close();
        }
        cursor.close();
        return id;
    }

    public void updateAddressDetails(String firstName, String lastName, String addressOne, String addressTwo, String city,String state,String zipcode, String countryCode, String demoId,String phoneNumber,String companyName,String is_home_storePick, String deceasedName, String anotherRecipient) {
        // Overwrites only the address-related columns on every row whose demoGraphicsID equals
        // demoId, leaving product, price and add-on columns as they are. is_home_storePick is
        // stored in locationId, and companyName is stored in businessName.
        final ContentValues values = new ContentValues();
        values.put("firstName", firstName);
        values.put("lastName", lastName);
        values.put("addressOne", addressOne);
        values.put("addressTwo", addressTwo);
        values.put("city", city);
        values.put("state", state);
        values.put("deliverZipCode", zipcode);
        values.put("countryCode", countryCode);
        values.put("phoneNumber", phoneNumber);
        values.put("locationId", is_home_storePick);
        values.put("businessName", companyName);
        values.put("deceasedName", deceasedName);
        // Rows with a different demographics id are untouched. If no row changes, the refresh flag
        // below is not set.
        long record = database.update("ProductCheckoutTable", values, "demoGraphicsID = ? ", new String[]{demoId});
        AppLog.logDebugWithTag(TAG, "update result = " + record);
        if (record > 0) {
            AppPreference.getInstance().setRefreshScreen(true);
        }

    }

}
