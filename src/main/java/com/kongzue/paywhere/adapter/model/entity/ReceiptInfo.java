/*
 * Built empty and filled one setter at a time, so every field is null until its setter runs.
 * Getters hand back the stored string unchanged.
 */
package com.kongzue.paywhere.adapter.model.entity;

/**
 * One team invitation from the message list, its fields kept as plain strings.
 */
public class ReceiptInfo {
    private String memberAvatar;
    private String memberNickname;
    private String memberMobile;
    private String teamName;
    private String actionTime;
    private String createTime;
    private String pid;
    /**
     * Both read and statice are kept as text, so any check against them compares strings, not
     * numbers.
     */
    private String read;
    private String statice;
    private String teamId;
    private String userId;
    private String id;

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    /**
     * Only teamName and id can be read back. The other fields are write-only here.
     */
    public String getTeamName() {
        return teamName;
    }

    /**
     * Stored as given, so an empty or null team name reaches getTeamName unchanged.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * Returns null when setId was never called.
     */
    public String getId() {
        return id;
    }

    public void setStatice(String statice) {
        this.statice = statice;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the id that getId returns; no format check is made.
     */
    public void setId(String id) {
        this.id = id;
    }
}
