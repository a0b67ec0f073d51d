/*
 * Edits one attribute, a UML Property, shown in a diagram: it builds the attribute's label,
 * visibility bits and read-only state from the property and from its classifier's display
 * preferences, and it removes the attribute. Removal takes two calls in order. First, buildResult
 * records whether the owning classifier shows attributes in an AttributeRemoveContexte. Then
 * validateModel receives that toggle and either destroys the UML elements directly or removes the
 * matching Java field through the code manager. getLabelText uses findPreference, which walks
 * parent links to a classifier and creates its preference if it is missing; setActiveEditModel
 * refreshes the label and then the visibility.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class AttributeEditDelegate extends AbstractMemberEditor implements ClassifierAwareEditModel {
	
    /**
     * Toggle that carries the inherited flag plus keepInModel; validateModel reads keepInModel
     * only when its context is of this type, and passes the negation to updateField.
     */
    static class AttributeRemoveContexte extends BooleanFlag {

        /**
         * Starts false, but both constructor and setter overwrite it.
         */
        public boolean keepInModel = false;

        public AttributeRemoveContexte(boolean flag, boolean keep) {
            super(flag);
            keepInModel = keep;
        }

        public void setKeepInModel(boolean flag) {
            keepInModel = flag;
        }
        
        public boolean getKeepInModel() {
            return keepInModel;
        }
    }
	
	public AttributeEditDelegate(AttributeEditModel model, String refType, IProject project, IDomainFactory factory) {
		super(model, refType, project, factory);
	}

	public AttributeEditDelegate(AttributeEditModel model, Property property, IProject project, IDomainFactory factory) {
		super(model, property, project, factory);
	}

    /**
     * Reports dirty on every call, whatever state the model is in.
     */
    @Override
	public boolean isDirty() {
		return true;
	}

	public boolean hasPrimitiveType() {
		// The context must be a Property; any other type makes the cast throw ClassCastException.
		return ((Property)getContext()).getType() instanceof PrimitiveType;
	}

	public Object getAttributeType() {
		return ((Property)getContext()).getType();
	}
	
	/**
	 * Asks the domain factory's model view factory for an edit model of the property's type,
	 * placed in the same container as this attribute's edit model.
	 */
	public ClassifierEditModel getClassifierModel() {
		Type type = ((Property)getContext()).getType();
		IProject project = getProject();
		GraphicalEditModel container = editModel.getContainer();
		return (ClassifierEditModel)getDomainFactory().getModelViewFactory()
			.createEditModel(project, type, container);
	}
	
    @Override
    public boolean validateModel(final Toggle context, final IProgressMonitor monitor) {

        boolean result = true;
        boolean keepInModel = false;
        
        // Any other Toggle, including null, leaves keepInModel false, so updateField receives true
        // as its third argument.
        if (context instanceof AttributeRemoveContexte) {
            keepInModel = ((AttributeRemoveContexte)context).getKeepInModel();
        }

        NamedElement representedElement = (NamedElement) editModel.getRepresentedElement();
        
        // The element is treated as UML-only when this model or its parent has status "UML"; null
        // statuses are checked first so equals is never called on null.
        if ((editModel.getStatus() != null && editModel.getStatus().equals("UML")) || 
        		(editModel.getParentModel().getStatus() != null && editModel.getParentModel().getStatus().equals("UML"))) {
        	// For an association end, both ends are destroyed only when exactly two connections
        	// come back; the association itself is destroyed with any count.
        	if (((Property)representedElement).getAssociation()!=null) {
        		Association association = ((Property)representedElement).getAssociation();
        		List ends = HelperFactory.association.getConnections(association);
        		if (ends.size() == 2) {
        			Property src = (Property)ends.get(0);
        			Property tar = (Property)ends.get(1);
        			src.destroy();
        			tar.destroy();
        		}
        		association.destroy();
        	} else {
        		((Element) editModel.getRepresentedElement()).destroy();
        	}
        } else {
            // Otherwise the property is backed by a Java field: the field is found in the project
            // and removed from the UML model core before the code is touched; a read-only field is
            // left unchanged in the code.
            IField field = (IField)UMLModelHelper.findJavaMember(getProject(), representedElement);
            UMLModelCore.removeJavaElement(getProject(), field);
            
            if (!field.isReadOnly()) {
                PointsFactory.getJavaCodeManager().updateField(field, true, !keepInModel, monitor);
            }
        }

        return result;
    }
    
    @Override
    public Toggle buildResult(final IProgressMonitor monitor) {

        boolean keepInModel = false;
        
        // The parent must be a ClassifierEditModel whose preference is a
        // UMLClassDiagramClassifierPreference, or the casts throw; keepInModel then mirrors
        // whether that classifier shows attributes.
        UMLClassDiagramClassifierPreference pref = (UMLClassDiagramClassifierPreference)((ClassifierEditModel)editModel.getParentModel()).getPreference();
        keepInModel = pref.isShowAttributes();

        // The inherited flag is always true; only keepInModel varies.
        return new AttributeRemoveContexte(true, keepInModel);
    }
	@Override
	public String getLabelText(GraphicalEditModel target) {

		// Without a property context the label falls back to the target's own title.
		Property property = (Property)getContext();
		
		if (property != null) {
        	// Class diagrams follow the classifier's note and event settings when a classifier is
        	// found; otherwise, and in any other container, both are shown.
        	if  (getSchemaEditModel().getContainer() instanceof ClassDiagramEditModel) {
    			UMLClassDiagramClassifierPreference pref = findPreference(target);
        		return UMLModelHelper.describePropertyDetailed(getProject(), property, pref == null || pref.isShowNotes(), pref == null || pref.isShowEvents());
        	} else {
				return UMLModelHelper.describePropertyDetailed(getProject(), property, true, true);
        	}
		} else {
			return target.getTitle();
		}
	}

	/**
	 * Finds the display preference of the classifier that owns this attribute by following
	 * getParent links: owner to compartment, then compartment to classifier. When the owner
	 * has no such link, a selected compartment or classifier is used instead. A missing preference
	 * is created and stored on the classifier, so later calls return the same object. Null means
	 * no classifier was found.
	 */
	private UMLClassDiagramClassifierPreference findPreference(GraphicalEditModel selection) {

		GraphicalEditModel compartmentModel = getEditModel().getParent();
		ClassifierEditModel classifierModel = null;
		
		// With no parent link, the selection decides: a compartment is walked like a parent, a
		// classifier is used directly, and null or anything else yields null.
		if (compartmentModel == null) {
		    if (selection == null) {
                return null;
		    } else if (selection instanceof CompartmentEditModel) {
		        compartmentModel = selection;
		    } else if (selection instanceof ClassifierEditModel) {
                classifierModel = (ClassifierEditModel)selection; // classifier selected
		    } else {
                return null; // selection points to unknown element
		    }
		}

		if (compartmentModel != null) {
		    // The compartment's parent is cast to ClassifierEditModel, so a compartment held by
		    // any other type throws here.
		    classifierModel = (ClassifierEditModel)compartmentModel.getParent();
		}
		
		if (classifierModel == null) {
            return null; // selection points to unknown element
		}
		
		UMLClassDiagramClassifierPreference result = (UMLClassDiagramClassifierPreference)
				classifierModel.getPreference();
		
		if (result == null) {
			result = (UMLClassDiagramClassifierPreference)
				classifierModel.getDomainFactory().getEditModelFactory().createClassDiagramClassifierPreference();

			// The classifier's container is assumed to be a class diagram; any other container
			// type fails this cast.
			ClassDiagramEditModel model = (ClassDiagramEditModel)classifierModel.getContainer();
			
			// With a diagram present, the new preference is derived from the diagram's preference,
			// which is itself created with defaults and stored on the diagram if missing, so the
			// next lookup finds it.
			if (model != null) {
				// preference may not be defined for the diagram
				ClassDiagramPreference diagramPref = model.getPreference();
				if (diagramPref == null) {
					diagramPref = classifierModel.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
					diagramPref.resetDefaults();
					model.setPreference(diagramPref);
				}
				result.applyPreference(diagramPref, classifierModel);
			} else {
				// Without a diagram, settings are copied only when this classifier sits in a
				// compartment of another classifier; otherwise the preference keeps the state the
				// factory created it with.
				GraphicalEditModel compartment = classifierModel.getParent();
				if (compartment instanceof CompartmentEditModel && compartment.getParent() instanceof ClassifierEditModel) {
					result.copyFrom(((ClassifierEditModel)compartment.getParent()).getPreference());
				}
			}
			// Storing the new preference makes later calls return this same object instead of
			// building another.
			classifierModel.setPreference(result);
		}
		return result;
	}

	@Override
	public void updateVisibility() {

		super.updateVisibility();
		
		AttributeEditModel model = (AttributeEditModel)editModel;
		// Starts from the bits set by the superclass and ORs in more; for example base 0x01 on a
		// static leaf property gives 0x01 | 0x10 | 0x08 = 0x19.
		int flags = model.getVisibility();
		Property property = (Property)getContext();
		if (property != null) {
			if (property.isLeaf()) {
				flags |= 0x10; // leaf
			}
			if (property.isStatic()) {
				flags |= 8; // static
			}
			if (UMLModelCore.hasElementFlag(getProject(), property)) {
				flags |= 0x80;
			}
			if (UMLModelCore.isElementHidden(getProject(), property)) {
				flags |= 0x40;
			}
		}
		model.setVisibility(flags);
	}

	@Override
	public Element getUmlElement() {
		// Returns null on every call.
		return null;
	}

	@Override
	public boolean isReadOnly() {
		IMember member = (IMember)getModelObject();

		ClassifierEditModel parentModel = (ClassifierEditModel)editModel.getParentModel();
		// The ternary covers the whole condition: read-only when a Java member is present or the
		// parent classifier has status "UML"; only when neither holds does the superclass decide.
		return member != null || parentModel.getStatus() != null && parentModel.getStatus().equals("UML")
			? true
			: super.isReadOnly();
	}

	@Override
	public void setActiveEditModel(GraphicalEditModel model) {

		super.setActiveEditModel(model);

		// update label only while the represented member still exists
		IJavaElement element = (IJavaElement)getModelObject();
			// A null element also passes this check, so a model with no Java member always gets a
			// fresh label.
			if (element == null || element.exists()) {
				// refresh model label according to current settings
				String labelText = getLabelText(model);
				((MemberEditModel)editModel).setLabel(labelText);
			}
		
		// Visibility is updated even when the label was skipped, and it runs after the label.
		updateVisibility();
	}	

}
