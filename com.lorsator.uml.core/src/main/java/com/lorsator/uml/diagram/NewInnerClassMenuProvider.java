/*
 * Menu contributor whose action opens the new-class dialog for the first selected classifier, with
 * that classifier preset as the enclosing type. The dialog is seeded from the classifier's package
 * fragment, its project and its represented UML namespace.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Namespace;

public class NewInnerClassMenuProvider
	extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
	
	public SelectionDependentContextProvider provider;
	
    public NewInnerClassMenuProvider(SelectionDependentContextProvider provider, String action, ImageDescriptor icon)
    {
        // the contributor is an inner class of the menu provider
        ((BasicContextMenuProvider) provider).super();
        this.provider = provider;
        setAction(new NewInnerClassAction(action, icon));
    }
    
    protected class NewInnerClassAction
		extends Action
	{
		
		public NewInnerClassAction(String action, ImageDescriptor icon)
		{
			super(action, icon);
		}
		
		public void run()
		{
			validateContributor();
		}
		
	}
	
    public IPackageFragment getPackageFragment(UML2DelegateClassifier element)
    {
    	return element.getPackageFragment();
    }
    
    public IType getType(UML2DelegateClassifier element)
    {
    	return element.getJavaType();
    }
    
    public void validateContributor()
    {
    	// The first selected part, or child, must carry a ClassifierEditModel whose delegate is a
    	// UML2DelegateClassifier, or the casts fail.
    	final ClassifierEditModel model = (ClassifierEditModel)provider.getSelectedOrChildren().get(0).getModel();
    	final UML2DelegateClassifier element = (UML2DelegateClassifier)model.getDelegate();
    	
    	// The represented element is cast to Namespace, so the selected classifier must represent
    	// one.
    	NewClassifierDialog dialog = NewClassifierDialog.newClassDialog(
    			UMLPlugin.getShell(),
    			DiagramResourceUtil.getSelectionFor(model, getPackageFragment(element)),
    			model.getProject(), 
    			(Namespace)model.getRepresentedElement());
    	// create builds the dialog's shell and controls, so the enclosing-type settings are
    	// applied after it and before open shows the dialog.
    	dialog.create();
    	dialog.setEnclosingTypeSelection(true, false);
    	dialog.setEnclosingType(getType(element), false);
    	dialog.open();
    }
}
