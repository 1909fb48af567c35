/*
 * Plain record of a hospital entry, placed by province, city and area id, with its creator's id.
 */
package com.personal.baseutils.model;

//字典医院表
public class HospitalInfo {

    public String timeCreate ;
    public String  provinceId;
    public String cityId ;
    public String areaId ;
    public String createUID;
    public String hospitalId ;
    public String hospitalName ;

}
