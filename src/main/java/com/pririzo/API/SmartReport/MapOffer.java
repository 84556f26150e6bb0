/*
 * Holds an offer's image URL and title; the no-argument constructor leaves both null.
 */
package com.pririzo.API.SmartReport;

public class MapOffer {
    private String _imgURL;
    private String _title;

    public MapOffer() { }
    public MapOffer(String imgURL, String title) {
        _imgURL = imgURL;
        _title = title;
    }

    public String imgURL() { return _imgURL; }
    public String title() { return _title; }
}
