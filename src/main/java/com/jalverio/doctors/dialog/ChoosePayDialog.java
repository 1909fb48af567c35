/*
 * Shows a payment dialog in one of three layouts chosen by status before it is shown: "pay" offers
 * Alipay or WeChat, "failed" offers the same choice as a retry, and "success" shows a result with
 * a self-closing countdown. setStatus, setPayMoney and setOnChooseListenner must all be called
 * before show(), because onCreate reads status and the money text, and both confirm paths call the
 * listener. The result goes through chooseTime: "1" or "2" for the chosen method, or "" when the
 * success view is closed by the button or the countdown. choicePay holds the selection, and
 * showPay keeps the two check icons in step with it.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.model.OnChooseListenner;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class ChoosePayDialog extends Dialog implements View.OnClickListener {
    OnChooseListenner onChooseListenner;
    String status;//支付状态
    String payMoney;//支付金额


    LinearLayout mStatusLl;
    TextView mStatusTv;
    ImageView mStatusIv;
    TextView mCloseTv;
    LinearLayout mAlipayLl;
    LinearLayout mWechatLl;
    ImageView mAlipayIv;
    ImageView mWechatIv;
    TextView mPayTv;
    TextView mSureTv;


    //1：支付宝；2：微信
    int choicePay=0;
    Context context;

    /**
     * Countdown value, decremented on the Timer thread and read on the thread that owns the
     * handler.
     */
    int second=3;
    Timer timer=new Timer();
    /**
     * A Handler made with no arguments is bound to the looper of the thread that builds the
     * dialog, so view updates and dismiss run there rather than on the Timer thread. With second
     * starting at 3, the ticks show 2, 1, 0 and then -1, and at -1 it stops the timer, reports ""
     * and dismisses, about four seconds after onCreate.
     */
    final android.os.Handler handler=new android.os.Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    mCloseTv.setText(second+"秒后页面自动关闭");
                    if(second<0){
                        timer.cancel();
                        onChooseListenner.chooseTime("");
                        ChoosePayDialog.this.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the Timer's own background thread, so it only changes the counter and posts message
     * 1; all view work is left to the handler.
     */
    TimerTask task=new TimerTask() {
        @Override
        public void run() {
            second--;
            Message message=new Message();
            message.what=1;
            handler.sendMessage(message);
        }
    };

    public ChoosePayDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_pay);
        // Width is the screen width minus 240/1080 of it, using integer math; on a 1080 px wide
        // screen that is 1080 - 240 = 840 px.
        getWindow().setLayout(Utils.getScreenW(context) - (Utils.getScreenW(context) * 240) / 1080, WindowManager.LayoutParams.WRAP_CONTENT);
        mStatusLl = (LinearLayout) findViewById(R.id.m_status_ll);
        mStatusTv = (TextView) findViewById(R.id.m_status_tv);
        mStatusIv = (ImageView) findViewById(R.id.m_status_iv);
        mCloseTv = (TextView) findViewById(R.id.m_close_tv);
        mAlipayLl = (LinearLayout) findViewById(R.id.m_alipay_ll);
        mWechatLl = (LinearLayout) findViewById(R.id.m_wechat_ll);
        mAlipayIv = (ImageView) findViewById(R.id.m_alipay_iv);
        mWechatIv = (ImageView) findViewById(R.id.m_wechat_iv);
        mPayTv = (TextView) findViewById(R.id.m_pay_tv);
        mSureTv = (TextView) findViewById(R.id.m_sure_tv);

        // status must be non-null here because equals is called on it; a value other than the
        // three names keeps the layout's default visibility for every part.
        if (status.equals("pay")) {
            mStatusLl.setVisibility(View.GONE);
            mCloseTv.setVisibility(View.GONE);
            mSureTv.setText("确认支付 ¥" + payMoney);
        }else if(status.equals("success")){
            mPayTv.setVisibility(View.GONE);
            mAlipayLl.setVisibility(View.GONE);
            mWechatLl.setVisibility(View.GONE);
            mStatusTv.setText("支付成功");
            mStatusTv.setTextColor(context.getResources().getColor(R.color.green));

            // The countdown starts only in the success state, with its first tick one second after
            // onCreate and then one tick per second.
            timer.schedule(task,1000,1000);
            mSureTv.setText("确认");
        }else if(status.equals("failed")){
            mCloseTv.setVisibility(View.GONE);
            mPayTv.setVisibility(View.GONE);
            mStatusIv.setImageResource(R.mipmap.icon_pay_fail);
            mSureTv.setText("重新支付 ¥" + payMoney);
        }

        // Brings the icons in line with choicePay; at creation it is 0, so both icons show as
        // unselected.
        showPay();

        mAlipayLl.setOnClickListener(this);
        mWechatLl.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_alipay_ll:
                choicePay = 1;
                showPay();
                break;
            case R.id.m_sure_tv:
                // In the success state, confirming needs no payment choice and reports "" to the
                // listener. The countdown is stopped here so it does not report again.
                if (status.equals("success")) {
                    timer.cancel();
                    // Also drops a tick that is already posted but not yet handled, so the handler
                    // cannot report and dismiss a second time.
                    handler.removeMessages(1);
                    onChooseListenner.chooseTime("");
                    dismiss();
                } else {
                    // 0 means neither method was tapped; the dialog stays open and only shows a
                    // toast.
                    if (choicePay == 0) {
                        ToastUtil.show(context, "请选择支付方式!");
                    } else {
                        // Reports the selection as a string, "1" for Alipay or "2" for WeChat.
                        onChooseListenner.chooseTime("" + choicePay);
                        dismiss();
                    }
                }
                break;
            case R.id.m_wechat_ll:
                choicePay = 2;
                showPay();
                break;
        }
    }

    /**
     * Maps choicePay to icons: 0 clears both, 1 marks Alipay, 2 marks WeChat, and any other value
     * leaves them as they are.
     */
    private void showPay() {
        if (choicePay == 0) {
            mAlipayIv.setImageResource(R.mipmap.icon_pay_unchoice);
            mWechatIv.setImageResource(R.mipmap.icon_pay_unchoice);
        } else if (choicePay == 1) {
            mAlipayIv.setImageResource(R.mipmap.icon_pay_choice);
            mWechatIv.setImageResource(R.mipmap.icon_pay_unchoice);
        } else if (choicePay == 2) {
            mAlipayIv.setImageResource(R.mipmap.icon_pay_unchoice);
            mWechatIv.setImageResource(R.mipmap.icon_pay_choice);
        }
    }
}
