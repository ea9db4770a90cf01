/*
 * Read-only bean of type, ip and domain strings, all returned as stored and null when absent.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class StartBeanItem implements Serializable {
    private String type;
    private String ip;
    private String domain;

    public String getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    public String getDomain() {
        return domain;
    }
}
