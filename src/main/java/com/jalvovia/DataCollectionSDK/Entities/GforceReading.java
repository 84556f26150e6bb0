/*
 * Holds one three-axis reading, copied from the first three elements of a float array.
 */
package com.jalvovia.DataCollectionSDK.Entities;

public class GforceReading {
    public float x;
    public float y;
    public float z;

    /**
     * The array must hold at least three values, or an ArrayIndexOutOfBoundsException is thrown;
     * any extra elements are ignored.
     */
    public GforceReading(float[] values) {
        this.x = values[0];
        this.y = values[1];
        this.z = values[2];
    }
}
