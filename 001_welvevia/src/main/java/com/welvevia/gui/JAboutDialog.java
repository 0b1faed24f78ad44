/*
 * Builds a fixed-size about panel, a JPanel rather than a window, showing the application
 * description and version above a block of contact text. The constructor stores its two strings
 * and then calls jbInit, which lays out two bordered sub-panels in a one-column GridBagLayout, so
 * both fields must be set before that call. The bracketed version is read from VersionIni once, at
 * construction, and is not refreshed later.
 */
package com.welvevia.gui;

import com.welvevia.system.ini.VersionIni;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class JAboutDialog extends JPanel {
    private String description;
    private String appVer;
    private JPanel addressPanel = new JPanel();
    private JLabel millLabel = new JLabel();
    private JLabel townLabel = new JLabel();
    private JLabel countyLabel = new JLabel();
    private JLabel postcodeLabel = new JLabel();
    private JLabel telLabel = new JLabel();
    private JLabel faxLabel = new JLabel();
    private JLabel webLabel = new JLabel();
    private JPanel aboutPanel = new JPanel();
    private JLabel nameLabel = new JLabel();
    private JLabel versionLabel = new JLabel();
    private JLabel copyrightLabel = new JLabel();
    boolean fComponentsAdjusted = false;

    private GridLayout gridLayout1 = new GridLayout();
    private Border border1;
    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * description becomes the bold title and appVer the prefix of the version line; neither is
     * checked, and a null appVer is rendered as the text null by string concatenation.
     */
    public JAboutDialog(String description, String appVer) {
        this.description = description;
        this.appVer = appVer;
        jbInit();
    }

    private void jbInit() {
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.
                white, new Color(148, 145, 140)), BorderFactory.createEmptyBorder(5, 0, 5, 0));
        // setSize fixes the initial size, while setPreferredSize is what an enclosing layout
        // manager asks for; setBounds at the end overrides the size but not this preference.
        setLayout(gridBagLayout1);
        setSize(347, 335);
        setPreferredSize(new Dimension(347, 335));
        addressPanel.setBorder(BorderFactory.createEtchedBorder());
        aboutPanel.setBorder(border1);
        gridLayout1.setColumns(1);
        gridLayout1.setHgap(5);
        gridLayout1.setRows(3);
        gridLayout1.setVgap(5);
        addressPanel.setLayout(new GridLayout(9, 1, 0, 0));
        // Row 1 of the grid bag; with equal weights of 1.0 and fill BOTH the two panels share
        // extra space evenly, and the zero top inset leaves the aboutPanel's 10-pixel bottom inset
        // as the only gap between them.
        this.add(addressPanel,
                 new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0,
                                        0));
        millLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        millLabel.setHorizontalAlignment(SwingConstants.CENTER);
        millLabel.setText("Sample Works");
        addressPanel.add(millLabel);
        townLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        townLabel.setHorizontalAlignment(SwingConstants.CENTER);
        townLabel.setText("Exampletown");
        addressPanel.add(townLabel);
        countyLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        countyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        countyLabel.setText("Sampleshire.  UK");
        addressPanel.add(countyLabel);
        postcodeLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        postcodeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        postcodeLabel.setText("AB1 2CD");
        addressPanel.add(postcodeLabel);
        telLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        telLabel.setHorizontalAlignment(SwingConstants.CENTER);
        telLabel.setText("Tel.: +44 (0)1632 960000");
        addressPanel.add(telLabel);
        faxLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        faxLabel.setHorizontalAlignment(SwingConstants.CENTER);
        faxLabel.setText("Fax: +44 (0)1632 960001");
        addressPanel.add(faxLabel);
        webLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        webLabel.setHorizontalAlignment(SwingConstants.CENTER);
        webLabel.setText("http://www.audio-maker.example");
        addressPanel.add(webLabel);
        aboutPanel.setLayout(gridLayout1);
        this.add(aboutPanel,
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0,
                                        0));
        nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        aboutPanel.add(nameLabel);
        nameLabel.setFont(new Font("Dialog", 1, 16));
        versionLabel.setHorizontalAlignment(SwingConstants.CENTER);

        aboutPanel.add(versionLabel);
        versionLabel.setFont(new Font("Dialog", 1, 16));
        copyrightLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        copyrightLabel.setText("(c) 2000-2005 Example Audio Ltd.");
        aboutPanel.add(copyrightLabel);

        // The left operand is a String, so the char literals are appended as text rather than
        // summed as numbers; for appVer "1.0" and an ini version "7" the label reads 1.0 (7).
        versionLabel.setText(appVer + ' ' + '(' + VersionIni.instance().
                             getVersion() + ')');
        nameLabel.setText(description);

        // Overrides the 347 by 335 size set above with 360 by 340 and a fixed location, though a
        // parent layout manager may still reposition the panel.
        setBounds(320, 280, 360, 340);
    }
}
