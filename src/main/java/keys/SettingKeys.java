package keys;

/** Keys of the string settings. */
public final class SettingKeys {
    public static final String NAME_KEY = "name";

    private SettingKeys() {
    }
}
