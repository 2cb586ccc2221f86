/*
 * Shows a WebView inside a rounded, semi-transparent popup at the top of the activity window, in
 * two phases. The constructor wraps the view in a clipping RoundedFrameLayout, builds the
 * PopupWindow and registers a configuration-change receiver. SetSizeSettings then supplies screen
 * fractions that UpdateContainerLayout turns into pixels. StartLoadingAnimation shows a thin bar
 * that widens and reports its rectangle to native code through OnShown, and ShowWithAnimation then
 * grows it to full height while fading it in. Close only hides the popup; Delete also unregisters
 * the receiver and clears the native peer.
 */
package com.pelrivia.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import unnamed.MessageUtils;

public class AndroidNotificationPreview {
    /**
     * Plain holder for values read by the layout and animations: PreviewShowTime is used as a
     * millisecond duration, AnimationTime in seconds, the four size fields as fractions of screen
     * width or height, Opaque as an alpha from 0 to 1, and CornerRadius in dp.
     */
    public class NotificationSettings {
        public int PreviewShowTime;
        public float PortraitWidth;
        public float PortraitHeight;
        public float LandscapeWidth;
        public float LandscapeHeight;
        public float Opaque;
        public float CornerRadius;
        public float AnimationTime;
        public String PreviewScript;
        public float LoadingBarHeightScale;
    }

    /**
     * Frame that clips everything its children draw to a rounded rectangle matching its own
     * bounds, so the WebView's square corners do not show past the rounded background.
     */
    public class RoundedFrameLayout extends FrameLayout {
        private float cornerRadius;
        private Path clipPath;

        public RoundedFrameLayout(Context context) {
            super(context);
            init(context);
        }

        public RoundedFrameLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Reads the outer instance's settings, so settings must be assigned before this layout
            // is built, as the preview constructor does. The radius is cut to whole dp before
            // scaling: 12.7 dp becomes 12, which at density 2.0 gives 24 px.
            this.cornerRadius = ((int)settings.CornerRadius) * displayMetrics.density;
            clipPath = new Path();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            DetectTouchUtils.viewOnTouch("com.pelrivia", this, ev);
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            int saveCount = canvas.save();
            canvas.clipPath(clipPath);

            super.dispatchDraw(canvas);

