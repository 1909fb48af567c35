/*
 * Renders a list of IM messages as chat rows, putting the user's own messages in a right-hand
 * bubble and others' messages in a left-hand one. getView reuses a row's ViewHolder and wires the
 * avatar clicks to a friend detail screen. It shows either a full timestamp or the gap from the
 * previous message, and fills in the sender's name and avatar from the local Realm cache or, in
 * group mode, from a network lookup. It then walks the message's elements to show text with inline
 * images taken from mipmap resources, thumbnail images that open full size on tap, or group
 * notices. setType chooses the mode and setArrayList supplies the messages.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.message.FriendDetailActivity;
import com.jalverio.doctors.dialog.BigImageViewDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView read this list directly; getView also reads the previous entry
     * to compute the time gap.
     */
    List<TIMMessage> arrayList = new ArrayList<>();
    Context context;
    /**
     * "C2C" is the one-to-one mode; any other value makes getView show sender names and use the
     * group lookup path.
     */
    String type = "C2C";
    String myGroupId;

    public void setType(String type, String myGroupId) {
        this.type = type;
        this.myGroupId = myGroupId;
    }

    /**
     * Opened in the constructor and queried in every getView for cached friend info. A Realm
     * instance belongs to the thread that opened it, so the adapter must be created and used on
     * the same thread.
     */
    Realm realm;

    public ChatListAdapter(Context context) {
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Replaces the list reference without copying it or notifying; the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setArrayList(List<TIMMessage> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a message when the list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TIMMessage message = arrayList.get(position);
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder as a tag, so views are looked up
        // only when a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call because a recycled row still holds closures over
        // the message it showed before.
        holder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId", message.getSender());
                // The left-hand avatar opens the sender's detail with isShow false; the own avatar
                // below leaves that extra out.
                intent.putExtra("isShow", false);
                context.startActivity(intent);
            }
        });
        holder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId", message.getSender());
                context.startActivity(intent);
            }
        });
        // Exactly one bubble is shown here; a group notice element further down can hide both.
        if (message.isSelf()) {
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.VISIBLE);
        } else {
            holder.chatRightLl.setVisibility(View.GONE);
            holder.chatLeftLl.setVisibility(View.VISIBLE);
        }
        // A later row's label comes from the gap between this message and the previous one. An
        // empty result from Utils.getDifferentTime hides the label, so messages close together
        // share one header.
        if (position > 0) {
            String differentTime = Utils.getDifferentTime(arrayList.get(position - 1).timestamp(), message.timestamp());
            if (TextUtils.isEmpty(differentTime)) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(differentTime);
            }
        } else if (position == 0) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate(message.timestamp() + "", ""));
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate(message.timestamp() + "", ""));
        }
        // Tagging the name view with the message lets the async callback below check that the row
        // has not been rebound to another message before it writes to it.
        holder.leftName.setTag(message);
        // In C2C mode the name stays hidden and only the avatar is taken from the cache; nothing
        // is fetched when there is no cached entry.
        if (type.equals("C2C")) {
            holder.leftName.setVisibility(View.GONE);
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.getSender()).findFirst();
            if (friendInfo != null) {
                Utils.LoadPicUrl(context, friendInfo.realmGet$photourl(), holder.leftIcon, "", "head");
            }

        } else {
            holder.leftName.setVisibility(View.VISIBLE);
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.getSender()).findFirst();
            if (friendInfo != null) {
                holder.leftName.setText(friendInfo.realmGet$nickName());
                Utils.LoadPicUrl(context, friendInfo.realmGet$photourl(), holder.leftIcon, "", "head");
            } else {
                // On a cache miss the name and avatar left from a recycled row are cleared first,
                // then the portrait endpoint is asked for this sender's details.
                holder.leftName.setText("");
                holder.leftIcon.setImageDrawable(null);
                RequestParams requestParams = new RequestParams();
                requestParams.addFormDataPart("userId", message.getSender());
                requestParams.addFormDataPart("ownerUserId", "");
                HttpRequestUtil.httpRequest(1, Api.getPortrait, requestParams, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse info) {
                        // The check compares references. For example, the row shows message A and
                        // the request goes out; the user scrolls and the row is rebound to B, so
                        // the tag is now B. When A's answer arrives, it returns here without
                        // touching the views.
                        if (holder.leftName.getTag() != message) {
                            return;
                        }
                        IMUserInfo tenCentImUserInfo = info.responseData.tenCentImUserInfo;
                        holder.leftName.setText(tenCentImUserInfo.nickName);
                        Utils.LoadPicUrl(context, tenCentImUserInfo.photourl, holder.leftIcon, "", "pic");
                    }

                    // Failures leave the name empty and the avatar cleared.
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onDefeat(String errorCode, String errorInfo) {

                    }
                });

            }
        }
        // Every element updates the same views, so in a message with several elements the last one
        // decides what is visible.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            //获取当前元素的类型
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                if (message.isSelf()) {
                    holder.rightTv.setVisibility(View.VISIBLE);
                    holder.rightIv.setVisibility(View.GONE);
                    // The user's own avatar comes from the stored account rather than Realm, and
                    // it is loaded again for each text or image element.
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, holder.myIcon, "", "head");
                    String text = ((TIMTextElem) elem).getText();
                    // Utils.getHtmlReplace prepares the text as HTML. Each img source in it is
                    // resolved by getResourceId to a mipmap drawable and given its intrinsic
                    // bounds, so Html.fromHtml can embed the image inline.
                    CharSequence HtmlText = Html.fromHtml(Utils.getHtmlReplace(text), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = context.getResources().getDrawable(getResourceId(source));
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null);
                    holder.rightTv.setText(HtmlText);
                } else {
                    holder.leftIv.setVisibility(View.GONE);
                    holder.leftTv.setVisibility(View.VISIBLE);
                    String text = ((TIMTextElem) elem).getText();
                    CharSequence HtmlText = Html.fromHtml(Utils.getHtmlReplace(text), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = context.getResources().getDrawable(getResourceId(source));
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null);
                    holder.leftTv.setText(HtmlText);
                }
                // Hides a notice left visible by a recycled row.
                holder.tips.setVisibility(View.GONE);
            } else if (elemType == TIMElemType.Image) {
                if (message.isSelf()) {
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.VISIBLE);
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, holder.myIcon, "", "head");
                    TIMImageElem imageElem = (TIMImageElem) elem;
                    // The image list can hold several sizes. Only the thumbnail is shown in the
                    // bubble, the original's URL is kept for the enlarge dialog, and other types
                    // are ignored.
                    for (final TIMImage image : imageElem.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            Utils.setImage(context, holder.rightIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), holder.rightIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            // The listener captures this image, so the dialog opens the original
                            // URL even though the bubble shows the thumbnail.
                            holder.rightIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog dialog = new BigImageViewDialog(context);
                                    dialog.setUrl(image.getUrl());
                                    dialog.show();
                                }
                            });
                        }
                    }
                } else {
                    holder.leftIv.setVisibility(View.VISIBLE);
                    holder.leftTv.setVisibility(View.GONE);
                    TIMImageElem imageElem = (TIMImageElem) elem;
                    for (final TIMImage image : imageElem.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            holder.leftTv.setTag(null);
                            Utils.setImage(context, holder.leftIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), holder.leftIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            holder.leftIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog dialog = new BigImageViewDialog(context);
                                    dialog.setUrl(image.getUrl());
                                    dialog.show();
                                }
                            });
                        }
                    }
                }
                holder.tips.setVisibility(View.GONE);
            } else if (elemType == TIMElemType.GroupTips) {
                TIMGroupTipsElem tipsData = (TIMGroupTipsElem) elem;
                switch (tipsData.getTipsType()) {
                    case Join:
                        holder.tips.setVisibility(View.VISIBLE);
                        holder.tips.setText("欢迎有新伙伴加群");
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        break;
                    case ModifyGroupInfo:
                        holder.tips.setVisibility(View.VISIBLE);
                        holder.tips.setText("群资料已修改");
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        break;
                    default:
                        holder.tips.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.chatLeftLl.setVisibility(View.GONE);
                holder.chatRightLl.setVisibility(View.GONE);
                holder.tips.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    // Looks up a mipmap resource id by its field name, 0 if there is none
    public int getResourceId(String name) {
        int id;
        try {
            // Reads the static field of R.mipmap with the given name; get(null) works because the
            // field is static. Its value is turned into an int by a string round trip. Any
            // failure, such as a name with no matching field, ends in the catch and yields 0.
            id = Integer.parseInt(R.mipmap.class.getField(name).get(null).toString());
        } catch (Exception e) {
            id = 0;// No image
        }
        return id;
    }




    /**
     * Holds one row's views, bound by ButterKnife from the inflated layout and stored as the row's
     * tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.chat_left_ll)
        LinearLayout chatLeftLl;
        @BindView(R.id.chat_right_ll)
        LinearLayout chatRightLl;
        @BindView(R.id.left_tv)
        TextView leftTv;
        @BindView(R.id.left_iv)
        ImageView leftIv;
        @BindView(R.id.left_name)
        TextView leftName;
        @BindView(R.id.left_icon)
        ImageView leftIcon;
        @BindView(R.id.right_tv)
        TextView rightTv;
        @BindView(R.id.right_iv)
        ImageView rightIv;
        @BindView(R.id.my_icon)
        ImageView myIcon;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tips)
        TextView tips;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
