package com.ralrenia.cache.dc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarqueeData implements Serializable {
    private List<String> list;

    public List<String> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
