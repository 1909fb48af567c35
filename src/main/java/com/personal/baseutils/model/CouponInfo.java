package com.personal.baseutils.model;

import java.io.Serializable;

/** Coupon; amountBench is the minimum order amount, counponValue the discount. */
public class CouponInfo implements Serializable {
    public String couponId, couponName, counponValue, amountBench, type, status, limitedNumber, pickNumber, timeBeginReceived, timeExpireReceived;
}
