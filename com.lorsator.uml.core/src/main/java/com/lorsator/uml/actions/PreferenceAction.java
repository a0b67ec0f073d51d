package com.lorsator.uml.actions;

import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassDiagramPreferenceDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassifierPreferenceDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.ui.IEditorPart;

/**
 * Opens the preferences of a class and class diagram
 * 
 */
public final class PreferenceAction extends LorsatorSelectionAction {

	/** Action ID for Classifier Preferences */
	public static final String CLASSIFIER_PREFERENCE_ID = "classifierPreference";

	/**
	 * Set by calculateEnabled and read by run. The initial -1 matches neither mode, and run then
	 * opens nothing.
	 */
	private static final int MODE_CLASS_DIAGRAM = 0;
	private static final int MODE_CLASSIFIER = 1;
	/**
	 * Never reset when calculateEnabled returns false, so it keeps the mode of the last successful
	 * check.
	 */
	private int mode = -1;

	public PreferenceAction(IEditorPart part) {
		super(part);
	}

	public PreferenceAction(IEditorPart editor, String name) {
		super(editor);
		setText(name);
	}

	/**
	 * Runs the action
	 */
	public void run() {
		TitleAreaDialog dialog = null;

		// Relies on the mode chosen by the most recent calculateEnabled.
		switch (mode) {
		case MODE_CLASS_DIAGRAM: 
			// Only the first selected object is used. Class-diagram mode is only chosen when it is
			// the sole selection.
			ClassDiagramEditPart editPart = (ClassDiagramEditPart) getSelectedObjects().get(0);
			ClassDiagramEditModel classDiagramModel = (ClassDiagramEditModel) editPart.getModel();
			dialog = new ClassDiagramPreferenceDialog(getEditor().getSite().getShell(), classDiagramModel);
			break;
		case MODE_CLASSIFIER:
			Collection classifierList = new ArrayList();
			Iterator iter = getSelectedObjects().iterator();
			while (iter.hasNext()) {
				Object currentObject = iter.next();
				// Non-classifier entries are skipped. In this mode calculateEnabled admitted only
				// classifiers.
				if (currentObject instanceof ClassifierEditPart) {
					ClassifierEditPart ep = (ClassifierEditPart) currentObject;
					classifierList.add(ep.getModel());
				}
			}
			dialog = new ClassifierPreferenceDialog(getEditor().getSite().getShell(), classifierList);
			break;
		// An undetermined mode opens no dialog.
		default :return;
		}
		dialog.open();
	}

	/**
	 * Check if action is enabled
	 * 
	 * @return true if enabled, else false
	 */
	@Override
	public boolean calculateEnabled() {
		boolean isEnabled = false;

		try {
			// don't allow if diagram cannot be found or it's an emf or xmi module
			DiagramEditModel diagramModel = (DiagramEditModel) ((GraphicalEditModel) ((GraphicalEditPart) getSelectedObjects().get(0)).getModel()).getContainer();
			if (diagramModel == null || diagramModel.getLabel().startsWith("emf") ||  //$NON-NLS-1$
					diagramModel.getLabel().startsWith("xmi")) {  //$NON-NLS-1$
				return false;
			}
			// if a class diagram then that's it
			if (getSelectedObjects().size() == 1 && getSelectedObjects().get(0) instanceof ClassDiagramEditPart) {
				mode = MODE_CLASS_DIAGRAM;
				return true;
			}
			// if one or more are Classifiers then its OK
			boolean foundAll = true;
			Iterator iter = getSelectedObjects().iterator();
			while (foundAll && iter.hasNext()) {
				Object currentObject = iter.next();
				// anything but a Classifier/Interface stops the show
				if (!(currentObject instanceof ClassifierEditPart)) {
					foundAll = false;
					break;
				}
				ClassifierEditPart ep = (ClassifierEditPart) currentObject;
				// The model of an InterfaceEditPart2 is cast to InterfaceEditModel. Any other model
				// type throws and disables the action.
				if (currentObject instanceof InterfaceEditPart2) {
					InterfaceEditModel model = (InterfaceEditModel) ep.getModel();
					// an interface of any other kind stops the show
					if (model.getKind() != InterfaceKind.CLASSIFIER) {
						foundAll = false;
						break;
					}
				}
			}
			if (foundAll) {
				mode = MODE_CLASSIFIER;
			}
			return foundAll;

		} catch (Exception e) {
		}
		// Reached only after an exception, so the action ends up disabled.
		return isEnabled;
	}

	/**
	 * Initialize the action
	 */
	@Override
	public void init() {
		super.init();

		setText(UMLResources.getString(833));
		setToolTipText(UMLResources.getString(834));
		setId(CLASSIFIER_PREFERENCE_ID);
		// Starts disabled until calculateEnabled decides otherwise.
		setEnabled(false);
		setImageDescriptor(SystemResourcesManager.preferencesMenuIcon);
	}
}
