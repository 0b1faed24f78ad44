/*
 * Supplies a Metal theme: six fixed colours from which MetalTheme derives its control, window and
 * highlight colours, plus Dialog fonts for titles, menus, controls and text. Each colour is built
 * once per theme instance and returned on every call. Each font getter builds a new FontUIResource
 * on each call.
 */
package com.welvevia.gui.claf;

import com.incors.plaf.ColorUIResource2;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

public class WelveviaTheme extends MetalTheme {
    private final ColorUIResource primary1 = new ColorUIResource(32, 32, 32);
    /**
     * Primary2 and primary3 hold the same values, so the Metal colours derived from either one
     * match.
     */
    private final ColorUIResource primary2 = new ColorUIResource(108, 170, 214);
    private final ColorUIResource primary3 = new ColorUIResource(108, 170, 214);

    private final ColorUIResource secondary1 = new ColorUIResource(130, 130, 130);
    private final ColorUIResource secondary2 = new ColorUIResource(180, 180, 180);
    private final ColorUIResource secondary3 = new ColorUIResource(212, 208, 200); 

    /**
     * Built as a ColorUIResource2 with a fourth argument. It replaces MetalTheme's default control
     * shadow, which comes from secondary2.
     */
    private final ColorUIResource welveviaShadow = new ColorUIResource2(180,180,180,0);
    
    public String getName() {
        return "Welvevia Theme";
    }

    /**
     * Window titles and system text use size 10, smaller than the size 12 of menu, control and
     * user text.
     */
    public FontUIResource getWindowTitleFont(){
        return new FontUIResource(new Font("Dialog",Font.BOLD,10));
    }
    
    
    public FontUIResource getSubTextFont(){
        return new FontUIResource(new Font("Dialog",Font.PLAIN,12));
    }
    
    public FontUIResource getMenuTextFont(){
        return new FontUIResource(new Font("Dialog",Font.PLAIN,12));
    }
    
    public FontUIResource getControlTextFont(){
        return new FontUIResource(new Font("Dialog",Font.PLAIN,12));
    }
    
    protected ColorUIResource getPrimary1() {
        return primary1;
    }

    protected ColorUIResource getPrimary2() {
        return primary2;
    }

    protected ColorUIResource getPrimary3() {
        return primary3;
    }

    protected ColorUIResource getSecondary1() {
        return secondary1;
    }

    protected ColorUIResource getSecondary2() {
        return secondary2;
    }

    protected ColorUIResource getSecondary3() {
        return secondary3;
    }
    

    public ColorUIResource getControlShadow(){
        return welveviaShadow;
    }


    public FontUIResource getSystemTextFont() {
        return new FontUIResource(new Font("Dialog",Font.PLAIN,10));
    }

    public FontUIResource getUserTextFont() {
        return new FontUIResource(new Font("Dialog",Font.PLAIN,12));
    }

    
}
