// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// com.github.mikephil.charting.components.Description, the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
