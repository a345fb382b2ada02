/* Replacement for the androidwm library, which no registry serves. */
package com.watermark.androidwm.bean;

/** What text and image marks share: centre as fractions of the picture, rotation in degrees, alpha 0-255. */
@SuppressWarnings("unchecked")
public abstract class WatermarkObject<T extends WatermarkObject<T>> {
    public double positionX, positionY, rotation;
    public int alpha = 255;

    public T setPositionX(double positionX) { this.positionX = positionX; return (T) this; }

    public T setPositionY(double positionY) { this.positionY = positionY; return (T) this; }

    public T setRotation(double rotation) { this.rotation = rotation; return (T) this; }
}
