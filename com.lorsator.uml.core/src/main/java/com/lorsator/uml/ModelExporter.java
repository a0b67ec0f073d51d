/*
 * Exports an EMF resource as a ".uml" file, and is registered under a fixed id with an export
 * option setting, an icon and a localised description. execute points the resource at a file URI
 * built from the target path and saves it into memory. It then creates the parent folders, writes
 * the bytes to that path on the file system and refreshes the folder so the workspace picks up the
 * file. Any exception is passed to ExceptionHandler rather than thrown.
 */
package com.lorsator.uml;

import com.lorsator.uml.exchange.impl.AbstractExporter;
import com.lorsator.uml.exchange.impl.OptionSetting;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;
import com.lorsator.uml.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class ModelExporter extends AbstractExporter
{
	public ModelExporter()
	{
		super( id, "UML2 (XMI 2.1)", ".uml" );
		setSetting( OptionSetting.createDefaultExportSetting() );
		setIcon(SystemResourcesManager.getImage(SystemResourcesManager.emfEClassOnIcon));
		setDescription( UMLResources.getString(1304) );
	}
	/**
	 * Static, so it is already set when the constructor passes it to super.
	 */
	private static String id = "com.lorsator.uml.uml2.Exporter";
		
	@Override
	public boolean isEnable()
	{
		// The exporter is offered unconditionally.
		return true;
	}
		
	public void execute(Resource resource, IPath fileName, IProgressMonitor monitor)
	{

		// setURI changes the caller's resource for good, not just during the save.
		URI fileURI = URI.createFileURI( fileName.toString() );
		resource.setURI( fileURI );
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Saving into memory first means a failed save throws before any folder or file is
			// created.
			resource.save(baos, Collections.EMPTY_MAP);
			
			// The saved bytes are written below exactly as the resource produced them.
		    // Parent folders are created before the file is written; the returned folder is
		    // refreshed afterwards so the workspace sees the new file.
		    IFolder container = FileUtil.createFolders( fileName.removeLastSegments( 1 ), false, monitor  );
		    
			FileOutputStream fos = new FileOutputStream( fileName.toString() );
			fos.write( baos.toByteArray() );
			fos.close();     
			
			// The refresh depth is one level, enough for the folder's direct children, which
			// include the new file.
			if( container != null && container.exists() )
				container.refreshLocal( IResource.DEPTH_ONE, monitor );
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}
	
}
