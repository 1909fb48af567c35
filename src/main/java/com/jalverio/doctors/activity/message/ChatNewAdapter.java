/*
 * Shows chat history in a RecyclerView, where each MessageHistory fills one shared row layout.
 * onBindViewHolder picks the sender's left block or the user's own right block, then shows one
 * content view (text, image, share card or voice) chosen by elemType. It sets the time header by
 * comparing the message with the one before it. It finds sender names and avatars in local Realm
 * friend records and, in group mode, falls back to a network request that a view tag guards
 * against row reuse. Custom messages are parsed from JSON into ShareInfo, and a tap on a share
 * card opens a screen chosen by its stype code. Rows are recycled, so each branch sets the
 * visibility of the sibling views it controls. One AnimationDrawable field is shared by all rows.
 */
package com.jalverio.doctors.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.doctors.activity.interlocution.CommunityDetailActivity;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.activity.mine.UserinfoActivity;
import com.jalverio.doctors.activity.patient.KnowledgeWebActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ShareShopCartActivity;
import com.jalverio.doctors.activity.store.ShareTicketActivity;
import com.jalverio.doctors.dialog.BigImageViewDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;

public class ChatNewAdapter extends RecyclerView.Adapter<ChatNewAdapter.ViewHolder> {
    /**
     * Rows map one-to-one to this list by adapter position; setArrayList only swaps the reference,
     * so the RecyclerView must be notified separately to redraw.
     */
    List<MessageHistory> arrayList = new ArrayList<>();
    Context context;
    /**
     * "C2C" selects one-to-one display with no sender names; any other value passes through
     * setType and turns on the group path, which shows names.
     */
    String type = "C2C";
    /**
     * Opened when the adapter is created and queried on the UI thread during every bind to look up
     * RealmFriendInfo by userId.
     */
    Realm realm = Realm.getDefaultInstance();
    String myGroupId;
    /**
     * Receives the long press on a sender's avatar; it may be null, in which case the long press
     * is still consumed.
     */
    private onLongItemListener longItemListener;
    private Handler handler;
    /**
     * The voice animation most recently started from any row; keeping it in one field lets a new
     * playback stop the previous one.
     */
    private AnimationDrawable animationDrawable;

    public void setLongItemListener(onLongItemListener longItemListener) {
        this.longItemListener = longItemListener;
    }

