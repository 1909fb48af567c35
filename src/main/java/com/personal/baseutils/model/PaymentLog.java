package com.personal.baseutils.model;

/**
 * 支付记录
 */

public class PaymentLog {

    /**
     * All fields, including amount and the type codes, are strings as received.
     */
    public String id;
    /**
     * 订单号
     */
    public String orderId;

    /**
     * 支付账号
     */
    public String payAccount;

    /**
     * 收款账户
     */
    public String receiveAccount;

    /**
     * 支付金额
     */
    public String payAmount;

    /**
     * 支付类型1在线支付2线下付款3 转帐
     */
    public String payType;

    /**
     * 支付方式1支付宝2银行转帐3微信4 余额
     */
    public String payMode;

    /**
     * 支付状态 1待付款  2 已付款
     */
    public String payStatus;

    /**
     * 创建时间
     */
    public String timeCreate;

    /**
     * 复合订单号
     */
    public String compoundOrderId;

    /**
     * 订单主题
     */
    public String payOrderTitle;

    /**
     * 订单简述
     */
    public String payOrderBiref;

    /**
     * 支付备注
     */
   public String payMemo;

    /**
     * 支付订单流水ID
     */
    public String paySerialId;

    /**
     * 复合订单金额
     */
    public String compoundAmount;
    /**
     * 新复合订单号
     */
    public String newCompoundOrderId;
}
