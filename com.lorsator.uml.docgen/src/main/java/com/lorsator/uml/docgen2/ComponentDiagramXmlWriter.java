/*
 * Serializes a component diagram into XmlBuilder elements: writeContent opens one componentdiagram
 * element, walks the diagram's direct children and hands each interface, component or artifact to
 * its own writer, skipping every other child type. The three writers share one layout: an element
 * with an id attribute, an optional name element carrying a link looked up in the exporter's link
 * map, an optional description built from the element's status, and an optional documentation
 * block taken from the exporter's comment map. Every open on the builder is paired with a close,
 * because XmlBuilder tracks the current element on a stack.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * linkMap2, documentationMap, link and documentation are reassigned by each element write, so
 * their values only reflect the element written last.
 */
public class ComponentDiagramXmlWriter extends DiagramHtmlExporter{
	
	private HashMap linkMap2;
	private HashMap documentationMap;
	private HashMap unusedMap;
	private String link;
	private String documentation;

	public ComponentDiagramXmlWriter(IFile fileName,
									 boolean isImageMapEnabled,
									 String exportFolderPath,
									 List url,
									 TypeCollector classifierFilter) {
		// All five arguments go unchanged to DiagramHtmlExporter; this class adds no construction
		// state of its own.
		super(fileName, isImageMapEnabled, exportFolderPath, url, classifierFilter); 
	}	
	
	/**
	 * Returns the root element tag for this diagram kind.
	 */
	public String getDiagramTag() {
		return "componentdiagram";
	}
	
	@Override
	public void writeContent(DiagramEditModel diag, XmlBuilder builder){
		builder.open(getDiagramTag());
		// The cast throws ClassCastException if writeContent is handed any other diagram kind.
		ComponentDiagramEditModel componentDiagramEditModel = (ComponentDiagramEditModel)diag;
		Iterator componentDiagramElementsIter = componentDiagramEditModel.getChildren().iterator();		
		Object element1;
		// Only direct children are visited; the first matching instanceof branch decides the
		// writer, and an element matching none produces no output.
		while(componentDiagramElementsIter.hasNext()) {
			element1 = componentDiagramElementsIter.next();	
			if (element1 instanceof ComponentInterfaceEditModel) {	
				writeInterface(componentDiagramEditModel, (ComponentInterfaceEditModel )element1, builder);			
			} else if (element1 instanceof ComponentEditModel) {
				writeComponent(builder,componentDiagramEditModel,(ComponentEditModel)element1);
			}
			else if (element1 instanceof ArtifactEditModel) {
				writeArtifact(componentDiagramEditModel, (ArtifactEditModel )element1, builder);			
			} 
		}
		// Closes componentdiagram; each element writer closes everything it opens, so the builder
		// is back at this element here.
		builder.close();				
	}
	
	private void writeInterface(ComponentDiagramEditModel diag, ComponentInterfaceEditModel element, XmlBuilder builder) {
		builder.open("componentinterface");
		String name, description = null;
		// write name
		name = element.getItemName();
		// The id is set before the name check, so an element with a null or empty name still gets
		// an id attribute holding whatever sanitize returns for it.
		builder.attribute("id", EditModelNames.sanitize(name));
		if ((name != null) && (!name.equals(""))) {
			builder.open("name");
			builder.attribute("name", name);
			writeHtmlText(element.getItemName(), name, builder);
			linkMap2 = DiagramHtmlExporter.getLinkMap();
			if (linkMap2 != null){
				if (linkMap2.containsKey(EditModelNames.sanitize(name))){
					link = (String)linkMap2.get(EditModelNames.sanitize(name));
					// Adding the link after the text is fine: XmlBuilder keeps attributes in a map
					// and writes them ahead of any child content.
					builder.attribute("link", link);
				}
			}
			builder.close(); // name
		}
		// write description
		description = element.getStatus();
		if((description != null) && (!description.equals(""))) { 
			builder.open("description");
			builder.open("p"); 
			// Status text goes through writeHtmlText with the diagram title as its first argument,
			// where the name above passed the item name.
			writeHtmlText(diag.getTitle(), description, builder);
			builder.close(); // p 
			builder.close(); // description
		}
		//write documentation
		documentationMap = DiagramHtmlExporter.getCommentMap();
		// The same documentation string is emitted twice, once as summary/font and once as
		// content/p, and the whole block is left out when the comment map has no entry for the
		// sanitized name.
		if (documentationMap.containsKey(EditModelNames.sanitize(EditModelNames.sanitize(name)))){
			documentation = (String)documentationMap.get(EditModelNames.sanitize(name));
			builder.open("documentation");
			builder.open("summary");
			builder.open("font");
			builder.text(documentation);
			builder.close(); // font
			builder.close(); // summary	
			builder.open("content");
			builder.open("p");
			builder.text(documentation);
			builder.close(); // p
			builder.close(); // content
			builder.close(); // documentation
		}
		builder.close(); // componentinterface
	}
	
