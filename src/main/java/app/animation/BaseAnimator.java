/*
 * Base for property animations held in one AnimatorSet. The expected order is play(target), then
 * start(): play resets the view's alpha, scale, translation and rotation and calls the subclass's
 * animate, which adds child animators to the set. start copies repeatCount and repeatMode onto
 * each child ValueAnimator, sets the duration on the whole set and runs it. The setters return
 * this for chaining and only store values, except setInterpolator, which goes to the set at once.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.List;

/**
 * 基础动画类，封装了属性动画的通用配置和控制方法。
 * 动画的播放、取消、重复模式等由此类统一控制。
 */
public abstract class BaseAnimator {

    /** 动画集管理动画组合 */
    public AnimatorSet animatorSet;
    /** 动画执行时长 */
    public long duration;
    /** 重复模式，如 RESTART 或 REVERSE */
    public int repeatMode;
    /** 动画重复次数，-1 表示无限循环 */
    public int repeatCount;

    /**
     * 构造方法，初始化默认参数和动画容器。
     */
    public BaseAnimator() {
        // Defaults: 1000 ms, no repeats, RESTART mode.
        duration = 1000L;
        repeatCount = 0;
        repeatMode = ValueAnimator.RESTART;
        animatorSet = new AnimatorSet();
    }

    /**
     * 设置动画重复次数。
     * @param count 重复次数
     * @return 当前动画对象，便于链式调用
     */
    public BaseAnimator setRepeatCount(int count) {
        // Only stored here and copied to the children in start; ValueAnimator.INFINITE (-1) makes
        // them loop until cancel.
        this.repeatCount = count;
        return this;
    }

    /**
     * 取消动画。
     */
    public void cancel() {
        animatorSet.cancel();
    }

    /**
     * 提供具体动画效果，交由子类实现。
     * @param target 动画目标控件
     */
    public abstract void animate(View target);

    /**
     * 设置动画的插值器（如加速、减速等）。
     * @param interpolator 插值器
     * @return 当前动画对象
     */
    public BaseAnimator setInterpolator(Interpolator interpolator) {
        // Unlike the other setters this is applied to the set immediately, so a later
        // setInterpolator call, such as one inside a subclass's animate, replaces it.
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    /**
     * 设置动画重复模式。
     * @param repeatMode 重复模式
     * @return 当前动画对象
     */
    public BaseAnimator setRepeatMode(int repeatMode) {
        // Read in start; expects ValueAnimator.RESTART or REVERSE.
        this.repeatMode = repeatMode;

        return this;
    }

    /**
     * 设置动画持续时长。
     * @param duration 动画时长（毫秒）
     * @return 当前动画对象
     */
    public BaseAnimator setDuration(long duration) {
        // Read in start, where AnimatorSet applies it to every child and overrides any per-child
        // duration.
        this.duration = duration;

        return this;
    }

    /**
     * 重置目标控件属性并构建动画。
     * @param target 动画目标控件
     * @return 当前动画对象
     */
    public BaseAnimator play(View target) {
        // The reset comes before animate so state left by an earlier run does not shift the new
        // animation's starting point.
        resetView(target);
        animate(target);

        return this;
    }

    /**
     * 获取当前动画集。
     * @return 动画集对象
     */
    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * 判断动画是否正在运行。
     * @return 是否运行中
     */
    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    /**
     * 应用重复参数和时长并启动动画。
     */
    public void start() {
        // Repeat settings exist on ValueAnimator, not on AnimatorSet, so they must be set on each
        // child; ObjectAnimator children are ValueAnimators and are covered.
        List<Animator> animators = animatorSet.getChildAnimations();
        for (int i = 0; i < animators.size(); i++) {
            Animator animator = animators.get(i);
            if (animator instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                valueAnimator.setRepeatCount(repeatCount);
                valueAnimator.setRepeatMode(repeatMode);
            }
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * 重置控件属性到初始状态。
     * @param target 目标控件
     */
    public void resetView(View target) {
        // Null targets are skipped; otherwise every property the subclasses may animate is put
        // back to its neutral value.
        if (target != null) {
            target.setAlpha(1f);
            target.setScaleX(1f);
            target.setScaleY(1f);
            target.setTranslationX(0);
            target.setTranslationY(0);
            target.setRotation(0);
            target.setRotationY(0);
            target.setRotationX(0);
        }
    }

    /**
     * Same as start; nothing further is applied.
     */
    public void applyAndStart() {
        start();
    }
}
