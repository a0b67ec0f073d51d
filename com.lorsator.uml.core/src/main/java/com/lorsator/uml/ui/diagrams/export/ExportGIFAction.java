/*
 * Renders a diagram into an off-screen RGB image exactly as large as the diagram's bounds and
 * saves it as a GIF at the given path. The primary layer is painted first and the connection layer
 * second, so connections end up on top of the shapes. A single shared instance is kept in a static
 * field.
 */
package com.lorsator.uml.ui.diagrams.export;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.AWTGraphics;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.DiagramPrinter;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.images.EncoderFactory;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;

public class ExportGIFAction extends ExportImageAction {

	public ExportGIFAction() {
		super(UMLResources.getString(444),
				".gif", org.eclipse.swt.SWT.IMAGE_GIF);
	}

	public static ExportGIFAction instance = new ExportGIFAction();

	public boolean isAvailable() {
		return true;
	}

	public void export(String input, DiagramGraphicalViewer viewer) {
		LayerManager layerManager = viewer.getLayerManager();
		Rectangle bounds = DiagramPrinter.computeDiagramBounds(layerManager);
		// BufferedImage rejects a width or height of zero or less, so an empty diagram falls back
		// to a 1x1 image.
		if (bounds == null) {
			bounds = new Rectangle(0, 0, 1, 1);
		}
		
		BufferedImage image = new BufferedImage(bounds.width, bounds.height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D awtGraphics = image.createGraphics();

		AWTGraphics graphics = new AWTGraphics(awtGraphics);
		IFigure primaryLayer =  layerManager.getLayer("Primary Layer");
		IFigure connectionLayer =  layerManager.getLayer("Connection Layer");
		
		// The translation moves the diagram's top-left corner to the image origin. For example,
		// with bounds at x=120, y=40, a figure at (120,40) is drawn at pixel (0,0).
		graphics.translate(-bounds.x, -bounds.y);
		graphics.setClip(bounds);
		primaryLayer.paint (graphics);
		connectionLayer.paint(graphics);
		// If encoding fails, the error is only logged and export() still returns normally.
		try {
			EncoderFactory.saveGIF(input, image);
		} catch (Exception e) {
			LogManager.error(e);
		}
		graphics.dispose();
	}
}
