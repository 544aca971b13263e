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

	/** The messages logged under the tag that start with the prefix, oldest first. */
	public static List<String> logs(String tag, String prefix) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg);
			}
		}
		return messages;
	}

	/** The values that reached the Lua function so far, oldest first. */
	public static List<String> lua(String function) {
		List<String> values = new ArrayList<String>();
		for (String call : logs("LuaBridge", function + "(")) {
			values.add(call.substring(function.length() + 1, call.length() - 1));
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
