/*
 * Paints a filled oval with a radial gradient between the figure's foreground and background
 * colours, centred on the figure, through an AWT buffer. It then draws a gray border and centres a
 * label built from properties and the name inside it. The text extents measured while painting are
 * kept in nameExtent and labelExtent for later reads.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.StringTokenizer;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class GradientOvalFigure extends AbstractShapeFigure {

	public String name;
	public String properties;
	public Dimension nameExtent = new Dimension(0, 0);
	public Dimension labelExtent;
	/**
	 * AWT buffer reused across paints: the gradient is filled into it and paintTo copies the
	 * result onto the draw2d Graphics.
	 */
	public final AwtGraphicsBuffer renderer = new AwtGraphicsBuffer();

	public GradientOvalFigure() {
		setOpaque(true);
	}

	public void setName(final String name) {
		this.name = name;
	}

	public Dimension getNameExtent() {
		return this.nameExtent;
	}

	public Dimension getLabelExtent() {
		return this.labelExtent;
	}

	public void setProperties(final String properties) {
		this.properties = properties;
	}

	@Override
	public void fillShape(final Graphics graphics) {
		final Rectangle r = this.getBounds().getCopy();
		final int x = r.x;
		final int y = r.y;
		final int w = r.width;
		final int h = r.height;

		renderer.clearClipArea(graphics);
		final Graphics2D graphics2D = renderer.getAwtGraphics();
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// The colours are rebuilt as AWT colours component by component, because the AWT paint
		// works only with AWT colours.
		final Color c1 = new Color(this.getForegroundColor().getRed(), this
				.getForegroundColor().getGreen(), this.getForegroundColor()
				.getBlue());
		final Color c2 = new Color(this.getBackgroundColor().getRed(), this
				.getBackgroundColor().getGreen(),
				this.getBackgroundColor().getBlue());

		// Example: a 100 by 60 figure at (10, 20) gets its centre at (60, 50). The radius point
		// (100, 30) is an offset, not a position, so the radius does not depend on x and y.
		final TwoColorRadialPaint p1 = new TwoColorRadialPaint(x + w / 2, y + h / 2,
				c2, new Point2D.Double(w, h / 2), c1);
		graphics2D.setPaint(p1);
		// The fill is inset by 2 pixels and the 3-pixel border is drawn 1 pixel in. For a 100 by
		// 60 figure at (10, 20), the fill spans 96 by 56 from (12, 22), and the border oval spans
		// 97 by 57 from (11, 21).
		graphics2D.fillOval(x + 2, y + 2, w - 4, h - 4);
		renderer.paintTo(graphics);
		graphics.setAntialias(1);
		graphics.setForegroundColor(ColorManager.gray2);
		graphics.setLineWidth(3);
		graphics.drawOval(x + 1, y + 1, w - 3, h - 3);

		graphics.setForegroundColor(ColorManager.black2);

		// When name is null, nameExtent keeps its last value, which starts at 0 by 0.
		if (this.name != null) {
			this.nameExtent = FigureUtilities.getTextExtents(this.name,
					this.getFont());
		}

		// The label is the first character of properties, followed by each comma-separated entry's
		// text starting two characters after its colon. Example: "{a: x,b: y" gives tokens "x, y"
		// and label "{x, y".
		if (this.properties != null && this.properties.compareTo("") != 0) {
			String label;
			final String temp = this.properties.substring(0, 1);

			String tokens = "";
			if (this.properties.contains(",")) {
				final StringTokenizer tokenizer = new StringTokenizer(
						this.properties, ",");
				while (tokenizer.hasMoreElements()) {
					final String token = tokenizer.nextToken();
					tokens += token.substring(token.indexOf(":") + 2) + ", ";
				}
				// Drops the separator appended after the last entry.
				tokens = tokens.substring(0, tokens.length() - 2);
				label = temp + tokens;
			} else {
				label = temp
						+ this.properties.substring(this.properties.indexOf(":") + 2);
			}

			this.labelExtent = FigureUtilities.getTextExtents(label, this
					.getFont());

			// With both texts, the origin moves to the figure centre; the label is centred on it
			// and the name starts half its height below, beneath the label.
			if (this.name != null && this.name.compareTo("") != 0) {
				graphics.translate(x + w / 2, y + h / 2);
				graphics.drawString(label, -(this.labelExtent.width / 2),
						-(this.labelExtent.height / 2));
				graphics.drawString(this.name, -(this.nameExtent.width / 2),
						(this.nameExtent.height / 2));
			} else {
				graphics.translate(x + w / 2, y + h / 2);
				graphics.drawString(label, -(this.labelExtent.width / 2),
						-(this.labelExtent.height / 2));
			}
		} else {
			if (this.name != null && this.name.compareTo("") != 0) {
				graphics.translate(x + w / 2, y + h / 2);
				graphics.drawString(this.name, -(this.nameExtent.width / 2),
						-(this.nameExtent.height / 2));
			}
		}
	}

	/**
	 * Left empty, since the border is drawn inside fillShape.
	 */
	@Override
	public void outlineShape(final Graphics graphics) {

	}
}
