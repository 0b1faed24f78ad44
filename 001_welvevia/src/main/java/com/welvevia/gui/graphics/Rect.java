/*
 * Component that paints its outline in the foreground color, using width and height fields that
 * subclasses set.
 */
package com.welvevia.gui.graphics;

import java.awt.Component;
import java.awt.Graphics;

public class Rect extends Component
{
  /**
   * The components width.
   */
  protected int width;

  /**
   * The components height.
   */
  protected int height;

  public boolean contains(int x, int y)
  {
    // Hit testing covers only the one-pixel border: with width 10 and height 4, the point (5, 2)
    // is outside.
    if(y == 0 || y == height - 1)
      return (x >= 0 && x < width);

    if(x == 0 || x == width - 1)
      return (y >= 0 && y < height);

    return false;
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    g.clipRect(0, 0, width, height);

    // drawRect covers w+1 by h+1 pixels, hence the minus one.
    int w = width - 1;
    int h = height - 1;

    g.setColor(getForeground());
    g.drawRect(0, 0, w, h);
  }

}
