/*
 * Name and type strings plus a checked flag; only checked can be set, and it reads false until
 * set.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class RechargeListData implements Serializable {
    private String name;
    private String type;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
