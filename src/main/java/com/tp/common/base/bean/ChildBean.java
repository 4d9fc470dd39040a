package com.tp.common.base.bean;

import java.io.Serializable;

/** One child of the user; id is null until the server has stored it, dn is its label (e.g. 一孩). */
public class ChildBean implements Serializable {
    public Integer id;
    public String birthday;
    public int sex;
    public String dn;
}
