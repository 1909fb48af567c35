/*
 * Patient address as region ids, region names and an address string, which AccountInfo stores
 * under "patient".
 */
package com.jalverio.doctors.model;

public class SavePatientAddressInfo {
    public String livePrivanceId;
    public String liveCityId;
    public String liveAreaId;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
}
