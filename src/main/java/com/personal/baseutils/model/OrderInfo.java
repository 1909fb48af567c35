/*
 * Describes an order as plain public fields. OrderInfo is reused for the nested express,
 * payment-log and delivery records and for the exlist list, while line items and the store are
 * ProductInfo objects. Amounts, counts and statuses are Strings.
 */
package com.personal.baseutils.model;

import java.util.List;

public class OrderInfo {
    public String orderVoId;
    public String orderId;
    public String productId;
    public String orderType;
    public String itemsCount;
    public String timeCreate;
    public String totalAmount;
    public String status;
    public String orderStatusTime;
    public String orderStatus;


    public String time;
    public String customerMessage;
    public String orderVoName;//订单名称
    public String receiver;//收货人
    public String mobile;//收货人电话
    public String address;//收货人地址
    public String deliveryFee;//配送费
    public String orderVoAmount;//奖励价格
    public String payOrderTitle;//支付类型
    public String couponValue;//活动价格
    public String userId; //用户信息
    /**
     * compoundOrderID and compoundOrderId are two distinct fields whose names differ only in case,
     * so each is set on its own.
     */
    public String compoundOrderID ; //复合订单号

    public OrderInfo expressDetails;
    public List<ProductInfo> orderdetailsList;
    //店铺信息
    public ProductInfo store;



    public OrderInfo paymentlog;
    public List<OrderInfo> exlist;



    public OrderInfo orderDelivery;//配送信
    public String compoundOrderId;


}
