/*
 * Serializable holder of one integer status, read only through its getter.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;

public class ActionStatus implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
