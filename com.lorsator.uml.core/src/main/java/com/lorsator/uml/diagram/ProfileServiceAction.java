/*
 * Stereotype action that, when run, hands its service id and name to its settings builder and then
 * runs the inherited stereotype action. Both constructors store the same values and register the
 * service property with a null value; they differ only in taking one source object or a list of
 * sources.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ProfileServiceAction extends StereotypeAction {
	
	private int serviceId = 0;
	private String serviceName = null;
	/**
	 * Each action owns a builder created together with the action.
	 */
	private SpringMenuBuilder settings = new SpringMenuBuilder();
	 
	public ProfileServiceAction(ToolBarEditDomain editDomain, Class clazz, String stereotypeName, Object source, int serviceId, String serviceName, ImageDescriptor image) {
		// The service name is also passed to the superclass in the position after the source.
		super(editDomain, clazz, stereotypeName, source, serviceName, image);
		this.serviceId =  serviceId;
		this.serviceName = serviceName;
		super.putPropertyValue("AndroMDA Profile Service::Service",null);
	}
	
	public ProfileServiceAction(ToolBarEditDomain editDomain,Class clazz, String stereotypeName, List<Object> sources, int serviceId, String serviceName, ImageDescriptor image) {
		super(editDomain,clazz, stereotypeName, sources, serviceName, image);
		this.serviceId =  serviceId;
		this.serviceName = serviceName;
		super.putPropertyValue("AndroMDA Profile Service::Service",null);
	}
	
	
	@Override
	public void run()  {
		settings.setCounter(this.serviceId);
		settings.setSelectedProfile(serviceName);
		super.run();
	}
	

}
