/*
 * Exports the figures of a GEF diagram viewer as an image file drawn through SWT. exportToFile
 * finds the model's file on disk and asks for a target name in a shared save dialog. It then makes
 * sure the name ends with the extension and, once overwrite is confirmed, calls renderToFile.
 * renderToFile collects the figures to print and works out the area they cover. It paints every
 * figure into one SWT Image, shifted so that area starts at pixel (0,0), and passes the image to
 * saveImage, which encodes it in the subclass's format. Subclasses supply the description, the
 * extension and the SWT format constant, and they may override saveImage or renderToFile.
 */
package com.lorsator.uml.ui.diagrams.export;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.EcoreModelUtils;
import com.lorsator.uml.diagram.SequenceDiagramEditPart;
import com.lorsator.uml.resources.FileUtilities;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Exports a diagram as an image
 */
public abstract class ExportImageAction {
	
	/**
	 * SWT image format constant, such as SWT.IMAGE_PNG, that renderToFile passes to saveImage.
	 */
	public int format;
	
	/** If don't override getFilterName and getExtension then set filterName and extension */
	public ExportImageAction(String description, String extension, int format) {
		// With description "Picture" and extension ".png" this gives "Picture (*.png)", the label
		// shown beside the extension filter in the save dialog.
		this.filterName = description + " (*" + extension + ")";
		this.format = format;
		this.extension = extension;
	}
	
	public String getExtension() {
		return extension;
	}

	public String getFilterName() {
		return filterName;
	}
	
	public abstract boolean isAvailable();
	
	public void exportToFile(DiagramGraphicalViewer viewer) {	
		List parts = viewer.getRootEditPart().getChildren();
		// A viewer with no diagram under its root exports nothing.
		if (parts.isEmpty())
			return;	
		// The first root child's model is cast to GraphicalEditModel, and its EMF resource locates
		// the model file on disk.
		GraphicalEditModel gem = (GraphicalEditModel)((AbstractGraphicalEditPart)parts.get(0)).getModel();
		// Retrieve the 'ideal' name for the file
		IPath location = EcoreModelUtils.findWorkspaceResource(gem.eResource()).getLocation();
		
		// The dialog opens in the folder that holds the model file.
		FileDialog fileDialog = getFileDialog(location.removeLastSegments(1).toOSString());
		fileDialog.setFilterExtensions(new String[] {"*" + getExtension(), "*.*"});
		fileDialog.setFilterNames(new String[] {getFilterName(), "All (*.*)"});
		// Proposes the model's file name with its extension swapped: for "Order.model" and ".png",
		// substring(1) drops the dot and the name becomes "Order.png".
		fileDialog.setFileName(location.removeFileExtension().addFileExtension(getExtension().substring(1)).lastSegment());
		String fileName = fileDialog.open();
		// SWT returns null when the dialog is cancelled.
		if (fileName == null)
			return;
		// A typed name without the extension gets it appended, so "Order" becomes "Order.png".
		if (!fileName.endsWith(extension)) {
			fileName += extension;
		}

		// Rendering happens only when FileUtilities.confirmOverwrite returns true for this path.
		if (FileUtilities.confirmOverwrite(fileName)) {
			renderToFile(fileName, viewer);
		}
	}
	
	/** Returns the file dialog box */
	private static FileDialog sharedFileDialog = null;
	
	/**
	 * One save dialog is created on first use and then reused by every exporter. Each call resets
	 * only its filter path, so callers must set the extensions, filter names and file name again
	 * every time.
	 */
	private static FileDialog getFileDialog(String filterPath) {
		if (sharedFileDialog == null) {
			sharedFileDialog = new FileDialog(UMLPlugin.getShell(), SWT.SAVE);
		}
		sharedFileDialog.setFilterPath(filterPath);
		return sharedFileDialog;
	}

