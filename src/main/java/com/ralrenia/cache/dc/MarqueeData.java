/*
 * Serializable type with no fields or methods of its own.
 */
package com.ralrenia.cache.dc;

import java.io.Serializable;

public class MarqueeData implements Serializable {
}
