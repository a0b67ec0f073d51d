/*
 * Produces one stylesheet per exported diagram: export appends a rule sized to the whole diagram
 * with the diagram image as background, then walks the diagram tree appending an absolutely
 * positioned rule per selected element, and finally writes the accumulated text to baseName.css
 * under outputDir. Element selectors are sanitized element ids and their offsets are measured from
 * the diagram bounds, so the rules line up with the image drawn for the same diagram. Element
 * rules need a non-null classifier filter; with none, only the diagram rule is written.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.editparts.LayerManager;

public class DiagramCssWriter {
	
	private DiagramEditModel diagram;
	private TypeCollector classifierFilter;
	private LayerManager layerManager;
	private String outputDir;
	private String baseName;
	private String sourceKind;
	/**
	 * Accumulates every rule and is never cleared, so calling export a second time writes the
	 * earlier rules again ahead of the new ones.
	 */
	private StringBuffer css = new StringBuffer(); 
	/**
	 * Diagram bounds, used both for the diagram rule's size and as the origin every element offset
	 * is measured from.
	 */
	private Rectangle bounds;
	
	public DiagramCssWriter(DiagramEditModel diagram, 
							DiagramGraphicalViewer viewer, 
							String outputDir, 
							String baseName,
							String sourceKind,
							TypeCollector classifierFilter, 
                            Rectangle bounds) {
		this.diagram = diagram;
		layerManager = viewer.getLayerManager();
		this.outputDir = outputDir;
		this.baseName = baseName;
		this.sourceKind = sourceKind;
		this.classifierFilter = classifierFilter;
        this.bounds = bounds;
	}
	
	public void export() {
		// With null bounds nothing is appended, yet writeFile still runs, leaving an empty
		// stylesheet on disk.
		if (bounds != null) {
            writeDiagramRule(diagram, bounds);
            if (isEnabled()) {
                writeElements(diagram.getChildren());
            }
        }
        writeFile();
	}
	
	private void writeElements(EList list) {
		Iterator iter = list.iterator();
		GraphicalEditModel element;
		while(iter.hasNext()) {
			element = (GraphicalEditModel)iter.next();
			// An element is passed on only when the classifier filter is non-null: both checks
			// require it, and isOtherElement then accepts any type in its list.
			if ((matchesFilter(element)) || (isOtherElement(element))) {
				// bounds is the diagram's, not the parent element's, so nested elements are
				// positioned relative to the diagram origin too.
				writeElementRule(element, bounds);
			}
			// Recursion continues into children whether or not the element itself got a rule, so a
			// skipped container can still have positioned descendants.
			if (!(element instanceof ActivityActivityEditModel)) {
				writeElements(element.getChildren()); // recurse
			} else { // activities: descend into their first compartment
				if (element instanceof ActivityActivityEditModel) {
					ActivityActivityEditModel aan = (ActivityActivityEditModel) element;
					EList ca = aan.getChildren();
					// Only an activity's first child is descended into, and it must be a
					// CompartmentEditModel; an activity with no children makes get(0) throw
					// IndexOutOfBoundsException.
					CompartmentEditModel c = (CompartmentEditModel)ca.get(0);
					writeElements(c.getChildren()); // recurse
				}
			}
		}
	}
	
	private boolean matchesFilter(GraphicalEditModel element) {
		if (element instanceof ClassifierEditModel) {
			if (classifierFilter != null) {
				if (classifierFilter.containsModel((ClassifierEditModel)element)) {
					return true;
				}
			}
		} 
		return false;
	}
	
	/**
	 * ActivityActivityEditModel is excluded despite being a StateEditModel, so activities get no
	 * rule of their own; only their compartment's contents can.
	 */
	private boolean isOtherElement(GraphicalEditModel element) {
		if (((element instanceof ClassifierEditModel) ||
			 (element instanceof UseCaseActorEditModel) ||
			 (element instanceof SystemEditModel) ||			 
			 (element instanceof NodeEditModel) ||
			 (element instanceof ComponentEditModel) ||
			 (element instanceof ArtifactEditModel) ||
			 (element instanceof ComponentInterfaceEditModel) ||
			 (element instanceof StartEditModel) ||
			 (element instanceof EndEditModel) ||
			 ((element instanceof StateEditModel) && (!(element instanceof ActivityActivityEditModel))) || // exclude activity state
			 (element instanceof PointEditModel ) ||
		     (element instanceof ForkJoinEditModel) ||
		     (element instanceof SignalInEditModel) ||
		     (element instanceof SignalOutEditModel) ||
		     (element instanceof AcceptEventEditModel) ||
		     (element instanceof PartitionEditModel) ||
		     (element instanceof ActivityEditModel) ||
		     (element instanceof CentralBufferEditModel) ||
		     (element instanceof DataStoreEditModel) ||
		     (element instanceof MergeEditModel)) 
			 && (classifierFilter != null)) {
			return true;
		}		 
		return false;
	}
	
	/**
	 * Picks the key scheme by type, classifiers and packages first and anything else by its
	 * graphical key; writeElementRule sanitizes the result into the CSS id selector.
	 */
	private String idOf(SchemaEditModel elt) {
		if (elt instanceof ClassifierEditModel) {
			return EditModelNames.classifierKey((ClassifierEditModel)elt);
		} else if (elt instanceof PackageEditModel) {
			return EditModelNames.packageModelKey((PackageEditModel)elt);
		} else {
			return EditModelNames.graphicalKey(elt);
		}
	}
	
	private boolean isEnabled() {
		return true;
	}
	
	private void writeFile() {
		File outputDir = new File(this.outputDir);
		if (!outputDir.exists()){
			// mkdir creates only the final directory; if a parent is missing it returns false and
			// the FileWriter below throws, which the catch logs.
			outputDir.mkdir();
		}
		File f = new File(outputDir, baseName + ".css");
		try {
			FileWriter out = new FileWriter(f);
			out.write(css.toString().toCharArray());
			out.close();
		} catch (IOException e) {
 			// Failures are logged rather than rethrown, so export returns normally even when no
 			// file was written.
 			PluginLogger.logWithCause("CSS file creation failed" , e);
 		}
	}

	/**
	 * Appends a rule only for types listed in hasOutline; system and use case actor elements pass
	 * isOtherElement but get no rule here.
	 */
	private void writeElementRule(GraphicalEditModel element, Rectangle parentBounds) {
		boolean hasOutline = (element instanceof PackageEditModel) ||
							 (element instanceof ClassifierEditModel) ||
							 (element instanceof NodeEditModel) ||							 
							 (element instanceof ComponentEditModel) ||
							 (element instanceof ArtifactEditModel) ||
							 (element instanceof ComponentInterfaceEditModel) ||
							 (element instanceof StartEditModel) ||
							 (element instanceof EndEditModel) ||
							 ((element instanceof StateEditModel) && (!(element instanceof ActivityActivityEditModel))) || // exclude activity state
							 (element instanceof PointEditModel) ||
							 (element instanceof ForkJoinEditModel) ||
						     (element instanceof SignalInEditModel) ||
						     (element instanceof SignalOutEditModel) ||
						     (element instanceof AcceptEventEditModel) ||
						     (element instanceof PartitionEditModel) ||
						     (element instanceof ActivityEditModel) ||
						     (element instanceof CentralBufferEditModel) ||
						     (element instanceof DataStoreEditModel) ||
						     (element instanceof MergeEditModel); 
		int correction=0;
		// Example: baseName orderflow.uad and an element whose offset y is 40 give margin-top 65;
		// x is not shifted.
		if(baseName.endsWith("uad")) correction=25; // extra top offset for activity diagrams
		if (hasOutline) {
			String elementIDScoped = EditModelNames.sanitize(idOf((SchemaEditModel)element));
			Rectangle boundsScoped = offsetFrom(parentBounds, element.getBounds());
			css.append('#' +  elementIDScoped  + "{\n");
			css.append("position: absolute;\n");
			css.append("float: left;\n");
			css.append("width: " + boundsScoped.width + ";\n");
			css.append("height: " + boundsScoped.height + ";\n");
			css.append("margin-left: " + boundsScoped.x + ";\n");
			css.append("margin-top: " + ((boundsScoped.y) + correction) + ";\n");
			css.append("}\n");
		}
		
	}

	/**
	 * Translates bounds into origin's coordinate space, keeping the size; e.g. origin at (10,20)
	 * and element bounds (110,70,50,30) give (100,50,50,30), written as bare numbers with no unit.
	 */
	private Rectangle offsetFrom(Rectangle origin, Rectangle bounds) {
		int newX = bounds.x - origin.x; 
		int newY = bounds.y - origin.y;
		
		int width = bounds.width;
		int height = bounds.height;
	
		return new Rectangle(newX, newY, width, height);
	}

	private void writeDiagramRule(DiagramEditModel diagram, Rectangle bounds) {
		css.append('#' + baseName + "{\n");
		css.append("width: " + bounds.width + ";\n");
		css.append("height: " + bounds.height + ";\n");
		css.append("overflow: hidden;\n");
		// The url is resolved relative to the stylesheet, so the PNG must sit beside the CSS file;
		// overflow hidden clips overlays to the diagram size.
		css.append("background: url(" + baseName + ".png) top left no-repeat;\n");
		css.append("}\n");
	}
}
