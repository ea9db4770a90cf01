/*
 * Profile bean: avatar, nick_name, re_today_view_times, expire_time and super_vip_expire_time
 * strings, an int sex, and a list of AdDataItem. sex is the only settable field, and the list may
 * be null because its getter returns it unchanged.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    private String avatar;
    private String nick_name;
    private int sex;
    private String re_today_view_times;
    private String expire_time;
    private String super_vip_expire_time;
    private List<AdDataItem> adv_carousel;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRe_today_view_times() {
        return re_today_view_times;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getSuper_vip_expire_time() {
        return super_vip_expire_time;
    }

    public List<AdDataItem> getAdv_carousel() {
        return adv_carousel;
    }
}
