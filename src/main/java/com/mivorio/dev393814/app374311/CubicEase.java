/*
 * Ease-out cubic curve: returns b·((t/d − 1)³ + 1), which rises from 0 at t=0 to b at t=d.
 */
package com.mivorio.dev393814.app374311;

public final class CubicEase {
    public static float easeOutCubic(float t, float b, float d) {
        float f = t / d;
        f -= 1.0f;
        return (f * (f * f) + 1.0f) * b + 0.0f;
    }
}
