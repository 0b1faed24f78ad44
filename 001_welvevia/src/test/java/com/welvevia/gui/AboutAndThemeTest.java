/*
 * Checks that the about dialog shows the name and version it is given, and that the theme gives
 * the look and feel its control colour and button font. The about check finds its texts by walking
 * the dialog's component tree.
 */
package com.welvevia.gui;

import static org.junit.Assert.*;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.welvevia.gui.claf.WelveviaTheme;
import com.welvevia.system.ini.VersionIni;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.Test;

public class AboutAndThemeTest {

    /**
     * Collects the text of every JLabel under c, depth first. A JLabel is tested before Container,
     * so a label's own children are never walked.
     */
    private static void texts(Container c, List out) {
        Component[] cs = c.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] instanceof JLabel) {
                out.add(((JLabel) cs[i]).getText());
            } else if (cs[i] instanceof Container) {
                texts((Container) cs[i], out);
            }
        }
    }

    @Test
    public void aboutPanelShowsNameVersionAndRelease() {
        List shown = new ArrayList();
        texts(new JAboutDialog("Demo", "2.1"), shown);
        assertTrue(shown.contains("Demo"));
        // The version label joins the given version with VersionIni's version in parentheses, so
        // the expected text is read from VersionIni.
        assertTrue(shown.contains("2.1 (" + VersionIni.instance().getVersion() + ")"));
    }

    @Test
    public void themeGivesTheLookAndFeelItsColoursAndFonts() throws Exception {
        // Sets the look and feel for the whole JVM, so any later test in the same run sees it too.
        KunststoffLookAndFeel.setCurrentTheme(new WelveviaTheme());
        UIManager.setLookAndFeel(new KunststoffLookAndFeel());
        assertEquals(new Color(212, 208, 200), UIManager.getColor("control"));
        assertEquals("Dialog", UIManager.getFont("Button.font").getName());
        assertEquals(12, UIManager.getFont("Button.font").getSize());
    }
}
