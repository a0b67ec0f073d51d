/*
 * Picks the tree or table icon for EMF model objects. Annotations whose source string ends in a
 * known diagram suffix get the matching diagram icon from SystemResourcesManager. Anything else is
 * handed to the inherited AdapterFactoryLabelProvider lookup, which finds images through the
 * adapter factory given to the constructor: an object that is not an annotation, an annotation
 * with a null source, or a source with an unknown suffix. getImage and getColumnImage hold the
 * same suffix table, so a change to one mapping needs the same change in the other.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Custom annotation label provider.
 */
public class AnnotationLabelProvider extends AdapterFactoryLabelProvider {

	/**
	 * Class constructor.
	 * @param factory the adapter factory.
	 */
	public AnnotationLabelProvider(AdapterFactory factory) {
		// The superclass keeps the factory, and every fallback lookup below goes through it.
		super(factory);
	}

	
	/**
	 * @see ILabelProvider#getImage(Object)
	 */	
	@Override
	public Image getImage(Object object) {
		Image img = null;
		// The suffix test is a case-sensitive String.endsWith on the whole source. So
		// "diagrams/main.ucd" gets the class diagram icon, while "main.UCD" or "main.ucd.bak"
		// matches nothing and reaches the inherited lookup.
		if(object instanceof EAnnotation){
			EAnnotation a = (EAnnotation)object;
			String test = a.getSource();
			// A null source cannot be tested for a suffix, so such annotations take the same
			// fallback as unknown ones.
			if(test != null){
				if(test.endsWith(".ucd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.classDiagramOnIcon);
				}else if(test.endsWith(".uad")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.activityDiagramOnIcon);	
				}else if(test.endsWith(".uld")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.collaborationDiagramOnIcon);
				}else if(test.endsWith(".upd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.componentDiagramOnIcon);
				}else if(test.endsWith(".udd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.deploymentDiagramOnIcon);
				}else if(test.endsWith(".uod")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.objectDiagramOnIcon);
				}else if(test.endsWith(".usd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.sequenceDiagramOnIcon);
				}else if(test.endsWith(".utd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.statechartDiagramOnIcon);
				}else if(test.endsWith(".uud")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.usecaseDiagramOnIcon);
				}else if(test.endsWith(".ame")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.allElementsDiagramIcon);
				}else if(test.endsWith(".urd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.robustnessDiagramOnIcon);
				}else if(test.endsWith(".prd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.profileDiagramOnIcon);
				}else if(test.endsWith(".cop")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.profileDiagramOnIcon);	
				}else{
					img = super.getImage(object);
				}
			}else{
				img = super.getImage(object);
			}
		}else{
			img = super.getImage(object);
		}
		return img;
	}	
	
	
	/**
	 * @see ITableLabelProvider#getColumnImage(Object, int)
	 */	
	@Override
	@Deprecated
	public Image getColumnImage(Object object, int columnIndex) {
		Image img = null;
		// Uses the same suffix table as getImage. columnIndex is ignored for a matched annotation,
		// so every column of its row shows the same diagram icon. The index is only passed on in
		// the fallback calls.
		if(object instanceof EAnnotation){
			EAnnotation a = (EAnnotation)object;
			String test = a.getSource();
			if(test != null){
				if(test.endsWith(".ucd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.classDiagramOnIcon);
				}else if(test.endsWith(".uad")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.activityDiagramOnIcon);	
				}else if(test.endsWith(".uld")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.collaborationDiagramOnIcon);
				}else if(test.endsWith(".upd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.componentDiagramOnIcon);
				}else if(test.endsWith(".udd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.deploymentDiagramOnIcon);
				}else if(test.endsWith(".uod")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.objectDiagramOnIcon);
				}else if(test.endsWith(".usd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.sequenceDiagramOnIcon);
				}else if(test.endsWith(".utd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.statechartDiagramOnIcon);
				}else if(test.endsWith(".uud")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.usecaseDiagramOnIcon);
				}else if(test.endsWith(".ame")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.allElementsDiagramIcon);
				}else if(test.endsWith(".urd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.robustnessDiagramOnIcon);
				}else if(test.endsWith(".prd")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.profileDiagramOnIcon);
				}else if(test.endsWith(".cop")){
					img = SystemResourcesManager.getImage(SystemResourcesManager.profileDiagramOnIcon);
				}else{
					img = super.getColumnImage(object, columnIndex);
				}
			}else{
				img = super.getColumnImage(object, columnIndex);
			}
		}else{
			img = super.getColumnImage(object, columnIndex);
		}
		return img;
	}	


}
