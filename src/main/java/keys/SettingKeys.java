/*
 * Non-instantiable holder for the preference key string used for a name.
 */
package keys;

public final class SettingKeys {
    public static final String NAME_KEY = "name";

    private SettingKeys() {
    }
}
