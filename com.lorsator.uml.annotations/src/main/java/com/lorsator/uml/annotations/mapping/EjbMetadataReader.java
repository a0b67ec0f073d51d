/*
 * Turns EJB deployment descriptors into AndroMDA profile stereotypes and tagged values on a UML
 * classifier, its attributes and its operations. run builds paths under the project's META-INF
 * folder and loads ejb-jar.xml through the JBoss XmlFileLoader. It then parses jbosscmp-jdbc.xml
 * into a CmpMappingReader and calls applyEjbBean with the qualified name of the current Java type.
 * The three inner switch classes, for the classifier, each attribute and each operation, share
 * this reader's bean, entity, session and CMP state through the static accessor pairs. Some of
 * them overwrite that state while they work. The classifier and type must be set, through the
 * constructor or setContext, before run.
 */
package com.lorsator.uml.annotations.mapping;

import com.lorsator.jdt.util.JavaModelHelper;
import com.lorsator.uml.andromda.profiles.IEjbConstants;
import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Iterator;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.jboss.deployment.DeploymentException;
import org.jboss.metadata.ApplicationMetaData;
import org.jboss.metadata.BeanMetaData;
import org.jboss.metadata.EntityMetaData;
import org.jboss.metadata.MessageDrivenMetaData;
import org.jboss.metadata.MetaData;
import org.jboss.metadata.MethodMetaData;
import org.jboss.metadata.QueryMetaData;
import org.jboss.metadata.RelationMetaData;
import org.jboss.metadata.ResourceRefMetaData;
import org.jboss.metadata.SessionMetaData;
import org.jboss.metadata.XmlFileLoader;
import org.w3c.dom.Element;

public class EjbMetadataReader implements ReverseInformationProvider {

	private XmlFileLoader xmlLoader;
	private Classifier classifier;
	private IType type;
	private ApplicationMetaData appMetaData;
	private BeanMetaData beanMetaData;
	private SessionMetaData sessionMetaData;
	private EntityMetaData entityMetaData;
	private IJavaProject javaProject;
	/**
	 * Set by every constructor, so forProject can only find the reader that was constructed last.
	 */
	private static EjbMetadataReader instance;

	/**
	 * Nothing in this class changes it, so the CMP mapping file is always tried when ejb-jar.xml
	 * exists.
	 */
	private boolean xmlEnabled = true;
	/**
	 * Starts as the root of jbosscmp-jdbc.xml. EjbModelSwitch then replaces it with the entity
	 * element of the current bean, which is what applyPersistenceTable reads.
	 */
	private Element cmpElement;
	private CmpMappingReader cmpReader;

	public EjbMetadataReader() {
		instance = this;
	}

	/**
	 * Takes the project from the type so that forProject can later match this reader against a
	 * project.
	 */
	public EjbMetadataReader(Classifier model, IType type2) {
		this.classifier = model;
		this.type = type2;
		instance = this;
		this.javaProject = type2.getJavaProject();
	}

	public static EjbMetadataReader forProject(IJavaProject project) {
		// Returns the last constructed reader only when its project equals the one asked for,
		// otherwise null.
		if ((instance != null) && instance.getJavaProject().equals(project)) {
			return instance;
		}
		return null;
	}

	public void setContext(Classifier context, IType type2) {
		this.classifier = context;
		this.type = type2;
	}

	public Object loadDescriptor(String location) {

		File file = new File(location);
		// A new loader replaces any earlier one on each call. Load failures are swallowed, so the
		// loader comes back even when nothing could be read from it.
		xmlLoader = new XmlFileLoader();
		try {
			xmlLoader.load(file.toURL());
		} catch (Exception ignored) {
		}
		return xmlLoader;
	}

	public BeanMetaData findBeanByClass(String className) {
		// Caches the application metadata in the shared field. The scan returns the first bean
		// whose ejb-class equals the name exactly, or null when none matches.
		appMetaData = xmlLoader.getMetaData();
		Iterator iterator = appMetaData.getEnterpriseBeans();
		BeanMetaData beanMetaData2 = null;
		while (iterator.hasNext()) {
			beanMetaData2 = (BeanMetaData) iterator.next();
			if (beanMetaData2.getEjbClass().compareTo(className) == 0) {
				return beanMetaData2;
			}
		}
		return null;
	}

	/**
	 * @see com.lorsator.uml.exchange.reverse.ReverseInformationProvider#run()
	 */
	public void run() {
		String ejbjarLocation;

		File ejbJarFile;

		// The path is the project location followed by "/META-INF/ejb-jar.xml". For example, a
		// project at /ws/bank gives /ws/bank/META-INF/ejb-jar.xml. When that file is missing,
		// nothing is applied.
		ejbjarLocation = getEjbJarPath();

		ejbJarFile = new File(ejbjarLocation);
		if (ejbJarFile.exists()) {
			loadDescriptor(getEjbJarPath());
			// Must come after loadDescriptor and before applyEjbBean, because the CMP property and
			// model switches read cmpReader.
			loadCmpMapping(xmlEnabled);
			applyEjbBean(JavaModelHelper.getQualifiedName(type));
		}

	}