            canvas.restoreToCount(saveCount);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The path is rebuilt from the new size on each change; without reset, the old rounded
            // rectangle would stay in the path alongside the new one.
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
            clipPath.close();
        }
    }

    public class OrientationChangeReceiver extends BroadcastReceiver {
        private OrientationChangeListener listener;

        public OrientationChangeReceiver(OrientationChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Configuration newConfig = context.getResources().getConfiguration();
            listener.onOrientationChanged(newConfig.orientation);
        }
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation);
    }

    private PopupWindow  popupWindow;
    private RoundedFrameLayout containerView;
    /**
     * Handle of the native counterpart; zero means there is nothing to notify, which Delete sets
     * and StartLoadingAnimation checks.
     */
    private volatile long peer;
    private OrientationChangeReceiver orientationChangeReceiver;
    private final Activity currentActivity;

    float screenWidth;
    float screenHeight;

    float containerWidth;
    float containerHeight;
    float containerX;
    float containerY;

    NotificationSettings settings;
    /**
     * True from StartLoadingAnimation until ShowWithAnimation or Close; while true, orientation
     * updates keep the popup at y 0 instead of containerY.
     */
    boolean isLoadingAnimationPlaying;

    public AndroidNotificationPreview(
            Activity currentActivity,
            long peer,
            WebView webView,
            int previewShowTime,
            float opaque,
            float cornerRadius,
            float animationTime,
            float loadingBarHeightScale) {

        this.currentActivity = currentActivity;

        /*
         * Initialize notification's settings
         */
        settings = new NotificationSettings();
        this.peer = peer;

        settings.PreviewShowTime = previewShowTime;
        settings.Opaque = opaque;
        settings.CornerRadius = cornerRadius;
        settings.AnimationTime = animationTime;
        settings.LoadingBarHeightScale = loadingBarHeightScale;

        /* Initialize containerView */
        containerView = new RoundedFrameLayout(currentActivity);
        containerView.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        /* Initialize popupWindow */
        popupWindow = new PopupWindow(containerView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        /* Set notification's background color */
        float density = currentActivity.getResources().getDisplayMetrics().density;

        GradientDrawable roundedBackground = new GradientDrawable();
        roundedBackground.setColor(GetTransparentColor());
        roundedBackground.setCornerRadius(settings.CornerRadius * density);
        containerView.setBackground(roundedBackground);

        // On each configuration broadcast the layout is recomputed and the popup moved and
        // resized; the final true forces the update even when the values look unchanged.
        this.orientationChangeReceiver = new OrientationChangeReceiver(new OrientationChangeListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                UpdateContainerLayout();

                if (popupWindow != null)
                    popupWindow.update(0, isLoadingAnimationPlaying ? 0 : (int) containerY, (int) containerWidth, (int) containerHeight, true);
            }
        });

        IntentFilter filter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        currentActivity.registerReceiver(orientationChangeReceiver, filter);

        isLoadingAnimationPlaying = false;
    }

    private int GetTransparentColor()
    {
        return Color.argb(Math.round(settings.Opaque * 255), 255, 255, 255);
    }

    public void Close() {
        isLoadingAnimationPlaying = false;
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void Delete() {
        // Peer is cleared first so StartLoadingAnimation stops calling OnShown even if the cleanup
        // below throws; exceptions are logged rather than passed on, and both fields are set to
        // null so a second Delete does nothing.
        this.peer = 0;
        try {
            if (orientationChangeReceiver != null) {
                currentActivity.unregisterReceiver(orientationChangeReceiver);
                orientationChangeReceiver = null;
            }

            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }catch (Exception e){
            MessageUtils.logError("Error during Delete: ", e.getMessage(), "AndroidNotificationPreview");
        }
    }

    public int GetNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Must be called before StartLoadingAnimation or an orientation change, since
     * UpdateContainerLayout multiplies the screen size by these fractions; until then they are 0
     * and the container gets zero size.
     */
    public void SetSizeSettings(
            float portraitWidth,
            float portraitHeight,
            float landscapeWidth,
            float landscapeHeight) {

        settings.PortraitWidth = portraitWidth;
        settings.PortraitHeight = portraitHeight;
        settings.LandscapeWidth = landscapeWidth;
        settings.LandscapeHeight = landscapeHeight;
    }

    /**
     * Second phase: cancels the widening animation, moves the popup to containerY and grows the
     * container from LoadingBarHeightScale to full height while fading it in. It reuses the size
     * from the last UpdateContainerLayout call.
     */
    public void ShowWithAnimation() {

        containerView.clearAnimation();
        isLoadingAnimationPlaying = false;

        popupWindow.setClippingEnabled(true);
        popupWindow.update(0, (int) containerY, (int) containerWidth, (int) containerHeight);


        float beginScaleY = settings.LoadingBarHeightScale;
        float endScaleY = 1.0f;

        containerView.setScaleX(1.0f);
        containerView.setScaleY(beginScaleY);
        // Scale and alpha are reset first so the animation always starts from the thin, invisible
        // bar; with scale 0.05 and AnimationTime 0.3 it reaches full height over 300 ms.
        containerView.setAlpha(0.0f);

        containerView.animate().scaleY(endScaleY).alpha(1.0f).setDuration((long)(settings.AnimationTime * 1000)).start();
    }

    /**
     * First phase: recomputes the layout, shows the popup at the top centre of the decor view with
     * y 0 and clipping off, and widens the container from 0 to full width over PreviewShowTime ms
     * while holding its height at LoadingBarHeightScale.
     */
    public void StartLoadingAnimation() {
        UpdateContainerLayout();

        isLoadingAnimationPlaying = true;

        popupWindow.setClippingEnabled(false);
        popupWindow.update(0, 0, (int)containerWidth, (int)containerHeight);
        popupWindow.showAtLocation(this.currentActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        float startX = 0.0f;
        float endX = 1.0f;
        float startY = settings.LoadingBarHeightScale;
        float endY = startY;

        ScaleAnimation scaleAnimation = new ScaleAnimation(startX, endX, startY, endY);
        scaleAnimation.setDuration(settings.PreviewShowTime);

        // Fill-after keeps the final bar shape when the animation ends; without it the view would
        // jump back to its unscaled size before ShowWithAnimation runs.
        scaleAnimation.setFillAfter(true);
        containerView.startAnimation(scaleAnimation);

        // OnShown gets x as containerX but y as 0, matching where the popup was just placed rather
        // than containerY.
        if (peer != 0) {

            OnShown(
                    (int) containerX,
                    0,
                    (int) containerWidth,
                    (int) containerHeight);
        }

    }

    /**
     * Example in portrait on a 1080 x 2400 screen with fractions 0.9 and 0.1: width 972, height
     * 240, x = (1080 - 972) / 2 = 54, y = -240. In landscape the navigation bar height is added to
     * x, so a 126 px bar makes x 126 larger.
     */
    public void UpdateContainerLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = currentActivity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        int orientation = currentActivity.getResources().getConfiguration().orientation;

        float width = settings.LandscapeWidth;
        float height = settings.LandscapeHeight;
        float xOffset = 0.0f;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = settings.PortraitWidth;
            height = settings.PortraitHeight;
        }
        else {
            xOffset = GetNavigationBarHeight(currentActivity);
        }

        containerWidth = screenWidth * width;
        containerHeight = screenHeight * height;

        containerX = xOffset + (screenWidth - containerWidth) / 2.0f;
        containerY = -containerHeight;
    }

    public native void OnShown(int x, int y, int width, int height);
    public native void OnEvaluateJavascriptResult(String result);
    public native void OnReceivedError(String error);
}
