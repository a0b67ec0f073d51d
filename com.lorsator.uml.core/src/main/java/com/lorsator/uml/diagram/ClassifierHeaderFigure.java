/*
 * Paints a classifier box as a header section on top of a body section, with a pixel-stepped drop
 * shadow behind both and colours chosen from the active style preferences and the model language.
 * When no child is an AbstractShapeFigure, fillShape itself derives the header size from the
 * current bounds, stores it through setBaseSize and calls layout before painting. Otherwise the
 * header size comes from setBaseSize or DEFAULT_SIZE. The sections array set by setSections must
 * be present before painting in that non-resizable case, because the first section is read as a
 * Label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorConstants;
import com.lorsator.uml.user.color.ColorManager;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ClassifierHeaderFigure
    extends AbstractShapeFigure
    implements SizedFigure
{
  // Flag indicating the ClassifierFiguture is collapsed or not.
  public boolean collapsed = false;

  // Dimension of the upper rectangle. (example: the name section of the class)
  public Dimension headerDimension;

  // The child figures..
  public IFigure[] sections;

  // Language of the model the figure is belonging to.
  private String language;

  /**
   * Constructor of the <code>ClassifierHeaderFigure</code>.
   * This figure concerns to the header of the ClassifierFigure.
   */
  public ClassifierHeaderFigure(String language)
  {
    this.language = language;
  }

  /** Default base size, used while no size has been set.
   */
  public static final Dimension DEFAULT_SIZE = new Dimension(30, 18);

  /**
   * This method set the flag when the figure is collapsed.
   */
  public void setCollapsed(boolean c)
  {
    collapsed = c;
  }

  /**
   * Returns true if one of the children is an AbstractShapeFigure.
   */
  public boolean isResizable()
  {
    // Only direct children are checked, so an AbstractShapeFigure nested deeper does not count.
    List list = getChildren();
    int size = list.size();
    for (int i = 0; i < size; i++)
      if (list.get(i) instanceof AbstractShapeFigure)
        return true;
    return false;
  }

  public void setBaseSize(Dimension size)
  {
    headerDimension = size;
  }

  public Dimension getBaseSize()
  {
    // Callers never get null: before any setBaseSize call, or after setting null, the shared
    // DEFAULT_SIZE instance is returned.
    if (headerDimension == null)
      return DEFAULT_SIZE;

    return headerDimension;
  }

  /**
   * Sets the child figures of this class.
   */
  public void setSections(IFigure[] sections)
  {
    this.sections = sections;
  }

  /**
   * Returns the child figures of this class.
   */
  public IFigure[] getChildFigures()
  {
    return sections;
  }

  public void fillShape(Graphics graphics)
  {
    Rectangle rect = getBounds();
    // The extra pixel makes the loop below run at least once even when the shadow width is zero.
    int shadowWidth = getShadowWidth() + 1;
    int rectWidth = rect.width - shadowWidth;
    int rectHeight = rect.height - shadowWidth;
    Dimension drect = getBaseSize();
    int rectWidthd = drect.width;
    int rectHeightd = drect.height;

    /*
     * set the height of the Name-section dependant on size of class
     * and set the initial width on the 1/3 of the classifier
     */
    if(!isResizable())
    {
      rectWidthd = rectWidth / 3;
      // The zero check guards the division when the width is under 3 pixels. Example: bounds
      // 200x120 with a shadow width of 2 give shadowWidth 3, rectWidth 197, rectHeight 117,
      // rectWidthd 65, then 197*117/65/70 = 5, which the clamp below raises to 10.
      rectHeightd = (rectWidthd == 0) ? 0 : rectWidth * rectHeight / rectWidthd / 70;
      if(rectHeightd >= 30)
        rectHeightd = 30;
      if(rectHeightd <= 10)
          rectHeightd = 10;
      setBaseSize(new Dimension(rectWidthd, rectHeightd));
      // The header size is stored and children laid out again during painting, so later layouts
      // see the size just derived from the bounds.
      layout();
    }

    // Height of the body section below the header, excluding the shadow margin.
    int rectHeighte = rect.height - shadowWidth - rectHeightd;

    Color oldFore = graphics.getForegroundColor();
    Color bgcolor = graphics.getBackgroundColor();

    ColorUtilities.deriveColor(oldFore);
    int shadowX = rect.x + shadowWidth;
    int shadowY = rect.y + rectHeightd + shadowWidth;
    int xloc    = rect.x + shadowWidth;
    int yloc    = rect.y + shadowWidth;
    // Each pass fills both shadow rectangles one pixel further up and left. The offset starts at
    // shadowWidth and ends at 1, so after the loop shadowX equals rect.x + 1.
    for (int i = shadowWidth - 1; i >= 0; i--) {
      // a solid shadow color for UML models, otherwise a scaled shadow color
      Color shadowColor;
      if ((language != null) && (language.equals("UML")))
        shadowColor = ColorUtilities.deriveColor(ColorConstants.black);
      else
        shadowColor = scaleColor(bgcolor, i + 1, shadowWidth + 1);

      graphics.setBackgroundColor(shadowColor);
      graphics.fillRectangle(xloc, yloc, rectWidthd, rectHeightd);
      graphics.fillRectangle(shadowX, shadowY, rectWidth, rectHeighte);
      if (i > 0) {
        shadowX--;
        shadowY--;
        xloc--;
        yloc--;
      }
    }

    // Restores the original background so the header and body fills below use it rather than the
    // last shadow colour.
    graphics.setBackgroundColor(bgcolor);

    /*
     * paint the section for the name of the class,
     */
    if (UMLPreferences.isUML2_1Style() || (UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("UML")))))
      graphics.setForegroundColor(ColorManager.mediumGray);
    else
      if(UMLPreferences.isLorsatorStyle()||UMLPreferences.isEclipseStyle()
          || (UMLPreferences.isEclipseUML2_1Style() && (language == null))
          || ((UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("Java"))))))
        graphics.setForegroundColor(ColorManager.khaki);

    if (UMLPreferences.isUML2_1Style() || (UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("UML")))))
    {
      graphics.fillRectangle(rect.x, rect.y, rectWidthd, rectHeightd);
      graphics.drawRectangle(rect.x, rect.y, rectWidthd, rectHeightd);
      graphics.setForegroundColor(oldFore);
      // The gradient spans three header heights and starts one pixel inside the border. The body
      // fill painted afterwards covers the part that runs below the header.
      graphics.fillGradient(rect.x + 1, rect.y + 1, rectWidthd - 1, rectHeightd * 3, true);
    }
    else if(UMLPreferences.isLorsatorStyle()||UMLPreferences.isEclipseStyle()
        || (UMLPreferences.isEclipseUML2_1Style() && (language == null))
        || ((UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("Java"))))))
    {
      graphics.fillRectangle(rect.x, rect.y, rectWidthd, rectHeightd);
      graphics.drawRectangle(rect.x, rect.y, rectWidthd, rectHeightd);
      graphics.setForegroundColor(ColorManager.cream);
      graphics.fillGradient(rect.x + 1, rect.y + 1, rectWidthd - 1, rectHeightd * 3, true);
    }
    else
    {
      // In the fallback style the header is one pixel narrower. The body matches this through the
      // decrements below.
      graphics.fillRectangle(rect.x, rect.y, rectWidthd-1, rectHeightd);
      graphics.drawRectangle(rect.x, rect.y, rectWidthd-1, rectHeightd);
    }

    /*
    * paint the section for the extra-infos of the class,
    */
    if (UMLPreferences.isUML2_1Style() || (UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("UML")))))
      graphics.setForegroundColor(ColorManager.mediumGray);
    else
      if(UMLPreferences.isLorsatorStyle()||UMLPreferences.isEclipseStyle()
          || (UMLPreferences.isEclipseUML2_1Style() && (language == null))
          || ((UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("Java"))))))
        graphics.setForegroundColor(ColorManager.khaki);
    else
    {
      rectWidth--;
      rectHeighte--;
    }

    graphics.fillRectangle(rect.x, rect.y + rectHeightd, rectWidth, rectHeighte);
    graphics.drawRectangle(rect.x, rect.y + rectHeightd, rectWidth, rectHeighte);

    if (UMLPreferences.isUML2_1Style() || (UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("UML")))))
    {
      graphics.setForegroundColor(oldFore);
      // Fills 90 percent of the body height with a gradient from the original foreground colour.
      // The foreground is then left at medium gray.
      graphics.fillGradient( rect.x + 1,rect.y + 1 + rectHeightd, rectWidth - 1, new Float(rectHeighte*0.9).intValue(), true);
      graphics.setForegroundColor(ColorManager.mediumGray);
    }

    if (UMLPreferences.isLorsatorStyle()||UMLPreferences.isEclipseStyle()
      || (UMLPreferences.isEclipseUML2_1Style() && (language == null))
      || ((UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("Java"))))))
    {
      graphics.setForegroundColor(ColorManager.cream);
      // Same 90 percent body gradient as in the UML case, but starting from cream.
      graphics.fillGradient( rect.x + 1, rect.y + 1 + rectHeightd, rectWidth - 1, new Float(rectHeighte * 0.9).intValue(), true);
      graphics.setForegroundColor(ColorManager.mediumGray);
    }

    /* draws a linie under the name of the class
    */
    if(!isResizable())
    {
      int addy = 0;
      Point pointStart;
      Point pointEnd;
      String smth;

      // Throws NullPointerException if no sections were set, and ClassCastException if the first
      // section is not a Label.
      smth = ((Label)getChildFigures()[0]).getText();
      if (smth.compareTo("") != 0)
        addy = 18;

      // Example: with rect.width 200 and a non-empty label, the line runs from rect.x+21 to
      // rect.x+181 at 48 pixels below the header.
      pointStart = new Point(shadowX +0.1*rect.width, rect.y + rectHeightd + 30 + addy);
      pointEnd = new Point(shadowX +0.9*rect.width, rect.y + rectHeightd + 30 + addy);


      if (UMLPreferences.isLorsatorStyle()||UMLPreferences.isEclipseStyle()
          || (UMLPreferences.isEclipseUML2_1Style() && (language == null))
          || ((UMLPreferences.isEclipseUML2_1Style() && ((language != null) && (language.equals("Java"))))))
        graphics.setForegroundColor(ColorManager.khaki);
      graphics.drawLine(pointStart, pointEnd);
    }
  }

  /**
   * Intentionally empty: all borders are drawn inside fillShape.
   */
  public void outlineShape(Graphics graphics)
  {
  }

  @Override
  public boolean useLocalCoordinates()
  {
    return localCoordinates;
  }

  /**
   * Sets the language for this figure.
   */
  public void setLanguage(String language)
  {
    this.language = language;
  }

}
