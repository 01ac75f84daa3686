/*
 * Keyframes one property of the target, named by a decoded string, through a swing that shrinks
 * from 10 to 6 to 3 and settles at 0, using BaseAnimator's duration and repeat settings.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * 震动动画。
 * 以逐渐衰减的幅度来回摆动目标控件。
 */
public class ShakeAnimator extends BaseAnimator {

    @Override
    public void animate(final View target) {
        float SHAKE_DISTANCE = 10;
        // Values run 0, 10, −10, 6, −6, 3, −3, 0, spaced evenly over the duration.
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 23), 0,
                SHAKE_DISTANCE, -SHAKE_DISTANCE, SHAKE_DISTANCE * 6 / 10, -SHAKE_DISTANCE * 6 / 10, SHAKE_DISTANCE * 3 / 10, -SHAKE_DISTANCE * 3 / 10, 0);

        getAnimatorSet().playTogether(shakeAnimator);
    }
}
