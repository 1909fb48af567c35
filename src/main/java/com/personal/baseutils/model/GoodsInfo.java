/*
 * Describes a product, and by reuse a label, as a Serializable bean with public fields. Price data
 * sits on a nested GoodsInfo in productPrice, next to the priceDiscount and priceMarket Strings.
 * The two-argument constructor fills only labelId and labelName and leaves every other field null.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

    public String productId ;
    public String productName ;
    public String productLogo ;
    public String labelIdList ;
    public String timeCreate;
    public String categoryId ;
    public String orderBy;//排序字段
    public String recipeLabelId;
    public String productSubId ;
    public String disabled;
    public String labelCategoryList; //标签种类
    public String labelId; //标签种类id
    public String labelName ;  //标签名
    /**
     * Self-typed nested object, so serializing an instance also writes the nested GoodsInfo chain.
     */
    public GoodsInfo productPrice;
    public String priceDiscount ;//折扣价
    public String priceMarket ;//价格

    /**
     * Declared explicitly because adding the two-argument constructor removes the implicit
     * no-argument one; without it, new GoodsInfo() would not compile.
     */
    public GoodsInfo() {
    }


    //标签对象赋值，用于系统标签
    public GoodsInfo(String labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    /**
     * Accessors cover only some fields; productId, productName and the price fields are used
     * directly as public fields.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getLabelCategoryList() {
        return labelCategoryList;
    }

    public void setLabelCategoryList(String labelCategoryList) {
        this.labelCategoryList = labelCategoryList;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelIdList() {
        return labelIdList;
    }

    public void setLabelIdList(String labelIdList) {
        this.labelIdList = labelIdList;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getRecipeLabelId() {
        return recipeLabelId;
    }

    public void setRecipeLabelId(String recipeLabelId) {
        this.recipeLabelId = recipeLabelId;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }

}
