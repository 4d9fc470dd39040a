package com.tp.common.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The signed-in user's profile as the server sends it; token is kept on the device only. */
public class UserBean implements Serializable {
    public String token;
    public String userId;
    @SerializedName("nickname")
    public String userName;
    public String headimg;
    public String tel;
    public int sex;
    public int marriageStatus;
    public String birthday;
    public String province;
    public String city;
    public String country;
    public List<ChildBean> children;
}
