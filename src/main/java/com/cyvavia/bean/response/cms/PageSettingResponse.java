/*
 * Gathers CMS page settings into one mutable holder. It holds lists of flower types, occasions,
 * states, trending menu entries, international delivery entries, promo code rules, gift finders
 * and several collections, plus single models for the home, collection, product, payment and
 * passport pages and other settings. There is no logic: each of the 24 fields has one getter and
 * one setter that read or replace the reference, so a field stays null until its setter runs.
 * Getters come first, sorted by name, then setters in the same order.
 */
package com.cyvavia.bean.response.cms;

import com.cyvavia.bean.cms.PromoCodeRulesModel;
import com.cyvavia.bean.cms.WildBeauty.WildBeautyCollectionModel;
import com.cyvavia.bean.cms.collection.CollectionPageModel;
import com.cyvavia.bean.cms.findagift.FindAGiftModel;
import com.cyvavia.bean.cms.findhomepage.FindHomePage;
import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;
import com.cyvavia.bean.cms.home.HomePageModel;
import com.cyvavia.bean.cms.newHomePageData.NewHomePageDataModel;
import com.cyvavia.bean.cms.occasion.OccasionModel;
import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;
import com.cyvavia.bean.cms.passport.PassportPageModel;
import com.cyvavia.bean.cms.payment.PaymentPageModel;
import com.cyvavia.bean.cms.product.ProductPageModel;
import com.cyvavia.bean.cms.trending.TrendingModel;
import com.cyvavia.bean.location.InternationalDeliveryModel;
import com.cyvavia.service.others.StatesModel;

import java.util.List;

public class PageSettingResponse {
    /**
     * flower_type and new_flower_type share the FlowerTypeModel element type, so the compiler
     * cannot catch one list being handed to the other's setter; choose the accessor by its exact
     * name.
     */
    private List<FlowerTypeModel> flower_type;
    private List<FlowerTypeModel> new_flower_type;
    /**
     * occasions and new_occasions pair the same way: they share an element type, are set and read
     * separately, and have no link kept between them.
     */
    private List<OccasionModel> occasions;
    private List<OccasionModel> new_occasions;
    /**
     * states and canada_states both hold StatesModel, imported from the service.others package
     * rather than a bean package; nothing merges or checks the two lists against each other.
     */
    private List<StatesModel> states;
    private List<StatesModel> canada_states;

    private List<TrendingModel> trending_menu;
    /**
     * home_page holds one HomePageModel while home_page_list holds a list of the same type; they
     * are set independently, so the single value need not match any list element.
     */
    private HomePageModel home_page;
    private CollectionPageModel collection_page;
    private ProductPageModel product_page;
    private OtherSettingsModel other_settings;
    private PaymentPageModel payment_page;
    private List<InternationalDeliveryModel> international_delivery;

    /**
     * Field naming mixes camelCase, such as findHomePage, with the snake_case used elsewhere.
     * Accessor names copy each field's spelling after get or set, so getFindHomePage and
     * getFind_a_gift_fast are different properties; search by the exact field name.
     */
    private FindHomePage findHomePage;

    private PassportPageModel passport;
    /**
     * wildBeautyCollection, bestOf2018Collection, marryPoppinsCollection and
     * lengendaryChristmasCollection all hold List<WildBeautyCollectionModel>; the type alone does
     * not tell them apart, so each must be filled and read through its own accessor.
     */
    private List<WildBeautyCollectionModel> wildBeautyCollection;

    private List<PromoCodeRulesModel> promo_code_rules;
    private List<HomePageModel> home_page_list;
    private List<FindAGiftModel> find_a_gift_fast;

    /**
     * newHomePageDataModelList is a list, while new_home_page_data holds a single
     * NewHomePageDataModel; the two are independent fields with no shared state.
     */
    private List<NewHomePageDataModel> newHomePageDataModelList;

    private List<WildBeautyCollectionModel> bestOf2018Collection;

    private List<WildBeautyCollectionModel> marryPoppinsCollection;

    private List<WildBeautyCollectionModel> lengendaryChristmasCollection;

    private NewHomePageDataModel new_home_page_data;

    /**
     * Getters return the stored reference itself, not a copy, so if a returned list is mutable,
     * changes made through it are seen by every later reader of this object.
     */
    public List<WildBeautyCollectionModel> getBestOf2018Collection() {
        return bestOf2018Collection;
    }

    public List<StatesModel> getCanada_states() {
        return canada_states;
    }

    public CollectionPageModel getCollection_page() {
        return collection_page;
    }

    public FindHomePage getFindHomePage() {
        return findHomePage;
    }

    public List<FindAGiftModel> getFind_a_gift_fast() {
        return find_a_gift_fast;
    }

    public List<FlowerTypeModel> getFlower_type() {
        return flower_type;
    }

