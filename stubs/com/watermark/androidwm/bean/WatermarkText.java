/* Replacement for the androidwm library, which no registry serves. */
package com.watermark.androidwm.bean;

/** A text mark, its size in pixels and its font a font resource. */
public class WatermarkText extends WatermarkObject<WatermarkText> {
    public final String text;
    public double textSize;
    public int textColor, textFont;

    public WatermarkText(String text) { this.text = text; }

    public WatermarkText setTextAlpha(int textAlpha) { alpha = textAlpha; return this; }

    public WatermarkText setTextSize(double textSize) { this.textSize = textSize; return this; }

    public WatermarkText setTextColor(int textColor) { this.textColor = textColor; return this; }

    public WatermarkText setTextFont(int textFont) { this.textFont = textFont; return this; }
}
