// Stand-in for a browser app that offers Custom Tabs: a CustomTabsService of the real
// androidx.browser, registered with Robolectric's package manager and bind-service hooks. It keeps
// each session; the tab that Open's VIEW intent starts reports its navigation events through that
// session's callback.
package browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

public class TabsBrowser extends CustomTabsService {
    public static final String PACKAGE = "org.example.tabsbrowser";

    private final List<CustomTabsSessionToken> sessions = new ArrayList<>();
    private CustomTabsSessionToken shownTab;
    /** The URL the open tab shows, or null. */
    public Uri shownUrl;

    /** Installs the browser: its VIEW activity and its Custom Tabs service, ready to be bound. */
    public static TabsBrowser install(Application application) {
        ComponentName activity = new ComponentName(PACKAGE, PACKAGE + ".BrowserActivity");
        ComponentName service = new ComponentName(PACKAGE, TabsBrowser.class.getName());
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(activity, view);
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(application.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION_CUSTOM_TABS_CONNECTION));

        TabsBrowser browser = Robolectric.setupService(TabsBrowser.class);
        shadowOf(application).setComponentNameAndServiceForBindService(service,
                browser.onBind(new Intent(ACTION_CUSTOM_TABS_CONNECTION)));
        return browser;
    }

    /** The system starts the browser's activity with the VIEW intent that a Custom Tab launched. */
    public void show(Intent intent) {
        CustomTabsSessionToken token = CustomTabsSessionToken.getSessionTokenFromIntent(intent);
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || token == null || !sessions.contains(token)) {
            return;
        }
        shownTab = sessions.get(sessions.indexOf(token));
        shownUrl = intent.getData();
        shownTab.getCallback().onNavigationEvent(CustomTabsCallback.TAB_SHOWN, null);
        shownTab.getCallback().onNavigationEvent(CustomTabsCallback.NAVIGATION_FINISHED, null);
    }

    /** The user closes the open tab. */
    public void close() {
        if (shownTab != null) {
            shownTab.getCallback().onNavigationEvent(CustomTabsCallback.TAB_HIDDEN, null);
            shownTab = null;
            shownUrl = null;
        }
    }

    @Override
    protected boolean warmup(long flags) {
        return true;
    }

    @Override
    protected boolean newSession(CustomTabsSessionToken sessionToken) {
        sessions.add(sessionToken);
        return true;
    }

    @Override
    protected boolean mayLaunchUrl(CustomTabsSessionToken sessionToken, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        return sessions.contains(sessionToken);
    }

    @Override
    protected Bundle extraCommand(String commandName, Bundle args) {
        return null;
    }

    @Override
    protected boolean updateVisuals(CustomTabsSessionToken sessionToken, Bundle bundle) {
        return false;
    }

    @Override
    protected boolean requestPostMessageChannel(CustomTabsSessionToken sessionToken, Uri postMessageOrigin) {
        return false;
    }

    @Override
    protected int postMessage(CustomTabsSessionToken sessionToken, String message, Bundle extras) {
        return RESULT_FAILURE_DISALLOWED;
    }

    @Override
    protected boolean validateRelationship(CustomTabsSessionToken sessionToken, int relation, Uri origin, Bundle extras) {
        return false;
    }

    @Override
    protected boolean receiveFile(CustomTabsSessionToken sessionToken, Uri uri, int purpose, Bundle extras) {
        return false;
    }
}
