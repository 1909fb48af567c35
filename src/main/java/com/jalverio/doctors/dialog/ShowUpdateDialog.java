/*
 * Shows an update prompt with a description and upgrade and cancel buttons. setDesc,
 * setIsForceUpdate and the listener must be set before the dialog is first shown, because onCreate
 * reads them. A forced update hides cancel and its divider, leaving only upgrade. Each button
 * calls the matching listener method, then dismisses.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.personal.baseutils.utils.Utils;

public class ShowUpdateDialog extends Dialog {

    @BindView(R.id.m_desc_tv)
    TextView mDescTv;
    @BindView(R.id.m_cancle_tv)
    TextView mCancleTv;
    @BindView(R.id.m_line_view)
    View line;
    @BindView(R.id.m_upgrade_tv)
    TextView mUpgradeTv;
    Context context;
    String desc;
    OnChooseUpdateListenner onChooseUpdateListenner;
    /**
     * Read only in onCreate; changing it after the dialog is created has no visible effect.
     */
    boolean isForceUpdate = false;

    public ShowUpdateDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void setOnChooseUpdateListenner(OnChooseUpdateListenner onChooseUpdateListenner) {
        this.onChooseUpdateListenner = onChooseUpdateListenner;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_update);
        // The width is the screen width minus 60 pixels, leaving a margin beside the dialog.
        getWindow().setLayout(Utils.getScreenW(context) - 60, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // With a forced update the cancel button and the divider beside it are both hidden, so the
        // user can only choose upgrade.
        if (isForceUpdate) {
            mCancleTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            mCancleTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        mDescTv.setText(desc);

    }

    /**
     * The listener must be set, or either click throws NullPointerException before dismiss runs.
     */
    @OnClick({R.id.m_cancle_tv, R.id.m_upgrade_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_tv:
                onChooseUpdateListenner.unChooseUpdate();
                dismiss();
                break;
            case R.id.m_upgrade_tv:
                onChooseUpdateListenner.chooseUpdate();
                dismiss();
                break;
        }
    }

    public interface OnChooseUpdateListenner {
        void chooseUpdate();

        void unChooseUpdate();
    }
}
