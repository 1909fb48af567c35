/*
 * Shows the profile of one patient passed as the Serializable "patient" extra: avatar, name,
 * gender icon, age and a grid of disease names, plus a gallery of the numbers 0 to 9. The phone
 * button asks for confirmation, then runs a CALL_PHONE check through PermissionUtils1 with this
 * activity as callback. Every route that ends with the permission held calls callPhone. The
 * message button opens ChatFriendNewActivity with the patient's data. patient is set once in
 * onCreate and read by initView and the click handlers.
 */
package com.jalverio.doctors.activity.patient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.adapter.DetailDiseaseAdapter;
import com.jalverio.doctors.adapter.GalleryAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;

//病人详情
public class PatientDetailActivity extends BaseActivity implements PermissionUtils1.PermissionCheckCallBack {
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.gallery)
    Gallery gallery;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex_image)
    ImageView sexImage;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.grid)
    GridViewForScrollView grid;

    private DetailDiseaseAdapter diseaseAdapter;

    /**
     * Together, isTouch and index tell a tap from a swipe in the gallery. A tap clears isTouch and
     * records its position, and the next selection of that position consumes the flag.
     */
    private boolean isTouch = true;
    private int index = 0;

    private GalleryAdapter adapter;

    /**
     * Request code shared by checkAndRequestPermission and onRequestPermissionsResult; results
     * carrying any other code are ignored.
     */
    private static final int CALL_CODE = 1;

    private PatientInfo patient;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);
        ButterKnife.bind(this);
        patient = (PatientInfo) getIntent().getSerializableExtra("patient");
        initView();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initView() {
        mTitle.setText("详情");

        // The gallery holds just the integers 0 through 9, one item each.
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
        adapter = new GalleryAdapter(this, list);
        gallery.setAdapter(adapter);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Runs on a tap; the selection callback that follows uses these two values to
                // report the event as a tap rather than a swipe.
                isTouch = false;
                index = position;
            }
        });

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long id) {
                // The adapter is given the selected position and redrawn on every selection,
                // whether it came from a tap or a swipe.
                adapter.setIndex(position);
                adapter.notifyDataSetChanged();

                // Example: tapping item 4 sets index to 4 and isTouch to false. Selecting 4 then
                // shows "点击4" and restores isTouch. If a different position is selected first,
                // nothing is shown and isTouch stays false. With isTouch true, the selection is
                // reported as a swipe.
                if (!isTouch) {
                    {
                        if (index == position) {
                            Toast.makeText(PatientDetailActivity.this, "点击" + position, Toast.LENGTH_SHORT).show();
                            isTouch = true;
                        }
                    }
                } else {
                    Toast.makeText(PatientDetailActivity.this, "滑动" + position, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        diseaseAdapter = new DetailDiseaseAdapter(this);
        grid.setAdapter(diseaseAdapter);
        // patient is used without a null test, so the activity requires the "patient" extra.
        Utils.LoadPicUrl(this, patient.headUrl, icon, "", "pic");
        name.setText(patient.name);
        // Gender "0" and "1" pick the girl and boy icons; any other value leaves sexImage as the
        // layout set it. equals is called on gender, so it must be non-null.
        if (patient.gender.equals("0")) {
            sexImage.setImageResource(R.mipmap.girl);
        } else if (patient.gender.equals("1")) {
            sexImage.setImageResource(R.mipmap.boy);
        }
        // A null age shows "保密" instead of a number. Otherwise "岁" is appended, e.g. an age of 30
        // shows as "30岁".
        if (patient.age != null) {
            age.setText(patient.age + "岁");
        } else {
            age.setText("保密");
        }
        phone = patient.mobile;
        // Disease names arrive as one comma-separated string: "a,b" becomes ["a","b"] for the
        // grid. A null or empty string leaves the grid empty.
        if (!TextUtils.isEmpty(patient.diseaseNames)) {
            String[] names = patient.diseaseNames.split(",");
            diseaseAdapter.setHashMap(names);
            diseaseAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.phone, R.id.message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.phone:
                // The permission check starts only when the user confirms with "是". This activity
                // is the callback, so the outcome lands in onHasPermission or in one of the
                // refusal methods.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("是否拨打电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils1.checkPermission(PatientDetailActivity.this, Manifest.permission.CALL_PHONE,
                                PatientDetailActivity.this);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.message:
                Intent intent = new Intent();
                intent.setClass(this,ChatFriendNewActivity.class);
                intent.putExtra("img", patient.headUrl);
                intent.putExtra("name", patient.name);
                intent.putExtra("userId", patient.userId);
                // groupId is filled with the patient's userId as well, so both extras carry the
                // same id.
                intent.putExtra("groupId", patient.userId);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CALL_CODE results are handled: a grant places the call, and a denial offers the app
        // settings screen.
        if (requestCode == CALL_CODE) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                callPhone();
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    public void onHasPermission() {
        callPhone();
    }

    @Override
    public void onUserHasAlreadyTurnedDown(String... permission) {
        // Both refusal cases ask again through checkAndRequestPermission with CALL_CODE, and the
        // answer comes back in onRequestPermissionsResult.
        PermissionUtils1.checkAndRequestPermission(this, Manifest.permission.CALL_PHONE, CALL_CODE);
    }

    @Override
    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
        PermissionUtils1.checkAndRequestPermission(this, Manifest.permission.CALL_PHONE, CALL_CODE);
    }
}
