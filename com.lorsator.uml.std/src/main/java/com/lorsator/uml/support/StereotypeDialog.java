/*
 * Shows the properties dialog for a classifier's stereotypes. It always has a multiple-stereotype
 * tab, and adds a Javadoc tab only when the classifier's JDT type is a source element. The choices
 * come from the classifier stereotype list. Model data is exposed through a new InterfaceDataImpl
 * over the inherited builder.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.StereotypeConstants;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;

public class StereotypeDialog extends AbstractClassifierPropertiesDialog{

	public StereotypeDialog(Shell parent, ClassifierEditModel editModel) {
		super(parent, editModel);
		
		// The stereotype tab is always added first. The Javadoc tab follows only when the model
		// element, cast to IType, is a source element.
		addTab(new MultipleStereotypeTabItem(this, editModel));

		/* only offer the javadoc tab if it is a source elem */
		if (JavaModelHelper.isSourceElement(
				(IType) editModel.getModelElement()))
			addTab(new JavadocTabItem());
		
	}

	@Override
	public String getDescription() {
		return UMLResources.getMessage(652);
	}

	@Override
	public String getWindowTitle() {
		return UMLResources.getMessage(887);
	}

	@Override
	public String[] getStereotypeValues() {
		return StereotypeConstants.CLASSIFIER_STEREOTYPES;
	}

	@Override
	public int getFragmentType() {
		return 2;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}
	
	@Override
	public String getDialogTitle() {
		return UMLResources.getMessage(651);
	}

	
	@Override
	public ModelDataHolder getModelHolder() {
		// The inherited builder is cast to IClassifierBuilder, and a new holder is created on each
		// call.
		return new InterfaceDataImpl((IClassifierBuilder)modelBuilder, getEditModel(), properties);
	}
	
	/**
	 * Get the help context for this page. 
	 */
	public String getHelpContext() {
		return null;
	}

}
