// Stand-in for the esafirm image picker's Image (com.esafirm.imagepicker.model): a picked image
// and the file it is stored in.
package com.esafirm.imagepicker.model;

public class Image {

    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
