package com.tp.common.base.bean;

/** A server answer that carries only a yes or no. */
public class BaseBooleanBean {
    public boolean responseData;
}
