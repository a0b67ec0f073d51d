/*
 * Exposes a class diagram's display preferences through EMF's reflective API. eGet, eSet, eIsSet
 * and eUnset each turn a feature into its derived id and dispatch to a typed accessor: the
 * inherited settings for some ids and this class's four notifying flags for others. eUnset writes
 * back exactly the value eIsSet treats as the default, so a feature reads as not set once it is
 * unset. The four own flags send SET notifications to registered listeners. The remaining view
 * filters and texts are plain fields whose accessors notify nobody, and showLiterlas and
 * isShowNodes reuse existing flags rather than fields of their own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Reflective EMF access. Feature ids 0 to 10 map to inherited settings and 12 to 15 to this
 * class's flags. Any other id, 11 included, goes to dynamic handling.
 */
public class ClassDiagramPreferenceImpl extends ClassDiagramSettings implements EMFClassDiagramPreference{
    
    /**
     * Flags start false, matching the *_DEFAULT constants, so eIsSet treats true as set.
     */
    public boolean showOperations = false;
    public boolean showAttributes = false;
    public boolean showClasses = false;
    public boolean showAssociations = false;
    /**
     * eUnset writes the literal false for ids 12 to 15 and does not read these constants, so
     * changing a constant here would not change what eUnset restores.
     */
    public static final boolean SHOW_OPERATIONS_DEFAULT = false;
    public static final boolean SHOW_ATTRIBUTES_DEFAULT = false;
    public static final boolean SHOW_CLASSES_DEFAULT = false;
    public static final boolean SHOW_ASSOCIATIONS_DEFAULT = false;

    /**
     * View filters and texts of the interface that the metamodel gives no feature; they are not
     * saved.
     */
    public boolean showPackages = true;
    public boolean showInterfaces = true;
    public boolean showEnums = true;
    public boolean showDataTypes = true;
    public boolean showProfiles = true;
    public boolean showPrimitives = true;
    public boolean showSignals = true;
    public boolean showNesting = true;
    public boolean showComments = true;
    public boolean showTemplates = true;
    public int layoutMode = 0;
    public String diagramName;
    public String author;
    public String version;

   
   
   /**
    * Boolean features come back as the shared Boolean.TRUE or Boolean.FALSE constants, and sorters
    * come back as stored, which may be null. The resolve flag is used only when the call falls
    * through to eDynamicGet.
    */
   @Override
   public Object eGet(EStructuralFeature feature, boolean resolve) {
       // These ids must match the feature ids in the setters' notifications, 12 to 15, and the
       // feature order of the EClass.
       switch (eDerivedStructuralFeatureID(feature)) {
       case 0:
          return isShowMethodsParameterTypes() ? Boolean.TRUE : Boolean.FALSE;
       case 1:
          return isShowMethodsReturnType() ? Boolean.TRUE : Boolean.FALSE;
       case 2:
          return isShowMethodsParameterNames() ? Boolean.TRUE : Boolean.FALSE;
       case 3:
          return isShowMethodsParameterKinds() ? Boolean.TRUE : Boolean.FALSE;
       case 4:
          return getAttributeSorter();
       case 5:
          return getMethodSorter();
       case 6:
          return isShortPackageNameFormat() ? Boolean.TRUE : Boolean.FALSE;
       case 7:
           return isShowClassStereotype() ? Boolean.TRUE : Boolean.FALSE;
       case 8:
           return isShowPackageStereotype() ? Boolean.TRUE : Boolean.FALSE;   
       case 9:
           return isEnumerationClassMode() ? Boolean.TRUE : Boolean.FALSE;
       case 10:
           return getLiteralSorter();   
       case 12:
           return isShowAttributes() ? Boolean.TRUE : Boolean.FALSE;
       case 13:
           return isShowOperations() ? Boolean.TRUE : Boolean.FALSE;
       case 14:
           return isShowClasses() ? Boolean.TRUE : Boolean.FALSE;
       case 15:
           return isShowAssociations() ? Boolean.TRUE : Boolean.FALSE;   
      }
       
      return eDynamicGet(feature, resolve);
   }
   
