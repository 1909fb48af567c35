/*
 * Shows a small popup menu with four entries and forwards a tap on each entry to the matching
 * method of an OnSelectClickListener. The constructor inflates the layout, looks up the four
 * entries, sizes the popup to its content and registers itself as their click handler. Only the
 * listener needs to be set before use. A tap never dismisses the popup here, so closing it is left
 * to the listener or to the caller.
 */
package com.jalverio.doctors.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalverio.doctors.R;

public class ChooseContactDialog extends PopupWindow implements View.OnClickListener {
    LinearLayout mAddFriend;
    LinearLayout mFriendList;
    LinearLayout mGroupList;
    LinearLayout mMyDetail;
    OnSelectClickListener listener;
    Context context;


    public void setListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    public ChooseContactDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_select_contact, null);
        mAddFriend = (LinearLayout) view.findViewById(R.id.m_add_friend_tv);
        mFriendList = (LinearLayout) view.findViewById(R.id.m_friend_tv);
        mGroupList = (LinearLayout) view.findViewById(R.id.m_group_tv);
        mMyDetail = (LinearLayout) view.findViewById(R.id.m_my_tv);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background leaves only the inflated layout visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);


        mAddFriend.setOnClickListener(this);
        mFriendList.setOnClickListener(this);
        mGroupList.setOnClickListener(this);
        mMyDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, and each branch checks for a listener, so taps made before
        // setListener are ignored.
        switch (view.getId()) {
            case R.id.m_add_friend_tv:
                if (listener != null) {
                    listener.onAddClick();
                }
                break;
            case R.id.m_friend_tv:
                if (listener != null) {
                    listener.onFriendClick();
                }
                break;
            case R.id.m_group_tv:
                if (listener != null) {
                    listener.onGroupClick();
                }
                break;
            case R.id.m_my_tv:
                if (listener != null) {
                    listener.onMyClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The callbacks carry no arguments; the receiver knows which entry was tapped from which
     * method is called.
     */
    public interface OnSelectClickListener {
        void onAddClick();

        void onFriendClick();

        void onGroupClick();

        void onMyClick();
    }
}
