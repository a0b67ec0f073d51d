/*
 * Drives the creation and editing of dependency-style connections between diagram elements,
 * backing each with a UML2 relationship. The edit model's title picks the kind: initModelFlags
 * turns it into at most one true flag, and canConnect and canDrop refresh the flags before reading
 * them, so the title must be set before either is called. canConnect filters endpoint edit-model
 * types. canDrop then creates or reuses the matching UML2 element, records it in the inherited
 * element field, applies any standard stereotype and finishes through setActiveEditModel. That
 * method syncs width, usage registration, label and stereotype settings, while
 * updateStereotypeDisplay, buildResult, validateModel and close read the result back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Deployment;
import org.eclipse.uml2.uml.DeploymentTarget;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PackageImport;
import org.eclipse.uml2.uml.PackageMerge;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Usage;

public class DependencyEditCommand extends ConnectionEditCommand implements IConnectionCommand, OptionsSource {
	
	/**
	 * Kind flags, written only by initModelFlags. Each compares the title with a different string,
	 * so at most one is true, and a null title leaves them as they were.
	 */
	private boolean plainDependency;
	private boolean usage;
	private boolean abstraction;
	private boolean binding;
	private boolean instantiate;
	private boolean elementImport;
	private boolean packageImport;
	private boolean packageMerge;
	private boolean substitution;
	private boolean call;
	private boolean create;
	private boolean deployment;
	private boolean implementation;
	private boolean manifestation;
	private boolean permission;
	private boolean send;
	private boolean responsibility;

	
	public DependencyEditCommand(DependencyEditModel editModel, String title, IProject project, IDomainFactory domainFactory) {
		super(editModel, title, project, domainFactory);
		
	}
	/**
	* represents an existing Dependency model.
	*/
	public DependencyEditCommand(DependencyEditModel editModel, NamedElement newElement, IProject project, IDomainFactory domainFactory) {
		super(editModel, newElement, project, domainFactory);
	}
	
	
	/**
	 * Reports false when an element exists and the source is a SchemaEditModel with isVisible2()
	 * false; otherwise super decides. The edit model must be a WireEditModel for the cast.
	 */
	@Override
	public boolean isReadOnly() {
		WireEditModel editModel = (WireEditModel)this.editModel;
		
		if (element != null) {
			GraphicalEditModel model = editModel.getSource();
			if (model instanceof SchemaEditModel && !((SchemaEditModel)model).isVisible2()) {
				return false;			
			}
		}


		
		return super.isReadOnly();
	}
	
	/**
	 * Only an existing Dependency can report false: it does so when the command is not read-only
	 * or when UMLModelCore.checkDependency accepts it. No element, or a non-Dependency element,
	 * counts as loaded.
	 */
	@Override
	public boolean isLoaded() {
		if (element == null) {
			return true;
		}
		else if (element instanceof Dependency) {
			Dependency dependency = (Dependency)element;
			if (isReadOnly() && !UMLModelCore.checkDependency(getProject(), dependency)) {
				return true;
			} 
			else {
				return false;
			}
		}
		else {
			return true;			
		}
	}
	
	/**
	 * Sets the edit model's comment to one applied stereotype name, and only when the preference
	 * is on. The first entry of the priority list that is applied wins; e.g. applied {Call,
	 * Create} with priorities [Create, Call] gives Create. With no match an arbitrary applied name
	 * is used, since HashSet order is unspecified, and with none applied the comment is left
	 * unchanged.
	 */
	public void updateStereotypeDisplay() {
		if (UMLPreferences.isShowDependencyStereotype()) {
			DependencyEditModel garment = (DependencyEditModel)this.editModel;
			Dependency tr = (Dependency)this.editModel.getRepresentedElement();
			HashSet hs = new HashSet(); 

			Iterator it = tr.getAppliedStereotypes().iterator();
			while (it.hasNext())
			{
			   Stereotype element = (Stereotype) it.next();
			   hs.add(element.getName());
			}
			         
			
			String[] prio = UMLPreferences.getClassDependencyStereotypePriorities();
			for (int i = 0; i < prio.length; i++) {
				if (hs.contains(prio[i])) {
					garment.setComment(prio[i]);
					return;
				}
			}
			if (!hs.isEmpty()) {
				garment.setComment((String)hs.iterator().next());
			}
			return;
		}
	}
	
	
	/**
	* performs Edit operations
	*/
	@Override
	public void setActiveEditModel(GraphicalEditModel model) {
		// The edit model must be a DependencyEditModel. The steps below re-derive width,
		// registered usages, label and stereotype settings each time a model is made active,
		// including at the end of canDrop.
		super.setActiveEditModel(model);
		DependencyEditModel editModel = (DependencyEditModel)this.editModel;
		adjustWidthToDiagram(editModel);
		
		// Any exception in this block ends the scan silently, for example an owner that is not a
		// Model, a missing label or a usage with no applied stereotype; usages registered before
		// it stay registered.
		try {
	         String labeText = editModel.getLabel().getTitle();
			
			// register the usages whose stereotype name appears in the label
			for (Iterator it = ((Model) element.getOwner()).getPackagedElements()
					.iterator(); it.hasNext();) {
				Element el = (Element) it.next();
				if (el instanceof Usage) {
					// Looks for the lowercased first stereotype name inside the label title as
					// typed. Title «call» contains call for stereotype Call and registers the
					// usage, but title Call does not.
					if (labeText.indexOf((((Stereotype) (UMLModelCore.getAppliedStereotypes(getProject(),el).toArray())[0])
							.getName()).toLowerCase()) != -1) {
						registerElement(el);
					}
				}
			}
		} catch (Exception ex) {}
		if(editModel.getLabel() == null)
			editModel.setLabelText("");
		editModel.setLabel(editModel.getLabel());
		copyDiagramSetting(editModel);
		editModel.replaceStereotypes(null, editModel.getStereotypes());

	}
	
	

	
	
	/**
	 * Keeps the preferred height but takes the width from the first DiagramEditModel among the
	 * source's parents. This expects such a parent to exist whenever a source is set.
	 */
	private void adjustWidthToDiagram(DependencyEditModel editModel) {
		// use the width of the enclosing diagram
		Dimension dim = editModel.getPreferredSize();		
		GraphicalEditModel dep = null;
		if (editModel.getSource() != null) {
			// The loop body is empty; the header climbs from the source's parent until it reaches
			// a DiagramEditModel or runs out of parents.
			for (dep = editModel.getSource().getParent(); !(dep instanceof DiagramEditModel) && dep != null; dep = dep.getParent()) {;}
			dim.width = ((DiagramEditModel)dep).getGridWidth();
			editModel.setPreferredSize(dim);
		}		
	}	
	

	/**
	 * Only a ClassEditModel source directly contained in a ClassDiagramEditModel copies that
	 * diagram's spacing into the default stereotype index; any other source leaves it as is.
	 */
	private void copyDiagramSetting(DependencyEditModel editModel) {
		
		if (editModel.getSource() instanceof ClassEditModel) {
			ClassEditModel source = (ClassEditModel)editModel.getSource();
			if (source.eContainer() instanceof ClassDiagramEditModel) {				
				editModel.setDefaultStereotypeIndex(((ClassDiagramEditModel)source.eContainer()).getSpacing());				
			}
		}
	}
	
	
	
	
	
	@Override
	public boolean validateModel(Toggle result, IProgressMonitor monitor) {
		// For a represented Dependency the answer is true when UMLModelCore.checkDependency
		// accepts it, and super's answer otherwise. For any other represented element super still
		// runs, but its return is ignored and true is returned; non-dependency edit models also
		// give true.
		if (editModel instanceof DependencyEditModel) { 
			Element element = (Element)editModel.getRepresentedElement();
			if (element instanceof Dependency) {
				if (element == null) {
					return true;
				}
				else if (UMLModelCore.checkDependency(getProject(), (Dependency)element)) {
					return true;
				}
				else {
					return super.validateModel(result, monitor);
				}
			}
			else {
				super.validateModel(result, monitor);
			}
		}
		return true;
	}
	
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel model) {
		
		// Checks run in order and the first decisive one wins, so moving a branch changes which
		// pairs are accepted.
		if (!super.canConnect(source, model)) {
			return false;
		}

		// only when connecting UML2 elements
		if (source != null && !(source instanceof SchemaEditModel) || model != null && !(model instanceof SchemaEditModel)) {
			return false;			
		}
		// SHOULD NOT BE ABLE TO CREATE DEPENDENCY AGAINST ANOTHER WIRE
		if ( source != null && source instanceof WireEditModel || model != null && model instanceof WireEditModel) {
			return false;				
		}
		// If either end is a node, component, interface or artifact, the pair is accepted here,
		// before initModelFlags runs, so the kind-specific rules below never apply to such ends.
		if ( source != null && source instanceof NodeEditModel || model != null && model instanceof NodeEditModel ||
			 source != null && source instanceof ComponentEditModel || model != null && model instanceof ComponentEditModel ||
			 source != null && source instanceof InterfaceEditModel || model != null && model instanceof InterfaceEditModel ||
			 source != null && source instanceof ArtifactEditModel || model != null && model instanceof ArtifactEditModel) {
			return true;
		}
		
		
		
		if (source != null && model != null && source instanceof ObjectInstanceEditModel && model instanceof ObjectInstanceEditModel) {
			return true;
		}		
		// A component interface and a port are accepted in either direction.
		if (source != null && source instanceof ComponentInterfaceEditModel && model != null && model instanceof PortEditModel ||
			model != null && model instanceof ComponentInterfaceEditModel && source != null && source instanceof PortEditModel	) {
			return true;
		}
		
		// For a source outside classifiers, packages, components and actors, the target must be a
		// classifier, a package or null.
		if (source != null && !(source instanceof ClassifierEditModel) && !(source instanceof PackageEditModel) 
				&& !(source instanceof ComponentEditModel) && !(source instanceof ComponentActorEditModel)) {
			if (model != null && !(model instanceof ClassifierEditModel) && !(model instanceof PackageEditModel)) {
				return false;
			}
		}
		
		
		
		
		// prevent package as source and a non-class as the target
		if (editModel instanceof RealizationEditModel && source instanceof PackageEditModel && model != null & !(model instanceof ClassEditModel)) {
			return false;
		}		

		// refresh the dependency kind flags from the title
		initModelFlags();
		
		// PackageImport
		if (packageImport) {
			if (!(source instanceof ClassifierEditModel) && !(source instanceof PackageEditModel)) {
				return false;
			}
			if (!(model instanceof PackageEditModel) && model != null) {
				return false;
			}
		}
		
		// PackageMerge
		if (packageMerge) {
			if (!(source instanceof PackageEditModel)) {
				return false;
			}
			if (!(model instanceof PackageEditModel) && model != null) {
				return false;
			}
		}


		
		// Substitution
		if (substitution) {
			if (!(source instanceof ClassifierEditModel)) {
				return false;
			}
			if (!(model instanceof ClassifierEditModel) && model != null) {
				return false;
			}
		}
		
		// Template Binding
		if (binding && model != null) {
			// The target's represented element must be a TemplateableElement for this cast; a
			// target without an owned template signature cannot be bound.
			if ((((TemplateableElement)((SchemaEditModel)model).getRepresentedElement()).getOwnedTemplateSignature() == null)) {
				return false;
			}
		}
		

		return true;
		
	}
	
	
	
	
	
	/**
	 * Works on the edit model's own source and target; the model argument is only passed to
	 * setActiveEditModel at the end. If either end is not a SchemaEditModel, nothing is created
	 * and true is returned.
	 */
	@Override
	public boolean canDrop(GraphicalEditModel model) {
		
		IProject project = getProject();
		DependencyEditModel editModel = (DependencyEditModel)this.editModel;
		GraphicalEditModel source = editModel.getSource();
		GraphicalEditModel target = editModel.getTarget();
		
		// refresh the dependency kind flags from the title
		initModelFlags();
		
		if (source instanceof SchemaEditModel && target instanceof SchemaEditModel) {
			// if PackageImport allow setting Source as Class or Package and Target as Package
			if ((source instanceof ClassifierEditModel || source instanceof PackageEditModel) && target instanceof PackageEditModel) {
				// do nothing
			}
			else if (packageImport) {
				return false;
			}
			
			// PackageMerge needs packages on both sides
			if (source instanceof PackageEditModel && target instanceof PackageEditModel) {
				// do nothing
			}
			else if (packageMerge) {
				return false;
			}

			// Passes when substitution is off or both ends are classifiers, so a substitution
			// between any other pair is refused.
			if (source instanceof ClassifierEditModel && target instanceof ClassifierEditModel || !substitution) {
				// do nothing
			}
			else {
				return false;
			}
			Element sourceElement = (Element)((SchemaEditModel)source).getRepresentedElement(); 
			Element targetElement = (Element)((SchemaEditModel)target).getRepresentedElement();
			// The first true flag in this chain picks the class, and Dependency is used when none
			// is true. The class is only used by the generic branch below; imports, merge, binding
			// and substitution are built through their own creation calls.
			EClass eClass = UMLPackage.eINSTANCE.getDependency();
			if (plainDependency) {
				eClass = UMLPackage.eINSTANCE.getDependency();
			}
			else if (abstraction) {
				eClass = UMLPackage.eINSTANCE.getAbstraction(); 
			}
			else if (usage || instantiate || call  || create  || responsibility  || send  || implementation  || permission) {
				// All usage-like kinds share Usage and differ only by the stereotype applied
				// further down.
				eClass = UMLPackage.eINSTANCE.getUsage();
			}
			else if (substitution) {
				eClass = UMLPackage.eINSTANCE.getSubstitution();
			}
			else if (deployment) {
				eClass = UMLPackage.eINSTANCE.getDeployment();
				editModel.setLabelText("Deployment");				
			}
			else if (manifestation) {
				eClass = UMLPackage.eINSTANCE.getManifestation();				
			}
			else if (packageImport) {
				eClass = UMLPackage.eINSTANCE.getPackageImport();				
			}
			else if (elementImport) {
				eClass = UMLPackage.eINSTANCE.getElementImport();				
			}
			else {
				eClass = UMLPackage.eINSTANCE.getDependency();							
			}
			
		

			// Package import, element import and merge reuse an existing relationship between the
			// same pair, so dropping twice does not duplicate it; binding and substitution always
			// create a new one.
			if (packageImport) {
				PackageImport pi = ((Namespace)sourceElement).getPackageImport(((org.eclipse.uml2.uml.Package)targetElement));
				if (pi == null) {
					pi = ((Namespace)sourceElement).createPackageImport((org.eclipse.uml2.uml.Package)targetElement);
				}
				registerElement(pi);
			}
			else if (elementImport) {
				ElementImport ei = ((Namespace)sourceElement).getElementImport((PackageableElement)targetElement);
				if (ei == null) {
					ei = ((Namespace)sourceElement).createElementImport((PackageableElement)targetElement);
				}
				registerElement(ei);
			}
			else if (packageMerge) {
				PackageMerge pm = ((org.eclipse.uml2.uml.Package)sourceElement).getPackageMerge((org.eclipse.uml2.uml.Package)targetElement);
				if (pm == null) {
					pm = ((org.eclipse.uml2.uml.Package)sourceElement).createPackageMerge((org.eclipse.uml2.uml.Package)targetElement);
				}
				registerElement(pm);
			}
			else if (binding) {
					Element temp = ((TemplateableElement)sourceElement).createTemplateBinding(((TemplateableElement)targetElement).getOwnedTemplateSignature());
					registerElement(temp);
			}
			else if (substitution) {
				Element temp = ((Classifier)sourceElement).createSubstitution("", (Classifier)targetElement);
				registerElement(temp);
			}
			else {
				Dependency dep = null;
				boolean isLocked = false;
				// Looks for existing relationships of the chosen class between the two elements.
				// The first locked one is adopted instead of creating a new element: it becomes
				// the edit model's object and is activated, a plain dependency is also closed,
				// which opens its properties, and then false is returned.
				List list = HelperFactory.dependency.findDependencies(sourceElement,targetElement, eClass);
				if (!list.isEmpty()) {
					for(int i=0;i<list.size();i++)
					{
					    dep = (Dependency) list.get(i); 
					    isLocked = UMLModelCore.isElementLocked(project, dep);						    
					    if (isLocked) {
					    	((SchemaEditModel)editModel).setEObject(dep);
					    	setActiveEditModel((SchemaEditModel)editModel);
					    	if (plainDependency) {
					    		close();	
					    	}
							return false;
		               }			   
					}		
				}
				// Reached when no locked match exists, even if unlocked matches do; dep then holds
				// the last match examined or null, and isLocked is false. For a Deployment the
				// target must be a DeploymentTarget, which becomes its location.
				element = UMLModelCore.createDependency(getProject(), eClass, sourceElement, targetElement);
				// Deployment specific
				if (element instanceof Deployment) {
					((Deployment)element).setLocation((DeploymentTarget)targetElement);
				} 
				// The properties dialog is built for every generic kind, but cancel is acted on
				// only for a plain dependency: the last examined match is given the unlocked
				// state, the new element is removed and false is returned. The title is cleared
				// before that check.
				IModelElementPropertiesDialog dialog = PointsFactory.getClassDiagramPoints().createPropertiesDialog(UMLPlugin.getShell(), editModel, true);
				if (plainDependency) {
					editModel.setTitle("");				
					if (dialog.getIndex() == IDialogConstants.CANCEL_ID) {
						if (dep != null) {
							UMLModelCore.setElementLocked(project, (Element)dep, isLocked);							
						}
						UMLModelCore.removeElement(project, element);							
						return false;
					}
				}
			}
			// Stereotypes are applied by qualified name only for the usage-like kinds that have
			// one of their own; usage, abstraction, imports, merge, binding, substitution,
			// deployment and manifestation get none here.
			if (instantiate) {
				applyStereotype(editModel, "Standard::Instantiate");
			}
			else if (call) {
				applyStereotype(editModel, "Standard::Call");
			}
			else if (create) {
				applyStereotype(editModel, "Standard::Create");
			}
			else if (responsibility) {
				applyStereotype(editModel, "Standard::Responsibility");
			}
			else if (send) {
				applyStereotype(editModel, "Standard::Send");
			}
			else if (implementation) {
				applyStereotype(editModel, "Meta::Implementation");
			}
			else if (permission) {
				applyStereotype(editModel, "Meta::Permission");
			}
			// Activates the dropped model, which reruns the width, usage-registration, label and
			// stereotype steps for the new element.
			setActiveEditModel(model);
			return true;
		}
		return true;

		
	}		
	
	/**
	 * Compares the title case-sensitively, unlike initModelFlags: Binding maps to TemplateBinding,
	 * but binding falls through to Usage, as does every unrecognized title.
	 */
	private EClass getDependencyEClass()
	{
		if (editModel.getTitle().equals("")) {
			return UMLPackage.eINSTANCE.getDependency();					
		}		
		else if (editModel.getTitle().equals("usage") || editModel.getTitle().equals("Instantiate")) {
			return UMLPackage.eINSTANCE.getUsage();					
		}
		else if (editModel.getTitle().equals("Abstraction")) {
			return UMLPackage.eINSTANCE.getAbstraction();	
		}
		else if (editModel.getTitle().equals("Binding")) {
			return UMLPackage.eINSTANCE.getTemplateBinding();	
		}
		else {
			return UMLPackage.eINSTANCE.getUsage();		
		}
	}
	
	

	/**
	 * The comparisons ignore case, so titles USAGE and Usage both set usage, and an empty title
	 * sets plainDependency.
	 */
	private void initModelFlags() {
		if (editModel.getTitle() != null) {
			plainDependency = editModel.getTitle().equalsIgnoreCase("");
			usage = editModel.getTitle().equalsIgnoreCase("usage");
			abstraction = editModel.getTitle().equalsIgnoreCase("Abstraction");		
			binding = editModel.getTitle().equalsIgnoreCase("Binding");		
			instantiate = editModel.getTitle().equalsIgnoreCase("Instantiate");		
			elementImport = editModel.getTitle().equalsIgnoreCase("ElementImport");
			packageImport = editModel.getTitle().equalsIgnoreCase("PackageImport");
			packageMerge = editModel.getTitle().equalsIgnoreCase("PackageMerge");
			substitution= editModel.getTitle().equalsIgnoreCase("substitution");
			call = editModel.getTitle().equalsIgnoreCase("Call");
			create = editModel.getTitle().equalsIgnoreCase("Create");
			deployment = editModel.getTitle().equalsIgnoreCase("Deployment");		
			implementation = editModel.getTitle().equalsIgnoreCase("Implementation");		
			manifestation = editModel.getTitle().equalsIgnoreCase("Manifestation");		
			permission = editModel.getTitle().equalsIgnoreCase("Permission");		
			send = editModel.getTitle().equalsIgnoreCase("Send");
			responsibility = editModel.getTitle().equalsIgnoreCase("Responsibility");
		}
	}

	/**
	 * Looks the stereotype up among those applicable to the represented Dependency and adds it
	 * through the edit model only when it is not yet applied. The label text is cleared either
	 * way.
	 */
	private void applyStereotype(DependencyEditModel editModel, String name) {
		
		Dependency dep = (Dependency)editModel.getRepresentedElement();
		Stereotype stereotype = dep.getApplicableStereotype(name);
		if (!dep.isStereotypeApplied(stereotype)) {
			editModel.addStereotype(stereotype);
		}
		editModel.setLabelText("");
	}
		
	
	
	
	
	
	/**
	 * Returns Toggle.ENABLED unless several conditions all hold: the command's element is a
	 * Dependency, a dependency is represented, and the source is a SchemaEditModel whose delegate
	 * is not a UseCaseClassifierDelegate and whose status is not UML. Only then does the source
	 * delegate's checkDependency decide. The delegate must be a UML2DelegateModel.
	 */
	@Override
	public Toggle buildResult(IProgressMonitor monitor) {	
		DependencyEditModel general = (DependencyEditModel)editModel;
		if (element instanceof Dependency) {
			Dependency tEl = (Dependency)editModel.getRepresentedElement();
			if (tEl == null) {
				return Toggle.ENABLED;
			}
			GraphicalEditModel pstart = general.getSource();

			if (!(pstart instanceof SchemaEditModel)) {
				return Toggle.ENABLED;
			}
			SchemaEditModel cl = (SchemaEditModel)pstart;
			UML2DelegateModel sm = (UML2DelegateModel)cl.getDelegate();
			if (sm instanceof UseCaseClassifierDelegate) {
				return Toggle.ENABLED;
			}
			// don't verify UML Classifiers
			if (cl.getStatus() != null && cl.getStatus().equals("UML")) {
				return Toggle.ENABLED;
			}
			return sm.checkDependency(tEl, monitor);
		}
		return Toggle.ENABLED;
	}	
	
	

	
	
	/**
	 * With a represented element, this opens the properties dialog and refreshes wires on OK, and
	 * super.close() does not run; without one, it only delegates to super.
	 */
	@Override
	public void close() {	
		DependencyEditModel editModel = (DependencyEditModel)getEditModel();	
		if (editModel.getRepresentedElement() != null) {
			IModelElementPropertiesDialog dialog =  PointsFactory.getClassDiagramPoints().createPropertiesDialog(UMLPlugin.getShell(), editModel, true);	
			dialog.setEditModel(editModel);
			if (dialog.getIndex() == IDialogConstants.OK_ID) {
				editModel.updateWires();				
			}		
		}
		else {
			super.close();
		}
	}

}
