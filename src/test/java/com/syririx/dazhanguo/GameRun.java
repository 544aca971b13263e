package com.syririx.dazhanguo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import gameserver.GameServer;

/**
 * Starts the game as Android does and reads what reached Lua from the bridge stand-in's log.
 */
public final class GameRun {
	public static ActivityController<MainActivity> start() throws Exception {
		GameServer.start();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The values that reached the Lua function so far, oldest first. */
	public static List<String> lua(String function) {
		List<String> values = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LuaBridge")) {
			if (item.msg.startsWith(function + "(")) {
				values.add(item.msg.substring(function.length() + 1, item.msg.length() - 1));
			}
		}
		return values;
	}

	/** Idles the main looper while worker threads run, until the Lua function is called. */
	public static String awaitLua(String function) throws InterruptedException {
		awaitLog("LuaBridge", function + "(");
		List<String> values = lua(function);
		return values.get(values.size() - 1);
	}

	/** Idles the main looper while worker threads run, until a line with the text is logged. */
	public static String awaitLog(String tag, String text) throws InterruptedException {
		String[] line = new String[1];
		await(() -> {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
				if (item.msg.contains(text)) {
					line[0] = item.msg;
					return true;
				}
			}
			return false;
		});
		return line[0];
	}

	/** Idles the main looper while worker threads run, until done. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
