/* Stand-in for nereo's MultiImageSelectorActivity: a grid of the device's images (MediaStore, newest first). In single
 * mode a tap returns that image; otherwise taps toggle up to the given count and the button returns them. The result is
 * RESULT_OK with the absolute file paths under EXTRA_RESULT ("select_result"). */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_COUNT = "max_select_count", EXTRA_SINGLE = "select_single";
    private final ArrayList<String> mPaths = new ArrayList<>(), mSelected = new ArrayList<>();
    private int mCount;
    private boolean mSingle;
    private Button mDone;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCount = getIntent().getIntExtra(EXTRA_COUNT, 9);
        mSingle = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) mPaths.add(path);
            }
            c.close();
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(MultiImageSelectorActivity.this);
                    image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                image.setAlpha(mSelected.contains(mPaths.get(position)) ? 0.4f : 1f);
                Glide.with(MultiImageSelectorActivity.this).load(new File(mPaths.get(position))).into(image);
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> pick(mPaths.get(position)));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (!mSingle) {
            mDone = new Button(this);
            mDone.setText("完成(0/" + mCount + ")");
            mDone.setOnClickListener(v -> done());
            root.addView(mDone);
        }
        setContentView(root);
    }

    private void pick(String path) {
        if (mSingle) {
            mSelected.add(path);
            done();
            return;
        }
        if (!mSelected.remove(path)) {
            if (mSelected.size() >= mCount) {
                Toast.makeText(this, "最多选择" + mCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelected.add(path);
        }
        mDone.setText("完成(" + mSelected.size() + "/" + mCount + ")");
        mAdapter.notifyDataSetChanged();
    }

    private void done() {
        // With nothing picked, the button just finishes without a result, so the caller gets
        // RESULT_CANCELED. The library's own done button stays disabled until an image is
        // selected.
        if (!mSelected.isEmpty()) setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, mSelected));
        finish();
    }
}
