/*
 * Adds a context-menu entry that gives one selected class or interface a template signature with a
 * single named template parameter. addLinkMenu returns true only when exactly one class or
 * interface edit model is selected and its UML classifier has no template signature yet. Running
 * the action calls addTemplateSignature. That method parses a compilation unit for the dialog and,
 * on OK, either edits the UML2 model directly or sends the change to the Java source through a
 * classifier builder and an atomic operation coordinator.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.jdt.dom.ASTHelper;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.dialogs.AddTemplateSignatureDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;

import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class AddTemplateSignatureContributor extends MenuGroupContributor {
	
	/**
	 * Source of the current selection; both addLinkMenu and addTemplateSignature read the first
	 * selected edit part from it.
	 */
	private SelectionDependentContextMenuProvider menuProvider;
	
	/**
	 * Constructor for AddTemplateSignatureContributor.
	 * @param menuProvider
	 */
	public AddTemplateSignatureContributor(SelectionDependentContextMenuProvider menuProvider) {
		super( "add Template Signature", "add_template_signature", "group.new", false );
		this.menuProvider = menuProvider;
		// The menu label comes from the dialog title resource, and run only delegates, so the menu
		// item and direct callers share one code path.
		setAction( new Action(UMLResources.getString("AddTemplateSignatureDialog.title"), null)
		  {
			 public void run() {
				addTemplateSignature();
			 }
		  }
		);
	}
	
	public void addTemplateSignature()	{
	   // The casts are unchecked: the selection needs at least one edit part whose model is a
	   // ClassifierEditModel. addLinkMenu offers the entry only for a single class or interface
	   // edit model.
	   ClassifierEditModel em = (ClassifierEditModel)menuProvider.getSelectedEditParts2().get(0).getModel();
	   IType type = (IType)em.getModelElement();
	   // cu stays null when the package has no compilation units or listing them throws, and the
	   // dialog then receives null.
	   CompilationUnit cu = null;
	   // With a backing Java type, its own compilation unit is parsed; otherwise the first
	   // compilation unit of the diagram's package fragment stands in.
	   if(type != null)
	      cu = ASTHelper.parseCompilationUnit(type.getCompilationUnit(), true );
	   else
	   {
	      // Assumes the container is a DiagramEditModel whose model element is a PackageFragment.
	      PackageFragment pf = (PackageFragment)((DiagramEditModel)em.getContainer()).getModelElement();
	      try {
		      if (pf.getCompilationUnits().length != 0)
		         cu = ASTHelper.parseCompilationUnit(pf.getCompilationUnits()[0],true);
	      } catch (JavaModelException e) {}
	   }

	   Classifier umlModel = (Classifier)em.getRepresentedElement();
	   AddTemplateSignatureDialog dialog = new AddTemplateSignatureDialog(UMLPlugin.getShell(), cu );
	   // Nothing is changed unless the dialog closes with OK.
	   if(dialog.open() == Window.OK)
	   {
	   	// A "UML" annotation routes the change to the in-memory UML2 model; without it the change
	   	// goes through the Java code manager instead.
	   	if(umlModel.getEAnnotation("UML") != null)
	   	{
	   	   TemplateParameter templateParameter = null;
		      // An existing signature is reused and a RedefinableTemplateSignature is created only
		      // when none exists, so every run adds its parameter to one signature.
		      TemplateSignature templateSignature = umlModel.getOwnedTemplateSignature();
				if( templateSignature == null )
		      	templateSignature = umlModel.createOwnedTemplateSignature(UMLPackage.eINSTANCE.getRedefinableTemplateSignature());
			
		      if (umlModel instanceof Classifier)
		         templateParameter = templateSignature.createOwnedParameter(UMLPackage.eINSTANCE.getClassifierTemplateParameter());
		      else if(umlModel instanceof Operation)
		         templateParameter = templateSignature .createOwnedParameter(UMLPackage.eINSTANCE.getOperationTemplateParameter());
		      else
		         templateParameter = templateSignature.createOwnedParameter(UMLPackage.eINSTANCE.getTemplateParameter());

		      // A new DataType named with the dialog's text becomes both the owned and the
		      // referenced parametered element. It is owned first so that it already has a
		      // container when it is named and referenced.
		      DataType parameterableElement = UMLFactory.eINSTANCE.createDataType();
		      templateParameter.setOwnedParameteredElement(parameterableElement);
		      ((Classifier)parameterableElement).setName(dialog.getTemplate());
		      templateParameter.setParameteredElement(parameterableElement);
	   	}
	   	else
	   	{
	   		// The builder is bound to the edit model and its Java type and takes the dialog's text
	   		// as its name. The Java code manager then turns it into an atomic operation.
	   		IClassifierBuilder builder = PointsFactory.getModelBuilderFactory().createClassifierBuilder(em);
			builder.bindMember(em,type);
	   		builder.setName(dialog.getTemplate());
			AtomicOperationCoordinator coord = new AtomicOperationCoordinator();

			IAtomicOperation changeJavaElement = null;
			if(em instanceof ClassifierEditModel)
				changeJavaElement = PointsFactory.getJavaCodeManager().createOperation(builder);
		
			coord.addOperation(changeJavaElement);
			// Runs the queued operation; the hook Runnable does nothing.
			coord.executeWithHook
			(	
				new Runnable( ) {
					 public void run( ) {}
				},
				2, 
				UMLPlugin.NullProgressMonitor
			);
	   	}
	   }
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager) {
		// The entry is considered only when exactly one element is selected.
		if (menuProvider.getSelectionCount() == 1 ) {
	      EditPart ep = menuProvider.getSelectedEditParts2().get(0);

			GraphicalEditModel model = (GraphicalEditModel) ep.getModel();
			if (model instanceof ClassEditModel || model instanceof InterfaceEditModel ) {
			   // Once a signature exists this returns false, so the entry is not offered again for
			   // that classifier.
			   if(((Classifier)((ClassifierEditModel)model).getRepresentedElement()).getOwnedTemplateSignature() == null )
				   return true;
			}
		}
		return false;
	}
}
