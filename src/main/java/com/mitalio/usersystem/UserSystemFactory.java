/*
 * Creates the concrete user system by loading a fixed class name reflectively and calling its
 * public no-argument constructor. Any failure is printed and null is returned.
 */
package com.mitalio.usersystem;

public class UserSystemFactory implements UserSystemConfig
{
	
	public static final String USERSYSTEM_IMPLEMENT_CLASS_NAME = "com.syririx.usersystem.UserSystem";
	
	public static UserSystemBase create()
	{
		UserSystemBase usersystem = null;
		
		try
		{
			Class<?> c = Class.forName(USERSYSTEM_IMPLEMENT_CLASS_NAME);
			usersystem = (UserSystemBase)c.newInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return usersystem;
	}

}
