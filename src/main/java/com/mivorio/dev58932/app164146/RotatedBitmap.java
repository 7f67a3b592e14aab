/*
 * Bitmap plus a rotation in degrees, with the size of its rotated bounds kept current so a view
 * can lay it out and draw it turned. setBitmap and setRotation both recompute that size in
 * updateMatrix, and getImageMatrix builds the drawing transform from the same cached width, height
 * and rotated size.
 */
package com.mivorio.dev58932.app164146;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    private Bitmap bitmap;
    private int width;
    private int height;
    private int rotation;
    private int rotatedWidth;
    private int rotatedHeight;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        // Rotation is normalised here but not in setRotation. getRotation always reduces it: 450
        // gives 90, while -90 stays -90 because Java's remainder keeps the sign.
        this.rotation = rotation % 360;
        // Runs after rotation is set so the first size calculation uses it; a null bitmap here
        // leaves every size at 0.
        setBitmap(bitmap);
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
        // Uses the cached width and height, which after setBitmap(null) are still those of the
        // last non-null bitmap.
        updateMatrix();
    }

    public final int getRotation() {
        return rotation % 360;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap keeps the previous width, height and rotated size.
        if(this.bitmap != null) {
            this.width = this.bitmap.getWidth();
            this.height = this.bitmap.getHeight();
            updateMatrix();
        }
    }

    /**
     * Only the size of the mapped rectangle is kept, and translation does not change it. A 100x50
     * bitmap at 90 degrees gives 50x100.
     */
    private void updateMatrix() {
        Matrix matrix = new Matrix();
        // Integer halving truncates odd sizes, so 101 gives 50.
        int halfWidth = this.width / 2;
        int halfHeight = this.height / 2;
        matrix.preTranslate((float) - halfWidth, (float) - halfHeight);
        matrix.postRotate((float) rotation);
        matrix.postTranslate((float) halfWidth, (float) halfHeight);
        RectF rotatedRect = new RectF(0.0f, 0.0f, (float)this.width, (float)this.height);
        matrix.mapRect(rotatedRect);
        this.rotatedWidth = (int) rotatedRect.width();
        this.rotatedHeight = (int) rotatedRect.height();
    }

    public final Matrix getImageMatrix() {
        Matrix matrix = new Matrix();
        // Rotates about the bitmap centre, then moves that centre to the middle of the rotated
        // bounds. Rotation 0 gives the identity matrix.
        if(rotation != 0) {
            matrix.preTranslate((float) (- (this.width / 2)), (float) (- (this.height / 2)));
            matrix.postRotate((float) rotation);
            // Example, 100x50 at 90 degrees: about the centre the corners span x -25..25 and y
            // -50..50, and adding (25, 50) brings them to 0..50 by 0..100, the rotated bounds.
            matrix.postTranslate((float) (this.rotatedWidth / 2), (float) (this.rotatedHeight / 2));
        }
        return matrix;
    }

    public final int getRotatedHeight() {
        return rotatedHeight;
    }

    public final int getRotatedWidth() {
        return rotatedWidth;
    }
}
