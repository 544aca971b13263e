/*
 * Stand-in for the chudong channel SDK's signed-in user.
 */
package com.chudong.sdk.bean;

public class ChudongUserInfo {
    public String uid;
    public String username;
}
