/*
 * Bean of an openTurntable flag and a url; SharedClickListener opens this url on click.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class Turntable implements Serializable {
    private boolean openTurntable;
    private String url;

    public boolean isOpenTurntable() {
        return openTurntable;
    }

    public String getUrl() {
        return url;
    }
}
