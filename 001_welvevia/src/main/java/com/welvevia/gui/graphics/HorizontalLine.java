/*
 * Line component, painted by Rect, whose height is kept at 1 or 2 pixels while its width follows
 * the layout.
 */
package com.welvevia.gui.graphics;

import java.awt.Dimension;

public class HorizontalLine extends Rect
{

  public HorizontalLine()
  {
    height = 2;
  }

  public HorizontalLine(int lineHeight)
  {
    height = lineHeight;
  }

  public void setBounds(int x, int y, int width, int height)
  {
    this.width = width;
    // Any requested height other than 1 becomes 2, and the fields are set before super.setBounds
    // so that Rect paints with them.
    if(height == 1)
      this.height = 1;
    else
      this.height = 2;
    super.setBounds(x, y, width, this.height);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(2, 1);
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
