/*
 * Copies settings from Hibernate hbm.xml mapping documents onto a UML classifier and its
 * attributes as tagged values of AndroMDA persistence stereotypes. The constructor parses the
 * configured mapping files, then the default mapping file next to the Java source, into one
 * Hibernate Configuration. run() looks up the PersistentClass for the source type's qualified name
 * and stores it in a field. HibernateModelSwitch then tags the classifier itself, and one
 * HibernatePropertySwitch per UML attribute tags that attribute. Both inner switches read the
 * shared classifier and persistentClass fields through the static accessors at the end, so a
 * mapping must be found before either switch runs.
 */
package com.lorsator.uml.annotations.mapping;

import com.lorsator.jdt.util.JavaModelHelper;
import com.lorsator.uml.andromda.profiles.IHibernateConstants;
import com.lorsator.uml.exchange.reverse.ReverseConfig;
import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;
import com.lorsator.uml.util.message.LogManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.hibernate.FetchMode;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Collection;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.Formula;
import org.hibernate.mapping.Index;
import org.hibernate.mapping.IndexedCollection;
import org.hibernate.mapping.JoinedSubclass;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.SimpleValue;
import org.hibernate.mapping.Table;
import org.hibernate.mapping.UnionSubclass;
import org.hibernate.mapping.Value;

/**
 * Only the most recently constructed provider is kept in the static instance, so findForProject
 * can hand it back to callers that have only the Java project.
 */
public class HibernateReverseProvider implements ReverseInformationProvider {

	/**
	 * UML element that receives class-level stereotypes and whose attributes are walked in
	 * applyClassMapping; setSource can replace it.
	 */
	private Classifier classifier;

	/**
	 * Java type whose qualified name selects the class mapping and whose resource path gives the
	 * default hbm.xml location.
	 */
	private IType sourceType;

	/**
	 * Mapping found by the last applyClassMapping call, or null if none was found; both inner
	 * switches read it.
	 */
	private PersistentClass persistentClass;

	/**
	 * Collects every mapping document parsed so far; each load adds to it and never clears it.
	 */
	private Configuration configuration;

	private List<IPath> mappingFiles;

	/**
	 * Project compared in findForProject; set from the source type at construction and changeable
	 * through setJavaProject.
	 */
	private IJavaProject javaProject;

	/**
	 * Overwritten by every constructor call, so it holds the provider built last.
	 */
	private static HibernateReverseProvider instance;

	/**
	 * mappingFiles must be non-null, because its size is read before any check. Explicit files are
	 * parsed first and the default mapping for the source type is always parsed after them.
	 */
	public HibernateReverseProvider(
			Classifier context, //
			IType source, //
			List<IPath> mappingFiles) //
	{
		instance = this;

		classifier = context;
		sourceType = source;
		this.mappingFiles = mappingFiles;
		configuration = new Configuration();
		javaProject = source.getJavaProject();

		// An empty list skips straight to the default mapping.
		if (this.mappingFiles.size() != 0) {
			loadMappingFiles();
		}

		loadDefaultMapping();
	}

	/**
	 * Returns the last built provider only when its project equals the given one; any other
	 * project, or no provider built yet, gives null.
	 */
	public static HibernateReverseProvider findForProject(
			IJavaProject project) //
	{
		if (instance != null
				&& instance.getJavaProject().equals(project)) {
			return instance;
		}

		return null;
	}

	/**
	 * Swaps the target without reloading, so later run() calls reuse the documents already in the
	 * configuration.
	 */
	public void setSource(Classifier classifier,
			IType sourceType) //
	{
		this.classifier = classifier;
		this.sourceType = sourceType;
	}

	/**
	 * The default mapping is parsed again only when the configuration has no mapping for the
	 * current source type, which matters after setSource pointed the provider at a new type. The
	 * class mapping is applied either way; it does nothing if the lookup still fails.
	 */
	public void run() {
		String className = JavaModelHelper
				.getQualifiedName(sourceType);

		// check whether the mapping document references this class
		if (configuration.getClassMapping(className) == null) {
			loadDefaultMapping();
		}

		applyClassMapping(className);
	}

	/**
	 * A missing file is skipped silently because openFile returns null. A parse failure is logged
	 * with its cause when one exists, otherwise with the exception itself.
	 */
	public void loadDefaultMapping() {
		FileInputStream is = openFile(getDefaultMappingPath());

		if (is != null) {
			BufferedInputStream iStream = new BufferedInputStream(
					is);
			try {
				configuration
						.addInputStream(iStream);
			} catch (Exception e) {
				LogManager
						.error("Could not parse mapping document,check the hbm.xml files : "
								+ (e.getCause() != null ? e
										.getCause() : e));
			}
		}
	}

