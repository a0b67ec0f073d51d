/*
 * Declares a port's editable state: a label kept separately from its name, strings for type,
 * default value, multiplicity and aggregation, and conjugated and service flags.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Port on a schema element: a label plus name, type, conjugation flag and default value.
 */
public interface PortEditModel extends SchemaEditModel {
    
    public void setGeometry(Point p, Dimension d, Dimension m);
    
    public String getLabel();
    
    public void setLabel(String l);
    
    public String getName();

    public void setName(String n);

    public String getType();

    public void setType(String s);

    public boolean isConjugated();

    public void setConjugated(boolean flag);

    public String getDefaultValue();

    public void setDefaultValue(String s);

    public boolean isService();

    public void setService(boolean service);

    public String getMultiplicity();

    public void setMultiplicity(String multiplicity);

    /**
     * Aggregation is a string here, not an enumeration, so any value can be passed.
     */
    public String getAggregation();

    public void setAggregation(String aggregation);
    
}
