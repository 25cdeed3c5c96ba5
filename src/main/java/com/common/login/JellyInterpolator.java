/*
 * Eases an animation with an exponentially damped sine: input 0 gives sin(-π/2)+1 = 0, then the
 * output overshoots and settles around 1.
 */
package com.common.login;

import android.view.animation.LinearInterpolator;

/**
 * 回弹的动画，
 *
 */
public class JellyInterpolator extends LinearInterpolator {
    private float factor;

    public JellyInterpolator() {
        factor = (float) 0.15;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)(Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
 
}
