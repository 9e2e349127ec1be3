package com.calvimex;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Replaces Robolectric's own AbsSpinner shadow, which calls the selection listener again on
 * every setSelection, even of the item already selected, so that spinners behave as the
 * framework's code does: a listener hears of a change of selection once, at the next layout.
 */
@Implements(AbsSpinner.class)
public class RealAbsSpinner extends ShadowAdapterView {
}
