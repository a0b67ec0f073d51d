/*
 * Gives EMF model objects a JavaBeans-style change-notification channel. Listeners register on a
 * PropertyChangeSupport that is created on first use, and every firing method hands its event to
 * PropertyChangeBatcher with this object as the source. Most public methods are fixed-name
 * triggers that call fireEvent with a set property name and a null value, so listeners on that
 * support react by event name. The EMF class reported for these objects is the edit model's
 * ActiveObject.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.messages.Message;
import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class AbstractActiveEObject extends EObjectImpl implements ActiveObject 
{
	/**
	 * Only stored and returned by its setter and getter here; no shown code registers it with
	 * changeSupport.
	 */
	transient public PropertyChangeListener changeListener;
	/**
	 * Transient, so it is left out of Java serialization; after a restore it is null, and
	 * getChangeSupport then builds a new instance with no listeners.
	 */
	transient public PropertyChangeSupport changeSupport;

	public AbstractActiveEObject() 
	{
		super();
	}
	
	public void addPropertyListener( PropertyChangeListener listener ) 
	{
	   this.getChangeSupport().addPropertyChangeListener( listener );
	}
	
	public void firePropertyChange( String propName, Object oldValue, Object newValue ) 
	{
		PropertyChangeBatcher.firePropertyChange( getChangeSupport(), this, propName, oldValue, newValue );
	}
	
	public void fireIntPropertyChange(String name,int oldValue,int newValue)
	{
		// Boxes the ints before delegating, e.g. a change from 3 to 5 goes out as Integer 3 and
		// Integer 5.
		PropertyChangeBatcher.firePropertyChange( getChangeSupport(), this, name, new Integer( oldValue ), new Integer( newValue ) );
	}


	public void removePropertyListener( PropertyChangeListener listener ) 
	{
		this.getChangeSupport().removePropertyChangeListener( listener );
	}								
	
	public void updateLayout( ) 
	{
		this.fireEvent( "Append Select", null);		
	}
	
	public void activate( ) 
	{
		this.fireEvent( "Model.children", null );
	}

	public void invalidateLayout( ) 
	{
		this.fireEvent( "Deselect", null );
	}

	public void refreshAppearance( ) 
	{
		this.fireEvent("Model.diagram.layout", null);
	}

	public void finishUpdate( ) 
	{
		this.fireEvent( "diagram.Refresh", null );
	}
	
	public void fireNamedEvent( String eventName ) 
	{
		this.fireEvent( eventName, null );
	}

	
	public void notifySizeChanged() 
	{
		this.firePackLayout( false );		
	}
	
	public void firePackLayout(boolean deepPack)
	{
		// Only a deep pack sends "Model.layout.pack"; a false flag fires nothing.
		if ( deepPack == true )
			this.fireEvent( "Model.layout.pack", null);
	}
	public void refreshBounds( )
	{
		this.fireEvent( "Model.layout.wire", null);
	}

	
	public void handleMessage(Message msg) 
	{
		
	}
	
	public void clearCache( )
	{
		this.fireEvent( "Model",null);	
	}
	
	public void updateWires()
	{
		this.fireEvent("Model.location", null );
	}
	
	
	
	
	
	public void resetSelection()
	{
		this.fireEvent("Refresh", null);		
	}
	
	
	public void refreshLabels()
	{
		this.fireEvent("Wire.router",null);
	}
	

	public void refreshContents()
	{
		this.fireEvent("Select", null);
	}
	
	public void updateLabel()
	{
		this.fireEvent("View", null);
	}
	
	public void setChangeListener(PropertyChangeListener listener) 
	{
		changeListener = listener;
	}
	
	public PropertyChangeListener getChangeListener() 
	{
		return changeListener;
	}
	
	public PropertyChangeSupport getChangeSupport() 
	{
		// Lazy creation lets add, remove and fire calls work before any setup, so callers should
		// go through this getter rather than the field, which may still be null.
		if ( changeSupport == null ) 
		{
			changeSupport = new PropertyChangeSupport( this );
		}
		return changeSupport;
	}
	
	public EClass eStaticClass() 
	{
		// Comes from the EditmodelPackage singleton, so EMF reflective calls treat every subclass
		// instance as an ActiveObject.
		return EditmodelPackage.eINSTANCE.getActiveObject();
	}

	/**
	 * The old value is always null here, so the event carries only the name and obj as the new
	 * value.
	 */
	public void fireEvent( String name , Object obj )
	{		
		PropertyChangeBatcher.firePropertyChange( this.getChangeSupport(), this, name, null, obj );
	}
	
}
