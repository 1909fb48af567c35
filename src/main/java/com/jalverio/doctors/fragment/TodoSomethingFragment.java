/*
 * Shows one page of at most three pending items taken from a list the host passes in, and reports
 * taps back through a listener. The 1-based page number comes from the "size" argument read in
 * onCreate. setWaitSomethingInfos must be called before onCreateView, because initView copies that
 * page into showInfos when the view is built.
 */
package com.jalverio.doctors.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.TodoSomethingAdapter;
import com.personal.baseutils.model.WaitSomethingInfo;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;

public class TodoSomethingFragment extends Fragment {


    @BindView(R.id.todo_lv)
    ListViewForScrollView todoLv;
    /**
     * Holds the full list; the fragment only reads from it.
     */
    ArrayList<WaitSomethingInfo> waitSomethingInfos = new ArrayList<>();
    ArrayList<WaitSomethingInfo> showInfos = new ArrayList<>();
    TodoSomethingAdapter somethingAdapter;
    Context context;

    public void setWaitSomethingInfos(ArrayList<WaitSomethingInfo> waitSomethingInfos) {
        this.waitSomethingInfos = waitSomethingInfos;
    }

    public interface WaitItemClickListener {
        void waitClicked(String tag, int position, int type);
    }

    public void setListener(WaitItemClickListener listener) {
        this.listener = listener;
    }

    WaitItemClickListener listener;
    int size = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("############","onCreate");
        // Arguments must be set before onCreate or getArguments() returns null; a missing "size"
        // key reads as 0.
        size = getArguments().getInt("size");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_todo_something, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Log.e("############","initView");
        // Cleared first so that rebuilding the view does not append the same page twice.
        showInfos.clear();
        // Copies indices (size-1)*3 up to size*3 when the full list runs past this page, and
        // otherwise up to the end. With 7 items, page 2 copies 3 to 5 and page 3 copies only 6.
        if (waitSomethingInfos.size() > size * 3) {
            for(int i = (size - 1) * 3 ; i < (size * 3) ; i++) {
                showInfos.add(waitSomethingInfos.get(i));
            }
        } else {
            for(int i = (size - 1) * 3 ; i < waitSomethingInfos.size() ; i++) {
                showInfos.add(waitSomethingInfos.get(i));
            }
        }

        somethingAdapter = new TodoSomethingAdapter(getActivity());
        somethingAdapter.setArrayList(showInfos);
        todoLv.setAdapter(somethingAdapter);
        todoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i counts within this page, not the full list, and the page number goes
                // as the third argument. Nothing happens when no listener is set.
                if(listener != null)
                    listener.waitClicked(showInfos.get(i).tag, i, size);
            }
        });
    }
}
