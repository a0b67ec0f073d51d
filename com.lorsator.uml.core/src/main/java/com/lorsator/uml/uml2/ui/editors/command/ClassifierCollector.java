package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Maps Java elements to UML classifiers and follows dependencies, associations and inheritance up
 * to depth levels. Results are filtered by the region matcher that applySchema picks from the
 * scope.
 */
public class ClassifierCollector extends AbstractCollector
{
	/**
	 * Decides which Java elements fall inside the diagram's scope; prepare must run before any
	 * lookup.
	 */
	interface IRegionMatcher
	{
		IJavaProject getJavaProject();
		IJavaElement findElement(String name);
		Collection findRelated(IType type);
		
		void prepare(IProgressMonitor monitor);
		boolean matches(IJavaElement element);
		boolean matchesName(String qualifiedName);
	}
	
	
	abstract class AbstractRegionMatcher implements IRegionMatcher
	{
		public IJavaProject project;
		
		public AbstractRegionMatcher(IJavaProject project)
		{
			this.project = project;
		}

		
		public void setProject(IJavaProject project)
		{
			this.project = project;
		}

		
		public IJavaProject getJavaProject()
		{
			return project;
		}

		
		public void prepare(IProgressMonitor monitor)
		{
			// do nothing by default
		}
		
		
		public abstract boolean matches(IJavaElement element);
		public abstract IJavaElement findElement(String name);
		public abstract Collection findRelated(IType type);
		
		
		/**
		 * A name that does not resolve to a Java element never matches.
		 */
		public boolean matchesName(String qualifiedName)
		{
			IJavaElement javaElement = findElement(qualifiedName);
			if (javaElement != null)
			{
				return matches(javaElement);
			}

			return false;
		}
	}

	
	/**
	 * Matches against a name-to-element map that subclasses fill in their prepare before calling
	 * this prepare.
	 */
	abstract class GlobalRegionMatcher extends AbstractRegionMatcher
	{
		public HashMap elementsByName = new HashMap();
		/**
		 * Maps a supertype to the set of its subtypes in the region; it is built only when
		 * inheritance wires are enabled.
		 */
		public HashMap relatedByType;

		
		public GlobalRegionMatcher(IJavaProject project)
		{
			super(project);
		}

		
		public IJavaElement findElement(String qualifiedName)
		{
			return (IJavaElement)elementsByName.get(qualifiedName);
		}

		
		public Collection findRelated(IType type)
		{
			return (Collection)relatedByType.get(type);
		}

		
		/**
		 * Inverts each type's superclass and interface names into parent to children. Parents
		 * missing from the map, or not accepted by regionMatcher, are skipped. Example: with B
		 * extends A and both in the map, this yields A -> {B}.
		 */
		public void prepare(IProgressMonitor monitor)
		{
			// scan inheritance
			if (WireShowOption.supportsInheritance(wireOption))
			{
				relatedByType = new HashMap();
				for (Iterator it = elementsByName.values().iterator(); it.hasNext();)
				{
					IJavaElement element = (IJavaElement)it.next();
					if (element.getElementType() != IJavaElement.TYPE)
					{
						continue;
					}
					IType targetType = (IType)element;
					String sourceTypeName = JavaModelHelper.getSuperclassName(targetType);
					IJavaElement parentType = (IJavaElement)elementsByName.get(sourceTypeName);
					if (parentType != null && parentType.getElementType() == IJavaElement.TYPE && regionMatcher.matches(parentType))
					{
						HashSet relatedTypes = (HashSet)relatedByType.get(parentType);
						if (relatedTypes == null)
						{
							relatedTypes = new HashSet();
							relatedByType.put(parentType, relatedTypes);
						}

						relatedTypes.add(targetType);
					}

					String[] interfacesName = JavaModelHelper.getSuperInterfaceNames(targetType);
					for (int i = 0; i < interfacesName.length; i++)
					{
						IJavaElement parentType2 = (IJavaElement)elementsByName.get(interfacesName[i]);
						if (parentType2 != null && parentType2.getElementType() == IJavaElement.TYPE && regionMatcher.matches(parentType2))
						{
							HashSet relatedTypes = (HashSet)relatedByType.get(parentType2);
							if (relatedTypes == null)
							{
								relatedTypes = new HashSet();
								relatedByType.put(parentType2, relatedTypes);
							}

							relatedTypes.add(targetType);
						}
					}
				}
			}
		}

		
		/**
		 * A compilation unit is judged by its primary type, and a field or method by its parent.
		 * Any other element kind looks up a null name.
		 */
		public boolean matches(IJavaElement element)
		{
			String name = null;
			switch (element.getElementType())
			{
				case IJavaElement.PACKAGE_FRAGMENT:
					name = element.getElementName();
					break;

				case IJavaElement.TYPE:
					name = UMLModelHelper.getQualifiedName((IType)element);
					break;

				case IJavaElement.COMPILATION_UNIT:
					return matches(((ICompilationUnit)element).findPrimaryType());

				case IJavaElement.FIELD:
				case IJavaElement.METHOD:
					return matches(element.getParent());
			}

			return elementsByName.containsKey(name);
		}
	}

	
	/**
	 * The scope is the set of elements currently shown in the diagram.
	 */
	class DiagramRegionMatcher extends AbstractRegionMatcher
	{
		public DiagramEditModel dem;
		public HashMap relatedByType = new HashMap();
		public HashMap elementsByName = new HashMap();
		
