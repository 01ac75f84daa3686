package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.TimeInterpolator;
import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BounceAnimatorTest {

    @Test
    public void bounceStartsAndCancels() {
        View view = new View(RuntimeEnvironment.getApplication());
        BounceAnimator animator = new BounceAnimator(false);
        animator.play(view);
        animator.applyAndStart();
        assertTrue(animator.isRunning());
        assertEquals(1250, animator.getAnimatorSet().getDuration());
        animator.cancel();
        assertFalse(animator.isRunning());
    }

    @Test
    public void bounceCurveIsContinuousAndSettles() {
        BounceAnimator animator = new BounceAnimator(false);
        animator.play(new View(RuntimeEnvironment.getApplication()));
        TimeInterpolator curve = animator.getAnimatorSet().getInterpolator();
        assertEquals(1f, curve.getInterpolation(0.1f), 0f);
        // each piece starts where the previous one ends, up to the last, which settles at 1
        for (float edge : new float[]{0.48f, 0.664f, 0.8f}) {
            assertEquals(curve.getInterpolation(edge - 1e-4f), curve.getInterpolation(edge), 1e-3f);
        }
        assertEquals(1f, curve.getInterpolation(1f), 1e-3f);
    }
}
