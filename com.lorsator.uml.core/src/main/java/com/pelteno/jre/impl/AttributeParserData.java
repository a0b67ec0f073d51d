/*
 * Gathers what parsing found about one field: the methods that read it, write it, or write null to
 * it, their callers, and candidate associations, each method held as a "name.descriptor" string
 * such as "getCount.()I". analyzePrepare and analyzeFinalize pick the getter and setter from an
 * array of method data, set each claimed slot to null so later passes over the array skip it, and
 * cache the pick. getGetterMethod and getSetterMethod fall back to matching descriptors against
 * the field type, and selectAssociation chooses the association for the attribute. Each of these
 * choices is cached in a qualified field, and later calls return the cached value.
 */
package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.ClassFileData;
import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class AttributeParserData extends NamedObjectParserData {

    public List getMethods;
    public List putMethods;
    public List putNullMethods;
    public List associations;
    public List putCallers;
    public List getCallers;

    /**
     * When true, needCallerAnalyze always returns false.
     */
    public boolean complete = false;
    public int flags;
    public String rawType;

    /**
     * Null means undecided; only Boolean.TRUE, compared by identity, makes needCallerAnalyze ask
     * for caller analysis of a container.
     */
    public Boolean isContainer = null;
    public String type;

    /**
     * Cached choices: once set, the getter and setter lookups return them unchanged.
     */
    public String qualifiedGetMethod = null;
    public String qualifiedSetMethod = null;
    public AssociationParserData qualifiedAssociation = null;
    public String propertyName = null;

    public AttributeParserData(String name, String type, int flags) {
        super(name);
        getMethods = new ArrayList();
        putMethods = new ArrayList();
        putNullMethods = new ArrayList();
        associations = new ArrayList();
        putCallers = new ArrayList();
        getCallers = new ArrayList();

        this.rawType = type;
        this.flags = flags;
        // type is the trimmed form compared against descriptor tokens, while rawType keeps the
        // value as passed.
        this.type = Utils.trimType(type);
    }

    /**
     * Asks for caller analysis when a container has no associations yet, or when the field type is
     * not a known classifier.
     */
    public boolean needCallerAnalyze(IReverseManager manager) {
        if (complete)
            return false;
        if (isContainer == Boolean.TRUE && associations.isEmpty())
            return true;
        if (manager.containsClassifier(type))
            return false;
        else
            return true;
    }

    /**
     * className holds the method name from getName; a getter is taken only when its name equals
     * the suggested getter name, its descriptor has no arguments and returns the field type, and
     * Utils.isReturnFieldMethod accepts it. A setter needs the suggested setter name, a setter
     * descriptor, and an existing entry in putMethods. Only the first match of each is taken.
     */
    public void analyzePrepare(IReverseManager manager, ClassFileData[] calls) {
        String varName = getHandle();
        this.propertyName = manager.suggestedPropertyName(varName, this.flags);
        String getterName = manager.suggestedGetterName(varName, this.flags);
        String setterName = manager.suggestedSetterName(varName, this.flags);

        for (int i = 0; i < calls.length; i++) {
            if (calls[i] == null)
                continue;
            String signature = calls[i].getDescriptor();
            String className = calls[i].getName();
            String qn = className + "." + signature;

            if (qualifiedGetMethod == null && isGetterSignature(signature) && Utils.isReturnFieldMethod(calls[i], varName) && className.equals(getterName)) {

                qualifiedGetMethod = qn;
                calls[i] = null;

            } else if (qualifiedSetMethod == null && isSetterSignature(signature) && className.equals(setterName) && putMethods.contains(qn)) {

                qualifiedSetMethod = qn;
                calls[i] = null;
            }
        }

    }

    /**
     * Uses a looser getter rule than analyzePrepare: any name with a getter prefix, provided the
     * method is already in getMethods. The setter rule is the same as in analyzePrepare.
     */
    public void analyzeFinalize(IReverseManager manager, ClassFileData[] calls) {

        String varName = getHandle();
        this.propertyName = manager.suggestedPropertyName(varName, this.flags);
        String setterName = manager.suggestedSetterName(varName, this.flags);

        for (int i = 0; i < calls.length; i++) {
            if (calls[i] == null)
                continue;
            String signature = calls[i].getDescriptor();
            String className = calls[i].getName();
            String qn = className + "." + signature;
            if (qualifiedGetMethod == null && isGetterSignature(signature) && hasGetterPrefix(className, signature) && getMethods.contains(qn) && Utils.isReturnFieldMethod(calls[i], varName)) {

                qualifiedGetMethod = qn;
                calls[i] = null;

            } else if (qualifiedSetMethod == null && isSetterSignature(signature) && setterName.equals(className) && putMethods.contains(qn)) {

                qualifiedSetMethod = qn;
                calls[i] = null;
            }
        }
    }

    /**
     * "isDone" with a descriptor ending in "Z" passes, but "isDone" returning "I" does not; any
     * name starting with "get" passes whatever it returns.
     */
    public boolean hasGetterPrefix(String className, String signature) {
        if (signature.endsWith("Z") && className.startsWith("is"))
            return true;
        return (className.startsWith("get"));
    }

    public String getGetterMethod() {
        if (qualifiedGetMethod != null)
            return qualifiedGetMethod;
        // Collects every method that takes no arguments and returns the field type.
        List qualifiedNames = new ArrayList();
        // suffix is the field name minus its first character, so for "count" a name such as
        // "getCount" ends with "ount" and is accepted; an empty field name throws here.
        String suffix = name.substring(1);
        String suggestedName = "get" + Character.toUpperCase(name.charAt(0)) + suffix;

        for (Iterator iter = getMethods.iterator(); iter.hasNext();) {
            String qn = (String) iter.next();
            int idx = qn.indexOf(".");
            String className = qn.substring(0, idx);
            String signature = qn.substring(idx + 1);
            if (signature.startsWith("("))
                signature = signature.substring(1);
            if (signature.startsWith(")")) {
                String t = Utils.trimType(signature.substring(1));
                if (t.equals(this.type)) {
                    // Every type-matching candidate is stored here as it is found; when none has a
                    // getter's name, the first one is kept below.
                    qualifiedGetMethod = qn;
                    qualifiedNames.add(qn);
                    if (className.equals(suggestedName) || (className.startsWith("get") && className.endsWith(suffix))) {
                        return qualifiedGetMethod;
                    }
                }
            }
        }
        // With no name match, the first type match is chosen; for "(" then ")I" the code strips
        // "(" and compares the trimmed "I" with the field type.
        if (qualifiedNames.size() > 0) {
            qualifiedGetMethod = (String) qualifiedNames.get(0);
            return qualifiedGetMethod;
        }
        return null;
    }

    /**
     * Accepts a writer whose descriptor holds one token equal to the field type followed by "V".
     * For "setCount.(I)V" the tokens after splitting on ')' and ';' are "I" and "V", so count
     * reaches 2. A name match returns at once; otherwise the first match is kept.
     */
    public String getSetterMethod() {
        if (qualifiedSetMethod != null)
            return qualifiedSetMethod;
        List qualifiedNames = new ArrayList();
        String suffix = name.substring(1);
        String suggestedName = "set" + Character.toUpperCase(name.charAt(0)) + suffix;

        for (Iterator iter = putMethods.iterator(); iter.hasNext();) {
            String qn = (String) iter.next();
            int idx = qn.indexOf(".");
            String className = qn.substring(0, idx);
            String s = qn.substring(idx + 1);
            if (s.startsWith("("))
                s = s.substring(1);
            int count = 0;
	    
	    StringTokenizer it = new StringTokenizer(s, ");");
            while (it.hasMoreTokens() && count < 2) {
                String t = Utils.trimType(it.nextToken());
                if (count == 0) {
                    if (!t.equals(this.type)) {
                        break;
                    }
                } else if (count == 1) {
                    if (!t.equals("V")) {
                        break;
                    }
                }
                count++;
            }
            if (count == 2) {
                qualifiedSetMethod = qn;
                qualifiedNames.add(qn);
                if (className.equals(suggestedName) || (className.startsWith("set") && className.endsWith(suffix))) {
                    return qualifiedSetMethod;
                }
            }
        }
        if (qualifiedNames.size() > 0) {
            qualifiedSetMethod = (String) qualifiedNames.get(0);
            return qualifiedSetMethod;
        }
        return null;
    }

    /**
     * Filters the reading methods down to those whose descriptor passes isGetterSignature.
     */
    public List getGetterMethods() {
        List list = new ArrayList();
        for (Iterator itr = getMethods.iterator(); itr.hasNext();) {
            String qn = (String) itr.next();
            int idx = qn.indexOf(".");
            String s = qn.substring(idx + 1);
            if (isGetterSignature(s)) {
                list.add(qn);
            }
        }
        return list;
    }

    /**
     * True only for a descriptor with no arguments whose return type, once trimmed, equals the
     * field type.
     */
    public boolean isGetterSignature(String s) {
        if (s.startsWith("("))
            s = s.substring(1);
        if (s.startsWith(")")) {
            String t = Utils.trimType(s.substring(1));
            if (t.equals(this.type)) {
                return true;
            }
        }
        return false;
    }

    public List getSetterMethods() {
        List list = new ArrayList();
        collectSetterMethods(list, putMethods);
        collectSetterMethods(list, putNullMethods);
        return list;
    }

    private void collectSetterMethods(List list, List l) {
        for (Iterator itr = l.iterator(); itr.hasNext();) {
            String qn = (String) itr.next();
            int idx = qn.indexOf(".");
            String s = qn.substring(idx + 1);
            if (isSetterSignature(s)) {
                list.add(qn);
            }
        }
    }

    /**
     * Needs a void return and a token equal to the field type followed by a different token;
     * "(I)V" with type "I" passes, while "(II)V" fails because the tokenizer yields "II" as a
     * single token.
     */
    public boolean isSetterSignature(String s) {
        if (s.startsWith("("))
            s = s.substring(1);
        boolean ok = false;
        if (s.endsWith(")V")) {
            boolean ok2 = false;
	    
	    StringTokenizer it = new StringTokenizer(s, ");");
            while (it.hasMoreTokens()) {
                String t = Utils.trimType(it.nextToken());
                if (t.equals(this.type)) {
                    ok = true;
                } else if (ok) {
                    ok2 = true;
                    break;
                }
            }
            if (ok && ok2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the get callers plus every reading method that is not a getter; a method present in
     * both lists appears twice.
     */
    public List getGetFieldMethods() {
        List gg = new ArrayList(getCallers);
        List getterList = getGetterMethods();
        for (Iterator itr = getMethods.iterator(); itr.hasNext();) {
            String qn = (String) itr.next();
            if (!getterList.contains(qn)) {
                gg.add(qn);
            }
        }
        return gg;
    }

    /**
     * Returns the writers and null-writers that are not setters, in that order.
     */
    public List getPutFieldMethods() {
        List gg = new ArrayList();
        List setterList = getSetterMethods();
        for (Iterator itr = putMethods.iterator(); itr.hasNext();) {
            String qn = (String) itr.next();
            if (!setterList.contains(qn)) {
                gg.add(qn);
            }
        }
        for (Iterator itr = putNullMethods.iterator(); itr.hasNext();) {
            String qn = (String) itr.next();
            if (!setterList.contains(qn)) {
                gg.add(qn);
            }
        }
        return gg;
    }

    public List getCallsMethods() {
        List gg = new ArrayList();
        gg.addAll(getMethods);
        return gg;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(name);
        return buffer.toString();
    }

    public void setComplete(boolean b) {
        this.complete = b;
    }

    public boolean isComplete() {
        return complete;
    }


    /**
     * Takes the first association in list order that suits the field type; when none suits, null
     * is returned and the list is scanned again on the next call.
     */
    public AssociationParserData selectAssociation() {
        if (qualifiedAssociation != null)
            return qualifiedAssociation;
        for (Iterator itr = associations.iterator(); itr.hasNext();) {
            AssociationParserData data = (AssociationParserData) itr.next();
            if (data.isSuitableForAttribute(type)) {
                qualifiedAssociation = data;
                break;
            }
        }
        return qualifiedAssociation;
    }

    public String getQualifiedGetMethod() {
        return qualifiedGetMethod;
    }

    public String getQualifiedSetMethod() {
        return qualifiedSetMethod;
    }

    public String getType() {
        return type;
    }

    /**
     * Falls back to the field name until an analyze pass has set propertyName.
     */
    public String getPropertyName() {
        if (propertyName == null)
            return name;
        return propertyName;
    }

}
