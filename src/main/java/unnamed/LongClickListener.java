/*
 * Routes a long click to one of two static handlers, passing the stored target and the clicked
 * view and returning the handler's boolean as the consumed flag.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import net.pubnative.lite.sdk.utils.browser.BrowserActivity;

public final class LongClickListener implements View.OnLongClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public LongClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        // Only kind 0 goes to the browser activity. Any other value casts the target to
        // com.applovin.impl.adview.b, so the target must match the chosen kind.
        switch (kind) {
            case 0:
                return BrowserActivity.a((BrowserActivity)target, v);
        }
        return com.applovin.impl.adview.b.b((com.applovin.impl.adview.b)target, v);
    }
}
