/*
 * Adapter factory for the model package. isFactoryForType accepts the package itself or any
 * EObject whose class belongs to that package. createAdapter runs the target through a type
 * switch, and each case method in the switch calls a create method of matching name. Every create
 * method here returns null, so none of these cases yields an adapter unless a subclass overrides
 * the matching create method. The package reference is a static field shared by all instances and
 * filled on first construction.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class UmlAdapterFactory extends AdapterFactoryImpl {

   /**
    * Public, static and not final, so any code can replace it; isFactoryForType compares against
    * whatever it holds at call time.
    */
   public static ModelPackage modelPackage;

   public UmlAdapterFactory() {
      // Only a construction that finds the field null fills it; later instances keep the stored
      // reference.
      if (modelPackage == null) {
         modelPackage = ModelPackage.INSTANCE;
      }
   }
   
   @Override
   public boolean isFactoryForType(Object object) {
      // This is an identity comparison, so the package object itself counts as a supported type.
      if (object == modelPackage) {
         return true;
      }
      else if (object instanceof EObject) {
         return ((EObject) object).eClass().getEPackage() == modelPackage;
      }
      return false;
   }
   
   /**
    * Each case method only delegates to its create method, so overriding a create method is enough
    * to change what its type yields.
    */
   public AdapterSwitch<Adapter> adapterSwitch = new AdapterSwitch<Adapter>() {

// The init parameter is the object being switched on; none of the case methods reads it.
@Override
                             public Adapter caseLabeledElement ( LabeledElement init )
{
 	return  createLabeledElementAdapter (  ) ;
}

@Override
                             public Adapter caseValidatedTypeB ( ValidatedTypeB init )
{
 	return  createValidatedTypeBAdapter (  ) ;
}

@Override
                             public Adapter caseNameable ( Nameable init )
{
 	return  createNameableAdapter (  ) ;
}

@Override
                             public Adapter caseElementModel ( ElementModel init )
{
 	return  createElementModelAdapter (  ) ;
}

@Override
                             public Adapter caseLinkable ( Linkable init )
{
 	return  createLinkableAdapter (  ) ;
}

@Override
                             public Adapter caseElementAccessors2 ( ElementAccessors2 init )
{
 	return  createElementAccessors2Adapter (  ) ;
}

@Override
                             public Adapter caseNote ( Note init )
{
 	return  createNoteAdapter (  ) ;
}

@Override
                             public Adapter caseQNameAware ( QNameAware init )
{
 	return  createQNameAwareAdapter (  ) ;
}

@Override
                             public Adapter caseStringValueHolder ( StringValueHolder init )
{
 	return  createStringValueHolderAdapter (  ) ;
}

@Override
                             public Adapter caseNamedDiagramElement ( NamedDiagramElement init )
{
 	return  createNamedDiagramElementAdapter (  ) ;
}

@Override
                             public Adapter caseWireEndpoints ( WireEndpoints init )
{
 	return  createWireEndpointsAdapter (  ) ;
}

@Override
                             public Adapter caseNamedRoute ( NamedRoute init )
{
 	return  createNamedRouteAdapter (  ) ;
}

@Override
                             public Adapter caseOwnedElementsProvider ( OwnedElementsProvider init )
{
 	return  createOwnedElementsProviderAdapter (  ) ;
}

@Override
                             public Adapter caseXmlNamespaceBinding ( XmlNamespaceBinding init )
{
 	return  createXmlNamespaceBindingAdapter (  ) ;
}

@Override
                             public Adapter caseNodeListOwner ( NodeListOwner init )
{
 	return  createNodeListOwnerAdapter (  ) ;
}

@Override
                             public Adapter caseAsItemsOwner ( AsItemsOwner init )
{
 	return  createAsItemsOwnerAdapter (  ) ;
}

@Override
                             public Adapter caseAsItem ( AsItem init )
{
 	return  createAsItemAdapter (  ) ;
}

@Override
                             public Adapter caseOrigin ( Origin init )
{
 	return  createOriginAdapter (  ) ;
}

@Override
                             public Adapter caseDiagramContent ( DiagramContent init )
{
 	return  createDiagramContentAdapter (  ) ;
}

@Override
                             public Adapter caseFeatureMapHolder ( FeatureMapHolder init )
{
 	return  createFeatureMapHolderAdapter (  ) ;
}

@Override
                             public Adapter caseTypedContainerModel ( TypedContainerModel init )
{
 	return  createTypedContainerModelAdapter (  ) ;
}

@Override
                             public Adapter caseAttribute ( Attribute init )
{
 	return  createAttributeAdapter (  ) ;
}

@Override
                             public Adapter caseElementProperties ( ElementProperties init )
{
 	return  createElementPropertiesAdapter (  ) ;
}

@Override
                             public Adapter caseNamedElementProperties ( NamedElementProperties init )
{
 	return  createNamedElementPropertiesAdapter (  ) ;
}

@Override
                             public Adapter caseControlElement ( ControlElement init )
{
 	return  createControlElementAdapter (  ) ;
}

@Override
                             public Adapter caseElementContent ( ElementContent init )
{
 	return  createElementContentAdapter (  ) ;
}

@Override
                             public Adapter caseDescribedElement ( DescribedElement init )
{
 	return  createDescribedElementAdapter (  ) ;
}

@Override
                             public Adapter caseElementProperties2 ( ElementProperties2 init )
{
 	return  createElementProperties2Adapter (  ) ;
}

@Override
                             public Adapter caseElementMarker ( ElementMarker init )
{
 	return  createElementMarkerAdapter (  ) ;
}

@Override
                             public Adapter caseTVariable ( TVariable init )
{
 	return  createTVariableAdapter (  ) ;
}

@Override
                             public Adapter caseNamedReference ( NamedReference init )
{
 	return  createNamedReferenceAdapter (  ) ;
}

@Override
                             public Adapter caseItemContainer ( ItemContainer init )
{
 	return  createItemContainerAdapter (  ) ;
}

@Override
                             public Adapter caseTPartners ( TPartners init )
{
 	return  createTPartnersAdapter (  ) ;
}

@Override
                             public Adapter caseOwnedUse ( OwnedUse init )
{
 	return  createOwnedUseAdapter (  ) ;
}

@Override
                             public Adapter caseBpelProcess ( BpelProcess init )
{
 	return  createBpelProcessAdapter (  ) ;
}

@Override
                             public Adapter caseLabel2 ( Label2 init )
{
 	return  createLabel2Adapter (  ) ;
}

@Override
                             public Adapter caseOwnedAttribute ( OwnedAttribute init )
{
 	return  createOwnedAttributeAdapter (  ) ;
}

@Override
                             public Adapter caseModelReferences ( ModelReferences init )
{
 	return  createModelReferencesAdapter (  ) ;
}

@Override
                             public Adapter caseConstraint2 ( Constraint2 init )
{
 	return  createConstraint2Adapter (  ) ;
}

@Override
                             public Adapter caseColumnAttributes ( ColumnAttributes init )
{
 	return  createColumnAttributesAdapter (  ) ;
}

@Override
                             public Adapter caseOperation2 ( Operation2 init )
{
 	return  createOperation2Adapter (  ) ;
}

@Override
                             public Adapter caseLabelHolder ( LabelHolder init )
{
 	return  createLabelHolderAdapter (  ) ;
}

@Override
                             public Adapter caseEditPartMarker ( EditPartMarker init )
{
 	return  createEditPartMarkerAdapter (  ) ;
}

@Override
                             public Adapter caseMultiplicity2 ( Multiplicity2 init )
{
 	return  createMultiplicity2Adapter (  ) ;
}

@Override
                             public Adapter caseQualifiedNameHolder ( QualifiedNameHolder init )
{
 	return  createQualifiedNameHolderAdapter (  ) ;
}

@Override
                             public Adapter caseCorrelationSets ( CorrelationSets init )
{
 	return  createCorrelationSetsAdapter (  ) ;
}

@Override
                             public Adapter caseOwnedPort ( OwnedPort init )
{
 	return  createOwnedPortAdapter (  ) ;
}

@Override
                             public Adapter caseOwnedRealization ( OwnedRealization init )
{
 	return  createOwnedRealizationAdapter (  ) ;
}

@Override
                             public Adapter caseAnnotation2 ( Annotation2 init )
{
 	return  createAnnotation2Adapter (  ) ;
}

// The EObject case matches any model object, so it is the most general case in the switch.
@Override
                             public Adapter caseEObject ( EObject init )
{
 	return  createEObjectAdapter (  ) ;
}
};

   @Override
   public Adapter createAdapter(Notifier target) {
       // The target is cast to EObject without a check, so a Notifier that is not an EObject
       // throws ClassCastException here.
       return adapterSwitch.doSwitch((EObject) target);
   }

   /**
    * Null means this factory supplies no adapter for LabeledElement objects; a subclass overrides
    * this to supply one.
    */
   public Adapter createLabeledElementAdapter() {
   return null;
}

