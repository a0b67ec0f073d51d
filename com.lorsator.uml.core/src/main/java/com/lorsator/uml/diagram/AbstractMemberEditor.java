/*
 * Editing support that links a UML member element to its Java counterpart in a project.
 * getModelObject resolves the element to a JDT member, matching operations by name and parameter
 * signature, and isReadOnly and setActiveEditModel build on that lookup. validateModel deletes the
 * UML element together with its Java source, removing relationships through destroyRelationships
 * first. updateVisibility copies the UML visibility onto the edit model as
 * java.lang.reflect.Modifier bits, and dispose refreshes the edit model or a parent classifier's
 * delegate depending on how the element is managed.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.util.LorsatorIDHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.uml2.helpers.HelperFactory;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Abstract base class for the delegate models of members.
 * Subclasses must implement the {@link #getLabelText(GraphicalEditModel)} method.
 */
public abstract class AbstractMemberEditor extends UML2DelegateModel implements ExtendedDelegateModel3 {

	/**
	 * Takes a shell title; the other constructor takes a context element instead. Both pass every
	 * argument straight to the superclass.
	 */
	public AbstractMemberEditor(MemberEditModel editModel, String shellTitle, IProject project, IDomainFactory factory) {
		super(editModel, shellTitle, project, factory);
	}

	public AbstractMemberEditor(MemberEditModel editModel, Element context, IProject project, IDomainFactory factory) {
		super(editModel, context, project, factory);
	}

