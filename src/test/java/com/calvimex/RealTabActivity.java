package com.calvimex;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Replaces Robolectric's own TabActivity shadow, whose getTabHost() hands out an empty TabHost
 * of its own, so that tab screens run the framework's code on the layout they set.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
