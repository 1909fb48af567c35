/*
 * Builds each row's QR image once, stores it as a JPEG under the app's files directory and shows
 * it with Glide. Later binds for the same item reuse the stored file. Tapping a row opens
 * DownloadZxingDialog with the item's uniqueCode and the same file path. setArrayList replaces the
 * list as a whole and must not be given null, since getCount calls size on it.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.doctors.R;
import com.jalverio.doctors.dialog.DownloadZxingDialog;
import com.jalverio.doctors.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProfitInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * List adapter that shows one QR code per ProfitInfo. The code is cached as a file named after
 * userId and uniqueCode.
 */
public class CompanyZxingAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setArrayList is called.
     */
    private ArrayList<ProfitInfo> arrayList = new ArrayList<>();


    public CompanyZxingAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<ProfitInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_company_zxing, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The file name depends on userId and uniqueCode, so a changed link gets a new image.
        final String path = getFileRoot(context) + File.separator
                + "qr_" + arrayList.get(i).userId + "_"
                + String.valueOf(arrayList.get(i).uniqueCode).hashCode() + ".jpg";
        boolean is_ok = false;
        // The encoded text is the apply URL with the item's uniqueCode as the fromunique query
        // parameter.
        String share = Api.APPLY_URL + "?fromunique=" + arrayList.get(i).uniqueCode;
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.login_logo);
        // For userId 12 and uniqueCode "abc" the file is qr_12_96354.jpg. A null uniqueCode is
        // hashed as the text "null", and a negative hash puts a minus sign in the name.
        File file=new File(path);
        // The 300x300 image with the logo is generated only when the file is missing, so an
        // existing file with the same name is reused as it is. is_ok takes createQRImage's result.
        if(!file.exists()){
            is_ok = QRCodeUtil.createQRImage(context, "black", share, 300, 300, logoBitmap, path);
        }else{
            is_ok=true;
        }
        // If generation fails, the image view is cleared.
        if (is_ok) {
            Uri uri = Uri.fromFile(new File(path));
            Glide.with(context).load(uri).into(holder.codeImage);
        } else {
            Glide.with(context).load((Uri) null).into(holder.codeImage);
        }
        holder.name.setText(arrayList.get(i).name);
        holder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // path is the file just checked or generated for this row, so the dialog works on
                // the same image the row shows.
                DownloadZxingDialog dialog=new DownloadZxingDialog(context);
                dialog.setFromunique(arrayList.get(i).uniqueCode);
                dialog.setPath(path);
                dialog.show();
            }
        });
        return view;
    }

    private String getFileRoot(Context context) {
        // External app storage is used only when it is mounted and getExternalFilesDir returns a
        // directory; otherwise internal storage is used. The cached path can therefore change with
        // the storage state.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    static class ViewHolder {
        @BindView(R.id.code_img)
        ImageView codeImage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.touch)
        LinearLayout touch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