	/**
	 * Same structure as writeInterface, producing an artifact element.
	 */
	private void writeArtifact(ComponentDiagramEditModel diag, ArtifactEditModel element, XmlBuilder builder) {
		builder.open("artifact");
		String name, description = null;
		// write name
		name = element.getItemName();
		builder.attribute("id", EditModelNames.sanitize(name));
		if ((name != null) && (!name.equals(""))) {
			builder.open("name");
			builder.attribute("name", name);
			writeHtmlText(element.getItemName(), name, builder);
			linkMap2 = DiagramHtmlExporter.getLinkMap();
			if (linkMap2 != null){
				if (linkMap2.containsKey(EditModelNames.sanitize(name))){
					link = (String)linkMap2.get(EditModelNames.sanitize(name));
					builder.attribute("link", link);
				}
			}
			builder.close(); // name
		}
		// write description
		description = element.getStatus();
		if((description != null) && (!description.equals(""))) { 
			builder.open("description");
			builder.open("p"); 
			writeHtmlText(diag.getTitle(), description, builder);
			builder.close(); // p 
			builder.close(); // description
		}
		//write documentation
		documentationMap = DiagramHtmlExporter.getCommentMap();
		if (documentationMap.containsKey(EditModelNames.sanitize(EditModelNames.sanitize(name)))){
			documentation = (String)documentationMap.get(EditModelNames.sanitize(name));
			builder.open("documentation");
			builder.open("summary");
			builder.open("font");
			builder.text(documentation);
			builder.close(); // font
			builder.close(); // summary	
			builder.open("content");
			builder.open("p");
			builder.text(documentation);
			builder.close(); // p
			builder.close(); // content
			builder.close(); // documentation
		}
		builder.close(); // artifact
	}

	/**
	 * Same structure as writeInterface but with the builder as the first parameter; produces a
	 * component element.
	 */
	private void writeComponent(XmlBuilder builder, ComponentDiagramEditModel diag, ComponentEditModel element) {
		builder.open("component");
		String name, description = null;
		// write name
		name = element.getItemName();
		builder.attribute("id", EditModelNames.sanitize(name));
		if ((name != null) && (!name.equals(""))) {
			builder.open("name");
			builder.attribute("name", name);
			writeHtmlText(element.getItemName(), name, builder);
			linkMap2 = DiagramHtmlExporter.getLinkMap();
			if (linkMap2 != null){
				if (linkMap2.containsKey(EditModelNames.sanitize(name))){
					link = (String)linkMap2.get(EditModelNames.sanitize(name));
					builder.attribute("link", link);
				}
			}
			builder.close(); // name
		}
		// write description
		description = element.getStatus();
		if((description != null) && (!description.equals(""))) { 
			builder.open("description");
			builder.open("p"); 
			writeHtmlText(diag.getTitle(), description, builder);
			builder.close(); // p 
			builder.close(); // description
		}
		//write documentation
		documentationMap = DiagramHtmlExporter.getCommentMap();
		if (documentationMap.containsKey(EditModelNames.sanitize(EditModelNames.sanitize(name)))){
			documentation = (String)documentationMap.get(EditModelNames.sanitize(name));
			builder.open("documentation");
			builder.open("summary");
			builder.open("font");
			builder.text(documentation);
			builder.close(); // font
			builder.close(); // summary	
			builder.open("content");
			builder.open("p");
			builder.text(documentation);
			builder.close(); // p
			builder.close(); // content
			builder.close(); // documentation
		}
		builder.close(); // component
	
		
	}

}
