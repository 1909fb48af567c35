/*
 * Hospital choice with its province, city and area ids, which AccountInfo stores under "hospital".
 */
package com.jalverio.doctors.model;

public class SaveHospitalInfo {

    public String livePrivanceId;
    public String liveCityId;
    public String liveAreaId;
    public String hospitalName;
    public String hospitalId;
    public String address;
}
