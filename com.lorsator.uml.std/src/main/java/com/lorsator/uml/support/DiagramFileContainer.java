/*
 * Finds the type names that read-only diagram files in a project refer to. checkReadOnlyFiles
 * lists the diagram files and loads each read-only one, loadDiagramFile takes the first root of
 * the loaded resource, and collectIds walks the edit-model tree below it. Each schema model's
 * documentation string is looked up as an id, and the names found go into one ReferencedTypeFiles
 * per file. A file is added to the collection only when at least one name was found.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IDContainer;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.IDiagramConstants;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.FileUtil;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Is a wrapper of the project.
 */
public abstract class DiagramFileContainer implements IDContainer {
	/**
	 * Starts as an empty HashSet, and setEntries replaces the reference with the given collection
	 * rather than filling this one.
	 */
	public Collection entries = new HashSet();
	public IProject project;

	public DiagramFileContainer(IProject project){
		this.project = project;
	}
	
	public void setEntries(Collection entries){
		this.entries = entries;
	}
	
	public Collection getEntries(){
		return this.entries;
	}

	public void checkReadOnlyFiles(ProjectElementCollection collection){
		Collection<IFile> diagramFiles = (Collection<IFile>)FileUtil.findFilesByExtension(getProject(),IDiagramConstants.Extension.ALL_EXTENSIONS,false);
		for (IFile file : diagramFiles)
			if (file.isReadOnly())
				loadDiagramFile(file,collection);
	}
	
	public IProject getProject(){
		return this.project;
	}
	
	/**
	 * Loads the diagram file and adds the type names it refers to.
	 * @param file
	 */
	public void loadDiagramFile(IFile file,ProjectElementCollection collection){
		// The stream is closed by try-with-resources after the resource has read it.
		try (InputStream stream = file.getContents()){
			Resource resource = UMLModelHelper.loadResource(URI.createURI(file.getLocation().toString()));
			resource.load(stream,Collections.EMPTY_MAP);
			
			// Only the first root object is examined; an empty resource or a root that is not a
			// GraphicalEditModel adds nothing.
			if (resource.getContents().size() == 0)
				return;
			else{
				Object content = resource.getContents().get(0);
				if (content instanceof GraphicalEditModel){
					ReferencedTypeFiles element = new ReferencedTypeFiles(file);
					collectIds((GraphicalEditModel)content,element);
					if (!element.isEmpty())
						collection.add(element);
				}
			}
		}catch(Exception e){
			// Any failure, including a bad cast or a failed lookup during the walk, is printed and
			// skips only this file, so the loop in checkReadOnlyFiles carries on.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Collects the referenced type names recursively.
	 * @param editModel
	 */
	public void collectIds(GraphicalEditModel editModel,ReferencedTypeFiles result){
		if (editModel instanceof SchemaEditModel){
			SchemaEditModel schemaEditModel = (SchemaEditModel)editModel;
			String sourceId = schemaEditModel.getDocumentation();
			if (sourceId != null){
				// The container itself is passed to the lookup; a null result adds nothing.
				String foundName = PointsFactory.getUMLModelServicePoints().lookupId(sourceId,this);
				if (foundName != null)
					result.addTypeName(foundName);
			}
		}
		
		// Children are visited whether or not the parent is a schema model, so nested schema
		// models are found at any depth.
		for (Iterator iter = editModel.getChildren().iterator(); iter.hasNext();)
			collectIds((GraphicalEditModel)iter.next(),result);
	}
}
