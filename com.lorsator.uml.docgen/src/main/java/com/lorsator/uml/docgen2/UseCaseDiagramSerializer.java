/*
 * Turns a use case diagram edit model into nested XML elements through an XmlBuilder, starting
 * from a single "usecasediagram" root. Each top-level child is sent by type to a writer for use
 * cases, systems or actors, and a system writer calls the use case and actor writers again so
 * those elements nest inside the system element. Each writer emits an id from the sanitized name,
 * a name element with an optional link taken from the link map, and an optional documentation
 * block taken from the comment map under the same sanitized key. Every open on the builder is
 * matched by a close in the same method, so the element tree stays balanced.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Supplies the diagram tag and the content writer, and reads its link and comment maps through
 * unqualified getLinkMap and getCommentMap calls.
 */
public class UseCaseDiagramSerializer extends DiagramHtmlExporter {
	// map of elementName-URL pairs
	private HashMap links;

	/**
	 * Reloaded from getCommentMap each time an actor or use case is written, so it only holds the
	 * map read for the last such element.
	 */
	private HashMap documentations;
	
	/**
	 * Reloaded from getCommentMap for each system and null-checked before use.
	 */
	private HashMap systemDocumentations;
	
	/**
	 * Overwritten for each named element that has a link entry.
	 */
	private String currentLink;
	
	/**
	 * Overwritten for each element that has a comment entry.
	 */
	private String currentDocumentation;

	public UseCaseDiagramSerializer(IFile inputFile, boolean create, String output, List processes, TypeCollector tc) {
		// Passes every argument to the superclass unchanged.
		super(inputFile, create, output, processes, tc);
	}

	public String getDiagramTag() {
		// Used as the root element name opened by writeContent.
		return "usecasediagram";
	}

	@Override
	public void writeContent(DiagramEditModel diagram, XmlBuilder dgrm) {
		// The root is opened before the loop and closed after it, so every child element nests
		// inside it.
		dgrm.open(getDiagramTag());
		UseCaseDiagramEditModel diagramEditModel = (UseCaseDiagramEditModel)diagram;
		// Visits children in model order; a child that is not a use case, system or actor writes
		// nothing.
		for (Iterator i = diagramEditModel.getChildren().iterator(); i.hasNext(); ) {
			Object element = i.next();
			if (element instanceof UseCaseEditModel) {
				writeUseCase(diagramEditModel, (UseCaseEditModel)element, dgrm);
			} else if (element instanceof SystemEditModel) {
				writeSystem(dgrm,diagramEditModel, (SystemEditModel)element);
			} else if (element instanceof UseCaseActorEditModel) {
				writeActor(diagramEditModel, (UseCaseActorEditModel)element, dgrm);
			} 
		}
		dgrm.close();
	}

	private void writeActor(UseCaseDiagramEditModel diagram, UseCaseActorEditModel element, XmlBuilder dgrm) {
		dgrm.open("actor");
		String name = element.getItemName();
		// Written before the name check, so an actor with an empty name still gets an id.
		dgrm.attribute("id", EditModelNames.sanitize(name));
		// The name element and its link appear only for a non-null, non-empty name.
		if(name !=null && !name.equals("")){
			dgrm.open("name");
			dgrm.attribute("name", name);
			writeHtmlText(diagram.getTitle(), name, dgrm);
			links = getLinkMap();
			if(links != null){
				// Looks up the link by the same sanitized key used for the id.
				if(links.containsKey(EditModelNames.sanitize(name))){
					currentLink = (String)links.get(EditModelNames.sanitize(name));
					dgrm.attribute("link", currentLink);
				}
			}
			dgrm.close();
		}			
		// The comment text is written twice, once as the summary inside font and once as the
		// content paragraph, with five opens matched by five closes.
		documentations = getCommentMap();
		if(documentations.containsKey(EditModelNames.sanitize(name))){
			currentDocumentation = (String)documentations.get(EditModelNames.sanitize(name));
			dgrm.open("documentation");
			dgrm.open("summary");
			dgrm.open("font");
			dgrm.text(currentDocumentation);
			dgrm.close();
			dgrm.close();
			dgrm.open("content");
			dgrm.open("p");
			dgrm.text(currentDocumentation);				
			dgrm.close();
			dgrm.close();
			dgrm.close();
		} 
		// Closes the actor element opened at the start of the method.
		dgrm.close();
	}

