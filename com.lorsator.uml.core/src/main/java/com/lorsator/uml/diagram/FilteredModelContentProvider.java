/*
 * Supplies list and tree contents for EMF model objects through the adapter factory, hiding
 * Java-specific and internal children. getElements passes the adapted provider's elements through
 * unchanged. getChildren filters each child, and under a Model it moves Dependency children after
 * all the others. removeJavaContent edits a resource in place, stripping the same kinds of content
 * from each Model and putting back only the Model roots.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PackageImport;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.ProfileApplication;

public class FilteredModelContentProvider extends AdapterFactoryContentProvider {
	public FilteredModelContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Yields an empty array when the object has no structured content adapter.
	 */
	public Object[] getElements(Object object) {
		IStructuredItemContentProvider itemContentProvider = (IStructuredItemContentProvider)adapterFactory.adapt(object, IStructuredItemContentProvider.class);
		Collection collection = itemContentProvider != null ? itemContentProvider.getElements(object) : Collections.emptyList();
		return collection.toArray();
	}
	
	/**
	 * Walks the adapted children once, sorting each into hidden, kept or held-back dependencies; a
	 * Model with children [Dep, ClassA, ProfileApplication] yields [ClassA, Dep].
	 */
	public Object[] getChildren(Object object) {
		ITreeItemContentProvider itemContentProvider = (ITreeItemContentProvider)adapterFactory.adapt(object, ITreeItemContentProvider.class);
		List result = new ArrayList();
		List dependencies = new ArrayList();
		if (itemContentProvider != null) {
			Iterator iter = itemContentProvider.getChildren(object).iterator();
			while (iter.hasNext()) {
				// In the filter below, a PackageImport is hidden only when its imported package is
				// named JavaPrimitiveTypes, and it never reaches the later tests. An annotation is
				// hidden when its source ends with General or equals UML, java, MetaType or
				// Binary.
				Object child = iter.next();
				// dependencies of a model are listed after the other children
				if (object instanceof Model && (child instanceof Dependency)) {
					dependencies.add((Dependency)child);
				}
				// Java primitive imports, profile applications, java packages, internal annotations and auto-detected elements are hidden
				else if ((child instanceof PackageImport)?(((PackageImport)child).getImportedPackage().getName().equals("JavaPrimitiveTypes")):
						((child instanceof ProfileApplication)||
						((child instanceof org.eclipse.uml2.uml.Package)&&(((org.eclipse.uml2.uml.Package)child).getName()!=null)&&((org.eclipse.uml2.uml.Package)child).getName().equals("java"))||
						((child instanceof EAnnotation)&&(((EAnnotation)child).getSource()!=null)&&(((EAnnotation)child).getSource().endsWith("General")))||
						((child instanceof EAnnotation)&&(((EAnnotation)child).getSource()!=null)&&(((EAnnotation)child).getSource().equals("UML")||((EAnnotation)child).getSource().equals("java")||((EAnnotation)child).getSource().equals("MetaType")||((EAnnotation)child).getSource().equals("Binary")))||
						((child instanceof Element)&&(((Element)child).getAppliedStereotype("JavaProfile::AutoDetected")!=null))
						)){}
				else
					result.add(child);
			}
		}
		// Dependencies are appended last and keep their original relative order.
		if (!dependencies.isEmpty())
			result.addAll(dependencies);
		return result.toArray();
	}
	
	/**
	 * Each Model loses all its package imports and profile applications, its General annotation,
	 * and every packaged element that is a package named java or carries the AutoDetected
	 * stereotype. Root objects that are not Models are not added back to the resource.
	 */
	private void removeJavaContent(Resource resource) {
		EList xmiResources = resource.getContents();
		List newXMIResources = new ArrayList();
		Iterator iter = resource.getContents().iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof Model) {
				// Matches are gathered here and removed after the loop, because removing from
				// packagedElements while iterating it would break the iterator.
				List jc = new ArrayList();
				((Model)obj).getPackageImports().clear();
				((Model)obj).getProfileApplications().clear();
				if (((Model)obj).getEAnnotation("General") != null)
					 ((Model)obj).getEAnnotations().remove(((Model)obj).getEAnnotation("General"));
				Iterator iter2 = ((Model)obj).getPackagedElements().iterator();
				while (iter2.hasNext()) {
					PackageableElement pe = (PackageableElement)iter2.next();
					if ((pe instanceof org.eclipse.uml2.uml.Package)&&(pe.getName().equals("java")))
						jc.add(pe);
					if ((pe.getAppliedStereotype("JavaProfile::AutoDetected") != null))
						jc.add(pe);
				}
				((Model)obj).getPackagedElements().removeAll(jc);
				newXMIResources.add(obj);
			}
		}
		resource.getContents().removeAll(xmiResources);
		resource.getContents().addAll(newXMIResources);
	}
}
