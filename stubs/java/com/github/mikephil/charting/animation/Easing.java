/*
 * Stand-in for MPAndroidChart, which no registry serves (only a git-based repository has it):
 * the easing curves used by chart animations.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad {
            @Override
            public float getInterpolation(float input) {
                // Quadratic: speeds up over the first half and slows down over the second.
                if (input < 0.5f) {
                    return 2f * input * input;
                }
                float t = input - 1f;
                return 1f - 2f * t * t;
            }
        };

        /**
         * @param input elapsed part of the animation, 0 to 1
         * @return animated part, 0 to 1
         */
        public abstract float getInterpolation(float input);
    }
}
