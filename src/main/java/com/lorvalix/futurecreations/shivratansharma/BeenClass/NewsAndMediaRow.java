package com.lorvalix.futurecreations.shivratansharma.BeenClass;

/**
 * One news row: the name shown on it, its date in seconds, one image URL and the description.
 */
public class NewsAndMediaRow {
    private String name;
    private long date;
    private String image;
    private String newsMediaDescription;

    public NewsAndMediaRow(String name, long date, String image, String newsMediaDescription){
        this.name=name;
        this.date=date;
        this.image=image;
        this.newsMediaDescription=newsMediaDescription;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getNewsMediaDescription() {
        return newsMediaDescription;
    }
}
