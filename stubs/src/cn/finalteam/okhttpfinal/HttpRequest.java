/* Stand-in for okhttpfinal's HttpRequest: posts a form with OkHttp 3 in the background and answers on the main thread. */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    /** Code given to onFailure when the server could not be reached or its answer not read. */
    private static final int ERROR_NETWORK = -1, ERROR_PARSE = -2;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /**
     * onStart (on the calling thread), then on the main thread: onResponse, then onSuccess with the
     * body parsed into T, or onFailure on a transport error, a non-2xx status or a body that is not
     * a T; then onFinish.
     */
    @SuppressWarnings("unchecked")
    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        callback.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).post(params.body()).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> fail(callback, ERROR_NETWORK, e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> fail(callback, ERROR_NETWORK, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Object result = null;
                String error = response.message();
                int code = response.code();
                if (response.isSuccessful()) {
                    try {
                        result = callback.type == String.class ? body : GSON.fromJson(body, callback.type);
                    } catch (RuntimeException e) {
                        error = e.getMessage();
                    }
                    if (result == null) code = ERROR_PARSE;
                }
                final Object parsed = result;
                final int failCode = code;
                final String msg = error;
                main.post(() -> {
                    callback.onResponse(response, body, response.headers());
                    if (parsed != null) {
                        callback.onSuccess((T) parsed);
                        callback.onFinish();
                    } else fail(callback, failCode, msg);
                });
            }
        });
    }

    private static void fail(BaseHttpRequestCallback<?> callback, int code, String msg) {
        callback.onFailure(code, msg);
        callback.onFinish();
    }
}
