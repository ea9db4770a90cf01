/*
 * A plain map from string keys to string values, with nothing added.
 */
package config;

import java.util.HashMap;

public class StringStore extends HashMap<String, String> {
}
