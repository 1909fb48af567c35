/*
 * Pairs a product id with a boolean flag, which is false until set.
 */
package com.personal.baseutils.model;

public class FlagInfo {
    //商品收藏
    public String productId;
    public boolean flag;

}
