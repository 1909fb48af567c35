package com.jalverio.doctors.model;

import com.personal.baseutils.model.CouponInfo;

/**
 * Coupon list event: type 0/1/2 carry the count of unused/used/expired coupons, type 3 the coupon
 * chosen, type 4 that none was chosen.
 */
public class CouponEvent {

    private int type;
    private int number;
    private CouponInfo couponInfo;

    public CouponEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
