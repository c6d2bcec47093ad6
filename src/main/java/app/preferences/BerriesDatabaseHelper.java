/*
 * Opens the app's SQLite cache, berries.db at schema version 4, through one shared
 * SQLiteOpenHelper instance. On first creation it builds every cache table by calling each schema
 * class; on an upgrade it drops all those tables and builds them again, so cached rows do not
 * survive an upgrade. getDatabase reads the Application from AppContext, so that must be set
 * before the first call, and the DAOs are built on the handle it returns.
 */
package app.preferences;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cache.schema.BestOfYearCollectionSchema;
import app.cache.schema.CanadaStatesSchema;
import app.cache.schema.CollectionPageSchema;
import app.cache.schema.CountrySchema;
import app.cache.schema.FindAGiftSchema;
import app.cache.schema.FlowerTypeSchema;
import app.cache.schema.HomePageSchema;
import app.cache.schema.ImportContactSchema;
import app.cache.schema.InternationalDeliverySchema;
import app.cache.schema.LengendaryChristmasCollectionSchema;
import app.cache.schema.MarryPoppinsCollectionSchema;
import app.cache.schema.MenuGraphQLSchema;
import app.cache.schema.MenuSchema;
import app.cache.schema.NewHomePageSchema;
import app.cache.schema.OccasionSchema;
import app.cache.schema.OtherSettingsSchema;
import app.cache.schema.PassportSchema;
import app.cache.schema.PaymentPageSchema;
import app.cache.schema.ProductCheckoutSchema;
import app.cache.schema.ProductPageSchema;
import app.cache.schema.RecentSearchSchema;
import app.cache.schema.RecentlyViewedSchema;
import app.cache.schema.SkuTableSchema;
import app.cache.schema.StatesTableSchema;
import app.cache.schema.TrendingTableSchema;
import app.cache.schema.WildBeautyTableSchema;
import app.core.AppContext;

public class BerriesDatabaseHelper extends SQLiteOpenHelper {

    private static BerriesDatabaseHelper instance;

    private BerriesDatabaseHelper(Application app) {
        // Raising this version number is what makes SQLiteOpenHelper call onUpgrade on existing
        // installs, which wipes and rebuilds every table.
        super(app, "berries.db", null, 4);
    }

    private void createTables(SQLiteDatabase db) {
        HomePageSchema.createTable(db);
        CollectionPageSchema.createTable(db);
        ProductPageSchema.createTable(db);
        PaymentPageSchema.createTable(db);
        OtherSettingsSchema.createTable(db);
        RecentlyViewedSchema.createTable(db);
        // Sku, Trending, StatesTable and WildBeauty schemas use create and drop rather than
        // createTable and dropTable.
        SkuTableSchema.create(db);
        MenuSchema.createTable(db);
        MenuGraphQLSchema.createTable(db);
        TrendingTableSchema.create(db);
        RecentSearchSchema.createTable(db);
        ProductCheckoutSchema.createTable(db);
        CountrySchema.createTable(db);
        InternationalDeliverySchema.createTable(db);
        FindAGiftSchema.createTable(db);
        OccasionSchema.createTable(db);

        FlowerTypeSchema.createTable(db);

        StatesTableSchema.create(db);

        CanadaStatesSchema.createTable(db);

        PassportSchema.createTable(db);

        ImportContactSchema.createTable(db);

        WildBeautyTableSchema.create(db);

        LengendaryChristmasCollectionSchema.createTable(db);

        MarryPoppinsCollectionSchema.createTable(db);

        BestOfYearCollectionSchema.createTable(db);

        NewHomePageSchema.createTable(db);
    }

    private void createIndexes(SQLiteDatabase db) {
        SkuTableSchema.create(db);
        ProductCheckoutSchema.createTable(db);
    }

    /**
     * Every table created in createTables is dropped first, then createTables runs at the end, so
     * the two lists must stay in step when a schema is added.
     */
    private void upgradeTables(SQLiteDatabase db) {
        HomePageSchema.dropTable(db);
        CollectionPageSchema.dropTable(db);
        ProductPageSchema.dropTable(db);
        PaymentPageSchema.dropTable(db);
        OtherSettingsSchema.dropTable(db);
        RecentlyViewedSchema.dropTable(db);
        SkuTableSchema.drop(db);
        MenuSchema.dropTable(db);
        MenuGraphQLSchema.dropTable(db);
        TrendingTableSchema.drop(db);
        RecentSearchSchema.dropTable(db);
        ProductCheckoutSchema.dropTable(db);
        CountrySchema.dropTable(db);
        InternationalDeliverySchema.dropTable(db);
        FindAGiftSchema.dropTable(db);
        OccasionSchema.dropTable(db);

        FlowerTypeSchema.dropTable(db);

        StatesTableSchema.drop(db);

        CanadaStatesSchema.dropTable(db);

        PassportSchema.dropTable(db);

        ImportContactSchema.dropTable(db);

        WildBeautyTableSchema.drop(db);

        LengendaryChristmasCollectionSchema.dropTable(db);

        MarryPoppinsCollectionSchema.dropTable(db);

        BestOfYearCollectionSchema.dropTable(db);

        NewHomePageSchema.dropTable(db);

        createTables(db);
    }

    private void dropIndexes(SQLiteDatabase db) {
        SkuTableSchema.drop(db);
        ProductCheckoutSchema.dropTable(db);
    }

    public static SQLiteDatabase getDatabase() {
        // Only the first call's Application matters; later calls return the existing helper, and
        // getWritableDatabase opens or creates the file, running onCreate or onUpgrade when
        // needed.
        getInstance(AppContext.getInstance().getApplication());
        return instance.getWritableDatabase();
    }

    public static BerriesDatabaseHelper getInstance(Application app) {
        // The app argument is used only when no instance exists yet.
        if (instance == null)
            instance = new BerriesDatabaseHelper(app);

        return instance;
    }

    public void resetDatabase(SQLiteDatabase db) {
        // Drops and recreates only the Sku and ProductCheckout schemas, not the whole cache,
        // before backupPreferences runs.
        dropIndexes(db);
        createIndexes(db);

        AppPreference.getInstance().backupPreferences();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Table creation holds the class lock, the same monitor a static synchronized method of
        // this class would use.
        synchronized (BerriesDatabaseHelper.class) {
            createTables(db);

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        upgradeTables(db);
        // For example, upgrading from version 3 to 4 rebuilds all tables and then resets the
        // passport signup state; an install already at version 4 never reaches onUpgrade.
        if(oldVersion <= 3){
            AppPreference.getInstance().resetPassportSignup();
        }
    }
}
