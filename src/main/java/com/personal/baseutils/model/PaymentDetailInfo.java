/*
 * Holds a single month value as a String and nothing else.
 */
package com.personal.baseutils.model;

public class PaymentDetailInfo {



    public String month;

}
