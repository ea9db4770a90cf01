package com.ralrenia.cache.bean;

import java.io.Serializable;

public class CollectEvent implements Serializable {
    private String folderName;
    private boolean collected;

    public CollectEvent(String folderName, boolean collected) {
        this.folderName = folderName;
        this.collected = collected;
    }

    public String getFolderName() {
        return folderName;
    }

    public boolean isCollected() {
        return collected;
    }
}
