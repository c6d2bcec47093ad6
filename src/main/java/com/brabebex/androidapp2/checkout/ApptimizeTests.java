/*
 * Runs eight Apptimize experiments. Each method passes an experiment name to Apptimize.runTest
 * together with code for the baseline and one or more variations. That code only calls a listener,
 * which the screen must register through the matching setter before starting the test, because
 * every listener field starts null. ProfileRateListener serves both the profile and the rate-popup
 * tests, and PassportSpecListener serves both the passport and the specification tests. The
 * mapping differs between tests: the gift-screen and rate-popup baselines hide their element and
 * variation1 shows it, while the passport and specification baselines show theirs and variation1
 * hides it.
 */
package com.brabebex.androidapp2.checkout;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTest;

public class ApptimizeTests {
    private GiftScreenListener giftScreenListener;
    private DeliveryMessageListener deliveryMessageListener;
    private TodaysDealListener todaysDealListener;
    private HomeScreenListener homeScreenListener;
    private ProfileRateListener profileRateListener;
    private PassportSpecListener passportSpecListener;
    private SortFilterListener sortFilterListener;


    /**
     * The baseline hides the gift screen and variation1 shows it.
     */
    public void runGiftScreenTest(){
        Apptimize.runTest("GiftScreenHide", new ApptimizeTest() {
            @Override
            public void baseline() {
                giftScreenListener.hideGiftScreen();
            }
            public void variation1() {
                giftScreenListener.showGiftScreen();
            }
        });
    }
    public void runDeliveryMessageTest(){
        Apptimize.runTest("DeliveryMessageCollectionHideShow", new ApptimizeTest() {
            @Override
            public void baseline() {
                deliveryMessageListener.hideDeliveryMessageCollection();
            }
            public void variation1() {
                deliveryMessageListener.showDeliveryMessageCollection();
            }
        });
    }
    /**
     * Here the baseline swaps the deal icon and variation1 keeps the original.
     */
    public void runTodaysDealTest(){
        Apptimize.runTest("Today'sDealIconSwap", new ApptimizeTest() {
            @Override
            public void baseline() {
                todaysDealListener.swapTodaysDealIcon();
            }
            public void variation1() {
                todaysDealListener.restoreTodaysDealIcon();
            }
        });
    }
    /**
     * Uses the same listener as runRateTest, so one screen implements both profile and rate
     * callbacks.
     */
    public void runProfileTest(){
        Apptimize.runTest("HideMyProile", new ApptimizeTest() {
            @Override
            public void baseline() {
                profileRateListener.hideMyProfile();
            }
            public void variation1() {
                profileRateListener.showMyProfile();
            }
        });
    }
    public void runRateTest(){
        Apptimize.runTest("showratepopup", new ApptimizeTest() {
            @Override
            public void baseline() {
                profileRateListener.hideRatePopup();
            }
            public void variation1() {
                profileRateListener.showRatePopup();
            }
        });
    }
    /**
     * This is the only test with three variations, so HomeScreenListener needs four display
     * methods, one per branch.
     */
    public void runHomeScreenTest(){
        Apptimize.runTest("HomeScreenNewVariants", new ApptimizeTest() {
            @Override
            public void baseline() {
                homeScreenListener.showDefaultHomeScreen();
            }
            public void variation1() {
                homeScreenListener.showHomeVariant1();
            }
            public void variation2() {
                homeScreenListener.showHomeVariant2();
            }
            public void variation3() {
                homeScreenListener.showHomeVariant3();
            }

        });
    }
    /**
     * Shares its listener with runProductSpecTest.
     */
    public void runPassportTest(){
        Apptimize.runTest("PassportScreen hide", new ApptimizeTest() {
            @Override
            public void baseline() {
                passportSpecListener.showPassportScreen();
            }
            public void variation1() {
                passportSpecListener.hidePassportScreen();
            }
        });
    }
    public void runProductSpecTest(){
        Apptimize.runTest("Show ProductDetail Specification", new ApptimizeTest() {
            @Override
            public void baseline() {
                passportSpecListener.showSpecification();
            }
            public void variation1() {
                passportSpecListener.hideSpecification();
            }
        });
    }

    /**
     * Both branches show a popup; they differ only in which style of sort/filter popup appears.
     */
    public void runSortFilterTest() {
        Apptimize.runTest("Sort/FilterPopUp", new ApptimizeTest() {
            @Override
            public void baseline() {
                sortFilterListener.showSortFilterPopup();
            }

            public void variation1() {
                sortFilterListener.showAltSortFilterPopup();
            }
        });
    }

    public void setSortFilterListener(SortFilterListener listener){
        this.sortFilterListener = listener;
    }

    public void setTodaysDealListener(TodaysDealListener listener){
        this.todaysDealListener = listener;
    }
    public void setGiftScreenListener(GiftScreenListener listener){
        this.giftScreenListener = listener;
    }
    public void setDeliveryMessageListener(DeliveryMessageListener listener){
        this.deliveryMessageListener = listener;
    }
    public void setHomeScreenListener(HomeScreenListener listener){
        this.homeScreenListener = listener;
    }
    public void setProfileRateListener(ProfileRateListener listener){
        this.profileRateListener = listener;
    }
    public void setPassportSpecListener(PassportSpecListener listener){
        this.passportSpecListener = listener;
    }

    /**
     * Each interface below holds one method per branch of the tests that use it, and the screen
     * decides what hiding or showing means.
     */
    public interface GiftScreenListener{
        void hideGiftScreen();
        void showGiftScreen();
    }
    public interface DeliveryMessageListener{
        void hideDeliveryMessageCollection();
        void showDeliveryMessageCollection();
    }
    public interface TodaysDealListener{
        void swapTodaysDealIcon();
        void restoreTodaysDealIcon();

    }

    public interface HomeScreenListener {
        void showHomeVariant3();
        void showDefaultHomeScreen();
        void showHomeVariant1();
        void showHomeVariant2();
    }
    /**
     * Grouped here are the callbacks for two separate experiments: the rate popup and the profile
     * entry.
     */
    public interface ProfileRateListener {
        void showRatePopup();
        void hideRatePopup();
        void showMyProfile();
        void hideMyProfile();
    }
    /**
     * Both the passport test and the specification test use these four methods.
     */
    public interface PassportSpecListener {
        void showSpecification();
        void showPassportScreen();
        void hideSpecification();
        void hidePassportScreen();
    }
    public interface SortFilterListener {
        void showSortFilterPopup();
        void showAltSortFilterPopup();
    }
}