	/**
	 * Each path is opened as an operating-system path. A file that cannot be opened is logged by
	 * name, and a document that fails to parse is logged, so one bad file does not stop the
	 * remaining ones from loading.
	 */
	public void loadMappingFiles() {
		Iterator<IPath> iMappingFiles = mappingFiles
				.iterator();

		while (iMappingFiles.hasNext()) {
			IPath currentMappingFile = iMappingFiles
					.next();

			FileInputStream is = openFile(currentMappingFile
					.toOSString());
			if (is != null) {
				BufferedInputStream iStream = new BufferedInputStream(
						is);
				try {
					configuration
							.addInputStream(iStream);
				} catch (Exception e) {
					LogManager
							.error("Could not parse mapping document,check the hbm.xml files : "
									+ (e.getCause() != null ? e
											.getCause() : e));
					continue;
				}
			} else {
				LogManager
						.error(currentMappingFile
								.toOSString()
								+ "not found");
			}
		}
	}

	/**
	 * persistentClass must be set before the switches are created, because the
	 * HibernatePropertySwitch constructor already reads it to find its mapping property. With no
	 * mapping for the class name, the classifier and its attributes are left untouched.
	 */
	public void applyClassMapping(
			String className) //
	{

		persistentClass = configuration
				.getClassMapping(className);

		if (persistentClass == null)
			return;

		// apply the class-level stereotypes
		new HibernateModelSwitch().start();

		// Attributes are handled one by one. Each gets a fresh switch, so the scratch fields
		// inside a switch never carry over from one attribute to the next.
		for (Iterator iterator = classifier
				.getAttributes().iterator(); iterator
				.hasNext();) {

			// get the UML property
			Property prop = (Property) iterator.next();

			// get the propertyMappingSwitch
			new HibernatePropertySwitch(prop).start();
		}
	}

	/**
	 * Returns null instead of throwing when the file does not exist; every caller checks for null
	 * before reading.
	 */
	public FileInputStream openFile(
			String filePath) //
	{
		FileInputStream is = null;

		try {
			is = new FileInputStream(filePath);
		} catch (FileNotFoundException ignore) {
		}

		return is;
	}

	/**
	 * The result is built from the project folder's parent directory plus a path derived from the
	 * source file. Example for a project at /ws/app and source /app/src/p/Foo.java: with the
	 * nature and no configured hbm locations it gives /ws/core/src/p/Foo.hbm.xml, otherwise
	 * /ws/app/src/p/Foo.hbm.xml.
	 */
	private String getDefaultMappingPath() //
	{
        String ostruts = "";
        String hbmfilepath = "";
        try
        {
            // Dropping the last segment of the project location gives the directory that holds the
            // project folder. The relative paths below are appended to it.
            ostruts = sourceType.getJavaProject().getProject().getLocation().removeLastSegments(1).toOSString();
            if(sourceType.getJavaProject().getProject().hasNature("com.lorsator.uml.wtp.andromdaNature") && ReverseConfig.getInstance().getHbmLocations().length <= 0)
            {
                // The first segment, the project name, is removed so the path can be placed under
                // the core directory instead.
                IPath hbmpath = sourceType.getPath().removeFirstSegments(1).removeFileExtension().addFileExtension("hbm.xml");
                hbmfilepath = File.separator + "core" + File.separator + hbmpath.toOSString();
            }  
            else
                hbmfilepath += sourceType.getPath().removeFileExtension().addFileExtension("hbm.xml").toOSString();
        }
        catch(CoreException e) { }
        
        // If hasNature throws, the exception is swallowed and only the parent directory is
        // returned, which openFile will then fail to open as a file.
        return   ostruts + hbmfilepath;
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public void setJavaProject(
			IJavaProject javaProject) //
	{
		this.javaProject = javaProject;
	}

	//
	// Helpers
	//

	public Stereotype getOrApplyStereotype(
			Element element, //
			String qualifiedName) //
	{
		Stereotype stereotype = element
				.getApplicableStereotype(qualifiedName);

		if (stereotype == null)
			return null;

		if (!element
				.isStereotypeApplied(stereotype)) {
			element
					.applyStereotype(stereotype);
		}

		return stereotype;
	}

	//
	// Class Stereotype Switch
	//

	public class HibernateModelSwitch implements
			Startable,
			IHibernateConstants {

		public void start() {
			if (hasEntityName())
				applyEntityStereotype();

			if (hasIdentityTable())
				setIdentityTable();

			// Lazy is recorded only when there is no proxy interface distinct from the class
			// itself; a distinct proxy is recorded by setProxy below instead.
			if (!hasProxyInterface()
					&& isLazy())
				setLazy();

			if (hasSchema())
				setPersistenceSchema();

			if (hasIdentifier())
				setGeneratorClass();

			if (hasVersion()) {
				setVersion();
			}

			// The column, length and type checks all cast the discriminator and read its first
			// column, so they run only when a discriminator exists.
			if (hasDiscriminator()) {
				if (hasNonDefaultDiscriminatorColumn())
					setDiscriminatorColumnName();

				if (hasNonDefaultDiscriminatorLength())
					setDiscriminatorColumnLength();

				if (hasNonStringDiscriminatorType())
					setDiscriminatorType();
			}

			if (hasDiscriminatorValue())
				setDiscriminatorValue();

			if (hasProxyInterface()) {
				setProxy();
			}

			if (isDynamicUpdate()) {
				setDynamicUpdate();
			}

			if (isDynamicInsert()) {
				setDynamicInsert();
			}

			if (hasCacheStrategy()) {
				setCacheStrategy();
			}

			if (hasSubclasses()) {
				setInheritance();
			}

			// Runs for every mapped class; the tag holds the negation of isMutable, so a mutable
			// class gets false.
			setImmutable();
		}

		public void setPersistenceSchema() {
			Stereotype stereotypeSchema = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_persistence_schema");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeSchema,
					"andromda_persistence_schema",
					HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
							.getTable()
							.getSchema());
		}

		/**
		 * Reached only when isLazy() is true, so the tag written here is true.
		 */
		public void setLazy() {
			Stereotype stereotypeLazy = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_lazy");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeLazy,
					"andromda_hibernate_lazy",
					new Boolean(
							HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
									.isLazy()));
		}

