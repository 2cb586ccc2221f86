/*
 * Routes view touches to one of seven static handlers chosen by kind and returns that handler's
 * boolean as the consumed flag. The listener holds no view or state of its own.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pelrivia.android.TouchHelper;
import com.google.android.material.search.SearchView;

public final class TouchDelegate implements View.OnTouchListener {
    /**
     * Values 0 to 5 pick fixed handlers; any other value uses the last one.
     */
    public final int kind;

    public TouchDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return SearchView.i(view, motionEvent);
            case 1:
                return TouchHelper.a(view, motionEvent);
            case 2:
                return com.applovin.impl.adview.b.c(view, motionEvent);
            case 3:
                return com.applovin.impl.d2.F(view, motionEvent);
            case 4:
                return com.applovin.impl.f2.I(view, motionEvent);
            case 5:
                return com.inmobi.media.lj.a(view, motionEvent);
            default:
                return com.inmobi.media.wd.a(view, motionEvent);
        }
    }
}
