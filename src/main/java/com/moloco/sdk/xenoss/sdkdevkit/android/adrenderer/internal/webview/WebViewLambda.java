/*
 * Composable lambda with two modes selected by id. Mode 0 remembers a DefaultFrameCapturer and a
 * frozen flow of frames built from the WebView with it. It also mirrors the contentVisible flow
 * into a MutableState and passes a VisibilitySyncLambda to EffectsKt.c keyed on UnitValue. It then
 * evaluates the content function and calls WebViewComposables.WebViewContainer with all of these.
 * Any other id wraps a new mode-0 copy of the same fields in Themes.AdTheme, making that instance
 * the outer, themed entry point.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultFrameCapturer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.FrameCapturer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.Themes;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VisibilitySyncLambda;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.Freezer;

import unnamed.Action;
import unnamed.BinaryFunction;
import unnamed.ContentSlot;
import unnamed.DataFlow;
import unnamed.DataFlows;
import unnamed.FlowBlock;
import unnamed.LazyValue;
import unnamed.MutableValueFlow;
import unnamed.TernaryFunction;
import unnamed.UnaryFunction;
import unnamed.UnitValue;
import unnamed.ValueFlowImpl;

public final class WebViewLambda implements BinaryFunction {
    public final int id;
    public final WebView webView;
    public final MutableValueFlow contentVisible;
    public final int delay;
    public final UnaryFunction callback;
    public final Action backAction;
    public final Action closeAction;
    public final long backgroundColor;
    public final BinaryFunction content;
    public final RendererOptions options;
    public final Dp padding;
    public final boolean overlayEnabled;

    /**
     * id is the last argument, and the value chosen there selects the branch in invoke.
     */
    public WebViewLambda(WebView webView, MutableValueFlow contentVisible, int delay, UnaryFunction runnable, Action runnable2, Action runnable3, long backgroundColor, BinaryFunction runnable4, RendererOptions runnableVar, Dp dp, boolean overlayEnabled, int id) {
        this.id = id;
        this.webView = webView;
        this.contentVisible = contentVisible;
        this.delay = delay;
        this.callback = runnable;
        this.backAction = runnable2;
        this.closeAction = runnable3;
        this.backgroundColor = backgroundColor;
        this.content = runnable4;
        this.options = runnableVar;
        this.padding = dp;
        this.overlayEnabled = overlayEnabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.id;
        UnitValue unit = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Only the low two bits of changedArg count: the body is skipped only when they
                // equal 2 and composer.b() is true.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.b()) {
                    TernaryFunction current = ComposerKt.a;
                    composer.B(1335704684);
                    Object remembered = composer.C();
                    Composer$Companion$Empty$1 empty = Composer.Companion.a;
                    // The capturer is created only while the slot still holds the empty marker, so
                    // it is kept across later WebView changes.
                    if (remembered == empty) {
                        LazyValue locator = ServiceLocator.lazyInstance;
                        remembered = new DefaultFrameCapturer();
                        composer.x(remembered);
                    }
                    FrameCapturer adWebViewStateHolder = (FrameCapturer) remembered;
                    composer.J();
                    composer.B(1335709510);
                    WebView webView = this.webView;
                    boolean webViewChanged = composer.l(webView);
                    Object remembered2 = composer.C();
                    // The frozen frame flow is rebuilt when the webView check returns true,
                    // reusing the capturer remembered above.
                    if (webViewChanged || remembered2 == empty) {
                        DefaultFrameCapturer capturer = (DefaultFrameCapturer) adWebViewStateHolder;
                        capturer.getClass();

                        webView.getClass();
                        remembered2 = Freezer.freeze(DataFlows.fromBlock(new FlowBlock(webView, capturer, null, 13)));
                        composer.x(remembered2);
                    }
                    DataFlow frozenFrames = (DataFlow) remembered2;
                    composer.J();
                    composer.B(1335714159);
                    Object remembered3 = composer.C();
                    MutableValueFlow visibility = this.contentVisible;
                    // The MutableState is seeded once from the flow's value at first composition,
                    // with no input checks. After that, any later sync depends on the effect
                    // below.
                    if (remembered3 == empty) {
                        remembered3 = SnapshotStateKt.d(((ValueFlowImpl) visibility).getValue());
                        composer.x(remembered3);
                    }
                    MutableState visibilityState = (MutableState) remembered3;
                    composer.J();
                    composer.B(1335717996);
                    // The sync lambda is rebuilt whenever the check on the state or the flow
                    // returns true, so it always holds the current pair.
                    boolean changedVisibility = composer.l(visibilityState) | composer.l(visibility);
                    Object remembered4 = composer.C();
                    if (changedVisibility || remembered4 == empty) {
                        remembered4 = new VisibilitySyncLambda(visibilityState, visibility, null, 7);
                        composer.x(remembered4);
                    }
                    BinaryFunction effectCallback = (BinaryFunction) remembered4;
                    composer.J();
                    // UnitValue is the key passed to EffectsKt.c, together with the sync lambda.
                    EffectsKt.c(effectCallback, composer, unit);
                    // The content function is called with flags 0, and its result must be a
                    // ContentSlot or the cast throws ClassCastException. A null result makes
                    // WebViewContainer skip its Overlay.
                    ContentSlot runnable = (ContentSlot) this.content.invoke(composer, 0);
                    // The flag word 384 leaves bit 1 clear, so WebViewContainer ignores the null
                    // modifier and uses Modifier.Companion. padding.b is passed as the float
                    // padding.
                    WebViewComposables.WebViewContainer(this.webView, this.delay, visibilityState, this.callback, this.backAction, this.closeAction, null, this.backgroundColor, runnable, this.options, this.padding.b, this.overlayEnabled, frozenFrames, composer, 384);
                } else {
                    composer.h();
                }
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.b()) {
                    TernaryFunction current2 = ComposerKt.a;

                    // Every field is passed on unchanged, and id 0 makes the wrapped copy take the
                    // content branch.
                    Themes.AdTheme(false, ComposableLambdaKt.b(composer2, -101529568, new WebViewLambda(this.webView, this.contentVisible, this.delay, this.callback, this.backAction, this.closeAction, this.backgroundColor, this.content, this.options, this.padding, this.overlayEnabled, 0)), composer2, 48, 1);
                } else {
                    composer2.h();
                }
                return unit;
        }
    }
}