	private void loadCmpMapping(boolean jbosscmpJdbcXml) {
		// cmpReader is left unset when the file is absent, the URL cannot be built or the document
		// fails to parse. The true argument is passed to XmlFileLoader.getDocument.
		if (xmlEnabled) {
			File cmpJdbcFile = new File(getCmpJdbcPath());
			if (cmpJdbcFile.exists()) {
				try {
					// The root element is kept both as cmpElement and inside the new
					// CmpMappingReader.
					cmpElement = XmlFileLoader.getDocument(cmpJdbcFile.toURL(), true).getDocumentElement();
					cmpReader = new CmpMappingReader(cmpElement);
				} catch (DeploymentException ignored) {
				} catch (MalformedURLException ignored) {
				}
			}
		}
	}

	/**
	 * Find the bean instance for a given ejb class Handle stereotypes based on
	 * the bean type (entity, session, message driven)
	 * 
	 * @param className
	 */
	public void applyEjbBean(String className) {
		// The name is first tried as a bean implementation class. When it matches, the classifier,
		// then every attribute, then (for session and message-driven beans only) every operation
		// get their stereotypes.
		beanMetaData = findBeanByClass(className);
		if (beanMetaData != null) {
			// stereotypes
			EjbModelSwitch _switch = new EjbModelSwitch();
			_switch.refresh();
			// tagged values
			Property property;
			// The update clause runs after the body has assigned the next attribute, so exactly
			// one property switch is built and refreshed per attribute.
			for (Iterator iterator = classifier.getAttributes().iterator(); iterator.hasNext(); new EjbPropertySwitch(
					property).refresh())
				property = (Property) iterator.next();

			// Entity bean operations are not handled here. They are reached through the home
			// interfaces in the branch below.
			if ((beanMetaData instanceof SessionMetaData) || (beanMetaData instanceof MessageDrivenMetaData)) {
				applyOperations(className);
			}
		} else {
			String home, business;

			// No bean class matched, so the name is compared with each entity's home and local
			// home interface. beanMetaData is left pointing at the entity being examined, so the
			// operation switches treat it as that entity.
			appMetaData = xmlLoader.getMetaData();
			Iterator beans = appMetaData.getEnterpriseBeans();

			while (beans.hasNext()) {
				beanMetaData = (BeanMetaData) beans.next();
				if (beanMetaData instanceof EntityMetaData) {

					home = beanMetaData.getHome();
					if (home != null) {

						if (className.equals(home)) {
							applyOperations(className);
						}
					}

					business = beanMetaData.getLocalHome();
					if (business != null) {
						if (className.equals(business)) {
							applyOperations(className);
						}
					}
				}
			}
		}
	}

	public void applyOperations(String className) {
		Operation operation;

		// As with attributes, each operation gets one EjbOperationSwitch, built and refreshed in
		// the update clause after the body picks the operation.
		for (Iterator iterator = classifier.getOperations().iterator(); iterator.hasNext(); new EjbOperationSwitch(
				operation).refresh())
			operation = (Operation) iterator.next();

	}

	private String getEjbJarPath() {

		return type.getJavaProject().getProject().getLocation().toString() + "/META-INF/ejb-jar.xml";
	}

	private String getCmpJdbcPath() {

		// Same project-relative scheme as the ejb-jar path, ending in
		// "/META-INF/jbosscmp-jdbc.xml".
		return type.getJavaProject().getProject().getLocation().toString() + "/META-INF/jbosscmp-jdbc.xml";
	}

	/**
	 * Apply the specified stereotype to the given element
	 * 
	 * @param element
	 * @param stereotypeName
	 */
	public Stereotype applyStereotype(org.eclipse.uml2.uml.Element element, String stereotypeName) {
		Stereotype stereotype = null;
		// Any exception from the lookup or the application is swallowed. The stereotype found so
		// far, possibly null, is returned, and callers pass it straight to setValue.
		try {

			stereotype = element.getApplicableStereotype(stereotypeName);
			element.applyStereotype(stereotype);
		} catch (Exception ignored) {

		}
		return stereotype;
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}

	/**
	 * These static getters and setters are how the inner switches read and replace the shared
	 * per-bean state of a given reader.
	 */
	public static BeanMetaData getBeanMetaData(EjbMetadataReader reverser) {
		return reverser.beanMetaData;
	}

	public static void setEntityMetaData(EjbMetadataReader reverser, EntityMetaData entityMetaData) {
		reverser.entityMetaData = entityMetaData;
	}

