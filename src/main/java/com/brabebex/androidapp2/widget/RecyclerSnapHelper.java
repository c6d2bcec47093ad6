package com.brabebex.androidapp2.widget;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps a horizontal product strip so the item nearest the centre settles there after a fling.
 */
public class RecyclerSnapHelper extends LinearSnapHelper {
}
