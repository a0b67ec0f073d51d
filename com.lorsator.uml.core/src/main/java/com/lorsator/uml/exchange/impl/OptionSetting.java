/*
 * Keeps per-option state for one import or export run in a map from IOption to a ValueHolder
 * carrying a default, a chosen value, an enabled flag and a value finder. A key in the map means
 * the option is supported; setSupported stores the key with no holder, and each setter creates the
 * holder on first use. Getters fall back to the option's own default when nothing is stored, and
 * initialize fills values from the current selection. The two factory methods build the standard
 * export and import configurations.
 */
package com.lorsator.uml.exchange.impl;

import com.pelteno.exchange.IOption;
import com.pelteno.exchange.IOptionSetting;
import com.pelteno.exchange.IValueFinder;
import com.pelteno.jdt.JavaConstants;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This is option setting for settings.
 */
public class OptionSetting implements IOptionSetting {

    /**
     * vaue holder for option setting.
     */
    static class ValueHolder {

        /** value finder variable for option setting */
        public IValueFinder valueFinder = null;

        /** default value variable for option setting */
        public Object defaultValue = null;

        /** option value variable for option setting */
        public Object optionValue = null;

        /** flag variable for setting enabled */
        public boolean enabled = false;

        /**
         * Default empty constructor for value holder.
         */
        public ValueHolder() {
        }

        /**
         * Sets the default value.
         * 
         * @param defaultValue
         *            default value.
         */
        public void setDefaultValue(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * Returns the default setting value.
         * 
         * @return default setting value.
         */
        public Object getDefaultValue() {
            return defaultValue;
        }

        /**
         * Sets the enabled flag variable.
         * 
         * @param enabled
         *            enabled flag variable.
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Checks whether the setting is enabled or not.
         * 
         * @return true if the setting os enabled, else false.
         */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Returns the possible values
         * 
         * @return possible values
         */
        public Object[] getPossibleValues() {
            // Without a finder the option has no fixed list of choices, and null, not an empty
            // array, is returned.
            if (this.valueFinder == null) {
                return null;
            }
            return valueFinder.findValues();
        }

        /**
         * Sets the option values.
         * 
         * @param obj
         *            option value.
         */
        public void setOptionValue(Object obj) {
            optionValue = obj;
        }

        /**
         * Returns the option value.
         * 
         * @return option value.
         */
        public Object getOptionValue() {
            return optionValue;
        }

        public void setValueFinder(IValueFinder finder) {
            this.valueFinder = finder;
        }

        public IValueFinder getValueFinder() {
            return valueFinder;
        }
    }

    /**
     * setting value holders
     */
    public HashMap holders = new HashMap();

    /**
     * Constructs an empty option setting.
     */
    public OptionSetting() {
    }

    /**
     * A missing key and a key stored by setSupported both give null here. Either way a holder is
     * created, which also marks the option supported.
     */
    public void setDefaultValue(IOption feature, Object defaultValue) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        if (vh == null) {
            vh = new ValueHolder();
            holders.put(feature, vh);
        }
        vh.setDefaultValue(defaultValue);
    }

