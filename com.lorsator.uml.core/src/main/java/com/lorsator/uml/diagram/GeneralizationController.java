/*
 * Keeps a UML generalization on a diagram in step with the Java supertype relation behind it.
 * canConnect decides which edit models may be wired together. canDrop and createGeneralization
 * resolve the two ends to UML classifiers and Java types, find or create the Generalization and,
 * when both Java types exist, run the Java change through an AtomicOperationCoordinator, removing
 * a Generalization they just created if that change fails. On success both attach a new controller
 * bound to the Generalization. The source end is treated as the supertype and the target end as
 * the subtype throughout.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Type;

/**
 * GeneralizationModel delegate.
 */
public class GeneralizationController
		extends WireDelegateModel
		implements GeneralizationDelegate {

	/**
	 * Constructor.
	 * @param model edit model
	 * @param name name
	 * @param project project
	 */
	public GeneralizationController(
			GeneralizationEditModel model,
			String name,
			IProject project,
			IDomainFactory factory) {

        super(model, name, project, factory);
	}

	/**
	 * Constructor.
	 * @param generalization generalization
	 * @param project project
	 */
	public GeneralizationController(
			GeneralizationEditModel model,
			Generalization generalization,
			IProject project,
			IDomainFactory factory) {

        // createGeneralization and canDrop use this form to bind a controller to the
        // Generalization they found or created.
        super(model, generalization, project, factory);
	}

	/**
	 * @return true if the generalization is read only
	 */
	@Override
	public boolean isReadOnly() {

	    // The checks below run only when the inherited state is read-only, and they decide whether
	    // that lock stands; any case they do not match returns false.
	    boolean readOnly = super.isReadOnly();
		if (readOnly) {
			GeneralizationEditModel model
				= (GeneralizationEditModel)editModel;
			if (model.getSource() instanceof ClassifierEditModel) {
				ClassifierEditModel classifier
					= (ClassifierEditModel)model.getSource();
				//a classifier in UML mode locks the Generalization
				if (classifier.getStatus() != null
					&& classifier.getStatus().equals("UML")) {

					return true;
				}
				// Outside UML status the lock follows the Java type: an editable type clears it,
				// and a classifier with no Java element keeps it.
				IType javaType = (IType)classifier.getModelElement();
				if (javaType != null) {
					return !JavaModelHelper.isEditable((IJavaElement)javaType);
				} else {
					return true;
				}
			} else if (model.getSource() instanceof PackageEditModel){
				// A package source keeps the generalization locked.
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the generalization in the UML model and in the Java code.
	 */
	public void createGeneralization() {

		// Without a target end nothing is created; the source end supplies the supertype and the
		// target end the subtype.
		GeneralizationEditModel model = (GeneralizationEditModel)editModel;
		IProject project = getProject();

		GraphicalEditModel endModel2 = model.getTarget();
		if (endModel2 == null) {
			return;
		}
		
		Classifier superClassifier = null;
		Classifier subClassifier = null;

		GraphicalEditModel endModel1 = model.getSource();
		if (endModel1 instanceof ClassifierEditModel) {
			superClassifier
				= (Classifier)((ClassifierEditModel)endModel1).getRepresentedElement();
		}
		if (endModel2 instanceof ClassifierEditModel) { //inverse order
			subClassifier
				= (Classifier)((ClassifierEditModel)endModel2).getRepresentedElement();
		}

		// A missing project or an end that is not a classifier stops here, before the UML model or
		// the Java code is touched.
		if (project == null
				|| superClassifier == null
				|| subClassifier == null) {

			return;
		}

		// Both classifiers must map to Java types in the project; a missing one is only logged at
		// debug level and the method returns.
		IType superType = UMLModelHelper.findJavaType(project, (Type)superClassifier);
		IType subType = UMLModelHelper.findJavaType(project, (Type)subClassifier);

		if (superType == null) {
			LogManager.debug("desynchonization on classifier "
					+ superClassifier.getName());
			return;
		}
		if (subType == null) {
			LogManager.debug("desynchonization on classifier "
					+ subClassifier.getName());
			return;
		}

		if (JavaModelHelper.isSupertypeOf(superType, subType)) {
		    // the Java code already has this generalization
			return;
		}

		try {
			// When the supertype already declares a superclass and the change-confirmation
			// preference is set, the user must confirm; cancelling leaves everything unchanged,
			// while a JavaModelException from the lookup is logged and creation continues.
			if (superType.getSuperclassName() != null
					&& UMLPreferences.isChangeConfirmation()) {

				boolean proceed = MessageDialog.openConfirm(
						UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
						UMLResources.getString(249),
						UMLResources.getString(248));
				if (!proceed) {
					return;
				}
			}
		} catch (JavaModelException ex) {
			LogManager.error(ex);
		}

		// An existing Generalization between the two classifiers is reused, so a repeated call
		// does not add a second UML element.
		Generalization source
			= UMLModelCore.findGeneralization(
				project, superClassifier, subClassifier);

		boolean newCreated = false;
		if (source == null) {
			source
				= UMLModelCore.createGeneralization(
					project, superClassifier, subClassifier);

			newCreated = true; //removed again if the Java change fails
		}

		// The Java change for the type pair runs through the coordinator with the plugin's null
		// progress monitor.
		AtomicOperationCoordinator acoordinator
			= new AtomicOperationCoordinator();
		acoordinator.addOperation(
			PointsFactory.getJavaCodeManager().createTypeOperation(superType, subType));

		// Only a Generalization created by this call is removed on failure; when one already
		// existed, a failed Java change still reaches the attach step.
		if (!acoordinator.execute(UMLPlugin.NullProgressMonitor) && newCreated) {
		    //undo
		    UMLModelCore.removeElement(project, source);
			return;
		}

		// The new controller is bound to the found or created Generalization and attached in the
		// container of the source end.
		model.attachDelegate(
			new GeneralizationController(
				model, source, project, editModel.getDomainFactory()),
			endModel1.getContainer());
	}

	/**
     * @return true if the two models can be connected
     */
    @Override
    public boolean canConnect(
    		GraphicalEditModel object1,
    		GraphicalEditModel object2) {

    	// Null arguments stand for the current ends. For example, canConnect(x, null) on a wire
    	// with no target compares x with the source, then treats the target as absent.
    	GeneralizationEditModel model = (GeneralizationEditModel)editModel;
    	GraphicalEditModel source = model.getSource();
		GraphicalEditModel target = model.getTarget();

		if (object1 == null) {
			object1 = source;
		}
		if (object2 == null) {
			object2 = target;
		}

		//a re-pointed end must stay the same model
		if (source != null && object1 != source) {
			return false;
		}
		if (target != null && object2 != target) {
			return false;
		}

		//ComponentInterface -> Generalization/Realization -> Port
		if ((object1 instanceof ComponentInterfaceEditModel && model instanceof GeneralizationEditModel)
				|| (object1 instanceof ComponentInterfaceEditModel && model instanceof GeneralizationEditModel
				&& object2 != null && object2 instanceof PortEditModel)){

			// A component interface source with a generalization model connects whatever the
			// target is, a Port included.
			return true;
		}
		//Interface -> Generalization -> Port
		if ((object1 instanceof InterfaceEditModel && model instanceof GeneralizationEditModel)
				|| (object1 instanceof ComponentInterfaceEditModel && model instanceof GeneralizationEditModel
				&& object2 != null && object2 instanceof PortEditModel)){

			// An interface source with a generalization model likewise connects to any target.
			return true;
		}

    	// From here a source that is not a classifier is allowed only for a realization model, and
    	// the next test narrows it to a package or a component.
    	if (!(object1 instanceof ClassifierEditModel)
    			&& !(model instanceof RealizationEditModel)) {
    		return false;
    	}

		if (!(object1 instanceof ClassifierEditModel)
				&& !(object1 instanceof PackageEditModel)
				&& !(object1 instanceof ComponentEditModel)) {
			return false;
		}

        // With only the source fixed, any source that passed the tests above is accepted.
        if (object2 == null) {
        	//pointer only
        	return true;
        }

		//Realization
		if (object1 instanceof ComponentEditModel && object2 instanceof ComponentEditModel
				&& model instanceof RealizationEditModel) {
			return true;
		}
		// A package realization needs a class target; any other target is refused without reaching
		// the later rules.
		if (object1 instanceof PackageEditModel && model instanceof RealizationEditModel){
			if (object2 instanceof ClassEditModel && object2 != null){
				return true;
			} else {
				return false;
			}
		}
		//Interface Realization only from Class to Interface
		if (!(object1 instanceof ClassEditModel && object2 instanceof InterfaceEditModel)
				&& model instanceof InterfaceRealizationEditModel) {

			// An interface realization is refused unless it runs from a class to an interface; a
			// matching pair continues to the rules below.
			return false;
		}
		//Realization
		if (object1 instanceof InterfaceEditModel && object2 instanceof ClassEditModel
				&& model instanceof RealizationEditModel) {
			return true;
		}
		//ComponentInterface
		if (object1 instanceof ClassEditModel && object2 instanceof ComponentInterfaceEditModel) {
			// A class source connects to a component interface target whatever the model kind.
			return true ;
		}

		//can not do that
		if (object2 instanceof EnumerationEditModel) {
			// An enumeration may never be the target, and as a source it may only point at an
			// interface.
			return false;
		}
		if (object1 instanceof EnumerationEditModel
		        && !(object2 instanceof InterfaceEditModel)) {
			return false;
		}

		// Any remaining classifier target is accepted, e.g. class to class, or enumeration to
		// interface.
		if (object2 instanceof ClassifierEditModel) {
			return true;
		}

		// A target that is neither a classifier nor a generalization edit model gives false on
		// every branch of this block.
		if (!(object2 instanceof GeneralizationEditModel)) {
			if (target instanceof GeneralizationEditModel) {
				target
					= ((GeneralizationEditModel)target).getSpecificClassifier();
			}
			if (source != null && object1 != source) {
				return false;
			}
			if (target != null && object2 != target) {
				return false;
			}
			return false;
		}

		//UML topology vs java topology
		ClassifierEditModel classifier2
			= ((GeneralizationEditModel)object2).getSpecificClassifier();

		// Beyond this point the target is another generalization's edit model, and its specific
		// classifier stands in for the subtype.
		ClassifierEditModel classifier1;
		IType specificType;

		// When the wire has a different target, the connection holds only if the specific
		// classifier's Java type is among the supertypes reported by the source classifier's
		// delegate.
		if (target != null && target != object2) {
			specificType = ((UML2DelegateClassifier)classifier2.getDelegate()).getJavaType();
			classifier1 = (ClassifierEditModel)object1;
			IType supers[] = ((UML2DelegateClassifier)classifier1.getDelegate()).getSuperTypes();

			for (int i = 0; i < supers.length; i++) {
				if (supers[i].equals(specificType)) {
					return true;
				}
			}
			return false;
		}

		// When the source is replaced, a classifier already among the specific classifier's
		// subclasses is refused; otherwise both Java types must exist and the new source must be a
		// Java supertype of the specific type.
		if (source != null && source != object1) {
			classifier1
				= (ClassifierEditModel)object1;

			ClassifierEditModel specifics[] = classifier2.getSubclasses();
			for (int i = 0; i < specifics.length; i++) {
				if (specifics[i] == object1) {
					return false;
				}
			}

			if (source != null && object1 != null) {
				IType t1 = (IType)classifier1.getModelElement();
				if (t1 == null || !t1.exists()) {
					return false;
				}

				specificType = (IType)classifier2.getModelElement();
				if (specificType == null || !specificType.exists()) {
					return false;
				}

				if (JavaModelHelper.isSupertypeOf(t1, specificType)) {
					return true;
				}
			}

			return false;
		}

        // With neither end replaced, a generalization target connects.
        if (object2 != null) {
			return true;
		}

		return false;
    }

    /**
     * @return true if the generalization was dropped on the edit part
     */
    @Override
    public boolean canDrop(GraphicalEditModel editPart) {

		// Only a drop on a SchemaEditModel is handled; a generalization target contributes its
		// specific classifier as the subtype.
		if (!(editPart instanceof SchemaEditModel)) {
			return false;
		}

		SchemaEditModel schemaEditModel = (SchemaEditModel)editPart;
		GeneralizationEditModel model
			= (GeneralizationEditModel)editModel;
		IProject project = schemaEditModel.getProject();
		GraphicalEditModel source = model.getSource();
		GraphicalEditModel target = model.getTarget();
		Classifier superClassifier = null;
		Classifier subClassifier = null;

		if (source instanceof ClassifierEditModel) {
			superClassifier
				= (Classifier)((ClassifierEditModel)source).getRepresentedElement();
		}
		if (target instanceof ClassifierEditModel) {
			subClassifier
				= (Classifier)((ClassifierEditModel)target).getRepresentedElement();
		} else if (target instanceof GeneralizationEditModel) {
			GeneralizationEditModel model2
				= (GeneralizationEditModel)target;
			ClassifierEditModel ce = model2.getSpecificClassifier();
			Classifier c = (Classifier)ce.getRepresentedElement();
			subClassifier = c;
		}

		// If either end is in UML status, the wire is first sized to the diagram grid width, and
		// the Generalization is created in the UML model only, with no Java change.
		if ((source.getStatus() != null && source.getStatus().equals("UML"))
            || (target.getStatus() != null && target.getStatus().equals("UML"))) {

		    syncDiagramBounds(model);
			Generalization generalization
				= UMLModelCore.createGeneralization(
					project, superClassifier, subClassifier);
			model.attachDelegate(
				new GeneralizationController(
					model, generalization, project, editPart.getDomainFactory()),
				editPart);

			return true;
		}

		if (project != null
				&& superClassifier != null
				&& subClassifier != null) {

			// check the UML topology vs java topology
			IType superType
				= UMLModelHelper.findJavaType(project, (Type)superClassifier);
			IType subType
				= UMLModelHelper.findJavaType(project, (Type)subClassifier);

			// When either classifier has no Java type, the UML Generalization is created and
			// attached without any Java change.
			if (superType == null || subType == null) {
				Generalization generalization
					= UMLModelCore.createGeneralization(
						project, superClassifier, subClassifier);
				model.attachDelegate(
					new GeneralizationController(
						model, generalization, project, editPart.getDomainFactory()),
					editPart);
				return true;
			}

			// When Java already has the relation, the UML side is looked up; if it is absent, both
			// classifiers are checked with the true flag and the lookup is repeated before
			// attaching.
			if (JavaModelHelper.isSupertypeOf(superType, subType)) {
				Generalization generalization
					= UMLModelCore.findGeneralization(
							project, superClassifier, subClassifier);

				if (generalization == null) {
					UMLModelCore.checkClassifier(project, superClassifier, true);
					UMLModelCore.checkClassifier(project, subClassifier, true);
					generalization
						= UMLModelCore.findGeneralization(
							project, superClassifier, subClassifier);
				}

				model.attachDelegate(
					new GeneralizationController(
						model, generalization, project, editPart.getDomainFactory()),
					editPart);
				return true;
			}

			// The confirmation dialog appears only for a class target, under the same superclass
			// and preference test as in createGeneralization; cancelling refuses the drop.
			try {
				if (superType.getSuperclassName() != null
						&& UMLPreferences.isChangeConfirmation()) {

					Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
					if (target instanceof ClassEditModel) {
						boolean proceed = MessageDialog.openConfirm(
							shell,
							UMLResources.getString(249),
							UMLResources.getString(248));
						if (!proceed) {
							return false;
						}
					}
				}
			} catch (JavaModelException ex) {
				LogManager.error(ex);
			}

			// Unlike createGeneralization, a new Generalization is created here without looking
			// for an existing one, and it is removed if the Java change fails.
			Generalization generalization
				= UMLModelCore.createGeneralization(
						project, superClassifier, subClassifier);

			AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
			coordinator.addOperation(
				PointsFactory.getJavaCodeManager().createTypeOperation(superType, subType));
			boolean success
				= coordinator.execute(UMLPlugin.NullProgressMonitor);

			if (success) {
	            model.attachDelegate(
	                    new GeneralizationController(
	                            model, generalization, project, editPart.getDomainFactory()),
	                    editPart);
		    	return true;
			} else {
				// A failed Java change does not refuse the drop yet; the Port association rules
				// below still decide the result.
				UMLModelCore.removeElement(getProject(), generalization);
			}
		}

		//
		// build Port association
		//

		if (model instanceof RealizationEditModel
				&& source instanceof PackageEditModel
				&& target instanceof ClassEditModel) {

			// These Port association cases accept the drop without creating any UML element or
			// Java code.
			return true;
		}

		if (model instanceof GeneralizationEditModel
				&& source instanceof ComponentInterfaceEditModel
				&& target instanceof PortEditModel) {

			return true;
		}

		if (model instanceof GeneralizationEditModel
				&& source instanceof InterfaceEditModel
				&& target instanceof PortEditModel) {

			return true;
		}

		return false;
    }

	/**
	 * @param monitor monitor
	 */
	@Override
	public Toggle buildResult(IProgressMonitor monitor) {

		// The inherited result is returned unchanged; the Java update below is only a side effect.
		Toggle result = super.buildResult(monitor);

		//update the java code
		GeneralizationEditModel model
			= (GeneralizationEditModel)editModel;
		// The Java update runs only for a classifier source and a specific classifier, and only
		// when neither one is in UML status.
		SchemaEditModel source = (SchemaEditModel)model.getSource();
		ClassifierEditModel specificClassifier
			= model.getSpecificClassifier();

		if (source != null
				&& specificClassifier != null
				&& (source instanceof ClassifierEditModel)
				&& ((source.getStatus() == null
						|| !source.getStatus().equals("UML"))
					&& (specificClassifier.getStatus() == null
						|| !specificClassifier.getStatus().equals("UML")))) {

			// Both Java types come from the UML2 delegates of the two classifiers, and the
			// coordinator's success flag is not checked.
			IType superType =
				((UML2DelegateClassifier)source.getDelegate()).getJavaType();
			IType subType =
				((UML2DelegateClassifier)specificClassifier.getDelegate()).getJavaType();

			AtomicOperationCoordinator coordinator
				= new AtomicOperationCoordinator();
			coordinator.addOperation(
				PointsFactory.getJavaCodeManager().createTypeOperation(superType, subType));
			coordinator.execute(UMLPlugin.NullProgressMonitor);
		}

		return result;
	}

	/**
	 * @param editModel active edit model
	 */
	@Override
	public void setActiveEditModel(
			GraphicalEditModel editModel ) {

		// After the inherited switch, the wire is sized to the diagram grid width, and its
		// preference and stereotypes are passed back into the model, with null as the previous
		// stereotype list.
		super.setActiveEditModel(editModel);

		GeneralizationEditModel model
			= (GeneralizationEditModel)this.editModel;
		syncDiagramBounds(model);
		model.getComment();
		model.setPreference(model.getPreference());
		model.replaceStereotypes((List)null, model.getStereotypes());
	}

	private void syncDiagramBounds(GeneralizationEditModel model) {

	    //use the width of the enclosing diagram
        Dimension dimension = model.getPreferredSize();
        try {
            // Walks up from the source end's parent to the first DiagramEditModel. If the source,
            // or an ancestor before a diagram, is null, the resulting exception is swallowed and
            // the preferred size is left as it was.
            GraphicalEditModel sibling = model.getSource().getParent();
            while (!(sibling instanceof DiagramEditModel)) {
               sibling = sibling.getParent();
            }

            DiagramEditModel diagEditModel
                = (DiagramEditModel)sibling;
            dimension.width = diagEditModel.getGridWidth();
            model.setPreferredSize(dimension);
        } catch (Exception ignore) {
            //ignore
        }
	}

	/**
	 * Opens the properties dialog when the generalization has a model element.
	 */
	@Override
	public void close() {

		GeneralizationEditModel model
			= (GeneralizationEditModel)getEditModel();
		// The dialog path applies when the model has a UML element or its target is a component
		// interface; wires are refreshed only when the dialog's index is 0, and super.close() is
		// not called on this path.
		if (model.getRepresentedElement() != null
			|| model.getTarget() instanceof ComponentInterfaceEditModel) {

			IModelElementPropertiesDialog dialog =
				PointsFactory.getClassDiagramPoints()
					.createGeneralizationDialog(UMLPlugin.getShell(), model, true);

			dialog.setEditModel(model);
			if (dialog.getIndex() == 0) {
				model.updateWires();
			}
		} else {
			super.close();
		}
	}
}