	public static CmpMappingReader getCmpReader(EjbMetadataReader reverser) {
		return reverser.cmpReader;
	}

	public static EntityMetaData getEntityMetaData(EjbMetadataReader reverser) {
		return reverser.entityMetaData;
	}

	public static void setCmpElement(EjbMetadataReader reverser, Element cmpElement) {
		reverser.cmpElement = cmpElement;
	}

	public static void setSessionMetaData(EjbMetadataReader reverser, SessionMetaData sessionMetaData) {
		reverser.sessionMetaData = sessionMetaData;
	}

	public static SessionMetaData getSessionMetaData(EjbMetadataReader reverser) {
		return reverser.sessionMetaData;
	}

	public static Classifier getClassifier(EjbMetadataReader reverser) {
		return reverser.classifier;
	}

	public static Element getCmpElement(EjbMetadataReader reverser) {
		return reverser.cmpElement;
	}

	public static XmlFileLoader getXmlFileLoader(EjbMetadataReader reverser) {
		return reverser.xmlLoader;
	}

	public static void setApplicationMetaData(EjbMetadataReader reverser, ApplicationMetaData appMetaData) {
		reverser.appMetaData = appMetaData;
	}

	public static ApplicationMetaData getApplicationMetaData(EjbMetadataReader reverser) {
		return reverser.appMetaData;
	}

	public static void setBeanMetaData(EjbMetadataReader reverser, BeanMetaData beanMetaData) {
		reverser.beanMetaData = beanMetaData;
	}

	/**
	 * Picks classifier stereotypes from the bean kind. Entity beans get Entity, and CMP entities
	 * also get the schema, resource-ref and table values. Session beans get the Service
	 * stereotypes, and message-driven beans get MessageDriven.
	 */
	public class EjbModelSwitch implements Refreshable, IEjbConstants {

		public void refresh() {
			if (getBeanMetaData(EjbMetadataReader.this).isEntity()) {
				applyEntityStereotype();
				if (isCmp()) {
					if (hasAbstractSchemaName()) {
						applyPersistenceSchema();
					}
					if (hasResourceReference()) {
						applyResourceRefJndi();
						applyResourceRefAuth();
					}
					// The entity element must be looked up in jbosscmp-jdbc.xml by ejb-name and
					// stored before applyPersistenceTable, which reads table-name from cmpElement.
					setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
					setCmpElement(EjbMetadataReader.this, getCmpReader(EjbMetadataReader.this).getEntityBean(getEntityMetaData(EjbMetadataReader.this).getEjbName()));
					applyPersistenceTable();
				}
				if (isBmp()) {
					applyManageable();
				}
			}
			if (isSession()) {
				// Any exception in the session block is swallowed. Stereotypes applied before the
				// failure stay on the classifier.
				try {
					applyService();
					applyServiceType();

					if (hasRemoteOrLocalView()) {
						applyViewType();
					}

					if (hasLocalJndiName()) {
						applyServiceJndiLocal();
					}
				} catch (Exception ex) { // ignore
				}
			}
			if (getBeanMetaData(EjbMetadataReader.this).isMessageDriven()) {
				applyMessageDriven();
			}
		}

		public boolean isCmp() {
			// Casts the current bean to an entity, so it is only valid inside the entity branch of
			// refresh.
			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			return getEntityMetaData(EjbMetadataReader.this).isCMP();
		}

		public boolean hasResourceReferences() {
			// True when any resource reference has a non-null name. refresh uses
			// hasResourceReference instead.
			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			Iterator resourceRefs = getEntityMetaData(EjbMetadataReader.this).getResourceReferences();
			ResourceRefMetaData resourceRef;
			while (resourceRefs.hasNext()) {
				resourceRef = (ResourceRefMetaData) resourceRefs.next();
				if (resourceRef.getRefName() != null) {
					return true;
				}
			}
			return false;
		}

		public boolean hasResourceReference() {
			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			try {
				// Only the first reference is checked. An empty iterator throws on next(), which
				// is caught, so the result is false.
				if (getEntityMetaData(EjbMetadataReader.this).getResourceReferences().next() != null) {
					return true;
				}
			} catch (Exception ignored) {
			}
			return false;
		}

		public boolean hasAbstractSchemaName() {
			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			if (getEntityMetaData(EjbMetadataReader.this).getAbstractSchemaName() != null) {
				return true;
			}
			return false;
		}

		public boolean isBmp() {
			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			return getEntityMetaData(EjbMetadataReader.this).isBMP();
		}

		public boolean isSession() {
			return getBeanMetaData(EjbMetadataReader.this).isSession();
		}

		public boolean hasRemoteOrLocalView() {
			setSessionMetaData(EjbMetadataReader.this, (SessionMetaData) getBeanMetaData(EjbMetadataReader.this));
			if (getSessionMetaData(EjbMetadataReader.this).getRemote() == null && getSessionMetaData(EjbMetadataReader.this).getLocal() == null) {
				return false;
			}
			return true;
		}

