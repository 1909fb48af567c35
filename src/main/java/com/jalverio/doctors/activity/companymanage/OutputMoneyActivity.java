/*
 * Lets the user withdraw money to one of their saved bank cards. onCreate reads the withdrawable
 * amount from the launching intent, then calls getBank. getBank fetches the user's cards and shows
 * the card at index as its bank title plus the last four digits of the account number. Tapping the
 * card row opens BankListActivity for a result; onActivityResult stores the returned index and
 * fetches the cards again. The submit button checks the typed amount against totalMoneyString,
 * then upOutMoney posts the selected card and the amount; on success it opens OutputDetailActivity
 * and closes this screen.
 */
package com.jalverio.doctors.activity.companymanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.BankInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * 提现
 */

public class OutputMoneyActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.total_money)
    TextView totalMoney;
    /**
     * Available balance as text. It is never null after onCreate, because it falls back to "0"
     * when the intent has no "money" extra, and the submit check parses it as a number.
     */
    private String totalMoneyString;
    /**
     * Position of the selected card in bankInfos; it starts at 0 and is replaced by the value
     * BankListActivity returns.
     */
    private int index;
    /**
     * The last card list returned by getBank; it stays null until the first successful response.
     */
    private ArrayList<BankInfo> bankInfos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_money);
        // Keeps the keyboard hidden when the screen opens and lets the layout resize when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        Utils.setPricePoint(money);
        totalMoneyString = getIntent().getStringExtra("money");
        mTitleTv.setText("提现");
        if (totalMoneyString!=null){
            totalMoney.setText("当前可提现的金额"+totalMoneyString+"元");
        }else{
            totalMoneyString="0";
            totalMoney.setText("当前可提现的金额"+totalMoneyString+"元");
        }
        index = 0;
        getBank();
    }

    /**
     * Example: an accountNo of "6222021234" has length 10, so substring(6,10) gives "1234" and the
     * label reads title(1234). A number of four characters or fewer is shown whole.
     */
    private void getBank() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",
                AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.myBank, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                bankInfos = response.responseData.userMoneyBankList;
                // An empty or missing list leaves bankName unchanged, so the empty-label check on
                // submit keeps blocking the withdrawal.
                if (bankInfos!=null&&bankInfos.size()>0){
                    if (bankInfos.get(index).accountNo.length()>4){
                        bankName.setText(bankInfos.get(index).bankTitle+"("+bankInfos.get(index).accountNo.substring(bankInfos.get(index).accountNo.length()-4,bankInfos.get(index).accountNo.length())+")");
                    }else{
                        bankName.setText(bankInfos.get(index).bankTitle+"("+bankInfos.get(index).accountNo +")");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(OutputMoneyActivity.this,""+errorCode,msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(OutputMoneyActivity.this,code,msg);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_out_btn, R.id.all,R.id.m_bank_ll})
    public void onViewClicked(View view) {
        // One intent is shared by all the cases, but only the card-row case uses it.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_bank_ll:
                intent.setClass(OutputMoneyActivity.this,BankListActivity.class);
                intent.putExtra("index",index);
                // Request code 200 is matched in onActivityResult together with a result code of
                // 200.
                startActivityForResult(intent,200);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_out_btn:
                // bankName is only filled by a successful getBank, so this check also stops a
                // submit before any card has loaded.
                if (TextUtils.isEmpty(bankName.getText().toString())){
                    ToastUtil.show(this,"请选择提现的银行卡");
                }else  if (TextUtils.isEmpty(money.getText().toString())){
                    ToastUtil.show(this,"请输入提现的金额");
                }else  if (Double.parseDouble(money.getText().toString())<=0){
                    ToastUtil.show(this,"单笔提现金额必须大于0元");
                }else if (Double.parseDouble(money.getText().toString())>Double.parseDouble(totalMoneyString)){
                    ToastUtil.show(this,"账户余额不足");
                }else {
                    // The progress shown here is dismissed in every callback of upOutMoney.
                    CommonUtils.loadProgress(OutputMoneyActivity.this);
                    upOutMoney();
                }
                break;
            case R.id.all:
                // Copies the full available balance into the field, for example "0" when no amount
                // was passed in.
                money.setText(totalMoneyString);
                break;
        }
    }

    //提交提现申请
    private void upOutMoney() {
        // Sends the holder name, bank title and full account number of the card at index, plus the
        // typed amount. It runs only after the empty-label check, and bankName is only set once
        // bankInfos holds cards.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",
                AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", bankInfos.get(index).userName);
        params.addFormDataPart("bankName", bankInfos.get(index).bankTitle);
        params.addFormDataPart("bankAccount", bankInfos.get(index).accountNo);
        params.addFormDataPart("withDrawAmount", money.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.outMoney, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                Intent intent=new Intent();
                intent.setClass(OutputMoneyActivity.this,OutputDetailActivity.class);
                // The detail screen gets the displayed label with the shortened number, not the
                // full account number.
                intent.putExtra("bank",bankName.getText().toString());
                intent.putExtra("money",money.getText().toString());
                startActivity(intent);
                // Closes this screen so that going back skips the submitted form.
                finish();
            }

            @Override
            public void onFailure(int errorCode,String msg) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                CommonUtils.onFailure(OutputMoneyActivity.this,""+errorCode,msg);

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                CommonUtils.onFailure(OutputMoneyActivity.this,""+code,msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 200 from the card list changes the choice; any other result keeps
        // the current index. Fetching again redraws the label for the new index.
        if (requestCode==200&&resultCode==200){
            index=data.getIntExtra("index",0);
            getBank();
        }
    }
}
