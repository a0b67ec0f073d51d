/*
 * Binds one end of an association wire in the diagram to a UML Property and keeps the two in step.
 * setActiveEditModel resolves that Property. If none is set, it uses the association member end
 * typed by the classifier at this end. It then copies navigability, aggregation, visibility,
 * ordering, scope, changeability and multiplicity onto the end's edit model, and refreshes its
 * qualifier child through updateQualifiers. loadElement resolves the backing element from a name
 * and, when none results, takes it from the association's connections other than the sibling end.
 * isEnabled decides, from the wire's kind and attachment state, whether this end can be toggled.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.helpers.PropertyHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

public class AssociationEndDelegate extends UML2DelegateModel implements ToggleableDelegateModel {
    
     public AssociationEndDelegate(AssociationEndEditModel editModel,String name, IProject project, IDomainFactory factory)
     {
        super(editModel,name, project, factory);
     }

    public AssociationEndDelegate(AssociationEndEditModel editModel, Property property, IProject project, IDomainFactory factory)
    {
       super(editModel, property, project, factory);
    }

     /**
      * Returns false without a parent wire. For a wire drawing an attribute (a Property, not an
      * Association) only the target end is enabled. For an association, this end is enabled only
      * when it is attached and the other end is not, so with both or neither attached the result
      * is false.
      */
     public boolean isEnabled() {
        WireEditModel wire = (WireEditModel)editModel.getParent();
        if(wire == null)
            return false;
        
        AssociationEndEditModel srcend = (AssociationEndEditModel)wire.getSourceEnd(),
                tgtend = (AssociationEndEditModel)wire.getTargetEnd();
        
        if(wire.getRepresentedElement() instanceof Property)
        {
            if(srcend == editModel)
            {
                return false;
            } else
            {
                return true;
            }
        }
        AssociationEndEditModel other = null;
        if(srcend == editModel)
        {
            other = tgtend;
        } else
        {
            other = srcend;
        }
        if(((AssociationEndEditModel)editModel).isAttached()  &&  !other.isAttached())
        {
            return true;
        } else
        {
            return false;
        }
    }
     @Override
     public void setActiveEditModel(GraphicalEditModel editModel) {
        super.setActiveEditModel(editModel);
        // The context is missing or not a Property when only a name was known; the branch below
        // then derives one from the association.
        NamedElement umlElement = (NamedElement)getContext();
        AssociationEndEditModel aem = (AssociationEndEditModel)super.editModel;
        if(umlElement == null || !(umlElement instanceof Property))
        {
            // no property yet: pick the association member end typed by the classifier at this end
            WireEditModel wem = (WireEditModel)aem.getParent();
            Object end = null;
            umlElement = null;
            Object classEditModel = null;
            if(wem.getSourceEnd().equals(aem))
                classEditModel = (ClassifierEditModel)wem.getSource();
            else
                classEditModel = (ClassifierEditModel)wem.getTarget();
            // The classifier at this end is the wire's source when this is the source end,
            // otherwise its target.
            Classifier umlCtx = (Classifier)((ClassifierEditModel)classEditModel).getRepresentedElement();
            if(wem.getRepresentedElement() instanceof Association)
            {
                // There is no break, so when several member ends are typed by the same classifier,
                // as in a self-association, the last one wins.
                for(Iterator it = ((Association)wem.getRepresentedElement()).getMemberEnds().iterator(); it.hasNext(); )
                {
                    Property ae = (Property)it.next();
                    if(ae.getType() != null && ae.getType().equals(umlCtx))
                        umlElement = ae;
                }

            }
            // Without a matching member end nothing is copied and the edit model keeps its current
            // values.
            if(umlElement == null)
                return;
            setUmlElement(umlElement);
        }
        WireEditModel wem = (WireEditModel)super.editModel.getParent();
        Property property = (Property)umlElement;
        if(HelperFactory.property.isAssociationEnd(property))
        {
            aem.setNavigable(property.isNavigable());
            
            PropertyHelper.setAggregationType(aem, property);
            
            aem.setVisibility(property.getVisibility().getLiteral());
            // The edit model's multiplicity here is still the previous one, replaced further down.
            // If it was unbounded (upper -1) but the property now has upper 1, for example 0..*
            // changed to 0..1, the ordered flag is cleared on the UML property itself.
            if(property.isOrdered() && aem.getMultiplicity() != null && aem.getMultiplicity().getUpper() == -1 && UMLModelCore.getMultiplicity(getProject(), property).getUpper() == 1)
            {
                property.setIsOrdered(false);
            }
            
            // Ordering kind 1 is also chosen when the previous edit-model multiplicity has a
            // positive dimension, even if the property is unordered.
            if(property.isOrdered() || aem.getMultiplicity() != null  &&  aem.getMultiplicity().getDimension() > 0)
            {
                aem.setOrderingKind(1);
            } else
            {
                aem.setOrderingKind(0);
            }

            
            // Scope kind 1 marks static, and changeability 0x2 marks read-only; both are 0
            // otherwise.
            if(property.isStatic())
            {
                aem.setScopeKind(1);
            } else
            {
                aem.setScopeKind(0);
            }
            if(property.isReadOnly())
            {
                aem.setChangeability(0x2);
            } else
            {
                aem.setChangeability(0);
            }
            // Multiplicity is copied only after the ordering checks above have used the old value;
            // qualifiers are refreshed only for association ends.
            aem.setMultiplicity(UMLModelCore.getMultiplicity(getProject(), property));
            updateQualifiers();
        } else     
        if(HelperFactory.property.isAttribute(property))
        {
            aem.setNavigable(true);
            aem.setAggregationKind(AggregationType.getByValue(0));
            if(property.isOrdered())
            {
                aem.setOrderingKind(1);
            } else
            {
                aem.setOrderingKind(0);
            }
            if(property.isStatic())
            {
                aem.setScopeKind(1);
            } else
            {
                aem.setScopeKind(0);
            }
            
            if(property.isReadOnly())
            {
                aem.setChangeability(0x2);
            } else
            {
                aem.setChangeability(0);
            }

        }
    }
     /**
      * Returns the first connection that is not this end, or null when there is none.
      */
     public AssociationEndEditModel getOtherEnd(){
        AssociationEndEditModel e;
        for(Iterator it = ((AssociationEndEditModel)editModel.getParent()).getConnections().iterator(); it.hasNext();) {
            if((e=(AssociationEndEditModel)it.next()) != editModel)
                return e;
        }
        return null;
    }
     @Override
     public void loadElement(String name) {
        // A null name leaves the element unresolved, and the superclass is not called.
        if(name == null)
            return;
        super.loadElement(name);
        AssociationEndEditModel otherEnd;
        // runs once; each break ends the method
        for(otherEnd = null; true;) {
            WireEditModel wire = (WireEditModel)editModel.getParent();
            Object wrpElement = wire.getRepresentedElement();
            if(!(wrpElement instanceof Association) || wrpElement == null)
                return;
            Association association = (Association)wrpElement;
            Iterator it = wire.getChildren().iterator();
            AssociationEndEditModel aem;
            // Finds the first association-end child of the wire other than this one, skipping
            // other child types.
            do {
                if(!it.hasNext())
                    break;
                Object obj = it.next();
                if(obj instanceof AssociationEndEditModel) {
                    aem = (AssociationEndEditModel)obj;
                    if(aem != editModel) {
                        otherEnd = aem;
                        break;
                    }
                }
            } while(true);
            if(otherEnd == null)
                 break;
            AssociationEndDelegate ad = (AssociationEndDelegate)otherEnd.getDelegate();
            // When the name gave no element, this end takes the first association connection that
            // is not the sibling's represented element; nothing happens if the sibling has no
            // delegate.
            if(element == null) {
                if(ad == null)
                    break;
                for(Iterator itP = HelperFactory.association.getConnections(association).iterator(); itP.hasNext();) {
                    Property property = (Property)itP.next();
                    if(property != otherEnd.getRepresentedElement()) {
                        element = property;
                        break;
                    }
                }
                break;
            }
            // Once this end is resolved, a sibling with a delegate but no element is loaded in
            // turn, using its documentation string as the name.
            if(otherEnd.getDelegate() != null && otherEnd.getRepresentedElement() == null)
                ad.loadElement(otherEnd.getDocumentation());
            break;
        }
    }
    /**
     * Shows the opposite end's first qualifier under this end. It reuses the first existing
     * qualifier child by attaching a new delegate to it, or creates one through the model-view
     * factory.
     */
    public void updateQualifiers(){
        Property property = (Property)getContext();
        Property opposite = HelperFactory.property.getOpposite(property);
        if(opposite == null)
            return;
        AssociationEndEditModel aem = (AssociationEndEditModel)super.editModel;
        QualifierAttributeEditModel qaem = null;
        GraphicalEditModel child;
        for(Iterator it = aem.getChildren().iterator(); it.hasNext();)
        {
            child = (GraphicalEditModel)it.next();
            if(child instanceof QualifierAttributeEditModel)
            {
                qaem = (QualifierAttributeEditModel)child;
                break;
            }
        }
        
        // New or rebound qualifier models are attached to this container as their diagram.
        DiagramEditModel ddm = (DiagramEditModel)aem.getContainer();
        int num;
        // only the first qualifier of the opposite end is shown
        for(List contexts = opposite.getQualifiers(); (num = contexts.size()) > 0;)
        {
             if(num > 1)
                 LogManager.error("more than one qualifer");

             Property ctx = (Property)contexts.get(0);
            if(qaem == null)
            {
                aem.addChild((QualifierAttributeEditModel)aem.getDomainFactory().getModelViewFactory().createEditModel(aem.getProject(), ctx, ddm));
             } else
             {
                PropertyQualifierEditModel pqem = new PropertyQualifierEditModel(qaem, ctx, aem.getProject(), aem.getDomainFactory());
                qaem.attachDelegate(pqem, ddm);
             }
            break;
         }
         // num is 0 here only when the opposite end has no qualifiers; an existing qualifier child
         // is then reactivated rather than removed.
         if(num <= 0 && qaem != null)
            qaem.onActivate();
    }
}
