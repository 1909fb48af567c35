/*
 * Builds a full-screen popup that lists essay comments through EssayEvaluationAdapter. The
 * constructor inflates the popup layout, binds its ListView and makes the window focusable. It
 * then sets a background drawable and attaches a new adapter.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.EssayEvaluationAdapter;

public class EssayEvaluationDialog extends PopupWindow {
    @BindView(R.id.listView)
    ListView listView;

    private Context context;
    private EssayEvaluationAdapter essayEvaluationAdapter;

    public EssayEvaluationDialog(Context context) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_essay_evaluation, null);
        // Binding searches the inflated view, because a PopupWindow has no layout of its own to
        // look views up in.
        ButterKnife.bind(this, view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // Drawn as the popup's background across the whole match-parent window.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        essayEvaluationAdapter = new EssayEvaluationAdapter(context);
        listView.setAdapter(essayEvaluationAdapter);
    }
}
