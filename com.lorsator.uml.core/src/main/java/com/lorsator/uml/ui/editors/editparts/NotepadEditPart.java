/*
 * Edit part for note figures on a diagram, handling a plain note and a JavaDoc note in one class
 * by testing its runtime type. Opening a JavaDoc note finds the classifier on the same class
 * diagram whose title matches the note, opens that classifier's properties dialog, and refreshes
 * the label and the note text when the dialog returns index 0. Opening any other note only fires a
 * model change. The figure is built and restyled through the preference style factory. A static
 * flag, shared by every instance, is raised while a JavaDoc note looks for its classifier.
 */
package com.lorsator.uml.ui.editors.editparts;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.DiagramOptionsMarker;
import com.lorsator.uml.diagram.FoldedNoteFigure;
import com.lorsator.uml.diagram.ItemEditPart;
import com.lorsator.uml.diagram.JavaDocNoteEditPart;
import com.lorsator.uml.diagram.NotepadTextCommand;
import com.lorsator.uml.diagram.PrototypeDirectEditPolicy;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;

public class NotepadEditPart extends ItemEditPart implements DiagramOptionsMarker {

	/**
	 * This flag is static, so it is shared by every notepad edit part and not kept for each note.
	 */
	private static boolean updating;

	@Override
	public void onOpenRequest() {
		// The JavaDoc branch needs the parent to be a ClassDiagramEditPart and the model to be a
		// JavaDocNoteEditModel, or the casts below throw ClassCastException.
		if (this instanceof JavaDocNoteEditPart) {
			JavaDocNoteEditModel model = (JavaDocNoteEditModel) getModel();
			// the note title is the classifier title followed by a 7 character suffix
			String note = model.getTitle().substring(0,
					model.getTitle().length() - 7);

			// Sibling edit parts are scanned in child order, and the break below stops at the
			// first classifier whose title matches.
			Iterator it = ((ClassDiagramEditPart) getParent()).getChildren()
					.iterator();
			while (it.hasNext()) {
				Object child = it.next();
				if (child instanceof ClassifierEditPart) {
					ClassifierEditPart parent = (ClassifierEditPart) child;
					ClassifierEditModel classifierModel = (ClassifierEditModel) parent
							.getModel();
					// The flag is set for each classifier child visited, whether or not its title
					// matches, and this method leaves it set when it returns.
					setUpdating(true);

					// Example: for a note titled "Customer1234567" (15 characters), note is
					// "Customer", which is compared by exact, case-sensitive equality. A title
					// shorter than 7 characters makes substring throw.
					if (classifierModel.getTitle().equals(note)) {
						IModelElementPropertiesDialog wizard = null;
						if (classifierModel instanceof ClassEditModel) {
							wizard = PointsFactory.getClassDiagramPoints().createClassifierDialog(
									UMLPlugin.getShell(),
									(ClassEditModel) classifierModel);
						} else if (classifierModel instanceof InterfaceEditModel) {
							wizard = PointsFactory.getClassDiagramPoints().createClassifierDialog(
									UMLPlugin.getShell(),
									(InterfaceEditModel) classifierModel);
						} else if (classifierModel instanceof EnumerationEditModel) {
							wizard = PointsFactory.getClassDiagramPoints().createClassifierDialog(
									UMLPlugin.getShell(),
									(EnumerationEditModel) classifierModel);
						}

						wizard.setEditModel(classifierModel);
						// An index of 0 triggers the refresh, so the classifier label is updated
						// and the note text is reloaded from the JavaDoc of the parent's Java
						// element.
						if (wizard.getIndex() == 0) {
							classifierModel.updateLabel();
							model.setText(JavaDocAccess.getJavadocUnit(
											parent.getJavaElement()).getText());
						}
						break;
					}
				}
			}
		} else {
			// Plain notes have no linked classifier, so opening one only tells listeners that the
			// model changed.
			NotepadEditModel model = (NotepadEditModel) getModel();
			model.fireModelChanged();
		}
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// GEF keys policies by role, so installing this after super replaces any
		// "DirectEditPolicy" the superclass may have installed.
		installEditPolicy("DirectEditPolicy",new PrototypeDirectEditPolicy(NotepadTextCommand.INSTANCE));
	}

	@Override
	public IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		// The factory decides the figure type; refreshVisuals later casts it to FoldedNoteFigure.
		return UMLPreferences.getStyleFactory().createNotepadStyle(model);
	}

	@Override
	public void refreshVisuals() {
		// Super runs first, so the notepad style is applied after, and on top of, the inherited
		// visual updates.
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();
		// The figure is cast to FoldedNoteFigure, so createNotepadStyle must return that type for
		// notes.
		UMLPreferences.getStyleFactory().applyNotepadStyle((FoldedNoteFigure) getFigure(), model);
	}

	public static boolean isUpdating() {
		return updating;
	}

	public static void setUpdating(boolean updating) {
		NotepadEditPart.updating = updating;
	}
}
