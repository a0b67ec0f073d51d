/*
 * Preference page that embeds a TemplateSelectionPage backed by the plugin's preference store,
 * with resource strings 16 and 17 as title and description; Restore Defaults reloads the
 * templates.
 */
package com.lorsator.uml.docgen;

import com.lorsator.uml.docgen2.DocGenResources;
import com.lorsator.uml.docgen2.TemplateSelectionPage;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DocGenTemplatePage extends PreferencePage implements IWorkbenchPreferencePage {

 private TemplateSelectionPage optionsPanel;

 public DocGenTemplatePage() {
		super(DocGenResources.getString(16), null);
	 setPreferenceStore(DocGenPlugin.getDefault().getPreferenceStore());
	 setDescription(DocGenResources.getString(17));		
 }

 public void init(IWorkbench workbench) {
 }

 public Control createContents(Composite parent) {
  // The panel is given no listener and no Java element, so it runs without a target element.
  optionsPanel = new TemplateSelectionPage(getShell(), (Listener) null, (IJavaElement) null);
  return optionsPanel.createContents(parent);
 }

 public void performDefaults() {
  // optionsPanel exists only after createContents has run.
  optionsPanel.reloadTemplates();
 }

}
