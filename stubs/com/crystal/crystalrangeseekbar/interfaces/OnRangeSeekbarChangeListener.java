package com.crystal.crystalrangeseekbar.interfaces;

/**
 * Stands in for the listener of the same name in com.crystal:crystalrangeseekbar, which Maven Central
 * does not serve: told the selected minimum and maximum whenever they change.
 */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
