package com.welvevia.gui.claf;

import com.welvevia.gui.DeskColours;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A component that displays an integer value.  The value, minimum
 * and maximum are held in a <code>BoundedRangeModel</code>; the
 * default <code>model</code> is an instance of
 * <code>DefaultBoundedRangeModel</code>.  What is displayed depends
 * on the <code>mode</code> property.
 *
 * @see BoundedRangeModel
 */
public class TriMod extends JComponent implements ChangeListener
  
{
  private BoundedRangeModel model;
  private int               mode             = LCD_BLANK;
  private String            message          = "000.0";
  private int               auxLcdLblVal     = 1;
  private int               auxNumber        = 0;
  private int               triModeDisplacement = 5;
  private int               TrimodId;
  String unitString = "mS";
  private BasicTriModUI basicTriModUI     = new BasicTriModUI();
  private Insets            triModeInsets    = new Insets(1, 1, 1, 1);
  protected ChangeListener  changeListener   = null;
  protected transient ChangeEvent changeEvent = null;
  private static final int defaultMinimum  = 0;
  private static final int defaultMaximum  = 100;
  public static int        LCD_BLANK       = 0;
  public static int        LCD_TEXT        = 1;
  public static int        LCD_BAR_14      = 2;
  public static int        LCD_BAR_8       = 3;
  public static int        LCD_TEXTFIELD   = 4;
  public static int        LCD_AUX         = 5;
  private Color             triModColour    = Color.white;
  private JTextField        triModText      = new JTextField();
  private JTextField        triModString      = new JTextField();
  private JLabel            triModLbl       = new JLabel();
  private JPanel displayPan = new RoundBasePanel();
  private boolean showingTextBox = false;
  
     

  /**
   * Creates a trimod with the following defaults:
   * <code>min=0</code>,<code>max=100</code>,
   * <code>value=0</code>.
   */
  public TriMod()
  {
    setMode( LCD_BLANK );
    // The model takes its arguments as value, extent, min, max. DefaultBoundedRangeModel throws
    // IllegalArgumentException unless min <= value <= max.
    init( new DefaultBoundedRangeModel( 0, 0, defaultMinimum, defaultMaximum ) );
  }

  public TriMod( BoundedRangeModel m )
  {
    setMode( LCD_BLANK );
    init( m );
  }

  /**
   * Arguments are in min, max, value order. They are reordered for the model's value-first
   * constructor.
   */
  public TriMod( int min, int max, int value )
  {
    setMode( LCD_BLANK );
    init( new DefaultBoundedRangeModel( value, 0, min, max ) );
  }

  /**
   * When show is true, the text field and unit label are built as well. When it is false, this is
   * the same as the three-argument form.
   */
  public TriMod( int min, int max, int value, boolean show )
  {
    setMode( LCD_BLANK );
    init( new DefaultBoundedRangeModel( value, 0, min, max ) );
    showTextAndLbl( show );
  }

  protected void init( BoundedRangeModel m )
  {
    // The model must be in place before updateUI, so the UI sees it on install.
    setModel( m );
    // A change of the value repaints the display.
    addChangeListener( this );
    updateUI();
  }


  public void setUI( TriModUI ui )
  {
      super.setUI( ui );
  }

  /**
   * Always installs the same BasicTriModUI instance held in the field. It does not look one up by
   * the UI class ID.
   */
  public void updateUI()
  {
    setUI( basicTriModUI);
    invalidate();
  }
  
  public BasicTriModUI getBasicTriModUI()
  {
  	return basicTriModUI;
  }

  /**
   * @return the String "TriModUI"...
   * @see JComponent#getUIClassID
   */
  public String getUIClassID()
  {
    return "TriModUI";
  }

