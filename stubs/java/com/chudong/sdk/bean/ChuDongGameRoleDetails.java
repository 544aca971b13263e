/*
 * Stand-in for the chudong channel SDK's role report.
 */
package com.chudong.sdk.bean;

public class ChuDongGameRoleDetails {
    private String uid;
    private String roleid;
    private String roleName;
    private String roleLevel;
    private String zoneId;
    private String zoneName;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        return "uid=" + uid + " roleid=" + roleid + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " zone=" + zoneId + " " + zoneName;
    }
}
