/*
 * Creates or edits a UML ActivityPartition behind a partition edit model. isCompatible attaches
 * the partition built by the label constructor to an Activity or a parent partition, records in
 * changed whether a parent element exists, and opens the properties dialog as new; close reopens
 * it on the parent diagram. With a parent, the activity dialog syncs stereotypes and reuses an
 * existing partition of the same name instead of the new one. Without a parent, a single-field
 * dialog only renames the edit model. loadModel finds the partition by context or by name and sets
 * changed to match.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityGroup;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLFactory;

public class PartitionCreateCommand extends ActivityFlowEditPart implements TransitionDelegateModel {

	/**
	 * Kept so that close and loadModel can reach the edit model's parent and item name.
	 */
	private PartitionEditModel partitionModel;

	/**
	 * This constructor starts a new, unowned partition that isCompatible attaches.
	 */
	public PartitionCreateCommand(PartitionEditModel model, String label, IProject project, IDomainFactory factory) {
		super(model, label, project, factory);
		this.partitionModel = model;
		this.savedElement = UMLFactory.eINSTANCE.createActivityPartition();
	}
	
	public PartitionCreateCommand(PartitionEditModel model, ActivityPartition partition, IProject project, IDomainFactory factory) {
		super(model, partition, project, factory);
		this.partitionModel = model;
	}
	
	@SuppressWarnings("static-access")
	@Override
	public boolean isCompatible(GraphicalEditModel rootEditModel) {
		String shellTitle = UMLResources.getString(753);
		String title = UMLResources.getString(754);
		String message = UMLResources.getString(756);

		Element parentElement = getModelElement(rootEditModel);
		// changed decides which dialog showPropertiesDialog opens.
		changed =  parentElement != null;
		
		// An Activity takes the partition as a top-level group and a parent partition takes it as
		// a subpartition; any other parent kind leaves it unowned.
		if (parentElement instanceof Activity) {
			((Activity)parentElement).getGroups().add((ActivityGroup)savedElement);
		}
		if (parentElement instanceof ActivityPartition) {
			((ActivityPartition)parentElement).getSubpartitions().add((ActivityPartition)savedElement);
		}
		setUmlElement(savedElement);

		// The dialog sees the partition already attached, and a cancel destroys it because
		// newModel is true.
		return showPropertiesDialog(shellTitle, title, message, rootEditModel, true);
	}
	
	@Override
	public void close() {
		String shellTitle = UMLResources.getString(29);
		String title = UMLResources.getString(30);
		String message = UMLResources.getString(725);

		showPropertiesDialog(shellTitle, title, message, partitionModel.getParent(), false);
	}

	public boolean showPropertiesDialog(String shellTitle, String title, String message, GraphicalEditModel rootEditModel, boolean newModel) {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		StateItemEditModel editModel = getStateItemEditModel();
		// changed selects the full activity dialog when a parent element exists; otherwise only
		// the name can be changed.
		if (changed) {
			Element parentElement = getModelElement(rootEditModel);
			IModelElementPropertiesDialog dialog = PointsFactory
					.getActivityDiagramPoints().createDialog(UMLPlugin.getShell(),
							editModel, newModel, rootEditModel, editModel.getItemName(), 
							shellTitle, title, message, parentElement);
			dialog.setEditModel(editModel);
			if (dialog.getIndex() == 0) {
				List newProperties = dialog.getSelection();
				if (newProperties != null) {
					// Stereotypes are synced onto the current savedElement before the name lookup,
					// so they land on the partition that may be replaced below.
					Map stereotypes = StereotypeCompositeHelper.buildPropertyMap(newProperties);
					StereotypeHelper.syncStereotypes(this.getProject(), savedElement, stereotypes);
				}
				// A freshly created partition has no name yet, so the lookup skips it. When
				// editing, an unchanged name finds the partition itself, and that partition is
				// kept.
				ActivityPartition e = findPartition(editModel.getItemName(), parentElement);
				
				// if partition with given name doesn't exist, create one, otherwise just reference it
				if (e == null) {
					((ActivityPartition)savedElement).setName(editModel.getItemName());
					setSavedElement(savedElement);
				} else {
					// a partition with this name already exists, so destroy the newly created one
					if (newModel) {
						savedElement.destroy();
					}
					setSavedElement(e);
				}
				editModel.updateLabel();
				return true;
				
			} else {
				if (newModel) {
					savedElement.destroy();					
				}
			}
		} else {
			// Opens read-only when the edit model is not editable; the method returns false even
			// after OK.
			SinglePropertyDialog dialog = new SinglePropertyDialog(
					wb.getActiveWorkbenchWindow().getShell(),
					shellTitle, title, message, !editModel.isEditable());
			dialog.setFieldValue(editModel.getItemName());
			dialog.setDiagram(rootEditModel);
			dialog.setEditModel(editModel);

			if (dialog.open() == Window.OK) {
				editModel.setItemName(dialog.getFieldValue());
				editModel.clearCache();
			}
		}
		
		// Reached after the rename dialog and after a cancelled activity dialog.
		return false;
	}
	
	public ActivityPartition findPartition(String name, Element parentElement) {
		if (parentElement != null) {
			// allOwnedElements walks every descendant, so a match in a nested partition counts.
			// The first equal non-null name wins, and a null parent gives null.
			for (Iterator iterator = parentElement.allOwnedElements().iterator(); iterator.hasNext();) {
				Element element = (Element) iterator.next();
				if ((element instanceof ActivityPartition))
					if (((ActivityPartition)element).getName() != null)
						if (((ActivityPartition)element).getName().equals(name))
							return (ActivityPartition)element;
			}
		}
		return null;
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		// Otherwise the partition is found by name under the parent. changed then reflects
		// whether one was found.
		if (getContext() != null)
			setSavedElement((Element) getContext());
		else {
			setSavedElement(findPartition(partitionModel.getItemName(), getModelElement(partitionModel.getParent())));
			setUmlElement(getUmlElement());
		}
		// Decides which dialog showPropertiesDialog opens later; it is false when no partition was
		// found.
		changed = this.savedElement != null;
	}
	
}
