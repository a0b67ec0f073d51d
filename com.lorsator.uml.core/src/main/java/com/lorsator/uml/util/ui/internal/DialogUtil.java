/*
 * Estimates how many text rows of the parent's font fit in the display's client area, and treats a
 * display with more than 50 such rows as tall.
 */
package com.lorsator.uml.util.ui.internal;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * Utility class
 */
public class DialogUtil
{
  public static int getVisibleRowCount(Composite parent)
  {
    FontData[] fontData = parent.getFont().getFontData();
    int fontSize = fontData[0].getHeight();

    Rectangle clientArea = parent.getDisplay().getClientArea();
    // Integer division of pixels by the first font's point height, so 1080 by 9 gives 120 rows.
    int rows = clientArea.height / fontSize;

    return rows;
  }

  public static boolean isTallDisplay(Composite parent)
  {
    return getVisibleRowCount(parent) > 50;
  }
}
