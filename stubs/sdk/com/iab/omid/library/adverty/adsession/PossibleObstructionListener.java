// Stand-in for the OMID ad-measurement SDK built for this partner (not served by any registry).
package com.iab.omid.library.adverty.adsession;

import java.util.List;

public interface PossibleObstructionListener {
    void onPossibleObstructionsDetected(String sessionId, List<String> obstructions);
}
