/*
 * Defers parsing of a response's headers until invoke is called. Kind 0 builds a CacheControl from
 * all the headers; any other kind reads Content-Type and parses it as a MediaType.
 */
package unnamed;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class LazyHeaderValue extends ArityLambda implements NoArgFunction {
    public final int kind;
    public final HeaderResponse response;

    public LazyHeaderValue(HeaderResponse response, int kind) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CacheControl.Companion.parse(this.response.headers);
            default:
                String header = this.response.headers.get("Content-Type");
                if (header != null) {
                    return MediaType.Companion.parse(header);
                }
                // A missing Content-Type header yields null, and no parse is attempted.
                return null;
        }
    }
}