   /**
    * A boolean feature whose default is false counts as set exactly when it is true. For example,
    * after setShowAttributes(true), id 12 is set; after eUnset it is false again and no longer
    * set.
    */
   @Override
   public boolean eIsSet(EStructuralFeature feature) {
       switch (eDerivedStructuralFeatureID(feature)) {
       case 0:
          return showMethodsParameterTypes;
       case 1:
          return showMethodsReturnType;
       case 2:
          return showMethodsParameterNames;
       case 3:
          return showMethodsParameterKinds;
       case 4:
          // A sorter counts as set when it differs from its default. A null default is handled by
          // comparing against null.
          return DEFAULT_ATTRIBUTE_SORTER == null ? attributeSorter != null : !DEFAULT_ATTRIBUTE_SORTER.equals(attributeSorter);
       case 5:
          return DEFAULT_METHOD_SORTER == null ? methodSorter != null : !DEFAULT_METHOD_SORTER.equals(methodSorter);
       case 6:
          return shortPackageNameFormat;
       case 7:
           return showClassStereotype;
       case 8:
           return showPackageStereotype;
       case 9:
           // Inverted flag: the default is true, so it counts as set only when false. eUnset
           // restores true.
           return !enumerationClassMode;  
       case 10:
            return DEFAULT_LITERAL_SORTER == null ? literalSorter != null : !DEFAULT_LITERAL_SORTER.equals(literalSorter);
       case 12:
           return showAttributes;
       case 13:
           return showOperations;
       case 14:
           return showClasses;
       case 15:
           return showAssociations;   
      }
      // Ids with no case here, including 11, go to the dynamic handling, as they do in eGet, eSet
      // and eUnset.
      return eDynamicIsSet(feature);
    }
   
   /**
    * Every case goes through the matching setter and never writes the field directly, so for ids
    * 12 to 15 listeners receive a notification.
    */
   @Override
   public void eSet(EStructuralFeature feature, Object newValue) {
       // Boolean values are unboxed, so a null value throws NullPointerException. A value of the
       // wrong type throws ClassCastException.
       switch (eDerivedStructuralFeatureID(feature)) {
       case 0:
          setShowMethodsParameterTypes(((Boolean)newValue).booleanValue());
          return;
       case 1:
          setShowMethodsReturnType(((Boolean)newValue).booleanValue());
          return;
       case 2:
          setShowMethodsParameterNames(((Boolean)newValue).booleanValue());
          return;
       case 3:
          setShowMethodsParameterKinds(((Boolean)newValue).booleanValue());
          return;
       case 4:
          setAttributeSorter((String)newValue);
          return;
       case 5:
          setMethodSorter((String)newValue);
          return;
       case 6:
          setShortPackageNameFormat(((Boolean)newValue).booleanValue());
          return;
       case 7:
           setShowClassStereotype(((Boolean)newValue).booleanValue());
           return;
        case 8:
           setShowPackageStereotype(((Boolean)newValue).booleanValue());
           return;   
       case 9:
           setEnumerationClassMode((Boolean)newValue);
           return;
       case 10:
            setLiteralSorter((String)newValue);
            return;     
        case 12:
           setShowAttributes(((Boolean)newValue).booleanValue());
           return;
        case 13:
           setShowOperations((Boolean)newValue);
           return;
        case 14:
           setShowClasses(((Boolean)newValue).booleanValue());
           return;
        case 15:
           setShowAssociations((Boolean)newValue);
           return;
       }
       eDynamicSet(feature, newValue);
   }
   
