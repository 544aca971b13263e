package com.syririx.dazhanguo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): Android's part, from the manifest, under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		GameRun.idle();
	}
}
