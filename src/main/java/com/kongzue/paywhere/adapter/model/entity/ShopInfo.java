package com.kongzue.paywhere.adapter.model.entity;

/**
 * One team of the user as the team list gives it. Every value, the flags included, is kept as a
 * string.
 */
public class ShopInfo {
    private String teamId;
    private String teamName;

    private String isAdmin;
    private String pid;
    private String status;
    private String teamMsg;
    private String id;

    private String isDefault;
    private String teamTime;
    private String userId;

    private String times;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Only teamName and id have getters. The other fields are write-only here.
     */
    public String getTeamName() {
        return teamName;
    }

    public String getId() {
        return id;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamMsg(String teamMsg) {
        this.teamMsg = teamMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamTime(String teamTime) {
        this.teamTime = teamTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimes(String times) {
        this.times = times;
    }


}
