/*
 * Writes a diagram as a Windows metafile by overriding the parent's pixel rendering. The area to
 * cover comes from DiagramPrinter.computeDiagramBounds over the viewer's layers.
 * EncoderFactory.saveWMF then calls back with an AWT Graphics2D, which AWTGraphics adapts so
 * draw2d layers can paint into the metafile.
 */
package com.lorsator.uml.ui.diagrams.export;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.AWTGraphics;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.DiagramPrinter;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.images.EncoderFactory;

import java.awt.Graphics2D;
import java.io.IOException;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.SWT;

/**
 * Exports an diagram as a windows metafile
 */
public class ExportWMFAction extends ExportImageAction {
	
	public ExportWMFAction() {
		super(UMLResources.getString(445), ".wmf", SWT.IMAGE_BMP); //$NON-NLS-1$
	}
	
	public static ExportWMFAction instance = new ExportWMFAction();
	
	@Override
	public boolean isAvailable() {
		return true;
	}
	
	/** Renders a diagram as a windows metafile */
	@Override
	public Rectangle renderToFile(String filename, DiagramGraphicalViewer viewer) {
		// Get draw2d layers from the viewer
		final LayerManager layerManager = viewer.getLayerManager();
		// An empty diagram yields null bounds and is exported as a 1x1 area at the origin.
		Rectangle diagramBounds = DiagramPrinter.computeDiagramBounds(layerManager);
		if(diagramBounds == null)
			diagramBounds = new Rectangle(0, 0, 1, 1);
		// diagramBounds is reassigned above, so the anonymous callback needs this final alias.
		final Rectangle clipRect = diagramBounds;
		//print as WMF:
		try {
			EncoderFactory.saveWMF(filename, diagramBounds, new EncoderFactory.ImageUpdateRunnable() {
				@Override
				public Graphics run(Graphics2D g2) {
					AWTGraphics graphics = new AWTGraphics(g2);
					IFigure drawingLayer = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
					IFigure connectionLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
					// Moves the area's top-left to the origin: bounds at (40,30) shift figures 40
					// left and 30 up, and the clip then limits drawing to that area.
					graphics.translate(-clipRect.x, -clipRect.y);
					graphics.setClip(clipRect);
					drawingLayer.paint(graphics);
					// Connections are painted after the primary layer, so they appear over the
					// shapes.
					connectionLayer.paint(graphics);
					return graphics;
				}
			});
		} catch(IOException e) {
			// Write failures are shown to the user and logged, and the bounds are still returned.
			ExceptionHandler.handle(e);
			LogManager.error(e);
		}
		return diagramBounds;
	}
}
