/*
 * The five public methods differ only in the HTTP method they pass to request. request runs call
 * on an RxJava io thread and hands its (status code, body text) pair to the listener on the main
 * thread. One OkHttpClient and one Gson are shared by every instance. The returned Disposable lets
 * the caller stop the listener from being called, for example when a screen closes.
 */
package com.base.appfragment.thirdcode.http.retrofit;

import android.text.TextUtils;
import android.util.Pair;

import com.base.appfragment.thirdcode.http.observer.RequestBeanListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tp.common.base.UrlPath;
import com.tp.common.data.UserInfo;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the server at UrlPath.BASE_URL with the stored token. GET and DELETE send the params as the
 * query, the others as a JSON body. The answer is parsed into the class asked for on the main
 * thread; an HTTP error reaches requestError with the server's message.
 */
public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    public <T> Disposable getRequest(String url, Map<String, ?> params, Class<T> clazz, RequestBeanListener<T> listener) {
        return request("GET", url, params, clazz, listener);
    }

    public <T> Disposable putRequest(String url, Map<String, ?> params, Class<T> clazz, RequestBeanListener<T> listener) {
        return request("PUT", url, params, clazz, listener);
    }

    public <T> Disposable postObjectRequest(String url, Map<String, ?> params, Class<T> clazz, RequestBeanListener<T> listener) {
        return request("POST", url, params, clazz, listener);
    }

    public <T> Disposable patchRequest(String url, Map<String, ?> params, Class<T> clazz, RequestBeanListener<T> listener) {
        return request("PATCH", url, params, clazz, listener);
    }

    public <T> Disposable delRequest(String url, Map<String, ?> params, Class<T> clazz, RequestBeanListener<T> listener) {
        return request("DELETE", url, params, clazz, listener);
    }

    private <T> Disposable request(String method, String path, Map<String, ?> params, Class<T> clazz, RequestBeanListener<T> listener) {
        return Observable.fromCallable(() -> call(method, path, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code below 400 counts as success and the body is parsed as clazz. An empty
                    // body makes Gson return null, so the listener gets requestSuccess(null).
                    if (response.first < 400) {
                        listener.requestSuccess(GSON.fromJson(response.second, clazz));
                    } else {
                        // An error body is read as a JSON object with a message field. If the body
                        // has no such field or is not JSON, the exception thrown here reaches the
                        // error consumer below.
                        listener.requestError(response.first, GSON.fromJson(response.second, JsonObject.class).get("message").getAsString());
                    }
                }, e -> listener.requestError(-1, e.getMessage()));
    }

    /**
     * Blocks the calling thread until the whole body is read; request keeps it on the io
     * scheduler.
     */
    private Pair<Integer, String> call(String method, String path, Map<String, ?> params) throws Exception {
        // BASE_URL and path are joined as plain text, so any slash between them must come from one
        // of them. HttpUrl.get throws on a string that is not a valid http or https url.
        HttpUrl.Builder url = HttpUrl.get(UrlPath.BASE_URL + path).newBuilder();
        RequestBody body = null;
        // For GET and DELETE, each value becomes text through String.valueOf, so a null value is
        // sent as the word null. body stays null, as OkHttp requires for GET.
        if (method.equals("GET") || method.equals("DELETE")) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        } else {
            // The other methods always get a body, even "{}" for an empty map, because OkHttp
            // rejects PUT, POST and PATCH without one.
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), GSON.toJson(params));
        }
        Request.Builder request = new Request.Builder().url(url.build()).method(method, body);
        // The Authorization header is added only when a non-empty token is stored; otherwise the
        // request goes without it.
        String token = UserInfo.getUserBean().token;
        if (!TextUtils.isEmpty(token)) {
            request.header("Authorization", "Token " + token);
        }
        // try-with-resources closes the response once the body has been read into a String. The
        // body is read whatever the code, so error text can still be parsed in request.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return new Pair<>(response.code(), response.body().string());
        }
    }
}
