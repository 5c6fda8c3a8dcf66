/*
 * Holds the file path of one picked image; PhotoAdapter decodes the image from it.
 */
package com.torlaza.power.messenger.bean;

/**
 * A picked image, by its file path.
 */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
