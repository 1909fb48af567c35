/* Stand-in for okhttpfinal's BaseHttpRequestCallback: the steps of one request, called on the main thread; T is read from the subclass. */
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

public class BaseHttpRequestCallback<T> {
    final Type type;

    public BaseHttpRequestCallback() {
        Type s = getClass().getGenericSuperclass();
        type = s instanceof ParameterizedType ? ((ParameterizedType) s).getActualTypeArguments()[0] : String.class;
    }

    public void onStart() {
    }

    public void onResponse(Response httpResponse, String response, Headers headers) {
    }

    protected void onSuccess(T response) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
