/*
 * Lazily creates one shared instance carrying a USAction field, which stays null until assigned.
 */
package com.mitalio.usersystem;

public class UserSystemListener implements UserSystemConfig
{
	private static UserSystemListener sListener = null;
	protected USAction mInterface;
	
	public static UserSystemListener getInstance()
	{
		if (sListener == null)
		{
			sListener = new UserSystemListener();
		}
		return sListener;
	}
}
