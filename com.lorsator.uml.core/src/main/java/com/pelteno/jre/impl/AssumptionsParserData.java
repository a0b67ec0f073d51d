/*
 * Records ModelArtifact usages in nested maps: the kind picks a map, which goes from method name
 * to short id to artifact. A repeated short id under the same kind and method increments the
 * stored artifact's revision and does not add a new entry. toString joins the string forms of all
 * stored artifacts, kind by kind, in HashMap iteration order.
 */
package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.ModelArtifact;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AssumptionsParserData extends ObjectParserData {

    /**
     * Indexed by the kind constants below. Each map goes from method name to short id to
     * ModelArtifact.
     */
    public Map[] methodNames;

    public static final int CONTAINER_ARG = 0;
    public static final int CONTAINER_CAST = 1;
    public static final int FIELD_SET_NULL = 2;
    public static final int FIELD_SET = 3;
    public static final int FIELD_NOT_SET = 4;

    public AssumptionsParserData() {
        // One map for each of the five kind constants, indexed by the constant's value.
        methodNames = new HashMap[5];
        for (int i = 0; i < methodNames.length; i++) {
            methodNames[i] = new HashMap();
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            Map nameMap = methodNames[i];
            Iterator itr = nameMap.keySet().iterator();
            while (itr.hasNext()) {
                Map usages = (Map) nameMap.get((String) itr.next());
                Iterator itr2 = usages.values().iterator();
                while (itr2.hasNext()) {
                    Object usage = itr2.next();
                    sb.append(usage);
                }
            }
        }
        return sb.toString();
    }

    public void addAssumption(ModelArtifact usage) {
        int kind = usage.getKind();
        // Only kinds 0 to 2 (CONTAINER_ARG, CONTAINER_CAST, FIELD_SET_NULL) are stored; any other
        // kind returns here, so maps 3 and 4 stay empty.
        if (kind > 2 || kind < 0){
            return;
        }
        String methodName = usage.getName();
        Map nameMap = methodNames[kind];
        Map usages = (Map) nameMap.get(methodName);
        if (usages == null) {
            usages = new HashMap();
            nameMap.put(methodName, usages);
        }
        String key = usage.getShortId();
        ModelArtifact u = (ModelArtifact) usages.get(key);
        if (u == null) {
            usages.put(key, usage);
        } else {
            // The first artifact for a key is kept; three usages with the same short id leave one
            // entry whose revision was incremented twice.
            u.incrementRevision();
        }
    }
}
