package com.base.appfragment.thirdcode.http.observer;

/** Receives a request's parsed answer, or the HTTP code and the server's message. */
public interface RequestBeanListener<T> {
    void requestSuccess(T t);

    void requestError(int code, String msg);
}
