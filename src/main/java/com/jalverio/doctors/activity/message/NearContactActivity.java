/*
 * Message home screen. It hides the back button, shows a "more" icon and fills a list from
 * NearContactAdapter. The icon opens a ChooseContactDialog drop-down whose choices start the
 * friend list, group list or add-friend screens, and then dismiss the dialog. Tapping any list row
 * opens ChatListActivity.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.NearContactAdapter;
import com.jalverio.doctors.dialog.ChooseContactDialog;
import com.personal.baseutils.utils.ListViewEmptyUtil;

public class NearContactActivity extends BaseActivity {


    NearContactAdapter nearContactAdapter;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.near_lv)
    ListView nearLv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_contact);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Runs after ButterKnife.bind in onCreate, so every bound view is already set.
     */
    private void initView() {
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        // The list is passed to ListViewEmptyUtil before the adapter is attached.
        ListViewEmptyUtil.ListViewEmpty(this, nearLv);
        nearContactAdapter = new NearContactAdapter(this);
        nearLv.setAdapter(nearContactAdapter);
    }

    /**
     * The handler is marked as requiring API 19 (KitKat) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_right_iv})
    public void onViewClicked(View view) {
        // One Intent is shared by the dialog callbacks. Each callback sets its own target class
        // before starting it, so only the chosen screen is launched.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                final ChooseContactDialog dialog = new ChooseContactDialog( this );
                dialog.setListener( new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onFriendClick() {
                        intent.setClass(NearContactActivity.this,FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(NearContactActivity.this,GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAddClick() {
                        intent.setClass(NearContactActivity.this,AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    // The "my" choice does nothing and leaves the dialog open.
                    @Override
                    public void onMyClick() {
                    }
                } );
                // The drop-down is anchored to the background layout, not to the clicked icon.
                dialog.showAsDropDown( mBackgrounLl, -10, 0, 5 );
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.near_lv)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(NearContactActivity.this,ChatListActivity.class);
        startActivity(intent);
    }
}
