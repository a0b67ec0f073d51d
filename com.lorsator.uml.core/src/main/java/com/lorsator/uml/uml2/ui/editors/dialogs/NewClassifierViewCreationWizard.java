/*
 * Serves as the base for wizards that create a Java type with a JDT type page and then link it to
 * the project's UML model. Subclasses assign typePage in addPages, and the other methods reach the
 * page through that field. performFinish2 creates the type and queues createClassifierModel on the
 * UI thread, which reveals the compilation unit and looks up the matching UML classifier.
 * createTypeWithAnnotations is a programmatic path: it names and creates the type, turns
 * annotation keys and values into builder names through the persistence annotation mapping, and
 * runs one classifier operation. nextElementName and maxSuffixFrom together compute a numbered
 * default name through the nameSuffix field.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.diagram.StereotypeAction;
import com.lorsator.uml.diagram.ContextMenuEntry;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.standard.LorsatorNewElementWizard;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.uml2.ui.wizards.NewClassifierUMLPropertiesWizardPage;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

public abstract class NewClassifierViewCreationWizard extends LorsatorNewElementWizard {
	
	public IProject project;
	public NewClassifierUMLPropertiesWizardPage umlPropertiesPage;
 	
	public NewTypeWizardPage typePage;
 	private Classifier classifier;
	/**
	 * Holds the highest numeric suffix found so far. -1 means no name with the prefix has been
	 * seen.
	 */
	private int nameSuffix = -1;
	
	public NewClassifierViewCreationWizard(IStructuredSelection selection, IProject project) {
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		this.project = project;
		// init runs in the constructor, so getSelection is already set when subclasses pass it to
		// their page in addPages.
		init(UMLPlugin.getDefault().getWorkbench(), selection);
	}
   
	public void setEnclosingType(IType enclosingType, boolean enclosingTypeisRoot) {
		typePage.setEnclosingType(enclosingType, enclosingTypeisRoot);
	}
 	
	public void setEnclosingTypeSelection(boolean active, boolean updateComposite) {
		typePage.setEnclosingTypeSelection(active, updateComposite);
	}
 	
	public IType getCreatedType() {
    	IType type = typePage.getCreatedType();
    	
    	// return the original element rather than the working copy
    	return JavaModelHelper.toOriginal(type);
    }
	
	/**
	 * Runs after the type page has created the type. classifier is set from the UML lookup when
	 * the type exists or when EditorUtil.saveOpenEditorMessageDialog returns true; otherwise it
	 * keeps its previous value.
	 */
	public void createClassifierModel() {
        IType type = getCreatedType();

        ICompilationUnit changedCompUnit = saveCompilationUnit(type);
        // check for the element: it's possible that an existing element has been used
        if (type.exists() || EditorUtil.saveOpenEditorMessageDialog(changedCompUnit)) {
        	classifier = UMLModelCore.findClassifierByType(project, type);
        }
    }
	
	public ICompilationUnit saveCompilationUnit(IType result) {
        ICompilationUnit changedCompUnit = result.getCompilationUnit();
        if (changedCompUnit.isWorkingCopy()) {
        	// if the compilation unit is a working copy, the corresponding
        	// original unit is used
        	changedCompUnit = changedCompUnit.getPrimary();
        }
        if (changedCompUnit != null) {
        	selectAndReveal(changedCompUnit.getResource());
        }
        
        return changedCompUnit;
	}
		
	/**
	 * Makes a classifier builder for the created type, adds names for the mapped annotation keys
	 * and runs a single classifier operation. It returns false only when that operation fails, and
	 * true when no builder could be made. annots may be changed in place: for multi-entry
	 * mappings, a value resolved from an active stereotype action or context menu entry is stored
	 * under the original key.
	 */
	public boolean applyAnnotations(IType result, Map<String, Object> annots) {
		IClassifierBuilder builder = PointsFactory.getModelBuilderFactory().createClassifierBuilderFromType(project, result);
		if (builder != null) {
			if( ! annots.isEmpty()) {
				for(Iterator it = annots.keySet().iterator(); it.hasNext();) {
					String key = (String) it.next(); 
					String annotKey = key;
					// For valued service stereotypes, the value is appended to form the lookup
					// key. For example, key K with value 2 is looked up as K2, while annots is
					// still read through annotKey.
					if (Arrays.asList(PersistenceLorsatorAnnotation.VALUED_SERVICE_STEREOTYPES).contains(key)) {
						key = key + annots.get(key).toString();
					}
					if (PersistenceLorsatorAnnotation.isPropertyAnnotationMapped(key) == false) {
						continue;
					}
					String mappedName = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(key)[0];
					String annotationExpression = null;
					
					// The mapping length decides the handling. One entry adds a bare name, and
					// more entries build a parameterised expression.
					if(PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(key).length == 1) {
						// add the mapped name as a tag unless an entry for it already exists
						if ((builder.getNames().contains(mappedName) == false) && (findMatchingEntry(mappedName, builder) == null)) {
							builder.addName(mappedName);
						} 
					} else if(PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(key).length > 1) {
						// check if a stereotype value for the element should be created
					   	if (StereotypeAction.isActive() == true && StereotypeAction.getCurrent().getCurrentValue() == null) {
							// With an active stereotype action and no value yet, the value is
							// resolved from the created classifier and written back into annots
							// for the key as it was passed in.
							StereotypeAction.getCurrent().setValue(StereotypeAction.getCurrent().resolveValue(UMLModelCore.findClassifierByType(project, getCreatedType())));
							annots.put(annotKey, StereotypeAction.getCurrent().getCurrentValue());
					   	} else if(ContextMenuEntry.hasCurrent() == true && ContextMenuEntry.getCurrent().getDefaultValue() == null) {
							ContextMenuEntry.getCurrent().setDefaultValue(ContextMenuEntry.getCurrent().getStereotypeValue(UMLModelCore.findClassifierByType(project, getCreatedType())));
							annots.put(annotKey, ContextMenuEntry.getCurrent().getDefaultValue());
						}
						// Starting from an existing entry with the same prefix lets several keys
						// accumulate into one expression.
						annotationExpression = buildAnnotationExpression( 
								findMatchingEntry(mappedName, builder) == null ? mappedName : findMatchingEntry(mappedName, builder),
								key, annots.get(annotKey), builder
						);
						if (annotationExpression != null && findMatchingEntry(mappedName, builder) == null) {
							builder.addName(annotationExpression);
						} else if (findMatchingEntry(mappedName, builder) != null) {
							// replace the existing entry by the extended expression
							String matchingEntry = findMatchingEntry(mappedName, builder);
							// The new expression is inserted at the old entry's position before
							// the old entry is removed, which keeps the order of the names.
							int index = builder.getNames().indexOf(matchingEntry);
							builder.getNames().add(index, annotationExpression);
							builder.getNames().remove(matchingEntry);
						}
					}
				}
			}
			AtomicOperationCoordinator opCoordinator = new AtomicOperationCoordinator();
			opCoordinator.addOperation(PointsFactory.getJavaCodeManager().createClassifierOperation(builder));
			
			if( ! opCoordinator.execute(UMLPlugin.NullProgressMonitor)) {
				return false;
			}
		}
  		
      	return true;
	}

	/**
	 * mapping[1] goes before the equals sign, and mapping[2] selects the value form. "bi" appends
	 * the value as is, "s" quotes it, and any other value is used as a qualifier and is also added
	 * to the builder's names. Example: mapping [M, k, s], property v and initial "M" give
	 * M(k="v"). Adding j=3 to that result replaces the closing parenthesis and gives M(k="v",j=3).
	 */
	public String buildAnnotationExpression(String initialExpression, String key, Object property, IClassifierBuilder builder) {
		String annotationExpression = null;
		String[] mapping = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(key);
		String annotationInfo;
		if(mapping[2].equals("bi")) {
			annotationInfo = mapping[1] + "=" + property;
		} else if(mapping[2].equals("s")) {
			annotationInfo = mapping[1] + "=\"" + property + "\"";
		} else {
			annotationInfo = mapping[1] + "=" + mapping[2] + "." + property;
			builder.addName(mapping[2]);
		}
		
		if(initialExpression.indexOf("(") == -1) {
			annotationExpression = initialExpression + "(" + annotationInfo + ")";
		} else {
			// add the new annotation to the current expression
			annotationExpression = initialExpression.replace(")", ("," + annotationInfo + ")"));
		}
		
		return annotationExpression;
	}
	
	/**
	 * Returns the first name in list order that starts with prefix, or null. A prefix also matches
	 * longer names, so "A" matches "AB".
	 */
	public String findMatchingEntry(String prefix, IClassifierBuilder builder) {
		for(Iterator iterator = builder.getNames().iterator(); iterator.hasNext();) {
			String entry = (String)iterator.next();
			if(entry.startsWith(prefix) == true) {
				return entry;
			}
		}
		return null;
	}
	
	/**
	 * Returns the compilation unit, or null when the classifier operation fails. The type is
	 * created without a progress monitor.
	 */
	public ICompilationUnit createTypeWithAnnotations(String className, Map annots) throws CoreException, InterruptedException  {
		// sets the class name of the new persistent class
		this.typePage.setTypeName(className, true);
    	this.typePage.createType(null);

		IType result = getCreatedType();
      	if( ! applyAnnotations(result, annots)) {
      		return null;
      	}
    	return saveCompilationUnit(result);
	}
	
	@Override
	public void performFinish2(IProgressMonitor progressMonitor) throws InterruptedException, CoreException {
		
		// The type is created first. The UML lookup is queued with asyncExec, so it runs later on
		// the UI thread, after this method has returned.
		typePage.createType(progressMonitor);
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				createClassifierModel();
			}
		});
    }
	
	public void setTypeName(String name) {
    	this.typePage.setTypeName(name, true);
    }
	
	/**
	 * Uses the namespace itself if it is a package. For a classifier, it climbs owners while
	 * getPackage returns null. It then scans that package's classifiers and their directly owned
	 * classifiers for names that start with prefix. Example: with Class and Class3 present, prefix
	 * "Class" gives Class4. With only Class present, the suffix is 0 and the result is Class1.
	 * With no match, the result is Class1.
	 */
	public String nextElementName(Namespace element, String prefix) {
		org.eclipse.uml2.uml.Package pkg = null;
		if(element instanceof Classifier) {
			Classifier current = (Classifier) element;
			while( ! (current.getPackage() instanceof org.eclipse.uml2.uml.Package)) {
				current = (Classifier) current.getOwner();
			}
			pkg = current.getPackage();
		} else if(element instanceof org.eclipse.uml2.uml.Package) {
			pkg = (org.eclipse.uml2.uml.Package) element;
		}

		if(pkg != null) { 
    		for(Iterator packagedElementIt = pkg.getPackagedElements().iterator(); packagedElementIt.hasNext();) {
    			Element packagedElement = (Element) packagedElementIt.next();
    			if(packagedElement instanceof Classifier) {
	    			nameSuffix = maxSuffixFrom(packagedElement, prefix);
	    			if( ! packagedElement.getOwnedElements().isEmpty()) {
	    				for(Iterator attributeIt = packagedElement.getOwnedElements().iterator(); attributeIt.hasNext();) {
	    					Element ownedElement = (Element) attributeIt.next();
	    					if(ownedElement instanceof Classifier) {
		    					maxSuffixFrom(ownedElement, prefix);
	    					}
	    				}
	    			}
    			}
    		}
		}

		return nameSuffix == -1 ? prefix + String.valueOf(1) : prefix + String.valueOf(++nameSuffix);
	}
	
	// keeps the highest numeric suffix found after the prefix in the element's name
	public int maxSuffixFrom(Element element, String prefix) {
		String eltName = ((NamedElement) element).getName();
		if(eltName != null && eltName.startsWith(prefix)) {
			String eltSuffix = eltName.substring(prefix.length());
			// A name equal to the prefix counts as suffix 0. parseInt then fails on the empty
			// string, and that exception is ignored.
			if(eltSuffix.length() == 0) {
				this.nameSuffix = 0 > nameSuffix ? 0 : nameSuffix;
			}
			// A remainder that is not an integer, such as "A" in ClassA, leaves the suffix
			// unchanged.
			try {
				int suffix = Integer.parseInt(eltSuffix);
				this.nameSuffix = suffix > nameSuffix ? suffix : nameSuffix;
			} catch(Exception ex) {}
		}
		
		return nameSuffix;
	}
}
