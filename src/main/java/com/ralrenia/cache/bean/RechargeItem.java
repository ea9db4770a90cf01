package com.ralrenia.cache.bean;

import java.io.Serializable;

public class RechargeItem implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
