/*
 * Gson binding for one JSON payload: each field's @SerializedName gives the exact JSON key the
 * field is read from and written to, so renaming a Java field is harmless but changing a key
 * string breaks the mapping. The top-level object holds one banner, one testimonial, and lists of
 * colors, sections and tabs, and each section in turn holds its own list of subcategories. Every
 * type is a plain getter and setter bean with no validation, so a key missing from the JSON leaves
 * its field null, lists included.
 */
package com.brabebex.androidapp2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllSympathyModel {

    /**
     * A single object, not a list; collection and imageSrc are its only keys.
     */
    @SerializedName("cancerSocietyBanner")
    private CancerSocietyBanner cancerSocietyBanner;

    /**
     * Read from the JSON array under colors, so element order follows that array.
     */
    @SerializedName("colors")
    private List<Color> colors;

    @SerializedName("customerTestimonial")
    private CustomerTestimonial customerTestimonial;

    /**
     * Kept in JSON array order; each Section carries its own nested SubCategory list.
     */
    @SerializedName("sections")
    private List<Section> sections;

    /**
     * Tabs list; this is also null when the tabs key is missing.
     */
    @SerializedName("tabs")
    private List<Tab> tabs;

    public CancerSocietyBanner getCancerSocietyBanner() {
        return cancerSocietyBanner;
    }

    public List<Color> getColors() {
        return colors;
    }

    public CustomerTestimonial getCustomerTestimonial() {
        return customerTestimonial;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setCancerSocietyBanner(CancerSocietyBanner cancerSocietyBanner) {
        this.cancerSocietyBanner = cancerSocietyBanner;
    }

    public void setColors(List<Color> colors) {
        this.colors = colors;
    }

    public void setCustomerTestimonial(CustomerTestimonial customerTestimonial) {
        this.customerTestimonial = customerTestimonial;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    /**
     * Like every nested type here, this is a non-static inner class, so constructing one directly
     * in Java needs an enclosing AllSympathyModel instance.
     */
    public class CancerSocietyBanner {
        @SerializedName("collection")
        private String collection;

        @SerializedName("imageSrc")
        private String imageSrc;

        public String getCollection() {
            return collection;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }
    }

    /**
     * One colors entry, pairing a flowerColor string with an imageSrc and a collection string.
     */
    public class Color {
        @SerializedName("collection")
        private String collection;

        @SerializedName("flowerColor")
        private String flowerColor;

        @SerializedName("imageSrc")
        private String imageSrc;

        public String getCollection() {
            return collection;
        }

        public String getFlowerColor() {
            return flowerColor;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public void setFlowerColor(String flowerColor) {
            this.flowerColor = flowerColor;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }
    }

    /**
     * Wraps a single imageSrc string; when the customerTestimonial key is absent, the parent's
     * field stays null rather than holding an empty instance.
     */
    public class CustomerTestimonial {
        @SerializedName("imageSrc")
        private String imageSrc;

        public String getImageSrc() {
            return imageSrc;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }
    }

    /**
     * One sections entry; id, heading and description are all strings, and subCategories stays
     * null when its key is absent.
     */
    public class Section {
        @SerializedName("description")
        private String description;

        @SerializedName("heading")
        private String heading;

        @SerializedName("id")
        private String id;

        @SerializedName("subCategories")
        private List<SubCategory> subCategories;

        public String getDescription() {
            return description;
        }

        public String getHeading() {
            return heading;
        }

        public String getId() {
            return id;
        }

        public List<SubCategory> getSubCategories() {
            return subCategories;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubCategories(List<SubCategory> subCategories) {
            this.subCategories = subCategories;
        }
    }

    /**
     * One subCategories entry inside a Section.
     */
    public class SubCategory {
        @SerializedName("collection")
        private String collection;

        @SerializedName("productImagePath")
        private String productImagePath;

        /**
         * The JSON key is lowercase productname, and the field and accessors keep that exact
         * spelling, so the getter is getProductname, not getProductName.
         */
        @SerializedName("productname")
        private String productname;

        public String getCollection() {
            return collection;
        }

        public String getProductImagePath() {
            return productImagePath;
        }

        public String getProductname() {
            return productname;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public void setProductImagePath(String productImagePath) {
            this.productImagePath = productImagePath;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }
    }

    /**
     * One tabs entry; its image key is imgPath, unlike the imageSrc key used by the banner, color
     * and testimonial types.
     */
    public class Tab {
        @SerializedName("collection")
        private String collection;

        @SerializedName("imgPath")
        private String imgPath;

        @SerializedName("title")
        private String title;

        public String getCollection() {
            return collection;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getTitle() {
            return title;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
