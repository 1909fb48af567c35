/*
 * A plain holder of public String fields plus two UserInfos references, with no methods; unlike
 * ProductInfo it is not Serializable.
 */
package com.personal.baseutils.model;

public class ProfitInfo {
	public String accountLevel;
	public String id;
	public String userId;
	public String provinceId;
	public String cityId;
	public String moneyChange;
	public String changeDesc;
	public String orderId;
	public String timeCreate;
	public String month;
	public String orderType;
	public String timeTemp;
	public String name;
	public String mobile;
	public String areaId;

	public String providerId;
	public String providerName;
	public String serviceIds;
	public String uniqueCode;
	public String serviceName;
	public String address;
	/**
	 * areaID and areaId differ only in case, as do companylevel and companyLevel; Java treats each
	 * pair as two separate fields, so a value set in one is not seen in the other.
	 */
	public String areaID;
	public String provinceName;
	public String cityName;
	public String areaName;
	public String photourl;
	public String companylevel;

	public String companyLevel;
	public String serviceType;
	public String serviceId;


	public String companyPosition;

	public String companyAccount;

	public UserInfos userInfos;	//用户信息

	public UserInfos userInfo;
}
