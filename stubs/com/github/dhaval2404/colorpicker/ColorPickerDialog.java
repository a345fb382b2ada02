/* Replacement for the colorpicker library, which no registry serves. */
package com.github.dhaval2404.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.GridLayout;
import android.widget.TextView;

import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.model.ColorShape;

/** A dialog of colour swatches, the default one ticked; a tap hands on the colour and its "#RRGGBB". */
public class ColorPickerDialog {
    private static final int[] COLORS = {0xFFF44336, 0xFF9C27B0, 0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B,
            0xFFFF9800, 0xFF795548, 0xFFCFD8DC, 0xFFFFFFFF, 0xFF000000};

    public static class Builder {
        private final Context context;
        private String title;
        private int defaultColor;
        private ColorListener listener;

        public Builder(Context context) { this.context = context; }

        public Builder setTitle(String title) { this.title = title; return this; }

        /**
         * The shape is ignored here, so every swatch is drawn square, while the library draws its
         * swatches in the shape given.
         */
        public Builder setColorShape(ColorShape shape) { return this; }

        public Builder setDefaultColor(int color) { defaultColor = color; return this; }

        public Builder setColorListener(ColorListener listener) { this.listener = listener; return this; }

        public void show() {
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(5);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(grid).show();
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            for (int color : COLORS) {
                String hex = String.format("#%06X", color & 0xFFFFFF);
                TextView swatch = new TextView(context);
                swatch.setBackgroundColor(color);
                swatch.setContentDescription(hex);
                swatch.setText(color == defaultColor ? "\u2713" : "");
                swatch.setOnClickListener(v -> {
                    listener.onColorSelected(color, hex);
                    dialog.dismiss();
                });
                grid.addView(swatch, size, size);
            }
        }
    }
}
