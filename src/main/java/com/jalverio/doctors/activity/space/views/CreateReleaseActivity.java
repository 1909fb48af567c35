/*
 * Runs the screen for creating or editing a space post, either an announcement (type "1") or a
 * sign-up (type "2"). The screen opens on a type chooser. next() then switches to the content
 * panel, and for sign-ups it loads the selectable activity items from the server. Picked photos
 * are uploaded one at a time and their returned URLs are collected in coverLists. Those URLs, the
 * cover, the text fields and the selected activity items are written into one ZoneNewsPage, which
 * create() sends to the insert-or-update endpoint. When an "edit" JSON extra is given, that page
 * is loaded first so its zoneNewsId and pictures go back with the update.
 */
package com.jalverio.doctors.activity.space.views;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.EventMsgs.SpaceReleaseMsg;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.space.adpters.PhotoAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ActivityItems;
import com.personal.baseutils.model.CoverList;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ZoneNewsPage;
import com.personal.baseutils.model.ZoneNewsPicList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionUtils.PermissionGrant so the image picker opens only from
 * onPermissionGranted, after the camera and storage permissions have been granted.
 */
public class CreateReleaseActivity extends BaseActivity implements PermissionUtils.PermissionGrant {

    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.vwLeft)
    View vwLeft;
    @BindView(R.id.gdlBtm)
    View gdlBtm;
    @BindView(R.id.vwBgAnnouncement)
    View vwBgAnnouncement;
    @BindView(R.id.imgAnnouncement)
    ImageView imgAnnouncement;
    @BindView(R.id.vwMid)
    View vwMid;
    @BindView(R.id.vwBgSignUp)
    View vwBgSignUp;
    @BindView(R.id.imgSignUp)
    ImageView imgSignUp;
    @BindView(R.id.vwRight)
    View vwRight;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.clSelect)
    ConstraintLayout clSelect;
    @BindView(R.id.spdPhoto)
    SimpleDraweeView spdPhoto;
    @BindView(R.id.tvSelectPhoto)
    TextView tvSelectPhoto;
    @BindView(R.id.edTitle)
    EditText edTitle;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.rclvPhotos)
    RecyclerView rclvPhotos;
    @BindView(R.id.sclvContent)
    ScrollView sclvContent;
    @BindView(R.id.clContent)
    ConstraintLayout clContent;
    @BindView(R.id.edtPicText)
    EditText edtPicText;
    @BindView(R.id.btnDrafts)
    FrameLayout btnDrafts;
    @BindView(R.id.btnCreate)
    FrameLayout btnCreate;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.edtLimit)
    EditText edtLimit;
    @BindView(R.id.flLimit)
    FrameLayout flLimit;
    @BindView(R.id.tflActivitys)
    TagFlowLayout tflActivitys;
    @BindView(R.id.llActivityItem)
    LinearLayout llActivityItem;
    PhotoAdapter photoAdapter;
    /**
     * Picture URLs shown by PhotoAdapter, in display order. It holds the edited page's existing
     * pictures plus each upload, and is serialized into picListJsonStr on submit.
     */
    List<CoverList> coverLists = new ArrayList<CoverList>();
    /**
     * Either "1" for an announcement or "2" for a sign-up. It is set by setAnnouncement, setSignUp
     * or the edited page. It stays null until one is chosen, and next() refuses to continue while
     * it is empty.
     */
    private String type;
    /**
     * Request code for the single-image picker result handled in onActivityResult.
     */
    public static int IMAGE_STORE = 0x01;
    /**
     * Request code for SelectCoverActivity, whose result replaces titlePic.
     */
    public static int SELECTCOVER = 0x2119;
    private static final String[] requestPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cover URL sent as titlePicUrl. New posts start from this default. It is replaced by the
     * edited page's picture or a chosen cover, and submission is blocked while it is empty.
     */
    private String titlePic = "http://res.example/19/05/6d943f76dddc47c0_0.png";
    /**
     * The record being built and submitted. In edit mode it is replaced by the parsed extra, so
     * fields such as zoneNewsId survive into the update request.
     */
    private ZoneNewsPage zoneNewsPage = new ZoneNewsPage();
    /**
     * Backing list of tagAdapter; getActivityItems clears and refills it, and the adapter is then
     * refreshed.
     */
    List<ActivityItems> activityItems = new ArrayList<>();
    /**
     * Items currently selected in the tag layout, in selection order, joined into activityItemsStr
     * on submit.
     */
    List<ActivityItems> selectItems = new ArrayList<>();
    /**
     * Every tag view that getView creates. It is kept so getActivityItems can find and click the
     * tags matching the edited page's saved items.
     */
    List<TextView> tagItems = new ArrayList<>();
    /**
     * Builds each tag from an ActivityItems and toggles its look and selectItems membership as the
     * flow layout selects or deselects it.
     */
    TagAdapter tagAdapter = new TagAdapter<ActivityItems>(activityItems) {
        @Override
        public View getView(FlowLayout parent, int position, ActivityItems item) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_signup_activity, parent, false);
            textView.setText(item.key);
            // The item is stored as the view tag so the selection callbacks and the reselect loop
            // can recover it from the view alone.
            textView.setTag(item);
            tagItems.add(textView);
            return textView;
        }

        @Override
        public void onSelected(int position, View view) {
            // Adds the item recovered from the view tag, then switches the view to the highlighted
            // background and white text.
            selectItems.add((ActivityItems) view.getTag());
            TextView textView = (TextView) view;
            textView.setBackgroundResource(R.drawable.bg_signup_activity_h);
            textView.setTextColor(Color.WHITE);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void unSelected(int position, View view) {
            // Removes by the stored tag object and restores the normal background and note text
            // colour.
            selectItems.remove(view.getTag());
            TextView textView = (TextView) view;
            textView.setBackgroundResource(R.drawable.bg_signup_activity_n);
            textView.setTextColor(getColor(R.color.note_txt_color));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode shrinks the window when the keyboard opens, so the scrollable content stays
        // reachable above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_create_release);
        ButterKnife.bind(this);
        mTitleTv.setText("创建发布");
        mBackIv.setOnClickListener((View v) -> finish());
        tvSelectPhoto.setOnClickListener((View v) -> doSelectCover());
        // A non-empty "edit" extra is a ZoneNewsPage in JSON; its newsType decides the panel
        // without showing the type chooser.
        String edit = getIntent().getStringExtra("edit");
        if (!TextUtils.isEmpty(edit)) {
            zoneNewsPage = new Gson().fromJson(edit, ZoneNewsPage.class);
            this.type = zoneNewsPage.newsType;
            // A limit stored on the nested activity takes priority and is copied up, so
            // initEditView and the limit field see it.
            if (zoneNewsPage.activity != null && !TextUtils.isEmpty(zoneNewsPage.activity.limitNum)) {
                zoneNewsPage.limitNum = zoneNewsPage.activity.limitNum;
            }
            // next() runs before initEditView because next() shows the content panel and, for
            // sign-ups, starts loading the tags to reselect.
            next();
            initEditView();
        } else {
            spdPhoto.setImageURI(titlePic);
        }

        // Three columns with vertical scrolling off: the grid sits inside the ScrollView and gets
        // its height from setListHeight instead of scrolling itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rclvPhotos.setLayoutManager(gridLayoutManager);
        // Delayed so the root layout has its width when the photo grid is sized
        BaseApplication.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts with one row. The adapter is created here too, so photoAdapter is null
                // until this delayed runnable has run.
                setListHeight(1);
                photoAdapter = new PhotoAdapter(coverLists);
                photoAdapter.setPhotoActionListener(new PhotoAdapter.PhotoActionListener() {
                    @Override
                    public void onAddAction() {
                        // Only requests permissions; the picker itself is started from
                        // onPermissionGranted.
                        PermissionUtils.requestMultiPermissions(requestPermissions, CreateReleaseActivity.this, CreateReleaseActivity.this);
                    }

                    @Override
                    public void onDelectAction(int position) {
                        // Removes the URL locally only; the grid height is not recalculated here.
                        coverLists.remove(position);
                        photoAdapter.notifyDataSetChanged();
                    }
                });
                rclvPhotos.setAdapter(photoAdapter);
                if (zoneNewsPage.zoneNewsPicList != null && zoneNewsPage.zoneNewsPicList.size() > 0) {
                    // Rows are count / 3 + 1 with integer division, so four pictures give 4 / 3 +
                    // 1 = 2 rows.
                    setListHeight(zoneNewsPage.zoneNewsPicList.size() / 3 + 1);
                    for (ZoneNewsPicList zoneNewsPicList : zoneNewsPage.zoneNewsPicList) {
                        coverLists.add(new CoverList(zoneNewsPicList.getUrl()));
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }, 50);


    }

    private void initEditView() {
        // Copies the edited page into the form. The limit field is filled only when a limit
        // exists, so an empty value keeps the field's hint.
        titlePic = zoneNewsPage.getPicUrl();
        spdPhoto.setImageURI(titlePic);
        edtPicText.setText(zoneNewsPage.picText);
        edTitle.setText(zoneNewsPage.title);
        edtContent.setText(zoneNewsPage.contents);
        if (!TextUtils.isEmpty(zoneNewsPage.limitNum)) {
            edtLimit.setText(zoneNewsPage.limitNum);
        }
    }

    /**
     * The result arrives in onActivityResult under SELECTCOVER.
     */
    private void doSelectCover() {
        Intent intent = new Intent(this, SelectCoverActivity.class);
        startActivityForResult(intent, SELECTCOVER);
    }

    /**
     * Shows the highlight behind the announcement choice, hides the sign-up one and records type
     * "1"; nothing else changes until next() is pressed.
     */
    private void setAnnouncement() {
        vwBgAnnouncement.setVisibility(View.VISIBLE);
        vwBgSignUp.setVisibility(View.INVISIBLE);
        type = "1";
    }

    private void setSignUp() {
        vwBgAnnouncement.setVisibility(View.INVISIBLE);
        vwBgSignUp.setVisibility(View.VISIBLE);
        type = "2";
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @OnClick({R.id.btnNext, R.id.imgAnnouncement, R.id.imgSignUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                next();
                break;
            case R.id.imgAnnouncement:
                setAnnouncement();
                break;
            case R.id.imgSignUp:
                setSignUp();
                break;
        }
    }

    private void next() {
        // Without a chosen type this only shows a toast and the chooser stays visible.
        if (TextUtils.isEmpty(type)) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_LONG).show();
        } else {
            // Announcements hide the limit field and the activity items; any other type is handled
            // as a sign-up.
            if ("1".equals(type)) {
                mTitleTv.setText("公告");
                flLimit.setVisibility(View.GONE);
                llActivityItem.setVisibility(View.GONE);
            } else {
                mTitleTv.setText("报名");
                flLimit.setVisibility(View.VISIBLE);
                llActivityItem.setVisibility(View.VISIBLE);
                // The tag adapter is attached only for sign-ups, and the items are fetched again
                // each time this branch runs.
                tflActivitys.setAdapter(tagAdapter);
                getActivityItems();
            }
            clSelect.setVisibility(View.GONE);
            clContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the list of selectable activity items and shows them as tags. In edit mode it then
     * clicks the saved ones so they pass through onSelected into selectItems.
     */
    private void getActivityItems() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.getActivityItems, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Cleared before refilling, so a repeated fetch replaces the tags instead of
                // adding to them.
                activityItems.clear();
                if (loginResponse.responseData.activityItems.size() > 0) {
                    activityItems.addAll(loginResponse.responseData.activityItems);
                }
                tagAdapter.notifyDataChanged();
                // Only an existing post (one with a zoneNewsId) has saved items to restore.
                if (!TextUtils.isEmpty(zoneNewsPage.zoneNewsId)) {
                    if (zoneNewsPage.activityItems != null && zoneNewsPage.activityItems.size() > 0) {
                        // Re-select the saved activity items once the tags have been created
                        BaseApplication.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Each saved item is matched to a created tag by value. The inner
                                // break stops after the first match, so each saved item clicks at
                                // most one tag.
                                for (ActivityItems tag : zoneNewsPage.activityItems) {
                                    for (TextView textView : tagItems) {
                                        ActivityItems item = (ActivityItems) textView.getTag();
                                        if (TextUtils.equals(item.value, tag.value)) {
                                            // The tag's parent is clicked rather than the
                                            // TextView, so the selection goes through the flow
                                            // layout and reaches onSelected like a user tap.
                                            View view = (View) textView.getParent();
                                            view.performClick();
                                            break;
                                        }
                                    }
                                }
                            }
                        }, 100);

                    }
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CreateReleaseActivity.this, code, msg);
            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(CreateReleaseActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker runs in single mode, so only the first returned path is uploaded. An empty
        // result is skipped because the extra is then null or data itself is null.
        if (requestCode == IMAGE_STORE) {
            if (data != null) {
                if (data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT) != null) {
                    upImage(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT).get(0));
                }
            }
        } else if (requestCode == SELECTCOVER && data != null && data.getBooleanExtra("result", false)) {
            titlePic = data.getStringExtra("imgUrl");
            spdPhoto.setImageURI(titlePic);
        }
    }

    /**
     * Uploads one local file as multipart form data with fixed id and usertype fields, showing a
     * progress dialog for the whole request.
     */
    private void upImage(String path) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "5");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(CreateReleaseActivity.this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The server's filename2 becomes the picture URL. The row count is then
                // recalculated, so a third picture gives 3 / 3 + 1 = 2 rows.
                coverLists.add(new CoverList(response.responseData.filename2));
                setListHeight(coverLists.size() / 3 + 1);
                photoAdapter.notifyDataSetChanged();
                CommonUtils.dismiss(CreateReleaseActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CreateReleaseActivity.this, code, msg);
                CommonUtils.dismiss(CreateReleaseActivity.this);
            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(CreateReleaseActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                CommonUtils.dismiss(CreateReleaseActivity.this);
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 opens the picker; other grants are ignored.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            MultiImageSelector.create()
                    .single()
                    .start(this, IMAGE_STORE);
        }
    }

    /**
     * Each row is a square one third of the root width, plus 20 px. A 1080 px root with 2 rows
     * gives 1080 * 2 / 3 + 20 = 740. The root must already be laid out, otherwise its width is 0
     * and the height is only 20.
     */
    private void setListHeight(int lines) {
        ViewGroup.LayoutParams layoutParams = rclvPhotos.getLayoutParams();
        layoutParams.height = findViewById(R.id.llRoot).getWidth() * lines / 3 + 20;
        rclvPhotos.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.btnCreate)
    public void onbtnCreateClick(View v) {
        // Status "2" publishes and leads to the share dialog after saving.
        zoneNewsPage.status = "2";
        insertOrUpdateZoneNews();
    }

    @OnClick(R.id.btnDrafts)
    public void onbtnDraftsClick(View v) {
        // Status "1" saves a draft and closes the screen after a toast.
        zoneNewsPage.status = "1";
        insertOrUpdateZoneNews();
    }

    /**
     * Validates in order: first the cover (an empty one reopens the cover picker), then the
     * content (empty content gets focus). The title is not checked. It then fills zoneNewsPage and
     * calls create().
     */
    private void insertOrUpdateZoneNews() {
        zoneNewsPage.newsType = type;
        zoneNewsPage.title = edTitle.getText().toString();
        if (TextUtils.isEmpty(titlePic)) {
            Toast.makeText(this, "请选择封面！", Toast.LENGTH_LONG).show();
            doSelectCover();
        } else if (edtContent.getText().length() <= 0) {
            Toast.makeText(this, "请输入内容！", Toast.LENGTH_LONG).show();
            edtContent.requestFocus();
            edtContent.requestFocusFromTouch();
        } else {
            zoneNewsPage.contents = edtContent.getText().toString();
            zoneNewsPage.titlePicUrl = titlePic;
            // An empty picture caption leaves the previous picText in place, so clearing the field
            // while editing does not clear the stored caption.
            if (edtPicText.getText().length() > 0) {
                zoneNewsPage.picText = edtPicText.getText().toString();
            }
            // Each element is the string form of a JSON object, not a nested object. Two pictures
            // a and b give ["{\"url\":\"a\"}","{\"url\":\"b\"}"].
            JsonArray array = new JsonArray();
            for (CoverList coverList : coverLists) {
                JSONObject js = new JSONObject();
                try {
                    js.put("url", coverList.picUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.add(js.toString());
            }
            zoneNewsPage.picListJsonStr = array.toString();
            zoneNewsPage.userId = AccountInfo.getInstance().loadAccount().userId;
            // Limit and activity items are written only for sign-ups. Announcements keep whatever
            // values the page already had.
            if ("2".equals(type)) {
                if (edtLimit.getText().length() > 0) {
                    zoneNewsPage.limitNum = edtLimit.getText().toString();
                }
                // Values are comma-joined in selection order, so selecting values 3 then 1 gives
                // "3,1".
                StringBuilder itemBuilder = new StringBuilder();
                for (ActivityItems item : selectItems) {
                    if (itemBuilder.length() > 0) {
                        itemBuilder.append(",");
                    }
                    itemBuilder.append(item.value);
                }
                zoneNewsPage.activityItemsStr = itemBuilder.toString();
            }
            create();
        }


    }

    /**
     * Sends the filled page through addParas to the insert-or-update endpoint; the outcome depends
     * on the status set by the button that was pressed.
     */
    private void create() {
        RequestParams params = new RequestParams();
        zoneNewsPage.addParas(params);
        HttpRequestUtil.httpRequest(1, Api.insertOrUpdateZoneNews, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Published posts take showPicUrl from the response and open the share dialog,
                // which closes the screen when dismissed. The post id is the returned new id when
                // zoneNewsId is empty, otherwise the existing id. SpaceReleaseMsg is posted so
                // listeners can react to the new release.
                if ("2".equals(zoneNewsPage.status)) {
                    zoneNewsPage.showPicUrl = loginResponse.responseData.showPicUrl;
                    ShareToWXDialog shareToWXDialog = new ShareToWXDialog(CreateReleaseActivity.this, TextUtils.isEmpty(zoneNewsPage.zoneNewsId) ? loginResponse.responseData.zoneNewsId : zoneNewsPage.zoneNewsId, zoneNewsPage.title, zoneNewsPage.getTitlePicUrl() != null ? zoneNewsPage.getTitlePicUrl() : titlePic);
                    shareToWXDialog.setOnDismissListener(dialog -> CreateReleaseActivity.this.finish());
                    shareToWXDialog.show();
                    EventBus.getDefault().post(new SpaceReleaseMsg());
                } else {
                    Toast.makeText(CreateReleaseActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                    CreateReleaseActivity.this.finish();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CreateReleaseActivity.this, code, msg);
            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(CreateReleaseActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
    }
}
