/*
 * Judges whether a set of AnalysisFrame results forms a usable association and condenses them into
 * one JavadocLine of end names and types. isValidAssociation only tests which of property, key and
 * value carry a primary type. computeEndNames counts how often each primary type and name occurs,
 * and lets frames merge in their own counts for tables left empty. It then fills each field either
 * from revManager.findCommunType or from the most frequent entry. Neither method keeps state
 * between calls.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IReverseManager;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class AssociationEndResolver {

    /**
     * Returns false for an empty collection. Otherwise it returns true when some frame has a
     * property primary type and, once any frame is a map, some frame also has a key primary type
     * and some frame has a value primary type.
     */
    public static boolean isValidAssociation(Collection results) {
        if (results.isEmpty()) {
            return false;
        }

        boolean isValid = false;

        boolean isNavigable = false;
        boolean sourceNavigable = false;
        boolean keyNavigable = false;
        boolean valueNavigable = false;

        Iterator iter = results.iterator();
        while (iter.hasNext()) {
            AnalysisFrame r = (AnalysisFrame) iter.next();
            
            // at least one of the relations must be navigable
            if (!isNavigable && r.property.getPrimaryType() != null) {
                isNavigable = true;
            }

            if (!sourceNavigable && r.isMap) {
                sourceNavigable = true;
            }

            // Key and value are only examined from the first map frame onward. For frames [plain
            // with key type, map without key type], keyNavigable stays false and the result is
            // false, so the order of the collection matters.
            if (sourceNavigable) {
                if (!keyNavigable && r.key.getPrimaryType() != null) {
                    keyNavigable = true;
                }

                // if the source is navigable, both the key and the value must be named
                if (!valueNavigable && r.value.getPrimaryType() != null) {
                    valueNavigable = true;
                }
            }
        }
        
        isValid = isNavigable;

        // if the source is navigable, then the key and the value as well
        if (isValid && sourceNavigable) {
            isValid = keyNavigable && valueNavigable;
        }

        return isValid;
    }
    

    /**
     * Two passes over results fill the count tables, then one selection step sets each field of
     * the returned line. With an empty collection the tables stay empty, and a field is set only
     * where findCommunType returns a classifier.
     */
    public static JavadocLine computeEndNames(IReverseManager revManager, Collection results) {
        // collect relation summary statistics
        Hashtable props = new Hashtable();
        // Each table maps a String to an IntHolder count; the casts in the selection loops require
        // String keys. keyTypes and valueTypes are keyed by primary name, and keyNames and
        // valueNames by primary type.
        Hashtable keyTypes = new Hashtable();
        Hashtable keyNames = new Hashtable();
        Hashtable valueTypes = new Hashtable();
        Hashtable valueNames = new Hashtable();

        JavadocLine line = new JavadocLine();
        
        if (results.size() > 0) {
            // collect statistics
            for (Iterator iter = results.iterator(); iter.hasNext();) {
                AnalysisFrame r = (AnalysisFrame) iter.next();
                
                // A non-null value bumps its own IntHolder, which is made the first time the value
                // is seen. Frames typed Order, Order, Item increment Order's holder twice and
                // Item's once.
                if (r.property.getPrimaryType() != null) {
                    IntHolder h = (IntHolder) props.get(r.property.getPrimaryType());
                    if (h == null) {
                        h = new IntHolder();
                        props.put(r.property.getPrimaryType(), h);
                    }
                    h.value++;
                }
                
                if (r.key.getPrimaryName() != null) {
                    IntHolder h = (IntHolder) keyTypes.get(r.key.getPrimaryName());
                    if (h == null) {
                        h = new IntHolder();
                        keyTypes.put(r.key.getPrimaryName(), h);
                    }
                    h.value++;
                }

                if (r.key.getPrimaryType() != null) {
                    IntHolder h = (IntHolder) keyNames.get(r.key.getPrimaryType());
                    if (h == null) {
                        h = new IntHolder();
                        keyNames.put(r.key.getPrimaryType(), h);
                    }
                    h.value++;
                }                
                
                if (r.value.getPrimaryName() != null) {
                    IntHolder h = (IntHolder) valueTypes.get(r.value.getPrimaryName());
                    if (h == null) {
                        h = new IntHolder();
                        valueTypes.put(r.value.getPrimaryName(), h);
                    }
                    h.value++;
                }

                if (r.value.getPrimaryType() != null) {
                    IntHolder h = (IntHolder) valueNames.get(r.value.getPrimaryType());
                    if (h == null) {
                        h = new IntHolder();
                        valueNames.put(r.value.getPrimaryType(), h);
                    }
                    h.value++;
                }                

                // Any single visible frame makes the line visible, and nothing here resets it.
                if (r.visible)
                    line.visible = true;
            }            
                
            // A table that the first pass left empty gets the frame's own merged counts, with
            // property counts taken from r.fallback. The emptiness test is repeated for each
            // frame, so once a merge adds entries, later frames stop merging into that table.
            for (Iterator iter = results.iterator(); iter.hasNext();) {
                AnalysisFrame r = (AnalysisFrame) iter.next();
                
                // if we could not resolve a name
                if (props.isEmpty()) {
                    r.fallback.mergeTypeCounts(props);
                }
                
                if (keyTypes.isEmpty()) {
                    r.key.mergeNameCounts(keyTypes);
                }
                
                if (keyNames.isEmpty()) {
                    r.key.mergeTypeCounts(keyNames);
                }
                
                if (valueTypes.isEmpty()) {
                    r.value.mergeNameCounts(valueTypes);
                }

                if (valueNames.isEmpty()) {
                    r.value.mergeTypeCounts(valueNames);
                }                
            }
            
        }

        // The first classifier from findCommunType names the end. With an empty list the key with
        // the strictly highest count wins, so {Order=3, Item=1} gives Order. On a tie the entry
        // met first in Hashtable enumeration order wins, and that order is not defined.
        List l = revManager.findCommunType(props.keySet());
        if (l.isEmpty()) {
            int max = 0;
            
            for (Enumeration step1 = props.keys(); step1.hasMoreElements();) {
                String name = (String) step1.nextElement();
                IntHolder intHolder = (IntHolder) props.get(name);
                if (intHolder.value > max) {
                    line.text = name;
                    max = intHolder.value;
                }
            }
            
        } else
        {               
            IClassifier mostCommonSuperClass = (IClassifier) l.get(0);
            line.text = mostCommonSuperClass.getName();
        }
        

        /*******************************
         * Do the KEY name            **
         *******************************/
        
        int highestCount = 0;
        // keyType comes from the highest count alone, without findCommunType. highestCount is
        // reset before the value pass so counts do not carry over.
        for (Enumeration step1 = keyTypes.keys(); step1.hasMoreElements();) {
            String typeName = (String) step1.nextElement();
            IntHolder intHolder = (IntHolder) keyTypes.get(typeName);
            if (intHolder.value > highestCount) {
                line.keyType = typeName;
                highestCount = intHolder.value;
            }
        }
        
        // keyName, and valueName below, repeat the text selection on their own tables, reusing l.
        l = revManager.findCommunType(keyNames.keySet());
        if (l.isEmpty()) {
            int max = 0;
            
            for (Enumeration step1 = keyNames.keys(); step1.hasMoreElements();) {
                String name = (String) step1.nextElement();
                IntHolder intHolder = (IntHolder) keyNames.get(name);
                if (intHolder.value > max) {
                    line.keyName = name;
                    max = intHolder.value;
                }
            }
            
        } else
        {
            IClassifier mostCommonSuperClass = (IClassifier) l.get(0);
            line.keyName = mostCommonSuperClass.getName();
        }
        
        /*******************************
         * Do the VALUE name            **
         *******************************/
        
        highestCount = 0;
        for (Enumeration step1 = valueTypes.keys(); step1.hasMoreElements();) {
            String typeName = (String) step1.nextElement();
            IntHolder intHolder = (IntHolder) valueTypes.get(typeName);
            if (intHolder.value > highestCount) {
                line.valueType = typeName;
                highestCount = intHolder.value;
            }
        }

        l = revManager.findCommunType(valueNames.keySet());
        if (l.isEmpty()) {
            int max = 0;
            
            for (Enumeration step1 = valueNames.keys(); step1.hasMoreElements();) {
                String name = (String) step1.nextElement();
                IntHolder intHolder = (IntHolder) valueNames.get(name);
                if (intHolder.value > max) {
                    line.valueName = name;
                    max = intHolder.value;
                }
            }
            
        } else
        {
            IClassifier mostCommonSuperClass = (IClassifier) l.get(0);
            line.valueName = mostCommonSuperClass.getName();
        }

        // fall back on the value name if all else fails
        if (line.text == null) {
            // text is still null only when neither findCommunType nor the count scan set it, and
            // valueName may be null as well.
            line.text = line.valueName;
        }

        // Only the four key and value fields count here; text and visible do not affect
        // hasKeyValue.
        line.hasKeyValue = line.keyType != null || line.keyName != null || line.valueType != null || line.valueName != null; 
        return line;
    }
}
