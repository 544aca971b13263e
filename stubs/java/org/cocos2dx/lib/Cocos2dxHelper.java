/*
 * Stand-in for the Cocos2d-x engine's Java side: hands GL-thread work on to the shared activity.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static void runOnGLThread(Runnable runnable) {
		Cocos2dxActivity.sharedInstance().runOnGLThread(runnable);
	}
}
