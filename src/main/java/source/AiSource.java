package source;

/** Where the current AI payment comes from. "null" means not set in memory yet. */
public final class AiSource {
    /**
     * The text "null", not a null reference; compare with equals.
     */
    public static String sourceType = "null";
    public static String sourceId = "";

    private AiSource() {
    }
}
