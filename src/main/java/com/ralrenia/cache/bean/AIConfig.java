/*
 * Serializable bean with one boolean, open, which reads false when it was never set.
 */
package com.ralrenia.cache.bean;

import java.io.Serializable;

public class AIConfig implements Serializable {
    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
