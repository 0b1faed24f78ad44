package com.welvevia.util.images;

import static org.junit.Assert.*;

import javax.swing.ImageIcon;

import org.junit.Test;

public class ImageMgrTest {

    @Test
    public void namesAreLookedUpBesideTheClassUnderEachExtension() {
        // testBlank.GIF, a 1x1 test resource, is found by the last extension tried.
        ImageIcon icon = ImageMgr.getImageIcon("testBlank");
        assertNotNull(icon);
        assertEquals(1, icon.getIconWidth());
        assertNotNull(ImageMgr.getImage("testBlank"));
        assertNull(ImageMgr.getImageIcon("noSuchImage"));
        assertNull(ImageMgr.getImage("noSuchImage"));
    }
}
