/*
 * Builds a trimod whose lower area is a black, rounded strip of three cells: a left label cell,
 * the inherited text field triModText in the middle, and a right label cell. changeToDisplayTxt
 * swaps the three cells for one centred text label and back again. textMode records which layout
 * is showing, so the UI delegate can read it through isTextMode while painting. setOffLineMode
 * turns the strip light grey and lets the text field be edited. The inner panel classes paint a
 * rounded shape and then square off parts of it, so the three cells join into one strip with
 * rounded corners only at its outer bottom ends.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class EditableTrimod
    extends AbstractEditableTrimod
    implements ChangeToShowTxtTrimod {

    /**
     * Holds the three cells in a one-row GridLayout; its own painting rounds only the bottom
     * corners.
     */
    private RoundBasePanel  displayPan = new RoundBasePanel();
    private LeftTrimodPanel leftPanel = new LeftTrimodPanel();
    private RightTrimodPanel rightPanel = new RightTrimodPanel();
    /**
     * Shown alone in the strip while in text mode; the same instance is reused on every switch.
     */
    private JLabel            textLabel = new JLabel();


    /**
     * True while the strip shows textLabel instead of the three cells.
     */
    private boolean        textMode = false;

    public EditableTrimod(BaseTrimodUI baseTrimodUI) {
        // Starts at value 0 with the inherited default range.
        this(0,defaultMinimum,defaultMaximum,baseTrimodUI);
    }

    public EditableTrimod(int value, int min, int max, BaseTrimodUI baseTrimodUI) {
        super(value, min, max, baseTrimodUI);


         setSize(80, 86);
        setLayout(new GridBagLayout());

        leftPanel.setBackground(Color.black);
        rightPanel.setBackground(Color.black);

        // One row of three columns gives each cell a third of the strip width.
        displayPan.setLayout(new GridLayout( 1, 3));
        displayPan.setBackground(Color.black);

        triModText.setBackground(Color.black);
        triModText.setForeground(DeskColours.GREEN_ON);
        triModText.setHorizontalAlignment(SwingConstants.CENTER);
        triModText.setBorder(BorderFactory.createEmptyBorder());
        triModText.setText(getMessage());
        triModText.setFont(new Font("Dialog", Font.BOLD, 13));
        // Read-only until setOffLineMode makes it editable.
        triModText.setEditable(false);
        rightLbl.setHorizontalAlignment(JLabel.CENTER);
        rightLbl.setForeground(DeskColours.GREEN_ON);
        rightLbl.setFont(new Font("Dialog", Font.BOLD, 13));
        leftLbl.setHorizontalAlignment(JLabel.CENTER);

        // Zero gaps keep the left label centred without extra padding.
        leftPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        leftPanel.add(leftLbl);

        rightPanel.setLayout(new BorderLayout());
        rightPanel.add(rightLbl, BorderLayout.CENTER);

        // Transparent labels let the cells' painted shapes show behind the text.
        rightLbl.setOpaque(false);
        leftLbl.setOpaque(false);

        // The 30-pixel top inset leaves space above the strip. Horizontal fill stretches the strip
        // to the component width less 3 pixels on each side, while its height stays at the
        // preferred size.
        add(displayPan, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                                GridBagConstraints.HORIZONTAL, new Insets(30, 3, 0, 3), 0, 0));
        displayPan.add(leftPanel);
        displayPan.add(triModText);
        displayPan.add(rightPanel);


    }

    /**
     * @see com.welvevia.gui.claf.ChangeToShowTxtTrimod#changeToDisplayTxt(boolean)
     */
    public void changeToDisplayTxt(boolean change) {
        textMode = change;
        if(change){
            // All three cells are dropped at once. Switching back re-adds them in the same left,
            // middle, right order, which GridLayout places from left to right.
            displayPan.removeAll();
            // Marked non-opaque so Swing paints the parent behind the strip while it holds only
            // the label.
            displayPan.setOpaque(false);
            textLabel.setHorizontalAlignment(JLabel.CENTER);
            displayPan.add(textLabel);
            textLabel.setFont(new Font("Dialog", Font.BOLD, 13));
        } else {
            displayPan.remove(textLabel);
            displayPan.add(leftPanel);
            displayPan.add(triModText);
            displayPan.add(rightPanel);
        }
        // The strip is laid out and painted again with its new children.
        displayPan.revalidate();
        displayPan.repaint();
    }

    /**
     * @see com.welvevia.gui.claf.ChangeToShowTxtTrimod#getDisplayTxtLbl()
     */
    public JLabel getDisplayTxtLbl() {
        // Returns the live label, so colours or text that callers set on it show directly in text
        // mode.
        return textLabel;
    }

    public boolean isTextMode() {
        return textMode;
    }

    /* (non-Javadoc)
     * @see com.welvevia.gui.claf.ChangeToShowTxtTrimod#setDisplayText(java.lang.String)
     */
    public void setDisplayText(String txt) {
        // The text is visible only while text mode has the label in the strip.
        textLabel.setText(txt);
    }

    /* (non-Javadoc)
     * @see com.welvevia.gui.claf.ChangeToShowTxtTrimod#setDisplayTextColour(java.awt.Color)
     */
    public void setDisplayTextColour(Color colour) {
        textLabel.setForeground(colour);
    }

    public RoundBasePanel getDisplayPan() {
        return displayPan;
    }

    public LeftTrimodPanel getLeftTrimodPanel() {
        return leftPanel;
    }

    public void changeEditableSize(int width) {
        // Strip width is the given width minus the trimod displacement and both insets. For
        // example, width 80, displacement 4 and insets of 3 and 3 give 70. Only the width changes;
        // x, y and height are kept.
        int displayPanWidth=width-getTrimodDisplacement()-
                getTrimodInsets().left-getTrimodInsets().right;
        displayPan.setBounds(displayPan.getX(),displayPan.getY(),displayPanWidth,displayPan.getHeight());
    }

    /**
     * Change all the backgrounds to light grey to represent off-line mode.
     */
    public void setOffLineMode() {
        displayPan.setBackground(Color.lightGray);
        leftPanel.setBackground(Color.lightGray);
        rightPanel.setBackground(Color.lightGray);
        // Only colours and editability change here; the cells keep their layout.
        triModText.setBackground(DeskColours.EDITABLE_TRIMOD_BG);
        triModText.setForeground(Color.black);
        triModText.setEditable(true);

    }

    /**
     * Passes the colour on to the LCD label and text field so the value text matches the component
     * foreground.
     */
    public void setForeground(final Color colour) {
        super.setForeground(colour);
        getLcdLabel().setForeground(colour);
        getLcdTextField().setForeground(colour);
    }

    /**
     * Fills a rounded rectangle with 15-pixel arcs, then fills the top half as a plain rectangle,
     * so only the two bottom corners stay rounded. It does not call the superclass painting.
     */
    private class RoundBasePanel extends JPanel {

        public void paintComponent(Graphics g) {
                Graphics2D g2d = (Graphics2D)g;
                g2d.setPaint(getBackground());
                RoundRectangle2D rr = new RoundRectangle2D.Double(0,
                                                                  0,
                                                                  getWidth(),
                                                                  getHeight(), 15, 15);
                g2d.fill(rr);

                Rectangle2D topRect = new Rectangle2D.Double(0, 0,
                                                             getWidth(), getHeight()/2 );
                    g2d.fill(topRect);

         }

         public void setBackground(Color bg){
           super.setBackground(bg);
        }
    }

    /**
     * Also squares the right half, leaving only the bottom-left corner rounded, so the cell meets
     * the middle cell flat.
     */
    private class LeftTrimodPanel extends RoundBasePanel{

         public void paintComponent(Graphics g) {
             super.paintComponent(g);
             Graphics2D g2d = (Graphics2D)g;
             g2d.setPaint(getBackground());
             // For a 60-pixel-wide cell this covers x 30 to 60 over the full height.
             Rectangle2D rightRect = new Rectangle2D.Double(getWidth()/2, 0,
                                        getWidth()/2, getHeight());
            g2d.fill(rightRect);

         }

    }

    /**
     * Squares the left half, leaving only the bottom-right corner rounded.
     */
    private class RightTrimodPanel extends RoundBasePanel{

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
