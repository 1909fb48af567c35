/* Stand-in for okhttpfinal's RequestParams: the form fields (and file parts) of one request. */
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    /** A null value is left out. */
    public void addFormDataPart(String key, String value) {
        if (value != null) fields.add(new String[]{key, value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, long value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, float value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, double value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, boolean value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, File file) {
        if (file != null) files.add(new Object[]{key, file});
    }

    /** Multipart form when a file was added, else a url-encoded form. */
    RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (String[] f : fields) b.add(f[0], f[1]);
            return b.build();
        }
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] f : fields) b.addFormDataPart(f[0], f[1]);
        for (Object[] f : files) {
            File file = (File) f[1];
            b.addFormDataPart((String) f[0], file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return b.build();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] f : fields) sb.append(sb.length() > 0 ? "&" : "").append(f[0]).append('=').append(f[1]);
        for (Object[] f : files) sb.append(sb.length() > 0 ? "&" : "").append(f[0]).append('=').append(((File) f[1]).getName());
        return sb.toString();
    }
}
