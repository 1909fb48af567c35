/*
 * Plain address record in which coordinates and the default flag are all kept as strings.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/** Delivery address of the user. */
public class AddrInfo implements Serializable {
    public String deliveryAddrId, receiver, mobile, provinceId, proName, cityId, cityName, areaId, areaName,
            address, mapLat, mapLon, beDefault;
}