public Adapter createValidatedTypeBAdapter() {
   return null;
}

public Adapter createNameableAdapter() {
   return null;
}

public Adapter createElementModelAdapter() {
   return null;
}

public Adapter createLinkableAdapter() {
   return null;
}

public Adapter createElementAccessors2Adapter() {
   return null;
}

public Adapter createNoteAdapter() {
   return null;
}

public Adapter createQNameAwareAdapter() {
   return null;
}

public Adapter createStringValueHolderAdapter() {
   return null;
}

public Adapter createNamedDiagramElementAdapter() {
   return null;
}

public Adapter createWireEndpointsAdapter() {
   return null;
}

public Adapter createNamedRouteAdapter() {
   return null;
}

public Adapter createOwnedElementsProviderAdapter() {
   return null;
}

public Adapter createXmlNamespaceBindingAdapter() {
   return null;
}

public Adapter createNodeListOwnerAdapter() {
   return null;
}

public Adapter createAsItemsOwnerAdapter() {
   return null;
}

public Adapter createAsItemAdapter() {
   return null;
}

public Adapter createOriginAdapter() {
   return null;
}

public Adapter createDiagramContentAdapter() {
   return null;
}

public Adapter createFeatureMapHolderAdapter() {
   return null;
}

public Adapter createTypedContainerModelAdapter() {
   return null;
}

