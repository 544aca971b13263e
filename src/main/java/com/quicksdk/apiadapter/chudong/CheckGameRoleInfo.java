package com.quicksdk.apiadapter.chudong;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Holds the last role the game reported, which the pay and user adapters copy into the channel's
 * requests.
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo roleInfo;

    public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        roleInfo = gameRoleInfo;
    }

    public static String getServerID() {
        return roleInfo.getServerID();
    }

    public static String getServerName() {
        return roleInfo.getServerName();
    }

    public static String getGameRoleName() {
        return roleInfo.getGameRoleName();
    }

    public static String getGameRoleID() {
        return roleInfo.getGameRoleID();
    }

    public static String getGameRoleLevel() {
        return roleInfo.getGameUserLevel();
    }
}
