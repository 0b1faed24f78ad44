/*
 * Paints a trimod whose top area is editable. After the base painting it draws the bottom text in
 * bold Dialog 13, copies the bottom-left message into the component's left label, and copies the
 * component's message into its LCD text field. installUI and uninstallUI act only on a
 * TopEditableTrimod, storing it as the current trimod first. paint casts that stored trimod, so
 * installUI must have run with one before any paint.
 */
package com.welvevia.gui.claf;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class TopEditableTrimodUI extends BaseTrimodUI {
     /**
    * Constructor for the TrimodUI.
    */
   public TopEditableTrimodUI() {
       super();
   }

   /**
    * Method createUI. This is needed by any UI class.
    *
    * @param c
    *
    * @return ComponentUI
    */
   public static ComponentUI createUI(JComponent c) {
       return new TopEditableTrimodUI();
   }
   /**
    * Method installUI.
    *
    * @param c
    */
   public void installUI(JComponent c) {
       if (c instanceof TopEditableTrimod) {
           setTrimod((TopEditableTrimod) c);
           installTrimodUI(getTrimod());
       }
   }

   /**
    * Method uninstallUI.
    *
    * @param c
    */
   public void uninstallUI(JComponent c) {
       if (c instanceof TopEditableTrimod) {
           setTrimod((TopEditableTrimod) c);
           unInstallTrimodUI(getTrimod());
       }
   }
   /**
    * Despite the parameter name, this fills the left label. It does nothing for a null string or a
    * trimod of another type. The label takes the graphics' current colour, which paint has already
    * set to the component's foreground.
    */
   public void drawTopLeftStr(String bottomLeftStr, Graphics2D g2d) {
       if(getTrimod() instanceof TopEditableTrimod){
           if (bottomLeftStr != null) {
               TopEditableTrimod editableTrimod = (TopEditableTrimod)getTrimod();;
               editableTrimod.getLeftLbl().setFont(new Font("Dialog", Font.BOLD, 14));
               editableTrimod.getLeftLbl().setText(bottomLeftStr);
               editableTrimod.getLeftLbl().setForeground(g2d.getColor());

           }            
       }
       
   }
   /**
    * Method paint.
    *
    * @param g
    * @param c
    */
   public void paint(Graphics g, JComponent c) {
       super.paint(g, c);
       Graphics2D g2d = (Graphics2D) g;
       FontMetrics metrics = g2d.getFontMetrics();
       TopEditableTrimod topEditableTrimod = (TopEditableTrimod) getTrimod();
       String msg = topEditableTrimod.getBottomText();

       // Inner width left after the inherited left and right insets are removed.
       int w = topEditableTrimod.getWidth() - (insets.left + insets.right);
       int width = metrics.stringWidth(msg);
       g2d.setColor(topEditableTrimod.getForeground());
       
       g2d.setFont(new Font("Dialog", Font.BOLD, 13));
       // Width was measured with the font in use before the bold 13 font was set. The x position
       // shifts the text left of centre by three quarters of its width, so w=100 and width=40 give
       // 50-30=20.
       g2d.drawString(msg, (int)(((w / 2) - (width * 0.75))), displacement + (barRectY + ((3 * barRectHeight / 4))));
       String btmMsg = topEditableTrimod.getBottomLeftMessage();
       drawTopLeftStr(btmMsg, g2d);
       String editText = topEditableTrimod.getMessage();
       // Each repaint overwrites the field with getMessage(), so typed text is lost on the next
       // paint unless it was stored as the message first.
       topEditableTrimod.getLcdTextField().setText(editText);
   }
  
}
