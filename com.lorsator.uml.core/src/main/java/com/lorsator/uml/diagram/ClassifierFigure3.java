package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Collaboration;

/**
 * Ellipse-shaped figure with a name label and an optional stereotype label.
 */
public class ClassifierFigure3 extends LabeledFigure3 implements InsetsProvider {

	private Image icon;
	/**
	 * Top, left, bottom, right: left matches leftMargin; bottom and right leave room for the
	 * shadow.
	 */
	public final Insets padding = new Insets(0, 8, getShadowWidth(), getShadowWidth());
	public static final int spacing = 5;
	private static final int baseHeight = 60;
	public static final int topMargin = 20;
	public static final int leftMargin = 8;
	public static final int sideInset = 16;
	private static final int iconGap = 7;
	private Label nameLabel;
	private Label subLabel;
	private Collaboration collaboration;
	private boolean alternateLayout = false;

	public ClassifierFigure3() {
		super();
		nameLabel = new Label();
		subLabel = new Label();
		add(subLabel);
		add(nameLabel);
	}

	public Insets getInsets() {
		return padding;
	}

    @Override
	public Dimension getMinimumSize(int w, int h) {
		int width, height;
		if (alternateLayout) {
			// Alternate layout uses 1.5 times the name width when the name is wider, otherwise
			// twice the stereotype width.
			if (nameSize.width > stereotypeSize.width)
				width = (int) (1.5 * nameSize.width);
			else
				width = 2 * stereotypeSize.width;
			height = (2 * topMargin) + nameSize.height;
		} else {
			width = 26 + Math.max(nameSize.width, stereotypeSize.width) * 3
					/ 2 + getShadowWidth();
			height = baseHeight;
		}
		// if there is a stereotype, add room for its label
		if (!stereotype.equals("")) {
			height += stereotypeSize.height;
		}
		return new Dimension(width, height);

	}

    @Override
	public Dimension getPreferredSize(int w, int h) {
		return getMinimumSize(w, h);

	}

	public void fillShape(Graphics g) {
		g.setAntialias(SWT.ON);

		g.setFont(getFont());

		Rectangle r = bounds;
		int xr = r.x + 1;
		int yr = r.y + 1;

		Color tmpForeground = g.getForegroundColor();
		// Gray dashed outline; the caller's foreground is restored at the end.
		g.setForegroundColor(ColorManager.gray2);
		g.setLineWidth(1);
		g.setLineStyle(SWT.LINE_DASH);
		// the ellipse
		g.fillOval(xr, yr, r.width - 2, r.height - 2);
		g.drawOval(xr, yr, r.width - 2, r.height - 2);

		// we need to decide what to draw for the title
		int dx = 0;
		int dy = 1 + bounds.y;
		if (this.alternateLayout) {

			int totalSymbolWidth = 0;
			if (getIcon() != null)
				totalSymbolWidth = getIcon().getBounds().width + spacing;
			int subHeight = 0;
			// Both title and stereotype are constrained to
			// by the same width - if a stereotype is present.
			// Stereotype and title will be cented within this width
			if (stereotype.equals("")) {
				// compute name location
				int x = (bounds.width - nameSize.width
						- totalSymbolWidth - getShadowWidth()) / 2;
				int y = topMargin;
				nameLabel.setLocation(new Point(x, y));
			} else {
				// compute stereotype location
				int x = leftMargin
						+ ((bounds.width - stereotypeSize.width - getShadowWidth()) / 2);
				int y = topMargin;
				subLabel.setLocation(new Point(x, y));
				subHeight = stereotypeSize.height;
				// compute name location
				x = (bounds.width - nameSize.width - totalSymbolWidth - getShadowWidth()) / 2;
				y += stereotypeSize.height;
				nameLabel.setLocation(new Point(x, y));
			}

			// Draw a separator line below the name, clipped to the ellipse
			int line_padding = 4;
			g.setLineStyle(SWT.LINE_SOLID);
			// Measured from the figure top; bounds.y is added when the line is drawn.
			int y = subHeight + topMargin + nameSize.height + line_padding;
			int x0 = bounds.width / 2;
			// the line ends are found from the ellipse equation
			// (x/a) ^ 2 + (y / b) ^ 2 = 1 where a = bounds.width/2
			// and b = bounds.height/2
			double x = bounds.width / 2.0;
			int b = bounds.height / 2;
			double x0minusx = Math.sqrt((1 - Math.pow((y - b), 2) / Math.pow(b, 2)) * Math.pow(x, 2));

			// Example: width 200, height 100, y=30 gives a half-chord of about 91.7, so the ends
			// are 8 and 191. Each end is then pulled in by leftMargin + 7 = 15 px.
			int x1 = (int) (x0 - x0minusx);
			x1 += bounds.x + leftMargin + 7;
			int x2 = (int) (x0 + x0minusx);
			x2 += bounds.x - leftMargin - 7;
			g.drawLine(x1, y + bounds.y, x2, y + bounds.y);

		} else {
			int totalSymbolWidth = 0;
			if (getIcon() != null)
				totalSymbolWidth = getIcon().getBounds().width + spacing;

			if (stereotype.equals("")) {
				// compute name location
				int xx = (bounds.width - nameSize.width - totalSymbolWidth - getShadowWidth()) / 2;
				int y = (bounds.height - nameSize.height - getShadowWidth()) / 2;
				nameLabel.setLocation(new Point(xx, y));
			} else {
				// compute stereotype location
				int xx = leftMargin
						+ ((bounds.width - stereotypeSize.width - getShadowWidth()) / 2);
				// The stereotype sits 7 px above the vertical center, and the name goes directly
				// below it.
				int y = -7 + ((bounds.height - stereotypeSize.height - getShadowWidth()) / 2);
				subLabel.setLocation(new Point(xx, y));
				// compute name location
				xx = (bounds.width - nameSize.width - totalSymbolWidth - getShadowWidth()) / 2;
				y += stereotypeSize.height;
				nameLabel.setLocation(new Point(xx, y));
			}
		}
		g.setForegroundColor(tmpForeground);
	}

