/*
 * Read-only bean of version, url and content strings plus an int force; because force is a
 * primitive, an absent value reads as 0.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class AppVersion implements Serializable {
    private String version;
    private String url;
    private String content;
    private int force;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }
}