		public DiagramRegionMatcher(IJavaProject project, DiagramEditModel dem)
		{
			super(project);
			
			this.dem = dem;
		}

		
		public IJavaElement findElement(String qualifiedName)
		{
			return (IJavaElement)elementsByName.get(qualifiedName);
		}

		
		public Collection findRelated(IType type)
		{
			return (Collection)relatedByType.get(type);
		}

		
		/**
		 * Every diagram element is put in elementsByName. With inheritance wires on, each diagram
		 * type is also filed under its superclass and each super-interface, whether or not those
		 * are in the diagram.
		 */
		public void prepare(IProgressMonitor monitor)
		{
			for (Iterator it = dem.eAllContents(); it.hasNext();)
			{
				Object item = it.next();
				if (item instanceof SchemaEditModel)
				{
					Object pmodel = ((SchemaEditModel)item).getModelElement();
					if (pmodel != null && pmodel instanceof IJavaElement)
					{
						IJavaElement pelement = (IJavaElement)pmodel;
						String name = UMLModelHelper.getQualifiedName(pelement);
						elementsByName.put(name, pelement);
						
						if (pelement.getElementType() == IJavaElement.TYPE && WireShowOption.supportsInheritance(wireOption))
						{
							IType type = (IType)pelement;
							
							IType parentType = JavaModelHelper.getSuperclass(type);
							Collection types = (Collection)relatedByType.get(parentType);
							if (types == null)
							{
								types = new HashSet();
								relatedByType.put(parentType, types);
							}
							types.add(type);

							IType[] parentInterfaces = JavaModelHelper.getSuperInterfaces(type);
							for (int i = 0; i < parentInterfaces.length; i++)
							{
								types = (Collection)relatedByType.get(parentInterfaces[i]);
								if (types == null)
								{
									types = new HashSet();
									relatedByType.put(parentInterfaces[i], types);
								}
								types.add(type);
							}
						}
					}
				}
			}
		}

		
		public boolean matches(IJavaElement element)
		{
			String name = UMLModelHelper.getQualifiedName(element);
			
			return elementsByName.containsKey(name);
		}
	}

	
	class PackageRegionMatcher extends GlobalRegionMatcher
	{
		public String packageName;
		
