package com.welvevia.system.audio.common;

import com.welvevia.system.meter.MeterStyle;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileHeadingException;
import com.welvevia.util.inifile.IniFileItemException;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the desk's default meter style and the set of meter styles read from the setup ini.
 */
public class MeterStyleInfo
{
  private MeterStyle defaultMeterStyle;
  /**
   * The TreeSet keeps styles sorted and drops duplicates, so MeterStyle values must be mutually
   * comparable.
   */
  private Set availableStyles = new TreeSet();
  /**
   * create a class to hold all the info for meter styles on this desk.
   *
   * @param inifile setupIniFile impl
   * @throws IniFileHeadingException
   * @throws IniFileItemException
   */
  public MeterStyleInfo(IniFile inifile) throws IniFileHeadingException, IniFileItemException
  {
   	int defaultMeterStyleValue = inifile.getIntValue("Global Meter Parameters","Default Meter Scale");
    defaultMeterStyle = MeterStyle.getMeterStyle(defaultMeterStyleValue);

    // Each item name under "Meter Scales" is itself the numeric scale value; a non-numeric name
    // throws NumberFormatException.
    Collection availableScales = inifile.getHeading("Meter Scales").getItems();
    Iterator iter = availableScales.iterator();
    while (iter.hasNext())
    {
      int scaleValue = Integer.valueOf((String)iter.next()).intValue();
      availableStyles.add(MeterStyle.getMeterStyle(scaleValue));
    }
    // This is wrapped only after filling, so getAvailableScales() hands every caller the same
    // read-only view.
    availableStyles = Collections.unmodifiableSet(availableStyles);
  }

  /**
   * get the default meter style to use
   * @return MeterStyle
   */
  public MeterStyle getDefaultMeterStyle()
  {
    return defaultMeterStyle;
  }

  /**
   * list of Meterstyles available on this desk
   * @return unmodifiable set of available meter styles
   */
  public Set getAvailableScales()
  {
    return availableStyles;
  }
}
