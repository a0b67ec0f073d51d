/*
 * Keeps a comma-separated string of stereotype names in step with the stereotypes applied to the
 * classifier behind the dialog's edit model, then hands the result to the edit model through
 * setComment. It pads the string with ", " delimiters and drops each listed name that no applied
 * stereotype matches, ignoring case. It then appends applied stereotypes that are neither excluded
 * nor already listed. Last, it strips the leading and trailing separators and collapses the empty
 * entries and doubled spaces that the removals and appends leave behind.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Stereotype;

public abstract class AbstractStereotypeDialog extends DialogBase {
	public String stereotypeNames;
	/**
	 * Stereotypes listed here are never appended by normalizeStereotypeNames, though a name
	 * already in the string is kept if the stereotype is applied.
	 */
	public List<Stereotype> excludedStereotypes;
	public AbstractStereotypeDialog(Shell parent, IProject javaProject) {
		super(parent, javaProject, 1 );
	}
	public List getDefaultStereotypes() {
		return null;
	}

	public void normalizeStereotypeNames() {
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		Classifier classifier = (Classifier) model.getRepresentedElement();
		// Padding lets every name, including the first and last, be matched as ", name, ". For
		// example, "A, B" becomes ", A, B, ", and split gives "", "A", "B".
		stereotypeNames = ", " +stereotypeNames+", ";
		String[] typeNames = stereotypeNames.split(", ");
		// First, remove any deleted stereotypes from the string
		if (!(stereotypeNames.equals(""))&&!(stereotypeNames.equals(null))) {
			for (int i = 0; i < typeNames.length; i++) {
				boolean canRemove = true;
				String typeName = typeNames[i];
				// The padding yields an empty first token, which is skipped here.
				if (!typeName.equals("")) {// Don't remove the end and start
		  			   for (Iterator iter1 = classifier.getAppliedStereotypes().iterator(); iter1.hasNext(); ) {
		  				   Stereotype stereotype1 = (Stereotype) iter1.next();
		  				   if (typeName.toLowerCase().equals(stereotype1.getName().toLowerCase())) {
		  					   canRemove = false;
		  				   }
		  			   }
		  			   if (canRemove == true) {
		  				   String beforeRemoved = stereotypeNames;
		  				   // The +2 steps past the leading ", " of the first padded match, so only
		  				   // the bare name is cut. For ", A, X, B, " with X removed, at is 5 and
		  				   // the result is ", A, , B, ".
		  				   int at = stereotypeNames.indexOf(", "+typeName+", ")+2;
		  				   String before = stereotypeNames.substring(0, at);
		  				   String after = stereotypeNames.substring(at+typeName.length());
		  				   stereotypeNames = before + after;
		  			   }		  				   
	  			   }
		  		} 
		  	}
		  	// Next, add in any new stereotypes to the string, or do nothing if
		  	// already there.
	   	    for (Iterator iter = classifier.getAppliedStereotypes().iterator(); iter.hasNext(); ) {
	   		    Stereotype stereotype = (Stereotype)iter.next();
	   		    // excludedStereotypes are not added here.
	   		    if (!(excludedStereotypes.contains(stereotype)) && 
	   		    		!(stereotypeNames.toLowerCase().contains(", "+stereotype.getName().toLowerCase()+", "))) {
	   		    	// The string still ends with the padding ", ", so this leaves an empty entry
	   		    	// such as ", A, , C". The loops below remove it.
	   		    	stereotypeNames = stereotypeNames+", "+stereotype.getName();
	   		    }
	   	    }
	   	    // Removals can leave several leading ", " pairs, so this repeats until none remain.
	   	    // For example, ", , B, " becomes "B, ".
	   	    while (stereotypeNames.startsWith(",")) {
	   	    	stereotypeNames = stereotypeNames.replaceFirst(", ","");
	   	    }
	   	    if (stereotypeNames.endsWith(", ")) {
   	    		stereotypeNames = stereotypeNames.substring(0,stereotypeNames.length()-2);
	   	    }
	   	    stereotypeNames = stereotypeNames.replaceAll("  ", " ");
	   	    // This collapses the empty entries left inside the list. "A, , B" becomes "A,  B", and
	   	    // the second space pass below then gives "A, B".
	   	    while (stereotypeNames.contains(", ,")) {
	   	    	stereotypeNames = stereotypeNames.replaceAll(", ,",", ");
	   	    }
	   	    stereotypeNames = stereotypeNames.replaceAll("  ", " ");
	   	    // Pass the normalized names to the edit model
	   	    model.setComment(stereotypeNames);		  			   
	}

}
