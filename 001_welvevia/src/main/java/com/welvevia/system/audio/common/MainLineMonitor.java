package com.welvevia.system.audio.common;

/**
 * Class for a main line monitor button.
 */
public class MainLineMonitor
{
  public static final int INTERNAL = 0;
  public static final int EXTERNAL = 1;

  private int id;
  private int surrSelection;
  private int stereoSelection;
  private int monoSelection;

  /**
   * Constructs a new MainLineMonitor instance.
   * @param id the id (internal button label) of this monitor
   */
  public MainLineMonitor(int id)
  {
    this.id = id;
  }

  public int getID()
  {
    return id;
  }

  public void setSurrSelection(int value)
  {
    this.surrSelection = value;
  }

  public int getSurrSelection()
  {
    return surrSelection;
  }

  public void setStereoSelection(int value)
  {
    this.stereoSelection = value;
  }

  public int getStereoSelection()
  {
    return stereoSelection;
  }

  public void setMonoSelection(int value)
  {
    this.monoSelection = value;
  }

  public int getMonoSelection()
  {
    return monoSelection;
  }

  /**
   * @param otherObject a MainLineMonitor object
   * @return true if both monitors have the same ID.
   */
  public boolean equals(Object otherObject)
  {
    // Equality uses the ID only; the three selections are ignored, which keeps it in step with
    // hashCode().
    return id == ((MainLineMonitor)otherObject).getID();
  }

  /**
   * @return mainline ID's hash code
   */
  public int hashCode()
  {
    int result = 17;
    result = 37 * result + id;
    return result;
  }
}
