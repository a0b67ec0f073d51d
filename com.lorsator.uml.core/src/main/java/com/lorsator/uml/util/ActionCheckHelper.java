/*
 * Checks whether a Java method can be turned into a collaboration or sequence chart, and gathers
 * everything that blocks it into one text report. Both public checks call buildProblemReport,
 * which lists three kinds of problem: an interface as the declaring type, an abstract method, and
 * each error-severity Java problem marker on the method's resource. A null report means nothing
 * was found. When show is true, the report appears in an information dialog whose title comes from
 * resource string 1343, given the chart kind.
 */
package com.lorsator.uml.util;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Helps form a full report of features that prevent the generation of a collaboration/sequence chart.
 */
public class ActionCheckHelper {

	private static final String bulletPrefix = "  * ";
	private static final String newline = "\n";

	/**
	 * Returns true when no problem is found and false otherwise. The dialog opens only if show is
	 * set, so callers can also run the check silently.
	 */
	public static boolean checkCollaboration(final IMethod method, boolean show) {
		String report = buildProblemReport(method);
		if (report != null) {
			if (show)
				MessageDialog.openInformation(
					UMLPlugin.getShell(),
					UMLResources.getString(1343, "collaboration"),
					report);
			return false;
		}
		return true;
	}

	public static boolean checkSequence(final IMethod method, boolean show) {
		String report = buildProblemReport(method);
		if (report != null) {
			if (show)
				MessageDialog.openInformation(
					UMLPlugin.getShell(),
					UMLResources.getString(1343, "sequence"),
					report);
			return false;
		}
		return true;
	}
	
	/**
	 * Returns null when nothing blocks the chart. Otherwise it returns the resource 1344 header
	 * followed by one bulleted line per problem. The status flag records whether any bullet was
	 * added, because the buffer always holds the header and is never empty.
	 */
	private static String buildProblemReport(final IMethod method) {
		boolean status = false;
		StringBuffer sb = new StringBuffer(UMLResources.getString(1344));
		sb.append(newline);

		boolean isAbstract = false;
		boolean isInterface = false;
		// If the Java model lookup fails, both flags stay false and the report relies on markers
		// alone.
		try {
			isAbstract = Flags.isAbstract(method.getFlags());
			isInterface = method.getDeclaringType().isInterface();
		} catch (JavaModelException jme) {
			jme.printStackTrace();
		}
		if (isInterface) {
			status = true;
			sb.append(bulletPrefix).append(UMLResources.getString(1345));
			sb.append(newline);
		}
		if (isAbstract) {
			status = true;
			sb.append(bulletPrefix).append(UMLResources.getString(1346));
			sb.append(newline);
		}

		try {
			// Markers are searched on the method's whole resource, so errors anywhere in that
			// resource are listed, not only those inside the method. A method without a resource
			// gets no marker check at all.
			if (method.getResource() != null) {
				IMarker[] markers =
					method.getResource().findMarkers(IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
				if (markers != null) {
					for (int i = 0; i < markers.length; ++i) {
						IMarker marker = markers[i];
						// severity 2 marks a compile error
						if (marker.getAttribute(IMarker.SEVERITY, 0) == 2) {
							status = true;
							sb.append(bulletPrefix).append(marker.getAttribute(IMarker.MESSAGE));
							sb.append(newline);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (status)
			return sb.toString();
		else
			return null;
	}
}
