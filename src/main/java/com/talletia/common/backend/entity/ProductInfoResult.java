/*
 * Models a product catalogue as a tree of plain objects whose getters carry Gson SerializedName
 * keys: a version string, a list of Content sections and a list of PluginInfo entries. Each
 * Content groups Category entries, each Category groups Product entries, and each PluginInfo may
 * hold one NativeInit. No value is checked or converted. Every field is a String, a list or a
 * nested object with no initial value, so it stays null until a setter or a deserializer fills it.
 * The toString methods nest through list printing, so printing the root walks the whole tree.
 */
package com.talletia.common.backend.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree; version, content and pluginInfos are set independently and nothing ties one to
 * another.
 */
public class ProductInfoResult {
    private String version;
    private List<Content> content;
    private List<PluginInfo> pluginInfos;

    @NonNull
    @Override
    public String toString() {
        // Concatenates content and pluginInfos directly, so either list missing from the payload
        // prints as "null", as version does.
        return "ProductInfoResult{" +
                "version='" + version + '\'' +
                ", content=" + content + '\'' +
                ", pluginInfos=" + pluginInfos +
                '}';
    }

    @SerializedName("content")
    public List<Content> getContent() {
        // Returns the stored list itself, not a copy, so adding or removing entries through it
        // changes this object.
        return content;
    }

    public List<PluginInfo> getPluginInfos() {
        return pluginInfos;
    }

