/*
 * Shows a full-screen popup where the user picks invoice options and enters buyer details,
 * alongside a web page that can return an invoice choice of its own. The constructor binds the
 * layout and loads the invoice page with either the current userId or the query built from a given
 * InvoiceInfo. It then restores the last confirmed choices from BaseApplication storage. Four
 * setters record each toggle in a boolean, restyle the button pair and show or hide dependent
 * inputs; doSure reads those booleans to decide which inputs are required, saves everything and
 * reports an InvoiceInfo to the listener. The page can instead end the dialog through
 * webloadManager, exposed to script under the name android.
 */
package com.jalverio.doctors.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDialog extends PopupWindow {
    /**
     * Public, static and not final, so any caller can repoint it; the base URL is joined once when
     * the class loads, and the field is read each time a dialog is constructed.
     */
    public static String InvoiceURL = Api.baseServerURL+"/mall/#/invoicePage";
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitle;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.vwTop)
    View vwTop;
    @BindView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @BindView(R.id.btnNormalInvoice)
    Button btnNormalInvoice;
    @BindView(R.id.btnVATInvoice)
    Button btnVATInvoice;
    @BindView(R.id.btnElectronicInvoice)
    Button btnElectronicInvoice;
    @BindView(R.id.btnPaperInvoice)
    Button btnPaperInvoice;
    @BindView(R.id.tvInvoiceHeader)
    TextView tvInvoiceHeader;
    @BindView(R.id.btnPeople)
    Button btnPeople;
    @BindView(R.id.btnUnit)
    Button btnUnit;
    @BindView(R.id.edtTaxpayerName)
    EditText edtTaxpayerName;
    @BindView(R.id.edtTaxpayerNo)
    EditText edtTaxpayerNo;
    @BindView(R.id.tvRec)
    TextView tvRec;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.vwLine1)
    View vwLine1;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.vwLine2)
    View vwLine2;
    @BindView(R.id.tvInvoiceContentTitle)
    TextView tvInvoiceContentTitle;
    @BindView(R.id.btnInvoiceContentDetail)
    Button btnInvoiceContentDetail;
    @BindView(R.id.btnInvoiceContentSort)
    Button btnInvoiceContentSort;
    @BindView(R.id.tvInvoiceContentMark)
    TextView tvInvoiceContentMark;
    @BindView(R.id.scvContent)
    ScrollView scvContent;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.edtBankName)
    EditText edtBankName;
    @BindView(R.id.edtBankAccount)
    EditText edtBankAccount;
    @BindView(R.id.edtCompanyAddress)
    EditText edtCompanyAddress;
    @BindView(R.id.edtCompanyPhone)
    EditText edtCompanyPhone;
    @BindView(R.id.clytInvoiceInfo)
    ConstraintLayout clytInvoiceInfo;
    @BindView(R.id.webInvoice)
    X5WebView webInvoice;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Kept for the toasts shown by doSure.
     */
    Context context;
    /**
     * onViewClicked and doSure skip the callback when this is null.
     */
    private InvoiceListener invoiceListener;
    /**
     * These four booleans mirror the selected button of each pair and are the only state doSure
     * uses to choose which inputs to require; they change only through the set methods, never by
     * reading the buttons.
     */
    private boolean isNor;
    private boolean isElectronic;
    private boolean isPeople;
    private boolean isDetail;
    /**
     * Hold the last confirmed values: loaded in the constructor and overwritten only when doSure
     * gets far enough to save them.
     */
    private String taxpayerName;
    private String taxpayerNo;
    private String phone;
    private String email;
    private String bankName;
    private String mBankAccount;
    private String mCompanyAddress;
    private String mCompanyPhone;
    /**
     * Created in the constructor, so it posts to the looper of the constructing thread;
     * webloadManager uses it to run dismiss there instead of on the thread that delivers
     * JavaScript calls.
     */
    Handler handler;
    /**
     * The InvoiceInfo passed in, used only to build the initial page URL.
     */
    InvoiceInfo invoiceInfo;
    /**
     * Binding must come before any use of a view field, since every such field is null until
     * ButterKnife.bind runs.
     */
    @SuppressLint("JavascriptInterface")
    public InvoiceDialog(@NonNull Context context, InvoiceListener invoiceListener, InvoiceInfo invoiceInfo) {
        super(context);
        this.context = context;
        this.invoiceListener = invoiceListener;
        handler = new Handler();
        this.invoiceInfo = invoiceInfo;
        View view = View.inflate(context, R.layout.dialog_invoice,null);
        setContentView(view);
        ButterKnife.bind(this,view);
        // The progress bar is handed to the web view before loading starts so it can track the
        // first page; the chrome client used is the one the widget itself exposes.
        webInvoice.initWebViewSettings();
        webInvoice.setProgressBar(progressBar);
        webInvoice.setWebChromeClient(webInvoice.chromeClient);
        // Returning false from shouldOverrideUrlLoading keeps every navigation inside this web
        // view; the other overrides only call through to the base class.
        webInvoice.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

                super.onPageStarted(webView, url, bitmap);
            }
        });
        // Example: given an InvoiceInfo with invoiceRise A B and phone 138, the URL becomes
        // InvoiceURL?invoiceRise=A%20B&phone=138&userId= followed by the account id.
        if(invoiceInfo == null) {
            webInvoice.loadUrl(InvoiceURL +"?userId="+AccountInfo.getInstance().loadAccount().userId);
        } else {
            webInvoice.loadUrl(invoiceInfo.addParas(InvoiceURL));
        }
        // Exposes this dialog's @JavascriptInterface methods to page script as window.android.
        webInvoice.addJavascriptInterface(this,"android");
        // Match-parent size plus focusable lets the popup cover the screen and take touch and key
        // input, so its edit fields can receive typing.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 0xB0 in the alpha byte is 176 of 255, about 69 percent opaque black behind the content.
        this.setBackgroundDrawable(dw);
        // Every stored flag defaults to true, so a first use starts on normal, electronic,
        // personal and detailed. The setters are called for their effect on buttons and
        // visibility, not only to assign the field.
        isNor = BaseApplication.getBoolean("InvoiceisNor",true);
        setNormalOrVAT(isNor);
        isElectronic = BaseApplication.getBoolean("InvoiceisIsElectronic",true);
        setElectronicInvoice(isElectronic);
        isPeople = BaseApplication.getBoolean("InvoiceIsPeople",true);
        setPeople(isPeople);
        isDetail = BaseApplication.getBoolean("InvoiceIsDetail",true);
        setContentDetail(isDetail);
        // Text defaults are empty strings, so inputs start blank until a first successful confirm.
        taxpayerName = BaseApplication.getString("InvoiceTaxpayerName","");
        edtTaxpayerName.setText(taxpayerName);
        taxpayerNo = BaseApplication.getString("InvoiceTaxpayerNo","");
        edtTaxpayerNo.setText(taxpayerNo);
        phone = BaseApplication.getString("InvoicePhone","");
        edtPhone.setText(phone);
        email = BaseApplication.getString("InvoiceEmail","");
        edtEmail.setText(email);
        bankName = BaseApplication.getString("InvoiceBankName","");
        edtBankName.setText(bankName);
        mBankAccount = BaseApplication.getString("InvoiceBankAccount","");
        edtBankAccount.setText(mBankAccount);
        mCompanyAddress = BaseApplication.getString("InvoiceCompanyAddress","");
        edtCompanyAddress.setText(mCompanyAddress);
        mCompanyPhone = BaseApplication.getString("InvoiceCompanyPhone","");
        edtCompanyPhone.setText(mCompanyPhone);
    }

    /**
     * One handler for all eleven click bindings, dispatched by view id. Close dismisses without
     * calling the listener, back first reports onFinish(false, null), and Sure dismisses only if
     * doSure passes its checks.
     */
    @OnClick({R.id.btnClose, R.id.btnNormalInvoice, R.id.btnVATInvoice, R.id.btnElectronicInvoice,
            R.id.btnPaperInvoice, R.id.btnPeople, R.id.btnUnit, R.id.btnInvoiceContentDetail,
            R.id.btnInvoiceContentSort, R.id.btnSure,R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.btnNormalInvoice:
                setNormalOrVAT(true);
                break;
            case R.id.btnVATInvoice:
                setNormalOrVAT(false);
                break;
            case R.id.btnElectronicInvoice:
                setElectronicInvoice(true);
                break;
            case R.id.btnPaperInvoice:
                setElectronicInvoice(false);
                break;
            case R.id.btnPeople:
                setPeople(true);
                break;
            case R.id.btnUnit:
                setPeople(false);
                break;
            case R.id.btnInvoiceContentDetail:
                setContentDetail(true);
                break;
            case R.id.btnInvoiceContentSort:
                setContentDetail(false);
                break;
            case R.id.btnSure:
                doSure();
                break;
            case R.id.tvBack:
                if(invoiceListener != null) {
                    invoiceListener.onFinish(false,null);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first empty input, which gets a long toast and
     * the focus; nothing is saved or reported then. Unit invoices need taxpayer name and number,
     * every invoice needs a phone, and VAT invoices also need the four bank and company fields.
     * Email is never required, and only zero-length text counts as empty, so spaces pass.
     */
    private void doSure() {
        if(!isPeople) {
            if(TextUtils.isEmpty(edtTaxpayerName.getText().toString())) {
                Toast.makeText(context, "请填写单位名称!",Toast.LENGTH_LONG).show();
                edtTaxpayerName.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(edtTaxpayerNo.getText().toString())) {
                Toast.makeText(context, "请填写纳税人识别号！",Toast.LENGTH_LONG).show();
                edtTaxpayerNo.requestFocus();
                return;
            }
        }
        if(TextUtils.isEmpty(edtPhone.getText().toString())) {
            Toast.makeText(context, "请填写手机号码！",Toast.LENGTH_LONG).show();
            edtPhone.requestFocus();
            return;
        }
        // Created before the VAT checks, so a failed VAT check simply drops it.
        InvoiceInfo invoiceInfo = new InvoiceInfo();
        if(!isNor) {
            if(TextUtils.isEmpty(edtBankName.getText().toString())) {
                Toast.makeText(context, "请填写银行名称！",Toast.LENGTH_LONG).show();
                edtBankName.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(edtBankAccount.getText().toString())) {
                Toast.makeText(context, "请填写银行账号！",Toast.LENGTH_LONG).show();
                edtBankAccount.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(edtCompanyAddress.getText().toString())) {
                Toast.makeText(context, "请填写公司地址！",Toast.LENGTH_LONG).show();
                edtCompanyAddress.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(edtCompanyPhone.getText().toString())) {
                Toast.makeText(context, "请填写公司联系电话！",Toast.LENGTH_LONG).show();
                edtCompanyPhone.requestFocus();
                return;
            }
            // Bank and company values are saved only for VAT; a normal invoice sends empty strings
            // but leaves the saved values in place for the next VAT use.
            bankName = edtBankName.getText().toString();
            BaseApplication.put("InvoiceBankName",bankName);
            mBankAccount = edtBankAccount.getText().toString();
            BaseApplication.put("InvoiceBankAccount",mBankAccount);
            mCompanyAddress = edtCompanyAddress.getText().toString();
            BaseApplication.put("InvoiceCompanyAddress",mCompanyAddress);
            mCompanyPhone = edtCompanyPhone.getText().toString();
            BaseApplication.put("InvoiceCompanyPhone",mCompanyPhone);
            invoiceInfo.bankName = bankName;
            invoiceInfo.mBankAccount = mBankAccount;
            invoiceInfo.mCompanyAddress = mCompanyAddress;
            invoiceInfo.mCompanyPhone = mCompanyPhone;
        } else {
            invoiceInfo.bankName = "";
            invoiceInfo.mBankAccount = "";
            invoiceInfo.mCompanyAddress = "";
            invoiceInfo.mCompanyPhone = "";
        }
        // Choices are persisted only here, so toggling and then closing or going back leaves the
        // stored defaults as they were.
        invoiceInfo.isNor = isNor;
        BaseApplication.put("InvoiceisNor",isNor);
        invoiceInfo.isElectronic = isElectronic;
        BaseApplication.put("InvoiceisIsElectronic",isElectronic);
        invoiceInfo.isPeople = isPeople;
        BaseApplication.put("InvoiceIsPeople",isPeople);
        invoiceInfo.isDetail = isDetail;
        BaseApplication.put("InvoiceIsDetail",isDetail);
        // Taxpayer fields are saved and sent even when hidden for a personal invoice, carrying
        // whatever text they held.
        taxpayerName = edtTaxpayerName.getText().toString();
        BaseApplication.put("InvoiceTaxpayerName",taxpayerName);
        invoiceInfo.taxpayerName = taxpayerName;
        taxpayerNo = edtTaxpayerNo.getText().toString();
        BaseApplication.put("InvoiceTaxpayerNo",taxpayerNo);
        invoiceInfo.taxpayerNo = taxpayerNo;
        phone = edtPhone.getText().toString();
        BaseApplication.put("InvoicePhone",phone);
        invoiceInfo.phone = phone;
        email = edtEmail.getText().toString();
        BaseApplication.put("InvoiceEmail",email);
        invoiceInfo.email = email;
        if(invoiceListener != null) {
            invoiceListener.onFinish(true,invoiceInfo);
        }
        // Reached only when every check passes; the listener hears the result before the popup
        // closes.
        dismiss();
    }

    /**
     * Normal hides the VAT-only bank and company block. VAT shows it, forces the unit choice and
     * makes btnPeople INVISIBLE rather than GONE, so its layout space is kept. Switching back to
     * normal shows btnPeople again but leaves unit selected.
     */
    private void setNormalOrVAT(boolean isNor) {
        if(isNor) {
            switchButton(btnNormalInvoice,btnVATInvoice);
            clytInvoiceInfo.setVisibility(View.GONE);
            btnPeople.setVisibility(View.VISIBLE);
        } else {
            switchButton(btnVATInvoice,btnNormalInvoice);
            clytInvoiceInfo.setVisibility(View.VISIBLE);
            setPeople(false);
            btnPeople.setVisibility(View.INVISIBLE);
        }
        this.isNor = isNor;
    }

    /**
     * Only restyles the pair; no input depends on this choice.
     */
    private void setElectronicInvoice(boolean isElectronic) {
        this.isElectronic = isElectronic;
        if(isElectronic) {
            switchButton(btnElectronicInvoice,btnPaperInvoice);
        } else {
            switchButton(btnPaperInvoice,btnElectronicInvoice);
        }
    }

    /**
     * Personal hides the taxpayer name and number inputs, matching doSure, which requires them
     * only for unit invoices.
     */
    private void setPeople(boolean isPeople) {
        this.isPeople = isPeople;
        if(isPeople) {
            switchButton(btnPeople,btnUnit);
            edtTaxpayerName.setVisibility(View.GONE);
            edtTaxpayerNo.setVisibility(View.GONE);
        } else {
            switchButton(btnUnit,btnPeople);
            edtTaxpayerName.setVisibility(View.VISIBLE);
            edtTaxpayerNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also rewrites the note under the buttons to describe, for the chosen mode, what the invoice
     * content will list.
     */
    private void setContentDetail(boolean isDetail) {
        this.isDetail = isDetail;
        if(isDetail) {
            switchButton(btnInvoiceContentDetail,btnInvoiceContentSort);
            tvInvoiceContentMark.setText("发票内容将显示详细商品名称与价值信息");
        } else {
            switchButton(btnInvoiceContentSort,btnInvoiceContentDetail);
            tvInvoiceContentMark.setText("发票内容将显示商品类别与价值信息");
        }
    }

    /**
     * The first argument gets the highlighted background and text color and the second the normal
     * ones; every caller passes the chosen button first.
     */
    private void switchButton(Button hbtn, Button nbtn) {
        hbtn.setBackgroundResource(R.drawable.btn_invoice_h);
        hbtn.setTextColor(Color.parseColor("#004A8F"));
        nbtn.setBackgroundResource(R.drawable.btn_invoice_n);
        nbtn.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Callable from page script; logs only whether the argument was null and otherwise ignores it.
     */
    @JavascriptInterface
    public void goAppPage(String pars) {
        Log.d("Xing","参数是否为空："+(pars == null));
    }

    /**
     * Same as goAppPage: logs whether the argument was null and does nothing else.
     */
    @JavascriptInterface
    public void getOrderInvoice(String pars) {
        Log.d("Xing","参数是否为空："+(pars == null));
    }

    /**
     * Called by the page when it is done. Empty or null input reports failure; a JSON object whose
     * data member is a non-empty object reports success with that object as paras; other valid
     * JSON reports failure. Example: {"data":{"submit":"x"}} succeeds and {"data":{}} fails.
     * Malformed JSON, or data that is not an object, is printed with no callback, yet the popup
     * still closes.
     */
    @JavascriptInterface
    public void webloadManager(String pageInfo){
        if(TextUtils.isEmpty(pageInfo)) {
            invoiceListener.onFinish(false,null);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(pageInfo);
                if(jsonObject.has("data")&&jsonObject.getJSONObject("data").length()>=1) {
                    InvoiceInfo invoiceInfo = new InvoiceInfo();
                    invoiceInfo.paras = jsonObject.getJSONObject("data");
                    invoiceListener.onFinish(true,invoiceInfo);
                } else {
                    invoiceListener.onFinish(false,null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Posted so dismiss runs on the dialog's thread; the listener calls above are not posted
        // and run on the caller's thread.
        handler.post(()->{dismiss();});
    }

    /**
     * Carries either the form choices built by doSure or, from webloadManager, the page's data
     * object in paras; the outer class sets its private fields directly.
     */
    public static class InvoiceInfo {
        public InvoiceInfo() {
        }

        /**
         * Sets only invoiceRise and phone, which addParas(String) uses when paras has no submit
         * value.
         */
        public InvoiceInfo(String invoiceRise, String phone) {
            this.invoiceRise = invoiceRise;
            this.phone = phone;
        }

        private boolean isNor;
        private boolean isElectronic;
        private boolean isPeople;
        private boolean isDetail;
        private String bankName;
        private String mBankAccount;
        private String mCompanyAddress;
        private String mCompanyPhone;
        private String taxpayerName;
        private String taxpayerNo;
        private String invoiceRise;
        private String phone;
        private String email;
        private JSONObject paras;

        /**
         * Appends a query to url. A submit value in paras takes priority and is sent, encoded, as
         * the single param; otherwise invoiceRise, encoded, and phone, as given, are added when
         * non-empty. userId is then joined with & if the builder already holds a ?, else with ?.
         * Example: phone 138 and no invoiceRise give url?phone=138&userId=N. Any exception is
         * printed and the partly built URL is returned.
         */
        public String addParas(String url) {
            StringBuilder urlBuilder = new StringBuilder(url);
            try {
                if(paras != null&&paras.has("submit")) {
                    // The "submit" value is URL-encoded before it is appended.
                    urlBuilder.append("?param="+Uri.encode(paras.getString("submit")));
                } else {
                    if(!TextUtils.isEmpty(invoiceRise)) {
                        urlBuilder.append("?invoiceRise="+Uri.encode(invoiceRise)+"&");
                    } else {
                        urlBuilder.append("?");
                    }
                    if(!TextUtils.isEmpty(phone)) {
                        urlBuilder.append("phone="+phone);
                    }
                }
                if(urlBuilder.indexOf("?")>=0) {
                    urlBuilder.append("&userId="+AccountInfo.getInstance().loadAccount().userId);
                } else {
                    urlBuilder.append("?userId="+AccountInfo.getInstance().loadAccount().userId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return urlBuilder.toString();
        }

        /**
         * Adds the submit value as form field orderInvoiceStr; paras must already be set, and a
         * missing submit key is printed and adds nothing.
         */
        public void addParas(RequestParams params) {
            try {
                params.addFormDataPart("orderInvoiceStr",paras.getString("submit"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the show value from paras, or an empty string when that key is missing; paras
         * must already be set.
         */
        public String getInfo() {
            StringBuilder info = new StringBuilder();
            try {
                info.append(paras.getString("show"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info.toString();
        }
    }

    /**
     * result is true with a filled InvoiceInfo from doSure or webloadManager, and false with null
     * from back or from a page result without data.
     */
    public interface InvoiceListener {
        void onFinish(boolean result, InvoiceInfo invoiceInfo);
    }
}
