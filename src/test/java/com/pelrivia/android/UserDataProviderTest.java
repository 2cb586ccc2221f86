/*
 * Checks how UserDataProvider reads IAB privacy values from the app's default SharedPreferences:
 * US privacy, TCF consent, gdprApplies, the GPP string and GPP section ids. Keys written under the
 * GPP framework take precedence over the older USPrivacy and TCF keys. A value stored with an
 * unexpected type yields a default instead of an exception. Each test writes its preferences first
 * and then reads them through the provider built in setUp.
 */
package com.pelrivia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserDataProviderTest {
    private SharedPreferences preferences;
    private UserDataProvider provider;

    @Before
    public void setUp() {
        // The preferences are cached in a static, as for the life of one app process.
        ReflectionHelpers.setStaticField(UserDataProvider.class, "preferences", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        provider = new UserDataProvider(activity);
    }

    @Test
    public void readsEachValueFromTheIabKeys() {
        // commit writes synchronously, so every value is stored before the getters run.
        preferences.edit()
                .putString("IABUSPrivacy_String", "1YNN")
                .putString("IABTCF_TCString", "tcf-consent")
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABGPP_HDR_GppString", "DBABMA~gpp")
                .putString("IABGPP_GppSID", "2,x, 7")
                .commit();

        assertEquals("1YNN", provider.GetUSPrivacyString());
        assertEquals("tcf-consent", provider.GetConsentString());
        assertEquals(1, provider.GetGDRPApplyFlag());
        assertEquals("DBABMA~gpp", provider.GetGPPConsentString());
        // "2,x, 7" gives {2, 7}: entries are split on commas and trimmed, and the non-numeric one
        // is skipped.
        assertArrayEquals(new int[]{2, 7}, provider.GetGPPSid());
    }

    @Test
    public void gppValuesBeatTheOlderKeys() {
        preferences.edit()
                .putString("IABUSPrivacy_String", "1YNN")
                .putString("IABGPP_7_TCString", "gpp-usnat")
                .putString("IABTCF_TCString", "tcf-consent")
                .putString("IABGPP_2_TCString", "gpp-tcfeu")
                .putInt("IABTCF_gdprApplies", 1)
                .putInt("IABGPP_TCFEU2_gdprApplies", 0)
                .commit();

        // IABGPP_7_TCString overrides the US privacy string, IABGPP_2_TCString the TCF consent,
        // and IABGPP_TCFEU2_gdprApplies 0 the older flag 1.
        assertEquals("gpp-usnat", provider.GetUSPrivacyString());
        assertEquals("gpp-tcfeu", provider.GetConsentString());
        assertEquals(0, provider.GetGDRPApplyFlag());
    }

    @Test
    public void sidStoredAsAnIntAndValuesOfAnotherType() {
        // With nothing stored, the section ids are an empty array rather than null.
        assertArrayEquals(new int[0], provider.GetGPPSid());
        preferences.edit()
                .putInt("IABGPP_GppSID", 7)
                .putInt("IABGPP_HDR_GppString", 3)
                .putString("IABTCF_gdprApplies", "1")
                .commit();

        // A single int stored under the id key gives a one-element array.
        assertArrayEquals(new int[]{7}, provider.GetGPPSid());
        // The GPP string stored as an int reads as "", and gdprApplies stored as the string "1"
        // reads as 0.
        assertEquals("", provider.GetGPPConsentString());
        assertEquals(0, provider.GetGDRPApplyFlag());
    }
}