		public boolean hasLocalJndiName() {
			setSessionMetaData(EjbMetadataReader.this, (SessionMetaData) getBeanMetaData(EjbMetadataReader.this));
			// True only when a local JNDI name exists and differs from the default "local/" plus
			// ejb-name. For ejb-name "Account", the name "local/Account" gives false and
			// "ejb/AccountLocal" gives true.
			if (getSessionMetaData(EjbMetadataReader.this).getLocalJndiName() != null
					&& !getSessionMetaData(EjbMetadataReader.this).getLocalJndiName().equals(
							"local/" + getSessionMetaData(EjbMetadataReader.this).getEjbName())) {
				return true;
			}
			return false;
		}

		public void applyEntityStereotype() {
			applyStereotype(getClassifier(EjbMetadataReader.this),
					"AndroMDA Profile Persistence::Entity");
		}

		public void applyResourceRefJndi() {

			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			// Uses only the first resource reference. refresh calls this only after
			// hasResourceReference found one.
			ResourceRefMetaData resourceRefMetaData = (ResourceRefMetaData) getEntityMetaData(EjbMetadataReader.this).getResourceReferences()
					.next();

			Stereotype stereotype = applyStereotype(getClassifier(EjbMetadataReader.this),
							"AndroMDA Profile Persistence::andromda_ejb_resource-ref_jndi-name");

			getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_ejb_resource-ref_jndi-name",
					resourceRefMetaData.getRefName());
		}

		public void applyResourceRefAuth() {

			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			ResourceRefMetaData resourceRefMetaData = (ResourceRefMetaData) getEntityMetaData(EjbMetadataReader.this).getResourceReferences()
					.next();
			
			Stereotype stereotype = applyStereotype(getClassifier(EjbMetadataReader.this),
							"AndroMDA Profile Persistence::andromda_ejb_resource-ref_res-auth");
			
			// Container authorisation maps to "Container". Otherwise a shareable reference maps to
			// "Application". When neither holds, the stereotype is applied but no value is set.
			if (resourceRefMetaData.isContainerAuth()) {
				getClassifier(EjbMetadataReader.this).setValue(stereotype,	"andromda_ejb_resource-ref_res-auth", "Container");
			} else if (resourceRefMetaData.isShareable()) {
				getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_ejb_resource-ref_res-auth", "Application");
			}
		}

		public void applyPersistenceTable() {
			Stereotype stereotype = applyStereotype(getClassifier(EjbMetadataReader.this), "AndroMDA Profile Persistence::andromda_persistence_table");
			// table-name is read from cmpElement, which refresh has just set to this bean's entity
			// element.
			getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_persistence_table", getCmpReader(EjbMetadataReader.this).getTableName(getCmpElement(EjbMetadataReader.this)));
		}

		public void applyPersistenceSchema() {
			Stereotype stereotype = applyStereotype(getClassifier(EjbMetadataReader.this), "AndroMDA Profile Persistence::andromda_persistence_schema");
			getClassifier(EjbMetadataReader.this).setValue(stereotype,	"andromda_persistence_schema", getEntityMetaData(EjbMetadataReader.this).getAbstractSchemaName());
		}

		public void applyManageable() {
			applyStereotype(getClassifier(EjbMetadataReader.this),
					"AndroMDA Profile Persistence::Manageable");
		}

		public void applyService() {
			try {
				applyStereotype(getClassifier(EjbMetadataReader.this),
						"AndroMDA Profile Service::Service");
			} catch (Exception ignored) {
			}
		}

		public void applyServiceType() {
			String serviceType = null;
			setSessionMetaData(EjbMetadataReader.this, (SessionMetaData) getBeanMetaData(EjbMetadataReader.this));
			Stereotype stereotype = applyStereotype(getClassifier(EjbMetadataReader.this), "AndroMDA Profile Service::andromda_service_type");
			// Any session bean that is not stateful is tagged "Stateless".
			if (getSessionMetaData(EjbMetadataReader.this).isStateful()) {
				serviceType = "Stateful";
			} else {
				serviceType = "Stateless";
			}
			getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_service_type", serviceType);
		}

		public void applyMessageDriven() {
			applyStereotype(getClassifier(EjbMetadataReader.this),
					"AndroMDA Profile Service::MessageDriven");
		}

