// Stand-in for com.kongzue.update.UpdateInfo of the maker's update library (cannot be had): the text,
// version and download address of a newer version, as the main screen's version check fills them.
package com.kongzue.update;

public class UpdateInfo {
    private String info;
    private String versionCode;
    private String downloadUrl;

    public UpdateInfo setInfo(String info) {
        this.info = info;
        return this;
    }

    public UpdateInfo setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateInfo setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getInfo() {
        return info;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