	public Image getIcon() {
		return icon;
	}

    @Override
	public void setIcon2(Image icon) {

		this.icon = icon;
		// The icon also goes on the name label; setLabel widens nameSize to fit it.
		nameLabel.setIcon(icon);
	}

	/**
	 * Keeps the part after the first "::" of each comma-separated
	 * stereotype; returns the label unchanged if that fails.
	 * 
	 * @param stereotypeLabel
	 *            stereotype label
	 */
	private String stripQualifiers(String stereotypeLabel) {
		// Any part without "::" throws, and the catch keeps the whole label. "a::X,b::Y" becomes
		// "X,Y"; "X,b::Y" is returned unchanged; null returns null.
		try {
			String[] sTypes = stereotypeLabel.split(",");
			String newLabel = "";
			for (int i = 0; i < sTypes.length; i++) {
				if (newLabel != "")
					newLabel += "," + sTypes[i].split("::")[1];
				else
					newLabel = sTypes[i].split("::")[1];
			}
			return newLabel;
		} catch (Exception e) {
			return stereotypeLabel;
		}
	}

	public Collaboration getCollaboration() {
		return collaboration;
	}

	public void setCollaboration(Collaboration collaboration) {
		this.collaboration = collaboration;
	}

    @Override
	public void setLabel(String label) {
		// The collaboration name is appended before the label is measured.
		if (collaboration != null)
			label = label + " : " + collaboration.getName();
		super.setLabel(label);
		int w = 0;
		if (getIcon() != null)
			w = getIcon().getBounds().width;
		// Adds the icon width plus 5 px; with no icon only the 5 px is added.
		nameSize.width += w + 5;

		nameLabel.setText(label);
		nameLabel.setSize(nameSize);
	}

	/**
	 * Strips the qualifiers from the stereotype label before setting it.
	 */
    @Override
	public void setStereotype(String stereotype) {
		super.setStereotype(stripQualifiers(stereotype));
		// The text comes from the stereotype field after the super call, not from the argument.
		subLabel.setText(this.stereotype);
		subLabel.setSize(stereotypeSize);
	}

	public boolean isAlternateLayout() {
		return alternateLayout;
	}

	public void setAlternateLayout(boolean alternateLayout) {
		this.alternateLayout = alternateLayout;
	}

}
