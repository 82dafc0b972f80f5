// Stand-in for MPAndroidChart 3.1: the legend (this stand-in never draws one).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
