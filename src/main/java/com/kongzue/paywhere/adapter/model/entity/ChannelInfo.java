package com.kongzue.paywhere.adapter.model.entity;

/**
 * One payment channel entry with its label, code, icon, URL and key.
 */
public class ChannelInfo {
    private String url;
    /**
     * New channels start enabled. Only setEnabled(false) turns one off.
     */
    private boolean enabled = true;
    private String label;
    private String channelCode;
    private String icon;
    private String appKey;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /**
     * The key can be set but has no getter in this class.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
