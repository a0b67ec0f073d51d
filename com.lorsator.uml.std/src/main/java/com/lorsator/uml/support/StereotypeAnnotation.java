/*
 * Stereotype annotation value made of an id plus a map of string properties, with copying,
 * equality and map-style access. Equality and hashing use both the id and the property map. clone
 * gives the copy its own map, so later puts on either object stay separate.
 */
package com.lorsator.uml.support;

import com.pelteno.java.annotations.IStereotypeAnnotation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StereotypeAnnotation implements IStereotypeAnnotation, Cloneable {

    private String id;
    private HashMap properties = new HashMap();

    public StereotypeAnnotation( String id )
    {
        this.id = id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void setProperty( Map map )
    {
        // The map's contents are replaced but the map itself is kept, so references obtained from
        // getProperty() stay valid.
        properties.clear();
        properties.putAll( map );
    }

    public Map getProperty()
    {
        // The live map is returned, and edits made through it change this annotation.
        return properties;
    }

    public String getProperty( String key )
    {
        // Values are cast to String, so a non-String value put in through setProperty fails here.
        return (String) properties.get( key );
    }

    public void clearProperty()
    {
        properties.clear();
    }

    @Override
    public Object clone()
    {
        StereotypeAnnotation annotation = null;
        try {
            annotation = (StereotypeAnnotation) super.clone();
            // super.clone shares the field, so the map is cloned separately; the keys and values
            // themselves are still shared.
            annotation.properties = (HashMap) properties.clone();
        } catch( CloneNotSupportedException e ) {
            e.printStackTrace();
        }
        return annotation;
    }

    @Override
    public boolean equals( Object obj )
    {
        if( this == obj )
            return true;
        // Any IStereotypeAnnotation can be equal to this one, not only this class; it is compared
        // through its getId and getProperty.
        if( !( obj instanceof IStereotypeAnnotation ) )
            return false;

        IStereotypeAnnotation annotation = (IStereotypeAnnotation) obj;
        return id.equals( annotation.getId() ) &&
               properties.equals( annotation.getProperty() );
    }

    @Override
    public int hashCode()
    {
        // A null id counts as 0. With id "a" (hash 97) and an empty map, this gives 97 * 31 + 0 =
        // 3007.
        return ( id == null ? 0 : id.hashCode() ) * 31 + properties.hashCode();
    }

    /* (non-Javadoc)
     * @see com.pelteno.java.annotations.IStereotypeAnnotation#propertyContainsKey(java.lang.String)
     */
    public boolean propertyContainsKey( String key )
    {
        return properties.containsKey( key );
    }

    /* (non-Javadoc)
     * @see com.pelteno.java.annotations.IStereotypeAnnotation#propertyContainsValue(java.lang.String)
     */
    public boolean propertyContainsValue( String value )
    {
        return properties.containsValue( value );
    }

    /* (non-Javadoc)
     * @see com.pelteno.java.annotations.IStereotypeAnnotation#propertyKeySet()
     */
    public Set propertyKeySet()
    {
        return properties.keySet();
    }

    /* (non-Javadoc)
     * @see com.pelteno.java.annotations.IStereotypeAnnotation#propertyValues()
     */
    public Collection propertyValues()
    {
        return properties.values();
    }

    /* (non-Javadoc)
     * @see com.pelteno.java.annotations.IStereotypeAnnotation#putProperty(java.lang.String, java.lang.String)
     */
    public String putProperty( String key, String value )
    {
        // Returns the previous value for the key, or null if there was none.
        return (String) properties.put( key, value );
    }

    /* (non-Javadoc)
     * @see com.pelteno.java.annotations.IStereotypeAnnotation#removeProperty(java.lang.String)
     */
    public String removeProperty( String key )
    {
        return (String) properties.remove( key );
    }

}
