/*
 * Draws a shape whose text, from top to bottom, is an optional device name and icon, a label line
 * with an optional object icon, an optional bracketed constraint and optional "key = value"
 * attribute lines. refresh() builds the label and caches preferredSize (the label's own text
 * extents) and constraintExtents; getPreferredSize, getLabelLocation, drawLabel and fillShape all
 * derive positions from those cached sizes. Each of those adds a shape offset of 8 when the figure
 * is shadowed and not selected. getLabelLocation and getDeviceIcon call methods on deviceName
 * without a null check, so setName must have given it a value before layout or painting.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

import java.util.Map;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Image;

public class DeviceFigure extends LabeledShapeFigure {

	/** Attributes text */
	private String attributesText = "";

	/** Constraint text */
	private String constraintText = "";

	/** Attributes Extents */
	private Dimension attributesExtents;

	/** Constraint Extents */
	private Dimension constraintExtents;

	/** Object Icon */
	private Image icon;

	/** Device Icon */
	private Image deviceIcon;

	/** Device name */
	public String deviceName;

	/** Name extents */
	public Dimension nameExtents;

	/** Inset */
	private static final int INSET = 3;

	/**
	 * Sets the attributes shown in the figure.
	 * 
	 * @param map
	 *            attribute names and values
	 */
	public void setAttributes(Map map) {
		// Empty attributes
		if (map == null) {
			// A null map clears the attributes; the zero-sized extents are never read, because
			// every user checks attributesText first.
			attributesText = "";
			attributesExtents = new Dimension();
			return;
		}
		// Get attributes
		StringBuffer buffer = new StringBuffer();
		// Each entry becomes one line, in the map's key iteration order; for example {speed=10}
		// gives "speed = 10\n".
		String equals = " = ";
		for (Object object : map.keySet()) {
			Object value = map.get(object);
			buffer.append(object).append(equals).append(value).append('\n');
		}
		// String text
		attributesText = buffer.toString();
		// Measured with the current font, so the extents go stale if the font changes and
		// setAttributes is not called again.
		attributesExtents = FigureUtilities.getTextExtents(attributesText,
				getFont());
	}

	/**
	 * Returns preferred size
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Not initialized
		if (preferredSize == null)
			return new Dimension(40, 40);
		// Preferred size
		int size = 10 + 10;
		// The padding is 20 in each dimension, or 28 with the shadow offset; with no extras, label
		// extents of 50x15 give 70x35.
		if (shadowed && !selected)
			size += 8;
		// Copy preferred size
		Dimension pref = preferredSize.getCopy();

		// Check icon
		if (getIcon() != null)
			pref.expand(getIcon().getBounds().width + 5, 0);

		// nameExtents stays null until getLabelLocation, drawLabel, fillShape or updateNameExtents
		// measures the name, so the name only adds height after one of those has run.
		if (nameExtents != null && !deviceName.equals("")) {
			pref.height += nameExtents.height + 10;
		}

		// Add constraints
		if (!constraintText.equals("")) {
			// union keeps the larger width and the larger height, so the constraint can widen the
			// figure; its height is then added below.
			pref.union(constraintExtents);
			pref.height += constraintExtents.height + INSET;
		}
		// Add attributes
		if (!attributesText.equals("")) {
			// The attributes only widen the figure when their text plus a 12 pixel margin is
			// wider; their full height is always added.
			pref.width = Math.max(pref.width, attributesExtents.width + 12);
			pref.height += attributesExtents.height;
		}
		return pref.getExpanded(size, size);
	}

	/**
	 * Linked constraint associated with this Object.
	 * 
	 * @param constr
	 *            the constraint
	 */
	public void setConstraint(String constr) {
		// A null constraint counts as empty; any other text is wrapped, so "x > 0" becomes "[x >
		// 0]", and refresh() then re-measures it.
		if (constr == null)
			constr = "";
		if (!constr.equals(""))
			constr = '[' + constr + ']';
		this.constraintText = constr;
		refresh();
	}

	/**
	 * Returns the location of the label
	 */
	@Override
	public Point getLabelLocation() {
		int shadowedWidth = getShadowWidth();
		int shape = 0;
		if (shadowed && !selected)
			shape += 8;
		
		int nameHeight =0;
		// Get constraint height
		int constraintH = 0;
		if (!constraintText.equals("")){
			constraintH = constraintExtents.height + INSET;
		}
		
		if (!deviceName.equals("")) {
			nameExtents = FigureUtilities.getTextExtents(deviceName,getFont());
			nameHeight = nameExtents.height + INSET;
		}
		
		int selecteddecoration = 0;

		// Center the content
		int iconWidth = (getIcon() != null ? getIcon().getBounds().width + 5:0);
		// Centres the label, object icon and offsets horizontally; with bounds.x 0, a bounds width
		// of 100, a label width of 50 and no icon, shadow or offset, x is 25.
		int x = (bounds.width - (preferredSize.width+ shape+shadowedWidth + iconWidth)) / 2 +bounds.x;
		int y;
		// With attributes, the content starts at the top, below the offset and INSET; without
		// them, the label, constraint and name block is centred vertically.
		if (!attributesText.equals("")) {
			y = bounds.y + shape + INSET;
		} else {
			y = (bounds.height - (preferredSize.height+constraintH+nameHeight+shape + shadowedWidth))	/ 2	+ bounds.y+shape;
		}
		return new Point(x, y);
	}

	/**
	 * Without a font nothing is built, so preferredSize stays null and getPreferredSize falls back
	 * to 40x40.
	 */
	@Override
	public void refresh() {
		if (getFont() == null)
			return;
		// Get a string buffer
		StringBuffer buffer = new StringBuffer();
		if (text == null)
			text = "";
		if (constraintText == null)
			constraintText = "";

		// Check name & text for null
		if (name == null)
			name = "";

		// Build the string
		if (!text.equals(""))
			buffer.append(text);
		if (!name.equals("")) {
			// Parse the name
			String type = null;
			// Only the part after the first '.' is shown; text "d1" with name "nodes.Server" gives
			// the label "d1 : Server".
			int index = name.indexOf('.');
			if (index != -1){
				type = name.substring(index + 1);
			} else
				type = name;
			buffer.append(" : ").append(type);
		}
		label = buffer.toString();

		// Refresh sizes
		preferredSize = FigureUtilities.getTextExtents(label, getFont());
		constraintExtents = FigureUtilities.getTextExtents(constraintText,
				getFont());
	}

	/**
	 * Lets callers measure the name before the first layout, so getPreferredSize can include its
	 * height.
	 */
	public void updateNameExtents (){
		nameExtents = FigureUtilities.getTextExtents(deviceName, getFont());
	}
	
	@Override
	public void drawLabel(Graphics graphics, Point l) {
		// Get shadow width
		int shadowedWidth = getShadowWidth();

		int x = l.x;
		int y = l.y;
		// Shape size
		int shape = 0;
		if (shadowed && !selected)
			shape += 8;

		// Draw device icon and name first
		if (deviceName != null && !deviceName.equals("")){
			nameExtents = FigureUtilities.getTextExtents(deviceName,
					getFont());
			if (getDeviceIcon() != null) {
				graphics.drawImage(getDeviceIcon(),x+((preferredSize.width/2)-3)-(nameExtents.width/2), y );
			}
			
			graphics.drawText(deviceName, x+(getDeviceIcon() != null ? getDeviceIcon().getBounds().width + 5 : 0)+((preferredSize.width/2)-3)-(nameExtents.width/2), y);
			y += nameExtents.height ;
		}
		
		// The object icon sits at the left edge, and the label moves right by the icon width plus
		// 5.
		if (getIcon() != null) {
			graphics.drawImage(getIcon(), l.x, y);
			x = l.x + getIcon().getBounds().width + 5;
		
		}
		
		// Draw label
		graphics.drawText(label, x, y);
		// Draw Line
		y = y + preferredSize.height;
		// The rule under the label is exactly as long as the label text.
		graphics.drawLine(x, y, x + preferredSize.width, y);

		// Draw constraints, leave border
		if (!constraintText.equals("")) {
			// The constraint is centred in the bounds, leaving out the shadow and offset on the
			// right.
			x = (bounds.width - constraintExtents.width - shape - shadowedWidth) / 2
					+ bounds.x;
			y = y + INSET;
			graphics.drawText(constraintText, x, y);
			y += constraintExtents.height;
		}

		// Draw attributes
		if (!attributesText.equals("")) {
			// Attributes are indented by two INSETs and start two INSETs below the previous line.
			x = bounds.x + INSET + INSET;
			y = y + INSET;
			y = y + INSET;
			graphics.drawText(attributesText, x, y);
		}
	}

	/**
	 * The separator above the attributes is drawn only when attributes exist; its y repeats the
	 * layout from getLabelLocation and drawLabel, adding the label height, then the name height
	 * and the constraint height, each with INSET.
	 */
	@Override
	public void fillShape(Graphics graphics) {
		// Base fill
		super.fillShape(graphics);

		// Shape coordinates
		if (this.attributesText.equals(""))
			return;
		int shadowedWidth = getShadowWidth();
		int shape = 0;
		if (shadowed && !selected)
			shape += 8;

		// Draw horizontal line
		int h = getLabelLocation().y + preferredSize.height + INSET;
		

		// Add the name height
		if (deviceName != null && !deviceName.equals("")) {
			nameExtents = FigureUtilities.getTextExtents(deviceName,
					getFont());
			h += nameExtents.height + INSET;
		}
		
		
		
		// Draw line under constraints
		if (!constraintText.equals("")) {
			h = h + constraintExtents.height + INSET;
		}

		// Draw
		int width = bounds.right() - shape - shadowedWidth - 1;
		graphics.drawLine(bounds.x, h, width, h);
	}

	public Image getIcon() {
		return icon;
	}

	/**
	 * The object icon drawn beside the label and counted in the width and centring.
	 */
	@Override
	public void setIcon2(Image image) {
		this.icon = image;
	}

	/**
	 * Recomputed on every call, and the first substring match wins, which is why "Satellite Dish"
	 * and "Radio Tower" are checked before "Satellite" and "Tower"; a name that matches none gets
	 * no icon, and no shift for the name.
	 */
	public Image getDeviceIcon() {
		deviceIcon =null;

		if(deviceName.contains("Cloud")){
			deviceIcon = SystemResourcesManager.getImage(SystemResourcesManager.cloudImage);
		}else if(deviceName.contains("CommunicationLink")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.comunicationLinkImage);
		}else if(deviceName.contains("Desktop")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.desktopNodeImage);
		}else if(deviceName.contains("Ethernet")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.ethernetImage);
		}else if(deviceName.contains("Fax")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.faxImage);
		}else if(deviceName.contains("FDDI")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.fddiImage);
		}else if(deviceName.contains("Hub")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.hubImage);
		}else if(deviceName.contains("Laptop")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.laptopImage);
		}else if(deviceName.contains("Mainframe") || deviceName.contains("Minicomputer")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.mainframeImage);
		}else if(deviceName.contains("Modem")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.modemImage);
		}else if(deviceName.contains("Plotter")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.plotterImage);
		}else if(deviceName.contains("Printer")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.printerImage);
		}else if(deviceName.contains("Router")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.routerImage);
		}else if(deviceName.contains("Satellite Dish")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.satelliteDishImage);
		}else if(deviceName.contains("Satellite")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.satelliteImage);
		}else if(deviceName.contains("Radio Tower")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.radioTowerImage);
		}else if(deviceName.contains("Tower")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.towerImage);
		}else if(deviceName.contains("Scanner")){
			deviceIcon =SystemResourcesManager.getImage(SystemResourcesManager.scannerImage);
		}
		return deviceIcon;
	}

	
	/**
	 * Property: Name
	 * @param editModel the object's edit model
	 * @param n the device name
	 */
	public void setName(ObjectInstanceEditModel editModel, String n) {
		// Only the name is stored; its extents are re-measured at the next layout or paint.
		deviceName = n;
	}
}