		public void applyViewType() {
			
			setSessionMetaData(EjbMetadataReader.this, (SessionMetaData) getBeanMetaData(EjbMetadataReader.this));
			
			Stereotype stereotype = applyStereotype(getClassifier(EjbMetadataReader.this), "AndroMDA Profile Service::andromda_ejb_viewType");
			
			// refresh calls this only when at least one view exists, so one of the three branches
			// always sets a value. Both interfaces give "both".
			if (getSessionMetaData(EjbMetadataReader.this).getRemote() != null && getSessionMetaData(EjbMetadataReader.this).getLocal() != null) {
				getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_ejb_viewType", "both");
			} else if (getSessionMetaData(EjbMetadataReader.this).getRemote() != null) {
				getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_ejb_viewType", "remote");
			} else if (getSessionMetaData(EjbMetadataReader.this).getLocal() != null) {
				getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_ejb_viewType", "local");
			}
		}

		public void applyServiceJndiLocal() {
			setSessionMetaData(EjbMetadataReader.this, (SessionMetaData) getBeanMetaData(EjbMetadataReader.this));
			Stereotype stereotype = applyStereotype(getClassifier(EjbMetadataReader.this), "AndroMDA Profile Service::andromda_service_jndi_local");
			getClassifier(EjbMetadataReader.this).setValue(stereotype, "andromda_service_jndi_local", getSessionMetaData(EjbMetadataReader.this).getLocalJndiName());
		}
	}

	/**
	 * Tags one operation. The predicates store the matched query or transaction entry in fields,
	 * and applyQuery and applyTransactionType then read those fields. So each predicate must run
	 * before its apply method.
	 */
	public class EjbOperationSwitch implements Refreshable2, IEjbConstants {
		private Operation operation;
		private QueryMetaData query;
		private MethodMetaData transactionMethod;

		public EjbOperationSwitch(Operation operation) {
			this.operation = operation;
			// refresh2 is empty. The work happens when applyOperations calls refresh.
			refresh2();
		}

		public void refresh() {
			if (getBeanMetaData(EjbMetadataReader.this).isEntity()) {
				setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
				if (getEntityMetaData(EjbMetadataReader.this).isCMP()) {
					if (isCreate()) {
						applyCreateMethod();
					}
					if (isSelect()) {
						applySelectMethod();
					}
					if (isFinder()) {
						applyFinderMethod();
					}
					// isSelect and isFinder run again here for their side effect of setting query,
					// which hasEjbQl and applyQuery read. For "findByName", isFinder leaves query
					// at the matching entry, and its EJB-QL is then checked and applied.
					if ((isSelect() || isFinder()) && hasEjbQl()) {
						applyQuery();
					}
				}
			} else if (getBeanMetaData(EjbMetadataReader.this) instanceof SessionMetaData
					|| getBeanMetaData(EjbMetadataReader.this) instanceof MessageDrivenMetaData) {
				// Covers session and message-driven beans. An operation gets a transaction type
				// only when a matching or wildcard transaction entry exists.
				if (hasTransactionMethod()) {
					applyTransactionType();
				}
			}
		}

		public void applyCreateMethod() {
			applyStereotype(operation, "AndroMDA Profile Persistence::CreateMethod");
		}

		public void applySelectMethod() {
			applyStereotype(operation, "AndroMDA Profile Persistence::SelectMethod");
		}

		public void applyFinderMethod() {
			applyStereotype(operation, "AndroMDA Profile Persistence::FinderMethod");
		}

		public void applyQuery() {
			Stereotype stereotype = applyStereotype(operation, "AndroMDA Profile Persistence::andromda_ejb_query");
			operation.setValue(stereotype, "andromda_ejb_query", query.getEjbQl());
		}

		/**
		 * Maps the JBoss transaction type code (0 to 5) to its AndroMDA name.
		 */
		public void applyTransactionType() {
			String trans = null;
			if (transactionMethod.getTransactionType() == 0) {
				trans = "NotSupported";
			} else if (transactionMethod.getTransactionType() == 1) {
				trans = "Required";
			} else if (transactionMethod.getTransactionType() == 2) {
				trans = "Supports";
			} else if (transactionMethod.getTransactionType() == 3) {
				trans = "RequiresNew";
			} else if (transactionMethod.getTransactionType() == 4) {
				trans = "Mandatory";
			} else if (transactionMethod.getTransactionType() == 5) {
				trans = "Never";
			}

			Stereotype stereotype = applyStereotype(operation,	"AndroMDA Profile Service::andromda_ejb_transaction_type");
			operation.setValue(stereotype, "andromda_ejb_transaction_type", trans);
		}

		public boolean isCreate() {
			// Only the name prefix is checked, so any name starting with "create", such as
			// "createAccount", counts.
			if (operation.getName().startsWith("create")) {
				return true;
			}
			return false;
		}

		public boolean isSelect() {
			// Needs both the ejbSelect prefix and a declared query with exactly the same method
			// name. The query field is left at the last entry examined.
			if (operation.getName().startsWith("ejbSelect")) {
				Iterator queries = getEntityMetaData(EjbMetadataReader.this).getQueries();
				while (queries.hasNext()) {
					this.query = (QueryMetaData) queries.next();
					if (query.getMethodName().compareTo(operation.getName()) == 0) {
						return true;
					}
				}
			}
			return false;
		}

		public boolean isFinder() {
			// These two names count as finders without a query lookup. Other names starting with
			// "find" need a matching declared query.
			if (operation.getName().equals("findAll") || operation.getName().equals("findByPrimaryKey")) {
				return true;
			} else if (operation.getName().startsWith("find")) {
				Iterator queries = getEntityMetaData(EjbMetadataReader.this).getQueries();
				while (queries.hasNext()) {
					this.query = (QueryMetaData) queries.next();
					if (query.getMethodName().compareTo(operation.getName()) == 0) {
						return true;
					}
				}
			}
			return false;
		}

		public boolean hasEjbQl() {
			// Returns before touching query for the two built-in finders, whose query field may
			// not have been set.
			if (operation.getName().equals("findAll") || operation.getName().equals("findByPrimaryKey")) {
				return false;
			} else if (query.getEjbQl() != null && query.getEjbQl().trim().compareTo("") != 0) {
				return true;
			}
			return false;
		}

		public boolean hasTransactionMethod() {
			if (getBeanMetaData(EjbMetadataReader.this) instanceof SessionMetaData) {
				setBeanMetaData(EjbMetadataReader.this, (SessionMetaData) getBeanMetaData(EjbMetadataReader.this));				
			} else if (getBeanMetaData(EjbMetadataReader.this) instanceof MessageDrivenMetaData) {
				setBeanMetaData(EjbMetadataReader.this, (MessageDrivenMetaData) getBeanMetaData(EjbMetadataReader.this));				
			}
			Iterator transactionMethods = getBeanMetaData(EjbMetadataReader.this).getTransactionMethods();
			while (transactionMethods.hasNext()) {
				this.transactionMethod = (MethodMetaData) transactionMethods.next();
				// The first entry that matches by name or "*" wins. With entries "*" then
				// "deposit", the "*" entry supplies the transaction type for deposit.
				if (transactionMethod.getMethodName().equals(operation.getName()) || transactionMethod.getMethodName().equals("*")) {
					return true;
				}
			}
			return false;
		}

		public void refresh2() {
		}
	}

	/**
	 * Tags one attribute of a CMP entity. Most predicates look up the cmp-field whose field-name
	 * equals the property name, under this bean's ejb-name in jbosscmp-jdbc.xml, and test for one
	 * child element.
	 */
	public class EjbPropertySwitch implements ManagedLifecycle, IEjbConstants {
		private Property property;

		public EjbPropertySwitch(Property property) {
			this.property = property;
			init();
		}

		public void refresh() {
			// A null property is skipped before any metadata is read.
			if (property == null) {
				return;
			}
			if (getBeanMetaData(EjbMetadataReader.this).isEntity()) {
				setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
				if (getEntityMetaData(EjbMetadataReader.this).isCMP()) {
					if (isPrimaryKey()) {
						applyIdentifier();
					}
					if (isCollectionRelation()) {
						applyCollectionType();
					}
					if (hasColumnMapping()) {
						applyColumn();

					}
					// A not-null child on the cmp-field makes the column non-nullable.
					if (hasTableMapping()) {
						applyNotNullable();
					}
					// A dbindex child on the cmp-field sets the column index value to the property
					// name itself.
					if (hasSequenceMapping()) {
						applyColumnIndex();
					}
				}
			}
		}

		public void applyColumn() {
			Stereotype stereotype = applyStereotype(property, "AndroMDA Profile Persistence::andromda_persistence_column");
			// Looks up the cmp-field again for this bean and property, then copies its column-name
			// into the tagged value.
			Element child = getCmpReader(EjbMetadataReader.this).findCmpField(
					getEntityMetaData(EjbMetadataReader.this).getEjbName(), property.getName());
			property.setValue(stereotype, "andromda_persistence_column",
					getCmpReader(EjbMetadataReader.this).getColumnName(child));
		}

		public void applyAutomaticKey() {

			Stereotype stereotype = applyStereotype(property,
					"AndroMDA Profile Persistence::andromda_ejb_automaticKey");
			property.setValue(stereotype, "andromda_ejb_automaticKey", new Boolean(true));
		}

		public void applyNotNullable() {

			Stereotype stereotype = applyStereotype(property,
					"AndroMDA Profile Persistence::andromda_persistence_column_nullable");
			property.setValue(stereotype, "andromda_persistence_column_nullable", new Boolean(false));
		}

		public void applyColumnIndex() {
			Stereotype stereotype = applyStereotype(property, "AndroMDA Profile Persistence::andromda_persistence_column_index");
			property.setValue(stereotype, "andromda_persistence_column_index", property.getName());
		}

		public void applyCollectionType() {
			RelationMetaData relation;
			// With no matching relationship role, the value stays "" and is still set.
			String collectionType = "";
			String fieldName;
			String fieldType;
			String localCollectionType = "";
			setApplicationMetaData(EjbMetadataReader.this, getXmlFileLoader(EjbMetadataReader.this).getMetaData());
			Iterator relations = getApplicationMetaData(EjbMetadataReader.this).getRelationships();
			// Both roles of every relationship are checked, and a later match overwrites an
			// earlier one. A field typed "java.util.Collection" gives "list", and any other type,
			// such as "java.util.Set", gives "set".
			while (relations.hasNext()) {
				relation = (RelationMetaData) relations.next();
				fieldName = relation.getLeftRelationshipRole().getCMRFieldName();
				if (fieldName != null && fieldName.equals(property.getName())) {
					fieldType = relation.getLeftRelationshipRole().getCMRFieldType();
					if (fieldType.equals("java.util.Collection")) {
						collectionType = "list";
					} else {
						collectionType = "set";
					}
				}
				fieldName = relation.getRightRelationshipRole().getCMRFieldName();
				if (fieldName != null && fieldName.equals(property.getName())) {
					fieldType = relation.getRightRelationshipRole().getCMRFieldType();
					if (fieldType.equals("java.util.Collection")) {
						collectionType = "list";
					} else {
						collectionType = "set";
					}
				}
			}
			Stereotype stereotype = applyStereotype(property, "AndroMDA Profile Persistence::andromda_persistence_collection_type");
			property.setValue(stereotype, "andromda_persistence_collection_type",
					collectionType);
		}

		public void applyIdentifier() {
			applyStereotype(property, "AndroMDA Profile Persistence::Identifier");
		}

		public boolean isPrimaryKey() {
			setEntityMetaData(EjbMetadataReader.this, (EntityMetaData) getBeanMetaData(EjbMetadataReader.this));
			// Only a single named primary key field can match. A bean without one never gets an
			// Identifier.
			if (getEntityMetaData(EjbMetadataReader.this).getPrimKeyField() != null) {
				if (property.getName().compareTo(getEntityMetaData(EjbMetadataReader.this).getPrimKeyField()) == 0) {
					return true;
				}
			}
			return false;
		}

		public boolean hasColumnMapping() {
			Element child = getCmpReader(EjbMetadataReader.this).findCmpField(
					getEntityMetaData(EjbMetadataReader.this).getEjbName(), property.getName());
			// The field counts as mapped when its cmp-field element has a column-name child.
			if (getCmpReader(EjbMetadataReader.this).getColumnName(child) != null) {
				return true;
			}
			return false;
		}

		public boolean hasRelationMapping() {
			Element child = getCmpReader(EjbMetadataReader.this).findCmpField(
					getEntityMetaData(EjbMetadataReader.this).getEjbName(), property.getName());
			// Tests for an auto-increment child on the cmp-field. refresh does not call this.
			if (getCmpReader(EjbMetadataReader.this).getAutoIncrement(child) != null) {
				return true;
			}
			return false;
		}

		public boolean hasTableMapping() {
			Element child = getCmpReader(EjbMetadataReader.this).findCmpField(
					getEntityMetaData(EjbMetadataReader.this).getEjbName(), property.getName());
			if (getCmpReader(EjbMetadataReader.this).getNotNull(child) != null) {
				return true;
			}
			return false;
		}

		public boolean hasSequenceMapping() {
			Element child = getCmpReader(EjbMetadataReader.this).findCmpField(
					getEntityMetaData(EjbMetadataReader.this).getEjbName(), property.getName());
			if (getCmpReader(EjbMetadataReader.this).getDbIndex(child) != null) {
				return true;
			}
			return false;
		}

		public boolean isCollectionRelation() {
			// Reloads the application metadata from the loader. It is true when either role of any
			// relationship names this property with a CMR type of java.util.Collection or
			// java.util.Set.
			setApplicationMetaData(EjbMetadataReader.this, getXmlFileLoader(EjbMetadataReader.this).getMetaData());
			Iterator relations = getApplicationMetaData(EjbMetadataReader.this).getRelationships();
			RelationMetaData relation;
			String fieldName;
			String collectionType;
			while (relations.hasNext()) {
				relation = (RelationMetaData) relations.next();
				fieldName = relation.getLeftRelationshipRole().getCMRFieldName();
				if (fieldName != null && fieldName.equals(property.getName())) {
					collectionType = relation.getLeftRelationshipRole().getCMRFieldType();
					if (collectionType != null) {
						if (collectionType.equals("java.util.Collection") || collectionType.equals("java.util.Set")) {
							return true;
						}
					}
				}
				fieldName = relation.getRightRelationshipRole().getCMRFieldName();
				if (fieldName != null && fieldName.equals(property.getName())) {
					collectionType = relation.getRightRelationshipRole().getCMRFieldType();
					if (collectionType != null) {
						if (collectionType.equals("java.util.Collection") || collectionType.equals("java.util.Set")) {
							return true;
						}
					}
				}
			}
			return false;
		}

		public void init() {
		}
	}

	/**
	 * CmpMappingReader provides methods to read common relevant EJB meta data
	 * info (eg. ejb-name, field-name, column-name) from parsed XML data.
	 *
	 */
	public static class CmpMappingReader {
		// jbosscmp-jdbc.xml root element
		private Element element;

		/**
		 * Expects the root element of jbosscmp-jdbc.xml. Every lookup starts from it.
		 */
		public CmpMappingReader(Element element) {
			this.element = element;
		}

		public Iterator<Element> getEntityBeans() {
			try {
				// Returns the entity children of enterprise-beans. The result is null when that
				// element is absent or reading fails, and callers check for this.
				Element bean = MetaData.getOptionalChild(element, "enterprise-beans");
				if (bean == null)
					return null;
				return MetaData.getChildrenByTagName(bean, "entity");
			} catch(DeploymentException e) {
				return null;
			}

		}
		/**
		 * Retrieve the element whose ejb-name is given.
		 * @param name ejb-name
		 * @return the element
		 */
		public Element getEntityBean(String name) {
			Iterator i = getEntityBeans();
			if (i == null)
				return null;
			while(i.hasNext()) {
				Element entity = (Element) i.next();
				String ejbName = null;
				try {
					// An entity whose ejb-name cannot be read as a single child is skipped rather
					// than ending the search.
					ejbName = MetaData.getUniqueChildContent(entity, "ejb-name");
				} catch(DeploymentException ignored) {
				}
				if(ejbName != null && ejbName.equals(name))
					return entity;

			}
			return null;
		}

		/**
		 * @param ejbName ejb-name
		 * @return iterator containing the cmp-fields
		 */
		public Iterator<Element> getCmpFields(String ejbName) {
			try {
				// Null when no entity has this ejb-name. Any exception also gives null.
				Element entity = getEntityBean(ejbName);
				if(entity == null)
					return null;
				return MetaData.getChildrenByTagName(entity, "cmp-field");
			} catch (Exception e) {
				return null;
			}
		}
		/**
		 * @param ejbName ejb-name
		 * @param fieldName field-name
		 * @return element containing the cmp-field field-name attribute
		 */
		public Element findCmpField(String ejbName, String fieldName) {
			Iterator i = null;
			try {
				i = getCmpFields(ejbName);
				if (i == null)
					return null;
				while(i.hasNext()) {
					Element entity = null;
					entity = (Element) i.next();
					// field-name must match exactly, case included. The first matching cmp-field
					// is returned.
					Object name = MetaData.getUniqueChildContent(entity, "field-name");
					if(name != null) {
						if(fieldName.equals(name))
							return entity;
					}

				}
				return null;
			} catch(org.jboss.deployment.DeploymentException e) {
				// Read errors are printed to standard output and the method returns null.
				System.out.println(e);
			}
			return null;
		}

		public String getEjbName(Element entity) {
			try {
				return MetaData.getUniqueChildContent(entity, "ejb-name");
			} catch (DeploymentException e) {
				return null;
			}
		}

		/**
		 * Reads the optional table-name child of whatever element is passed. The model switch
		 * passes the entity element, not a cmp-field.
		 */
		public String getTableName(Element cmpField) {
			try {
				return MetaData.getOptionalChildContent(cmpField, "table-name");
			} catch (DeploymentException e) {
				return null;
			}
		}

		/**
		 * Unlike the other getters, this one prints the error before returning null.
		 */
		public String getColumnName(Element cmpField) {
			try {
				return MetaData.getOptionalChildContent(cmpField, "column-name");
			} catch (DeploymentException e) {
				System.out.println(e);
				return null;
			}
		}

		/**
		 * Returns the optional datasource child, or null when it is absent or cannot be read.
		 */
		public String getDatasource(Element cmpField) {
			try {
				return MetaData.getOptionalChildContent(cmpField, "datasource");
			} catch (DeploymentException e) {
				return null;
			}
		}

		public String getAutoIncrement(Element cmpField) {
			try {
				return MetaData.getOptionalChildContent(cmpField, "auto-increment");
			} catch (DeploymentException e) {
				return null;
			}
		}

		public String getNotNull(Element cmpField) {
			try {
				return MetaData.getOptionalChildContent(cmpField, "not-null");
			} catch (DeploymentException e) {
				return null;
			}
		}

		/**
		 * The result is null when no dbindex child exists, which makes hasSequenceMapping false.
		 */
		public String getDbIndex(Element cmpField) {
			try {
				return MetaData.getOptionalChildContent(cmpField, "dbindex");
			} catch (DeploymentException e) {
				return null;
			}
		}

	}
}