    public HomePageModel getHome_page() {
        return home_page;
    }

    public List<HomePageModel> getHome_page_list() {
        return home_page_list;
    }

    public List<InternationalDeliveryModel> getInternational_delivery() {
        return international_delivery;
    }

    public List<WildBeautyCollectionModel> getLengendaryChristmasCollection() {
        return lengendaryChristmasCollection;
    }

    public List<WildBeautyCollectionModel> getMarryPoppinsCollection() {
        return marryPoppinsCollection;
    }

    public List<NewHomePageDataModel> getNewHomePageDataModelList() {
        return newHomePageDataModelList;
    }

    public List<FlowerTypeModel> getNew_flower_type() {
        return new_flower_type;
    }

    public NewHomePageDataModel getNew_home_page_data() {
        return new_home_page_data;
    }

    public List<OccasionModel> getNew_occasions() {
        return new_occasions;
    }

    public List<OccasionModel> getOccasions() {
        return occasions;
    }

    public OtherSettingsModel getOther_settings() {
        return other_settings;
    }

    public PassportPageModel getPassport() {
        return passport;
    }

    public PaymentPageModel getPayment_page() {
        return payment_page;
    }

    public ProductPageModel getProduct_page() {
        return product_page;
    }

    public List<PromoCodeRulesModel> getPromo_code_rules() {
        return promo_code_rules;
    }

    public List<StatesModel> getStates() {
        return states;
    }

    public List<TrendingModel> getTrending_menu() {
        return trending_menu;
    }

    public List<WildBeautyCollectionModel> getWildBeautyCollection() {
        return wildBeautyCollection;
    }

    /**
     * Setters keep the argument as given, with no null check or copy; passing null clears the
     * field, and later changes to the caller's list show through the matching getter.
     */
    public void setBestOf2018Collection(List<WildBeautyCollectionModel> bestOf2018Collection) {
        this.bestOf2018Collection = bestOf2018Collection;
    }

    public void setCanada_states(List<StatesModel> canada_states) {
        this.canada_states = canada_states;
    }

    public void setCollection_page(CollectionPageModel collection_page) {
        this.collection_page = collection_page;
    }

    public void setFindHomePage(FindHomePage findHomePage) {
        this.findHomePage = findHomePage;
    }

    public void setFind_a_gift_fast(List<FindAGiftModel> find_a_gift_fast) {
        this.find_a_gift_fast = find_a_gift_fast;
    }

    public void setFlower_type(List<FlowerTypeModel> flower_type) {
        this.flower_type = flower_type;
    }

    public void setHome_page(HomePageModel home_page) {
        this.home_page = home_page;
    }

    public void setHome_page_list(List<HomePageModel> home_page_list) {
        this.home_page_list = home_page_list;
    }

    public void setInternational_delivery(List<InternationalDeliveryModel> international_delivery) {
        this.international_delivery = international_delivery;
    }

    public void setLengendaryChristmasCollection(List<WildBeautyCollectionModel> lengendaryChristmasCollection) {
        this.lengendaryChristmasCollection = lengendaryChristmasCollection;
    }

    public void setMarryPoppinsCollection(List<WildBeautyCollectionModel> marryPoppinsCollection) {
        this.marryPoppinsCollection = marryPoppinsCollection;
    }

    public void setNewHomePageDataModelList(List<NewHomePageDataModel> newHomePageDataModelList) {
        this.newHomePageDataModelList = newHomePageDataModelList;
    }

    public void setNew_flower_type(List<FlowerTypeModel> new_flower_type) {
        this.new_flower_type = new_flower_type;
    }

    public void setNew_home_page_data(NewHomePageDataModel new_home_page_data) {
        this.new_home_page_data = new_home_page_data;
    }

    public void setNew_occasions(List<OccasionModel> new_occasions) {
        this.new_occasions = new_occasions;
    }

    public void setOccasions(List<OccasionModel> occasions) {
        this.occasions = occasions;
    }

    public void setOther_settings(OtherSettingsModel other_settings) {
        this.other_settings = other_settings;
    }

    public void setPassport(PassportPageModel passport) {
        this.passport = passport;
    }

    public void setPayment_page(PaymentPageModel payment_page) {
        this.payment_page = payment_page;
    }

    public void setProduct_page(ProductPageModel product_page) {
        this.product_page = product_page;
    }

    public void setPromo_code_rules(List<PromoCodeRulesModel> promo_code_rules) {
        this.promo_code_rules = promo_code_rules;
    }

    public void setStates(List<StatesModel> states) {
        this.states = states;
    }

    public void setTrending_menu(List<TrendingModel> trending_menu) {
        this.trending_menu = trending_menu;
    }

    public void setWildBeautyCollection(List<WildBeautyCollectionModel> wildBeautyCollection) {
        this.wildBeautyCollection = wildBeautyCollection;
    }
}
