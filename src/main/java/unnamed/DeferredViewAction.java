/*
 * Runnable that applies one of four fixed actions to a captured view, chosen by mode, so the
 * action can be posted and run later.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.datepicker.DateSelector;
import com.ironsource.W2$a;

public final class DeferredViewAction implements Runnable {

    public final int mode;
    public final View view;

    public DeferredViewAction(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // Mode 2 shows the soft keyboard for the view, using the input-method service from its
        // context with flags 0; modes 0 and 1 call static helpers.
        switch (this.mode) {
            case 0:
                BottomAppBar.p(view);
                return;
            case 1:
                DateSelector.k(view);
                return;
            case 2:
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view, 0);
                return;
            // Handles mode 3 and also any other value, including negative ones.
            default:
                W2$a.b(view);
                return;
        }
    }
}