    public void setArrayList(List<MessageHistory> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Both values are stored together; the type decides in onBindViewHolder whether sender names
     * are shown.
     */
    public void setType(String type, String myGroupId) {
        this.type = type;
        this.myGroupId = myGroupId;
    }

    /**
     * A null list is replaced by an empty one so getItemCount returns 0 instead of failing.
     */
    public ChatNewAdapter(Context context, List<MessageHistory> arrayList) {
        this.context = context;
        if (arrayList != null) {
            this.arrayList = arrayList;
        } else {
            this.arrayList = new ArrayList<>();
        }
    }

    @Override
    public ChatNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every message kind uses the same layout, and viewType is ignored; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, parent, false);
        return new ChatNewAdapter.ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ChatNewAdapter.ViewHolder viewHolder, int position) {
        final MessageHistory message = arrayList.get(position);
        final ChatNewAdapter.ViewHolder holder = viewHolder;
        // The default avatar is set first so a recycled row never shows the previous sender's
        // picture while the lookup below is pending or finds nothing.
        Utils.LoadPic(context, R.mipmap.message_defult_icon, holder.leftIcon);
        // Listeners are set again on every bind so they capture this position's message, not the
        // one the recycled row showed before.
        holder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId",message.realmGet$Sender());
                intent.putExtra("isShow",false);
                context.startActivity(intent);
            }
        });
        holder.leftIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //点击群头像@
                if(longItemListener!=null){
                    // Passes the name currently shown, which in group mode can still be empty if
                    // the network lookup has not returned, together with the sender id.
                    longItemListener.onLongItem(holder.leftName.getText().toString(),message.realmGet$Sender());
                }
                // Returning true consumes the long press, so the click listener above does not
                // also fire.
                return true;
            }
        });
        holder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, UserinfoActivity.class);
                // Uses the message's sender as the user id; myIcon is only on the right block,
                // which is shown for the user's own messages.
                intent.putExtra("userId",message.realmGet$Sender());
                context.startActivity(intent);
            }
        });
        // Side selection runs before the content branches; GroupTips, null and unknown types later
        // hide both sides again.
        if (message.realmGet$isSelf()) {
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.VISIBLE);
        } else {
            holder.chatRightLl.setVisibility(View.GONE);
            holder.chatLeftLl.setVisibility(View.VISIBLE);
        }

        // From the second row on, the header shows only when Utils.getDifferentTime returns
        // non-empty text for the previous and current timestamps, so closely spaced messages can
        // share one header.
        if (position > 0) {
            String diffTime = Utils.getDifferentTime(arrayList.get(position - 1).realmGet$timestamp(), message.realmGet$timestamp());
            if (TextUtils.isEmpty(diffTime)) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(diffTime);
            }
        } else if (position == 0) {
            // The first row has no predecessor to compare with, so it always shows the converted
            // date of its own timestamp.
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate(message.realmGet$timestamp() + "", ""));
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate(message.realmGet$timestamp() + "", ""));
        }
        // In one-to-one mode the name line stays hidden, and the avatar comes only from the local
        // friend record; with no record the default icon stays.
        if(type.equals("C2C")){
            holder.leftName.setVisibility(View.GONE);
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId",message.realmGet$Sender()).findFirst();
            if(friendInfo!=null) {
                Utils.LoadPicUrl(context, friendInfo.realmGet$photourl(), holder.leftIcon, "", "message");
            }
        }else {//群组显示名字
            holder.leftName.setVisibility(View.VISIBLE);
            final String sender = message.realmGet$Sender();
            // The tag records which sender this row currently shows; the async reply below
            // compares against it before writing.
            holder.leftName.setTag(sender);
            //查找本地数据库有没有人的名字
            RealmFriendInfo realmFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId",message.realmGet$Sender()).findFirst();
            if(realmFriendInfo!=null){
                holder.leftName.setText(realmFriendInfo.realmGet$nickName());
                Utils.LoadPicUrl(context, realmFriendInfo.realmGet$photourl(), holder.leftIcon, "", "message");
            }else {
                // The name is blanked so a recycled row does not keep a previous sender's name
                // while the request runs.
                holder.leftName.setText("");
                RequestParams params = new RequestParams();
                params.addFormDataPart("userId", message.realmGet$Sender());
                params.addFormDataPart("ownerUserId", "");
                // The reply is applied to the views only and is not written to Realm here, so each
                // bind of an unknown sender issues its own request.
                HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // If the row was rebound while the request was pending, the tag no longer
                        // matches. Example: the row showed sender A and was rebound to B; A's
                        // reply sees tag B and returns without overwriting B's name and avatar.
                        if (!TextUtils.equals(sender, (CharSequence) holder.leftName.getTag())) {
                            return;
                        }
                        IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                        holder.leftName.setText(userInfo.nickName);
                        Utils.LoadPicUrl(context, userInfo.photourl, holder.leftIcon, "", "message");
                    }
                    @Override
                    public void onFailure(int errorCode, String msg) {}
                    @Override
                    public void onDefeat(String code, String msg) {}
                });
            }
        }

        // A message with no element type collapses the row entirely, time header included.
        if (message.realmGet$elemType() == null) {
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.GONE);
            holder.tips.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        } else if (message.realmGet$elemType().equals("Text")) {//文本
            if (message.realmGet$isSelf()) {
                holder.rightTv.setVisibility(View.VISIBLE);
                holder.rightIv.setVisibility(View.GONE);
                holder.rightShare.setVisibility(View.GONE);
                holder.sendVoice.setVisibility(View.GONE);
                // The user's own avatar always comes from the stored account, not from the
                // message.
                Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, holder.myIcon, "", "message");
                String rightText = message.realmGet$text();
                // Strip a trailing "@(...):" mention marker before display
                if(rightText.contains("@(")&&rightText.contains("):")&&rightText.endsWith("):")){
                    // Example: "see you @(Ann):" ends with "):", so lastIndexOf("@(") finds the
                    // final marker and the text becomes "see you ". Text with "@(" that does not
                    // end in "):" is left whole.
                    int end = rightText.lastIndexOf("@(");
                    rightText = rightText.substring(0,end);
                }
                // After Utils.getHtmlReplace, each image source in the markup is a name that
                // getResourceId resolves to a mipmap drawable; a name it cannot resolve yields
                // null from the getter.
                CharSequence charSequence = Html.fromHtml(Utils.getHtmlReplace(rightText), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        int resId = getResourceId(source);
                        if (resId == 0) {
                            return null;
                        }
                        Drawable drawable = context.getResources().getDrawable(resId);
                        // Bounds must be set because a drawable without them is drawn at zero size
                        // inside the text; 18dp makes each inline image roughly line height.
                        drawable.setBounds(0, 0, Utils.dip2px(context, 18), Utils.dip2px(context, 18));
                        return drawable;
                    }
                }, null);
                holder.rightTv.setText(charSequence);
            } else {
                holder.leftIv.setVisibility(View.GONE);
                holder.leftTv.setVisibility(View.VISIBLE);
                holder.leftShare.setVisibility(View.GONE);
                holder.receiverVoice.setVisibility(View.GONE);
                String leftText = message.realmGet$text();
                if(leftText.contains("@(")&&leftText.contains("):")&&leftText.endsWith("):")){
                    int end = leftText.lastIndexOf("@(");
                    leftText = leftText.substring(0,end);
                }
                CharSequence charSequence = Html.fromHtml(Utils.getHtmlReplace(leftText), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        int resId = getResourceId(source);
                        if (resId == 0) {
                            return null;
                        }
                        Drawable drawable = context.getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, Utils.dip2px(context, 18), Utils.dip2px(context, 18));
                        return drawable;
                    }
                }, null);
                // The receiver side uses the same marker stripping and inline image lookup as the
                // sender side, but writes to leftTv.
                holder.leftTv.setText(charSequence);
            }
            holder.tips.setVisibility(View.GONE);
        } else if (message.realmGet$elemType().equals("Image")) {//图片
            if (message.realmGet$isSelf()) {
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.VISIBLE);
                    holder.rightShare.setVisibility(View.GONE);
                    holder.sendVoice.setVisibility(View.GONE);
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, holder.myIcon, "", "message");
                    // The image view is sized through Utils.setImage before loading, so the
                    // thumbnail lands in a fixed-size frame.
                    Utils.setImage(context, holder.rightIv, 0.3, 0.3);
                Log.i("#########",message.realmGet$Thumb()+","+message.realmGet$Original());
                    // The thumbnail fills the bubble; a tap opens the full Original URL in
                    // BigImageViewDialog.
                    Utils.LoadPicUrl(context, message.realmGet$Thumb(), holder.rightIv, "", "pic");
                    holder.rightIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImageViewDialog dialog = new BigImageViewDialog(context);
                            dialog.setUrl(message.realmGet$Original());
                            dialog.show();
                        }
                    });
            } else {
                holder.leftIv.setVisibility(View.VISIBLE);
                holder.leftTv.setVisibility(View.GONE);
                holder.leftShare.setVisibility(View.GONE);
                holder.receiverVoice.setVisibility(View.GONE);
                Utils.setImage(context, holder.leftIv, 0.3, 0.3);
                Utils.LoadPicUrl(context, message.realmGet$Thumb(), holder.leftIv, "", "pic");
                holder.leftIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImageViewDialog dialog = new BigImageViewDialog(context);
                        dialog.setUrl(message.realmGet$Original());
                        dialog.show();
                    }
                });
            }
            holder.tips.setVisibility(View.GONE);
        } else if (message.realmGet$elemType().equals("GroupTips")) {
            // Only tip codes 1 and 6 produce a visible centered tip line with a fixed text; any
            // other code hides the whole row, including the time header.
            switch (message.realmGet$type()) {
                case 1:
                    holder.tips.setVisibility(View.VISIBLE);
                    holder.tips.setText("欢迎有新伙伴加群");
                    holder.chatLeftLl.setVisibility(View.GONE);
                    holder.chatRightLl.setVisibility(View.GONE);
                    break;
                case 6:
                    holder.tips.setVisibility(View.VISIBLE);
                    holder.tips.setText("群资料已修改");
                    holder.chatLeftLl.setVisibility(View.GONE);
                    holder.chatRightLl.setVisibility(View.GONE);
                    break;
                default:
                    holder.chatLeftLl.setVisibility(View.GONE);
                    holder.chatRightLl.setVisibility(View.GONE);
                    holder.tips.setVisibility(View.GONE);
                    holder.time.setVisibility(View.GONE);
                    break;
            }
        } else if (message.realmGet$elemType().equals("Custom")) {
            holder.tips.setVisibility(View.GONE);
            if (message.realmGet$isSelf()) {
                // The message text must be ShareInfo JSON; Gson throws on malformed text, which
                // would abort this bind.
                final ShareInfo shareInfo = new Gson().fromJson(message.realmGet$text(), ShareInfo.class);
                Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, holder.myIcon, "", "message");
                // Share type "9" is shown as a plain picture: the logo fills the image bubble and
                // opens full size on tap. Every other value, or an empty one, renders a share
                // card.
                if(!TextUtils.isEmpty(shareInfo.stype)&&shareInfo.stype.equals("9")){
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.VISIBLE);
                    holder.rightShare.setVisibility(View.GONE);
                    holder.sendVoice.setVisibility(View.GONE);
                    Utils.setImage(context, holder.rightIv, 0.3, 0.3);
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.rightIv, "", "pic");
                    holder.rightIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImageViewDialog dialog = new BigImageViewDialog(context);
                            dialog.setUrl(shareInfo.logo);
                            dialog.show();
                        }
                    });
                }else {
                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.GONE);
                    holder.rightShare.setVisibility(View.VISIBLE);
                    holder.sendVoice.setVisibility(View.GONE);
                    // Title and brief are written only when non-empty; otherwise the text view
                    // keeps whatever it already held.
                    if (!TextUtils.isEmpty(shareInfo.title)) {
                        holder.shareRightTitle.setText(shareInfo.title);
                    }
                    if (!TextUtils.isEmpty(shareInfo.brief)) {
                        holder.shareRightDesc.setText(shareInfo.brief);
                    }
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.shareRightImage, "", "message");
                    holder.rightShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dispatch is by the stype string. Each known code opens a different
                            // screen and passes shareInfo.id under a screen-specific extra key. An
                            // empty stype or an unlisted code does nothing on tap.
                            if (!TextUtils.isEmpty(shareInfo.stype)) {
                                if (shareInfo.stype.equals("1")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareInfo.id);
                                    intent.setClass(context, RecommendDetailActivity.class);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("2")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, interlocutionAnswerActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("3")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, CommunityDetailActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("4")) {
                                    // Courses go through the activity's own start helper; the
                                    // brief is passed with a leading "-" prepended.
                                    CourseSeriesDetailActivity.start(context,"-"+shareInfo.brief,shareInfo.courseId,shareInfo.seriesId,false,false,false,shareInfo.sGroupId,shareInfo.courseUserId);
                                } else if (shareInfo.stype.equals("5")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, GoodsDetailsActivity.class);
                                    intent.putExtra("productId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("6")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, KnowledgeWebActivity.class);
                                    intent.putExtra("url", shareInfo.id);
                                    intent.putExtra("sub",shareInfo.brief);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("7")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareShopCartActivity.class);
                                    intent.putExtra("userId",shareInfo.userId);
                                    intent.putExtra("userName",shareInfo.userName);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("8")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareTicketActivity.class);
                                    intent.putExtra("couponId",shareInfo.id);
                                    context.startActivity(intent);
                                }else if (shareInfo.stype.equals("10")) {
                                    // Code "10" opens an external link and only when linkoutUrl is
                                    // non-empty. For a logged-in user it appends toUserId:
                                    // "page?a=1" becomes "page?a=1&toUserId=<id>", and "page"
                                    // becomes "page?toUserId=<id>".
                                    if(!TextUtils.isEmpty(shareInfo.linkoutUrl)) {
                                        Intent intent = new Intent();
                                        String url = shareInfo.linkoutUrl;
                                        if (CommonUtils.haveUserId()) {
                                            url = url + (url.contains("?") ? "&" : "?") + "toUserId=" + AccountInfo.getInstance().loadAccount().userId;
                                        }
                                        // The URL goes through Utils.UrlWithHttp before parsing;
                                        // ACTION_VIEW with no component lets the system pick the
                                        // app that opens it.
                                        intent.setData(Uri.parse(Utils.UrlWithHttp(url)));
                                        intent.setAction(Intent.ACTION_VIEW);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                // The receiving side parses the same way; its avatar was already resolved above
                // from the sender lookup, so no account avatar is loaded here.
                final ShareInfo shareInfo = new Gson().fromJson(message.realmGet$text(), ShareInfo.class);
                if(!TextUtils.isEmpty(shareInfo.stype)&&shareInfo.stype.equals("9")){
                    holder.leftIv.setVisibility(View.VISIBLE);
                    holder.leftTv.setVisibility(View.GONE);
                    holder.leftShare.setVisibility(View.GONE);
                    holder.receiverVoice.setVisibility(View.GONE);
                    Utils.setImage(context, holder.leftIv, 0.3, 0.3);
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.leftIv, "", "pic");
                    holder.leftIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImageViewDialog dialog = new BigImageViewDialog(context);
                            dialog.setUrl(shareInfo.logo);
                            dialog.show();
                        }
                    });
                }else {
                    holder.leftIv.setVisibility(View.GONE);
                    holder.leftTv.setVisibility(View.GONE);
                    holder.leftShare.setVisibility(View.VISIBLE);
                    holder.receiverVoice.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(shareInfo.title)) {
                        holder.shareLeftTitle.setText(shareInfo.title);
                        Log.e("###########",shareInfo.title+"title");
                    }
                    if (!TextUtils.isEmpty(shareInfo.brief)) {
                        holder.shareLeftDesc.setText(shareInfo.brief);
                        Log.e("###########",shareInfo.brief+"brief");
                    }
                    Utils.LoadPicUrl(context, shareInfo.logo, holder.shareLeftImage, "", "message");
                    holder.leftShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(shareInfo.stype)) {
                                if (shareInfo.stype.equals("1")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareInfo.id);
                                    // On the receiving side, type "1" also passes startId and
                                    // again=true, which the sending side does not pass.
                                    intent.putExtra("startId",shareInfo.startId);
                                    intent.putExtra("again",true);
                                    intent.setClass(context, RecommendDetailActivity.class);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("2")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, interlocutionAnswerActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("3")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, CommunityDetailActivity.class);
                                    intent.putExtra("topicId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("4")) {
                                    CourseSeriesDetailActivity.start(context,"-"+shareInfo.brief,shareInfo.courseId,shareInfo.seriesId,false,false,false,shareInfo.sGroupId,shareInfo.courseUserId);
                                } else if (shareInfo.stype.equals("5")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, GoodsDetailsActivity.class);
                                    intent.putExtra("productId", shareInfo.id);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("6")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, KnowledgeWebActivity.class);
                                    intent.putExtra("url", shareInfo.id);
                                    intent.putExtra("sub",shareInfo.brief);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("7")) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareShopCartActivity.class);
                                    intent.putExtra("userId",shareInfo.userId);
                                    intent.putExtra("userName",shareInfo.userName);
                                    context.startActivity(intent);
                                } else if (shareInfo.stype.equals("8")){
                                    Intent intent = new Intent();
                                    intent.setClass(context, ShareTicketActivity.class);
                                    intent.putExtra("couponId",shareInfo.id);
                                    context.startActivity(intent);
                                }else if (shareInfo.stype.equals("10")) {
                                    if(!TextUtils.isEmpty(shareInfo.linkoutUrl)) {
                                        Intent intent = new Intent();
                                        String url = shareInfo.linkoutUrl;
                                        if (CommonUtils.haveUserId()) {
                                            url = url + (url.contains("?") ? "&" : "?") + "toUserId=" + AccountInfo.getInstance().loadAccount().userId;
                                        }
                                        intent.setData(Uri.parse(Utils.UrlWithHttp(url)));
                                        intent.setAction(Intent.ACTION_VIEW);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else if (message.realmGet$elemType().equals("Sound")) {//语音
            if(message.realmGet$isSelf()){//自发语音
                holder.rightTv.setVisibility(View.GONE);
                holder.rightIv.setVisibility(View.GONE);
                holder.rightShare.setVisibility(View.GONE);
                holder.sendVoice.setVisibility(View.VISIBLE);
                Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, holder.myIcon, "", "message");
                // The duration is split into minutes and seconds: 75 gives minter 1 and second 15,
                // shown as "1′15″", while 42 gives minter 0 and shows only "42″".
                int minter = (int) (message.realmGet$getDuration()/60);
                int second = (int) (message.realmGet$getDuration()%60);
                if(minter!=0){
                    holder.sendDuration.setText(minter + "′" + second + "″");
                }else {
                    holder.sendDuration.setText(second + "″");
                }
                holder.sendVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whatever animation was last started, in this row or another, is stopped
                        // first, so at most one voice indicator animates.
                        if(animationDrawable != null){
                            animationDrawable.stop();
                        }
                        // The background resource is set again on each tap so the animation starts
                        // fresh; the cast on the next line requires send_voice to be an animation
                        // drawable.
                        holder.sendVoiceIv.setBackgroundResource(R.drawable.send_voice);
                        animationDrawable = (AnimationDrawable) holder.sendVoiceIv.getBackground();
                        animationDrawable.start();
                        // Playback goes through NetMediaManager with the message's voiceUrl; the
                        // completion callback stops the animation held in the shared field.
                        NetMediaManager.playSound(message.realmGet$voiceUrl(),new MediaPlayer.OnCompletionListener(){
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animationDrawable.stop();
                            }
                        });
                    }
                });
            }else {//接收语音
                holder.leftIv.setVisibility(View.GONE);
                holder.leftTv.setVisibility(View.GONE);
                holder.leftShare.setVisibility(View.GONE);
                holder.receiverVoice.setVisibility(View.VISIBLE);
                // Incoming clips use the same minute and second split as outgoing ones, written to
                // receiverDuration.
                int minter = (int) (message.realmGet$getDuration()/60);
                int second = (int) (message.realmGet$getDuration()%60);
                if(minter!=0){
                    holder.receiverDuration.setText(minter + "′" + second + "″");
                }else {
                    holder.receiverDuration.setText(second + "″");
                }
                holder.receiverVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(animationDrawable != null){
                            animationDrawable.stop();
                        }
                        // Same restart sequence as for sent clips, using the receiver_voice
                        // animation on the left side.
                        holder.receiverVoiceIv.setBackgroundResource(R.drawable.receiver_voice);
                        animationDrawable = (AnimationDrawable) holder.receiverVoiceIv.getBackground();
                        animationDrawable.start();
                        NetMediaManager.playSound(message.realmGet$voiceUrl(),new MediaPlayer.OnCompletionListener(){
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animationDrawable.stop();
                            }
                        });
                    }
                });
            }
            // Voice rows never show a tip line.
            holder.tips.setVisibility(View.GONE);
        }else {
            // Any unrecognised element type collapses the row the same way a null type does.
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.GONE);
            holder.tips.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list reference, so it reflects a list swapped in by setArrayList at
        // the next layout.
        return arrayList.size();
    }

    /**
     * View references for one chat row; every field must have a matching id in adapter_chat_item,
     * or binding throws when the holder is created.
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
        @BindView(R.id.left_share)
        LinearLayout leftShare;
        @BindView(R.id.share_left_title)
        TextView shareLeftTitle;
        @BindView(R.id.share_left_desc)
        TextView shareLeftDesc;
        @BindView(R.id.share_left_image)
        ImageView shareLeftImage;
        @BindView(R.id.receiver_voice)
        LinearLayout receiverVoice;
        @BindView(R.id.receiver_voice_iv)
        ImageView receiverVoiceIv;
        @BindView(R.id.receiver_duration)
        TextView receiverDuration;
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
        @BindView(R.id.right_share)
        LinearLayout rightShare;
        @BindView(R.id.share_right_title)
        TextView shareRightTitle;
        @BindView(R.id.share_right_desc)
        TextView shareRightDesc;
        @BindView(R.id.share_right_image)
        ImageView shareRightImage;
        @BindView(R.id.send_voice)
        LinearLayout sendVoice;
        @BindView(R.id.send_voice_iv)
        ImageView sendVoiceIv;
        @BindView(R.id.send_duration)
        TextView sendDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every field before onBindViewHolder first touches
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    // Resolves an R.mipmap drawable id by field name; 0 if not found
    public int getResourceId(String pVariableName) {
        int variableId = 0;
        try {
            // Reads the static int field named pVariableName from R.mipmap by reflection, then
            // parses its string form. Any failure, such as no field with that name, is swallowed
            // and 0 is returned; for example, "unknown_name" gives 0, and the image getter then
            // returns null.
            variableId = Integer.parseInt(R.mipmap.class.getField(pVariableName).get(null).toString());
            return variableId;
        } catch (Exception e) {
        }
        return variableId;
    }

    /**
     * Callback for a long press on a sender avatar, used to insert a mention.
     */
    public interface onLongItemListener{
        /**
         * showName is the name shown in the row, possibly empty; userId is the message sender.
         */
        void onLongItem(String showName,String userId);
    }
}
