/*
 * Queues results for the game side and delivers them on the Cocos2d-x GL thread, but only while
 * the activity has focus. nativeCallback adds an event and tries to deliver it. handleOnPause
 * stops delivery, and handleOnResume restarts it and flushes whatever has piled up. Because
 * _hasFocus starts false, nothing is delivered until handleOnResume has run once.
 */
package com.mitalio.usersystem;

import com.mitalio.jniHelper.LuaJavaDelegate;
import com.mitalio.util.LogUtil;

import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UserSystemCallback implements UserSystemConfig
{
	private static UserSystemCallback sInstance = null;
	private boolean _hasFocus = false;
	private Vector<NativeEvent> _eventQueue = new Vector<NativeEvent>();

	public static UserSystemCallback getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new UserSystemCallback();
		}
		return sInstance;
	}

	public void nativeCallback(USAction interfaceType, String message)
	{
		NativeEvent event = new NativeEvent(interfaceType, message);
		_eventQueue.add(event);
		invoke();
	}

	public void handleOnPause()
	{
		_hasFocus = false;
	}

	public void handleOnResume()
	{
		_hasFocus = true;
		invoke();
	}

	private void invoke()
	{
		if (_hasFocus && !_eventQueue.isEmpty())
		{
			Cocos2dxHelper.runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					flushQueue();
				}
			});
		}
	}

	private void flushQueue()
	{
		Vector<NativeEvent> list;
		// Vector.add locks the same monitor, so copy and clear happen together with respect to
		// producers. Events added during delivery wait for the next flush.
		synchronized (_eventQueue)
		{
			list = (Vector<NativeEvent>) _eventQueue.clone();
			_eventQueue.clear();
		}

		for (int i = 0; i < list.size(); i++)
		{
			NativeEvent event = list.get(i);
			// Each event is guarded on its own, so one failure does not drop the rest of the
			// batch.
			try
			{
				callNativeAction(event);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private void callNativeAction(NativeEvent event)
	{
		switch (event.getAction())
		{
			case kActionHotVersion:
				LuaJavaDelegate.nativePostUpdate(event.getMessage());
				break;
			case kActionLogin:
				LuaJavaDelegate.nativeLogin(event.getMessage());//登陆成功
				break;
			case kActionSwitchUser:
				LuaJavaDelegate.nativeLogout();
				break;
			case kActionPurchase:
				LuaJavaDelegate.nativePay(event.getMessage());//支付成功
				break;
			// Other actions, such as kActionOpenUserCenter, are only logged and dropped.
			default:
				LogUtil.logE(" nativeCallback action no define");
				break;
		}
	}
	
	private class NativeEvent
	{
		private USAction _action;
		private String   _message;

		public	NativeEvent(USAction action, String message)
		{
			_action = action;
			_message = message;
		}

		public USAction getAction()
		{
			return _action;
		}

		public String getMessage()
		{
			return _message;
		}

	}
}
