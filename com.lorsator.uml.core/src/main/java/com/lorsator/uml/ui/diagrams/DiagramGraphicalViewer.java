/*
 * Diagram viewer that adds export, printing, scrolling and a selection broadcast suited to schema
 * elements. Exports hand the viewer to shared action instances, printing picks a printer and runs
 * a print dialog over the viewer's layers, and fireSelectionChanged swaps a single selected schema
 * part for the model element it stands for before notifying most listeners. Several methods depend
 * on the root edit part: createDefaultRoot installs a GridRootEditPart, getZoomManager casts the
 * root to LorsatorScalableFreeformRootEditPart, and getDiagramFileName expects the root's first
 * child to be an AbstractDiagramEditPart whose model is a DiagramEditModel.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.diagram.EcoreModelUtils;
import com.lorsator.uml.diagram.GridRootEditPart;
import com.lorsator.uml.standard.LorsatorGraphicalViewer;
import com.lorsator.uml.standard.LorsatorPrinter;
import com.lorsator.uml.standard.LorsatorPrinterDialog;
import com.lorsator.uml.standard.LorsatorScalableFreeformRootEditPart;
import com.lorsator.uml.standard.LorsatorZoomManager;
import com.lorsator.uml.ui.diagrams.export.ExportJPGAction;
import com.lorsator.uml.ui.diagrams.export.ExportPNGAction;
import com.lorsator.uml.ui.diagrams.export.ExportSVGAction;
import com.lorsator.uml.ui.diagrams.export.ExportWMFAction;
import com.lorsator.uml.ui.editors.dialogs.PrintDiagramDialog;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.printing.PrinterData;

public class DiagramGraphicalViewer extends LorsatorGraphicalViewer {

	@Override
	public LayerManager getLayerManager() {
		return super.getLayerManager();
	}
	
	public LorsatorZoomManager getZoomManager() {
		// Requires the root edit part to be an LorsatorScalableFreeformRootEditPart.
		return ((LorsatorScalableFreeformRootEditPart) getRootEditPart()).getZoomManager();
	}

	public void exportPng() {
		ExportPNGAction.instance.exportToFile(this);
	}
	
	public void exportJpg() {
		ExportJPGAction.instance.exportToFile(this);
	}
	
	public void exportSvg() {
		ExportSVGAction.instance.exportToFile(this);
	}
	
	public void exportWmf() {
		ExportWMFAction.instance.exportToFile(this);
	}
	
	public String getDiagramFileName() {
		// Takes the last path segment of the workspace resource holding the diagram model, so a
		// diagram stored at /proj/diagrams/orders.uml yields orders.uml; the result becomes the
		// print job name.
		DiagramEditModel diagramModel = ((DiagramEditModel) ((AbstractDiagramEditPart) getRootEditPart().getChildren().get(0)).getModel());
		return EcoreModelUtils.findWorkspaceResource(diagramModel.eResource()).getLocation().lastSegment();
	}
	
	public void print() {
		PrinterData data;
		PrinterData[] printerList = LorsatorPrinter.getPrinterList();
		// With no printers listed the user is asked to pick one, and cancelling (a null result)
		// ends printing; otherwise the first listed printer is used without asking.
		if (printerList.length == 0) {
			LorsatorPrinterDialog dialog = new LorsatorPrinterDialog(UMLPlugin.getShell());
			data = dialog.open();
			if (data == null) {
				return;
			}
		} else {
			data = printerList[0];
		}
		if (data != null) {
			LorsatorPrinter omdp = new LorsatorPrinter(data);
			DiagramPrinter printer = new DiagramPrinter(getLayerManager(), omdp);
				
			PrintDiagramDialog dialog = new PrintDiagramDialog(UMLPlugin.getShell(), printer);
			dialog.setPrinter(printer);
			dialog.setJobName(getDiagramFileName());
			dialog.open();
			// The printer is disposed once open returns, whatever the user did in the dialog.
			printer.dispose();
		}
	}

	@Override
	public void reveal(EditPart part) {
		GraphicalEditPart editPart = (GraphicalEditPart) part;
		// Connection figures are never scrolled into view; only parts whose figure is not a
		// Connection are revealed, and the cast assumes every part is a GraphicalEditPart.
		if (!(editPart.getFigure() instanceof Connection)) {
			super.reveal(part);
		}
	}
	
	public void scrollViewBy(int dx, int dy) {
		Viewport viewport = getViewport();
		Point initialLocation = viewport.getViewLocation();
		// Moves the view by the given deltas, so a view location of (100, 40) with dx 20 and dy
		// -10 becomes (120, 30).
		viewport.setViewLocation(initialLocation.x + dx, initialLocation.y + dy);
	}
	
	public void fireSelectionChanged() {
		// Copying the listeners first lets every branch below loop over the same fixed set.
		Object[] listeners = selectionListeners.toArray();
		ISelection s = getSelection();
		GraphicalEditModel model; 
		// Only a single selected part gets special handling; an empty or multiple selection is
		// sent unchanged to every listener.
		if (s instanceof IStructuredSelection  && ((IStructuredSelection) s).size() == 1) {
			// Assumes the selected element is an EditPart whose model is a GraphicalEditModel.
			model = (GraphicalEditModel) ((EditPart) ((IStructuredSelection) s).getFirstElement()).getModel();
			if (model instanceof SchemaEditModel) {
				SchemaEditModel s2 = (SchemaEditModel) model;
				// Preference order: represented element, then the delegate's element, then the
				// selected edit part itself.
				StructuredSelection selection2 = new StructuredSelection(
					s2.getRepresentedElement() != null ? s2.getRepresentedElement() : 
						(s2.getDelegate() != null && s2.getDelegate().getUmlElement() != null ? s2.getDelegate().getUmlElement() : ((IStructuredSelection) s).getFirstElement())
				);
				SelectionChangedEvent event = new SelectionChangedEvent(this, selection2);
				for (int i = 0; i < listeners.length; i++) {
					String s1 = ((ISelectionChangedListener) listeners[i]).toString();
					// SelectionSynchronizer maps edit parts between viewers, so it, and any
					// listener whose toString contains FontAndColorsView, still receives the raw
					// edit-part selection; every other listener receives the substituted model
					// element.
					if (listeners[i] instanceof SelectionSynchronizer || s1.indexOf("FontAndColorsView") != -1) {
						((ISelectionChangedListener) listeners[i]).selectionChanged(new SelectionChangedEvent(this, getSelection()));
					} else {
						((ISelectionChangedListener) listeners[i]).selectionChanged(event);
					}

				}
			}
			else {
				// A single selected part whose model is not a SchemaEditModel is passed on as-is
				// to every listener.
				SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
				for (int i = 0; i < listeners.length; i++) {
					((ISelectionChangedListener) listeners[i]).selectionChanged(event);
				}
			}
		} else {
			SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
			for (int i = 0; i < listeners.length; i++) {
				((ISelectionChangedListener) listeners[i]).selectionChanged(event);
			}
		}
	}	
	
	public void createDefaultRoot() {
		setRootEditPart(new GridRootEditPart());
	}	
}
