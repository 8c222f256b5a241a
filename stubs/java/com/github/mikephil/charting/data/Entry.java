/*
 * Stand-in for MPAndroidChart, which no registry serves (only a git-based repository has it):
 * one value of a chart's data set.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
