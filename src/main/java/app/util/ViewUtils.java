/*
 * Helpers for inflating and finding views, optionally tagging each with a ClickAreaType, plus a
 * test of whether a view is visible enough and a way to shrink a TextView's text and width to fit.
 * Most public methods are thin aliases. The inflate variants end in inflateWithArea or
 * inflateGroupWithArea, and the find variants end in findViewByIdWithArea or findView(Activity,
 * int). Text fitting ends in applyTextWidth, which fitTextWhenLaid defers until the view has a
 * width.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import app.util.reflect.DeviceInfo;

public class ViewUtils {

    /**
     * Below KitKat, isAttachedToWindow is not available, so a non-null window token serves as the
     * attachment test.
     */
    public static boolean isAttached(View view) {
        boolean attached;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            attached = view.isAttachedToWindow();
        } else {
            attached = view.getWindowToken() != null;
        }
        return attached;
    }

    public static View inflateArea(Context context, int resId, ClickAreaType areaType) {
        return inflateWithArea(context, resId, null, areaType);
    }

    public static View inflate(Context context, int resId, ViewGroup root) {
        return inflateWithArea(context, resId, root, null);
    }

    /**
     * LayoutInflater.inflate(int, ViewGroup) attaches to root whenever root is non-null. In that
     * case the returned view, which is the one that gets tagged, is root itself rather than the
     * inflated layout.
     */
    public static View inflateWithArea(Context context, int resId, ViewGroup root, ClickAreaType areaType) {
        View view = LayoutInflater.from(context).inflate(resId, root);
        if (null != view) {
            if (null != areaType) {
                setClickAreaType(view, areaType);
            }
        }
        return view;
    }

    public static View inflatePlain(Context context, int resId) {
        return inflateWithArea(context, resId, null, null);
    }

    /**
     * Reads the tag stored under a tag ID resolved by name and converts it with
     * ClickAreaType.typeOf; a null view or a non-String tag gives null.
     */
    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        if (null == view) {
            return null;
        }
        Object tag = view.getTag(ResourceIds.getTagId(HexDecryptUtils.decrypt(new byte[]{}, 74)));
        if (!(tag instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) tag);
    }

    public static <T extends View> T findView(Activity activity, int resId) {
        return activity.findViewById(resId);
    }

    /**
     * A view counts as visible only when four things hold: its window is shown (0 is
     * View.VISIBLE), it is attached, part of it is on screen, and its visible height is at least
     * minimumHeightVisibleRate of its measured height. Both SDK branches apply the same test.
     */
    public static boolean isVisible(View view, double minimumHeightVisibleRate) {
        if (null == view) {
            return false;
        }
        boolean isVisibleForAtLeast;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != view.getWindowVisibility() || !view.isAttachedToWindow()) {
                isVisibleForAtLeast = false;
            } else {
                Rect rect = new Rect();
                isVisibleForAtLeast = view.getGlobalVisibleRect(rect);
                if (isVisibleForAtLeast) {
                    int width = view.getMeasuredWidth();
                    int height = view.getMeasuredHeight();
                    int rectHeight = rect.bottom - rect.top;
                    // For example, a measured height of 200 with rate 0.5 needs a visible rect at
                    // least 100 tall, so 80 fails; a zero width or height always fails.
                    if (height > 0 && width > 0 && ((double) rectHeight) >= ((double) height * minimumHeightVisibleRate)) {
                        isVisibleForAtLeast = true;
                    } else {
                        isVisibleForAtLeast = false;
                    }
                }
            }
        } else {
            if (0 != view.getWindowVisibility() || !isAttached(view)) {
                isVisibleForAtLeast = false;
            } else {
                Rect rect = new Rect();
                isVisibleForAtLeast = view.getGlobalVisibleRect(rect);
                if (isVisibleForAtLeast) {
                    int width = view.getMeasuredWidth();
                    int height = view.getMeasuredHeight();
                    int rectHeight = rect.bottom - rect.top;
                    if (height > 0 && width > 0 && ((double) rectHeight) >= ((double) height * minimumHeightVisibleRate)) {
                        isVisibleForAtLeast = true;
                    } else {
                        isVisibleForAtLeast = false;
                    }
                }
            }
        }
        return isVisibleForAtLeast;
    }

    public static <T extends View> T findViewWithArea(Activity activity, int resId, ClickAreaType areaType) {
        View v = findView(activity, resId);
        if (null != v) {
            if (null != areaType) {
                setClickAreaType(v, areaType);
            }
        }
        return (T) v;
    }

    /**
     * Stores areaType.getTag() under a tag ID resolved by name; view and areaType must both be
     * non-null, and each caller checks this before calling.
     */
    public static <T extends View> void setClickAreaType(T view, ClickAreaType areaType) {
        view.setTag(ResourceIds.getTagId(HexDecryptUtils.decrypt(new byte[]{}, 64)), areaType.getTag());
    }

    /**
     * If the view already has a width, the text is fitted now. Otherwise the method waits for a
     * global layout pass that gives the view a positive width, then removes the listener so the
     * fitting runs once.
     */
    public static void fitTextWhenLaid(final TextView textView) {
        if (textView.getWidth() > 0) {
            applyTextWidth(textView);
        } else {
            final ViewTreeObserver treeObserver = textView.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textView.getWidth() > 0) {
                        // The listener is removed through the view's current observer, not
                        // treeObserver, because an observer captured earlier may no longer be
                        // alive after layout.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        fitTextWidth(textView);
                    }
                }
            });
        }
    }

    public static View inflateGroup(ViewGroup group, int layoutId) {
        return inflateGroupWithArea(group, layoutId, false, null);
    }

    public static <T extends View> T findViewById(View view, int resId) {
        return view.findViewById(resId);
    }

    public static void fitTextWidth(TextView textView) {
        applyTextWidth(textView);
    }

    public static View inflateGroup(ViewGroup group, int layoutId, boolean attachToRoot) {
        return inflateGroupWithArea(group, layoutId, attachToRoot, null);
    }

    /**
     * Works like inflateWithArea but takes the group's context and an explicit attachToRoot; with
     * attachToRoot true, the returned and tagged view is group itself.
     */
    public static View inflateGroupWithArea(ViewGroup group, int layoutId, boolean attachToRoot, ClickAreaType areaType) {
        View v = LayoutInflater.from(group.getContext()).inflate(layoutId, group, attachToRoot);
        if (null != v) {
            if (null != areaType) {
                setClickAreaType(v, areaType);
            }
        }
        return v;
    }

    /**
     * Returns unchanged when the text is empty, no paint is available, or the text already fits.
     * Otherwise it shortens text longer than 6 characters and resizes the view to the width of the
     * resulting text.
     */
    public static void applyTextWidth(TextView textView) {
        CharSequence textData = textView.getText();
        if (null == textData) {
            return;
        }
        String origin = textData.toString();
        if (TextUtils.isEmpty(origin)) {
            return;
        }
        TextPaint textPaint = textView.getPaint();
        if (null == textPaint) {
            return;
        }
        float originWidth = textPaint.measureText(origin);
        // Both widths are truncated to int before comparing, and only a strictly larger available
        // width counts as fitting; for example, 180 available against text measuring 180.4 goes on
        // to shrink.
        float expectWidth = (float) textView.getWidth() - (textView.getPaddingLeft() + textView.getPaddingRight());
        if ((int) expectWidth > (int) originWidth) {
            return;
        }

        int actualWidth;
        String actualText;
        // Text of 6 characters or fewer is kept as is, and only the view width changes; longer
        // text becomes its first 6 characters plus a fixed suffix, which is then measured again.
        if (origin.length() <= 6) {
            actualText = origin;
            actualWidth = (int) originWidth;
        } else {
            actualText = origin.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 185);
            actualWidth = (int) textPaint.measureText(actualText);
        }
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (null != layoutParams) {
            // The new width is the text width plus both paddings plus 6dp. For example, text of
            // 120px with padding 10 and 10, where 6dp converts to 12px, gives 152px.
            layoutParams.width = actualWidth + textView.getPaddingLeft() + textView.getPaddingRight() + DeviceInfo.dp2px(textView.getContext(), 6.0f);
        }
        textView.setLayoutParams(layoutParams);
        textView.setText(actualText);
    }

    /**
     * Looks up the view under parent and tags it when it is found and areaType is non-null.
     * findViewWithClickArea, findClickableView and findView(View, int, ClickAreaType) only forward
     * here.
     */
    public static <T extends View> T findViewByIdWithArea(View parent, int resId, ClickAreaType areaType) {
        View v = findViewById(parent, resId);
        if (null != v) {
            if (null != areaType) {
                setClickAreaType(v, areaType);
            }
        }
        return (T) v;
    }

    public static <T extends View> T findViewWithClickArea(View parent, int resId, ClickAreaType areaType) {
        return findViewByIdWithArea(parent, resId, areaType);
    }

    public static <T extends View> T findClickableView(ViewGroup parent, int resId, ClickAreaType areaType) {
        return findViewByIdWithArea(parent, resId, areaType);
    }

    public static <T extends View> T findView(View parent, int resId, ClickAreaType areaType) {
        return findViewByIdWithArea(parent, resId, areaType);
    }

    public static <T extends View> T findView(View view, int resId) {
        return findViewById(view, resId);
    }

    public static View inflate(Context context, int resId) {
        return inflatePlain(context, resId);
    }

    public static View inflateClickableView(Context context, int resId, ClickAreaType areaType) {
        return inflateArea(context, resId, areaType);
    }

    public static View inflateLayout(Context context, int resId, ViewGroup root) {
        return inflate(context, resId, root);
    }

    public static void setupButton(TextView textView) {
        fitTextWhenLaid(textView);
    }

    public static boolean isVisibleEnough(View view, double minimumHeightVisibleRate) {
        return isVisible(view, minimumHeightVisibleRate);
    }
}
