/*
 * Read-only bean of two ints, days and is_sign, each reading 0 when absent.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class MySignInEntity implements Serializable {
    private int days;
    private int is_sign;

    public int getDays() {
        return days;
    }

    public int getIs_sign() {
        return is_sign;
    }
}