  /**
   * Sets the model that holds the value, minimum and maximum.
   * @see #getModel
   */
  public void setModel(BoundedRangeModel newModel)
  {
    // Nothing happens, not even a repaint, when the same model is set again.
    BoundedRangeModel oldModel = getModel();
    if (newModel != oldModel)
    {
      if (oldModel != null)
        {
          // Unhooks from the old model so its changes no longer reach this component's listeners.
          oldModel.removeChangeListener(changeListener);
          changeListener = null;
        }
      
      model = newModel;
      if (newModel != null)
        {
          changeListener = createChangeListener();
          newModel.addChangeListener(changeListener);
        }

      // Forcing the extent to 0 can itself fire a change through the listener just added.
      if(model != null)
      model.setExtent( 0 );

      repaint();
    }
  }
  
  /**
   * Returns the data model that handles the LCD's
   * minimum and maximum values.
   */
  public BoundedRangeModel getModel()
  {
    return model;
  }

  /**
   * Both reset methods require a model to be set.
   */
  public void resetToMinimum()
  {
    model.setValue( model.getMinimum() );
  }
  
  public void resetToMaximum()
  {
      model.setValue( model.getMaximum() );
  }
  
  
        public void stateChanged(ChangeEvent e)
        {
          this.repaint();
        }
        

  /**
   * Set the ID for this LCD
   * @see #getTrimodID
   */
  public void setTrimodID( int TrimodId )
  {
    this.TrimodId = TrimodId;
  }

  /**
   * Returns the Trimod's ID
   */
  public int getTrimodID()
  {
    return TrimodId;
  }

  /**
   * Returns the lowest value in the Trimods range.
   * @see #setMinimum
   * @see BoundedRangeModel#getMinimum
   */
  public int getMinimum()
  {
    return model.getMinimum();
  }


  /**
   * Sets the lowest value in the Trimods range, used to set the
   * Trimod.
   * @see #getMinimum
   */
  public void setMinimum( int m )
  {
    getModel().setMinimum( m );
  }
  /**
   * Returns the highest value in the Trimods range.
   * @see #setMaximum
   * @see BoundedRangeModel#getMaximum
   */
  public int getMaximum()
  {
    return model.getMaximum();
  }
  
  /**
    * Sets the highest value in the Trimods range.
    * @see #getMaximum
   */
  public void setMaximum( int m )
  {
    getModel().setMaximum( m );
  }
  /**
     * Returns the Trimod's current value.
     * @see #setValue
     */
  public int getValue()
  {
    return model.getValue();
  }

  /**
   * Sets the Trimod's current value to <code>v</code>.  This method
   * forwards the new value to the model.
   *
   * @see #getValue
   */
  public void setValue( int v )
  {
    BoundedRangeModel brm = getModel();
    brm.setValue( v );
  }

  
  //
  // Managing the listeners
  //
  public void addChangeListener( ChangeListener l )
  {
    listenerList.add( ChangeListener.class, l );
  }


  public void removeChangeListener( ChangeListener l )
  {
    listenerList.remove( ChangeListener.class, l );
  }

  /**
   * Returns the value's fraction of the range: min 0, max 100 and value 25 give 0.25. When maximum
   * equals minimum the span is 0, and the result is NaN or infinite.
   */
  public double getPercentComplete() {
    long span = model.getMaximum() - model.getMinimum();
    double currentValue = model.getValue();
    double pc = (currentValue - (model.getMinimum())) / span;
    return pc;
  }
  /**
   * Subclasses that want to handle <code>ChangeEvent</code>'s
   * from the <code>TriMod</code>'s model
   * differently should override this method to return
   * a subclass of <code>ChangeListener</code> or another
   * <code>EventListener</code> -- as appropriate.
   *
   * @see #fireStateChanged
   *
   */
  protected ChangeListener createChangeListener() {
    // The listener only forwards model changes to fireStateChanged.
    return new ModelListener();
  }




