/*
 * String map that guards four reserved keys: id, type, name and model. Each can be set once, can
 * never be removed, and survives clear. copyTo clears the target and then copies every entry
 * except reserved keys the target already holds, so a target of this type keeps its own reserved
 * values.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.utils.Properties;

import java.util.Iterator;

public class ProfileProperties extends Properties {

    public final static String MODEL_KEY = "model";
    public final static String NAME_KEY = "name";
    public final static String TYPE_KEY = "type";
    public final static String ID_KEY = "id";
    private final static String[] RESERVED_KEYS = new String[] { ID_KEY, TYPE_KEY, NAME_KEY, MODEL_KEY };
    public final static String ARCHITECT_KEY = "architect";
    
    /**
     * Linear scan using equals, so a null key is never reserved, and ARCHITECT_KEY is not in the
     * list.
     */
    public static boolean isReservedKey(String key) {
        for (int i = 0; i < RESERVED_KEYS.length; i++) {
            if (RESERVED_KEYS[i].equals(key)) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        // The reserved values are read before super.clear so that each non-null one can be put
        // back afterwards.
        String id = get(ID_KEY);
        String name = get(NAME_KEY);
        String model = get(MODEL_KEY);
        String type = get(TYPE_KEY);
        super.clear();
        if (id != null) {
            put(ID_KEY, id);
        }
        if (name != null) {
            put(NAME_KEY, name);
        }
        if (model != null) {
            put(MODEL_KEY, model);
        }
        if (type != null) {
            put(TYPE_KEY, type);
        }
    }

    public void copyTo(Properties o) {
        if (o == null) {
            throw new IllegalArgumentException();
        }
        o.clear();
        Iterator iterator = keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Example: copying source {id=a, color=red} into a ProfileProperties target holding
            // {id=b} leaves the target with {id=b, color=red}. Copying id as well would make the
            // target's put throw.
            if ((!ProfileProperties.isReservedKey(key)) || (!o.containsKey(key))) {
                o.put(key, get(key));
            }
        }
    }

    public String put(String key, String value) {
        if ((key == null) || (value == null)) {
            throw new IllegalArgumentException("Key or value is null.");
        }
        else if ((ProfileProperties.isReservedKey(key)) && (containsKey(key))) {
            throw new IllegalArgumentException("The setting of '" + ID_KEY + "' and '" + NAME_KEY + "'" +"and '"+ MODEL_KEY +"' is not allowed.");
        }
        else {
            return super.put(key, value);
        }
    }

    public Object remove(String key) {
        if (ProfileProperties.isReservedKey(key)) {
            throw new IllegalArgumentException();
        }
        else {
            return super.remove(key);
        }
    }    
}
