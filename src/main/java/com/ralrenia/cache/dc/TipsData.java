/*
 * Serializable holder for a private list of strings.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;
import java.util.List;

public class TipsData implements Serializable {
    private List<String> list;
}
