package com.welvevia.util.images;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class to load images and return the ImageIcon or Image.<p>
 */
public class ImageMgr {

    /**
     * Method to import a gif, but will try to import jpg if unsuccesfull with gif.
     * @param fileName name of the file without the file extension.
     * @return ImageIcon
     */
    public static ImageIcon getImageIcon(String fileName) {

        // Extensions are tried in the order .gif, .jpg, .JPG, .GIF, and the first resource found
        // wins. A gif therefore hides a jpg of the same name. The result is null if none exists.
        String fullName  = fileName + ".gif";         // first try gif
        ImageIcon image = getImageIconFullname(fullName);

        if (image == null) {                   // if null try jpg
            fullName = fileName + ".jpg";
            image    = getImageIconFullname(fullName);

            if (image == null) {
                fullName = fileName + ".JPG"; // then try JPG
                image    = getImageIconFullname(fullName);

                if (image == null) {          // finally try GIF
                    fullName = fileName + ".GIF";
                    image    = getImageIconFullname(fullName);
                } // if
            } // if
        } // if

        return image;
    }

    /**
     * Method to import a gif, but will try to import jpg if unsuccesfull with gif.
     * @param fileName name of the file without the file extension.
     * @return Image, or null if no image was found
     */
    public static Image getImage(String fileName) {
        ImageIcon imageIcon = getImageIcon(fileName);
        if (imageIcon != null) {
            return imageIcon.getImage();
        }

        return null;
    }

    /**
     * Method to load an image resource and return a new ImageIcon
     * @param fileName name of the file including the file extension.
     * @return ImageIcon
     */
    private static ImageIcon getImageIconFullname(String fileName) {
        ImageIcon image = null;
        // A relative name resolves against this class's package on the classpath; a name starting
        // with "/" is absolute.
        URL       url   = ImageMgr.class.getResource(fileName);

        if (url != null) {
            // A non-null URL only shows that the resource exists; nothing here checks that it
            // decodes as an image.
            image = new ImageIcon(url);
        } // if

        return image;
    }
}
