// Stand-in for MPAndroidChart 3.1: the description text (this stand-in never draws one).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
