/*
 * Lays out three full-screen ad composables. WebViewScreen and MraidAdContainerScreen each build a
 * filled Box with a Color.b background and keep a remembered boolean flow seeded with delay == 0.
 * They also install a BackPressHandler through BackHandlerKt.a and run ActivityUi.ActivityEffect
 * for the activity. WebViewScreen hosts the WebView directly through a remembered WebViewFactory.
 * MraidAdContainerScreen instead crossfades over the AdStateSource's states using AdStateContent
 * and draws AdStateUi.AdStateOverlay on top. WebViewContainer shows the WebView via
 * WebViewHosts.WebViewHost, adds a countdown Overlay only when a content slot is given, and places
 * a padded UiSlots element. When composerImpl.T() returns a scope, each function stores on it a
 * restarter object holding its arguments.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillModifier;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererOptions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ActivityUi;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdStateUi;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OverlayUi;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiSlots;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CountdownState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateSource;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateSourceImpl;

import unnamed.Action;
import unnamed.ActionLambda;
import unnamed.ComposeHelpers;
import unnamed.ContentSlot;
import unnamed.DataFlow;
import unnamed.EventHandler;
import unnamed.IntValue;
import unnamed.LayoutHelpers;
import unnamed.MutableValueFlow;
import unnamed.TernaryFunction;
import unnamed.UnaryFunction;
import unnamed.ValueFlows;

public abstract class WebViewComposables {
    public static final void WebViewScreen(final Activity activity, final WebView webView, final int delay, final UnaryFunction runnable, final Action modifier, final EventHandler runnable2, final RendererOptions viewConfig, final Action runnable3, Composer composer, final int changed) {
        // Each getClass call throws NullPointerException for a null webView, runnable, modifier,
        // runnable2 or runnable3. The activity and viewConfig arguments are not checked.
        webView.getClass();

        runnable.getClass();

        modifier.getClass();

        runnable2.getClass();

        runnable3.getClass();

        ComposerImpl composerImpl = composer.t(-204806360);
        // Each argument except runnable3 owns a pair of bits at its own position, such as 2/4 for
        // activity and 32/16 for webView. Exactly one bit of each pair is set, picked by that
        // argument's composerImpl.l or composerImpl.p result.
        int dirty = changed | (composerImpl.l(activity) ? 4 : 2) | (composerImpl.l(webView) ? 32 : 16) | (composerImpl.p(delay) ? 256 : 128) | (composerImpl.l(runnable) ? 2048 : 1024) | (composerImpl.l(modifier) ? 16384 : 8192) | (composerImpl.l(runnable2) ? 131072 : 65536) | (composerImpl.l(viewConfig) ? 1048576 : 524288);
        // If every check picks the lower bit, the bits sum to 599186, but the target 4793490 also
        // needs 4194304. That bit comes only from the caller's changed, so the body can be skipped
        // only when the caller set it and bit 1 is clear.
        if ((dirty & 4793491) != 4793490 || !composerImpl.b()) {
            TernaryFunction current = ComposerKt.a;
            Modifier.Companion modifier2 = Modifier.Companion.b;
            FillModifier fillModifier = SizeKt.c;
            modifier2.N(fillModifier);
            // The background and rectangle shape are layered over the fill-size modifier before
            // LayoutKt.a turns the result into the Box's materializer.
            Modifier backgroundModifier = BackgroundKt.b(fillModifier, Color.b, RectangleShapeKt.a);
            composerImpl.B(733328855);
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.Companion.a, false, composerImpl);
            composerImpl.B(-1323940314);
            Density density = (Density) composerImpl.v(CompositionLocalsKt.e);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.v(CompositionLocalsKt.k);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.v(CompositionLocalsKt.o);
            ComposeUiNode.X8.getClass();
            Action runnable4 = ComposeUiNode.Companion.b;
            ComposableLambdaImpl materializer = LayoutKt.a(backgroundModifier);
            composerImpl.g();
            if (composerImpl.K) {
                composerImpl.E(runnable4);
            } else {
                composerImpl.d();
            }
            composerImpl.x = false;
            // The measure policy, density and layout direction are applied through Updater.a, and
            // the view configuration through LayoutHelpers.updateConfiguration, before
            // ComposeHelpers.materialize runs the materializer.
            Updater.a(ComposeUiNode.Companion.e, composerImpl, measurePolicy);
            Updater.a(ComposeUiNode.Companion.d, composerImpl, density);
            Updater.a(ComposeUiNode.Companion.f, composerImpl, layoutDirection);
            ComposeHelpers.materialize(0, materializer, LayoutHelpers.updateConfiguration(composerImpl, viewConfiguration, ComposeUiNode.Companion.g, composerImpl), composerImpl, 2058660585);
            composerImpl.B(-2137368960);
            composerImpl.B(1609987203);
            boolean delayChanged = composerImpl.p(delay);
            Object remembered = composerImpl.b0();

            // The flow is rebuilt only when the delay check returns true or the slot is still
            // Composer.Companion.a. With delay 0 it starts true, and with delay 5 it starts false.
            if (delayChanged || remembered == Composer.Companion.a) {
                remembered = ValueFlows.of(delay == 0);
                composerImpl.C0(remembered);
            }

            MutableValueFlow contentVisibility = (MutableValueFlow) remembered;
            composerImpl.R(false);
            composerImpl.B(1609994792);
            // The same flow instance is part of these checks, so replacing the flow above also
            // forces a new WebViewFactory here.
            boolean factoryChanged = (((((((composerImpl.l(runnable2) | composerImpl.l(webView)) | composerImpl.p(delay)) | composerImpl.l(contentVisibility)) | composerImpl.l(runnable)) | composerImpl.l(modifier)) | composerImpl.l(runnable3)) | composerImpl.l(viewConfig));
            Object remembered2 = composerImpl.b0();

            if (factoryChanged || remembered2 == Composer.Companion.a) {
                // WebViewFactory takes runnable3 sixth, viewConfig seventh and modifier last.
                remembered2 = new WebViewFactory(runnable2, webView, delay, contentVisibility, runnable, runnable3, viewConfig, modifier);
                composerImpl.C0(remembered2);
            }

            UnaryFunction adViewFactory = (UnaryFunction) remembered2;
            composerImpl.R(false);
            // The remembered factory is the only argument AndroidView_androidKt.a receives from
            // this method apart from the composer and fixed flags.
            AndroidView_androidKt.a(adViewFactory, null, null, composerImpl, 0, 6);
            composerImpl.B(1610008760);
            boolean backChanged = composerImpl.l(contentVisibility) | composerImpl.l(modifier);
            Object remembered3 = composerImpl.b0();

            if (backChanged || remembered3 == Composer.Companion.a) {
                // The final 0 is the mode passed to BackPressHandler, while MraidAdContainerScreen
                // passes 1. The handler is rebuilt whenever the flow or modifier check returns
                // true.
                remembered3 = new BackPressHandler(contentVisibility, modifier, 0);
                composerImpl.C0(remembered3);
            }

            Action onBackTap = (Action) remembered3;
            composerImpl.R(false);
            BackHandlerKt.a(false, onBackTap, composerImpl, 0);
            // Masking with 14 (2|4|8) forwards only activity's bit pair to ActivityEffect.
            ActivityUi.ActivityEffect(activity, composerImpl, dirty & 14);
            composerImpl.R(false);
            composerImpl.R(false);
            composerImpl.R(true);
            composerImpl.R(false);
            composerImpl.R(false);
        } else {
            composerImpl.h();
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            // The restarter keeps the caller's original changed rather than dirty, so a restart
            // recomputes every flag.
            scope.d = new WebViewScreenRestarter(activity, webView, delay, runnable, modifier, runnable2, viewConfig, runnable3, changed);
        }
    }

    public static final void MraidAdContainerScreen(final Activity activity, final AdStateSource stateSource, final WebView webView, final int delay, final UnaryFunction runnable, final Action modifier, final EventHandler runnable2, final RendererOptions viewConfig, final ContentSlot runnable3, final ContentSlot runnable4, final Action runnable5, Composer composer, final int changed) {
        // The getClass calls reject a null webView, runnable, modifier, runnable2 or runnable5.
        // The activity, stateSource, viewConfig and both ContentSlot arguments are not checked.
        webView.getClass();

        runnable.getClass();

        modifier.getClass();

        runnable2.getClass();

        runnable5.getClass();

        ComposerImpl composerImpl = composer.t(772404782);
        // runnable and runnable5 have no bits here. If every check picks the lower bit, the sum is
        // 306775186, which is 8192 short of the skip target. That missing bit, in runnable's slot,
        // can only come from the caller's changed.
        int dirty = changed | (composerImpl.l(activity) ? 4 : 2) | (composerImpl.l(stateSource) ? 32 : 16) | (composerImpl.l(webView) ? 256 : 128) | (composerImpl.p(delay) ? 2048 : 1024) | (composerImpl.l(modifier) ? 131072 : 65536) | (composerImpl.l(runnable2) ? 1048576 : 524288) | (composerImpl.l(viewConfig) ? 8388608 : 4194304) | (composerImpl.l(runnable3) ? 67108864 : 33554432) | (composerImpl.l(runnable4) ? 536870912 : 268435456);
        if ((dirty & 306783379) != 306783378 || !composerImpl.b()) {
            TernaryFunction current = ComposerKt.a;
            Modifier.Companion modifier2 = Modifier.Companion.b;
            FillModifier fillModifier = SizeKt.c;
            modifier2.N(fillModifier);
            // The test tag "MraidAdContainerScreen" is attached after the background, so UI tests
            // can find this Box by that name.
            Modifier taggedModifier = TestTagKt.a(BackgroundKt.b(fillModifier, Color.b, RectangleShapeKt.a), "MraidAdContainerScreen");
            composerImpl.B(733328855);
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.Companion.a, false, composerImpl);
            composerImpl.B(-1323940314);
            Density density = (Density) composerImpl.v(CompositionLocalsKt.e);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.v(CompositionLocalsKt.k);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.v(CompositionLocalsKt.o);
            ComposeUiNode.X8.getClass();
            Action nodeFactory = ComposeUiNode.Companion.b;
            ComposableLambdaImpl materializer = LayoutKt.a(taggedModifier);
            composerImpl.g();
            if (composerImpl.K) {
                composerImpl.E(nodeFactory);
            } else {
                composerImpl.d();
            }
            composerImpl.x = false;
            Updater.a(ComposeUiNode.Companion.e, composerImpl, measurePolicy);
            Updater.a(ComposeUiNode.Companion.d, composerImpl, density);
            Updater.a(ComposeUiNode.Companion.f, composerImpl, layoutDirection);
            ComposeHelpers.materialize(0, materializer, LayoutHelpers.updateConfiguration(composerImpl, viewConfiguration, ComposeUiNode.Companion.g, composerImpl), composerImpl, 2058660585);
            composerImpl.B(-2137368960);
            composerImpl.B(1204620122);
            boolean delayChanged = composerImpl.p(delay);
            Object remembered = composerImpl.b0();

            if (delayChanged || remembered == Composer.Companion.a) {
                // The flow is seeded the same way as in WebViewScreen: true only when delay is 0.
                remembered = ValueFlows.of(delay == 0);
                composerImpl.C0(remembered);
            }

            MutableValueFlow contentVisibility = (MutableValueFlow) remembered;
            composerImpl.R(false);
            // The cast means any AdStateSource other than AdStateSourceImpl throws
            // ClassCastException here. The states flow is read through SnapshotStateKt.a, so the
            // value is observed in this composition.
            State adStates = SnapshotStateKt.a(((AdStateSourceImpl) stateSource).states, composerImpl);
            // AdStateContent receives viewConfig seventh and runnable5 last, matching its
            // constructor order. It builds the WebViewFactory itself when the state is a
            // WebViewState.
            CrossfadeKt.b((AdState) adStates.getValue(), null, null, ComposableLambdaKt.b(composerImpl, -448887432, new AdStateContent(runnable2, webView, delay, contentVisibility, runnable, modifier, viewConfig, runnable5)), composerImpl, 3072, 6);
            AdState adState = (AdState) adStates.getValue();
            // The flag word is rebuilt for AdStateOverlay's own argument order. dirty & 112 keeps
            // stateSource's bits. Shifting right by 18 moves runnable4's bits 268435456/536870912
            // to 1024/2048. Shifting right by 12 moves runnable3's bits 33554432/67108864 to
            // 8192/16384.
            AdStateUi.AdStateOverlay(BoxScopeInstance.a, stateSource, adState, runnable4, runnable3, null, composerImpl, (dirty & 112) | 6 | ((dirty >> 18) & 7168) | ((dirty >> 12) & 57344), 16);
            composerImpl.B(1204685583);
            boolean backChanged = composerImpl.l(contentVisibility) | composerImpl.l(modifier);
            Object remembered2 = composerImpl.b0();

            if (backChanged || remembered2 == Composer.Companion.a) {
                // Mode 1 distinguishes this handler from the one in WebViewScreen. It shares the
                // same visibility flow that AdStateContent was given.
                remembered2 = new BackPressHandler(contentVisibility, modifier, 1);
                composerImpl.C0(remembered2);
            }

            Action onBackTap = (Action) remembered2;
            composerImpl.R(false);
            BackHandlerKt.a(false, onBackTap, composerImpl, 0);
            ActivityUi.ActivityEffect(activity, composerImpl, dirty & 14);
            composerImpl.R(false);
            composerImpl.R(false);
            composerImpl.R(true);
            composerImpl.R(false);
            composerImpl.R(false);
        } else {
            composerImpl.h();
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            // The restarter receives the original changed and every argument, including runnable5.
            scope.d = new MraidAdContainerScreenRestarter(activity, stateSource, webView, delay, runnable, modifier, runnable2, viewConfig, runnable3, runnable4, runnable5, changed);
        }
    }

    public static final void WebViewContainer(WebView webView, int delay, MutableState isContentVisible, UnaryFunction runnable, Action modifier, Action runnable2, Modifier modifierB, long backgroundColor, ContentSlot content, RendererOptions viewConfig, float padding, boolean overlayEnabled, DataFlow frozenFrames, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.t(-1361070397);
        // The constant 1572864 (1048576|524288) sets both bits of modifierB's pair without
        // checking it. isContentVisible has no bits at all. padding, overlayEnabled and
        // frozenFrames get their pairs in the second word, dirty1.
        int dirty = changed | (composerImpl.l(webView) ? 4 : 2) | (composerImpl.p(delay) ? 32 : 16) | (composerImpl.l(runnable) ? 2048 : 1024) | (composerImpl.l(modifier) ? 16384 : 8192) | (composerImpl.l(runnable2) ? 131072 : 65536) | 1572864 | (composerImpl.q(backgroundColor) ? 8388608 : 4194304) | (composerImpl.l(content) ? 67108864 : 33554432) | (composerImpl.l(viewConfig) ? 536870912 : 268435456);
        int dirty1 = (composerImpl.n(padding) ? 4 : 2) | (composerImpl.m(overlayEnabled) ? 32 : 16) | (composerImpl.l(frozenFrames) ? 256 : 128);
        Modifier modifier2;
        // The body is skipped only when both words match their targets and composerImpl.b() is
        // true. So a change to padding, overlayEnabled or frozenFrames alone forces it to run.
        if ((306783379 & dirty) != 306783378 || (dirty1 & 147) != 146 || !composerImpl.b()) {
            composerImpl.r0();
            Modifier.Companion companion = Modifier.Companion.b;
            // modifierB is used only when bit 1 of changed is set and composerImpl.X() is false.
            // WebViewLambda passes 384, where 384 & 1 is 0, so its null modifier is replaced by
            // Modifier.Companion.
            if ((changed & 1) != 0 && !composerImpl.X()) {
                composerImpl.h();
                modifier2 = modifierB;
            } else {
                modifier2 = companion;
            }
            composerImpl.S();
            TernaryFunction current = ComposerKt.a;
            Modifier filledModifier = SizeKt.d(modifier2);
            Modifier backgroundModifier = BackgroundKt.b(filledModifier, backgroundColor, RectangleShapeKt.a);
            composerImpl.B(733328855);
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.Companion.a, false, composerImpl);
            composerImpl.B(-1323940314);
            Density density = (Density) composerImpl.v(CompositionLocalsKt.e);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.v(CompositionLocalsKt.k);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.v(CompositionLocalsKt.o);
            ComposeUiNode.X8.getClass();
            Action runnable4 = ComposeUiNode.Companion.b;
            ComposableLambdaImpl materializer = LayoutKt.a(backgroundModifier);
            composerImpl.g();
            if (composerImpl.K) {
                composerImpl.E(runnable4);
            } else {
                composerImpl.d();
            }
            composerImpl.x = false;
            Updater.a(ComposeUiNode.Companion.e, composerImpl, measurePolicy);
            Updater.a(ComposeUiNode.Companion.d, composerImpl, density);
            Updater.a(ComposeUiNode.Companion.f, composerImpl, layoutDirection);
            ComposeHelpers.materialize(0, materializer, LayoutHelpers.updateConfiguration(composerImpl, viewConfiguration, ComposeUiNode.Companion.g, composerImpl), composerImpl, 2058660585);
            composerImpl.B(-2137368960);
            FillModifier fillModifier = SizeKt.c;
            companion.N(fillModifier);
            // The masks forward flags in WebViewHost's argument order. dirty & 14 keeps webView's
            // bits, 48 is fixed, and shifting right by 21 moves viewConfig's bits
            // 268435456/536870912 to 128/256.
            WebViewHosts.WebViewHost(webView, fillModifier, viewConfig, composerImpl, (dirty & 14) | 48 | ((dirty >> 21) & 896));
            composerImpl.B(-1422935541);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            // Without a content slot, no countdown, close action or Overlay is created, and only
            // the WebView and the UiSlots element are shown.
            if (content != null) {
                composerImpl.B(1485624565);
                boolean delayChanged = composerImpl.p(delay);
                Object remembered = composerImpl.b0();

                if (delayChanged || remembered == Composer.Companion.a) {
                    // A negative delay is clamped so the countdown never starts below zero. For
                    // example, -3 becomes 0, while 5 stays 5.
                    int clampedDelay = delay < 0 ? 0 : delay;
                    remembered = new CountdownState(new IntValue(clampedDelay));
                    composerImpl.C0(remembered);
                }

                CountdownState countdown = (CountdownState) remembered;

                composerImpl.R(false);

                // The visibility is read from the MutableState on each pass, so Overlay receives
                // its current value.
                boolean contentVisible = ((Boolean) isContentVisible.getValue()).booleanValue();

                composerImpl.B(1485637484);
                boolean closeChanged = composerImpl.l(isContentVisible) | composerImpl.l(runnable2);
                Object remembered2 = composerImpl.b0();
                if (closeChanged || remembered2 == Composer.Companion.a) {
                    // The close action is rebuilt whenever the checks on the visibility state or
                    // runnable2 return true.
                    remembered2 = new ActionLambda(26, isContentVisible, runnable2);
                    composerImpl.C0(remembered2);
                }

                Action onVideoClosed = (Action) remembered2;
                composerImpl.R(false);
                int shiftedDirty1 = dirty1 << 21;
                // The flags are remapped for Overlay's parameter order. Shifting left by 3 moves
                // modifier's 8192/16384 to 65536/131072, and shifting left by 9 moves runnable's
                // 1024/2048 to 524288/1048576. dirty1 shifted left by 21 places overlayEnabled's
                // 16/32 and frozenFrames' 128/256 in the two high masks, while padding's bits fall
                // outside both masks.
                OverlayUi.Overlay(boxScopeInstance, countdown, true, contentVisible, onVideoClosed, modifier, runnable, content, overlayEnabled, frozenFrames, composerImpl, ((dirty << 3) & 458752) | 390 | ((dirty << 9) & 3670016) | (shiftedDirty1 & 234881024) | (shiftedDirty1 & 1879048192), 0);
            }
            composerImpl.R(false);
            Modifier alignedModifier = boxScopeInstance.a(companion, Alignment.Companion.g);
            // The UiSlots element is placed with Alignment.Companion.g and padded by padding. Its
            // flags move runnable's bits 1024/2048 right by 6 to 16/32.
            UiSlots.create(PaddingKt.e(alignedModifier, padding), null, null, null, composerImpl, 0, 14)
                    .invoke(boxScopeInstance, runnable, composerImpl, ((dirty >> 6) & 112) | 6);
            ComposeHelpers.endGroups(composerImpl, false, false, true, false);
            composerImpl.R(false);
        } else {
            composerImpl.h();
            modifier2 = modifierB;
        }
        RecomposeScopeImpl scope = composerImpl.T();
        if (scope != null) {
            // The restarter stores modifier2, the resolved modifier, rather than modifierB.
            scope.d = new WebViewContainerRestarter(webView, delay, isContentVisible, runnable, modifier, runnable2, modifier2, backgroundColor, content, viewConfig, padding, overlayEnabled, frozenFrames, changed);
        }
    }
}
