/*
 * Builds its view in code instead of from a layout. A vertical LinearLayout holds an optional
 * description TextView and then one ImageView per picture. Each picture is loaded by URL through
 * Utils.LoadPicUrl. The arguments supply both parts; a missing part is simply left out, so a
 * subclass with only pictures shows images alone.
 */
package com.jalverio.doctors.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * "活动说明" page of an event: the description (argument "desc") above its pictures ("imgs").
 */
public class MovementsRecommendFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 15dp in pixels, used for the padding and as the gap above each picture.
        int pad = Utils.dip2px(getActivity(), 15);
        layout.setPadding(pad, pad, pad, pad);
        // Without arguments, an empty Bundle makes both lookups return null, and nothing beyond
        // the padding is shown.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String desc = args.getString("desc");
        if (!TextUtils.isEmpty(desc)) {
            TextView descTv = new TextView(getActivity());
            descTv.setText(desc);
            descTv.setTextColor(0xff333333);
            layout.addView(descTv);
        }
        // The "imgs" entry must be a Serializable list of PictureInfo; if it is absent, the loop
        // is skipped.
        List<PictureInfo> imgs = (List<PictureInfo>) args.getSerializable("imgs");
        if (imgs != null) {
            for (PictureInfo picture : imgs) {
                ImageView imageView = new ImageView(getActivity());
                // Full width with wrap_content height and adjusted bounds keeps each picture's
                // aspect ratio.
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = pad;
                layout.addView(imageView, lp);
                Utils.LoadPicUrl(getActivity(), picture.pictureUrl, imageView, "", "pic");
            }
        }
        return layout;
    }
}
