/*
 * Draws one AdState inside a composition, given the state, a Composer and an integer flag word.
 * The output depends on the state's concrete type. An ImageState becomes a full-size
 * DecodedImageView, and a WebViewState hosts the ad's WebView through AndroidView_androidKt.a,
 * using a WebViewFactory built from the eight fields. InitialState, PendingState and null only
 * open and close an empty group. Any other non-null state calls Failures.fail() and returns null
 * instead of UnitValue. WebViewComposables.MraidAdContainerScreen wraps an instance as the content
 * lambda of the Crossfade it runs over the current ad state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.foundation.layout.FillModifier;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ImageState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.InitialState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.PendingState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.DecodedImageViews;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecodedImage;

import unnamed.Action;
import unnamed.EventHandler;
import unnamed.Failures;
import unnamed.MutableValueFlow;
import unnamed.TernaryFunction;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

public final class AdStateContent implements TernaryFunction {
    public final EventHandler eventHandler;
    public final WebView webView;
    public final int delay;
    public final MutableValueFlow contentVisible;
    public final UnaryFunction callback;
    public final Action backAction;
    public final Action closeAction;
    public final RendererOptions options;

    /**
     * The argument order differs from the field order: the RendererOptions comes seventh and the
     * close Action last. MraidAdContainerScreen relies on this by passing viewConfig and then
     * runnable5.
     */
    public AdStateContent(EventHandler runnable, WebView webView, int delay, MutableValueFlow contentVisible, UnaryFunction runnable2, Action runnable3, RendererOptions runnableVar, Action runnable4) {
        this.eventHandler = runnable;
        this.webView = webView;
        this.delay = delay;
        this.contentVisible = contentVisible;
        this.callback = runnable2;
        this.backAction = runnable3;
        this.closeAction = runnable4;
        this.options = runnableVar;
    }

    @Override
    public final Object invoke(Object stateArg, Object composerArg, Object changedArg) {
        AdState adState = (AdState) stateArg;
        Composer composer = (Composer) composerArg;
        int _inputMask = ((Number) changedArg).intValue();
        // The state's own flag bits are filled in only when the caller left bits 2 and 4 clear.
        // For example, changedArg 0 gives 0 & 6 == 0, so 4 or 2 is ORed in depending on
        // composer.l(adState), while changedArg 4 is kept as it is.
        int modifiedInput = (_inputMask & 6) == 0 ? _inputMask | (composer.l(adState) ? 4 : 2) : _inputMask;
        // The body is skipped only when the masked bits equal 18 and composer.b() is true. With
        // modifiedInput 2, 2 & 19 is 2, so the body runs. Bit 16 can only come from the caller's
        // flags.
        if ((modifiedInput & 19) != 18 || !composer.b()) {
            TernaryFunction current = ComposerKt.a;
            if (adState instanceof InitialState) {
                composer.B(1828522999);
                composer.J();
            } else if (adState instanceof PendingState) {
                composer.B(1828585495);
                composer.J();
            } else if (adState instanceof ImageState) {
                composer.B(-1880673267);
                DecodedImage image = ((ImageState) adState).image;
                FillModifier fillModifier = SizeKt.c;
                Modifier.Companion companion = Modifier.Companion.b;
                companion.N(fillModifier);
                DecodedImageViews.DecodedImageView(image, null, null, fillModifier, composer, 3504, 0);
                composer.J();
            } else if (adState instanceof WebViewState) {
                composer.B(-1880663763);
                composer.B(-1880662328);
                boolean handlerChanged = composer.l(this.eventHandler);
                boolean webViewChanged = composer.l(this.webView);
                // All eight fields are checked, and delay goes through composer.p rather than
                // composer.l. The results are ORed without short-circuiting, so every check runs
                // on each pass.
                boolean changed = ((((handlerChanged | webViewChanged) | composer.p(this.delay)) | composer.l(this.contentVisible)) | composer.l(this.callback)) | composer.l(this.backAction) | composer.l(this.closeAction) | composer.l(this.options);
                Object remembered = composer.C();

                // A new factory is stored only when one of the checks returned true or the slot
                // still holds Composer.Companion.a. Otherwise the stored WebViewFactory instance
                // is reused.
                if (changed || remembered == Composer.Companion.a) {
                    // The constructor order here puts options before backAction and closeAction.
                    remembered = new WebViewFactory(this.eventHandler, this.webView, this.delay, this.contentVisible, this.callback, this.options, this.backAction, this.closeAction);
                    composer.x(remembered);
                }
                UnaryFunction runnable = (UnaryFunction) remembered;

                composer.J();
                AndroidView_androidKt.a(runnable, null, null, composer, 0, 6);
                composer.J();
            } else if (adState != null) {
                // Unhandled ad state.
                composer.B(-1880678788);
                composer.J();
                // Unknown non-null states end their group before failing, and null is returned
                // here instead of UnitValue.INSTANCE.
                Failures.fail();
                return null;
            } else {
                composer.B(1829836035);
                composer.J();
            }
        } else {
            // This is the path where the flags matched and composer.b() held, so nothing in the
            // branches above runs.
            composer.h();
        }
        return UnitValue.INSTANCE;
    }
}
