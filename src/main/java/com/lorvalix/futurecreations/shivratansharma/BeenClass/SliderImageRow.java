/*
 * Holds one slider image: its document id, image id and file URL, all set by the constructor and
 * changeable through setters. SliderImages reads these values to load the image, fill the update
 * screen's extras and build the delete request body.
 */
package com.lorvalix.futurecreations.shivratansharma.BeenClass;

public class SliderImageRow {
    private String DocID;
    private String id;
    private String imageFileURL;


    public SliderImageRow(String docID, String id, String imageFileURL){
        this.DocID=docID;
        this.id=id;
        this.imageFileURL=imageFileURL;

    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageFileURL() {
        return imageFileURL;
    }

    public void setImageFileURL(String imageFileURL) {
        this.imageFileURL =imageFileURL;
    }
}
