/*
 * Gathers device and app details for native code: screen metrics, app version, model, OS, locale,
 * WebView user agent and the advertising id. Display metrics are read once on first use and
 * cached, so later rotations do not change the reported width and height. The advertising id and
 * tracking flag come from info fetched by UpdateAdvertisingInfo, which has to succeed first; until
 * then they return an empty string and false. Failures are logged through the native Log method.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

import unnamed.MessageUtils;

public class HardwareDescriptionProvider {
    private Activity mainActivity;
    private DisplayMetrics displaymetrics = null;
    private AdvertisingIdClient.Info adIdInfo = null;
    private long peer;


    public HardwareDescriptionProvider(Activity mainActivity, long peer)
    {
        this.peer = peer;
        this.mainActivity = mainActivity;
    }

    private String Capitalize(String str) {
        // Null and strings shorter than two characters give an empty string; otherwise only the
        // first letter is upper-cased.
        if(str == null || str.length() < 2) return "";
        char first = str.charAt(0);
        if(Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    private void UpdateDisplayMetricsIfNeeded()
    {
        if (displaymetrics == null) {
            displaymetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        }
    }

    public String GetAdvertisingId() {
        try {
            return adIdInfo.getId();
        }
        catch(Exception e)
        {
            Log(e.toString());
            return "";
        }
    }

    public String GetApplicationVersion() {

        try {
            Context context = mainActivity.getApplicationContext();
            String packageName = mainActivity.getPackageName();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            long longVersionCode = pInfo.versionCode;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                longVersionCode = pInfo.getLongVersionCode();
            }

            String versionName = pInfo.versionName;

            // Version name and code joined by a colon, e.g. "2.1:57"; from API 28 the long code,
            // which also holds the major version, is used.
            return versionName + ":" + longVersionCode;
        }
        catch(Exception e)
        {
            Log("Failed to get application's version");
            return "";
        }
    }

    public float GetDensity() {
        UpdateDisplayMetricsIfNeeded();
        return displaymetrics.density;
    }

    public int GetWidthPixels() {
        UpdateDisplayMetricsIfNeeded();
        return displaymetrics.widthPixels;
    }

    public int GetHeightPixels() {
        UpdateDisplayMetricsIfNeeded();
        return displaymetrics.heightPixels;
    }

    public boolean IsTrackingLimited() {
        try {
            return adIdInfo.isLimitAdTrackingEnabled();
        }
        catch(Exception e)
        {
            Log(e.toString());
            return false;
        }
    }

	public String GetModelName() {

		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Avoids repeating the maker: manufacturer "maker" with model "maker x1" gives "Maker x1",
		// and model "x1" gives "Maker x1" as well.
		if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
			return Capitalize(model);
		} else {
			return MessageUtils.concat(Capitalize(manufacturer), " ", model);
		}
	}

	public String GetOSName() {
		return String.format("Android %s, SDK %d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
	}

	public String GetSystemLocale() {
		// Language and country joined by an underscore, e.g. "en_US"; an empty country leaves a
		// trailing underscore, as in "en_".
		return MessageUtils.concat(Locale.getDefault().getLanguage(), "_", Locale.getDefault().getCountry());
	}

	/**
	 * Returns the default user-agent used by the WebView class,
	 * or an empty string if it was not possible to initialize the WebView.
	 */
    public String GetUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(mainActivity.getApplicationContext());
        }
        catch(Exception | NoClassDefFoundError e)
        {
            Log(e.toString());
            return "";
        }
    }

    /**
     * Returns true if AdvertisingIdClient successfully updates Advertising Id info
     *
     */
    public boolean UpdateAdvertisingInfo() {
        try {
            // getAdvertisingIdInfo blocks and throws on the main thread; that, and a missing Play
            // services class, end in false.
            adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(mainActivity.getApplicationContext());
            return true;
        }
        catch(Exception | NoClassDefFoundError e)
        {
            Log(e.toString());
            return false;
        }
    }

    public native void Log(String message);
}
