package com.jalverio.doctors.classroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/** Small view helpers of the classroom and learning tests. */
public final class Ui {
    private Ui() {
    }

    /** Rows of the list (ListView, GridView or RecyclerView) with that id. */
    public static int rows(View root, int id) {
        View l = root.findViewById(id);
        if (l instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView.Adapter<?> a = ((android.support.v7.widget.RecyclerView) l).getAdapter();
            return a == null ? 0 : a.getItemCount();
        }
        AdapterView<?> v = (AdapterView<?>) l;
        return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    public static int rows(Activity a, int id) {
        return rows(a.getWindow().getDecorView(), id);
    }

    /** Lays the view tree out on a phone-sized screen, so that lists make their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1920));
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the row around it that listens to taps (laying the tree out first). */
    public static void tap(View root, String text) {
        layout(root);
        View t = find(root, text);
        if (t == null) throw new AssertionError("no view shows " + text);
        while (!t.hasOnClickListeners() && t.getParent() instanceof View) t = (View) t.getParent();
        t.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of the AdapterView with that id, as a user's tap does (the row view is made by the adapter). */
    public static void tapRow(View root, int id, int i) {
        AdapterView<?> l = root.findViewById(id);
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view childId in row i of the RecyclerView with that id (laying the tree out first). */
    public static void tapIn(View root, int id, int i, int childId) {
        layout(root);
        android.support.v7.widget.RecyclerView l = root.findViewById(id);
        l.findViewHolderForAdapterPosition(i).itemView.findViewById(childId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapRow(Activity a, int id, int i) {
        tapRow(a.getWindow().getDecorView(), id, i);
    }
}
