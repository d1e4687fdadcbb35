/*
 * Plain data holder for a cover URL, a language and a video URL; each snake_case field has a
 * matching getter and setter that do no checking.
 */
package com.pelnemex.beecut.bean;

public class AdLandingBean {

    private String cover_url;
    private String language;
    private String video_url;

    public String getCover_url() {
        return cover_url;
    }

    public String getLanguage() {
        return language;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }


}