	/**
	 * Writes optional children in a fixed order: name, precondition, postcondition, description,
	 * normalflow, alternativeflow entries, then documentation; a null or empty text skips its
	 * element.
	 */
	private void writeUseCase(UseCaseDiagramEditModel diagram, UseCaseEditModel element, XmlBuilder dgrm) {
		dgrm.open("usecase");
		String name = element.getItemName();
		dgrm.attribute("id", EditModelNames.sanitize(name));
		if(name != null && !name.equals("")){
			dgrm.open("name");
			dgrm.attribute("name", name);
			writeHtmlText(element.getItemName(), name, dgrm);
			links = getLinkMap();
			if(links != null){
				if(links.containsKey(EditModelNames.sanitize(name))){
					currentLink = (String)links.get(EditModelNames.sanitize(name));
					dgrm.attribute("link", currentLink);
				}
			}
			dgrm.close();
		}
		// The use case edit model keeps the pre-condition under getDescription, the normal flow
		// under getPrecondition and the alternative flows under getExtensionPoints.
		String pre = element.getDescription();
		if(pre != null && !pre.equals("")){
			dgrm.open("precondition");
			writeHtmlText(diagram.getTitle(), pre, dgrm);
			dgrm.close();
		}
		String post = element.getPostcondition();
		if(post != null && !post.equals("")){
			dgrm.open("postcondition");
			writeHtmlText(diagram.getTitle(), post, dgrm);
			dgrm.close();
		}
		// The description element is filled from getStatus.
		String description = element.getStatus();
		if(description != null && !description.equals("")){
			dgrm.open("description");
			dgrm.open("p");
			writeHtmlText(diagram.getTitle(), description, dgrm);
			dgrm.close();
			dgrm.close();
		}
		String normal = element.getPrecondition();
		if(normal != null && !normal.equals("")){
			dgrm.open("normalflow");
			dgrm.open("p");
			writeHtmlText(diagram.getTitle(), normal, dgrm);
			dgrm.close();
			dgrm.close();
		}
		List alternates = element.getExtensionPoints();
		// Each non-empty string becomes its own alternativeflow element, so a list of "a", "" and
		// "b" writes two elements and skips the empty one.
		if(alternates != null && alternates.size() != 0){
			for (Iterator iterator = alternates.iterator(); iterator.hasNext();) {
				String alternateFlow = (String) iterator.next();
				if(alternateFlow != null && !alternateFlow.equals("")){
					dgrm.open("alternativeflow");
					dgrm.open("p");
					writeHtmlText(diagram.getTitle(), alternateFlow, dgrm);
					dgrm.close();
					dgrm.close();
				}
			}
		}
		documentations = getCommentMap();
		if(documentations.containsKey(EditModelNames.sanitize(EditModelNames.sanitize(name)))){
			currentDocumentation = (String)documentations.get(EditModelNames.sanitize(name));
			dgrm.open("documentation");
			dgrm.open("summary");
			dgrm.open("font");
			dgrm.text(currentDocumentation);
			dgrm.close();
			dgrm.close();
			dgrm.open("content");
			dgrm.open("p");
			dgrm.text(currentDocumentation);				
			dgrm.close();
			dgrm.close();
			dgrm.close();
		} 		
		// Closes the use case element, which also holds the documentation block.
		dgrm.close();
	}
	
	
	/**
	 * The system element wraps its own name and documentation, then the use cases and actors it
	 * contains.
	 */
	private void writeSystem(XmlBuilder dgrm,UseCaseDiagramEditModel diagram ,SystemEditModel system){
		dgrm.open("system");
		String name = system.getItemName();
		dgrm.attribute("id", EditModelNames.sanitize(name));
		if (name != null && !"".equals(name)) {
			dgrm.open("name");
			dgrm.attribute("name", name);
			writeHtmlText(diagram.getTitle(), name, dgrm);
			links = getLinkMap();
			if (links != null) {
				if (links.containsKey(EditModelNames.sanitize(name))) {
					currentLink = (String) links.get(EditModelNames.sanitize(name));
					dgrm.attribute("link", currentLink);
				}
			}
			dgrm.close();
		}
		// Write system documentation
		systemDocumentations = getCommentMap();
		// A null comment map skips the documentation block for the system.
		if (systemDocumentations != null){
			if (systemDocumentations.containsKey(EditModelNames.sanitize(name))) {
				currentDocumentation = (String) systemDocumentations.get(EditModelNames.sanitize(name));
				dgrm.open("documentation");
				dgrm.open("summary");
				dgrm.open("font");
				dgrm.text(currentDocumentation);
				dgrm.close();
				dgrm.close();
				dgrm.open("content");
				dgrm.open("p");
				dgrm.text(currentDocumentation);
				dgrm.close();
				dgrm.close();
				dgrm.close();
			}
		}
		
		// Write actor, use case inside system
		for (Iterator iter = system.getChildren().iterator(); iter.hasNext();) {			
			Object element = iter.next();
			// Only use cases and actors inside the system are written, so any other child type
			// leaves no trace in the output.
			if (element instanceof UseCaseEditModel) {
				writeUseCase(diagram, (UseCaseEditModel) element, dgrm);
			}
			if (element instanceof UseCaseActorEditModel) {
				writeActor(diagram, (UseCaseActorEditModel) element, dgrm);
			}
		}
		// Closed after the nested children, so they stay inside the system element.
		dgrm.close();
	}

}
