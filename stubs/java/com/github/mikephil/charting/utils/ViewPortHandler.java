// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// com.github.mikephil.charting.utils.ViewPortHandler, the chart's content area handed to value
// formatters. The app's formatters don't read it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
