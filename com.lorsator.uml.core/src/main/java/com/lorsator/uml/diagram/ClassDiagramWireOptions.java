/*
 * Holds class diagram display options, storing most settings through the inherited keyed setOption
 * and setIntOption calls, and two settings, the inherited flag and the compartment height, in
 * plain fields of this object. The wire options are an int bitmask under WIRE_OPTIONS_KEY:
 * setWireBit edits one bit at a time, and getDiagramName turns the mask into letter codes. The
 * reflective eGet, eIsSet, eSet and eUnset overrides map derived feature IDs 0 to 8 onto these
 * accessors and pass any other ID to the dynamic EMF methods.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ClassDiagramWireOptions extends DiagramOptionsImpl implements ClassDiagramOptions {

    public static final String WIRE_OPTIONS_KEY = "wireOptions";
    public static final boolean DEFAULT_FLAG = false;
    private  boolean showAll = false;
    /**
     * Default compartment height. eIsSet and eUnset for feature 8 both use it, so after an unset
     * the feature reports as not set.
     */
    private int DEFAULT_SCOPE_OPTION=3;
    private  int scopeOption=DEFAULT_SCOPE_OPTION;
    
    public boolean showHidden=false;

    /**
     * Encodes the enabled wire options as a string of option codes.
     */
    @Override
    public String getDiagramName() {
        // Codes always come out in the order a, i, d, whatever order the bits were set in; a mask
        // that supports association and dependance but not inheritance gives "ad".
        StringBuffer sb = new StringBuffer();
        int wireOptions = getWireOptions();
        if (WireShowOption.supportsAssociation(wireOptions)){
            sb.append(ATTRIBUTES_CODE);
        }
        if (WireShowOption.supportsInheritance(wireOptions)){
            sb.append(INTERFACE_CODE);
        }
        if (WireShowOption.supportsDependance(wireOptions)){
            sb.append(DEPENDENCY_CODE);
        }
        return sb.toString();
    }


    /**
     * Stores the whole mask under WIRE_OPTIONS_KEY and replaces every bit; the setShow methods
     * change a single kind.
     */
    public void setWireOptions(int wireOptions){
        setIntOption(WIRE_OPTIONS_KEY, wireOptions);
    }

    public int getWireOptions(){
        return getIntOption(WIRE_OPTIONS_KEY);
    }
    public void setShowInherited (boolean flag){

    	// Kept only in this field, not in the keyed option store, and reported by eGet as feature
    	// 7.
    	showAll = flag;
    }

    public boolean isShowInherited()
    {
    	return showAll;
    }

    public static final String LOLLIPOP_KEY = "lollipop";

    public void setLollipop(boolean lollipop) {
        setOption(LOLLIPOP_KEY, lollipop);
    }

    public boolean isLollipop() {
        return isOption(LOLLIPOP_KEY);
    }

    public static final String EXPLORER_MODE_KEY = "explorerMode";
    public static final String EXPAND_ON_SELECT_KEY = "expandOnSelect";
    public static final String LAYOUT_ON_EXPAND_KEY = "layoutOnExpand";
    public static final String EXPAND_INHERITANCE_KEY = "expandInheritance";
    public static final String EXPAND_DEPENDENCIES_KEY = "expandDependencies";
    public static final String EXPAND_ASSOCIATIONS_KEY = "expandAssociations";
    public static final String COMPACT_MODE_KEY = "compactMode";
    public static final String NAME_ONLY_MODE_KEY = "nameOnlyMode";

    public void setExplorerMode(boolean explorerMode) {
        setOption(EXPLORER_MODE_KEY, explorerMode);
    }

    public void setExpandOnSelect(boolean expandOnSelect) {
        setOption(EXPAND_ON_SELECT_KEY, expandOnSelect);
    }

    public void setLayoutOnExpand(boolean layoutOnExpand) {
        setOption(LAYOUT_ON_EXPAND_KEY, layoutOnExpand);
    }

    public void setExpandInheritance(boolean expand) {
        setOption(EXPAND_INHERITANCE_KEY, expand);
    }

    public void setExpandDependencies(boolean expand) {
        setOption(EXPAND_DEPENDENCIES_KEY, expand);
    }

    public void setExpandAssociations(boolean expand) {
        setOption(EXPAND_ASSOCIATIONS_KEY, expand);
    }

    /**
     * Sets or clears one bit of the wire options bitmask, keeping the others.
     */
    private void setWireBit(int bit, boolean show) {
        // Read-modify-write keeps the other bits: with options 5 and bit 4, show false gives 5 &
        // ~4 = 1, and show true with bit 2 gives 7.
        int wireOptions = getWireOptions();
        setWireOptions(show ? wireOptions | bit : wireOptions & ~bit);
    }

    public void setShowAssociations(boolean show) {
        setWireBit(WireShowOption.ASSOCIATION_VALUE, show);
    }

    public void setShowInheritance(boolean show) {
        setWireBit(WireShowOption.INHERITANCE_VALUE, show);
    }

    public void setShowDependencies(boolean show) {
        setWireBit(WireShowOption.DEPENDANCE_VALUE, show);
    }

    public boolean isCompactMode() {
        return isOption(COMPACT_MODE_KEY);
    }

    public boolean isNameOnlyMode() {
        return isOption(NAME_ONLY_MODE_KEY);
    }
    public int getCompartmentHeight() {
    	
		return scopeOption;
	}
	public void setCompartmentHeight(int scopeOption) {
		
		this.scopeOption=scopeOption;
	}


