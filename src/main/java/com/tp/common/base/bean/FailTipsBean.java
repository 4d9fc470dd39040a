package com.tp.common.base.bean;

/** Posted to a screen when a request fails; tips holds the server's message. */
public class FailTipsBean {
    private String tips;
    public int errorCode;

    public FailTipsBean() {
    }

    public FailTipsBean(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }
}
