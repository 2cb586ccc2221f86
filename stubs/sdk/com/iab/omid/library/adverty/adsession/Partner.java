// Stand-in for the OMID ad-measurement SDK built for this partner (not served by any registry).
package com.iab.omid.library.adverty.adsession;

public final class Partner {
    public final String name;
    public final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
