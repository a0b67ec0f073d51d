/*
 * Declares paired setter and getter methods for an event element's flags and text properties, then
 * a second group for a database column's name, types, sizes, default value, key flags and
 * constraints, all on top of NamedDelegateModel. Every property is a plain String or boolean, with
 * no range or format declared. The two list accessors, getParameters and getConstraints, have no
 * paired setter in this interface.
 */
package com.lorsator.uml.diagram;

import java.util.List;

/**
 * Paired accessors for the properties of an event element.
 */
public interface EventProperties extends NamedDelegateModel {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setLabel(String label);

    String getLabel();

    void setDescription(String description);

    String getDescription();

    void setDocumentation(String documentation);

    String getDocumentation();

    void setStereotype(String stereotype);

    String getStereotype();

    void setTrigger(String trigger);

    String getTrigger();

    void setGuard(String guard);

    String getGuard();

    /**
     * The parameters are named isAbstract and isStatic because abstract and static are Java
     * keywords and cannot be parameter names.
     */
    void setAbstract(boolean isAbstract);

    boolean isAbstract();

    void setStatic(boolean isStatic);

    boolean isStatic();

    /**
     * Raw list; this interface declares no element type.
     */
    List getParameters();

    void setExpression(String expression);

    String getExpression();

    void setCondition(String condition);

    String getCondition();

    void setSignal(String signal);

    String getSignal();

    void setAsynchronous(boolean asynchronous);

    boolean isAsynchronous();

    void setOperation(String operation);

    String getOperation();

    /*
     * The column properties that a column edit model reads and writes through its delegate.
     */

    void setColumnName(String columnName);

    String getColumnName();

    void setType(String type);

    String getType();

    void setSqlType(String sqlType);

    String getSqlType();

    /**
     * Size, precision and scale are Strings, not numbers, so any parsing or range check is left to
     * implementations or callers.
     */
    void setColumnSize(String columnSize);

    String getColumnSize();

    void setPrecision(String precision);

    String getPrecision();

    void setScale(String scale);

    String getScale();

    void setDefaultValue(String defaultValue);

    String getDefaultValue();

    /**
     * Primary key, required, unique and auto-increment are separate booleans, and nothing in this
     * interface links one to another.
     */
    void setPrimaryKey(boolean primaryKey);

    boolean isPrimaryKey();

    void setRequired(boolean required);

    boolean isRequired();

    void setUnique(boolean unique);

    boolean isUnique();

    void setAutoIncrement(boolean autoIncrement);

    boolean isAutoIncrement();

    void setCheckConstraint(String checkConstraint);

    String getCheckConstraint();

    void setForeignKeyName(String foreignKeyName);

    String getForeignKeyName();

    void setIndexName(String indexName);

    String getIndexName();

    void setStatus(String status);

    String getStatus();

    /**
     * Raw list of the column's constraints.
     */
    List getConstraints();
}
