/* Replacement for the colorpicker library, which no registry serves. */
package com.github.dhaval2404.colorpicker.listener;

public interface ColorListener {
    void onColorSelected(int color, String colorHex);
}
