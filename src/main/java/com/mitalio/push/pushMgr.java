package com.mitalio.push;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitalio.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's local push messages. Each is scheduled with AlarmManager and shown as a notification
 * by PushReceiver when its time comes.
 */
public class pushMgr {
	private static final String KEY_TEXT = "text";
	private static Context mContext = null;
	private static int mScheduled = 0;

	public pushMgr(Activity activity) {
		mContext = activity.getApplicationContext();
	}

	/**
	 * jsonInfo is an array of messages such as [{"text":"...","time":1700000000}], time in seconds
	 * since the epoch. The new list replaces the earlier schedule; text that is not such a list is
	 * logged and schedules nothing.
	 */
	public static void pushAllLocalMessage(String jsonInfo) {
		String[] texts;
		long[] times;
		try {
			JSONArray list = new JSONArray(jsonInfo);
			texts = new String[list.length()];
			times = new long[list.length()];
			for (int i = 0; i < list.length(); i++) {
				JSONObject msg = list.getJSONObject(i);
				texts[i] = msg.getString(KEY_TEXT);
				times[i] = msg.getLong("time") * 1000;
			}
		} catch (JSONException e) {
			LogUtil.logE(" push message is not valid: " + jsonInfo);
			return;
		}
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < mScheduled; i++) {
			am.cancel(message(i, null));
		}
		for (int i = 0; i < texts.length; i++) {
			am.set(AlarmManager.RTC_WAKEUP, times[i], message(i, texts[i]));
		}
		mScheduled = texts.length;
	}

	private static PendingIntent message(int id, String text) {
		Intent intent = new Intent(mContext, PushReceiver.class).putExtra(KEY_TEXT, text).putExtra("id", id);
		return PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static class PushReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
			nm.createNotificationChannel(new NotificationChannel(KEY_TEXT, appName, NotificationManager.IMPORTANCE_DEFAULT));
			Notification notification = new Notification.Builder(context, KEY_TEXT)
					.setSmallIcon(android.R.drawable.ic_dialog_info)
					.setContentTitle(appName)
					.setContentText(intent.getStringExtra(KEY_TEXT))
					.setAutoCancel(true)
					.build();
			nm.notify(intent.getIntExtra("id", 0), notification);
		}
	}
}
