/*
 * Draws a UML collaboration as a gray, dash-outlined oval holding a stereotype label above a name
 * label. setLabel and setStereotype put text into the two child labels and size them from the
 * inherited nameSize and stereotypeSize fields. getMinimumSize and fillShape then read those
 * fields, so the setters need to run before sizing or painting for the layout to match the text.
 * fillShape paints the oval and also repositions both labels on every paint, and the preferred
 * size is always the minimum size.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Collaboration;

public class CollaborationFigure extends LabeledFigure3 implements InsetsProvider {
	public static final int ICON_GAP = 5;
	private static final int MIN_HEIGHT = 60;
	public static final int LINE_HEIGHT = 20;
	public static final int LEFT_INSET = 8;
	public static final int TOP_MARGIN = 16;
	private static final int VERTICAL_OFFSET = 7;

	private Label nameLabel = new Label();
	private Label stereotypeLabel = new Label();
	private Image icon;
	private Collaboration collaboration;
		
	/**
	 * The right and bottom insets both equal getShadowWidth(). They are computed at field
	 * initialisation, before the constructor body runs.
	 */
	public final Insets insets = new Insets(0, LEFT_INSET, getShadowWidth(), getShadowWidth());
	
	public CollaborationFigure() {
		add(stereotypeLabel);
		add(nameLabel);
	}
	
	public Insets getInsets() {
		return insets;
	}

	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		// Width is 26 plus one and a half times the wider label plus the shadow. For example, name
		// 100, stereotype 60 and shadow 4 give 26 + 150 + 4 = 180. Height grows past 60 only when
		// a stereotype is set.
		int width = 26 + Math.max(nameSize.width, stereotypeSize.width) * 3 / 2 + getShadowWidth();
		int height = MIN_HEIGHT;
			
		if (!stereotype.equals(""))
			height += stereotypeSize.height;
			
		return new Dimension(width, height);
	}
	
	public Dimension getPreferredSize(int wHint, int hHint) {
		return getMinimumSize(wHint, hHint);
	}
	
	public void fillShape(Graphics graphics) {
		graphics.setAntialias(1);               // enable anti-aliasing
		graphics.setFont(getFont());
		Rectangle r = bounds;
		// Moving in by one pixel and shrinking by two keeps the one-pixel dashed outline inside
		// the bounds.
		int x = r.x + 1, y = r.y + 1;
		
		Color savedColor = graphics.getForegroundColor();
		graphics.setForegroundColor(ColorManager.gray2);
		graphics.setLineWidth(1);
		graphics.setLineStyle(Graphics.LINE_DASH);
		// The oval is filled first and outlined second, so the dashed outline is drawn over the
		// fill.
		graphics.fillOval(x, y, r.width -2, r.height -2);
		graphics.drawOval(x, y, r.width -2, r.height -2);
		x = 0; y = r.y + 1;
		
		int iconWidth = 0;
		if (getIcon() != null)
			iconWidth = getIcon().getBounds().width + ICON_GAP;

		if (stereotype.equals("")) {
			// Label positions come from r.width and r.height only, not r.x or r.y. With no
			// stereotype the name is centred: width 180, name 100, icon 16 plus gap 5 and shadow 4
			// give x = (180 - 100 - 21 - 4) / 2 = 27.
			x = (r.width - nameSize.width - iconWidth - getShadowWidth()) / 2;
			y = (r.height - nameSize.height - getShadowWidth()) / 2;
			nameLabel.setLocation(new Point(x, y));
		} else {
			x = LEFT_INSET + (r.width - stereotypeSize.width - getShadowWidth()) / 2;
			// The stereotype sits VERTICAL_OFFSET above the vertical centre, and the name goes one
			// stereotype height below it.
			y = (r.height - stereotypeSize.height - getShadowWidth()) / 2 - VERTICAL_OFFSET;
			stereotypeLabel.setLocation(new Point(x, y));
			x = (r.width - nameSize.width - iconWidth - getShadowWidth()) / 2;
			y += stereotypeSize.height;
			nameLabel.setLocation(new Point(x, y));
		}

		graphics.setForegroundColor(savedColor);
	}
	
	public Image getIcon() {
		return icon;
	}
	
	@Override
	public void setIcon2(Image icon) {
		this.icon = icon;
		nameLabel.setIcon(icon);
	}
		
	// Keeps only the part after "::" of each comma-separated entry
	private String stripPackagePrefixes(String inStr) {
		// "A::B,C::D" becomes "B,D", and "A::B::C" keeps only "B". If any entry has no "::", or
		// the input is null, the indexing or split throws and the input is returned unchanged, so
		// "A::B,C" comes back as it was.
		try {
			String[] arr =  inStr.split(",");
			String retString = "";
			for (int i=0;i<arr.length;i++) {
				if (retString != "") {
					retString += "," + arr[i].split("::")[1];
				} else {
					retString = arr[i].split("::")[1];
				}
			}
			return retString;
		}catch(Exception ex) {
			return inStr;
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
		if (collaboration != null) {
			// Once a collaboration is set, the shown name becomes "label : collaboration name", so
			// setCollaboration has to be called first for the suffix to appear.
			label += " : " + collaboration.getName();
		}
		super.setLabel(label);
		int iconWidth = 0;
		if (getIcon() != null)
			iconWidth = getIcon().getBounds().width;
		// nameSize is widened by the icon width plus ICON_GAP so the label fits both icon and
		// text. The gap is added even when there is no icon.
		nameSize.width += iconWidth + ICON_GAP;
		nameLabel.setText(label);
		nameLabel.setSize(nameSize);
	}

	@Override
	public void setStereotype(String newStereotype) {
		// super.setStereotype stores the stripped text in the inherited stereotype field that the
		// next line reads, so these two steps must stay in this order.
		super.setStereotype(stripPackagePrefixes(newStereotype));
		stereotypeLabel.setText(stereotype);
		// The size of the label is needed for determining the size of the item
		stereotypeLabel.setSize(stereotypeSize);
	}

}
