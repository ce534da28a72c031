/*
 * Mutable holder for an update notice, with message, URL, status and version code filled through
 * setters; unset fields stay null or 0.
 */
package com.brivinex.heart.music.video.status.maker.objects;

public class UpdateModel {
    String message, url;
    int status, version_code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