    public Object getDefaultValue(IOption feature) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        if (vh == null) {
            return null;
        }
        Object obj = vh.getDefaultValue();
        // The holder's own default wins; otherwise the option's default is used. With no holder at
        // all the result is null even though the option has a default.
        return obj == null ? feature.getDefaultValue() : obj;
    }

    public void setEnabled(IOption feature, boolean enabled) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        if (vh == null) {
            vh = new ValueHolder();
            holders.put(feature, vh);
        }
        vh.setEnabled(enabled);
    }

    public boolean isEnabled(IOption feature) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        // Unsupported options and options only marked supported both count as disabled.
        if (vh == null) {
            return false;
        }
        return vh.isEnabled();
    }

    /**
     * Returns instance of default exchange setting.
     * 
     * @return default exchange setting.
     */
    public static OptionSetting createDefaultExportSetting() {
        OptionSetting setting = new OptionSetting();
        // EXPORT_ALL_PROFILES, FLAT_PACKAGES and NONE are left out, so isSupported reports false
        // for them.
        setting.setSupported(ExportFeature.PRIMARY, true);
        setting.setSupported(ExportFeature.PROJECT, true);
        setting.setSupported(ExportFeature.SECONDARY, true);
        setting.setSupported(ExportFeature.PACKAGE_DEPENDENCY, true);
        setting.setSupported(ExportFeature.CLASS_DEPENDENCY, true);

        // The two dependency options stay supported but disabled, so AbstractExporter.export turns
        // both reverse-capture preferences off when it runs with this setting.
        setting.setEnabled(ExportFeature.PRIMARY, true);
        setting.setEnabled(ExportFeature.PROJECT, true);
        setting.setEnabled(ExportFeature.SECONDARY, true);
        return setting;
    }

    /**
     * Returns instance of default exchange setting.
     * 
     * @return default exchange setting.
     */
    public static OptionSetting createDefaultImportSetting() {
        OptionSetting setting = new OptionSetting();
        setting.setSupported(ImportFeature.PRIMARY, true);
        setting.setSupported(ImportFeature.SECONDARY, true);
        setting.setSupported(ImportFeature.VISIBILITY, true);
        // Creates the holder for VISIBILITY and gives it a fixed list of Java visibility values
        // for getPossibleValues.
        setting.setValueFinder(ImportFeature.VISIBILITY,
                new IValueFinder() {
                    public Object[] findValues() {
                        return JavaConstants.VISIBILITY_VALUES;
                    }

                    public boolean isDynamic() {
                        return false;
                    }

                    public Object selectValue() {
                        return null;
                    }
                });
        setting.setSupported(ImportFeature.TERTIARY, true);
        setting.setSupported(ImportFeature.HASHSET_TYPE, true);
        setting.setSupported(ImportFeature.COLLECTION_TYPE, true);
        setting.setSupported(ImportFeature.ARRAYLIST_TYPE, true);
        setting.setSupported(ImportFeature.LIST_TYPE, true);
        setting.setSupported(ImportFeature.HASHMAP_TYPE, true);
        setting.setSupported(ImportFeature.MAP_TYPE, true);

        // Every supported import option is also enabled, so this setting starts with all ten on.
        setting.setEnabled(ImportFeature.PRIMARY, true);
        setting.setEnabled(ImportFeature.SECONDARY, true);
        setting.setEnabled(ImportFeature.VISIBILITY, true);
        setting.setEnabled(ImportFeature.TERTIARY, true);
        setting.setEnabled(ImportFeature.HASHSET_TYPE, true);
        setting.setEnabled(ImportFeature.COLLECTION_TYPE, true);
        setting.setEnabled(ImportFeature.ARRAYLIST_TYPE, true);
        setting.setEnabled(ImportFeature.LIST_TYPE, true);
        setting.setEnabled(ImportFeature.HASHMAP_TYPE, true);
        setting.setEnabled(ImportFeature.MAP_TYPE, true);
        return setting;
    }

    /**
     * Returns the all supported features.
     * 
     * @return all supported features.
     */
    public IOption[] getAllSupportedFeatures() {
        // Keys are copied out and sorted by getName, so the order does not depend on HashMap
        // iteration. Options marked supported without a holder are included.
        IOption[] result = new IOption[holders.size()];
        holders.keySet().toArray(result);
        Arrays.sort(result, new Comparator() {
            public int compare(Object a, Object b) {
                IOption oa = (IOption) a;
                IOption ob = (IOption) b;
                return oa.getName().compareTo(ob.getName());
            }
        });
        return result;
    }

    public void setOptionValue(IOption feature, Object value) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        if (vh == null) {
            vh = new ValueHolder();
            holders.put(feature, vh);
        }
        vh.setOptionValue(value);

    }

    public Object getOptionValue(IOption feature) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        if (vh == null) {
            return null;
        }
        Object obj = vh.getOptionValue();
        // For example, ImportFeature.VISIBILITY in the default import setting has a holder but no
        // stored value, so this returns its default "private".
        return obj == null ? feature.getDefaultValue() : obj;
    }

    public void setSupported(IOption feature, boolean supported) {
        if (supported) {
            // Marking an option supported again keeps its existing holder. Only unsupporting
            // removes it, and with it the stored default, value, flag and finder.
            if (!holders.containsKey(feature)) {
                holders.put(feature, null);
            }
        } else {
            holders.remove(feature);
        }
    }

    /**
     * True for any key in the map, including keys added by setEnabled, setDefaultValue,
     * setOptionValue or setValueFinder.
     */
    public boolean isSupported(IOption feature) {
        return holders.containsKey(feature);
    }

    public void setValueFinder(IOption feature, IValueFinder values) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        if (vh == null) {
            vh = new ValueHolder();
            holders.put(feature, vh);
        }
        vh.setValueFinder(values);
    }

    public IValueFinder getValueFinder(IOption feature) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        return vh == null ? null : vh.getValueFinder();
    }

    public void initialize(IStructuredSelection selection) {
        Set keySet = holders.keySet();
        // Each put below targets a key already in the map, so it only replaces a value and the
        // key-set iterator stays valid.
        for (Iterator iter = keySet.iterator(); iter.hasNext();) {
            IOption feature = (IOption) iter.next();
            // For example, ExportFeature.PROJECT gets the project name of the first resource or
            // Java element in the selection. Options whose selection hook returns null keep their
            // previous value.
            Object v = feature.selectionValue(selection);
            if (v != null) {
                setOptionValue(feature, v);
            }
        }
    }

    public Object[] getPossibleValues(IOption feature) {
        ValueHolder vh = (ValueHolder) holders.get(feature);
        // Unsupported and holder-less options give null, as does a holder with no finder.
        if (vh == null) {
            return null;
        }
        return vh.getPossibleValues();
    }
}
