/*
 * Builds a trimod with the same three-cell strip as EditableTrimod, but placed at the top with no
 * top inset and 35 pixels below it. Its panels keep the top corners rounded instead of the bottom
 * ones, and there is no text mode. It also stores a bottom text string whose setter fires a
 * "message" property change. setOffLineMode turns the strip light grey and makes the text field
 * editable.
 */
package com.welvevia.gui.claf;

import com.welvevia.gui.DeskColours;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TopEditableTrimod extends AbstractEditableTrimod {

    private RoundTopPanel displayPan = new RoundTopPanel();
    private LeftTopTrimodPanel leftPanel = new LeftTopTrimodPanel();
    private RightTopTrimodPanel rightPanel = new RightTopTrimodPanel();

    /**
     * Starts empty rather than null, so getBottomText returns null only after setBottomText(null).
     */
    private String bottomText = "";

    public TopEditableTrimod(BaseTrimodUI baseTrimodUI) {
        this(0,defaultMinimum,defaultMaximum,baseTrimodUI);
    }

    public TopEditableTrimod(int value, int min, int max, BaseTrimodUI baseTrimodUI) {
        super(value, min, max, baseTrimodUI);


         setSize(80, 86);
        setLayout(new GridBagLayout());

        leftPanel.setBackground(Color.black);
        rightPanel.setBackground(Color.black);

        displayPan.setLayout(new GridLayout(1,3));
        displayPan.setBackground(Color.black);

        triModText.setBackground(Color.black);
        triModText.setForeground(DeskColours.GREEN_ON);
        triModText.setHorizontalAlignment(SwingConstants.CENTER);
        triModText.setBorder(BorderFactory.createEmptyBorder());
        triModText.setText(getMessage());
        triModText.setFont(new Font("Dialog", Font.BOLD, 13));
        triModText.setEditable(false);
        rightLbl.setHorizontalAlignment(SwingConstants.CENTER);
        rightLbl.setForeground(DeskColours.GREEN_ON);
        rightLbl.setFont(new Font("Dialog", Font.BOLD, 13));
        leftLbl.setHorizontalAlignment(SwingConstants.CENTER);

        leftPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        leftPanel.add(leftLbl);

        rightPanel.setLayout(new BorderLayout());
        rightPanel.add(rightLbl, BorderLayout.CENTER);

        rightLbl.setOpaque(false);
        leftLbl.setOpaque(false);

        add(displayPan, new GridBagConstraints(0,0,1,1,1.0, 1.0, GridBagConstraints.CENTER,
                                               GridBagConstraints.HORIZONTAL, new Insets(0,3,35,3),0,0));
        displayPan.add(leftPanel);
        displayPan.add(triModText);
        displayPan.add(rightPanel);
    }

    public RoundTopPanel getDisplayPan() {
        return displayPan;
    }

    public LeftTopTrimodPanel getLeftTrimodPanel() {
        return leftPanel;
    }

    public void changeEditableSize(int width){
        // Same sum as in EditableTrimod: width 80, displacement 4 and insets of 3 and 3 give a
        // 70-pixel strip. Only the width changes; x, y and height are kept.
        int displayPanWidth=width-getTrimodDisplacement()-
                getTrimodInsets().left-getTrimodInsets().right;
        displayPan.setBounds(displayPan.getX(),displayPan.getY(),displayPanWidth,displayPan.getHeight());
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String msg) {
        // Listeners receive getMessage() as the old value rather than the previous bottomText,
        // under the property name "message". No event is sent when the old and new values are
        // equal and non-null.
        String oldMessage = getMessage();
        this.bottomText = msg;
        firePropertyChange("message", oldMessage, bottomText);
    }

    /**
     * Change all the backgrounds to light grey to represent off-line mode.
     */
    public void setOffLineMode(){
        displayPan.setBackground(Color.lightGray);
        leftPanel.setBackground(Color.lightGray);
        rightPanel.setBackground(Color.lightGray);
        triModText.setBackground(DeskColours.EDITABLE_TRIMOD_BG);
        triModText.setForeground(Color.black);
        // Only colours and editability change here; the cells keep their layout.
        triModText.setEditable(true);

    }

    /**
     * Fills a rounded rectangle with 15-pixel arcs, then a plain band from y 10 down half the
     * height, so the top corners stay rounded. With height 20 the band covers 10 to 20 and squares
     * the bottom corners. With height 40 the band ends at 30, so the bottom corners keep their
     * rounding.
     */
    private class RoundTopPanel extends JPanel {

        public void paintComponent(Graphics g) {
                Graphics2D g2d = (Graphics2D)g;
                g2d.setPaint(getBackground());
                RoundRectangle2D rr = new RoundRectangle2D.Double(0,
                                                                  0,
                                                                  getWidth(),
                                                                  getHeight(), 15, 15);
                g2d.fill(rr);

                Rectangle2D topRect = new Rectangle2D.Double(0, 10,
                                                             getWidth(), getHeight()/2 );
                    g2d.fill(topRect);

         }

         public void setBackground(Color bg){
            super.setBackground(bg);
        }
    }

    /**
     * Also squares the right half over the full height, so only corners on its left side can stay
     * rounded, and the cell meets the middle cell flat.
     */
    private class LeftTopTrimodPanel extends RoundTopPanel{

         public void paintComponent(Graphics g) {
             super.paintComponent(g);
             Graphics2D g2d = (Graphics2D)g;
             g2d.setPaint(getBackground());
             Rectangle2D rightRect = new Rectangle2D.Double(getWidth()/2, 0,
                                        getWidth()/2, getHeight());
            g2d.fill(rightRect);
         }
    }

    /**
     * Squares the left half, so only corners on its right side can stay rounded.
     */
    private class RightTopTrimodPanel extends RoundTopPanel{

         public void paintComponent(Graphics g) {
             super.paintComponent(g);
             Graphics2D g2d = (Graphics2D)g;
             g2d.setPaint(getBackground());
             Rectangle2D leftRect = new Rectangle2D.Double(0, 0,
                                                          getWidth()/2, getHeight());
            g2d.fill(leftRect);
         }
    }
}
