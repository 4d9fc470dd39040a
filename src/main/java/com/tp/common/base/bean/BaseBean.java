package com.tp.common.base.bean;

/** A plain server answer; url is filled by the upload-url request. */
public class BaseBean {
    public String url;

    public String getUrl() {
        return url;
    }
}
