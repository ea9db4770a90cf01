package com.ralrenia.cache.bean;

import java.io.Serializable;

/** The server envelope {code, msg, data}; code 200 means success. */
public class BaseEntity<T> implements Serializable {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only 200 counts as success. Any other code fails, including a missing code, which reads as
     * 0.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
