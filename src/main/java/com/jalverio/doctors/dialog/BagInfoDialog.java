/*
 * Shows a reward popup for one task: an image, the task description, the point count and a confirm
 * button that routes the user according to the task's taskLinkType. Callers use the static show,
 * which stores the task and the point count on a new dialog before showing it. The overridden show
 * then fills the views. onSure either starts an activity, posts a RefreshEvent on the default
 * EventBus or does nothing, and then dismisses the dialog.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.OtherWebView;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.doctorlearn.EssayDetailActivity;
import com.jalverio.doctors.activity.doctorlearn.LearnMainActivity;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.mine.UserinfoActivity;
import com.jalverio.doctors.activity.patient.PatientListNewActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ScoreStoreActivity;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.RefreshEvent;
import com.personal.baseutils.model.TaskInfo;

import org.greenrobot.eventbus.EventBus;

public class BagInfoDialog extends Dialog {
    TaskInfo taskInfo;
    public BagInfoDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
    }

    @BindView(R.id.sdvImage)
    SimpleDraweeView sdvImage;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.vwBottomBg)
    View vwBottomBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.btnSure)
    Button btnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bag_info);
        // ButterKnife.bind fills the annotated fields here, so they remain null until onCreate has
        // run.
        ButterKnife.bind(this);

        // Clears the window's default background so that only what the layout draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.btnCancel).setOnClickListener(v->{
            dismiss();
        });
        findViewById(R.id.btnSure).setOnClickListener(v->{
            onSure();
        });
    }

    int packetScore;
    /**
     * taskInfo must be non-null, because both show() and onSure dereference it. The two fields are
     * set before show() because show() reads them immediately.
     */
    public static void show(Context context,  TaskInfo taskInfo,int packetScore){
        BagInfoDialog bagInfoDialog=new BagInfoDialog(context);
        bagInfoDialog.taskInfo = taskInfo;
        bagInfoDialog.packetScore = packetScore;
        bagInfoDialog.show();
    }

    public void onSure(){
        Intent intent = new Intent();
        // Each code picks one destination. Codes 1011 and 1091 both open goods details with
        // contentIds as productId. Codes 1080 and 1090 start no activity and instead post a
        // RefreshEvent with a fixed action string for any subscriber. Any other code falls through
        // to dismiss.
        switch (taskInfo.taskLinkType){
            case 1000:
                intent.setClass(getActivity(),OtherWebView.class);
                intent.putExtra("url",taskInfo.taskLinkUrl);
                startActivity(intent);
                break;
            case 1010:
                intent .setClass(getActivity(), ScoreStoreActivity.class);
                // The store screen receives the current province and city from Global as extras.
                intent.putExtra("provinceName",Global.province);
                intent.putExtra("cityName",Global.city);
                startActivity(intent);
                break;
            case 1011:
                intent .setClass(getActivity(), GoodsDetailsActivity.class);
                // contentIds is passed under a key that depends on the destination: productId,
                // articleId, topicId or shareId.
                intent.putExtra("productId",taskInfo.contentIds);
                startActivity(intent);
                break;
            case 1020:
                intent .setClass(getActivity(), LearnMainActivity.class);
                startActivity(intent);
                break;
            case 1021:
                intent .setClass(getActivity(), EssayDetailActivity.class);
                intent.putExtra("articleId",taskInfo.contentIds);
                intent.putExtra("projectId","");
                startActivity(intent);
                break;
            case 1030:
                intent .setClass(getActivity(), GroupListActivity.class);
                startActivity(intent);
                break;
            case 1040:
                intent .setClass(getActivity(), PatientListNewActivity.class);
                startActivity(intent);
                break;
            case 1050:
                intent .setClass(getActivity(), interlouctionactivity.class);
                startActivity(intent);
                break;
            case 1051:
                intent .setClass(getActivity(), interlocutionAnswerActivity.class);
                intent.putExtra("topicId",taskInfo.contentIds);
                startActivity(intent);
                break;
            case 1060:
                intent .setClass(getActivity(), MotherClassActivity.class);
                startActivity(intent);
                break;
            case 1070:
                intent .setClass(getActivity(), UserinfoActivity.class);
                startActivity(intent);
                break;
            case 1080:
                EventBus.getDefault().post(new RefreshEvent("onclickGuide"));
                break;
            case 1081:
                intent .setClass(getActivity(), RecommendDetailActivity.class);
                intent.putExtra("shareId",taskInfo.contentIds);
                startActivity(intent);
                break;
            case 1090:
                EventBus.getDefault().post(new RefreshEvent("onclickShop"));
                break;
            case 1091:
                intent .setClass(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("productId",taskInfo.contentIds);
                startActivity(intent);
                break;
        }
        dismiss();
    }

    /**
     * Both helpers go through the dialog's context, so the intents start from whatever context the
     * dialog was built with.
     */
    private Context getActivity(){
        return getContext();
    }

    private void startActivity(Intent intent){
        getContext().startActivity(intent);
    }

    @Override
    public void show() {
        // super.show() must come first because on the first show it triggers onCreate, which
        // inflates the layout and binds the fields. Filling the views before that call would hit
        // null fields.
        super.show();
        // With an empty or null mediaUrl, the image view keeps what the layout gives it.
        if(!TextUtils.isEmpty(taskInfo.mediaUrl))
            sdvImage.setImageURI(taskInfo.mediaUrl);

        tvTitle.setText(taskInfo.taskDesc);
        // The point count is prepended to a fixed suffix, so a packetScore of 50 displays as
        // "50积分".
        tvInfo.setText(packetScore+"积分");
        // These are exactly the codes onSure acts on, and they get a navigation label. Any other
        // code gets the plain confirm label, which matches onSure only dismissing for it. The two
        // code lists have to stay in step.
        switch (taskInfo.taskLinkType){
            case 1000:
            case 1010:
            case 1011:
            case 1020:
            case 1021:
            case 1030:
            case 1040:
            case 1050:
            case 1051:
            case 1060:
            case 1070:
            case 1080:
            case 1081:
            case 1090:
            case 1091:
                btnSure.setText("去看看");
                break;
            default:
                btnSure.setText("确定");
                break;
        }
    }
}
