package com.ralrenia.cache.dc;

import java.io.Serializable;

public class PersonFollowEvent implements Serializable {
    private String p_id;
    private int status;

    public PersonFollowEvent(String p_id, int status) {
        this.p_id = p_id;
        this.status = status;
    }

    public String getP_id() {
        return p_id;
    }

    public int getStatus() {
        return status;
    }
}