	/**
	 * Operations are matched to a Java method by name plus parameter types taken from the
	 * element's Java id. If that match fails or throws, the general member lookup below is used,
	 * because an Operation is also a NamedElement. Non-named elements give null.
	 */
	@Override
	public Object getModelObject() {
		if (element instanceof Operation) {
			Classifier classifier = (Classifier) element.getOwner();
			String id = UMLModelCore.getElementName(project, element);
			if (id != null) {
				// The owner is looked up as a Java type by its fully qualified UML name, so the
				// method search runs only inside that type.
				IType type = UMLModelHelper.findJavaTypeByName(project, UMLModelHelper.getUMLFullQualifiedName(classifier));
				try {
					IMethod method = JavaModelUtil.findMethod(
							((Operation)element).getName(), 
							Signature.getParameterTypes(LorsatorIDHelper.getJavaId(id)), false, type);
					if (method != null)
						return method;
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		if (element instanceof NamedElement) {
			return UMLModelHelper.findJavaMember(getProject(), (NamedElement)element);
		}
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isReadOnly() {
		// The checks below run only when the superclass already reports read-only; otherwise the
		// member is editable at once.
		if (!super.isReadOnly())
			return false;

		if (editModel instanceof InterfaceEditModel && ((InterfaceEditModel) editModel).getKind().equals(InterfaceKind.PROVIDER))
			return true;
		
		// A resolved Java member makes the result true further down, whatever the statuses are.
		IMember member = (IMember) getModelObject();
		Element model = (Element) getContext();
		
		// Elements of another model than the project's are read only
		if ((model != null) && (!(model.getModel().getName().equals(getProject().getName()))))
			return true;

		SchemaEditModel parentModel = editModel.getParentModel();

		// True when a Java member exists, when the edit model or its parent schema has status
		// "UML" or "UML association class", or when the context carries a "UML" annotation.
		if ((member != null) || (editModel.getStatus() != null) && ((editModel.getStatus().equals("UML")) || (editModel.getStatus().equals("UML association class")))
				|| (parentModel != null) && (parentModel.getStatus() != null) && ((parentModel.getStatus().equals("UML")) || (parentModel.getStatus().equals("UML association class")))
				|| (model != null) && (model.getEAnnotation("UML") != null))
			return true;
		return false;
	}

	@Override
	public void setActiveEditModel(GraphicalEditModel editModel) {
		super.setActiveEditModel(editModel);
		
		// The label is refreshed when no Java member resolves or when the resolved one still
		// exists; a member that no longer exists keeps its old label.
		IJavaElement member = (IJavaElement) getModelObject();
		if (member == null || member.exists()) {
			String memberName = getLabelText(editModel);
			if (memberName != null) {
				// Drops everything from the first bracket, e.g. "items[0..*]" becomes "items".
				if (memberName.contains("["))
					memberName = memberName.substring(0,memberName.indexOf("["));
			}
			((MemberEditModel) this.editModel).setLabel(memberName);
		}
		// Visibility is refreshed even when the label is not.
		updateVisibility();
	}

	@Override
	public boolean validateModel(Toggle result, IProgressMonitor monitor) {
		NamedElement element = ((NamedElement) editModel.getRepresentedElement());
		// Elements with the plain "UML" status have no Java side, so only the model element is
		// destroyed.
		if (editModel.getStatus() != null && editModel.getStatus().equals("UML")) {
			((Element) editModel.getRepresentedElement()).destroy();
			return true;
		}
		// The Java member is looked up before the UML element is destroyed, since the lookup needs
		// the element.
		IMember member = UMLModelHelper.findJavaMember(getProject(), element);

		// Relationships go first, while the element still has its associations and
		// generalizations.
		destroyRelationships(monitor, element, member);
		element.destroy();

		if (JavaModelHelper.isSourceElement(member)) {
			try {
				member.delete(true, null);
				ICompilationUnit unit = member.getCompilationUnit();
				if (unit != null) {
					// A compilation unit left with no types after the member is deleted is removed
					// as well.
					if (unit.getAllTypes().length == 0) unit.delete(true, null);
				}
			} catch (JavaModelException e) { LogManager.error(e); }
		}
		// Deletion failures are logged, not reported, so the result is always true.
		return true;
	}

	@Override
	public void destroyRelationships(IProgressMonitor monitor, Element element, IMember member) {
		// Only classifiers have their relationships removed here; other elements go straight to
		// the superclass.
		if (element instanceof Classifier) {
			for (Iterator associations = ((Classifier) element).getAssociations().iterator(); associations.hasNext();) {
				Association association = (Association) associations.next();
				List ends = HelperFactory.association.getConnections(association);
				// Ends are removed only for two-ended associations, but the association itself is
				// destroyed whatever its end count.
				if (ends.size() == 2) {
					Property end1 = (Property) ends.get(0); 
					Property end2 = (Property) ends.get(1);
					// Picks the end typed by the other classifier, e.g. end2 when end1 points at
					// this element, and destroys that type's client dependencies.
					if (!end1.getType().equals(element)) {
						Type type = end1.getType();
						// Dependencies are copied first so destroying them does not change the
						// list being iterated.
						List dependencies = new ArrayList();
						for (Iterator it = type.getClientDependencies().iterator(); it.hasNext(); ) {
							Dependency dependency = (Dependency) it.next();
							dependencies.add(dependency);
						}
						for (Object object : dependencies) {
							Dependency dependency = (Dependency) object;
							dependency.destroy();
						}
					}
					else {
						Type type = end2.getType();
						List dependencies = new ArrayList();
						for (Iterator it = type.getClientDependencies().iterator(); it.hasNext(); ) {
							Dependency dependency = (Dependency) it.next();
							dependencies.add(dependency);
						}
						for (Object object : dependencies) {
							Dependency dependency = (Dependency) object;
							dependency.destroy();
						}
					}
					// Both end properties are deleted through the model core, with the progress
					// monitor, before the association is destroyed.
					UMLModelCore.deleteProperty(getProject(), end2, monitor);
					UMLModelCore.deleteProperty(getProject(), end1, monitor);
				}
				association.destroy();
			}
			// Generalizations are copied and destroyed the same way.
			List generalizations = new ArrayList();
			for (Iterator it = ((Classifier)element).getGeneralizations().iterator(); it.hasNext(); ) {
				Generalization generalization = (Generalization) it.next();
				generalizations.add(generalization);
			}
			for (Object object : generalizations) {
				Generalization generalization = (Generalization) object;
				generalization.destroy();
			}
			List relationships = new ArrayList();
			for (Iterator it = ((Classifier)element).getRelationships().iterator(); it.hasNext(); ) {
				Relationship relationship = (Relationship) it.next();
				relationships.add(relationship);
			}
			// Remaining relationships include those where this element is the general side, so
			// subclasses pointing at it are handled here.
			for (Object object : relationships) {
				Relationship relationship = (Relationship) object;
				if (relationship instanceof Generalization && ((Generalization) relationship).getGeneral().equals(element)) {
					IType type = UMLModelHelper.findJavaType(getProject(), (Type) ((Generalization) relationship).getSpecific());
					if (type != null && member != null) {
						AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
						// For a subclass, the Java type relation to the member is changed before
						// the generalization is destroyed; this runs only when both Java types
						// resolve, and the member must then be an IType.
						coordinator.addOperation(PointsFactory.getJavaCodeManager().createTypeRelationOperation(type, (IType) member));
						coordinator.execute(UMLPlugin.NullProgressMonitor);
					}
				}
				relationship.destroy();
			}
		}
		// The superclass runs last, after every classifier relationship is gone.
		super.destroyRelationships(monitor, element, member);
	}


	/**
	 * Its result feeds setActiveEditModel, which keeps only the text before the first bracket;
	 * null sets a null label.
	 */
	public abstract String getLabelText(GraphicalEditModel editModel);

	/**
	 * Package visibility leaves the value 0; for example PROTECTED_LITERAL gives
	 * Modifier.PROTECTED (4). Without a context nothing is set.
	 */
	public void updateVisibility() {
		int visibility = 0;
		NamedElement element = (NamedElement) getContext();
		if (element == null)
			return;
		
		VisibilityKind visibilityKind = element.getVisibility();
		if (visibilityKind == VisibilityKind.PROTECTED_LITERAL)
			visibility |= Modifier.PROTECTED;
		else if (visibilityKind == VisibilityKind.PUBLIC_LITERAL)
			visibility |= Modifier.PUBLIC;
		else if (visibilityKind == VisibilityKind.PRIVATE_LITERAL)
			visibility |= Modifier.PRIVATE;
		((MemberEditModel) editModel).setVisibility(visibility);
	}

	@Override
	public void dispose() {
		if (element != null) {
			// A managed element only reactivates its edit model and skips every label and title
			// update.
			if (UMLModelCore.isElementManaged(getProject(), element)) {
				editModel.onActivate();
				return;
			}
			// Title and item name both take the element's current name.
			if (element instanceof NamedElement) {
				editModel.setTitle(((NamedElement) element).getName());
				if (editModel instanceof ItemEditModel)
					((ItemEditModel) editModel).setItemName(((NamedElement) element).getName());
			}
			updateLabel();
			// The parent of the parent compartment is cast to ClassifierEditModel.
			if (element.getEAnnotation("UML") != null && editModel.getParent() instanceof CompartmentEditModel) {
				((ClassifierEditModel) editModel.getParent().getParent()).getDelegate().dispose();
			}
		}
		else if (editModel.getDocumentation() != null) {
			// With no element but documentation present, the edit model is reactivated only when
			// the containing diagram hides its grid.
			if (!((DiagramEditModel) editModel.getContainer()).isGridVisible()) {
				editModel.onActivate();
			}
		}
	}
}
