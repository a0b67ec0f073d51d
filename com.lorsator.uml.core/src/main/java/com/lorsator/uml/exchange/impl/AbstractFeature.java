/*
 * Base for the import and export options. Each is an EMF enumerator with an int value and a name,
 * plus a default value, a single-value flag, a can-disable flag and an optional hook that derives
 * a value from the current selection. OptionSetting falls back to getDefaultValue when no value is
 * stored and calls selectionValue from initialize.
 */
package com.lorsator.uml.exchange.impl;

import com.pelteno.exchange.IOption;
import com.pelteno.exchange.ISelectionOptionValue;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This is abstract exchange feature.
 */
public abstract class AbstractFeature extends AbstractEnumerator implements
        IOption {
    public ISelectionOptionValue selectionOptionValue;

    public Object defaultValue = Boolean.FALSE;

    public boolean canDisable = true;

    public boolean singleValue = true;

    /**
     * Only value and name are set here; the field initializers leave the default at Boolean.FALSE,
     * canDisable true and singleValue true.
     */
    public AbstractFeature(int value, String name) {
        super(value, name);
    }

    public AbstractFeature(int value, String name, Object defaultValue,
            boolean singleValue, boolean canDisable) {
        // Passes a null selection hook, so selectionValue returns null for features built this
        // way.
        this(value, name, defaultValue, singleValue, canDisable, null);
    }

    public AbstractFeature(int value, String name, Object defaultValue,
            boolean singleValue, boolean canDisable,
            ISelectionOptionValue selectionOptionValue) {
        super(value, name);
        this.defaultValue = defaultValue;
        this.canDisable = canDisable;
        this.singleValue = singleValue;
        this.selectionOptionValue = selectionOptionValue;
    }

    /**
     * @param defaultValue
     *            The defaultValue to set.
     */
    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * @return Returns the defaultValue.
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param selectionOptionValue
     *            The selectionOptionValue to set.
     */
    public void setSelectionOptionValue(
            ISelectionOptionValue selectionOptionValue) {
        this.selectionOptionValue = selectionOptionValue;
    }

    /**
     * @return Returns the selectionOptionValue.
     */
    public ISelectionOptionValue getSelectionOptionValue() {
        return selectionOptionValue;
    }

    /**
     * @param singleValue
     *            The singleValue to set.
     */
    public void setSingleValue(boolean singleValue) {
        this.singleValue = singleValue;
    }

    /**
     * @return Returns the singleValue.
     */
    public boolean isSingleValue() {
        return singleValue;
    }

    /* ---- implemented IOption ---- */

    public boolean canDisabled() {
        // Reports the canDisable flag; the PROJECT export feature, for one, sets it false.
        return canDisable;
    }

    public Object selectionValue(IStructuredSelection selection) {
        // A null result means the selection yields nothing, and OptionSetting.initialize then
        // keeps whatever value the option already had.
        if (selectionOptionValue != null) {
            return selectionOptionValue.getValue(selection);
        }
        return null;
    }
}
