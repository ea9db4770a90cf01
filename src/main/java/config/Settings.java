/*
 * A string-keyed map of values of any type, with three shared key names.
 */
package config;

import java.util.HashMap;

public class Settings extends HashMap<String, Object> {
    public static final String INT_KEY = "int";
    public static final String VALUE_KEY = "value";
    public static final String FALLBACK_INT_KEY = "fallback_int";
}
