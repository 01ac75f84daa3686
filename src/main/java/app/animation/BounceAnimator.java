/*
 * Animates two float properties of the target, named by decoded strings, from 0 to 1 together and
 * bends their progress with a piecewise interpolator that overshoots and swings back. The
 * constructor sets 1250 ms with infinite RESTART looping, and reverse selects how the first two
 * segments of each cycle behave.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * 弹跳动画类，继承自 BaseAnimator。
 * 实现弹跳效果，支持正向和反向弹跳。
 */
public class BounceAnimator extends BaseAnimator {

    /**
     * 是否反向弹跳，false为正向，true为反向。
     */
    public boolean reverse;

    /**
     * 构造方法，初始化弹跳动画参数。
     * @param reverse 是否反向弹跳
     */
    public BounceAnimator(boolean reverse) {
        this.reverse = reverse;

        // These values are stored and only applied when start runs, with INFINITE repeating the
        // cycle until cancel.
        setDuration(1250);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void animate(final View target) {
        // With a 0 to 1 range each value equals the interpolated fraction, so fractions above 1
        // overshoot past the end value.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 56), 0, 1);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 41), 0, 1);
        getAnimatorSet().playTogether(firstAnimator, secondAnimator);

        // 分段插值，越过终点后来回衰减回弹
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float x) {
                // Below 0.24 the value holds at 1, or at 0 when reverse; up to 0.48 the reverse
                // path climbs with slope 4.583 to about 1.1, while the normal path creeps to about
                // 1.01.
                if (x < 0.24) {
                    return reverse ? 0 : 1;

                } else if (0.24 <= x && x < 0.48) {
                    return reverse ? ((x - 0.24f) * 4.583f) : (0.042f * (x - 0.24f) + 1f);

                } else if (0.48 <= x && x < 0.664f) {
                    // From 0.48 it falls to about 0.93 at 0.664 (0.184 × 0.924 ≈ 0.17), then rises
                    // to about 1.04 at 0.8 (0.136 × 0.81 ≈ 0.11).
                    return 1.1f + 0.924f * (0.48f - x);

                } else if (0.664f <= x && x < 0.8f) {
                    return 0.93f + 0.81f * (x - 0.664f);

                } else if (0.8f <= x && x < 0.88f) {
                    // At 0.85 this gives 1.04 − 0.053 ≈ 0.987; values up to 0.88 stop here, so the
                    // branch below is reached from 0.88 and ends at 1.0 when x is 1.
                    return 1.04f + 1.06f * (0.8f - x);

                } else if (0.85f <= x && x <= 1) {
                    return 0.955f + 0.3f * (x - 0.85f);

                } else {
                    // Reached only for x above 1 or NaN, which pass through unchanged.
                    return x;
                }
            }
        });
    }
}
