package com.welvevia.gui.graphics;

import java.awt.Dimension;

/**
 * Vertical twin of HorizontalLine: a 1 or 2 pixel wide outline in the foreground colour.
 */
public class VerticalLine extends Rect
{

  public VerticalLine()
  {
    width = 2;
  }

  /**
   * Any width other than 1 is forced to 2.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    this.height = height;
    if(width == 1)
      this.width = 1;
    else
      this.width = 2;
    super.setBounds(x, y, this.width, height);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(1, 2);
  }

  public Dimension getPreferredSize()
  {
    Dimension dim = getSize();
    Dimension min = getMinimumSize();

    return new Dimension(
      Math.max(dim.width, min.width),
      Math.max(dim.height, min.height));
  }

}
