/*
 * Mutable lower and upper bound pair for a multiplicity, where an upper bound of -1 is printed as
 * the unbounded star.
 */
package com.lorsator.uml.ui.editors.editmodel;

public class MultiplicityRange
{

    private int lower;

    private int upper;

    /**
     * Bounds are stored as given, with no check that lower is at most upper.
     */
    public MultiplicityRange(int l, int u) {
        lower = l;
        upper = u;
    }

    public void setLower(int lower) {
        this.lower = lower;
    }

    public int getLower() {
        return lower;
    }

    public void setUpper(int upper) {
        this.upper = upper;
    }

    public int getUpper() {
        return upper;
    }

    /**
     * Equal only to another MultiplicityRange with the same lower and upper values; any other
     * type, or null, gives false.
     */
    public boolean equals(Object object) {
        if (!(object instanceof MultiplicityRange)) {
            return false;
        }
        MultiplicityRange range = (MultiplicityRange) object;
        if (range.getLower() != this.getLower() ||
            range.getUpper() != this.getUpper()) 
        {
            return false;
        }
        return true;
    }

    /**
     * Two common ranges get short forms, (0,-1) as "0..*" and (1,1) as "1"; others print as
     * lower..upper, so (2,-1) gives "2..*" and (0,1) gives "0..1".
     */
    public String toShortString() {
        if ((this.getLower() == 0) && (this.getUpper() == -1)) {
            return "0..*";
        }
        if ((this.getLower() == 1) && (this.getUpper() == 1)) {
            return "1";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.getLower() + "..");
        if (this.getUpper() == -1) {
            buffer.append("*");
        } else {
            buffer.append(this.getUpper());
        }
        return buffer.toString();
    }

    /**
     * Always the full bracketed form, so (1,1) gives "[1..1]" and (0,-1) gives "[0..*]".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[" + this.getLower() + "..");
        if (this.getUpper() == -1) {
            buffer.append("*]");
        } else {
            buffer.append(this.getUpper() + "]");
        }
        return buffer.toString();
    }

}
