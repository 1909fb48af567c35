/*
 * Popup that lists course labels in a horizontal list and reports the label id of the tapped item
 * to a ClassTypeListener before closing. The list starts with one "全部" entry whose id is empty.
 * The constructor then requests the child labels for a fixed category and appends them when the
 * response arrives. The same list is passed to the adapter, so a clicked position indexes straight
 * into courseLabeInfos.
 */
package com.jalverio.doctors.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.ClassTypeAdapter;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：挑选班级弹框</p>
 */
public class ClassTypeDialog extends PopupWindow{
    /**
     * Filled by ButterKnife.bind in the constructor, so it must not be used before that call.
     */
    @BindView(R.id.class_recycler)
    RecyclerView classRecycler;
    /**
     * Source of truth for click lookups; its order matches the adapter positions because the
     * adapter is given this same list.
     */
    private List<CourseLabeInfo> courseLabeInfos = new ArrayList<>();
    private ClassTypeAdapter adapter;
    private Context context;
    private ClassTypeListener listener;
    public ClassTypeDialog(Context context) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_class_type, null);
        // Must run before classRecycler is configured just below, or the field is still null.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent background, so only the inflated layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        adapter = new ClassTypeAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecycler.setLayoutManager(linearLayoutManager);
        classRecycler.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.recycler_divider_white));
        classRecycler.addItemDecoration(dividerItemDecoration);

        // Index 0 is the "all" entry, so tapping it reports an empty label id.
        courseLabeInfos.add(new CourseLabeInfo("", "全部"));
        adapter.setListener(new ClassTypeAdapter.setOnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // With no listener set, a tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.onClassType(courseLabeInfos.get(position).getLabelId());
                    dismiss();
                }
            }
        });
        // The adapter receives the list only when this request succeeds, so on failure the popup
        // has nothing to show, not even the "all" entry.
        getType();
    }

    public void setListener(ClassTypeListener listener) {
        this.listener = listener;
    }
    private void getType() {
        RequestParams params=new RequestParams();
        // The category id is fixed here as form data, so every popup loads the same set of labels.
        params.addFormDataPart("categoryId","43");
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null responseData leaves the list as it was; otherwise each returned label's
                // id and name is copied into a new entry appended after "all".
                if (response.responseData != null) {
                    for (int i = 0; i < response.responseData.labelInfoList.size(); i++) {
                        CourseLabeInfo courseTagInfo = response.responseData.labelInfoList.get(i);
                        courseLabeInfos.add(new CourseLabeInfo(courseTagInfo.getLabelId(), courseTagInfo.getLabelName()));
                    }
                    adapter.setCourseLabeInfos(courseLabeInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            // Both failure callbacks are empty, so errors are silent and the list stays unset in
            // the adapter.
            @Override
            public void onDefeat(String code, String message) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
    /**
     * Receives the labelId of the tapped entry, which is "" for the "all" entry.
     */
    public interface ClassTypeListener {
        void onClassType(String labelId);
    }
}
