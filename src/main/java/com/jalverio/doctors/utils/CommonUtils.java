/*
 * Static helpers shared by the app's screens: navigation to login and to deep-link targets, one
 * progress dialog for the whole process, user identity as JSON fragments, toasts for server
 * errors, and small file, image and time utilities. The progress dialog lives in one static field,
 * so loadProgress and dismiss pair up across screens, and a new loadProgress replaces whatever was
 * showing. BannerIntent and NotificationIntent turn a target string into an Intent by matching it
 * against fixed keys or type codes, and they start nothing when nothing matches. Account data is
 * read from AccountInfo on each call rather than cached here.
 */
package com.jalverio.doctors.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.classroom.PlayCourseActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.SubdivisionActivity;
import com.jalverio.doctors.activity.interlocution.CommunityDetailActivity;
import com.jalverio.doctors.activity.interlocution.QuestionDetailsActivity;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.ChatListNewActivity;
import com.jalverio.doctors.activity.message.SystemMessageNewActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.OrderDetailsActivity;
import com.jalverio.doctors.dialog.ProgressHUDDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NotificationInfo;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DESUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.List;

public class CommonUtils {
	/**
	 * Only one dialog exists at a time, built with the Context of the last loadProgress call.
	 */
	static ProgressHUDDialog dialog;

