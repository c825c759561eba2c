// Stand-in for XPopup (com.lxj.xpopup, not served here): a popup that adds itself over the activity's content and removes itself on dismiss.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The popup is a full-size layer (the shadow) over android.R.id.content; the layout of
 * getImplLayoutId() sits in contentBox, placed by the subclass's getContentParams() and doPosition().
 * Back press and a tap on the shadow dismiss it as the options say; the host lifecycle's end does too.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected final FrameLayout contentBox;
    private View implView;
    private boolean created, showing, animationStarted, touchedOutside;
    private int savedNavigationBarColor, savedSystemUi;
    private OnBackPressedCallback backCallback;
    private Lifecycle observedLifecycle;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) dismiss();
    };
    // Placement runs after each layout pass (posted, so listeners of the popup's own views ran first).
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> post(this::afterLayout);

    public BasePopupView(Context context) {
        super(context);
        contentBox = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int maxHeight = getMaxHeight();
                if (maxHeight > 0) {
                    int mode = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
                    int size = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
                    heightSpec = MeasureSpec.makeMeasureSpec(size, mode);
                }
                if (popupInfo.popupWidth > 0) widthSpec = MeasureSpec.makeMeasureSpec(popupInfo.popupWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        addView(contentBox, getContentParams());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Caps the height of the content; 0 leaves it free. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Where the content sits in the layer; centred by default. */
    protected FrameLayout.LayoutParams getContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Runs once before the layout is inflated and onCreate runs. */
    protected void initPopupContent() {
    }

    /** Places the content once sizes are known (attached popups follow their anchor). */
    protected void doPosition() {
    }

    /** The start state of the show animation when the options name none. */
    protected void prepareDefaultAnimation(View content) {
        content.setAlpha(0f);
        content.setScaleX(0.85f);
        content.setScaleY(0.85f);
    }

    public View getPopupImplView() {
        return implView;
    }

    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return this;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            initPopupContent();
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, false);
                contentBox.addView(implView);
            }
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        showing = true;
        animationStarted = false;
        // The shadow colour is set at once in this stub, while XPopup fades it in along with the
        // content.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        contentBox.setVisibility(INVISIBLE);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // In this stub the layer is always added into the activity's android.R.id.content,
        // whatever isViewMode says, unlike XPopup, which shows a popup in a dialog window of its
        // own unless view mode is asked; this class also never reads moveUpToKeyboard, enableDrag
        // or isThreeDrag, so the popup neither rises above the keyboard nor can be dragged.
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        observedLifecycle = popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle
                : activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (observedLifecycle != null) observedLifecycle.addObserver(hostObserver);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    XPopupCallback cb = popupInfo.xPopupCallback;
                    if ((cb == null || !cb.onBackPressed(BasePopupView.this)) && popupInfo.isDismissOnBackPressed) dismissOrHideSoftInput();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        View decor = activity.getWindow().getDecorView();
        savedNavigationBarColor = activity.getWindow().getNavigationBarColor();
        savedSystemUi = decor.getSystemUiVisibility();
        if (popupInfo.navigationBarColor != 0) activity.getWindow().setNavigationBarColor(popupInfo.navigationBarColor);
        if (popupInfo.isLightNavigationBar) decor.setSystemUiVisibility(savedSystemUi | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        beforeShow();
        if (callback != null) callback.beforeShow(this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return this;
    }

    private void afterLayout() {
        if (!showing) return;
        doPosition();
        if (animationStarted) return;
        animationStarted = true;
        View content = contentBox;
        content.setVisibility(VISIBLE);
        PopupAnimation animation = popupInfo.popupAnimation;
        if (animation == PopupAnimation.NoAnimation || popupInfo.animationDuration <= 0) {
            afterShow();
            return;
        }
        float width = content.getWidth(), height = content.getHeight();
        if (animation == null) {
            prepareDefaultAnimation(content);
        } else {
            content.setAlpha(0f);
            switch (animation) {
                case ScaleAlphaFromRightTop:
                    content.setPivotX(width);
                    content.setPivotY(0f);
                    content.setScaleX(0f);
                    content.setScaleY(0f);
                    break;
                case ScrollAlphaFromBottom:
                    content.setTranslationY(height / 3);
                    break;
                case ScrollAlphaFromTop:
                    content.setTranslationY(-height / 3);
                    break;
                case ScrollAlphaFromRight:
                    content.setTranslationX(width / 3);
                    break;
                default:
                    break;
            }
        }
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(popupInfo.animationDuration).withEndAction(this::afterShow).start();
    }

    private void afterShow() {
        if (!showing) return;
        onShow();
        doAfterShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = findEditText(contentBox);
            if (editText != null) {
                editText.requestFocus();
                KeyboardUtils.showSoftInput(editText);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        XPopupCallback callback = popupInfo.xPopupCallback;
        beforeDismiss();
        if (callback != null) callback.beforeDismiss(this);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        contentBox.animate().cancel();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setNavigationBarColor(savedNavigationBarColor);
            activity.getWindow().getDecorView().setSystemUiVisibility(savedSystemUi);
        }
        if (backCallback != null) backCallback.remove();
        backCallback = null;
        if (observedLifecycle != null) observedLifecycle.removeObserver(hostObserver);
        observedLifecycle = null;
        // The layer is removed at once, with any show animation cancelled and no dismiss
        // animation, unlike XPopup, which plays the popup's animation in reverse before removing
        // it; so here beforeDismiss and onDismiss run within the same call.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (callback != null) callback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) {
            contentBox.removeAllViews();
            implView = null;
            created = false;
        }
    }

    /** Closes the soft keyboard if it is open, otherwise the popup. */
    public void dismissOrHideSoftInput() {
        Activity activity = getActivity();
        if (activity != null && KeyboardUtils.isSoftInputVisible(activity)) KeyboardUtils.hideSoftInput(activity);
        else dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View c = contentBox;
        boolean outside = event.getX() < c.getLeft() || event.getX() > c.getRight() || event.getY() < c.getTop() || event.getY() > c.getBottom();
        int action = event.getActionMasked();
        if (popupInfo.isClickThrough) {
            if (action == MotionEvent.ACTION_DOWN && outside) touchOutside();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) touchedOutside = outside;
        if (action == MotionEvent.ACTION_UP && outside && touchedOutside) touchOutside();
        return true;
    }

    private void touchOutside() {
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
        if (popupInfo.isDismissOnTouchOutside) dismiss();
    }
}
