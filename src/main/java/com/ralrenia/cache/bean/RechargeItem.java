/*
 * Read-only bean of name and type strings; RechargeBean keeps a list of these.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class RechargeItem implements Serializable {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
