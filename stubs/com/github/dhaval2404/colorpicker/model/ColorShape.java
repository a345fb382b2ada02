/* Replacement for the colorpicker library, which no registry serves. */
package com.github.dhaval2404.colorpicker.model;

public enum ColorShape {
    SQAURE
}