public Adapter createAttributeAdapter() {
   return null;
}

public Adapter createElementPropertiesAdapter() {
   return null;
}

public Adapter createNamedElementPropertiesAdapter() {
   return null;
}

public Adapter createControlElementAdapter() {
   return null;
}

public Adapter createElementContentAdapter() {
   return null;
}

public Adapter createDescribedElementAdapter() {
   return null;
}

public Adapter createElementProperties2Adapter() {
   return null;
}

public Adapter createElementMarkerAdapter() {
   return null;
}

public Adapter createTVariableAdapter() {
   return null;
}

public Adapter createNamedReferenceAdapter() {
   return null;
}

public Adapter createItemContainerAdapter() {
   return null;
}

public Adapter createTPartnersAdapter() {
   return null;
}

public Adapter createOwnedUseAdapter() {
   return null;
}

public Adapter createBpelProcessAdapter() {
   return null;
}

public Adapter createLabel2Adapter() {
   return null;
}

public Adapter createOwnedAttributeAdapter() {
   return null;
}

public Adapter createModelReferencesAdapter() {
   return null;
}

public Adapter createConstraint2Adapter() {
   return null;
}

public Adapter createColumnAttributesAdapter() {
   return null;
}

public Adapter createOperation2Adapter() {
   return null;
}

public Adapter createLabelHolderAdapter() {
   return null;
}

public Adapter createEditPartMarkerAdapter() {
   return null;
}

public Adapter createMultiplicity2Adapter() {
   return null;
}

public Adapter createQualifiedNameHolderAdapter() {
   return null;
}

public Adapter createCorrelationSetsAdapter() {
   return null;
}

public Adapter createOwnedPortAdapter() {
   return null;
}

public Adapter createOwnedRealizationAdapter() {
   return null;
}

public Adapter createAnnotation2Adapter() {
   return null;
}

/**
 * Returns null like every other create method here; overriding it changes what caseEObject yields.
 */
public Adapter createEObjectAdapter() {
   return null;
}


}
