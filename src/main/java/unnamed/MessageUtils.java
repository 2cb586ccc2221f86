package unnamed;

import android.util.Log;

/**
 * String helpers for log messages.
 */
public final class MessageUtils {
    private MessageUtils() {}

    /**
     * Logs prefix + message as an error under tag.
     */
    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