/* (non-Javadoc)
 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
 */
@Override
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	// Primitive results are boxed so the reflective API can return them as Objects; IDs outside 0
	// to 8 fall through to eDynamicGet.
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: 
			return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return new Integer(getFontSize());
		case 2:
			return getSaveOption();
		case 3:
			return getScope();
		case 4:
			return getLayout();
		case 5:
			return isShowPorts() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			return new Integer(getWireOptions());
		case 7:
			return isShowInherited () ?  Boolean.TRUE : Boolean.FALSE;
		case 8:
			return new Integer(getCompartmentHeight());
	}
	return eDynamicGet(eFeature, resolve);
}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default; cases 6 to 8 compare against
		// the same constants that eUnset restores.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: 
				return !interactive;
			case 1:
				return level != defaultLevel;
			case 2:
				return saveOption != defaultSaveOption;
			case 3:
				return showScope != defaultShowScope;
			case 4:
				return defaultProperties == null ? properties != null : !defaultProperties.equals(properties);
			case 5:
				return !autoName;
			case 6:
				return getWireOptions() != NO_OPTIONS;
			case 7:
				return isShowInherited () != DEFAULT_FLAG;
			case 8:
				return getCompartmentHeight() != DEFAULT_SCOPE_OPTION;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue must be the boxed type that each case casts to. A wrong type throws
		// ClassCastException, and a null Boolean or Integer throws NullPointerException on
		// unboxing.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: 
				setShowAttributes(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setFontSize(((Integer)newValue).intValue());
				return;
			case 2:
				setSaveOption((DiagramSaveOption)newValue);
				return;
			case 3:
				setScope((ShowScope)newValue);
				return;
			case 4:
				removeOption((String)newValue);
				return;
			case 5:
				setShowOperations(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setWireOptions(((Integer)newValue).intValue());
				return;
			case 7:
				setShowInherited(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setCompartmentHeight(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case writes back a default value rather than clearing storage, so a later eGet
		// still returns a value.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: 
				setShowAttributes(true);
				return;
			case 1:
				setFontSize(defaultLevel);
				return;
			case 2:
				setSaveOption(defaultSaveOption);
				return;
			case 3:
				setScope(defaultShowScope);
				return;
			case 4:
				removeOption(defaultProperties);
				return;
			case 5:
				setShowOperations(true);
				return;
			case 6:
				setWireOptions(NO_OPTIONS);
				return;
			case 7:
				setShowInherited(DEFAULT_FLAG);
				return;
			case 8:
				
				setCompartmentHeight(DEFAULT_SCOPE_OPTION);
				return;
		}
		eDynamicUnset(eFeature);
	}

	


	/**
	 * Returns the meta object for class diagram options.
	 */
	@Override
	public EClass eStaticClass() {
		// Reflective calls on this object resolve features against the class diagram options meta
		// class returned here.
		return OptionsPackage.INSTANCE.getClassDiagramOptionsClass();
	}
	/**
	 * Letter codes appended by getDiagramName, one for each supported wire kind.
	 */
	public static final String ATTRIBUTES_CODE = "a";
	public static final  String DEPENDENCY_CODE = "d";
	public static final String INTERFACE_CODE = "i";
	/**
	 * Empty wire mask: the value eUnset stores for feature 6 and the baseline that eIsSet compares
	 * against.
	 */
	public static final int NO_OPTIONS = 0;

}
