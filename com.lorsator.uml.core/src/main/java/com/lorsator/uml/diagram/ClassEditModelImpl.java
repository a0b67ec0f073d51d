/*
 * Backs a class node of a UML class diagram as an EMF object. The reflective eGet, eSet, eIsSet
 * and eUnset switches map feature IDs 0 to 38 onto typed accessors. eInverseAdd and eInverseRemove
 * keep the container, children, diagram-element and linked-model references consistent on both
 * ends. Adding a stereotype updates the tooltip and may rewrite annotation strings on a classifier
 * builder for the backing Java type, which then runs as one coordinated operation. The annotation
 * helpers all edit the builder's name list: findAnnotation finds an entry by prefix,
 * buildAnnotationValue appends an attribute pair, and addStereotypeAnnotation inserts a new entry
 * or replaces the old one at its position.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;
import com.lorsator.uml.util.Node;
import com.pelteno.uml2.model.UMLModelHelper;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Class node edit model; the feature IDs in its switches are resolved against the ClassEditModel
 * EClass through eDerivedStructuralFeatureID.
 */
public class ClassEditModelImpl extends BaseClassifierEditModel implements ClassEditModel {


    /**
     * Whether this edit model is enabled or not.
     */
    private boolean enabled = true;

    /**
     * Object used as the value of the stereotype being added when annotations are applied; read
     * and written through getSubject and setSubject.
     */
    public Object payload;

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
			// A non-negative ID names a feature of this object's own class; a negative ID encodes
			// the container's feature as -1 - id, so -3 means container feature 2.
			if (eContainerFeatureID >= 0) {
				switch (eContainerFeatureID) {
					case 0:
						// Containment through feature 0 pairs with feature 1 of
						// GraphicalEditModel, so the container removes this object from its own
						// list without calling back here.
						return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
					default:
						return eDynamicBasicRemoveFromContainer(msgs);
				}
			}
			return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
		}
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
			// Each case returns the typed getter for one feature; int, long and boolean values are
			// boxed because the reflective API returns Object.
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					return getParent();
				case 1:
					return getChildren();
				case 2:
					return getLabels();
				case 3:
					return getLinks();
				case 4:
					// When resolve is false, features 4, 5, 22 and 24 return the stored raw
					// reference instead of the resolving getter.
					if (resolve) 
						return getSnapGuide();
					return getRawVerticalGuide();
				case 5:
					if (resolve) 
						return getGuide();
					return getRawHorizontalGuide();
				case 6:
					return getTitle();
				case 7:
					return getBackgroundRGB();
				case 8:
					return getForegroundRGB();
				case 9:
					return getCenter2();
				case 10:
					return getPreferredSize();
				case 11:
					return getFontInfo();
				case 12:
					return new Long(getIdentifier());
				case 13:
					return isVisible()? Boolean.TRUE : Boolean.FALSE;
				case 14:
					return getDisplayName();
				case 15:
					return getCaption();
				case 16:
					return getAttributes();
				case 17:
					return getExtraProperties();
				case 18:
					return getState();
				case 19:
					return getStyle();
				case 20:
					return getStatus();
				case 21:
					return getDiagramElements();
				case 22:
					if (resolve) 
						return getOwnerDiagram();
					return getRawLinkedModel();
				case 23:
					return isLocked()? Boolean.TRUE : Boolean.FALSE;
				case 24:
					if (resolve) 
						return getEObject();
					return getRawModelElement();
				case 25:
					return getDocumentation();
				case 26:
					return getProject();
				case 27:
					return getNote();
				case 28:
					return isLocked2()? Boolean.TRUE : Boolean.FALSE;
				case 29:
					return getDomainFactory();
				case 30:
					return getDelegate();
				case 31:
					return new Integer(getVisibility());
				case 32:
					return getPreference();
				case 33:
					return new Integer(getPackageIndication());
				case 34:
					return getSecondaryFontInfo();
				case 35:
					return getQualifiedLabel();
				case 36:
					return isShortShow()? Boolean.TRUE : Boolean.FALSE;
				case 37:
					return getRunTimeClasses();
				case 38:
					return new Integer(getStereotypeCount());
			}
			// IDs outside 0 to 38 fall through to dynamic feature handling.
			return eDynamicGet(eFeature, resolve);
		}
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
			if (featureID >= 0) {
				switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
					case 0:
						// Detaches from the current container first so the object is never held by
						// two containers at once.
						if (eContainer != null)
							msgs = eBasicRemoveFromContainer(msgs);
						return eBasicSetContainer(otherEnd, 0, msgs);
					case 1:
						// basicAdd adds the element without firing another inverse update, since
						// the opposite end is already being set.
						return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
					case 21:
						return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
					case 22:
						// Removes this object from feature 21 of the previously linked model
						// before linking the new one, so the old model does not keep a stale back
						// reference.
						if (linkedModel != null)
							msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
						return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				}
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
			else {
				// A negative ID means containment through a feature of the container's class,
				// handled the same way as case 0.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, featureID, msgs);
			}
		}
	/**
	 * Called by the opposite end when it drops this object; each case clears only this side's
	 * reference, because the other side has already done its part.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
			if (featureID >= 0) {
				switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
					case 0:
						return eBasicSetContainer(null, 0, msgs);
					case 1:
						return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
					case 2:
						return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
					case 21:
						return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
					case 22:
						return basicSetLinkedModel((GraphicalEditModel)null, msgs);
					case 32:
						return setPreferenceChain((ClassDiagramClassifierPreference)null, msgs);
				}
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
			else {
				return eBasicSetContainer(null, featureID, msgs);
			}
		}
	/**
	 * A feature counts as set when it differs from its default: lists when non-empty, references
	 * when non-null, and values when not equal to their default constant.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					return getParent() != null;
				case 1:
					return children != null && !children.isEmpty();
				case 2:
					return outputs != null && !outputs.isEmpty();
				case 3:
					return inputs != null && !inputs.isEmpty();
				case 4:
					return verticalGuide != null;
				case 5:
					return horizontalGuide != null;
				case 6:
					return "" == null ? name != null : !"".equals(name);
				case 7:
					return defaultBackgroundRGB == null? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
				case 8:
					return defaultForegroundRGB == null? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
				case 9:
					return defaultLocation == null? location != null : !defaultLocation.equals(location);
				case 10:
					return defaultSize == null? size != null : !defaultSize.equals(size);
				case 11:
					return defaultFontInfo == null? fontInfo != null : !defaultFontInfo.equals(fontInfo);
				case 12:
					// An identifier of -1 is the unset value, matching what eUnset stores.
					return timestamp != -1L;
				case 13:
					return viewFrozen;
				case 14:
					return defaultDisplayName == null? displayName != null : !defaultDisplayName.equals(displayName);
				case 15:
					return defaultStereotype == null? stereotype != null : !defaultStereotype.equals(stereotype);
				case 16:
					return defaultTaggedValues == null? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
				case 17:
					return defaultLinks == null? links != null : !defaultLinks.equals(links);
				case 18:
					return state != defaultState;
				case 19:
					return defaultSorter == null? viewSorter != null : !defaultSorter.equals(viewSorter);
				case 20:
					return defaultDescription == null? description != null : !defaultDescription.equals(description);
				case 21:
					return referencingModels != null && !referencingModels.isEmpty();
				case 22:
					return linkedModel != null;
				case 23:
					return autoLocated;
				case 24:
					return modelElement != null;
				case 25:
					return DEFAULT_ID == null? modelId != null : !DEFAULT_ID.equals(modelId);
				case 26:
					return DEFAULT_PROJECT == null? project != null : !DEFAULT_PROJECT.equals(project);
				case 27:
					return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
				case 28:
					return modelChanged;
				case 29:
					return DEFAULT_DOMAIN_FACTORY == null? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
				case 30:
					return DEFAULT_DELEGATE_MODEL == null? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
				case 31:
					return modifiers != 0;
				case 32:
					return preference != null;
				case 33:
					return packageIndication != 0;
				case 34:
					return DEFAULT_SECONDARY_FONT_INFO == null? secondaryFontInfo != null : !DEFAULT_SECONDARY_FONT_INFO.equals(secondaryFontInfo);
				case 35:
					return DEFAULT_SUB_TITLE == null? subTitle != null : !DEFAULT_SUB_TITLE.equals(subTitle);
				case 36:
					return shortShow;
				case 37:
					return DEFAULT_RUN_TIME_CLASSES == null? runTimeClasses != null : !DEFAULT_RUN_TIME_CLASSES.equals(runTimeClasses);
				case 38:
					// The mask value 63 is the default, so only other values count as set; eUnset
					// restores 63.
					return compartmentMask != 63;
			}
			return eDynamicIsSet(eFeature);
		}
	/**
	 * The casts throw ClassCastException for a value of the wrong type, and unboxing a null Long,
	 * Integer or Boolean throws NullPointerException.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					setContainer((GraphicalEditModel)newValue);
					return;
				case 1:
					// List features are replaced as a whole: the current contents are cleared and
					// then the given collection is added in order.
					getChildren().clear();
					getChildren().addAll((Collection)newValue);
					return;
				case 2:
					getLabels().clear();
					getLabels().addAll((Collection)newValue);
					return;
				case 3:
					getLinks().clear();
					getLinks().addAll((Collection)newValue);
					return;
				case 4:
					setSnapGuide((Guide)newValue);
					return;
				case 5:
					setGuide((Guide)newValue);
					return;
				case 6:
					setTitle((String)newValue);
					return;
				case 7:
					setForeground((org.eclipse.swt.graphics.RGB)newValue);
					return;
				case 8:
					setBackgroundRGB((org.eclipse.swt.graphics.RGB)newValue);
					return;
				case 9:
					setLocation((Point)newValue);
					return;
				case 10:
					setPreferredSize((Dimension)newValue);
					return;
				case 11:
					setFontInfo((FontInfo)newValue);
					return;
				case 12:
					setIdentifier(((Long)newValue).longValue());
					return;
				case 13:
					setVisible(((Boolean)newValue).booleanValue());
					return;
				case 14:
					getIntOption((String)newValue);
					return;
				case 15:
					setComment((String)newValue);
					return;
				case 16:
					setExtraProperties((Properties)newValue);
					return;
				case 17:
					setProperties((Properties)newValue);
					return;
				case 18:
					setState((EditModelState)newValue);
					return;
				case 19:
					setStyle((ChainedComparator)newValue);
					return;
				case 20:
					setStatus((String)newValue);
					return;
				case 21:
					getDiagramElements().clear();
					getDiagramElements().addAll((Collection)newValue);
					return;
				case 22:
					setOwner((GraphicalEditModel)newValue);
					return;
				case 23:
					setLocked(((Boolean)newValue).booleanValue());
					return;
				case 24:
					setEObject((EObject)newValue);
					return;
				case 25:
					setDocumentation((String)newValue);
					return;
				case 26:
					setProject((IProject)newValue);
					return;
				case 27:
					setNote((String)newValue);
					return;
				case 28:
					setVisible2(((Boolean)newValue).booleanValue());
					return;
				case 29:
					setDomainFactory((IDomainFactory)newValue);
					return;
				case 30:
					replaceDelegate((IDelegateModel)newValue);
					return;
				case 31:
					setVisibility(((Integer)newValue).intValue());
					return;
				case 32:
					setPreference((ClassDiagramClassifierPreference)newValue);
					return;
				case 33:
					setPackageIndication(((Integer)newValue).intValue());
					return;
				case 34:
					setSecondaryFontInfo((FontInfo)newValue);
					return;
				case 35:
					setSubTitle((String)newValue);
					return;
				case 36:
					setShortShow(((Boolean)newValue).booleanValue());
					return;
				case 37:
					setRunTimeClasses((HashSet)newValue);
					return;
				case 38:
					setDefaultStereotypeIndex(((Integer)newValue).intValue());
					return;
			}
			// Features with IDs outside 0 to 38 are stored as dynamic features.
			eDynamicSet(eFeature, newValue);
		}
	/**
	 * Restores each feature to the value that eIsSet treats as unset, or clears it.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
			switch (eDerivedStructuralFeatureID(eFeature)) {
				case 0:
					setContainer((GraphicalEditModel)null);
					return;
				case 1:
					getChildren().clear();
					return;
				case 2:
					getLabels().clear();
					return;
				case 3:
					getLinks().clear();
					return;
				case 4:
					setSnapGuide((Guide)null);
					return;
				case 5:
					setGuide((Guide)null);
					return;
				case 6:
					setTitle("");
					return;
				case 7:
					setForeground(defaultBackgroundRGB);
					return;
				case 8:
					setBackgroundRGB(defaultForegroundRGB);
					return;
				case 9:
					setLocation(defaultLocation);
					return;
				case 10:
					setPreferredSize(defaultSize);
					return;
				case 11:
					setFontInfo(defaultFontInfo);
					return;
				case 12:
					setIdentifier(-1L);
					return;
				case 13:
					setVisible(false);
					return;
				case 14:
					getIntOption(defaultDisplayName);
					return;
				case 15:
					setComment(defaultStereotype);
					return;
				case 16:
					setExtraProperties(defaultTaggedValues);
					return;
				case 17:
					setProperties(defaultLinks);
					return;
				case 18:
					setState(defaultState);
					return;
				case 19:
					setStyle(defaultSorter);
					return;
				case 20:
					setStatus(defaultDescription);
					return;
				case 21:
					getDiagramElements().clear();
					return;
				case 22:
					setOwner((GraphicalEditModel)null);
					return;
				case 23:
					setLocked(false);
					return;
				case 24:
					setEObject((EObject)null);
					return;
				case 25:
					setDocumentation(DEFAULT_ID);
					return;
				case 26:
					setProject(DEFAULT_PROJECT);
					return;
				case 27:
					setNote("");
					return;
				case 28:
					setVisible2(false);
					return;
				case 29:
					setDomainFactory(DEFAULT_DOMAIN_FACTORY);
					return;
				case 30:
					replaceDelegate(DEFAULT_DELEGATE_MODEL);
					return;
				case 31:
					setVisibility(0);
					return;
				case 32:
					setPreference((ClassDiagramClassifierPreference)null);
					return;
				case 33:
					setPackageIndication(0);
					return;
				case 34:
					setSecondaryFontInfo(DEFAULT_SECONDARY_FONT_INFO);
					return;
				case 35:
					setSubTitle(DEFAULT_SUB_TITLE);
					return;
				case 36:
					setShortShow(false);
					return;
				case 37:
					setRunTimeClasses(DEFAULT_RUN_TIME_CLASSES);
					return;
				case 38:
					setDefaultStereotypeIndex(63);
					return;
			}
			eDynamicUnset(eFeature);
		}
	/**
	 * Returns the package's ClassEditModel class, against which the IDs used in the reflective
	 * switches are resolved.
	 */
	@Override
	public EClass eStaticClass() {
			return EditmodelPackage.eINSTANCE.getClassEditModel();
		}

    /**
     * Adds a stereotype to the class and, unless the model is driven from UML,
     * writes the matching annotations to the Java type.
     */
	@Override
	public void addStereotype( Stereotype stereotype )
    {
        super.addStereotype( stereotype
            );
        // Tooltip shows the stereotype string of the delegate's context element, which must be an
        // Element for the cast to succeed.
        setTooltipText( UMLModelHelper.getStringStereotype( ( Element ) getDelegate()
                .getContext() ) );
        // Since && binds tighter than ||, a null status always applies the stereotypes, while a
        // non-null status applies them only when it is not "UML" and the context element has no
        // "UML" annotation.
        if ( getStatus()==null || !getStatus().equals( "UML" ) && ( ( Element ) getDelegate().getContext() ).getEAnnotation( "UML" ) == null )
            applyStereotypes( stereotype);
    }
	
	   /**
	    * Rewrites the Java type's annotations so that they reflect every stereotype on the
	    * element, then runs the builder as one operation; nothing happens when no builder is
	    * created.
	    */
	   public void applyStereotypes( Stereotype stereotype )
	    {
	        // Maps the current stereotypes to their properties; the builder receives this map
	        // before any annotation is added.
	        Map
	        stereotypeMap = StereotypeCompositeHelper.buildPropertyMap( StereotypeCompositeHelper.toNodes( ( Collection ) getStereotypes() ) );
	        // One node per stereotype applied to the context element, with its property values as
	        // children.
	        List
	        stereotypeNodes = StereotypeCompositeHelper.getNodesForElementValues( getDelegate().getProject(),
	                ( Element ) getDelegate().getContext() );
	        Object
	        foreignType = getModelElement();
	        AtomicOperationCoordinator
	        collection = new AtomicOperationCoordinator();
	        // Checked only when assertions are enabled; otherwise a non-IType model element fails
	        // at the cast below with ClassCastException.
	        assert foreignType instanceof IType : "Foreign type of " + modelElement
	                                                + " should be a " + IType.class;
	        IClassifierBuilder
	        builder = PointsFactory.getModelBuilderFactory().createClassifierBuilder(getProject(),
	                ( IType ) foreignType );
	        if ( builder != null )
	        {
	            builder.setStereotypes( stereotypeMap );
	            for ( Iterator
	                    i = stereotypeNodes.iterator(); i.hasNext(); )
	            {
	            	Node
	                n = ( Node ) i.next();
	                Stereotype
	                s = ( ( StereotypeNode ) n ).getStereotype();
	                List
	                p = ( ( StereotypeNode ) n ).getChildren();
	                // A stereotype with properties is handled through its first property only; a
	                // stereotype without properties is mapped by qualified name alone.
	                if ( !p.isEmpty() )
	                {
	                	PropertyNode
	                    pn = ( PropertyNode ) p.get( 0 );
	                
	                	Object
	                    value = pn.getValue();
	                    // A property with no explicit value falls back to its default value.
	                    if ( value == null )
	                        value = pn.getDefaultValue();
	                
	                    // The stereotype being added takes its value from getSubject instead of
	                    // the property, so the payload decides its annotation attribute.
	                    if (!s.equals( stereotype )) 
	                        addStereotypeAnnotation( s, value,
	                            builder);
	                    else 
	                    	addStereotypeAnnotation( stereotype, getSubject(),
	    		                builder);
	                }
	                else
	                {
	                    String
	                    qualifiedName = s.getQualifiedName();
	                    addAnnotationMapping( qualifiedName, builder );
	                }
	            }
	            // The builder is wrapped in one operation so all annotation changes are applied
	            // together when the coordinator runs.
	            collection.addOperation(PointsFactory.getJavaCodeManager().createOperation(builder));
	
	            // Runs the queued operation with the plugin's null progress monitor, so no
	            // progress is reported.
	            collection.execute( UMLPlugin.NullProgressMonitor );
	        }
	    }
    
    /**
     * Adds the annotation mapped to a stereotype's qualified name, but only when that mapping has
     * exactly one entry and the builder does not already hold the same string; longer mappings are
     * handled by addStereotypeAnnotation.
     */
    public void addAnnotationMapping( String qualifiedName,
            IClassifierBuilder builder )
    {
        if ( PersistenceLorsatorAnnotation.isPropertyAnnotationMapped( qualifiedName ) )
        {
            String
            newAnnotation = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(
                    qualifiedName )[ 0 ];
            if ( PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(
                    qualifiedName ).length == 1 )
                if ( !builder.getNames().contains( newAnnotation ) )
                    builder.addName( newAnnotation );
        }
    }
    
    /**
     * Adds or updates one annotation on the builder: e holds the annotation prefix used for
     * lookup, and p holds the full annotation text to store.
     */
    public void addStereotypeAnnotation(Stereotype newstereotype, Object o,
            IClassifierBuilder builder)
    {

        String
        e = null;
		String
        p = null;
        String
        qualifiedName = newstereotype.getQualifiedName();
       
        // For valued service stereotypes the mapping key is the qualified name followed by
        // o.toString(), so o must be non-null here, and both the prefix and the text come from the
        // first entry.
        if ( Arrays.asList( PersistenceLorsatorAnnotation.VALUED_SERVICE_STEREOTYPES ).contains(
                qualifiedName ) )
            e = p = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(
                    qualifiedName + o.toString() )[ 0 ];
        
        // A mapping with more than one entry carries an annotation name plus attribute details, so
        // the text is built by appending an attribute to the annotation.
        if ( PersistenceLorsatorAnnotation.isPropertyAnnotationMapped( qualifiedName )
                && PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(
                        qualifiedName ).length > 1 )
        {
            e = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(
                    qualifiedName )[ 0 ];
            // Starts from the annotation already on the builder when there is one, so a second
            // attribute is added into the same annotation rather than into a new copy.
            p = buildAnnotationValue( findAnnotation( e, builder )==null ? e:findAnnotation( e, builder ), qualifiedName, o, builder );
        }
        
        // Nothing changes unless both a prefix and a text were produced; a stereotype matching
        // neither branch leaves the builder untouched.
        if ( e != null && p!=null )
        {
            // With no entry starting with e, the new text is appended; otherwise the first
            // matching entry is replaced.
            if ( p!=null && findAnnotation( e, builder ) == null  )
            builder.addName( p );
            else if ( findAnnotation( e, builder ) != null )
            {
                // replace the existing annotation in place
                String
                old = findAnnotation( e, builder );
                String
                newT = p;
                // Inserting before removing keeps the new text at the old entry's position; after
                // the insert the old entry sits one index later, and remove(Object) removes its
                // first occurrence.
                builder.getNames().add(builder.getNames().indexOf(old), newT);
                builder.getNames().remove( old );
            }
            
        }
        
    }
    /**
     * Appends one attribute pair to an annotation string; the mapping for qualifiedName must hold
     * at least three entries: annotation, attribute name and value kind.
     */
    public String buildAnnotationValue(String annotation,
            String qualifiedName, Object o, IClassifierBuilder builder)
    {
        String[]
        stereotypeNameLabel = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(qualifiedName);
		String
        name;
        // Kind "bi" writes the value raw and "s" writes it in double quotes; any other kind is
        // used as a qualifier, so kind T and value V give attr=T.V.
        if(stereotypeNameLabel[2].equals( "bi" ))
            name=stereotypeNameLabel[1]+"="+o;
        else if( stereotypeNameLabel[2].equals( "s" ))
        	name=stereotypeNameLabel[1]+"="+"\""+o+"\"";
        else{
        	name=stereotypeNameLabel[1]+"="+stereotypeNameLabel[2]+"."+o;
        	// The qualifier string itself is also added to the builder's names.
        	builder.addName(stereotypeNameLabel[2]);
        }
        // String.replace changes every closing parenthesis, so "@A(x=1)" with pair "y=2" becomes
        // "@A(x=1,y=2)", while "@A" becomes "@A(y=2)".
        if (annotation.indexOf( "(" )!=-1)
            annotation=annotation.replace( ")", ","+name+")" );
           else
            annotation+="("+name+")";                       
        return annotation;
    }
    /**
     * Returns the first builder name that starts with the given prefix, or null when none does; a
     * longer name sharing the prefix also matches.
     */
    public String findAnnotation(String name, IClassifierBuilder builder){
    	Iterator i=builder.getNames().iterator();
    	while(i.hasNext()){
    		String annotation=(String)i.next();
    		if (annotation.startsWith( name ))
    			return annotation;
    	}
    	return null;
    	}
    
    /**
     * True only when every bit of mask is set in f: f=11 (1011) and mask=3 (0011) give true, while
     * mask=4 (0100) gives false.
     */
    private boolean hasAllFlags(int f, int mask) {
		return (f & mask) == mask;
	}

    public boolean getEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

	@Override
	public String getItemName() {
		return name;
	}


	/**
	 * Returns the payload, which applyStereotypes uses as the value of the stereotype being added.
	 */
	public Object getSubject() {
		return payload;
	}


	public void setSubject(Object payload) {
		this.payload = payload;
	}

	/**
	 * Stores the new size and notifies listeners, but does nothing when isVisible() returns true
	 * or when the size equals the current one.
	 */
	@Override
	public void setPreferredSize(Dimension size) {
	    if(isVisible())
	        return;
		if (this.size != null && this.size.equals(size))
			return;
		List
		labels = getLabels();
		List
		portWireEditModels = new ArrayList();
		List
		portEditModels = new ArrayList();
		// Collects the targets of PortWireEditModel labels that are PortEditModels, into local
		// lists.
		for (int i = 0; i < labels.size(); i++)
			if (labels.get(i) instanceof PortWireEditModel)
				portWireEditModels.add((PortWireEditModel) labels.get(i));
		for (int i = 0; i < portWireEditModels.size(); i++) {
		     PortWireEditModel 
		    portWireEditModel = (PortWireEditModel) portWireEditModels.get(i);
			if (portWireEditModel.getTarget() instanceof PortEditModel)
				portEditModels.add(portWireEditModel.getTarget());
		}
		
		// The previous size is kept so both notifications carry the old and new values.
		Dimension
		oldSize = this.size;
		this.size = size;
		// EMF listeners get a SET notification for feature 10, which matches the preferred-size
		// case in eGet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldSize, this.size));
		
		// The property change fires based on the old size, not the new one: it fires when the old
		// size differs from defaultSize, so if both the old size and defaultSize are null, no
		// event fires.
		if (oldSize == null ? defaultSize != null : !oldSize.equals(defaultSize)) 
			firePropertyChange("Model.size", oldSize, this.size);
	}
}
