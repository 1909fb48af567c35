/*
 * Persists the signed-in user and several app choices through Hawk key-value storage, behind a
 * lazily created single instance. Each save method puts one object under a fixed key, and its
 * matching load method casts what Hawk returns back to that type, so a value must be read through
 * the loader that matches its saver. Callers check isExist before relying on a session.
 * clearAccount removes only the user entry and leaves the day, address, flag, hospital, patient
 * and city values in place.
 */
package com.jalverio.doctors.model;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

public class AccountInfo {
    private static String KEY_USER = "partner_userinfo";
    private static String DAY = "day";


    public static AccountInfo getInstance() {
        // Created on the first call and then reused; since the keys are static, any instance reads
        // the same stored entries.
        if (instance == null) instance = new AccountInfo();
        return instance;
    }

    private static AccountInfo instance = null;

    public void initKey() {
    }

    public void saveAccount(UserInfos userInfo) {
        Hawk.put(KEY_USER, userInfo);

    }

    public UserInfos loadAccount() {
        return (UserInfos) Hawk.get(KEY_USER);

    }

    public void clearAccount() {
        Log.e("++++clear++++", "+++++++");
        Hawk.delete(KEY_USER);
    }

    public boolean isExist() {
        // Both the stored user and its token must be non-null. After clearAccount the first test
        // fails, so this returns false.
        return loadAccount() != null && loadAccount().token != null;
    }

    public void saveDay() {
        Hawk.put(DAY, Utils.currentDate("month") + Utils.currentDate("day2"));

    }

    public String loadDay() {
        return (String) Hawk.get(DAY);

    }

    public void saveAddress(String address) {
        Hawk.put("address", address);
    }

    public String loadAddress() {
        return (String) Hawk.get("address");
    }

    public void saveTypeFlag(String type){
        Hawk.put("typeFlag",type);
    }
    public String loadTypeFlag(){
        return (String) Hawk.get("typeFlag");
    }

    public void saveHospital(SaveHospitalInfo info) {
        Hawk.put("hospital", info);
    }

    public SaveHospitalInfo loadHospital() {
        return (SaveHospitalInfo) Hawk.get("hospital");
    }

    public void savePatientAddress(SavePatientAddressInfo info) {
        Hawk.put("patient", info);
    }

    public SavePatientAddressInfo loadPatientAddress() {
        return (SavePatientAddressInfo) Hawk.get("patient");
    }

    public void saveCityInfo(SaveCityInfo info) {
        Hawk.put("city", info);
    }

    public SaveCityInfo loadCityInfo() {
        return (SaveCityInfo) Hawk.get("city");
    }
}
