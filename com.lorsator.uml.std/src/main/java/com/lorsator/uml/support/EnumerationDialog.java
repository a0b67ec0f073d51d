/*
 * Stereotype dialog for an enumeration classifier. The constructor makes a classifier builder from
 * the edit model and seeds it with the type's full Javadoc text. It then adds a stereotype tab,
 * and a Javadoc tab only for source types. On completion, the builder's classifier operation and
 * the base class's own completion run together through one AtomicOperationCoordinator.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;

public class EnumerationDialog extends AbstractStereotypeDialog {

	private ModelDataHolder modelData;
	private JavadocTabItem javadocTab;
	
	public EnumerationDialog(Shell parentShell, ClassifierEditModel editModel) {
		super(parentShell, editModel.getProject());
        
		// The edit model's element must be an IType, or this cast fails.
		IType type = (IType) editModel.getModelElement();
		modelBuilder = PointsFactory.getBuilderFactory().createClassifierBuilder(editModel);
        String fullComment = JavaDocAccess.getJavadocText(
                (IType) editModel.getModelElement(), true);
        modelBuilder.setDescription(fullComment);
                
        addTab(new MultipleStereotypeTabItem(this,editModel));
        
        // Binary types get no Javadoc tab, so javadocTab stays null for them.
        if (JavaModelHelper.isSourceElement(type)) {
			
			javadocTab=new JavadocTabItem();
			addTab(javadocTab);
		}
		
        stereotypeNames = editModel.getComment();
        // Stereotypes already applied to the UML element are recorded as excluded.
        excludedStereotypes = editModel.getUmlElement().getAppliedStereotypes();
    }

	/**
	 * Returns the description to be displayed in the dialog area
	 * 
	 * @return the description
	 */
	@Override
	public String getDescription() {
		return UMLResources.getMessage(652);
	}


	/**
	 * Returns the title to be displayed on the dialog window
	 * 
	 * @return the title to be displayed
	 */
	@Override
	public String getWindowTitle() {
		return UMLResources.getString("Enumeration.contextMenu.new.enumeration.label");
	}

	/**
	 * Returns the names of the stereotypes which can be applied to this type
	 * 
	 * @return the stereotypes names
	 */
	@Override
	public String[] getStereotypeValues() {
		// The split is on exactly ", ", so "a, b" gives {"a", "b"} while "a,b" stays one entry;
		// the result is null when no names were set.
		return stereotypeNames == null ? null : stereotypeNames.split(", ");
	}

	
	@Override
	public int getFragmentType() {
		return 64;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}

	public String getHelpContext() {
		return null;
	}

	@Override
	public String getDialogTitle() {
		return UMLResources.getString("enumeration.dialog.title");
	}
	
	@Override
	public ModelDataHolder getModelHolder() {
		// A new holder is made on each call; none is kept.
		return new EnumerationClassifier(
				(IClassifierBuilder)modelBuilder, getEditModel(), null);
	}
	
    
    @Override
    public boolean completeEditing(final IProgressMonitor monitor) {
    	// Stereotype names are normalized before anything is queued on the coordinator.
    	normalizeStereotypeNames();
    	AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
		coordinator.addOperation(PointsFactory.getJavaCodeManager().createClassifierOperation((IClassifierBuilder)modelBuilder));

		// The base completion is wrapped in a Runnable so that the coordinator runs it as a hook
		// together with the classifier operation, instead of the dialog calling it directly.
		Runnable runnable = new Runnable() {
			public void run() {
				EnumerationDialog.super.completeEditing(monitor);
			}
        };

        coordinator.executeWithHook(runnable, 2, monitor);

        // True is returned whatever the coordinator does.
        return true;
    }

}