	/**
	 * 跳转登录页
	 * @param context
	 */
	public static void goLogin(Context context) {
		// No flags are added, so context should be an Activity; starting an activity from a
		// non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 获取用户信息
	 */
	public static String getUserInfo() {
		// Returns JSON members without the enclosing braces, so the caller must wrap them. Values
		// are escaped as JSON string content.
		String json;
		// With no stored account every value is an empty string, and type is "0" in both branches.
		if (AccountInfo.getInstance().isExist()) {
			UserInfos userInfos = AccountInfo.getInstance().loadAccount();
			// Example: a nickName of a"b is written as a\"b.
			json = "\"fromunique\":\"" + escapeJson(userInfos.uniqueCode)
					+ "\",\"token\":\"" + escapeJson(userInfos.token) + "\",\"userId\":\""
					+ escapeJson(userInfos.userId) + "\",\"loginTime\":\""
					+ escapeJson(userInfos.timeCreate) + "\",\"expireTime\":\""
					+ escapeJson(userInfos.timeExpire) + "\",\"userName\":\""
					+ escapeJson(userInfos.nickName) + "\",\"type\":\"0\"";
		} else {
			json = "\"fromunique\":\"\",\"token\":\"\",\"userId\":\"\",\"loginTime\":\"\",\"expireTime\":\"\",\"userName\":\"\",\"type\":\"0\"";
		}

		return json;
	}

	private static String escapeJson(Object value) {
		String quoted = new GsonBuilder().disableHtmlEscaping().create().toJson(String.valueOf(value));
		// Strips the surrounding quotes, so "a\"b" with quotes becomes a\"b.
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * 用户是否登录
	 * @return
	 */
	public static boolean haveUserId() {
		// A missing account and an account with an empty userId both count as logged out.
		if (AccountInfo.getInstance().loadAccount() == null
				|| Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
			return false;
		}
		return true;
	}

	/**
	 * 创建下拉刷新的头和尾
	 */
	public static void setRefreshHeaderAndFooter(
			SmartRefreshLayout refreshLayout) {
		// These creators are static defaults of SmartRefreshLayout, so they apply to every layout
		// that builds its header or footer after this call, not only the one passed in.
		SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
				layout.setPrimaryColorsId(R.color.translate, R.color.txt_refresh_color);//全局设置主题颜色
				return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
			}
		});
		SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				layout.setPrimaryColorsId(R.color.translate, R.color.txt_refresh_color);//全局设置主题颜色
				return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
			}

		});
	}

	/**
	 * 加密
	 */
	public static String encrypt(String postData) {
		String data = "";
		// Any encryption exception is printed and "" is returned, so callers get an empty string
		// instead of an exception.
		try {
			data = DESUtil.encrypt(postData);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return data;
	}

	// 处理联网错误code
	public static void onFailure(Context context, String errorCode, String msg) {
		// A null context returns before any toast is shown.
		if(context==null)
			return;

		// Codes 1003 and 1004 get fixed messages and ignore msg. Other codes show the server's msg
		// through the application context, and an empty msg shows nothing.
		if (errorCode.equals("1003")) {
			ToastUtil.show(context, "亲，您还没有登录!");
		} else if (errorCode.equals("1004")) {
			ToastUtil.show(context, "登录信息已失效!");
		} else {
			if (!TextUtils.isEmpty(msg))
				ToastUtil.show(BaseApplication.context, msg);
		}

	}

	/**
	 * 显示等待框
	 */
	public static void loadProgress(Context context) {
		// Dismissing the old dialog first keeps a second call from leaving an earlier dialog on
		// screen.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// 显示progressDialog
		dialog = ProgressHUDDialog.createDialog(context);
		dialog.setImage(context, R.mipmap.progresshud_spinner);
			dialog.show();
	}

	/**
	 * 关闭等待框
	 */
	public static void dismiss(Context context) {
		// The dialog is not dismissed when its Activity is finishing, but the reference is cleared
		// in every case, so the next loadProgress starts fresh.
		if (isContextValid(context)) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
		dialog=null;
		Log.e("@@@@@@@@########", "dismiss====");
	}

	/**
	 * 判断context是否仍然可用
	 */
	private static boolean isContextValid(Context context) {
		// A null context is invalid, a finishing Activity is invalid, and any non-Activity context
		// counts as valid.
		if (context != null) {
			if (context instanceof Activity) {
				Activity act = (Activity) context;
				if (act.isFinishing()) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 时间转换
	 *
	 * @param seconds （s）
	 * @return
	 */
	public static String translateTime(String seconds) {
		// Non-numeric input throws NumberFormatException.
		int time = Integer.parseInt(seconds);
		String translateTime;
		// Examples: 45 gives "45″", 75 gives "1′15″", and 3725 gives "1:2′5″". No part is
		// zero-padded, so 65 gives "1′5″".
		if (time < 60) {
			translateTime = time + "\u2033";
		} else if (time < 3600) {
			int minute = time / 60;
			int second = time % 60;
			translateTime = minute + "\u2032" + second + "\u2033";
		} else {
			int hour = time / 3600;
			// Takes the minutes left after the whole hours: 3725 % 3600 = 125, and 125 / 60 = 2.
			int minute = time % 3600 / 60;
			int second = time % 3600 % 60;
			translateTime = hour + ":" + minute + "\u2032" + second + "\u2033";
		}
		return translateTime;
	}

	/**
	 * 对图片进行压缩
	 *
	 * @param fileName
	 * @param saveFile
	 */
	public static void compressImage(String fileName, String saveFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 decodes at half width and half height, a quarter of the pixels, before
		// Utils applies a second compression.
		options.inSampleSize = 2;
		Bitmap img = BitmapFactory.decodeFile(fileName, options);
		Utils.saveBitmap2file(Utils.compressImage(img), saveFile);
	}

	/**
	 * 删除文件
	 *
	 * @param filePath
	 * @return
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		// Directories and missing paths return false and nothing is deleted.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}
	/**
	 * banner跳转判断
	 */
	public static void BannerIntent(String targetUrl, Activity activity) {
		Intent intent = new Intent();
		getUserInfo();
		// Targets shaped key:value carry an id after the colon; for example "productId:42" gives
		// id "42".
		if (targetUrl.contains(":")) {
			String id = targetUrl.split(":")[1];
			// Course keys are checked first and open the course list without passing the id. A
			// colon target that has neither key starts nothing.
			if (targetUrl.contains("courseSeriesId")|| targetUrl.contains("courseId")) {
				intent.setClass(activity, MotherClassActivity.class);
				activity.startActivity(intent);
			} else if (targetUrl.contains("productId")) {
				intent.setClass(activity, GoodsDetailsActivity.class);
				intent.putExtra("productId", id);
				activity.startActivity(intent);
			}
		} else {
			// A target without a colon is taken as a bare product id.
			intent.setClass(activity, GoodsDetailsActivity.class);
			intent.putExtra("productId", targetUrl);
			activity.startActivity(intent);
		}

	}


	/**
	 * 系统消息
	 *
	 * @param context
	 * @param targetUrl
	 */
	public static void NotificationIntent(Context context, String targetUrl) {
		// Null or empty input, or JSON without a type, starts nothing.
		if (!Utils.isEmpty(targetUrl)) {
			Gson gson = new Gson();
			// targetUrl holds a JSON object, and Gson maps its fields onto NotificationInfo.
			NotificationInfo notificationInfo = gson.fromJson(targetUrl, NotificationInfo.class);
			if (notificationInfo.type != null) {
				String type = notificationInfo.type;
				Log.e("messaging", type);
				Intent intent = new Intent();
				// NEW_TASK lets this start activities from a non-Activity context.
				// EXCLUDE_FROM_RECENTS keeps the opened task out of the recent-apps list.
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
				// Type codes with no branch, such as "5" or "22", start nothing.
				if (type.equals("1")) { // 订单
					intent.setClass(context, OrderDetailsActivity.class);
					intent.putExtra("orderId", notificationInfo.orderId);
					intent.putExtra("compoundOrderId", notificationInfo.compoundOrderId);
					intent.putExtra("orderType", notificationInfo.orderType);
					context.startActivity(intent);
				} else if (type.equals("2") || type.equals("6")) {
					intent.setClass(context, QuestionDetailsActivity.class);
					intent.putExtra("topicId", notificationInfo.topicId);
					context.startActivity(intent);
				} else if (type.equals("3")) { // 课程
					// The course branches do not use the prepared intent, so its flags are not
					// applied; the series name is passed with a leading "-".
					CourseSeriesDetailActivity.start(context, "-" + notificationInfo.seriesName,
							notificationInfo.courseId, notificationInfo.seriesId, false, false, false, notificationInfo.sGroupId,
							notificationInfo.userId);
				} else if (type.equals("4")) { // 医生私信
					intent.setClass(context, ChatFriendNewActivity.class);
					intent.putExtra("img", notificationInfo.photourl);
					intent.putExtra("name", notificationInfo.nickName);
					// The same hbUserId is passed as both userId and groupId.
					intent.putExtra("userId", notificationInfo.hbUserId);
					intent.putExtra("groupId", notificationInfo.hbUserId);
					intent.putExtra("isReadNumber", true);
					context.startActivity(intent);
				} else if (type.equals("8")) { // 系统消息
					intent.setClass(context, SystemMessageNewActivity.class);
					context.startActivity(intent);
				} else if (type.equals("9")) { // 话题
					intent.setClass(context, CommunityDetailActivity.class);
					intent.putExtra("topicId", notificationInfo.topicId);
					context.startActivity(intent);
				} else if (type.equals("10")) { // 重新登录
					intent.setClass(context, LoginActivity.class);
					intent.putExtra("from", "splash");
					context.startActivity(intent);
				} else if (type.equals("11")) { // 课程系列详情
					CourseSeriesDetailActivity.start(context, "-" + notificationInfo.seriesName,
							notificationInfo.courseId, notificationInfo.seriesId, false, false, false, notificationInfo.sGroupId,
							notificationInfo.userId);
				} else if (type.equals("12")) { // 进入课程列表
					intent.setClass(context, PlayCourseActivity.class);
					intent.putExtra("courseStatus", "1");
					context.startActivity(intent);
				} else if (type.equals("13")) { // 进入课程列表
					intent.setClass(context, PlayCourseActivity.class);
					intent.putExtra("courseStatus", "1");
					context.startActivity(intent);
				} else if (type.equals("14")) { // 跳到该话题
					intent.setClass(context, QuestionDetailsActivity.class);
					intent.putExtra("topicId", notificationInfo.topicId);
					context.startActivity(intent);
				} else if (type.equals("15")) { // 跳到该话题
					intent.setClass(context, CommunityDetailActivity.class);
					intent.putExtra("topicId", notificationInfo.topicId);
					context.startActivity(intent);
				} else if (type.equals("16")) {
					intent.setClass(context, interlouctionactivity.class);
					context.startActivity(intent);
				} else if (type.equals("17")) {
					intent.setClass(context, interlouctionactivity.class);
					context.startActivity(intent);
				} else if (type.equals("18")) { // 商品详情
					intent.setClass(context, GoodsDetailsActivity.class);
					intent.putExtra("productId", notificationInfo.productId);
					context.startActivity(intent);
				} else if (type.equals("19")) { // 某商品
					intent.setClass(context, GoodsDetailsActivity.class);
					intent.putExtra("productId", notificationInfo.productId);
					context.startActivity(intent);
				} else if (type.equals("20")) { // 分类页
					intent.setClass(context, SubdivisionActivity.class);
					intent.putExtra("categoryId", "");
					intent.putExtra("categoryName", "分类");
					context.startActivity(intent);
				} else if (type.equals("21")) {
					intent.setClass(context, interlocutionAnswerActivity.class);
					intent.putExtra("topicId", notificationInfo.topicId);
					context.startActivity(intent);
				} else if (type.equals("23")) {//群聊消息
					intent.setClass(context, ChatListNewActivity.class);
					intent.putExtra("name", notificationInfo.groupName);
					intent.putExtra("groupId", notificationInfo.groupId);
					// Underscores become "#", so "a_b" is passed as "a#b".
					intent.putExtra("sGroupId", notificationInfo.sGroupId.replace("_", "#"));
					intent.putExtra("isReadNumber", true);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * 判断应用程序是否处于后台
	 *
	 * @param context
	 * @param proessName 进程名
	 * @return
	 */
	public static boolean isBackground(Context context, String proessName) {
		// Returns true only when a process with exactly this name is found and its importance is
		// anything but foreground; a process not in the list gives false.
		boolean isback=false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : lists) {
			if (info.processName.equals(proessName)) {
				if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.e(context.getPackageName(), "处于后台" + proessName);
					isback=true;
				} else {
					Log.e(context.getPackageName(), "处于前台" + proessName);

				}
				// The loop stops at the first matching name.
				break;
			}
		}
		return isback;
	}
}
