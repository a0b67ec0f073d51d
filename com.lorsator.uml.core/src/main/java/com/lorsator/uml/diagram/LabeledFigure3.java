/*
 * Provides an abstract labelled figure that keeps its name text and stereotype text measured in
 * the current font. Each setter for the font, label or stereotype calls updateSizes, which copies
 * the label into name through updateName and then measures both texts. getOutlineBounds combines
 * the separately set label location with the measured name size.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.profile.Stereotypes;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public abstract class LabeledFigure3 extends AbstractShapeFigure implements LabelledFigure {
  public Dimension nameSize= new Dimension();
  public Dimension stereotypeSize = new Dimension();
  public String name;
  public String label;
  public String stereotype;
  /**
   * getLabelLocation returns this same object, so a caller's change to it moves the outline
   * bounds.
   */
  private Point location = new Point();
  public static final int PADDING=2;

  @Override
  public void setFont(Font f) {
    super.setFont(f);
    updateSizes();
  }

  public void setLabel(String name) {
	  if (name==null) name="";
    this.label = name;
    updateSizes();
  }

  public void setStereotype(String stereotype) {
    // A null or empty stereotype is stored as "" without wrapping; any other value goes through
    // Stereotypes.wrap.
    if (stereotype==null || stereotype.equals("")) stereotype=""; 
    else stereotype = Stereotypes.wrap(stereotype);
    this.stereotype = stereotype;
    updateSizes();
  }

  public Rectangle getOutlineBounds() {
    return new Rectangle(location, nameSize);
  }

  public String getLabelText() {
    return name;
  }

  public void setLabelLocation(int x, int y) {
    location.setLocation(x,y);
  }

  public Point getLabelLocation() {
    return location;
  }
  
  
  public final void updateSizes() {
    Font f=getFont();
    stereotypeSize = new Dimension();
    nameSize = new Dimension();
    // Without a font both sizes stay zero and updateName is skipped, so name is not refreshed.
    if (f == null) return;
    updateName();
    // Blank or whitespace-only text keeps a zero size.
    if (name != null && !name.trim().equalsIgnoreCase("")) {
      nameSize = FigureUtilities.getTextExtents(name, f);
    }
    if (stereotype != null && !stereotype.trim().equalsIgnoreCase("")) {
        stereotypeSize = FigureUtilities.getTextExtents(stereotype, f);
    }
  }

  public void updateName() {
    // Subclasses may override this to derive the shown name from the label; updateSizes calls it
    // before measuring.
    name = label;
  }

  public void outlineShape(Graphics g) {}

}
