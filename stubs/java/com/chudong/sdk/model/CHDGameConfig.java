/*
 * Stand-in for the chudong channel SDK's game settings.
 */
package com.chudong.sdk.model;

public class CHDGameConfig {
    private String appId;
    private String appSign;
    private String gId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }
}
