package com.personal.baseutils.model;

/**
 * Wide public-field user record with no methods; every field is a String except userTypeSetting,
 * which is a PrivateInfo.
 */
public class UserInfos {
	
	public String token;
	public String timeExpire;
	public String userId;

	public String wx_OpenId;
	public String nickName;
	public String photourl;
	public String sex;
	public String timeCreate;
	/**
	 * createTime and timeCreate are two independent fields; setting one leaves the other
	 * unchanged.
	 */
	public String createTime;
	public String moneyTotal;

	public String signature;
	public String name;
	public String birthCityId;
	public String uniqueCode;
	public String gender;
	public String mobile;
	public String avatar;
	public String code;

	public String pregnantStatus;
	public String lastMonthBalance;
	public String moneyBalance;
	public String birthday;
	public String monthBalance;
	public String currentMoney;

	public String babyWeight;
	public String babyDate;
	public String userType;
	public String userName;
	public String appId;

	public String liveProvinceId;
	public String liveCityId;
	public String paegentDate;
	public String brithAreaId;
	public String liveAreaId;
	public String address;
	/**
	 * pname/pName, cname/cName and aname/aName are three pairs of distinct fields differing only
	 * in case; a value written to one is not visible through the other.
	 */
	public String pname;
	public String cname;
	public String aname;
	public String pName;
	public String cName;
	public String aName;
	public String userPregnant;


	public String  birthProvinceId;
	public String provinceName;
	public String  cityName;
	public String areaName;
	public PrivateInfo userTypeSetting;
	public String height;
	public String weight;
	/**
	 * Capitalised AppSecret and AppID are separate from the lower-case appId above.
	 */
	public String AppSecret;
	public String AppID;

	public String babyMonth;
	public String userInfo;
	public String userScorelog;

	public String newPassWord;
	public String password;
	public String scoreBalance;
}
