package config;

import java.util.HashMap;

/** A map of string settings by key. */
public class StringStore extends HashMap<String, String> {
}