  /**
   * Sent to the <code>ChangeListeners</code> when the
   * model's value changes.
   *
   * @see #addChangeListener
   * @see EventListenerList
   */
  protected void fireStateChanged() {
    // The listener list holds class and listener pairs, so it is walked backwards in steps of 2.
    // One ChangeEvent is created lazily and reused for every notification.
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==ChangeListener.class) {
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }
        ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
      }
    }
  }

  /**
   * Switches to black with green text and makes the value field read-only.
   */
  public void setLiveMode()
  {	
  	displayPan.setBackground(Color.black);
  	triModLbl.setBackground(Color.black);
    triModLbl.setForeground(DeskColours.GREEN_ON);
    triModText.setBackground( Color.black);
    triModText.setForeground( DeskColours.GREEN_ON);
    triModText.setEditable(false);
    triModString.setBackground( Color.black);
    triModString.setForeground( DeskColours.GREEN_ON);
  }
  
  /**
   * A false flag changes nothing; it does not hide anything already shown. The parent has no
   * layout, so setSize and the panel bounds hold. The panel's FlowLayout sizes its children from
   * their preferred size, 40x20.
   */
  public void showTextAndLbl( boolean flag)
  {
    if ( flag )
    {
     
      setSize(80, 53);
      
      FlowLayout flowL = new FlowLayout(FlowLayout.LEFT);
      flowL.setVgap(1);
      displayPan.setBounds(3,18,73,22);
      
      displayPan.setLayout(flowL);
      displayPan.setBackground(Color.lightGray);
      
      triModText.setBackground( DeskColours.EDITABLE_TRIMOD_BG);
      triModText.setForeground( Color.black);
      triModText.setHorizontalAlignment( JTextField.CENTER );
      triModText.setBorder(BorderFactory.createLoweredBevelBorder());
      triModText.setText( message );
      triModText.setFont(new Font( "Dialog", Font.BOLD, 11 ));
     
      triModText.setBounds(4, 18, 40, 20);
             
      Dimension d = new Dimension(40,20); 
      triModText.setPreferredSize(d);
      
      triModString.setBackground( DeskColours.EDITABLE_TRIMOD_BG);
      triModString.setForeground( Color.black);
      triModString.setHorizontalAlignment( JTextField.LEFT );
      triModString.setBorder(BorderFactory.createLoweredBevelBorder());
     
      triModString.setFont(new Font( "Dialog", Font.BOLD, 11 ));
        
      triModString.setPreferredSize(d);
      
      // The string field shares the value field's size but starts hidden and read-only.
      triModString.setBounds(4, 18, 40, 20);
      triModString.setEditable(false);         
      triModString.setVisible(false);
     
      triModLbl.setHorizontalAlignment( JLabel.CENTER );
      triModLbl.setBackground(displayPan.getBackground());

      triModLbl.setForeground( getForeground() );
           triModLbl.setFont(new Font( "Dialog", Font.BOLD, 11 ));
      triModLbl.setText(this.unitString);

      this.add(displayPan);
      displayPan.add(triModText);
      displayPan.add(triModString);
      displayPan.add(triModLbl);
      this.showingTextBox = true;
    }
  }
  
  public String getMessage()
  {
    return message;
  }
  
  
  /**
   * Fires a "message" property change only. The text field is not updated here.
   */
  public void setMessage(String msg)
  {
    String oldMessage = getMessage();
    this.message = msg;
    
    firePropertyChange( "message", oldMessage, message );
  }
  /**
   * @return Returns the auxLcdLblVal.
   */
  public int getAuxLcdLblVal()
  {
    return auxLcdLblVal;
  }
  
  
  /**
   * @param val The auxLcdLblVal to set.
   */
  public void setAuxLcdLblVal( int val )
  {
    int oldAuxLcdLblVal = getAuxLcdLblVal();
    this.auxLcdLblVal = val;
    firePropertyChange( "auxLcdLblVal", oldAuxLcdLblVal, auxLcdLblVal );
  }
  
  
  
  /**
   * @return Returns the auxNumber.
   */
  public int getAuxNumber()
  {
    return auxNumber;
  }
  
  
  /**
   * @param val The auxNumber to set.
   */
  public void setAuxNumber( int val )
  {
    int oldAuxNumber = getAuxNumber();
    this.auxNumber = val;
    firePropertyChange( "auxNumber", oldAuxNumber, auxNumber );
  }
  
  /**
   * This returns the text string for an Auxilary Trimod
   * 1 = OUTPUT
   * anything else = DIRECT
   * @param lblVal
   * @return String
   */
  
  public String getAuxDisplay(int lblVal)
  {
    String lcdLbl;
    
    if(lblVal == 1)
      lcdLbl = "O/P";
    else
      lcdLbl = "DIR";
    
    return lcdLbl;
  }
 
  /**
   * @return Returns the triModeInsets.
   */
  public Insets getTriModeInsets()
  {
    return triModeInsets;
  }
  
  /**
   * @param triModeInsets The triModeInsets to set.
   */
  public void setTriModeInsets( Insets triModeInsets )
  {
    this.triModeInsets = triModeInsets;
  }
  
  /**
   * @return Returns the triModeDisplacement.
   */
  public int getTriModeDisplacement()
  {
    return triModeDisplacement;
  }
  
  /**
   * @param triModeDisplacement The triModeDisplacement to set.
   */
  public void setTriModeDisplacement( int triModeDisplacement )
  {
    this.triModeDisplacement = triModeDisplacement;
  }

  public int getMode()
  {
    return this.mode;
  }
  public void setMode( int newMode )
  {
    int oldMode = this.mode;
    this.mode = newMode;
    firePropertyChange( "mode", oldMode, this.mode );
  }
  
  public Color getTriModColour() {
    return this.triModColour;
  }
  public void setTriModColour( Color triModColour ) {
    this.triModColour = triModColour;
  }
  
  public JTextField getLcdTextField() {
    return this.triModText;
  }
 
  public JTextField getLcdStringField()
  {
    return this.triModString;
  }
  
  
  public JLabel getLcdLabel() {
     return this.triModLbl;
   }
    
  public void setUnits(String units)
  {
    getLcdLabel().setText( units );
  }
  
  /**
   * Keeps the trimmed text up to the first '.', plus the next character unless it is also a '.'.
   * For example, "12.345" gives "12.3", "12." stays "12.", and "1..2" gives "1.". Empty text or a
   * lone "." gives "0.0".
   */
  public String validateText(TriMod triMod)        
  {                        
    // Keeps the text up to the first '.' and at most one character after it
    StringBuffer sb = new StringBuffer();                        
    String textFieldTxt = triMod.getLcdTextField().getText().trim();                        
    if(!textFieldTxt.equals(""))                        
    {                        
      for(int i = 0; i < textFieldTxt.length(); i++)                        
      {                        
        sb.append(textFieldTxt.charAt(i));                        
        if(textFieldTxt.charAt(i) == '.')                        
        {                                 
          //and check that the next one isn't                        
          if(i + 1 < textFieldTxt.length())                        
            i++;                        
                        
          if(textFieldTxt.charAt(i) != '.')                      
            sb.append(textFieldTxt.charAt(i));                        
          //and then return the number                 
          break;                        
        }                        
      }                       
      if(sb.toString().equals("."))                  
        return "0.0";                        
      else                        
        return sb.toString();                        
    }                        
    return "0.0";                        
  } 
  
  
   /**
    * Panel painted with rounded bottom corners and square top corners.
    */
   private class RoundBasePanel extends JPanel
   {
      
       /**
        * Fills a rounded rectangle with arcs of 15, then overlays the top half with a plain
        * rectangle. Only the bottom corners stay rounded.
        */
       public void paintComponent(Graphics g)
       {
          Graphics2D g2d = (Graphics2D)g;
          g2d.setPaint(getBackground());
          java.awt.geom.RoundRectangle2D rr =
                               new java.awt.geom.RoundRectangle2D.Double(0, 0,
                               getWidth(), getHeight(), 15, 15);          
          g2d.fill(rr);
          java.awt.geom.Rectangle2D topRect = 
                                  new java.awt.geom.Rectangle2D.Double(0, 0,
                                  getWidth(), getHeight()/2);
          g2d.fill(topRect);
              
         
       }
       
       public void setBackground( Color bg ) {
    	   super.setBackground( bg );
       } 
       
      
   }
  
    private class ModelListener implements ChangeListener, Serializable
  {
    public void stateChanged(ChangeEvent e)
    {
      fireStateChanged();
    }

  }

  
}
