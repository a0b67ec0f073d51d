/*
 * Holds what parsing found about one association end: the target class, multiplicity hints as
 * Booleans where null means undecided, an optional qualifier, ordering, and the calls that change
 * the association. getUpperBound and getLowerBound turn these hints into bounds, with -1 meaning
 * unbounded. A qualifier overrides the hints for both bounds. Constructors take either a target
 * name or a JavadocLine, and mergeResult folds a later line into an existing object.
 */
package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.JavadocLine;

import java.util.ArrayList;
import java.util.List;

public class AssociationParserData extends ObjectParserData {

    public List changeCalls;
    public Boolean onlyOne = null;
    public Boolean changeable = null;
    private Boolean many = null;
    public String targetClassName;
    public QualifierParserdata qualifier;
    public AssumptionsParserData assumptions;
    public Boolean targetEndOnlyOne = null;
    public Boolean targetEndMany = null;
    public boolean ordered=false;
    

    public AssociationParserData(String targetClassName, Boolean many) {
        assumptions = new AssumptionsParserData();
        changeCalls = new ArrayList();
        this.targetClassName = targetClassName;
        this.many = many;
        // Compared by identity, so only the Boolean.TRUE constant counts as many.
        if (many == Boolean.TRUE) {
            onlyOne = Boolean.FALSE;
        }

    }

    /**
     * setMany(false) leaves many unchanged and only clears onlyOne, so the lower bound becomes 0
     * without touching the upper bound.
     */
    public void setMany(boolean b) {
        if (b) {
            many = Boolean.TRUE;
            onlyOne = Boolean.FALSE;
        } else {
            onlyOne = Boolean.FALSE;
        }

    }

    /**
     * Applies only while many is still null, so an earlier setMany(true) or constructor value
     * wins.
     */
    public void setDefaultMany(Boolean b) {
        if (many == null) {
            many = b;
            if (many == Boolean.TRUE) {
                onlyOne = Boolean.FALSE;
            }
        }
    }

    /**
     * many stays null, so without a qualifier the upper bound is 1; the line's visible flag
     * becomes the ordered flag.
     */
    public AssociationParserData(JavadocLine line) {
        assumptions = new AssumptionsParserData();
        changeCalls = new ArrayList();
        targetClassName = line.getText();
        if (line.hasKeyValue) {
            qualifier = new QualifierParserdata(line);
        }
        ordered=line.visible;
    }

    
    /**
     * Replaces the target name and the ordered flag, but merges into an existing qualifier instead
     * of replacing it.
     */
    public void mergeResult(JavadocLine line) {
        targetClassName = line.getText();
        if (line.hasKeyValue) {
            if (this.qualifier == null) {
                qualifier = new QualifierParserdata(line);
            } else {
                this.qualifier.mergeResult(line);
            }
        }

        ordered=line.visible;
    }

    public AssociationParserData(String targetClassName) {
        assumptions = new AssumptionsParserData();
        changeCalls = new ArrayList();
        this.targetClassName = targetClassName;
    }

    public void setOnlyOne(boolean b) {
        if (b) {
            onlyOne = Boolean.TRUE;
        } else {
            onlyOne = Boolean.FALSE;
        }
    }

    /**
     * Null counts as changeable; only an explicit Boolean.FALSE returns false.
     */
    public boolean isChangeable() {
        if (changeable != Boolean.FALSE) {
            return true;
        }
        return false;
    }

    /**
     * With a qualifier, the bound is 1 when the target equals the qualifier's value type (target
     * "Order" and value type "Order" give 1), and -1 otherwise.
     */
    public int getUpperBound() {
        if (qualifier != null) {
            if (this.targetClassName != null && this.targetClassName.equals(qualifier.getValueType())) {
                return 1;
            }
            return -1;
        }
        if (many == Boolean.TRUE) {
            return -1;
        } else {
            return 1;
        }
    }

    public int getLowerBound() {
        if (qualifier != null) {
            return 0;
        }
        if (onlyOne == Boolean.TRUE) {
            return 1;
        } else {
            return 0;
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "<" + targetClassName + "," + many + "," + onlyOne + "," + changeable + "," + changeCalls + ">";
    }

    public boolean isSuitableForAttribute(String classifierName) {
        boolean ok = true;
        // Rejects an unqualified single-valued end whose target differs from the given classifier
        // name.
        if (qualifier == null && this.getUpperBound() == 1 && !targetClassName.equals(classifierName)) {
            ok = false;
        }
        if (getTargetClassName() != null && ok) {
            return true;
        }
        return false;
    }

    /**
     * For a qualified end with no upper limit, the qualifier's value type is reported instead of
     * the stored target name.
     */
    public String getTargetClassName() {
        if(this.getUpperBound()==1)
            return targetClassName;
        if (this.qualifier != null) {
            return qualifier.getValueType();
        }
        return targetClassName;
    }

    public boolean isOrdered() {
        return ordered;
    }

}
