/*
 * Flips a view around its vertical centre line. Over 200ms it turns from 0 to -180 degrees about
 * the Y axis. initialize records the view's centre, and each frame builds a camera rotation matrix
 * that is shifted so the turn pivots on that centre.
 */
package com.dalvavio.shopkeeper.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PaymentSwitchAnimation extends Animation {

    private Camera camera = new Camera();
    private int centerX;
    private int centerY;

    public PaymentSwitchAnimation() {

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre is half the view size. A 300 by 120 view gives a pivot of (150, 60).
        this.centerX = width / 2;
        this.centerY = height / 2;

        // Because the duration is set here, at initialize time, any duration set before the
        // animation starts is overwritten with 200ms.
        setDuration(200);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();

        // save and restore make each frame start from an unrotated camera, so frames do not add
        // up. Halfway through (time 0.5) the turn is exactly -90 degrees.
        camera.save();
        camera.rotateY(-180 * interpolatedTime);
        camera.getMatrix(matrix);

        // preTranslate moves the centre to the origin before the rotation, and postTranslate moves
        // it back afterwards. Without both, the view would turn about its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

        camera.restore();
    }
}
