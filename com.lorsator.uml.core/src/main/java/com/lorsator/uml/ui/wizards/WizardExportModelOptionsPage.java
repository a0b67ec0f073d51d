/*
 * Export version of the exchange options page: it offers the registered exporters and keeps the
 * output path in step with the chosen exporter's file extension. Choosing a tool replaces the
 * path's extension, or fills a default path under the project. The browse button opens a save
 * dialog filtered to that extension and seeded from the current path.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.exchange.ModelExportRegister;
import com.lorsator.uml.resources.UMLResources;
import com.pelteno.exchange.IExchangeTool;
import com.pelteno.exchange.IExporter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;

public class WizardExportModelOptionsPage extends WizardExchangeModelOptionsPage
{
	public WizardExportModelOptionsPage(String name, IStructuredSelection selection) 
	{
		super(name, selection);
	}

	@Override
	public IExchangeTool[] getAvailableTools()
	{
		// Every call runs initialize again, with the page selection, on each returned exporter's
		// setting.
		IExporter tools[] = ModelExportRegister.getRegister().exportersToArray();
		for (int i = 0; i < tools.length; i++) 
		{
			tools[i].getSetting().initialize(getSelection());
		}
		
		return tools;
	}

	@Override
	public void createPathGroup(Composite parent)
	{
		super.createPathGroup(parent);
		pathGroup.setText(UMLResources.getString(1325));		
	}

	@Override
	public void onBrowseSelected(SelectionEvent event) 
	{
		IExchangeTool tool = getSelectedTool();
		FileDialog fileDialog = new FileDialog(UMLPlugin.getShell(), SWT.SAVE);
		fileDialog.setFilterExtensions( new String[]{ "*" + tool.getExtension() } );

		// With an empty path the dialog starts in the project folder. Otherwise it opens on the
		// current path's folder with the file name filled in, so /ws/m.ext opens /ws with m.ext.
		if (pathText.getText().trim().equals(""))
			fileDialog.setFilterPath(project.getLocation().toOSString());
		else {
			IPath currentPath = new Path(pathText.getText());
			fileDialog.setFileName(currentPath.lastSegment());
			fileDialog.setFilterPath(currentPath.removeLastSegments(1).toOSString());
		}
		// A cancelled dialog returns null and leaves the path unchanged; the message is refreshed
		// either way.
		String path = fileDialog.open();
		if (path != null) 
			pathText.setText(path);
		updateMessage();			
	}
	
	@Override
	public void uncheckOtherTools(IExchangeTool tool) 
	{
		super.uncheckOtherTools(tool);
		
		String extension = tool.getExtension();		
		String text = pathText.getText();
		// An empty path gets a default: project demo at /ws/demo with extension .ext gives
		// /ws/demo/model/demo.ext. Otherwise only the text after the file name's last dot is swapped, so
		// /ws/m.old becomes /ws/m.ext and /ws/m becomes /ws/m.ext.
		if (text == null || text.equals(""))
		{
			// With no project, an empty path stays empty.
			if (project != null)
			{
				String name = project.getName() + extension;
				text = project.getLocation().append("model").append(name).toString(); 
				pathText.setText(text);				
			}
		}
		else
		{		
			int index = text.lastIndexOf('.');
			// A dot counts only after the last / or \, so /ws/a.b/m keeps its folder name and
			// becomes /ws/a.b/m.ext.
			if (index != -1 && index > Math.max(text.lastIndexOf('/'), text.lastIndexOf('\\')))
				text = text.substring(0, index);
			
			pathText.setText(text + extension);
		}
	}
}