		public PackageRegionMatcher(IJavaProject project, String packageName)
		{
			super(project);
			
			this.packageName = packageName;
		}

		
		/**
		 * A pattern starting with "/" is cut through its first '.' before lookup, so "/p.a.b"
		 * becomes "a.b".
		 */
		public void prepare(IProgressMonitor monitor)
		{
			// collect matching elements based on package name
			if (packagePattern.startsWith("/"))
			{
				JavaModelHelper.collectPackagesNamed(getJavaProject(), packagePattern.substring(packagePattern.indexOf('.') + 1), false, elementsByName);
			}
			else
			{
				JavaModelHelper.collectPackagesNamed(getJavaProject(), packagePattern, true, elementsByName);
			}
			
			// Must follow the collection, because the inheritance scan reads elementsByName.
			super.prepare(monitor);
		}
	}

	
	class ProjectRegionMatcher extends GlobalRegionMatcher
	{
		public ProjectRegionMatcher(IJavaProject project)
		{
			super(project);
		}

		
		public void prepare(IProgressMonitor monitor)
		{
			// collect all elements in project
			JavaModelHelper.collectFragments(getJavaProject(), true, elementsByName);

			// Must follow the collection, because the inheritance scan reads elementsByName.
			super.prepare(monitor);
		}
	}

	
	/**
	 * Taken from the diagram's note in applySchema.
	 */
	public String packagePattern;
	/**
	 * Stays null until applySchema picks a matcher; the resolve and collect methods dereference
	 * it.
	 */
	public IRegionMatcher regionMatcher;

	
	public ClassifierCollector(int depth, int wireOption, ShowScope scope)
	{
		super(depth, wireOption, scope);
	}

	
	public ClassifierCollector(DiagramEditModel dem)
	{
		super(dem);
	}

	
	/**
	 * Resolve a Java to a UML element, and add classifiers to collection target that have previously not been added
	 */
	public Object resolveItems(Object source, Collection targets)
	{
		if (!(source instanceof IJavaElement))
		{
			return null;
		}

		IJavaElement clazz = (IJavaElement)source;

		ArrayList classifiers = new ArrayList();
		// One Java element can sync to several UML elements; if none come back there is nothing to
		// resolve.
		UMLModelCore.syncJavaElements(project, clazz, classifiers);
		if (classifiers.isEmpty())
			return null;

		Object classifier = null;
		
		// For a compilation unit, the name compared is that of its primary type.
		String name = (clazz.getElementType() == IJavaElement.COMPILATION_UNIT) ? UMLModelHelper.getQualifiedName(((ICompilationUnit)clazz).findPrimaryType()) : UMLModelHelper.getQualifiedName(clazz);
		for (Iterator it = classifiers.iterator(); it.hasNext();)
		{
			Object clazzModel = it.next();
			if (excludeCollected && elements.contains(clazzModel))
				continue;

			if (clazzModel instanceof NamedElement)
			{
				String qname = UMLModelHelper.getUMLFullQualifiedName((NamedElement)clazzModel);
				// Trims a leading "/" segment through the first '.', so "/x.a.B" becomes "a.B" and
				// can be compared with Java names.
				if (qname.startsWith("/"))
					qname = qname.substring(qname.indexOf('.') + 1);
				
				// In-scope classifiers are added. The one whose name equals the source's name is
				// added even when out of scope, but only once.
				if (regionMatcher.matchesName(qname))
				{
					targets.add(clazzModel);
				}

				// add certain matching UML element
				if (qname.equals(name))
				{
					classifier = clazzModel;
					if (!targets.contains(classifier))
					{
						targets.add(classifier);
					}
				}
			}
		}

		// Relations are followed from every synced classifier, including ones skipped above as
		// already collected.
		collectRelations(depth, elements, classifiers, targets);
		
		// Returns the last classifier whose name matched, or null if none did.
		return classifier;
	}
	
	/**
	 * Resolve a Java to a UML element, and add classifiers to collection target that have previously not been added
	 */
	public Object resolveItemsInProject(Object source, Collection targets, IProject pproject)
	{
		// Same as resolveItems, but syncing uses pproject; the relation lookups still use the
		// project field.
		if (!(source instanceof IJavaElement))
		{
			return null;
		}

		IJavaElement clazz = (IJavaElement)source;

		ArrayList classifiers = new ArrayList();
		UMLModelCore.syncJavaElements(pproject, clazz, classifiers);
		if (classifiers.isEmpty())
			return null;

		Object classifier = null;
		
		String name = (clazz.getElementType() == IJavaElement.COMPILATION_UNIT) ? UMLModelHelper.getQualifiedName(((ICompilationUnit)clazz).findPrimaryType()) : UMLModelHelper.getQualifiedName(clazz);
		for (Iterator it = classifiers.iterator(); it.hasNext();)
		{
			Object clazzModel = it.next();
			if (excludeCollected && elements.contains(clazzModel))
				continue;

			if (clazzModel instanceof NamedElement)
			{
				String qname = UMLModelHelper.getUMLFullQualifiedName((NamedElement)clazzModel);
				if (qname.startsWith("/"))
				{
					qname = qname.substring(qname.indexOf('.') + 1);
				}
				
				if (regionMatcher.matchesName(qname))
				{
					targets.add(clazzModel);
				}

				// add certain matching UML element
				if (qname.equals(name))
				{
					classifier = clazzModel;
					if (!targets.contains(classifier))
					{
						targets.add(classifier);
					}
				}
			}
		}

		collectRelations(depth, elements, classifiers, targets);
		
		return classifier;
	}
	

