/*
 * Maps fixed numeric ids to message keys and looks those keys up in one resource bundle, so
 * callers such as the wizard pages fetch their labels with calls like getString(68). The key table
 * is built on the first getString call and reused after that. The bundle is loaded once, when the
 * class is initialised. getContainer separately turns a workspace path into a project or folder
 * handle.
 */
package com.lorsator.uml.docgen2;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class DocGenResources {
 
	/**
	 * Every member is static, so no instance is ever created.
	 */
	private DocGenResources() {
	}
	private static String bundleName = "com.lorsator.uml.docgen.DocGenResources";
	/**
	 * ResourceBundle.getBundle runs during class initialisation with the default locale. If no
	 * bundle of that name is found, it throws MissingResourceException, and the first use of this
	 * class fails.
	 */
	private static ResourceBundle bundle    = ResourceBundle.getBundle(bundleName);
	/**
	 * Filled by getKeys on first use; the array position is the id passed to getString.
	 */
	private static String[]       keys;

	/**
	 * Treats the path as a project path when it equals the full path of the project named by its
	 * last segment. So /docs gives project docs, while /docs/out does not match /out and yields a
	 * folder handle. Handles come back whether or not the resource exists, and a null path gives
	 * null.
	 */
	public static IContainer getContainer(final IPath path) {
		IContainer container = null;
		if (path != null) {
			final IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
			if (path.equals(wsroot.getProject(path.lastSegment()).getFullPath())) {
				container = wsroot.getProject(path.lastSegment());
			} else {
				container = wsroot.getFolder(path);
			}
		}
		return container;
	}

	/**
	 * Resolves the id to a key, then the key to bundle text: id 30 looks up docgen.wizard.title.
	 * An id such as -1 or 200 falls outside the table and comes back as its own digits, "-1" or
	 * "200".
	 */
	public static String getString(int id) {
		String key = null;
		String[] keys = getKeys();
		try {
			if (id<=keys.length-1 && id >= 0){
				key = keys[id];
				return bundle.getString(key);
			}else{
				return id+"";
			}
		}
		catch (MissingResourceException e) {
			// A key absent from the bundle comes back wrapped in exclamation marks, such as
			// !docgen.wizard.title!, so the missing entry shows in the UI instead of throwing.
			return '!'+key+'!';
		}
	}

	private static String[] getKeys() {
		// Runs only on the first call; slots 0 to 92 receive keys, and later calls return the same
		// array.
		if (keys == null) {
			keys = new String[100];
			keys[0] = "docgen.generator.analysis.label";
			keys[1] = "docgen.template.templates.label";
			keys[2] = "docgen.template.addButton.label";
			keys[3] = "docgen.template.removeButton.label";
			keys[4] = "docgen.template.editButton.label";
			keys[5] = "docgen.template.previewButton.label";
			keys[6] = "docgen.template.new.title";
			keys[7] = "docgen.template.edit.title";
			keys[8] = "docgen.template.browseButton.label";
			keys[9] = "docgen.template.name.label";
			keys[10] = "docgen.template.file.label";
			keys[11] = "docgen.template.description.label";
			keys[12] = "docgen.template.error.missingAttribute.label";
			keys[13] = "docgen.template.error.existingTemplate";
			keys[14] = "docgen.template.error.emptyName";
			keys[15] = "docgen.template.error.emptyFile";
			keys[16] = "docgen.templatePage.title";
			keys[17] = "docgen.templatePage.description";
			keys[18] = "docgen.generator.generateDocumentation.label";
			keys[19] = "docgen.generator.generateHtml.label";
			keys[20] = "docgen.generator.invalidFormat.label";
			keys[21] = "docgen.generator.generateFormatedObjects.label";
			keys[22] = "docgen.generator.generatePdf.label";
			keys[23] = "docgen.generator.generatePostscript.label";
			keys[24] = "docgen.generator.generateRtf.label";			
			keys[25] = "docgen.generator.generateSvg.label";			
			keys[26] = "docgen.generator.generateText.label";			
			keys[27] = "docgen.generator.generateXml.label";			
			keys[28] = "docgen.errorDialog.title";
			keys[29] = "docgen.errorDialog.missingSelection.label";
			keys[30] = "docgen.wizard.title";
			keys[31] = "docgen.wizard.fileType.label";
			keys[32] = "docgen.wizard.outputPage.title";
			keys[33] = "docgen.template.Always.insert";
			keys[34] = "docgen.template.Always.skip";
			keys[35] = "docgen.template.Skip.if.undocumented";
			keys[36] = "docgen.template.Skip.if.empty";
			keys[37] = "docgen.template.Skip.if.empty.and.undocumented";
			keys[38] = "docgen.template.Content.group";
			keys[39] = "docgen.template.Packages.item";
			keys[40] = "docgen.template.packages";
			keys[41] = "docgen.template.Classifiers.item";
			keys[42] = "docgen.template.Classes.interfaces";
			keys[43] = "docgen.template.Methods.item";
			keys[44] = "docgen.template.public.methods";
			keys[45] = "docgen.template.protected.methods";
			keys[46] = "docgen.template.package.methods";
			keys[47] = "docgen.template.private.methods";
			keys[48] = "docgen.template.public.constructors";
			keys[49] = "docgen.template.protected.constructors";
			keys[50] = "docgen.template.package.constructors";
			keys[51] = "docgen.template.private.constructors";
			keys[52] = "docgen.template.Inherit.JavaDoc.if.missing";
			keys[53] = "docgen.template.Attributes.item";
			keys[54] = "docgen.template.public.attributes";
			keys[55] = "docgen.template.protected.attributes";
			keys[56] = "docgen.template.package.attributes";
			keys[57] = "docgen.template.private.attributes";
			keys[58] = "docgen.template.Diagrams.item";
			keys[59] = "docgen.template.Activity.diagrams";
			keys[60] = "docgen.template.Class.diagrams";
			keys[61] = "docgen.template.Collaboration.diagrams";
			keys[62] = "docgen.template.Component.diagrams";
			keys[63] = "docgen.template.Deployment.diagrams";
			keys[64] = "docgen.template.Object.diagrams";
			keys[65] = "docgen.template.Sequence.diagrams";
			keys[66] = "docgen.template.State.diagrams";
			keys[67] = "docgen.template.Use.case.diagrams";
			keys[68] = "docgen.scope.label";
			keys[69] = "docgen.scope.documentation.generation.scope";
			keys[70] = "docgen.scope.only.selection";
			keys[71] = "docgen.scope.full";
			keys[72] = "docgen.scope.select.label";
			keys[73] = "docgen.scope.scope.group";
			keys[74] = "docgen.scope.Only.selection";
			keys[75] = "docgen.information.label";
			keys[76] = "docgen.information.documentation.information";
			keys[77] = "docgen.information.missing.title";
			keys[78] = "docgen.information.header";
			keys[79] = "docgen.generator.success";
			keys[80] = "docgen.generator.success.with.errors";
			keys[81] = "docgen.generator.failure";
			keys[82] = "docgen.information.title";
			keys[83] = "docgen.information.date";
			keys[84] = "docgen.information.author";
			keys[85] = "docgen.information.legalNotice";
			keys[86] = "docgen.template.title";
			keys[87] = "docgen.template.label";
			keys[88] = "docgen.template.missing.error";
			keys[89] = "docgen.template.select.label";
			keys[90] = "docgen.settings.description";
			keys[91] = "docgen.settings.title";
			
			// Ids are not grouped by topic: this diagram key sits at 92, after the settings keys.
			// Callers pass these numbers directly, so inserting a key in the middle would shift
			// every later id; a new key belongs in the next free slot.
			keys[92] = "docgen.template.Robustness.diagrams";
		}
		return keys;
	}
}