   /**
    * Each case writes the value for which eIsSet answers false. Plain flags become false and
    * sorters get their default constant, which makes equals true, or null when that default is
    * null. Id 9 becomes true, because its eIsSet test is inverted.
    */
   @Override
    public void eUnset(EStructuralFeature feature) {
      switch (eDerivedStructuralFeatureID(feature)) {
       case 0:
          setShowMethodsParameterTypes(false);
          return;
       case 1:
          setShowMethodsReturnType(false);
          return;
       case 2:
          setShowMethodsParameterNames(false);
          return;
       case 3:
          setShowMethodsParameterKinds(false);
          return;
       case 4:
          setAttributeSorter(DEFAULT_ATTRIBUTE_SORTER);
          return;
       case 5:
          setMethodSorter(DEFAULT_METHOD_SORTER);
          return;
       case 6:
          setShortPackageNameFormat(false);
          return;
       case 7:
           setShowClassStereotype(false);
           return;
        case 8:
           setShowPackageStereotype(false);
           return;
        case 9:
             setEnumerationClassMode(true);
             return;
        case 10:
                this.setLiteralSorter(DEFAULT_LITERAL_SORTER);
                return;
         case 12:
           setShowAttributes(false);
           return;
         case 13:
           setShowOperations(false);
           return;
         case 14:
           setShowClasses(false);
           return;
         case 15:
           setShowAssociations(false);
           return;
       }
        eDynamicUnset(feature);
    }
   /**
    * eDerivedStructuralFeatureID resolves features against this EClass, taken from the package
    * singleton, so every switch case number depends on its feature list.
    */
   public EClass eStaticClass() {
       return EditmodelPackage.eINSTANCE.getEMFClassDiagramPreference();
   }

/**
 * Setters notify only when a listener requires it. Event type 1 is Notification.SET, and the
 * feature id matches the eGet case.
 */
public void setShowAttributes(boolean showAttributes) {
    // The old value is captured before the overwrite so that the notification carries both the old
    // and the new value. There is no comparison, so a notification goes out even when the value
    // has not changed.
    boolean oldValue = this.showAttributes;
    this.showAttributes=showAttributes;
    if(this.eNotificationRequired()) {
        this.eNotify(new ENotificationImpl(this, 1, 12, oldValue, this.showAttributes));
    }
}
public boolean isShowAttributes() {
    return this.showAttributes;
}

public void setShowOperations(boolean showOperations) {
    boolean oldValue = this.showOperations;
    this.showOperations=showOperations;
    if(this.eNotificationRequired()) {
        this.eNotify(new ENotificationImpl(this, 1, 13, oldValue, this.showOperations));
    }
}
public boolean isShowOperations() {
    return this.showOperations;
}

public void setShowClasses(boolean showClasses) {
    boolean oldValue = this.showClasses;
    this.showClasses=showClasses;
    if(this.eNotificationRequired()) {
        this.eNotify(new ENotificationImpl(this, 1, 14, oldValue, this.showClasses));
    }
}
public boolean isShowClasses() {
    return this.showClasses;
}
public boolean isShowAssociations() {
    return this.showAssociations;
}

public void setShowAssociations(boolean showAssociations) {
    boolean oldValue = this.showAssociations;
    this.showAssociations=showAssociations;
    if(this.eNotificationRequired()) {
        this.eNotify(new ENotificationImpl(this, 1, 15, oldValue, this.showAssociations));
    }
}

/**
 * Feature 14, saved under the name showLiterlas, holds the classes flag.
 */
public boolean isShowLiterlas() {
    // Reads the same field as isShowClasses, so changing the flag through either name changes
    // both.
    return this.showClasses;
}

/**
 * Writes feature 14, the field isShowLiterlas reads.
 */
public void setShowLiterlas(boolean showLiterlas) {
    // Delegating to setShowClasses means that a change made through this name is still notified to
    // listeners as feature 14.
    setShowClasses(showLiterlas);
}

/**
 * The fields of the view selection.
 */
public boolean isShowNodes() {
    // There is no field of its own here: the result follows showAttributes, so setShowAttributes
    // also changes this value.
    return isShowAttributes();
}

/**
 * The name, author and version are written without a notification and have no case in eGet or
 * eSet, so neither listeners nor reflective callers see them.
 */
public void setDiagramName(String diagramName) {
    this.diagramName = diagramName;
}
public String getDiagramName() {
    return this.diagramName;
}

public void setAuthor(String author) {
    this.author = author;
}
public String getAuthor() {
    return this.author;
}

public void setVersion(String version) {
    this.version = version;
}
public String getVersion() {
    return this.version;
}

/**
 * Like the other view filters, this setter only assigns the field, which starts true, and sends no
 * notification.
 */
public void setShowInterfaces(boolean showInterfaces) {
    this.showInterfaces = showInterfaces;
}
public boolean isShowInterfaces() {
    return this.showInterfaces;
}

public void setShowEnums(boolean showEnums) {
    this.showEnums = showEnums;
}
public boolean isShowEnums() {
    return this.showEnums;
}

public void setShowDataTypes(boolean showDataTypes) {
    this.showDataTypes = showDataTypes;
}
public boolean isShowDataTypes() {
    return this.showDataTypes;
}

public void setShowPackages(boolean showPackages) {
    this.showPackages = showPackages;
}
public boolean isShowPackages() {
    return this.showPackages;
}

public void setShowProfiles(boolean showProfiles) {
    this.showProfiles = showProfiles;
}
public boolean isShowProfiles() {
    return this.showProfiles;
}

public void setShowPrimitives(boolean showPrimitives) {
    this.showPrimitives = showPrimitives;
}
public boolean isShowPrimitives() {
    return this.showPrimitives;
}

public void setShowSignals(boolean showSignals) {
    this.showSignals = showSignals;
}
public boolean isShowSignals() {
    return this.showSignals;
}

/**
 * layoutMode starts at 0, and the field is public, so code can change it without going through any
 * accessor.
 */
public int getLayoutMode() {
    return this.layoutMode;
}

public void setShowNesting(boolean showNesting) {
    this.showNesting = showNesting;
}

public void setShowComments(boolean showComments) {
    this.showComments = showComments;
}

public boolean isShowTemplates() {
    return this.showTemplates;
}

}
