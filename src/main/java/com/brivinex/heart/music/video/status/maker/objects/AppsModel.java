/*
 * Holds one promoted app's name, link, logo, description and rating as strings, set in the
 * constructor and read through getters.
 */
package com.brivinex.heart.music.video.status.maker.objects;

public class AppsModel {
    String appname, applink, logo, description, rating;

    public AppsModel(String appname, String applink, String logo, String description, String rating) {
        this.appname = appname;
        this.applink = applink;
        this.logo = logo;
        this.description = description;
        this.rating = rating;
    }

    public String getAppname() {
        return appname;
    }

    public String getApplink() {
        return applink;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The rating stays a string as given; nothing here parses it.
     */
    public String getRating() {
        return rating;
    }
}
