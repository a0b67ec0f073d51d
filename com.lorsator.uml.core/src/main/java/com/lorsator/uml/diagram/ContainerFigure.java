package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * Figure that holds a single content figure and sizes itself around it.
 */
public class ContainerFigure extends FigureBase {
  private static final int DEFAULT_WIDTH       = 50;
  private static final int DEFAULT_HEIGHT      = 50;
  public static final int PADDING4 = 10;

  /**
   * Added as the only child in the constructor; the null checks below matter only if this public
   * field is cleared.
   */
  public ContentFigure contentFigure = new ContentFigure();

  public ContainerFigure() {
    super();
    add(contentFigure);
  }


  /**
   * Returns the preferred size of this Figure Element
   *
   * @param wHint The suggested width
   * @param hHint The suggested height
   * @return Dimension
   */
  @Override
  public Dimension getPreferredSize(int wHint, int hHint) {
    // Width is the content width plus PADDING4 on each side, floored at the minimum: content 100
    // wide gives 120, content 20 wide gives 50.
    int max_width = getMinimumWidth();
    // Height is the content height with no padding, floored at the minimum height of 50.
    int max_height = 0;

    // If need space for contentFigure
    if (contentFigure != null) {
      // Calculate width for figure
      max_width = Math.max(max_width, contentFigure.getSize().width + PADDING4 * 2);
      // Calculate height for figure
      max_height += contentFigure.getSize().height;
    }
    // Check minimum height and set result height
    max_height = Math.max(max_height, getMinimumHeight());

    return new Dimension(max_width, max_height);
  }

  /**
   * Returns the minimal height of this Figure Element
   */
  @Override
  public int getMinimumHeight() {
    return DEFAULT_HEIGHT;
  }

  /**
   * Returns the minimal width of this Figure Element
   */
  @Override
  public int getMinimumWidth() {
    return DEFAULT_WIDTH;
  }

  /**
   * Update size of content figure
   */
  @Override
  public void updateSizes() {
    if (contentFigure != null) {
      // The content takes this figure's whole size, so padding affects only the preferred width,
      // not the content bounds.
      contentFigure.setSize(getSize());
    }
  }

  /**
   * Paints no fill.
   */
  @Override
  public void fillShape(Graphics graphics) {
  }

  /**
   * Paints no outline.
   */
  @Override
  public void outlineShape(Graphics graphics) {
  }
}
