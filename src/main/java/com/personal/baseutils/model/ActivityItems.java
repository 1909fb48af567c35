package com.personal.baseutils.model;

import java.util.List;

public class ActivityItems {

	/**
	 * inputType picks the field style; dataList is used for selection entries.
	 */
	public String inputType,//输入框样式 1为 普通输入框 2 为长输入框 （3 下拉框 4 上传图片 5 输入日期）
			//type字段是知晓样式 1 为普通   2为长输入框
			type,title,suffix,key,submitKey,value,dataValue;
	public Boolean required;

	//inputType为4 是加入list集合 然后点击才弹出选框选择图片同上传的图片
	public List<DataList> dataList;

}