		/**
		 * Writes the identity table's name, which hasIdentityTable has already checked is
		 * non-null.
		 */
		public void setIdentityTable() {
			Stereotype stereotypeIdentifierTable = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_persistence_table");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeIdentifierTable,
					"andromda_persistence_table",
					HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
							.getIdentityTable()
							.getName());
		}

		public void applyEntityStereotype() {
			HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::Entity");
		}

		/**
		 * The identifier is cast to SimpleValue to read its generator strategy name, such as the
		 * one compared with "assigned" further down.
		 */
		public void setGeneratorClass() {
			Stereotype stereotypeGeneratorClass = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_generator_class");
			SimpleValue val = (SimpleValue) HibernateReverseProvider.getPersistentClass(
					HibernateReverseProvider.this)
					.getIdentifier();
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeGeneratorClass,
					"andromda_hibernate_generator_class",
					val.getIdentifierGeneratorStrategy());
		}

		public void setImmutable() {
			Stereotype stereotypeImmutable = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_persistence_immutable");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeImmutable,
					"andromda_persistence_immutable",
					new Boolean(
							!HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
									.isMutable()));
		}

		/**
		 * Stores the version Property object itself as the tagged value.
		 */
		public void setVersion() {
			Stereotype stereotypeVersion = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_version");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeVersion,
					"andromda_hibernate_version",
					HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
							.getVersion());
		}

		/**
		 * Only the first discriminator column is read; any further columns are ignored.
		 */
		public void setDiscriminatorColumnName() {
			SimpleValue discValue = (SimpleValue) HibernateReverseProvider.getPersistentClass(
					HibernateReverseProvider.this)
					.getDiscriminator();
			Column discriminatorColumn = (Column) discValue
					.getColumnIterator()
					.next();

			Stereotype stereotypeDiscriminatorColumnName = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_persistence_discriminator_column_name");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeDiscriminatorColumnName,
					"andromda_persistence_discriminator_column_name",
					discriminatorColumn.getName());
		}

		/**
		 * The type name is upper-cased, so a discriminator of type "integer" is stored as
		 * "INTEGER".
		 */
		public void setDiscriminatorType() {
			SimpleValue discValue = (SimpleValue) HibernateReverseProvider.getPersistentClass(
					HibernateReverseProvider.this)
					.getDiscriminator();

			Stereotype stereotypeDiscriminatorType = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_persistence_discriminator_type");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeDiscriminatorType,
					"andromda_persistence_discriminator_type",
					discValue.getType()
							.getName()
							.toUpperCase());
		}

		/**
		 * The length of the first discriminator column is passed as an int;
		 * hasNonDefaultDiscriminatorLength lets this run only when it differs from 255.
		 */
		public void setDiscriminatorColumnLength() {
			SimpleValue discValue = (SimpleValue) HibernateReverseProvider.getPersistentClass(
					HibernateReverseProvider.this)
					.getDiscriminator();
			Column discriminatorColumn = (Column) discValue
					.getColumnIterator()
					.next();

			Stereotype stereotypeDiscriminatorColumnLength = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_persistence_discriminator_column_length");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeDiscriminatorColumnLength,
					"andromda_persistence_discriminator_column_length",
					discriminatorColumn.getLength());
		}

		public void setDiscriminatorValue() {
			Stereotype stereotypeDiscriminatorValue = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_persistence_discriminator_value");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeDiscriminatorValue,
					"andromda_persistence_discriminator_value",
					HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
							.getDiscriminatorValue());
		}

		public void setDynamicUpdate() {
			Stereotype stereotypeDynamicUpdate = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicUpdate");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeDynamicUpdate,
					"andromda_hibernate_entity_dynamicUpdate",
					new Boolean(
							HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
									.useDynamicUpdate()));
		}

		public void setDynamicInsert() {
			Stereotype stereotypeDynamicInsert = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicInsert");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeDynamicInsert,
					"andromda_hibernate_entity_dynamicInsert",
					new Boolean(
							HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
									.useDynamicInsert()));
		}

		/**
		 * Stores the string "true" rather than a Boolean, and only after hasProxyInterface found a
		 * proxy interface that differs from the class name.
		 */
		public void setProxy() {
			Stereotype stereotypeProxy = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_entity_proxy");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeProxy,
					"andromda_hibernate_entity_proxy",
					"true");
		}

		public void setCacheStrategy() {
			Stereotype stereotypeCache = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_entity_cache");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeCache,
					"andromda_hibernate_entity_cache",
					HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
							.getCacheConcurrencyStrategy());
		}

		/**
		 * Each subclass overwrites the result, so the last one decides. For subclasses in the
		 * order JoinedSubclass then UnionSubclass, the tag becomes "union-subclass". A subclass of
		 * neither of those two kinds gives "class".
		 */
		public void setInheritance() {
			String inheritance = "";
			Iterator it = HibernateReverseProvider.getPersistentClass(
					HibernateReverseProvider.this)
					.getSubclassIterator();

			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof UnionSubclass)
					inheritance = "union-subclass";
				else if (o instanceof JoinedSubclass)
					inheritance = "subclass";
				else
					inheritance = "class";
			}

			Stereotype stereotypeInheritance = HibernateReverseProvider.this
					.getOrApplyStereotype(
							HibernateReverseProvider.getClassifier(HibernateReverseProvider.this),
							"AndroMDA Profile Persistence::andromda_hibernate_inheritance");
			HibernateReverseProvider.getClassifier(HibernateReverseProvider.this).setValue(
					stereotypeInheritance,
					"andromda_hibernate_inheritance",
					inheritance);
		}

		//
		// Conditions
		//

		public boolean hasEntityName() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getEntityName() != null)
				return true;
			else
				return false;
		}

		public boolean isLazy() {
			return HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this).isLazy();
		}

		/**
		 * The identity table must exist; only its name is tested for null.
		 */
		public boolean hasIdentityTable() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getIdentityTable()
					.getName() != null)
				return true;
			else
				return false;
		}

		public boolean hasSchema() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getTable()
					.getSchema() != null)
				return true;
			else
				return false;
		}

		public boolean hasIdentifier() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getIdentifier() != null)
				return true;
			else
				return false;
		}

		public boolean hasVersion() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getVersion() != null)
				return true;
			else
				return false;
		}

		public boolean hasDiscriminator() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getDiscriminator() != null)
				return true;
			else
				return false;
		}

		/**
		 * True unless the first discriminator column is named exactly "class"; the comparison is
		 * case-sensitive.
		 */
		public boolean hasNonDefaultDiscriminatorColumn() {
			SimpleValue discValue = (SimpleValue) HibernateReverseProvider.getPersistentClass(
					HibernateReverseProvider.this)
					.getDiscriminator();
			if (((Column) discValue.getColumnIterator().next()).getName().compareTo(
					"class") != 0)
				return true;
			else
				return false;
		}

		/**
		 * 255 is the length treated as unset here, and the same number is used for property
		 * columns further down.
		 */
		public boolean hasNonDefaultDiscriminatorLength() {
			SimpleValue discValue = (SimpleValue) HibernateReverseProvider.getPersistentClass(
					HibernateReverseProvider.this)
					.getDiscriminator();
			if (((Column) discValue.getColumnIterator().next()).getLength() != 255)
				return true;
			else
				return false;
		}

		/**
		 * True for any discriminator type name other than exactly "string".
		 */
		public boolean hasNonStringDiscriminatorType() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getDiscriminator()
					.getType()
					.getName()
					.compareTo(
							"string") != 0)
				return true;
			else
				return false;
		}

		public boolean hasDiscriminatorValue() {
			return !HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.isDiscriminatorValueNull();
		}

		/**
		 * A proxy interface named the same as the class counts as having none. For example, class
		 * a.B with proxy a.B gives false, while a proxy a.IB gives true.
		 */
		public boolean hasProxyInterface() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getProxyInterfaceName() != null) {
				if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
						.getProxyInterfaceName()
						.compareTo(
								HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
										.getClassName()) != 0) {
					return true;
				}
			}

			return false;
		}

		public boolean isDynamicUpdate() {
			return HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.useDynamicUpdate();
		}

		public boolean isDynamicInsert() {
			return HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.useDynamicInsert();
		}

		public boolean hasCacheStrategy() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getCacheConcurrencyStrategy() != null)
				return true;
			else
				return false;
		}

		/**
		 * Asks only whether the subclass iterator yields any element; setInheritance walks the
		 * same iterator afterwards.
		 */
		public boolean hasSubclasses() {
			if (HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getSubclassIterator()
					.hasNext()) {
				return true;
			} else {
				return false;
			}
		}
	}

	//
	// Property Stereotype Switch
	//

	public class HibernatePropertySwitch implements
			PersistenceReverseTask,
			IHibernateConstants {

		/**
		 * The fields from coll to index are scratch state. They are overwritten by the checks and
		 * setters and hold whatever the last method left.
		 */
		private Property umlProperty;

		/**
		 * Null when the persistent class has no property of that name; start() then does nothing.
		 */
		private org.hibernate.mapping.Property mappingProperty;

		private Collection coll;

		private Value val;

		private Column column;

		private Table table;

		private Index index;

		/**
		 * The lookup happens here, at construction, so the provider's persistentClass must already
		 * be set when the switch is created.
		 */
		public HibernatePropertySwitch(
				Property property) //
		{
			umlProperty = property;
			executeReverse();
		}

		/**
		 * Settings go onto the UML attribute in a fixed order. Updateable and insertable are
		 * written only when they are false, because true needs no tag.
		 */
		public void start() {
			if (mappingProperty == null) {
				return;
			}
			if (isLazy()) {
				setLazy();
			}

			// The generator checks read the class identifier, so they run only for the identifier
			// property.
			if (isIdentifier()) {
				setIdentifier();

				if (isAssignedIdentifier())
					setAssignedIdentifier();

				if (isForeignIdentifier())
					setForeignIdentifier();

			}

			if (isUnique()) {
				setUnique();
			}

			if (hasCascade()) {
				setCascade();
			}

			if (!isUpdateable()) {
				setUpdateable();
			}

			if (!isInsertable()) {
				setInsertable();
			}

			if (hasNonDefaultFetchMode()) {
				setOuterJoin();
			}

			if (hasFormula()) {
				setFormula();
			}

			// hasIndex() must run before setIndexName(). It leaves the matching index in field index,
			// and setIndexName() reads the name from there.
			if (hasIndex()) {
				setIndexName();
			}

			if (hasColumnName()) {
				setColumnNames();
			}

			if (hasNonDefaultColumnLength()) {
				setColumnLengths();
			}

			// Collection
			if (!isSimpleValue()) {
				setCollectionType();
				// setXmlEmbed is reached only when the collection is not embedded, so the tag it
				// writes is false.
				if (!isEmbedded()) {
					setXmlEmbed();
				}
				if (hasOrder()) {
					setOrderBy();
				}
				if (hasWhereClause()) {
					setWhereClause();
				}
			}
		}

		/**
		 * Called only when isLazy() is true, so the tag written is true.
		 */
		public void setLazy() {
			Stereotype stereotypeLazy = HibernateReverseProvider.this.getOrApplyStereotype(
					umlProperty, "AndroMDA Profile Persistence::andromda_hibernate_lazy");
			umlProperty.setValue(stereotypeLazy, "andromda_hibernate_lazy", new Boolean(
					mappingProperty.isLazy()));
		}

		public void setIdentifier() {
			HibernateReverseProvider.this.getOrApplyStereotype(
					umlProperty, "AndroMDA Profile Persistence::Identifier");
		}

		public void setCascade() {
			Stereotype stereotypeCascade = HibernateReverseProvider.this.getOrApplyStereotype(
					umlProperty, "AndroMDA Profile Persistence::andromda_hibernate_cascade");
			umlProperty
					.setValue(
							stereotypeCascade,
							"andromda_hibernate_cascade",
							mappingProperty
									.getCascade());
		}

		public void setUpdateable() {
			Stereotype stereotypeUpdateable = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_property_update");
			umlProperty.setValue(stereotypeUpdateable,
					"andromda_hibernate_property_update", new Boolean(
							mappingProperty.isUpdateable()));
		}

		public void setInsertable() {
			Stereotype stereotypeInsertable = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_property_insert");
			umlProperty.setValue(stereotypeInsertable,
					"andromda_hibernate_property_insert", new Boolean(
							mappingProperty.isInsertable()));
		}

		/**
		 * The stereotype is applied either way. A fetch mode read as "join" writes "true",
		 * "select" writes "false", and any other mode leaves the tag unset.
		 */
		public void setOuterJoin() {
			Stereotype stereotypeOuterJoin = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_outerjoin");
			if (mappingProperty.getValue().getFetchMode().toString()
					.compareToIgnoreCase("join") == 0)
				umlProperty.setValue(stereotypeOuterJoin,
						"andromda_hibernate_outerjoin", "true");
			else if (mappingProperty.getValue().getFetchMode().toString()
					.compareToIgnoreCase("select") == 0)
				umlProperty.setValue(stereotypeOuterJoin,
						"andromda_hibernate_outerjoin", "false");
		}

		/**
		 * Every column writes the same tag, so with several columns the last one's name remains.
		 * Entries that fail, such as a Formula that cannot be cast to Column, are skipped
		 * silently.
		 */
		public void setColumnNames() {
			Stereotype stereotypeColumnName;
			val = mappingProperty.getValue();
			for (Iterator it = val.getColumnIterator(); it.hasNext();) {
				try {
					column = (Column) it.next();
					stereotypeColumnName = HibernateReverseProvider.this
							.getOrApplyStereotype(umlProperty,
									"AndroMDA Profile Persistence::andromda_persistence_column");
					umlProperty.setValue(stereotypeColumnName,
							"andromda_persistence_column", column
									.getName());
				} catch (Exception e) {
				}
			}
		}

		/**
		 * Each length is written as decimal text, for example 100 becomes "100". As in
		 * setColumnNames, the last column wins.
		 */
		public void setColumnLengths() {
			Stereotype stereotypeColumnLength;
			val = mappingProperty.getValue();
			for (Iterator it = val.getColumnIterator(); it.hasNext();) {
				try {
					column = (Column) it.next();
					stereotypeColumnLength = HibernateReverseProvider.this
							.getOrApplyStereotype(umlProperty,
									"AndroMDA Profile Persistence::andromda_persistence_column_length");
					umlProperty.setValue(stereotypeColumnLength,
							"andromda_persistence_column_length",
							new Integer(column.getLength()).toString());
				} catch (Exception e) {
				}
			}
		}

		/**
		 * Reads the field index, which hasIndex has just set to the matching index.
		 */
		public void setIndexName() {
			Stereotype stereotypeIndexName = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_persistence_column_index");
			umlProperty.setValue(stereotypeIndexName,
					"andromda_persistence_column_index", index.getName());
		}

		/**
		 * Only Formula entries get through the cast; Column entries throw and are skipped. With
		 * several formulas, the last formula text remains.
		 */
		public void setFormula() {
			Stereotype stereotypeFormula;
			val = mappingProperty.getValue();
			for (Iterator it = val.getColumnIterator(); it.hasNext();) {
				try {
					Formula f = (Formula) it.next();
					stereotypeFormula = HibernateReverseProvider.this
							.getOrApplyStereotype(umlProperty,
									"AndroMDA Profile Persistence::andromda_hibernate_formula");
					umlProperty.setValue(stereotypeFormula,
							"andromda_hibernate_formula", f.getFormula());
				} catch (Exception e) {
				}
			}
		}

		/**
		 * The literal true is autoboxed to a Boolean tag value.
		 */
		public void setAssignedIdentifier() {
			Stereotype stereotypeAssignedIdentifier = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_persistence_assigned_identifier");
			umlProperty.setValue(stereotypeAssignedIdentifier,
					"andromda_persistence_assigned_identifier", true);
		}

		public void setForeignIdentifier() {
			Stereotype stereotypeForeignIdentifier = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_persistence_foreign_identifier");
			umlProperty.setValue(stereotypeForeignIdentifier,
					"andromda_persistence_foreign_identifier", true);
		}

		public void setUnique() {
			HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty, "AndroMDA Profile Persistence::Unique");
		}

		/**
		 * Only the text before the first "(" of the value type's name is used. For example,
		 * "java.util.List(x)" becomes "list" and java.util.Collection becomes "bag", while any
		 * other name writes an empty string.
		 */
		public void setCollectionType() {
			String type = "";
			StringTokenizer st = new StringTokenizer(mappingProperty.getType()
					.getName(), "(");
			String typeName = st.nextToken();
			if (typeName.compareTo("java.util.Set") == 0)
				type = "set";
			else if (typeName.compareTo("java.util.List") == 0)
				type = "list";
			else if (typeName.compareTo("java.util.Collection") == 0)
				type = "bag";
			else if (typeName.compareTo("java.util.Map") == 0)
				type = "map";

			Stereotype stereotypeCollectionType = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_collection_type");
			umlProperty.setValue(stereotypeCollectionType,
					"andromda_hibernate_collection_type", type);
		}

		public void setXmlEmbed() {
			coll = (Collection) mappingProperty.getValue();
			Stereotype stereotypeXmlEmbed = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_xml_embed");
			umlProperty.setValue(stereotypeXmlEmbed,
					"andromda_hibernate_xml_embed", new Boolean(coll.isEmbedded()));
		}

		public void setOrderBy() {
			coll = (Collection) mappingProperty.getValue();
			Stereotype stereotypeOrderBy = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_orderByColumns");
			umlProperty.setValue(stereotypeOrderBy,
					"andromda_hibernate_orderByColumns", coll.getOrderBy());
		}

		public void setWhereClause() {
			coll = (Collection) mappingProperty.getValue();
			Stereotype stereotypeWhereClause = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_whereClause");
			umlProperty.setValue(stereotypeWhereClause,
					"andromda_hibernate_whereClause", coll.getWhere());
		}

		/**
		 * Reads coll as an earlier collection method left it, so that method must run first. The
		 * cast fails unless the collection is an IndexedCollection.
		 */
		public void setCollectionIndex() {
			Stereotype stereotypeCollectionIndex;
			IndexedCollection icoll = (IndexedCollection) coll;
			stereotypeCollectionIndex = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_collection_index");
			umlProperty.setValue(stereotypeCollectionIndex,
					"andromda_hibernate_collection_index", icoll.getIndex());
		}

		/**
		 * Uses the same precondition on coll as setCollectionIndex and stores the index value's
		 * Hibernate type object.
		 */
		public void setCollectionIndexType() {
			Stereotype stereotypeCollectionIndexType;
			IndexedCollection icoll = (IndexedCollection) coll;
			stereotypeCollectionIndexType = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_collection_index_type");
			umlProperty.setValue(stereotypeCollectionIndexType,
					"andromda_hibernate_collection_index_type", icoll.getIndex()
							.getType());
		}

		public void setSortType() {
			Stereotype stereotypeSortType = HibernateReverseProvider.this
					.getOrApplyStereotype(umlProperty,
							"AndroMDA Profile Persistence::andromda_hibernate_sort_type");
			// placeholder value; the sort type is not read from the mapping
			umlProperty.setValue(stereotypeSortType,
					"andromda_hibernate_sort_type", "???");
		}

		//
		// Conditions
		//

		public boolean isLazy() {
			if (mappingProperty.isLazy())
				return true;
			else
				return false;
		}

		/**
		 * The class must have an identifier property, because its name is read without a null
		 * check. The comparison is by exact property name.
		 */
		public boolean isIdentifier() {
			if (mappingProperty
					.getName()
					.compareTo(
							HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
									.getIdentifierProperty()
									.getName()) == 0)
				return true;
			else
				return false;
		}

		/**
		 * Any cascade text other than exactly "none" counts, for example "all" or "save-update".
		 */
		public boolean hasCascade() {
			if (mappingProperty.getCascade().compareTo("none") != 0)
				return true;
			else
				return false;
		}

		public boolean isUpdateable() {
			return mappingProperty.isUpdateable();
		}

		public boolean isInsertable() {
			return mappingProperty.isInsertable();
		}

		/**
		 * Compares the fetch mode text with the text of FetchMode.DEFAULT, ignoring case.
		 */
		public boolean hasNonDefaultFetchMode() {
			if (mappingProperty
					.getValue()
					.getFetchMode()
					.toString()
					.compareToIgnoreCase(FetchMode.DEFAULT.toString()) != 0)
				return true;
			else
				return false;
		}

		/**
		 * False for collections and other non-simple values, which sends start() into its
		 * collection block.
		 */
		public boolean isSimpleValue() {
			return mappingProperty.getValue().isSimpleValue();
		}

		/**
		 * Stops at the first column entry with a non-null name and leaves that entry in the column
		 * field. Entries that fail the cast are skipped by the empty catch.
		 */
		public boolean hasColumnName() {
			val = mappingProperty.getValue();
			for (Iterator it = val.getColumnIterator(); it.hasNext();) {
				try {
					column = (Column) it.next();
					if (column != null)
						if (column.getName() != null)
							return true;
				} catch (Exception e) {
				}
			}
			return false;
		}

		/**
		 * True as soon as one Column entry has a length other than 255. Like hasColumnName, it
		 * leaves the last entry it examined in column.
		 */
		public boolean hasNonDefaultColumnLength() {
			val = mappingProperty.getValue();
			for (Iterator it = val.getColumnIterator(); it.hasNext();) {
				try {
					column = (Column) it.next();
					if (column != null)
						if (column.getLength() != 255)
							return true;
				} catch (Exception e) {
				}
			}
			return false;
		}

		/**
		 * Each collection check recasts the value and stores it in coll, so coll always reflects
		 * the property most recently checked.
		 */
		public boolean isEmbedded() {
			coll = (Collection) mappingProperty.getValue();
			return coll.isEmbedded();
		}

		public boolean hasOrder() {
			coll = (Collection) mappingProperty.getValue();
			return coll.hasOrder();
		}

		public boolean hasWhereClause() {
			coll = (Collection) mappingProperty.getValue();
			if (coll.getWhere() != null)
				return true;
			else
				return false;
		}

		/**
		 * Scans the indexes of the class table and compares the first column of each index with
		 * this property's name, not with its column name. On a match the index stays in index for
		 * setIndexName(). Every index is assumed to have at least one column.
		 */
		public boolean hasIndex() {
			// The index list comes from the class table, not from a table of the property's own.
			table = HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getTable();
			Iterator iter = table.getIndexIterator();
			boolean result = false;
			while (iter.hasNext()) {
				index = (Index) iter.next();
				// stop at the first index on this property's column
				if (((Column) index.getColumnIterator().next())
						.getName()
						.compareTo(mappingProperty.getName()) == 0)
					return true;
			}

			// result is never changed, so reaching this line always gives false; a match has
			// already returned true.
			return result;
		}

		public boolean hasFormula() {
			return mappingProperty.getValue().hasFormula();
		}

		/**
		 * Only simple values are checked. Once the loop meets any Column entry, the answer is the
		 * uniqueness of the value's first entry, read from a fresh iterator. With no Column
		 * entries the result is false.
		 */
		public boolean isUnique() {
			Value v = mappingProperty.getValue();
			if (v instanceof SimpleValue) {
				Iterator iter = v.getColumnIterator();
				while (iter.hasNext()) {
					if (iter.next() instanceof Column)
						return ((Column) v.getColumnIterator()
								.next()).isUnique();
				}
			}

			return false;
		}

		/**
		 * Matches the generator strategy name "assigned" ignoring case, so "Assigned" also counts.
		 */
		public boolean isAssignedIdentifier() {
			if (((SimpleValue) HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getIdentifier())
					.getIdentifierGeneratorStrategy()
					.compareToIgnoreCase(
							"assigned") == 0)
				return true;
			else
				return false;
		}

		/**
		 * Same test as isAssignedIdentifier but for the "foreign" strategy.
		 */
		public boolean isForeignIdentifier() {
			if (((SimpleValue) HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
					.getIdentifier())
					.getIdentifierGeneratorStrategy()
					.compareToIgnoreCase(
							"foreign") == 0)
				return true;
			else
				return false;
		}

		public boolean isIndexed() {
			coll = (Collection) mappingProperty.getValue();
			return coll.isIndexed();
		}

		/**
		 * Only sets and maps are asked for sorting; any other collection kind gives false.
		 */
		public boolean isSorted() {
			coll = (Collection) mappingProperty.getValue();
			if (coll.isSet() || coll.isMap())
				return coll.isSorted();
			return false;
		}

		/**
		 * Any exception from the lookup is logged at debug level and leaves mappingProperty null,
		 * so start() then returns at once.
		 */
		public void executeReverse() {
			try {
				mappingProperty = HibernateReverseProvider.getPersistentClass(HibernateReverseProvider.this)
						.getProperty(umlProperty.getName());
			} catch (Exception e) {
				LogManager.debug("property: "
						+ umlProperty.getName()
						+ " not found in mapping Document");
			}
		}

	}

	/**
	 * Static accessors let the inner switches read the private fields of the provider that owns
	 * them.
	 */
	public static Classifier getClassifier(HibernateReverseProvider hibernateReverseProvider) //
	{
		return hibernateReverseProvider.classifier;
	}

	/**
	 * Returns null until applyClassMapping finds a mapping, and then the last one found.
	 */
	public static PersistentClass getPersistentClass(HibernateReverseProvider hibernateReverseProvider) //
	{
		return hibernateReverseProvider.persistentClass;
	}
}