    @SerializedName("version")
    public String getVersion() {
        return version;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getContent; null is stored as is.
     */
    public void setContent(List<Content> content) {
        this.content = content;
    }

    /**
     * Replaces the whole plugin list with the given reference; passing null leaves getPluginInfos
     * returning null.
     */
    public void setPluginInfos(List<PluginInfo> pluginInfoEntites) {
        this.pluginInfos = pluginInfoEntites;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Two strings nested under one PluginInfo, both kept exactly as given.
     */
    public static class NativeInit {
        private String Native;
        private String miniVersion;

        @SerializedName("miniVersion")
        public String getMiniVersion() {
            return miniVersion;
        }

        @SerializedName("Native")
        public String getNative() {
            return Native;
        }

        public void setMiniVersion(String miniVersion) {
            this.miniVersion = miniVersion;
        }

        /**
         * The parameter is _native because native is a reserved word in Java; the field itself is
         * named Native.
         */
        public void setNative(String _native) {
            Native = _native;
        }

        @NonNull
        @Override
        public String toString() {
            // Each value sits inside quotes added by concatenation, so a null prints as
            // Native='null' rather than a bare null.
            return "NativeInit{" +
                    "Native='" + Native + '\'' +
                    ", miniVersion='" + miniVersion + '\'' +
                    '}';
        }
    }

    /**
     * One plugin entry. miniSdk and maxSdk are Strings, so comparing them with a numeric SDK level
     * needs parsing first, and nothing here checks that miniSdk is not above maxSdk.
     */
    public static class PluginInfo {
        private String maxSdk;
        private String miniSdk;
        /**
         * This field shares its name with the nested NativeInit class. Inside PluginInfo a bare
         * NativeInit in an expression means this field, while in a type position, such as the
         * getter's return type, it means the class.
         */
        private NativeInit NativeInit;
        private String packageName;
        private String pluginId;
        private String pluginIdTest;
        private String subCategory;
        private String support;

        @NonNull
        @Override
        public String toString() {
            // NativeInit here goes through the field, so an entry with no NativeInit object
            // prints as "null", as null string fields do.
            return "PluginInfo{" +
                    "pluginId='" + pluginId + '\'' +
                    ", pluginIdTest='" + pluginIdTest + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", support='" + support + '\'' +
                    ", subCategory='" + subCategory + '\'' +
                    ", NativeInit=" + NativeInit +
                    ", miniSdk='" + miniSdk + '\'' +
                    ", maxSdk='" + maxSdk + '\'' +
                    '}';
        }

        @SerializedName("maxSdk")
        public String getMaxSdk() {
            return maxSdk;
        }

        @SerializedName("miniSdk")
        public String getMiniSdk() {
            return miniSdk;
        }

        @SerializedName("NativeInit")
        public NativeInit getNativeInit() {
            return NativeInit;
        }

        @SerializedName("packageName")
        public String getPackageName() {
            return packageName;
        }

        @SerializedName("pluginId")
        public String getPluginId() {
            return pluginId;
        }

        @SerializedName("pluginIdTest")
        public String getPluginIdTest() {
            return pluginIdTest;
        }

        @SerializedName("subCategory")
        public String getSubCategory() {
            return subCategory;
        }

        @SerializedName("support")
        public String getSupport() {
            return support;
        }

        public void setMaxSdk(String maxSdk) {
            this.maxSdk = maxSdk;
        }

        public void setMiniSdk(String miniSdk) {
            this.miniSdk = miniSdk;
        }

        /**
         * The parameter also shadows the field, so this. is required; a bare NativeInit =
         * NativeInit would assign the parameter to itself and leave the field unchanged.
         */
        public void setNativeInit(NativeInit NativeInit) {
            this.NativeInit = NativeInit;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPluginId(String pluginId) {
            this.pluginId = pluginId;
        }

        public void setPluginIdTest(String pluginIdTest) {
            this.pluginIdTest = pluginIdTest;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        public void setSupport(String support) {
            this.support = support;
        }
    }

    /**
     * Display data for one product; all eight values are plain strings, including the Android and
     * Apple support versions, with no parsing.
     */
    public static class Product {
        private String belongTo;
        private String helpUrl;
        private String model;
        private String name;
        private String picture;
        private String supportVersionAndroid;
        private String supportVersionApple;
        private String zlink2;

        @SerializedName("belongTo")
        public String getBelongTo() {
            return belongTo;
        }

        @SerializedName("helpUrl")
        public String getHelpUrl() {
            return helpUrl;
        }

        @SerializedName("model")
        public String getModel() {
            return model;
        }

        @SerializedName("name")
        public String getName() {
            return name;
        }

        @SerializedName("picture")
        public String getPicture() {
            return picture;
        }

        @SerializedName("supportVersionAndroid")
        public String getSupportVersionAndroid() {
            return supportVersionAndroid;
        }

        @SerializedName("supportVersionApple")
        public String getSupportVersionApple() {
            return supportVersionApple;
        }

        public String getZlink2() {
            return zlink2;
        }

        public void setBelongTo(String belongTo) {
            this.belongTo = belongTo;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setSupportVersionAndroid(String supportVersionAndroid) {
            this.supportVersionAndroid = supportVersionAndroid;
        }

        public void setSupportVersionApple(String supportVersionApple) {
            this.supportVersionApple = supportVersionApple;
        }

        public void setZlink2(String zlink2) {
            this.zlink2 = zlink2;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints the eight fields in a fixed order, model and name first, each quoted, so a
            // missing value reads as 'null'.
            return "Product{" +
                    "model='" + model + '\'' +
                    ", name='" + name + '\'' +
                    ", picture='" + picture + '\'' +
                    ", belongTo='" + belongTo + '\'' +
                    ", supportVersionAndroid='" + supportVersionAndroid + '\'' +
                    ", supportVersionApple='" + supportVersionApple + '\'' +
                    ", helpUrl='" + helpUrl + '\'' +
                    ", zlink2='" + zlink2 + '\'' +
                    '}';
        }
    }

    /**
     * A subsection grouping products; its helpUrl is separate from each Product's own helpUrl, and
     * neither falls back to the other.
     */
    public static class Category {
        private String helpUrl;
        private List<Product> products;
        private String subCategory;
        private String subTitle;

        @NonNull
        @Override
        public String toString() {
            // Calls products.toString() explicitly, so products must be non-null here. A Category
            // with null products throws NullPointerException, and because the root and Content
            // print their lists, printing any enclosing object throws too.
            return "Category{" +
                    "subTitle='" + subTitle + '\'' +
                    ", subCategory='" + subCategory + '\'' +
                    ", helpUrl='" + helpUrl + '\'' +
                    ", products=" + products.toString() +
                    '}';
        }

        @SerializedName("helpUrl")
        public String getHelpUrl() {
            return helpUrl;
        }

        @SerializedName("products")
        public List<Product> getProducts() {
            return products;
        }

        @SerializedName("subCategory")
        public String getSubCategory() {
            return subCategory;
        }

        @SerializedName("subTitle")
        public String getSubTitle() {
            return subTitle;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        /**
         * Stores the caller's list reference without a copy, so changes to that list appear in
         * getProducts.
         */
        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }

    /**
     * Top-level section holding a title, a category string and its ordered Category list.
     */
    public static class Content {
        private String category;
        private List<Category> categoryList;
        private String title;

        @NonNull
        @Override
        public String toString() {
            // Same precondition as Category: categoryList must be non-null, since
            // categoryList.toString() is called directly rather than through concatenation.
            return "Content{" +
                    "title='" + title + '\'' +
                    ", category='" + category + '\'' +
                    ", categoryList=" + categoryList.toString() +
                    '}';
        }

        @SerializedName("category")
        public String getCategory() {
            return category;
        }

        @SerializedName("categoryList")
        public List<Category> getCategoryList() {
            return categoryList;
        }

        @SerializedName("title")
        public String getTitle() {
            return title;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
