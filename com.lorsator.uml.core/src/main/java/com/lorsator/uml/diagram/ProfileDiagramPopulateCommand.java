/*
 * Fills a profile diagram with edit models for the given stereotypes, for the metaclasses their
 * extensions point to, and for enumerations, placing each on a grid that starts at the bounds'
 * location. Each element is built by the edit-model factory and given a delegate while addChild
 * runs, then the delegate is cleared. Each element is also recorded in models so undo can reach
 * it. The three loops share the grid counters, so later kinds continue from the slot where earlier
 * ones stopped. Extensions reuse metaclass edit models cached by name in the diagram, and draw a
 * locked reference wire only when the stereotype name is found in the diagram's profile
 * applications.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorMonitorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.ExtensionEnd;
import org.eclipse.uml2.uml.Stereotype;

public class ProfileDiagramPopulateCommand extends LorsatorMonitorAbstractCommand {

	// list of added edit models
	public List models = new ArrayList();
		
	// edit model
	public ProfileDiagramEditModel editModel;			
	
	private Stereotype[] stereotypes;
	public Extension[] extensions; 
	private Enumeration[] enumerations;
	
	/**
	 * Only its location is used, as the grid origin.
	 */
	private Rectangle bounds;	
	/**
	 * Grid pitch in pixels: the column offset is index1 * 150 and the row offset is index2 * 100.
	 */
	private static final int STEP_X = 150;
	private static final int STEP_Y = 100;	
	
	public ProfileDiagramPopulateCommand(ProfileDiagramEditModel editModel, 
											Stereotype[] stereotypes,
											Extension[] extensions,
											Enumeration[] enumerations,
											Rectangle bounds)
	{
		this.editModel = editModel;
		this.stereotypes = stereotypes;
		this.extensions = extensions;
		this.enumerations = enumerations;			
		this.bounds = bounds;	
	}
	
	
	@Override
	public void executeWithMonitor(IProgressMonitor monitor) {		
		IDomainFactory factory = editModel.getDomainFactory();		
		IEditModelFactory editModelFactory = factory.getEditModelFactory();		
		
		Point location = this.bounds.getLocation();		
		// Negative coordinates are moved to 3 so no node is placed at a negative position.
		if (location.x < 0)
			location.x = 3;
		if (location.y < 0)
			location.y = 3;
		// index1 is the column and index2 the row of the next slot, and index3 is the current
		// diagonal. Slots fill anti-diagonals (0,0), (1,0), (0,1), (2,0), (1,1), (0,2), giving
		// offsets (0,0), (150,0), (0,100), (300,0), (150,100), (0,200).
		int index1 = 0;
		int index2 = 0;
		int index3 = 0;
		
		monitor.beginTask(UMLResources.getString(1187), stereotypes.length);
		for (int i = 0; i < stereotypes.length; i++) {
			Stereotype stereotype = stereotypes[i];
			monitor.subTask(stereotype.getName());
			
			ProfileStereotypeEditModel stereoEM = editModelFactory.createProfileStereotypeEditModel();
			stereoEM.attachDelegate(new StereotypeEditAction(stereoEM, stereotype, editModel.getProject(), factory), editModel);
			models.add(stereoEM);
			editModel.addChild(stereoEM);
			stereoEM.clearDelegate();
			
			stereoEM.setLocation(location.getTranslated(index1*STEP_X, index2*STEP_Y));			
			// At column 0 a diagonal is finished, so the next one starts one column further out in
			// the top row; otherwise the slot moves one column left and one row down.
			if (index1 == 0){
				index3++;
				index1 = index3;
				index2 = 0;
			}
			else {
				index2++;
				index1--;
			}
			monitor.worked(1);
		}
		
		Map profileApplications = editModel.getProfileApplications();
		Map metaclasses = editModel.getMetaclasses();		
		monitor.beginTask(UMLResources.getString(1188), extensions.length);
		for (int i = 0; i < extensions.length; i++) {
			Extension extension = extensions[i];
			String metaclassName = extension.getMetaclass().getName();
			// The stereotype name comes from the type of the extension's first owned end and is
			// the key for the profileApplications lookup below.
			String stereotypeName = ((ExtensionEnd)extension.getOwnedEnds().get(0)).getType().getName();
			monitor.subTask(extension.getName());
			
			ProfileMetaClassEditModel metaEM = (ProfileMetaClassEditModel)metaclasses.get(metaclassName);
			// A metaclass already in the cache is reused and is not added to models, so undo does
			// not touch it.
			if (metaEM == null){
				metaEM = editModelFactory.createProfileMetaClassEditModel();
				metaEM.attachDelegate(new ProfileMetaClassElement(metaEM, (Element)null, editModel.getProject(), factory), editModel);
				metaEM.setTitle(metaclassName);
				models.add(metaEM);
				editModel.addChild(metaEM);
				metaEM.clearDelegate();				
				metaEM.setLocation(location.getTranslated(index1*STEP_X, index2*STEP_Y));				
				metaclasses.put(metaclassName, metaEM);
			}		
			// The grid advances even when the metaclass was reused, which leaves that slot empty.
			if (index1 == 0){
				index3++;
				index1 = index3;
				index2 = 0;				
			}
			else {
				index2++;
				index1--;
			}						
			
			GraphicalEditModel stereoEM = (GraphicalEditModel)profileApplications.get(stereotypeName);
			// The wire runs from the stereotype node to the metaclass node and is not recorded in
			// models.
			if (stereoEM != null){
				ProfileReferenceEditModel refEM = editModelFactory.createProfileReferenceEditModel();
				refEM.attachDelegate(new ProfileReferenceWire(refEM, extension, editModel.getProject(), factory), editModel);
				refEM.setLocked(true);
				refEM.setSource(stereoEM);
				refEM.setSourceEnd(editModelFactory.createWireEnd(refEM));
				refEM.setTargetFor(metaEM);
				refEM.setTargetEnd(editModelFactory.createWireEnd(refEM));
				refEM.connect();
				refEM.disconnect();
				refEM.setVisible3(true);
				refEM.invalidateCache();
				refEM.refreshBounds();
			}
			monitor.worked(1);
		}		
		
		monitor.beginTask(UMLResources.getString(1189), enumerations.length);
		for (int i = 0; i < enumerations.length; i++) {
			Enumeration enumeration = enumerations[i];
			monitor.subTask(enumeration.getName());
			
			EnumerationEditModel enumerationEM = editModelFactory.createEnumerationEditModel();
			enumerationEM.attachDelegate(new EnumerationEditAction(enumerationEM, enumeration, editModel.getProject(), factory), editModel);
			models.add(enumerationEM);
			editModel.addChild(enumerationEM);
			enumerationEM.clearDelegate();
			enumerationEM.notifySizeChanged();
			
			enumerationEM.setLocation(location.getTranslated(index1*STEP_X, index2*STEP_Y));			
			if (index1 == 0){
				index3++;
				index1 = index3;
				index2 = 0;
			}
			else {
				index2++;
				index1--;
			}
			monitor.worked(1);
		}		
	}
	
	
	@Override
	public void undo() {
		// Calls onActivate on every recorded model, then empties the list so a repeated undo does
		// nothing.
		for (Iterator i = models.iterator(); i.hasNext(); )
			((SchemaEditModel)i.next()).onActivate();		
		models.clear();
	}
	
}
