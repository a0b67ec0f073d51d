/*
 * Handles a realization edge on a class diagram. canDrop checks that the source and supplier edit
 * models may be linked and reuses a checked existing realization when one is found. Otherwise it
 * creates one, either as a component realization or through UMLModelCore placed in the source's
 * nearest package. updateStereotypeDisplay copies a prioritized stereotype name into the edge's
 * comment, and buildResult hands the dependency check to the source's delegate model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.ComponentRealization;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

public class RealizationCommand extends DependencyEditCommand implements
		DiagramMarker3 {

	/**
	 * Both constructors pass straight to DependencyEditCommand: this one with an id, the other
	 * with an existing Realization.
	 */
	public RealizationCommand(RealizationEditModel pathEditModel,
			String newId2, IProject project2, IDomainFactory factory) {
		 super (pathEditModel, newId2, project2, factory);
	}

	public RealizationCommand(RealizationEditModel pathEditModel,
			Realization realization, IProject project2, IDomainFactory factory) {
		super(pathEditModel, realization, project2, factory);
	}

	@Override
	public boolean isLoaded()
	{
		return true;
	}

	/**
	 * Shows the applied stereotype with the highest configured priority, or else
	 * any applied stereotype.
	 */
	@Override
	public void updateStereotypeDisplay() {
		// With the preference off, the edge comment is left unchanged.
		if (UMLPreferences.isShowDependencyStereotype()) {
		    DependencyEditModel realizationEditModel = (DependencyEditModel)editModel;
			Realization realization = (Realization)editModel.getRepresentedElement();
			// Names are gathered into a set so each priority lookup is a simple contains check;
			// duplicate names count once.
			HashSet stereoTypeNames = new HashSet();
			
			for (Iterator it = realization.getAppliedStereotypes().iterator();it.hasNext();)
			{
				Stereotype item = (Stereotype)it.next();
				stereoTypeNames.add(item.getName());
			}
			
			String stereotypePriorities[] = UMLPreferences.getClassDependencyStereotypePriorities();;

			// Priority order wins over application order. With priorities {X, Y} and applied
			// stereotypes named Y and Z, X is absent, so Y is set and the method returns. With
			// only Z applied, no priority matches and the fallback shows Z; with none applied,
			// nothing is set.
			for (int i=0; i<stereotypePriorities.length; i++) 
			{
				if (stereoTypeNames.contains(stereotypePriorities[i]))
				{
				    realizationEditModel.setComment(stereotypePriorities[i]);
					return;
				}
			}		
			if (!stereoTypeNames.isEmpty())
			{
			    // HashSet order is unspecified, so with several unprioritized names any one of
			    // them may be shown.
			    realizationEditModel.setComment((String) stereoTypeNames.iterator().next());
			}
		}
	}

	@Override
	public boolean validateModel(Toggle result, IProgressMonitor pm) {
		Object umlElement = editModel.getRepresentedElement();
		if (umlElement instanceof Element)
			UMLModelCore.isElementManaged(getProject(), (Element) umlElement);

		return true;
	}

	@Override
	public boolean canDrop(GraphicalEditModel target) {
		IProject proj = getProject();
		DependencyEditModel dependencyEditModel = (DependencyEditModel)editModel;
		GraphicalEditModel source = dependencyEditModel.getSource();
		GraphicalEditModel supplier = dependencyEditModel.getTarget();		
		
		// Only two kinds of pair pass: a classifier source with a classifier supplier, or a
		// package source with a ClassEditModel supplier. A package source with a classifier
		// supplier that is not a ClassEditModel is refused by the third test.
		if (!((source instanceof ClassifierEditModel) || (source instanceof PackageEditModel))) {
			return false;
		} else if (!(supplier instanceof ClassifierEditModel)) {
			return false;
		} else if ((source instanceof PackageEditModel) && (!(supplier instanceof ClassEditModel))) {
			return false;
		}

		Element sourceEl = (Element) ((SchemaEditModel) source)
				.getRepresentedElement();
		Element targetEl = (Element) ((SchemaEditModel) supplier)
				.getRepresentedElement();

		EClass supplierClass = UMLPackage.eINSTANCE.getRealization();
		// Looks up dependencies of the Realization EClass that already link the two elements.
		List l = HelperFactory.dependency.findDependencies(sourceEl, targetEl,
				supplierClass);
		// an existing realization between the two elements is reused
		if (!l.isEmpty()) {
			for (int i = 0; i < l.size(); i++) {
				if (l.get(i) instanceof Realization) {
					Realization realization = (Realization) l.get(i);
					// The first realization that passes checkDependency is bound to the edit model
					// and made active, and close() plus the false result keep the drop from
					// creating a second one. Realizations that fail the check are skipped.
					if (UMLModelCore.checkDependency(proj, realization)) {
					    dependencyEditModel.setEObject(realization);
					    setActiveEditModel(dependencyEditModel);
						close();
						return false;
					}
				}
			}
		}
		
		// A component source gets a ComponentRealization that it owns, with the target added as a
		// realizing classifier, so targetEl must then be a Classifier.
		if ( sourceEl instanceof Component )
		{
			element = ((Component) sourceEl).createRealization(null);
			((ComponentRealization)element).getRealizingClassifiers().add((Classifier)targetEl);
		} 
		else
		{
			// element is the inherited field that holds the new realization.
			element = UMLModelCore.createRealization(getProject(), sourceEl, targetEl);
		}
		
		// A realization whose source is not a component is owned by the source's nearest package.
		if (!(sourceEl instanceof Component))
			sourceEl.getNearestPackage().getPackagedElements()
					.add((Realization) element);
		dependencyEditModel.setLabelText("");
		// On success the drop target, not the edge, becomes the active edit model.
		setActiveEditModel(target);
		return true;
	}

	@Override
	public Toggle buildResult(IProgressMonitor pm) {
	    RealizationEditModel pathEditModel = (RealizationEditModel)editModel;
		Realization realization = (Realization) editModel.getRepresentedElement();
		// With no represented realization, or a source that is not a SchemaEditModel, the result
		// is ENABLED without any check.
		if (realization == null)
			return Toggle.ENABLED;

		GraphicalEditModel source = pathEditModel.getSource();
		if (!(source instanceof SchemaEditModel))
			return Toggle.ENABLED;

		// Otherwise the source delegate's checkDependency decides, and that delegate must be a
		// UML2DelegateModel.
		return ((UML2DelegateModel) ((SchemaEditModel) source).getDelegate()).checkDependency(
				realization, pm);
	}


}
