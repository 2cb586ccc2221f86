// Stand-in for the OMID ad-measurement SDK built for this partner (not served by any registry).
package com.iab.omid.library.adverty.adsession;

public enum Owner {
    NATIVE, NONE
}
