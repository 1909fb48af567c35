/*
 * RecyclerView adapter that draws a list of Tencent IM messages as chat bubbles. Each row contains
 * a left bubble for incoming messages and a right bubble for the user's own. onBindViewHolder
 * picks one side and decides whether to show a time header by comparing with the previous message.
 * It then finds the sender's name and avatar in the local Realm RealmFriendInfo cache, or in group
 * mode through Api.getPortrait. Finally it walks the message's elements to fill in text with
 * inline images, image thumbnails or group tip lines. setType switches away from the default "C2C"
 * mode, and setLongItemListener lets the host respond to long presses on a sender's avatar.
 */
package com.jalverio.doctors.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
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

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    /**
     * Backing list. The constructor and setArrayList store the caller's list by reference without
     * copying it, and setArrayList does not notify the adapter.
     */
    List<TIMMessage> arrayList = new ArrayList<TIMMessage>();
    Context context;
    /**
     * Conversation mode. "C2C" hides sender names and reads only the cache; any other value is
     * treated as a group chat.
     */
    String type="C2C";
    /**
     * Realm instance opened once in the constructor and queried for the sender's profile on every
     * bind.
     */
    Realm realm;
    String myGroupId;
    private onLongItemListener longItemListener;

    public void setLongItemListener(onLongItemListener longItemListener) {
        this.longItemListener = longItemListener;
    }
    public ChatAdapter(Context context, List<TIMMessage> arrayList) {
        realm=Realm.getDefaultInstance();
        this.context = context;
        // A null list is replaced by an empty one, so getItemCount works from the moment the
        // adapter is built.
        if (arrayList != null) {
            this.arrayList = arrayList;
        } else {
            this.arrayList = new ArrayList<>();
        }
    }

    public void setArrayList(List<TIMMessage> arrayList){
        this.arrayList=arrayList;
    }
    /**
     * Any type other than "C2C" turns on the sender name label and the remote profile lookup for
     * senders missing from the cache.
     */
    public void setType(String type,String myGroupId){
        this.type=type;
        this.myGroupId=myGroupId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final TIMMessage message = arrayList.get(i);
        // The default icon is loaded first so a reused row does not keep the previous sender's
        // picture. The icon stays if no profile is found.
        Utils.LoadPic(context, R.mipmap.icon_defult, viewHolder.leftIcon);
        // Tapping an incoming avatar opens the sender's FriendDetailActivity with isShow set to
        // false. Tapping the user's own avatar below opens the same screen without that extra.
        viewHolder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId",message.getSender());
                intent.putExtra("isShow",false);
                context.startActivity(intent);
            }
        });
        // A long press passes the name currently shown and the sender id to the listener.
        // Returning true consumes the press, so the tap handler does not also run.
        viewHolder.leftIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longItemListener!=null){
                    longItemListener.onLongItem(viewHolder.leftName.getText().toString(),message.getSender());
                }
                return true;
            }
        });
        viewHolder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId",message.getSender());
                context.startActivity(intent);
            }
        });

        // Only one bubble side is visible per row: the right side for isSelf messages, the left
        // side otherwise. Group tips further down may hide both.
        if (message.isSelf()) {
            viewHolder.chatLeftLl.setVisibility(View.GONE);
            viewHolder.chatRightLl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chatRightLl.setVisibility(View.GONE);
            viewHolder.chatLeftLl.setVisibility(View.VISIBLE);
        }
        // From the second row onward, the header comes from Utils.getDifferentTime applied to the
        // previous and current timestamps. An empty result hides the label, so back-to-back
        // messages can share one header.
        if (i > 0) {
            String data = Utils.getDifferentTime(arrayList.get(i - 1).timestamp(), message.timestamp());
            if (TextUtils.isEmpty(data)) {
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.time.setVisibility(View.VISIBLE);
                viewHolder.time.setText(data);
            }
        } else if (i == 0) {
            // The first row has no earlier message to compare with, so it always shows the full
            // date converted from its own timestamp.
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(Utils.convertDate(message.timestamp() + "", ""));
        } else {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(Utils.convertDate(message.timestamp() + "", ""));
        }
        String sender=message.getSender();
        viewHolder.leftName.setTag(sender);

        // In C2C mode the name label is hidden and the avatar comes only from the cached friend
        // record. With no record, the default icon set earlier stays.
        if(type.equals("C2C")){
            viewHolder.leftName.setVisibility(View.GONE);
            RealmFriendInfo info=realm.where(RealmFriendInfo.class).equalTo("userId",sender).findFirst();
            if(info!=null){
                Utils.LoadPicUrl(context,info.realmGet$photourl(),viewHolder.leftIcon,"","head");
            }
        }else{
            viewHolder.leftName.setVisibility(View.VISIBLE);
            viewHolder.leftName.setText("");
            RealmFriendInfo info=realm.where(RealmFriendInfo.class).equalTo("userId",sender).findFirst();
            if(info!=null){
                viewHolder.leftName.setText(info.realmGet$nickName());
                Utils.LoadPicUrl(context,info.realmGet$photourl(),viewHolder.leftIcon,"","head");
            }else{
                // Group senders missing from the cache are fetched from the server on this bind.
                // The response is not written to the cache, so the request is made again each time
                // the row is bound.
                RequestParams params=new RequestParams();
                params.addFormDataPart("userId",message.getSender());
                params.addFormDataPart("ownerUserId","");
                HttpRequestUtil.httpRequest(1, Api.getPortrait,params, new LoginRequestCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(LoginResponse responseObj) {
                        if(!message.getSender().equals(viewHolder.leftName.getTag())){
                            return;
                        }
                        IMUserInfo imUserInfo=responseObj.responseData.tenCentImUserInfo;
                        viewHolder.leftName.setText(imUserInfo.nickName);
                        Utils.LoadPicUrl(context,imUserInfo.photourl,viewHolder.leftIcon,"","pic");
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String desc) {

                    }
                });
            }
        }
        // Each element is drawn in order into the same views. If a message has several elements of
        // one kind, the last one decides what the bubble shows.
        for (int j = 0; j < message.getElementCount(); ++j) {
            TIMElem elem = message.getElement(j);
            TIMElemType type = elem.getType();
            if (type == TIMElemType.Text) {

                if (message.isSelf()) {
                    viewHolder.rightTv.setVisibility(View.VISIBLE);
                    viewHolder.rightIv.setVisibility(View.GONE);
                    Utils.LoadPicUrl(context, AccountInfo.getInstance(). loadAccount().photourl, viewHolder.myIcon, "", "head");
                    String Data=((TIMTextElem) elem).getText();
                    // The text goes through Utils.getHtmlReplace and then Html.fromHtml. Each
                    // image source name becomes a mipmap drawable through getResourceId and is
                    // sized to its intrinsic width and height. A name with no resource gets no drawable.
                    CharSequence spannedText = Html.fromHtml(Utils.getHtmlReplace(Data), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int resId = getResourceId(source);
                            if (resId == 0) {
                                return null;
                            }
                            Drawable drawable = context.getResources().getDrawable(resId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    },null);
                    // Text ending with a mention of the form "@(...):" has everything from the
                    // last "@(" onward removed before display. For example, "hello@(x):" shows
                    // "hello". That case uses the plain string, so the text is shown without the
                    // parsed spans.
                    if(spannedText.toString().contains("@(")&&spannedText.toString().contains("):")&&spannedText.toString().endsWith("):")){
                        spannedText.toString().substring(spannedText.toString().indexOf("@("),spannedText.length());
                        String text=spannedText.toString().substring(0,spannedText.toString().lastIndexOf("@("));
                        viewHolder.rightTv.setText(text);
                    }else{
                        viewHolder.rightTv.setText(spannedText);
                    }

                } else {
                    viewHolder.leftIv.setVisibility(View.GONE);
                    viewHolder.leftTv.setVisibility(View.VISIBLE);
                    String Data=((TIMTextElem) elem).getText();
                    CharSequence spannedText = Html.fromHtml(Utils.getHtmlReplace(Data), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int resId = getResourceId(source);
                            if (resId == 0) {
                                return null;
                            }
                            Drawable drawable = context.getResources().getDrawable(resId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    },null);

                    // Incoming text follows the same mention-stripping rule as outgoing text, on
                    // the left bubble.
                    if(spannedText.toString().contains("@(")&&spannedText.toString().contains("):")&&spannedText.toString().endsWith("):")){
                        String text=spannedText.toString().substring(0,spannedText.toString().lastIndexOf("@("));
                        viewHolder.leftTv.setText(text);
                    }else{
                        viewHolder.leftTv.setText(spannedText);
                    }
                }
                // Text rows are never tips, so the tip label is hidden in case the reused row had
                // one.
                viewHolder.tips.setVisibility(View.GONE);
            } else if (type == TIMElemType.Image) {
                if (message.isSelf()) {
                    viewHolder.rightTv.setVisibility(View.GONE);
                    viewHolder.rightIv.setVisibility(View.VISIBLE);
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, viewHolder.myIcon, "", "head");
                    TIMImageElem imageEntity = (TIMImageElem) elem;
                    // An image element carries several sizes. The Thumb URL is shown in the bubble
                    // after Utils.setImage sizes the view with 0.3 and 0.3. The Original URL is
                    // captured in a click handler that opens it in BigImageViewDialog.
                    for (final TIMImage image : imageEntity.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            Utils.setImage(context, viewHolder.rightIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), viewHolder.rightIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            viewHolder.rightIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog bigImageViewDialog = new BigImageViewDialog(context);
                                    bigImageViewDialog.setUrl(image.getUrl());
                                    bigImageViewDialog.show();
                                }
                            });
                        }
                    }
                } else {
                    viewHolder.leftIv.setVisibility(View.VISIBLE);
                    viewHolder.leftTv.setVisibility(View.GONE);
                    TIMImageElem imageElem = (TIMImageElem) elem;
                    // Incoming images follow the same rule as outgoing ones: the thumbnail goes in
                    // the left bubble, and the original opens when it is tapped.
                    for (final TIMImage image : imageElem.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            viewHolder.leftTv.setTag(null);
                            Utils.setImage(context, viewHolder.leftIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), viewHolder.leftIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            viewHolder.leftIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog bigImageViewDialog = new BigImageViewDialog(context);
                                    bigImageViewDialog.setUrl(image.getUrl());
                                    bigImageViewDialog.show();
                                }
                            });
                        }
                    }
                }
                viewHolder.tips.setVisibility(View.GONE);
            } else if (type == TIMElemType.GroupTips) {
                // A Join or ModifyGroupInfo tip replaces both bubbles with a single tip line:
                // "欢迎有新伙伴加群" (a new member joined) or "群资料已修改" (group info changed). Any other tip
                // type hides everything, including the time label, which leaves an empty row.
                TIMGroupTipsElem tipsElem = (TIMGroupTipsElem) elem;
                switch (tipsElem.getTipsType()) {
                    case Join:
                        viewHolder.tips.setVisibility(View.VISIBLE);
                        viewHolder.tips.setText("欢迎有新伙伴加群");
                        viewHolder.chatLeftLl.setVisibility(View.GONE);
                        viewHolder.chatRightLl.setVisibility(View.GONE);
                        break;
                    case ModifyGroupInfo:
                        viewHolder.tips.setVisibility(View.VISIBLE);
                        viewHolder.tips.setText("群资料已修改");
                        viewHolder.chatLeftLl.setVisibility(View.GONE);
                        viewHolder.chatRightLl.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.chatLeftLl.setVisibility(View.GONE);
                        viewHolder.chatRightLl.setVisibility(View.GONE);
                        viewHolder.tips.setVisibility(View.GONE);
                        viewHolder.time.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Element types other than text, image and group tips collapse the row completely.
                viewHolder.chatLeftLl.setVisibility(View.GONE);
                viewHolder.chatRightLl.setVisibility(View.GONE);
                viewHolder.tips.setVisibility(View.GONE);
                viewHolder.time.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds both bubble layouts plus the time and tip labels. ButterKnife fills these fields from
     * the inflated adapter_chat_item row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Looks up a field of R.mipmap by name through reflection and returns its resource id. Any
     * failure, such as a name with no matching field, returns 0.
     */
    public int getResourceId(String name) {
        int resId=0;
        try {
            resId=Integer.parseInt(R.mipmap.class.getField(name).get(null).toString());
        }catch( Exception e ) {
        }
        return resId;
    }
    /**
     * Callback for a long press on a sender's avatar. It receives the name currently shown and the
     * sender's user id.
     */
    public interface  onLongItemListener{
        public void onLongItem(String name,String userId);
    }
}
