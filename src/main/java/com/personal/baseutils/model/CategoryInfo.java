/*
 * Plain record of a store category: its id, name, logo, on/off flag and sort key.
 */
package com.personal.baseutils.model;

public class CategoryInfo {

    public String timeCreate;
    public String id;
    public String categoryLogo;
    public String categoryId;
    public String categoryName;
    public String categoryIsOn;
    public String sortBy;
    public String storeId;

}