	/** Saves a diagram as an image */
	public void saveImage(final Image image, OutputStream out, int format) {
		// Encodes the image's pixel data in the given SWT format and writes it to out, leaving the
		// stream open for the caller.
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] {image.getImageData()};
		loader.save(out, format);
	}
	
	/** 
	 * Renders the selected diagram as an image, returning the bounds of the
	 * area (in draw2d coordinates) that was rendered.
	 */
	public Rectangle renderToFile(String filename, DiagramGraphicalViewer viewer) {
		// The collected figures.
		List<IFigure> printableFigures = collectFigures(Collections.singletonList((GraphicalEditPart)viewer.getRootEditPart().getContents()));
		// Stays null, and is returned as null, if the file cannot be opened.
		Rectangle bounds = null;
		try { 
			// The target file is created or truncated before any rendering.
			FileOutputStream stream = new FileOutputStream(filename);
			// collectFigures got a one-element list, so it returns one figure; the choice
			// therefore rests on whether the contents part is a sequence diagram.
			if ((printableFigures.size() ==1) && (viewer.getRootEditPart().getContents() instanceof SequenceDiagramEditPart)) {
				// For a sequence diagram, the first child of its figure gives the area, grown by
				// 10 on every side: a child at (0,0) sized 200x100 yields (-10,-10) sized 220x120.
				bounds = ((IFigure)((SequenceDiagramEditPart)viewer.getRootEditPart().getContents()).getFigure().getChildren().get(0)).getBounds().getCopy().expand(10,10);
			} else
				bounds = getUnionBounds(printableFigures);

			// The image is exactly as large as the computed area.
			Image image = new Image(Display.getDefault(), bounds.width, bounds.height);
			
			Iterator iterator = printableFigures.iterator();
			while (iterator.hasNext()) {
				IFigure draw2dFigure = (IFigure)iterator.next();
				// Each figure gets a fresh GC and SWTGraphics, disposed after painting, and all of
				// them draw into the same image, so later figures paint over earlier ones.
				GC gc = new GC(image);
				gc.setAntialias(SWT.OFF);
				gc.setTextAntialias(SWT.OFF);
				Graphics graphics = new SWTGraphics(gc);
				// Shifts drawing so the area's top-left lands on pixel (0,0): with bounds at
				// (-10,-10), figures move 10 right and 10 down.
				graphics.translate(bounds.getLocation().negate());
				draw2dFigure.paint(graphics);
				graphics.dispose();
				gc.dispose();
			}
			
			// The image must be encoded before it is disposed.
			saveImage(image, stream, format);
			image.dispose();
			stream.flush();
			stream.close();
	 	} catch(FileNotFoundException e) {
	 		// Failures are only printed; the caller still gets whatever bounds were computed, or
	 		// null.
	 		e.printStackTrace();
	 	} catch(IOException e) {
	 		e.printStackTrace();
	 	}
	 	return bounds;
	}

	/**
	 * @param selectedGEPs the selected GraphicalEditParts 
	 * @return the List of Draw2D figures corresponding to the selectedGEPs
	 */
	public List<IFigure> collectFigures(List<GraphicalEditPart> selectedGEPs) {
		List<IFigure> draw2dFigures = new ArrayList<IFigure>(selectedGEPs.size());
		// Get rid of the outermost figure if the root contents are selected
		if (isRootContentsSelected(selectedGEPs)) {
			// When the one part is the viewer's contents, the whole printable layer stack is used
			// instead of that part's figure, so layers such as connections are included.
			draw2dFigures.add(getPrintableLayer((GraphicalViewer)selectedGEPs.get(0).getRoot().getViewer()));
		}
		// Otherwise each part's own figure is used, in list order.
		if (draw2dFigures.isEmpty()) {
			// Add the figures themselves to the vector
			Iterator<GraphicalEditPart> iterator = selectedGEPs.iterator();
			while (iterator.hasNext()) {
				GraphicalEditPart ep = iterator.next();
				draw2dFigures.add(ep.getFigure());
			}
		}
		return draw2dFigures;
	}

	/** Returns true if selectedGEPs consists of the root contents */
	public static boolean isRootContentsSelected(List<GraphicalEditPart> selectedGEPs) {
		boolean isRootContentsSelected = false;
		// Only a list of exactly one part can match the viewer's contents.
		if (selectedGEPs.size() == 1) {
			GraphicalEditPart selectedGEP = selectedGEPs.get(0);
			EditPartViewer viewer = selectedGEP.getRoot().getViewer();
			isRootContentsSelected = (selectedGEP == viewer.getContents());
		}
		return isRootContentsSelected;
	}
	
	/** Returns the GEF printable layer*/
	public static IFigure getPrintableLayer(GraphicalViewer viewer) {
		// GEF root edit parts register their LayerManager in the edit part registry under
		// LayerManager.ID.
		LayerManager layers = (LayerManager)viewer.getEditPartRegistry().get(LayerManager.ID);
		return layers.getLayer(LayerConstants.PRINTABLE_LAYERS);
	}
	
	public static Rectangle getFigureBounds(IFigure figure) {
		// Freeform figures report the area their content covers through getFreeformExtent, which
		// can reach beyond getBounds and into negative coordinates.
		if (figure instanceof FreeformFigure)
			return ((FreeformFigure)figure).getFreeformExtent();
		else return figure.getBounds();
	}
	
	public static Rectangle getUnionBounds(Collection<IFigure> figures) {
		Rectangle rect = null;
		// A single figure uses its own bounds; otherwise the areas are combined, so (0,0,50,50)
		// and (100,20,30,30) give (0,0,130,50).
		if (figures.size() != 1) {
			// Get the union bounds of the figures
			IFigure layer = new FreeformLayer();
			for (IFigure f : figures) {
				// Plain Figures carry the bounds into the layer, because adding the real figures
				// would take them away from their parents.
				IFigure child = new Figure();
				child.setBounds(getFigureBounds(f));
				((FreeformFigure)layer).add(child);
			}
			rect = getFigureBounds((FreeformLayer)layer);
		} else
			rect = getFigureBounds(figures.iterator().next());
		return rect;
	}
	
	/**
	 * extension keeps its leading dot, as in ".png"; both fields are set once in the constructor.
	 */
	public String extension, filterName;

}
