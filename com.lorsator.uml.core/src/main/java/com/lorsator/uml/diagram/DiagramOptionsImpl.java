/*
 * Holds a diagram's options as an EMF object: six plain fields, each with a setter that sends a
 * SET notification under its own feature ID from 0 to 5, plus a free-form store of named options
 * kept in the properties string. The reflective eGet, eSet, eIsSet and eUnset switch on the same
 * IDs, so copyFrom and generic EMF code reach the fields through the typed setters and their
 * notifications. Named options are read and written through a lazily parsed Properties map. Each
 * named-option write rebuilds the string through serializeProperties, while removeOption replaces
 * the string and reparses it. Several isShow flags are computed from saveOption rather than
 * stored.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Diagram Options</b></em>'
 * with the features interactive, level, saveOption, showScope, properties
 * and autoName.
 */
public abstract class DiagramOptionsImpl
    extends EObjectImpl
    implements DiagramOptions {

    /**
     * These defaults feed the field initializers, eIsSet and eUnset; eIsSet reports a feature as
     * set only when its value differs from its default.
     */
    public static final boolean defaultInteractive = true;

    public static final int defaultLevel = OptionsFactoryUtil.
        defaultLevel;

    public static final DiagramSaveOption defaultSaveOption = DiagramSaveOption.
        USER_SAVE;

    public static final ShowScope defaultShowScope = OptionsFactoryUtil.
        defaultShowOptions;

    /**
     * With no default string, an object starts with no named options; eUnset for feature 4 puts
     * properties back to null.
     */
    public static final String defaultProperties = null;

    public static final boolean defaultAutoName = true;

    /**
     * Feature 5, written by setShowOperations and read by isShowPorts.
     */
    public boolean autoName = defaultAutoName;

    /**
     * Feature 0, written by setShowAttributes and read by isShowLabels.
     */
    public boolean interactive = defaultInteractive;

    /**
     * Feature 1, written by setFontSize and read by getFontSize.
     */
    public int level = defaultLevel;

    /**
     * Feature 2; setSaveOption stores the default in place of null.
     */
    public DiagramSaveOption saveOption = defaultSaveOption;

    /**
     * Feature 3; setScope likewise stores the default in place of null.
     */
    public ShowScope showScope = defaultShowScope;

    /**
     * The options, stored as <code>name=value</code> pairs separated by ';'.
     */
    public String properties = defaultProperties;

    // Parsed form of properties, created lazily.
    private Properties propertyMap = null;

    /**
     * Stores the value in autoName and notifies under feature 5; eSet and eUnset for feature 5
     * also route here.
     */
    public void setShowOperations(boolean newShowOperations) {
        boolean oldShowOperations = autoName;
        autoName = newShowOperations;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          5, oldShowOperations, autoName));
        }
    }

    /**
     * Reports autoName, the same flag that setShowOperations writes.
     */
    public boolean isShowPorts() {
        return autoName;
    }

    /**
     * The isShow* getters for names, stereotypes, operations and attributes all derive from
     * saveOption. With the USER_SAVE default, only isShowAttributes is true.
     */
    public boolean isShowNames() {
        if ( saveOption == DiagramSaveOption.AUTO_SAVE) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Stores the flag as the text "true" or "false" and rewrites the properties string at once.
     * This changes properties without sending a notification, unlike removeOption.
     */
    public void setOption(String name, boolean value) {
        getPropertyMap().setProperty( name, String.valueOf(value));
        serializeProperties();
    }

    /**
     * An absent option reads as false; a stored value counts as true only if it is "true" in any
     * letter case, as Boolean.valueOf requires.
     */
    public boolean isOption(String name) {
        String optionValue = getPropertyMap().getProperty( name);
        return optionValue==null ? false :  Boolean.valueOf( optionValue).booleanValue();
    }


    public boolean isShowStereotypes() {
        if ( saveOption == DiagramSaveOption.CREATED_SAVE) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Always returns an empty string; no field here holds a name.
     */
    public String getDiagramName() {
        return "";
    }

    /**
     * Joins the elements' string forms with commas, so a list of "A" and "B" is stored as "A,B",
     * and an empty list stores an empty string. Element text that contains a comma reads back
     * through getList as several entries. setStringOption has already serialized, so the second
     * serializeProperties call rebuilds the same string.
     */
    public void putList(String name, EList elements) {
        StringBuffer buffer = new StringBuffer();
        for (Iterator it = elements.iterator(); it.hasNext(); ) {
            Object element = it.next();
            buffer.append(element);
            if (it.hasNext()) {
                buffer.append(",");
            }
        }
        setStringOption( name, buffer.toString());
        serializeProperties();
    }

    /**
     * Splits the stored text on commas into a UniqueEList of strings. Duplicates collapse,
     * StringTokenizer skips empty pieces, and an absent option gives an empty list; for example,
     * "A,B,A" yields [A, B].
     */
    public EList getList(String name) {
        String hiddenElements = getStringOption( name);
        EList elements = new UniqueEList();
        if (hiddenElements == null) {
            return elements;
        }
        StringTokenizer tokens = new StringTokenizer(hiddenElements, ",");
        while (tokens.hasMoreTokens()) {
            String nextToken = tokens.nextToken();
            elements.add(nextToken);
        }
        return elements;
    }

    /**
     * Key under which setHiddenElements and getElements store and read the comma-joined element
     * list.
     */
    public static final String OPEN_OPTION = "open";

    public void setHiddenElements(EList hiddenElements) {
        putList( OPEN_OPTION, hiddenElements);
    }

    public EList getElements() {
        return getList( OPEN_OPTION);
    }

    /**
     * Boolean options are read through isOption, so each stays false until it is stored as true.
     */
    public static final String PROMPT_FOR_CONTENT_OPTION = "promptForContent";

    /**
     * isDirtyTrackingDisabled reads this key; only the generic setOption writes it.
     */
    public static final String DIRTY_TRACKING_DISABLED_OPTION = "dirtyTrackingDisabled";

    public void setPromptForContent(boolean prompt) {
        setOption( PROMPT_FOR_CONTENT_OPTION, prompt);
    }

    public boolean isPromptForContent() {
        return isOption( PROMPT_FOR_CONTENT_OPTION);
    }

    public boolean isDirtyTrackingDisabled() {
        return isOption( DIRTY_TRACKING_DISABLED_OPTION);
    }

    /**
     * Stores the decimal text of the value, so 42 becomes "42".
     */
    public void setIntOption(String name, int value) {
        getPropertyMap().setProperty( name, Integer.toString(value));
        serializeProperties();
    }

    /**
     * An absent option reads as 0; a stored value that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getIntOption(String name) {
        String optionValue = getPropertyMap().getProperty( name);
        return optionValue==null ? 0 :  Integer.parseInt( optionValue);
    }

    /**
     * Writes interactive and notifies under feature 0; isShowAttributes does not depend on it,
     * since that getter is derived from saveOption.
     */
    public void setShowAttributes(boolean newShowLabels) {
        boolean oldShowLabels = interactive;
        interactive = newShowLabels;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          0, oldShowLabels, interactive));
        }
    }

    /**
     * Reads interactive, the flag that setShowAttributes writes.
     */
    public boolean isShowLabels() {
        return interactive;
    }

    /**
     * Writes level and notifies under feature 1.
     */
    public void setFontSize(int newFontSize) {
        int oldFontSize = level;
        level = newFontSize;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          1, oldFontSize, level));
        }
    }

    public int getFontSize() {
        return level;
    }

    public boolean isShowOperations() {
        if ( (saveOption == DiagramSaveOption.NEVER_SAVE) ||
             (saveOption==DiagramSaveOption.IN_MEMORY)) {
            return true;
        }else
            return false;
    }

    /**
     * Replaces all options with the given serialized properties.
     */
    public void removeOption(String newProperties) {
        String oldProperties = properties;
        properties = newProperties;
        // Reparsing right away keeps propertyMap in step with the new string; a null string yields
        // an empty map.
        parseProperties();
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          4, oldProperties, properties));
        }
    }

    /**
     * Returns the raw serialized option string, which may be null.
     */
    public String getLayout() {
        return properties;
    }

    /**
     * A change here also changes the four derived isShow getters, but only feature 2 is notified.
     */
    public void setSaveOption(DiagramSaveOption newSaveOption) {
        DiagramSaveOption oldSaveOption = saveOption;
        saveOption = (newSaveOption == null) ? defaultSaveOption : newSaveOption;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          2, oldSaveOption, saveOption));
        }
    }

    public DiagramSaveOption getSaveOption() {
        return saveOption;
    }

    /**
     * Because null is replaced by the default, getScope returns a non-null scope after this call.
     */
    public void setScope(ShowScope newShowScope) {
        ShowScope oldShowScope = showScope;
        showScope = (newShowScope == null) ? defaultShowScope : newShowScope;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          3, oldShowScope, showScope));
        }
    }

    public ShowScope getScope() {
        return showScope;
    }

    /**
     * Properties, being a Hashtable, rejects a null value with NullPointerException, so
     * clearOption is the way to drop an option.
     */
    public void setStringOption(String name, String value) {
        getPropertyMap().setProperty( name, value);
        serializeProperties();
    }

    public String getStringOption(String name) {
        return  getPropertyMap().getProperty( name);
    }

    public boolean isShowAttributes() {
        if ( saveOption == DiagramSaveOption.USER_SAVE) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Copies each feature that the options EClass declares or inherits, going through eSet. Each
     * of the six fields therefore passes through its setter and fires its notification, and any
     * other feature goes to eDynamicSet. The properties string is copied whole, so named options
     * are replaced rather than merged.
     */
    public void copyFrom(DiagramOptions newDiagramOptions) {
        for (Iterator featureIter =
             OptionsPackage.INSTANCE.getDiagramOptionsClass().getEAllStructuralFeatures().iterator();
             featureIter.hasNext(); ) {
            EStructuralFeature feature = (EStructuralFeature) featureIter.next();
            eSet(feature, newDiagramOptions.eGet(feature));
        }
    }

    @SuppressWarnings("boxing")
    public Object eGet(EStructuralFeature feature, boolean resolve) {
        // The IDs match the setters' notifications: 0 interactive, 1 level, 2 saveOption, 3
        // showScope, 4 properties, 5 autoName. Any other ID falls back to dynamic lookup.
        switch (eDerivedStructuralFeatureID(feature)) {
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
        }
        return eDynamicGet(feature, resolve);
    }

    /**
     * A feature counts as set only when it differs from its default. For example, interactive is
     * set when it is false, and properties is set whenever it is non-null, because its default is
     * null.
     */
    public boolean eIsSet(EStructuralFeature feature) {
        switch (eDerivedStructuralFeatureID(feature)) {
        case 0:
            return interactive ? false : true;
        case 1:
            return level != defaultLevel;
        case 2:
            return saveOption != defaultSaveOption;
        case 3:
            return showScope != defaultShowScope;
        case 4:
            return defaultProperties==null ? properties!=null : !defaultProperties.equals(properties);
        case 5:
            return autoName ? false : true;
        }
        return eDynamicIsSet(feature);
    }

    @SuppressWarnings("boxing")
    public void eSet(EStructuralFeature feature, Object newValue) {
        // Each value is cast to its feature's type, so features 0 and 5 expect a Boolean and
        // feature 1 an Integer; a value of another type throws ClassCastException.
        switch (eDerivedStructuralFeatureID(feature)) {
        case 0:
            setShowAttributes( ( (Boolean) newValue).booleanValue());
            return;
        case 1:
            setFontSize( ( (Integer) newValue).intValue());
            return;
        case 2:
            setSaveOption( (DiagramSaveOption) newValue);
            return;
        case 3:
            setScope( (ShowScope) newValue);
            return;
        case 4:
            removeOption( (String) newValue);
            return;
        case 5:
            setShowOperations( ( (Boolean) newValue).booleanValue());
            return;
        }
        eDynamicSet(feature, newValue);
    }

    /**
     * Restores each default through its setter, so the change is still notified; for feature 4
     * this sets the string to null and leaves an empty parsed map.
     */
    public void eUnset(EStructuralFeature feature) {
        switch (eDerivedStructuralFeatureID(feature)) {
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
        }
        eDynamicUnset(feature);
    }

    /**
     * When neither the map nor the string exists there are no options, so this answers false
     * without building an empty map.
     */
    public boolean hasOption(String name) {
        if ((propertyMap!=null) || (properties!=null)) {
            return getPropertyMap().containsKey(name);
        }
        else
            return false;
    }

    /**
     * Does nothing when no options exist; otherwise it removes the key, which may be absent, and
     * rewrites the string.
     */
    public void clearOption(String name) {
        if ((propertyMap!=null) || (properties!=null)) {
            getPropertyMap().remove( name);
            serializeProperties();
        }
    }


    @Override
    public String toString() {
        // A proxy reports only the base description, without field values.
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (interactive: ");
        result.append(interactive);
        result.append(", level: ");
        result.append(level);
        result.append(", saveOption: ");
        result.append(saveOption);
        result.append(", showScope: ");
        result.append(showScope);
        result.append(", properties: ");
        result.append(properties);
        result.append(", autoName: ");
        result.append(autoName);
        result.append(')');
        return result.toString();
    }

    /**
     * This EClass supplies the feature list that copyFrom iterates.
     */
    public EClass eStaticClass() {
        return OptionsPackage.INSTANCE.getDiagramOptionsClass();
    }

    //Properties

    public void serializeProperties() {
        // Requires propertyMap to exist; each caller in this class reaches it through
        // getPropertyMap first. Pairs come out in the Hashtable's key order, not insertion order,
        // joined as name=value with ';', so {open=A,B; promptForContent=true} gives those two
        // pairs in some order. An empty map yields an empty string, not null, and no notification
        // is sent.
        StringBuffer result = new StringBuffer();
        for ( Iterator i=propertyMap.keySet().iterator(); i.hasNext();) {
            String name = (String) i.next();
            String value = propertyMap.getProperty(name);
            result.append( name);
            result.append( "=");
            result.append( value);
            if ( i.hasNext()) {
                result.append( ";");
            }
        }
        properties = result.toString();
    }

    /**
     * Always replaces the map. Each ';'-separated token is split at its first '=', so a value may
     * itself contain '=', while a token with no '=' is dropped; for example, "a=1;b;c=x=y" gives
     * a=1 and c=x=y.
     */
    public void parseProperties() {
        propertyMap = new Properties();
        if (properties!=null) {
            StringTokenizer tokens = new StringTokenizer(properties, ";");
            while (tokens.hasMoreTokens()) {
                String nextToken = tokens.nextToken();
                int equalsPos = nextToken.indexOf('=');
                if (equalsPos!=-1) {
                    String name = nextToken.substring( 0, equalsPos);
                    String value = nextToken.substring( equalsPos+1);
                    propertyMap.setProperty( name, value);
                }
            }
        }
    }

    /**
     * Parses the string on first use; after that the map holds the options, and each write
     * rebuilds the string from it.
     */
    private Properties getPropertyMap() {
        if ( propertyMap==null) {
            parseProperties();
        }
        return propertyMap;
    }

} //DiagramOptionsImpl
