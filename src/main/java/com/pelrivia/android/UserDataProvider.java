/*
 * Reads IAB privacy and consent values from the default SharedPreferences, preferring GPP keys and
 * falling back to the older TCF or US Privacy keys. A value stored with an unexpected type yields
 * the empty default.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class UserDataProvider {
  private Activity mainActivity;

  /**
   * Static, so the first instance's Activity fixes the preferences every later instance uses.
   */
  private static SharedPreferences preferences = null;

  public UserDataProvider(Activity activity) {
    this.mainActivity = activity;
  }

  private SharedPreferences GetSharedPreferences() {
    if (preferences == null) {
      preferences = PreferenceManager.getDefaultSharedPreferences(this.mainActivity);
    }

    return preferences;
  }

  public String GetUSPrivacyString() {
    try {
      String value = GetSharedPreferences().getString("IABGPP_7_TCString", "");
      return TextUtils.isEmpty(value)
          ? GetSharedPreferences().getString("IABUSPrivacy_String", "")
          : value;
    } catch (ClassCastException e) {
      return "";
    }
  }

  public String GetConsentString() {
    try {
      String value = GetSharedPreferences().getString("IABGPP_2_TCString", "");
      return TextUtils.isEmpty(value)
          ? GetSharedPreferences().getString("IABTCF_TCString", "")
          : value;
    } catch (ClassCastException e) {
      return "";
    }
  }

  public int GetGDRPApplyFlag() {
    try {
      // -1 marks the GPP flag as absent; only then is the TCF flag read, defaulting to 0.
      int value = GetSharedPreferences().getInt("IABGPP_TCFEU2_gdprApplies", -1);
      return value != -1
          ? value
          : GetSharedPreferences().getInt("IABTCF_gdprApplies", 0);
    } catch (ClassCastException e) {
      return 0;
    }
  }

  public String GetGPPConsentString() {
    try {
      return GetSharedPreferences().getString("IABGPP_HDR_GppString", "");
    } catch (ClassCastException e) {
      return "";
    }
  }

  public int[] GetGPPSid() {
    try {
      SharedPreferences prefs = GetSharedPreferences();
      // Read through getAll because the section IDs may be stored either as a comma-separated
      // string or as a single int.
      Object stored = prefs.getAll().get("IABGPP_GppSID");
      String raw = stored instanceof String ? (String) stored : null;
      if (raw != null) {
        String[] parts = raw.split(",");
        int[] result = new int[parts.length];
        int i = 0;
        for (String part : parts) {
          try {
            // Unparsable parts are skipped, so "2,x,7" or "2,,7" yields [2, 7].
            result[i] = Integer.parseInt(part.trim());
            i++;
          } catch (NumberFormatException ignored) {}
        }
        if (i != result.length) {
          int[] trimmed = new int[i];
          System.arraycopy(result, 0, trimmed, 0, i);
          return trimmed;
        }
        return result;
      }
      // A missing key, or a stored 0, gives an empty array.
      int v = prefs.getInt("IABGPP_GppSID", 0);
      return v != 0 ? new int[]{v} : new int[0];
    } catch (ClassCastException e) {
      return new int[0];
    }
  }

}
