package com.kongzue.paywhere.adapter.model.entity;

/**
 * One team member with its id, nickname, avatar, mobile number and real name.
 */
public class ChannelInfo {
    private String memberMobile;
    /**
     * New members start selected. Only setSelected(false) turns one off.
     */
    private boolean selected = true;
    private String memberId;
    private String memberNickname;
    private String memberAvatar;
    private String memberTruename;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    /**
     * The real name can be set but has no getter in this class.
     */
    public void setMemberTruename(String memberTruename) {
        this.memberTruename = memberTruename;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }
}
