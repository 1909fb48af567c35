/*
 * Starts an in-app payment for an order through either Alipay or WeChat Pay. pay() stores the
 * order fields and routes by a numeric type to one of two server calls. On the Alipay path the
 * server returns a signed order string; PayTask runs it on a worker thread, and its result map
 * comes back through mHandler, which shows a toast and tells OnPayListener. On the WeChat path the
 * server returns prepay fields; these fill the shared PayReq, which is then sent through the
 * IWXAPI client. The order fields and the request object are instance state reused by each call,
 * so a later pay() overwrites them.
 */
package com.jalverio.doctors.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Result;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class AppPay {
    /**
     * Payment type from the latest pay() call; 1, 3 and 7 select Alipay, and 2, 4 and 8 select
     * WeChat Pay.
     */
    int type;
    private Context context;
    private IWXAPI msgApi;
    private OnPayListener payListener;

    /**
     * Order id, name and amount from the latest pay() call; the server-request methods read these
     * fields instead of taking parameters.
     */
    private String ids;
    private String orderName;
    private float money;
    String wechatMoney;
    /**
     * Single WeChat request object made in the constructor and refilled by genPayReq for each
     * payment.
     */
    PayReq req;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map that PayTask.payV2 returned in isAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("##############", "resultStatus==" + resultStatus + ";resultInfo==" + resultInfo);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("##############", "payListener==" + payListener);
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // The listener is optional; when it is null the callback is skipped but
                        // the toast still shows.
                        if (payListener != null) {
                            payListener.onFinish(true);
                        }
                    } else {
                        // Any other status, or a missing one, is reported as a failure.
                        if (payListener != null) {
                            payListener.onFinish(false);
                        }
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public AppPay(Context context, OnPayListener payListener) {
        this.context = context;
        this.payListener = payListener;
        req = new PayReq();
        // The client is created here with a fixed app id, while sendPayReq registers the app id
        // returned by the server.
        msgApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
    }

    public void pay(String ids, String orderName, float money, int tyep) {

        this.ids = ids;
        this.orderName = orderName;
        this.money = money;
        this.type = tyep;
        Log.e("====money===", money + "");
        // The amount in hundredths as text, for example money 12.5 gives "1250.0".
        wechatMoney = (100f * money) + "";
        System.out.println("wechatMoney===" + wechatMoney);
        // Type values outside these six do nothing, and the listener is not called. Example: type
        // 7 goes to doAskAliPay, which sends sourceType "4".
        if (tyep == 1 || tyep == 3 || tyep == 7) {
            doAskAliPay(tyep);
        } else if (tyep == 2 || tyep == 4 || tyep == 8) {
            doAskWeChat(tyep);
        }

    }

    private void doAskAliPay(int type) {
        // Maps the payment type to the server's sourceType: 1→"1", 3→"3", 7→"4". The "type" field
        // is "1" here and "2" on the WeChat path.
        String resourceType = "";
        if (type == 1) {
            resourceType = "1";
        } else if (type == 3) {
            resourceType = "3";
        } else if (type == 7) {
            resourceType = "4";
        }
        RequestParams requestParams = new RequestParams();
        // The Alipay request sends the id as compoundOrderId, while the WeChat request sends it as
        // orderId.
        requestParams.addFormDataPart("compoundOrderId", ids);
        requestParams.addFormDataPart("totalFee", money);
        requestParams.addFormDataPart("orderName", orderName);
        // loadAccount() must return an account here, because userId is read from it without a null
        // check.
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("type", "1");
        requestParams.addFormDataPart("sourceType", resourceType);
        HttpRequestUtil.httpRequest(1, Api.alipay, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The signed order string goes straight to PayTask.
                isAlipay(response.responseData.orderStr);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                // Server error codes are shown as toasts; the pay listener is not told of this
                // failure.
                CommonUtils.onFailure(context, errorCode, msg);
            }
        });
    }

    /**
     * Builds the same request shape as doAskAliPay but with the WeChat codes: 2→"1", 4→"3", 8→"4".
     */
    private void doAskWeChat(int type) {
        String resourceType = "";
        if (type == 2) {
            resourceType = "1";
        } else if (type == 4) {
            resourceType = "3";
        } else if (type == 8) {
            resourceType = "4";
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("orderId", ids);
        requestParams.addFormDataPart("totalFee", money);
        requestParams.addFormDataPart("orderName", orderName);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("type", "2");
        requestParams.addFormDataPart("sourceType", resourceType);
        HttpRequestUtil.httpRequest(1, Api.wechatPay, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The nested data object carries the prepay fields that genPayReq copies.
                genPayReq(response.responseData.Result.data);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(context, errorCode, msg);
            }
        });
    }

    /**
     * payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public void isAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e("##########", "result=" + result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // what = 1 routes the result to the payment branch of mHandler.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void genPayReq(Result.WeixinPayInfo wechat) {
        req.appId = wechat.appid;
        req.partnerId = wechat.partnerid;
        req.prepayId = wechat.prepayid;
        req.nonceStr = wechat.noncestr;
        // The package value is fixed here rather than taken from the server response.
        req.packageValue = "Sign=WXPay";
        // timeStamp is a String in PayReq, so the server's timestamp is converted with toString().
        req.timeStamp = wechat.timestamp.toString();
        req.sign = wechat.sign;
        sendPayReq(wechat);
    }

    private void sendPayReq(Result.WeixinPayInfo wechat) {
        // Records in the shared Global.Tag that the pending WeChat request was sent from here.
        Global.Tag = "wxNativePay";
        // Registers the app id from the server response before sendReq.
        msgApi.registerApp(wechat.appid);

        Log.e("+++++++++++", "+++++++++++");
        Log.e("+++++req++++", req + "");
        Log.e("+++++msgApi++++", msgApi + "");

        msgApi.sendReq(req);

        Log.e("1111111111111", "1111111111");
    }

    /**
     * Callback on the Alipay result path: onFinish(true) comes after the success toast, and
     * onFinish(false) comes before the failure toast.
     */
    public interface OnPayListener {
        /**
         * 支付结果
         *
         * @param success true支付成功
         */
        void onFinish(boolean success);
    }
}
