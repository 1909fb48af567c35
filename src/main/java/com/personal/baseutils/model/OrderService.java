/*
 * Holds an after-sales record for an order line and turns its status code into a web page address.
 * getServiceUrl picks one of two mall pages from orderServiceMsgStatus. It then hands the builder
 * to add, which appends the query string and ends it with the current Api.token. Statuses without
 * a page give null.
 */
package com.personal.baseutils.model;

import com.personal.baseutils.Api;

public class OrderService {
    public String orderId;//订单ID
    public String orderDetailId;//订单综合ID
    public String pruductNum; //运单号
    public String orderServiceMsg;//售后信息
    public Long orderServiceId;//售后ID
    public Integer orderServiceMsgStatus;//售后类型
    /*3为退款退货申请审核中，4退货申请审核未通过，7为处理完成，6为换货申请中，9为补寄申请中
    8为补寄申请审核未通过，0为换货申请审核中，1为申请退货审核通过，2退款退货申请审核通过，
    5为申请换货审核通过*/


    public String getServiceUrl() {
        // The switch unboxes the Integer, so a null status must return here before reaching it.
        if (orderServiceMsgStatus == null) return null;
        StringBuilder url = new StringBuilder();
        // Statuses 1 and 4 open returnGoodMain with the status, order, detail and waybill fields.
        // Statuses 2, 3, 5, 7, 8 and 9 open afterSaleServeDetail with only orderServiceId. Status
        // 0, 6 and any other value reach default.
        switch (orderServiceMsgStatus) {
            case 2:
                url.append(Api.baseServerURL + "/mall/#/afterSaleServeDetail");
                add(url, null,null,null, orderServiceId,null);
                return url.toString();
            case 3:
                url.append(Api.baseServerURL + "/mall/#/afterSaleServeDetail");
                add(url, null,null,null, orderServiceId,null);
                return url.toString();
            case 1:
                url.append(Api.baseServerURL + "/mall/#/returnGoodMain");
                add(url, orderServiceMsgStatus,orderId,orderDetailId, null,pruductNum);
                return url.toString();
            case 4:
                url.append(Api.baseServerURL + "/mall/#/returnGoodMain");
                add(url, orderServiceMsgStatus,orderId,orderDetailId, null,pruductNum);
                return url.toString();
            case 7:
                url.append(Api.baseServerURL + "/mall/#/afterSaleServeDetail");
                add(url, null,null,null, orderServiceId,null);
                return url.toString();
            case 9:
                url.append(Api.baseServerURL + "/mall/#/afterSaleServeDetail");
                add(url, null,null,null, orderServiceId,null);
                return url.toString();
            case 8:
                url.append(Api.baseServerURL + "/mall/#/afterSaleServeDetail");
                add(url, null,null,null, orderServiceId,null);
                return url.toString();
            case 5:
                url.append(Api.baseServerURL + "/mall/#/afterSaleServeDetail");
                add(url, null,null,null, orderServiceId,null);
                return url.toString();
            default:
                return null;
        }
    }

    /**
     * Null arguments are skipped, so each page gets only its own keys. For status 4 with order 10,
     * detail 20 and no waybill, the query is
     * ?orderServiceMsgStatus=4&orderId=10&orderDetailId=20&token= followed by the token.
     */
    private void add(StringBuilder url, Integer code,String oid,String detail,Long id,String product) {
        url.append("?");
        if (code != null)
            url.append("orderServiceMsgStatus=").append(code);
        if (oid != null)
            url.append("&orderId=").append(oid);
        if (detail != null)
            url.append("&orderDetailId=").append(detail);
        if (id != null)
            url.append("&orderServiceId=").append(id);
        if (product != null)
            url.append("&pruductNum=").append(product);
        url.append("&token=").append(Api.token);
    }
}
