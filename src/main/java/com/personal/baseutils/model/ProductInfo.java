/*
 * Holds product, store, cart, order and favourite data in one Serializable class with public
 * fields and no methods. Nested records (price, attributes, store, product, order details, cart
 * and history lists) reuse ProductInfo itself, so a tree of any depth is built from this one type.
 * Every instance field that is not a nested object or list is a String, so prices, counts and
 * flags arrive as text.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible class changes; changing this
	 * value makes older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6415886446668411497L;
	public String productName;//产品名称
	public String linkoutUrl;//推广链接
	public String productLogo;
	/**
	 * Prices are kept as text, so any comparison or arithmetic needs parsing first, and a null or
	 * empty value fails that parsing.
	 */
	public String minPriceMarket;
	public String maxPriceMarket;
	public String minPriceDiscount;
	public String maxPriceDiscount;

	//服务商品
	public String id;
	public String categoryId;
	public String number;
	public String storeName;
	public String collectState;
	public String couponValue;
	public String deliveryFee;

	public String priceSettleInvite;
	public String priceMarket;
	public String priceDiscount;
	public String unitPrice;

	public List<ProductInfo> atrrList;

	public ProductInfo productPrice;

	public ProductInfo productattr;

	public String minPricePartner;
	public String maxPricePartner;
	public String settleInvite;
	public String settleBuy;
	public String minSettleInvite;
	public String maxSettleInvite;
	public String maxSettleBuy;

	public ProductInfo store;
	public String productId;//产品id
	public String startId;
	public String productSubId;
	public String productIsOn;
	public List<ProductInfo> productattrList;
	public List<ProductInfo> descList;
	public String DescImg;
	public String DescText;

	public ProductInfo productInfo;
	public ProductInfo product;
	public List<ProductInfo> shoppingCartList;
	public String totalAmount;
	public String attrStatus;
	public String earningPartner;
	public String quantity;
	public String earningDoctor;

	/**
	 * The only field whose type is another model class (SearchInfo) rather than ProductInfo or
	 * String.
	 */
	public SearchInfo orderBriefJsonVo;
	public String itemsCount;
	public String timeCreate;
	public String orderId;
	public String orderStatus;
	public String orderType;
	public String compoundOrderId;
	public List<ProductInfo> orderdetailsList;

	public String isFavorite;
	public String attr1Title;
	public String attr1;
	public String attr2Title;
	public String attr2;
	public String attr3Title;
	public String attr3;


	public List<ProductInfo> productFavoriteTimeList;
	public List<ProductInfo> productViewedTimeList;
	/**
	 * scoreType "1" marks a product bought with points; productScore and minProductScore are
	 * points as text.
	 */
	public String scoreType;
	public String productScore;
	public String minProductScore;
	public String belongTo;
}
