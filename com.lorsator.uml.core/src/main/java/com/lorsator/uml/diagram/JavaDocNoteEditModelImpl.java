/*
 * Keeps all notepad behaviour and changes only eStaticClass, so EMF reflection reports the JavaDoc
 * note class for this object rather than the plain notepad class.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Notepad that holds the JavaDoc of the element it is linked to. It is edited and saved as any
 * notepad; only its metaclass differs.
 */
public class JavaDocNoteEditModelImpl extends NotepadEditModelImpl implements JavaDocNoteEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getJavaDocNoteEditModel();
	}
}