	/**
	 * Apply current schema settings to collector and initialize it
	 * 
	 * @param monitor progress monitor
	 * @param diagramEditModel schema edit model
	 */
	public void applySchema(IProgressMonitor monitor, SchemaEditModel diagramEditModel)
	{
		super.applySchema(monitor, diagramEditModel);
		
		// Read before the matcher is created, because the package matcher reads packagePattern in
		// prepare.
		packagePattern = diagramEditModel.getNote();
		
		IJavaProject jproject = JavaCore.create(project);
		// Values 0, 1/3 and 2 select diagram, project and package matchers. Any other value leaves
		// regionMatcher as it was, possibly null.
		switch (scope.getValue())
		{
			case ShowScope.IN_DIAGRAM_VALUE:
				regionMatcher = createDiagramMatcher(jproject, diagramEditModel);
				break;

			case ShowScope.ALL_VALUE:
			case ShowScope.IN_PROJECT_VALUE:
				regionMatcher = createProjectMatcher(jproject);
				break;
				
			case ShowScope.IN_PACKAGE_VALUE:
				regionMatcher = createPackageMatcher(jproject, packagePattern);
				break;

			default:
				break;
		}
		
		if (regionMatcher != null)
		{
			// prepare fills the matcher's maps; lookups made before this find nothing.
			regionMatcher.prepare(monitor);
		}
	}

	
	/*
	 * Collect related classifiers to a given association relation, identified by its UML model
	 * 
	 * Related classifiers are added to collection targets if they match the current diagram scope configuration (project, package, diagram, global)
	 * 
	 * @param pmodel related class
	 * @param association actual association
	 * @param collected list of already collected classes to avoid duplicates
	 * @param targets list of newly collected related classes
	 */
	@SuppressWarnings("unchecked")
	public void collectAssociationEnds(Classifier pmodel, Association association, HashSet collected, Collection targets)
	{
		// Untyped ends and ends typed by pmodel itself are skipped. An other end counts only if
		// its UML name resolves to a Java type in the region; the classifier found for that Java
		// type is what gets added.
		List endTypes = HelperFactory.association.getConnections(association);
		for (int i = 0; i < endTypes.size(); i++)
		{
			Property endType = ((Property)endTypes.get(i));

			Type otherEndType = endType.getType();
			if (otherEndType == null)
				continue;

			if (otherEndType == pmodel)
				continue;

			String qname = UMLModelHelper.getUMLFullQualifiedName(otherEndType);
			if (qname.startsWith("/"))
			{
				qname = qname.substring(qname.indexOf('.') + 1);
			}
			IType otherEndJavaType = (IType)regionMatcher.findElement(qname);
			if ((!collected.contains(otherEndType)) && otherEndJavaType != null)
			{
				Classifier otherEndClazz = UMLModelCore.findClassifierByType(project, otherEndJavaType);

				targets.add(otherEndClazz);
				collected.add(otherEndClazz);
			}
		}
	}

	
	/*
	 * Collect Java type based on its full qualified type name
	 * 
	 * @param name class name
	 * @param collected list of already collected classes to avoid duplicates
	 * @param targets list of newly collected related classes
	 */

	public void collectTypeByName(String name, HashSet collected, Collection targets)
	{
		// Names outside the matcher's region are ignored.
		IType javaClass = (IType)regionMatcher.findElement(name);
		if (javaClass == null)
		{
			return;
		}

		collectType(javaClass, collected, targets);
	}

	
	/*
	 * Collects Java class type based on its Java model
	 * 
	 * Java is converted to corresponding UML class type before
	 * Collects if the type has previously not been collected
	 * 
	 * @param javaClass Java type
	 * @param collected list of already collected classes to avoid duplicates
	 * @param targets list of newly collected related classes
	 */
	public void collectType(IType javaClass, HashSet collected, Collection targets)
	{
		// The classifier is marked collected even when out of scope, so it is never examined
		// again.
		Classifier classifier = UMLModelCore.findClassifierOf(project, javaClass);
		if (classifier != null && !collected.contains(classifier))
		{
			String qname = UMLModelHelper.getUMLFullQualifiedName(classifier);
			if (qname.startsWith("/"))
			{
				qname = qname.substring(qname.indexOf('.') + 1);
			}
		
			if (regionMatcher.matchesName(qname))
			{
				targets.add(classifier);
			}
			collected.add(classifier);
		}
	}

	
	/**
	 * Create specific diagram region matcher
	 * 
	 * @param jproject Java project
	 * @param diagramModel source diagram
	 * @return region matcher
	 */
	public IRegionMatcher createDiagramMatcher(IJavaProject jproject, SchemaEditModel diagramModel)
	{
		// Assumes the schema's container is a DiagramEditModel.
		return new DiagramRegionMatcher(jproject, (DiagramEditModel)diagramModel.getContainer());
	}

	
	/**
	 * Create specific package region matcher
	 * 
	 * @param jproject Java project
	 * @param pckPattern package name pattern
	 * @return region matcher
	 */
	public IRegionMatcher createPackageMatcher(IJavaProject jproject, String pckPattern)
	{
		return new PackageRegionMatcher(jproject, pckPattern);
	}
	
	
	/**
	 * Create specific project region matcher
	 * 
	 * @param jproject Java project
	 * @return region matcher
	 */
	public IRegionMatcher createProjectMatcher(IJavaProject jproject)
	{
		return new ProjectRegionMatcher(jproject);
	}
	

