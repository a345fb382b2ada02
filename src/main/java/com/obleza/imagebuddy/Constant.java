package com.obleza.imagebuddy;

public class Constant {
    public static int adCount = 0;
    public static int adShow = 3;
}
