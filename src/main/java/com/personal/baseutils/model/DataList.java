package com.personal.baseutils.model;

/**
 * One key/value option of an activity item.
 */
public class DataList {
	public String key,value;
	/**
	 * ##说明

     	一个对象只能是一种样式：
         - 1.type类型 输入框(inputType默认为1) --- type为2输入长框
         - 2.点击选中类型（inputType为3） （点一下就有下拉赛选出来了）--》2-1 下拉显示内容 dataList{}  dataValue默认为0
         - 3.点击加图片 inputType为4 并点击可以预览 上传的及选择的
         - 4.选择时间 inputType为5 ，时间格式为 yyyyMMdd 也就是数字格式  数字由 1位或两位组成
	 * */

}
