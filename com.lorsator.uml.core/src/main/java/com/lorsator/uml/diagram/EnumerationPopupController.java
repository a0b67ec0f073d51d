/*
 * Builds the context menus for an enumeration on a class diagram and opens its dialogs.
 * addCreateMenu reuses or creates the New submenu and adds an add-literal action while the
 * classifier is editable and unlocked. addEditMenus adds a create-literal command and an action
 * that flips the model's abstract flag. performOpen runs the properties dialog and refreshes the
 * model only when the dialog returns 0. Each action reads the model from the edit part again when
 * it runs, so it acts on whatever model the part holds at that moment.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerBase;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.IEnumerationController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;

public class EnumerationPopupController extends ControllerBase implements IEnumerationController {
	
	/**
	 * Adds nothing, so enumerations get no association entries from this controller.
	 */
	@Override
	public void addAssociationMenu(IMenuManager mainMenu) {
		
	}
	
	@Override
	public void addCreateMenu(IMenuManager mainMenu) {
		IMenuManager createMenu = mainMenu.findMenuUsingPath(IPopupMenuConstants.NEW);
		// The New submenu is created only when no earlier contributor added it, which avoids a
		// duplicate submenu.
		if (createMenu == null) {
			createMenu = new MenuManager(UMLResources.getString(167), IPopupMenuConstants.NEW);
			mainMenu.insertAfter("group.new", createMenu);
		}
		
		// Both the classifier must be editable and the edit model unlocked for the add-literal
		// entry to appear.
		if (getClassifierEditModel().isEditable() && !getEditModel().isLocked()) {				
			Action addAction = new Action(UMLResources.getString(1330), SystemResourcesManager.literalMenuIcon) {
				public void run() {
					addLiteral();
					EnumerationPopupController.this.refresh();
				}
			};
			addAction.setToolTipText(UMLResources.getString(1331));
			createMenu.add(addAction);
		}
		
		EnumerationEditModel modelElement = (EnumerationEditModel)getEditPart().getModel();
		
		// The inherited create entries are added only for an abstract enumeration.
		if (modelElement.isAbstract()) {
			super.addCreateMenu(mainMenu);
		}
	}
	
	@Override
	public void addTypeMenus(IMenuManager mainMenu) {
		
	}
	 
	@Override
	public void addEditMenus(IMenuManager mainMenu) {
		EnumerationEditModel modelElement = (EnumerationEditModel)getEditPart().getModel();
		Action addAction = new Action(UMLResources.getString(198), SystemResourcesManager.packViewMenuIcon)  {
			public void run() {
				EnumerationEditModel modelElement = (EnumerationEditModel)getEditPart().getModel();
				CreateLiteralCommand cmd = new CreateLiteralCommand(modelElement);
				executeCommand(cmd);
				refresh();				
			}
		};
		addAction.setToolTipText(UMLResources.getString(199));
		// The entry stays visible when the model is locked but cannot be used.
		addAction.setEnabled(!getEditModel().isLocked());
		mainMenu.insertAfter("group.show", addAction);
		
		// Both branches insert directly after the same group marker as the add action, so the
		// switch entry ends up above it; the branches differ only in which way the abstract flag
		// is set.
		if (modelElement.isAbstract()) {
			Action switchAction = new Action(UMLResources.getString(1327), SystemResourcesManager.switchEnumMenuIcon) {
				public void run() {
					EnumerationEditModel modelElement = (EnumerationEditModel)getEditPart().getModel();
					modelElement.setAbstract(false);
					modelElement.setCompartmentLabel(UMLResources.getString(1374));
					refresh();
				}
			};
			mainMenu.insertAfter("group.show", switchAction);
		}
		else {
			Action switchAction = new Action(UMLResources.getString(1326), SystemResourcesManager.switchEnumMenuIcon) {
				public void run() {
					EnumerationEditModel modelElement = (EnumerationEditModel)getEditPart().getModel();
					modelElement.setAbstract(true);
					modelElement.setCompartmentLabel(UMLResources.getString(1374));
					refresh();
				}
			};
			mainMenu.insertAfter("group.show", switchAction);
		}
	}
	
	@Override
	public void openPropertiesDialog() {
		ClassifierEditModel modelElement = getClassifierEditModel();
		// The method dialog opens with no existing IMethod to edit.
		PointsFactory.getClassDiagramPoints().createMethodDialog(UMLPlugin.getShell(), modelElement, (IMethod) null, true).open();
	}	
	
	public void addLiteral() {
		ClassifierEditModel modelElement = getClassifierEditModel();
		PointsFactory.getClassDiagramPoints().createNewFieldDialog(UMLPlugin.getShell(), modelElement).open();
	}
	
	@Override
	public boolean canOpenGroup() {
		return true;
	}
	
	@Override
	public void performOpen() {
		ClassifierEditModel modelElement = getClassifierEditModel();
		Shell dialogParent = UMLPlugin.getShell();
		IModelElementPropertiesDialog propertiesDialog = PointsFactory.getClassDiagramPoints().createPropertiesDialog(dialogParent, modelElement);
		propertiesDialog.setEditModel(modelElement);
		int result = propertiesDialog.open();
		// 0 is the JFace OK return code, so contents are refreshed only after the user confirms.
		if (result == 0) {
			modelElement.refreshContents();
			Classifier classifier = (Classifier)modelElement.getModelElement();
			// Labels are refreshed only for classifiers that carry an annotation with source
			// "UML"; getModelElement must return a Classifier here.
			if (classifier.getEAnnotation("UML") != null) {
				modelElement.refreshLabels();
			}
		}		
	}	
}
