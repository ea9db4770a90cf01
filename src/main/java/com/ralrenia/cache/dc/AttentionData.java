/*
 * Serializable person entry with p_id, nick_name, avatar and an attention flag. Only the flag has
 * a setter, so it alone can change after the object is built.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;

public class AttentionData implements Serializable {
    private String p_id;
    private String nick_name;
    private String avatar;
    private boolean attention;

    public String getP_id() {
        return p_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