	/* 
	 * Collect relations (associations, etc...) to specific classifiers
	 * 
	 * Matching related elements are added to the targets collection
	 * Already previously collected elements are skipped. 
	 * 
	 * @param depth collection depth
	 * @param collected already collected classifiers
	 * @param source currently collected classifers
	 * @param targets collected related classifiers
	 */
	public void collectRelations(int depth, HashSet collected, Collection sources, Collection targets)
	{
		// inspect dependencies
		if (WireShowOption.supportsDependance(wireOption))
			collectDependencies(depth, collected, sources, targets);

		// inspect associations
		ArrayList models = new ArrayList();
		// Dependencies are traced from all sources, but associations and inheritance only from
		// Classifier sources. Each pass starts from the full depth, and the shared collected set
		// stops a later pass from re-adding what an earlier pass found.
		for (Iterator it = sources.iterator(); it.hasNext();)
		{
			Object element = it.next();
			if (element instanceof Classifier)
			{
				models.add(element);
			}
		}

		if (!models.isEmpty())
		{
			// inspect associations between classes
			if (WireShowOption.supportsAssociation(wireOption))
				collectAssociations(depth, collected, models, targets);

			// inspect inheritance
			if (WireShowOption.supportsInheritance(wireOption))
				collectInheritance(depth, collected, models, targets);
		}
	}

	
	/*
	 * Collect related classifiers to a given list of classes
	 * 
	 * Related is base on association
	 * 
	 * Related classifiers are added to collection targets if they match the current diagram scope configuration (project, package, diagram, global)
	 * 
	 * @param depth collection depth @param collected already collected classifiers
	 * @param source list of classifiers
	 * @param targets collected related classifiers
	 */
	@SuppressWarnings("unchecked")
	public void collectAssociations(int depth, HashSet collected, Collection sources, Collection targets)
	{
		// Recursion stops at 0. A negative depth never reaches 0 by decrementing, so it then ends
		// only when a level finds nothing new.
		if (depth == 0)
			return;

		ArrayList models = new ArrayList();

		int p = 0;
		if (monitor != null && sources.size() > 1)
		{
			monitor.beginTask("Detecting associations", sources.size());
		}
		
		for (Iterator it = sources.iterator(); it.hasNext();)
		{
			Classifier clazz = (Classifier)it.next();

			if (monitor != null)
			{
				monitor.subTask(clazz.getName());
			}

			p++;
			
			Association[] models2 = UMLModelCore.getAssociations(project, (Type)clazz);
			// The monitor is restarted for each classifier's associations and then reset to the
			// outer task with p units done, so progress covers the current level only.
			if (models2.length > 1 && monitor != null)
			{
				monitor.beginTask("Detecting associations", models2.length);
			}

			for (int i = 0; i < models2.length; i++)
			{
				// collect association type used by current class type
				collectAssociationEnds(clazz, models2[i], collected, models);
				
				if (monitor != null)
				{
					monitor.worked(1);
				}
			}

			if (monitor != null && it.hasNext())
			{
				monitor.beginTask("Detecting associations", sources.size());
				monitor.worked(p);
			}
		}

		// Newly found classifiers become the next level's sources at depth - 1. Because collected
		// grows, cycles terminate.
		if (!models.isEmpty())
		{
			targets.addAll(models);

			depth -= 1;
			collectAssociations(depth, collected, models, targets);
		}
	}

	
	/*
	 * Collect dependent classifiers for a given list of classifiers
	 * 
	 * Classifiers related on a dependency are collected based on that dependency
	 * The supplier of a certain dependency is added to the target collection if matching depth and scope
	 * 
	 * @param depth collection depth @param collected already collected classifiers
	 * @param source list of classifiers
	 * @param targets collected related classifiers
	 */
	@SuppressWarnings("unchecked")
	public void collectDependencies(int depth, HashSet collected, Collection sources, Collection targets)
	{
		// Recursion stops at 0. With a negative depth it ends only when a level finds no new
		// supplier.
		if (depth == 0)
			return;

		ArrayList dependents = new ArrayList();

		int p = 0;
		if (monitor != null && sources.size() > 1)
		{
			monitor.beginTask("Detecting dependencies", sources.size());
		}

		for (Iterator it = sources.iterator(); it.hasNext();)
		{
			NamedElement clazz = (NamedElement)it.next();

			p++;
			
			if (monitor != null)
			{
				monitor.subTask(clazz.getName());
			}
			
			for (Iterator it2 = clazz.getClientDependencies().iterator(); it2.hasNext();)
			{
				Dependency client = (Dependency)it2.next();
				for (Iterator it3 = client.getSuppliers().iterator(); it3.hasNext();)
				{
					NamedElement supplier = (NamedElement)it3.next();
					String qname = UMLModelHelper.getUMLFullQualifiedName(supplier);
					if (qname.startsWith("/"))
					{
						qname = qname.substring(qname.indexOf('.') + 1);
					}
					if (!collected.contains(supplier) && regionMatcher.matchesName(qname))
					{
						dependents.add(supplier);
						collected.add(supplier);
					}
				}
			}

			if (monitor != null && it.hasNext())
			{
				monitor.beginTask("Detecting dependencies", sources.size());
				monitor.worked(p);
			}
		}

		// New suppliers become the next level's sources at depth - 1; marking them collected keeps
		// cycles from repeating.
		if (!dependents.isEmpty())
		{
			targets.addAll(dependents);

			depth -= 1;
			collectDependencies(depth, collected, dependents, targets);
		}
	}

	
	/*
	 * Collect related type for a given list of classifiers
	 * 
	 * Related type is based on inheritance
	 * 
	 * Related classifiers are added to collection targets if they match the current diagram scope configuration (project, package, diagram, global)
	 * 
	 * @param depth collection depth @param collected already collected classifiers
	 * @param source list of classifiers
	 * @param targets collected related classifiers
	 */
	public void collectInheritance(int depth, HashSet collected, Collection sources, Collection targets)
	{
		// Unlike the other passes, a negative depth also stops here.
		if (depth <= 0)
		{
			return;
		}

		ArrayList models = new ArrayList();

		int p = 0;
		if (monitor != null && sources.size() > 1)
		{
			monitor.beginTask("Detecting inheritance", sources.size());
		}

		for (Iterator it = sources.iterator(); it.hasNext();)
		{
			Classifier clazz = (Classifier)it.next();

			p++;

			if (monitor != null)
			{
				monitor.subTask(clazz.getName());
			}

			String qname = UMLModelHelper.getUMLFullQualifiedName(clazz);
			if (qname.startsWith("/"))
			{
				qname = qname.substring(qname.indexOf('.') + 1);
			}
			
			IType javaClass = (IType)regionMatcher.findElement(qname);
			// A classifier whose name is not in the region is not expanded.
			if (javaClass != null)
			{
				// collect parent class
				String superClassName = JavaModelHelper.getSuperclassName(javaClass);
				if (superClassName != null)
				{
					collectTypeByName(superClassName, collected, models);
				}

				// collect parent interfaces
				String[] interfaceNames = JavaModelHelper.getSuperInterfaceNames(javaClass);
				for (int i = 0; i < interfaceNames.length; i++)
				{
					collectTypeByName(interfaceNames[i], collected, models);
				}

				// collect other children
				Collection relatedTypes = regionMatcher.findRelated(javaClass);
				if (relatedTypes != null)
				{
					for (Iterator it2 = relatedTypes.iterator(); it2.hasNext();)
					{
						IType relatedType = (IType)it2.next();
						collectType(relatedType, collected, models);
					}
				}
			}

			if (monitor != null)
			{
				monitor.worked(1);
			}
			
			if (monitor != null && it.hasNext())
			{
				monitor.beginTask("Detecting inheritance", sources.size());
				monitor.worked(p);
			}
		}

		if (!models.isEmpty())
		{
			targets.addAll(models);

			depth -= 1;
			collectInheritance(depth, collected, models, targets);
		}
	}
}
