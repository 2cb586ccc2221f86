package unnamed;

import java.util.Map;

/**
 * Map that also carries a MapMarker type and exposes a key of its own.
 */
public interface KeyedMap extends Map, MapMarker {
    Object getKey();
}
