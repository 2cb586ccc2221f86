/*
 * Passes a context and a session token straight to its superclass constructor and adds nothing
 * else.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class MediaSessionController extends android.support.v4.media.session.a {
    public MediaSessionController(Context context, MediaSessionCompat$Token token) {
        super(context, token);
    }
}
