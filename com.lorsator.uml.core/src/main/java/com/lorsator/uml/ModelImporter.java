/*
 * Registers a ".uml" importer under a fixed id, with an import option setting, an icon and a
 * localised description, and is enabled unconditionally. execute does no work of its own: it hands
 * the target Java project, the loaded resource, the scope resolver, the current option setting and
 * the progress monitor to UML2CodeGenerator.generate.
 */
package com.lorsator.uml;

import com.lorsator.uml.exchange.impl.AbstractImporter;
import com.lorsator.uml.exchange.impl.OptionSetting;
import com.lorsator.uml.exchange.importUML2.UML2CodeGenerator;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.pelteno.exchange.IScopeResolver;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;

public class ModelImporter extends AbstractImporter
{
	public ModelImporter()
	{
		super( id, "UML 2.1 (XMI 2.1)", ".uml" );
		setSetting( OptionSetting.createDefaultImportSetting() );
		setIcon(SystemResourcesManager.getImage(SystemResourcesManager.emfEClassOnIcon));
		setDescription( UMLResources.getString(1306) );
	}
	
	/**
	 * Static, so it is already set when the constructor passes it to super.
	 */
	private static String id = "com.lorsator.uml.uml2.Importer";
	
	@Override
	public boolean isEnable()
	{
		return true;
	}
	
	private Boolean enable = null; 
	
	/**
	 * The setting passed on is the current one from getSetting(), which may differ from the
	 * default set in the constructor.
	 */
	public void execute(IJavaProject project, Resource resource, IScopeResolver scopeResolver, IProgressMonitor monitor) 
	{
		UML2CodeGenerator.generate( project, resource, scopeResolver, getSetting(), monitor );
	}

}
