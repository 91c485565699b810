package com.velnovex.geshi.constant;

/**
 * App-wide constants.
 */
public final class Constant {
    // 形状类型，ShapeActivity 与 ShapeView/ArrowView 共用；0 表示未选择
    public static final int HOLLOW_SQUARE = 1, HOLLOW_CIRCLE = 2, SOLID_SQUARE = 3, SOLID_CIRCLE = 4, ARROW = 5;
}
