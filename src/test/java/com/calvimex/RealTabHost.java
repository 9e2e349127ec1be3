package com.calvimex;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's own TabHost shadow, which keeps tabs in a list of its own and leaves
 * the TabWidget empty, for screens whose fragment tabs run the framework's TabHost code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The same for the tabs' specs, whose indicators Robolectric's shadow keeps to itself. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
