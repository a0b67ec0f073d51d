/*
 * Maps UML stereotypes to icon URLs and JFace image descriptors for the editor. getIconPath first
 * looks for an icon path stored on the stereotype itself through the DECORABLE_KEY stereotype. If
 * none is set, it falls back to static per-profile tables keyed by profile name and stereotype
 * name. Table entries are paths relative to the stereotype resource type, and toResourceUrl turns
 * them into external URLs through SystemResourcesManager. The tables are shared static state:
 * applyUml2_1Style and applyMetaStyle rewrite some of them at runtime, which changes the result of
 * every later lookup.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class DecorationHelper {
	/**
	 * Qualified name of the stereotype applied to a stereotype to give it an explicit icon;
	 * setStereotypeIcon writes through it and getIconPath reads through it.
	 */
	public static final String DECORABLE_KEY = "decoration::decorable";
	/**
	 * Property of the DECORABLE_KEY stereotype that holds the explicit icon path; getIconPath
	 * treats a null or empty value as unset.
	 */
	public static final String ICON_PATH_PROPERTY = "iconPath";
	/**
	 * Resource type passed to SystemResourcesManager for every icon resolved here, whether from
	 * the tables or from getIconUrl.
	 */
	public static final String STEREOTYPE_RESOURCE_TYPE = "stereotype";
	public static final String DECORATION_PROFILE_URI =
		"platform:/plugin/com.lorsator.uml.core/profiles/Decoration.profile.uml";

	/**
	 * Stereotype name to relative icon path for the "Meta" profile; it is the only table that
	 * applyUml2_1Style and applyMetaStyle change after class load.
	 */
	private static final Properties metaIcons = new Properties();
	private static final Properties standardIcons = new Properties();
	private static final Properties archetypeIcons = new Properties();
	
	/**
	 * Per-profile tables of stereotype name to relative icon path. webserviceIcons, xmlIcons,
	 * commonIcons and andromdaMetaIcons receive no entries in this class, so lookups in them
	 * always miss and fall through to the profile default, if there is one.
	 */
	private static final Properties processIcons = new Properties();
	private static final Properties persistenceIcons = new Properties();
	private static final Properties webserviceIcons = new Properties();
	private static final Properties andromdaMetaIcons = new Properties();
	private static final Properties presentationIcons = new Properties();
	private static final Properties commonIcons = new Properties();
	private static final Properties xmlIcons = new Properties();
	private static final Properties serviceIcons = new Properties();
	private static final Properties lorsatorIcons = new Properties();

	/**
	 * Pairs one profile's stereotype table with an optional fallback icon that is used when the
	 * stereotype has no entry of its own.
	 */
	static class ProfileStereotypesIcons {

		/**
		 * Relative path used when the table has no entry for the stereotype; null means the lookup
		 * yields null.
		 */
		private String defaultIcon;
		/**
		 * Held by reference, so entries added or replaced in the shared tables after construction
		 * are seen by later lookups.
		 */
		private Properties iconProperties;

		public ProfileStereotypesIcons(String defaultIcon, Properties iconProperties){
			this.defaultIcon = defaultIcon;
			this.iconProperties = iconProperties;
		}

		/**
		 * Static accessor taking the instance; getProfileIconPath reads the table through it
		 * before trying the default.
		 */
		public static Properties getIconProperties(ProfileStereotypesIcons icons){
			return icons.iconProperties;
		}

		public static String getDefaultIcon(ProfileStereotypesIcons icons){
			return icons.defaultIcon;
		}

	}

	/**
	 * Keys are profile names, matched exactly and case-sensitively against the stereotype's
	 * profile name. Standard and JavaProfile share one table, so an entry added for one shows up
	 * for both. Nothing in this class fills standardIcons or lorsatorIcons, and those profiles have
	 * no default, so their stereotypes resolve to null unless decorated directly.
	 */
	public static final Map<String,ProfileStereotypesIcons> profileIcons = new HashMap<String,ProfileStereotypesIcons>();

	static {
		// Runs before the block that fills the tables, and stores references to the still-empty
		// Properties objects; the later setProperty calls land in these same objects, so the map
		// sees them.
		profileIcons.put("Meta", new ProfileStereotypesIcons(null, metaIcons));
		profileIcons.put("Standard", new ProfileStereotypesIcons(null, standardIcons));
		profileIcons.put("Archetype", new ProfileStereotypesIcons(null, archetypeIcons));
		profileIcons.put("JavaProfile", new ProfileStereotypesIcons(null, standardIcons));
		profileIcons.put("Lorsator", new ProfileStereotypesIcons(null, lorsatorIcons));
		// Only Process, Xml and Webservice get a default icon, so every stereotype of those three
		// profiles resolves to an icon even without its own entry.
		profileIcons.put("AndroMDA Profile Process", new ProfileStereotypesIcons("AndroMDA/process.gif", processIcons));
		profileIcons.put("AndroMDA Profile Persistence", new ProfileStereotypesIcons(null, persistenceIcons));
		profileIcons.put("AndroMDA Profile Service", new ProfileStereotypesIcons(null, serviceIcons));
		profileIcons.put("AndroMDA Profile Xml", new ProfileStereotypesIcons("AndroMDA/xml_file.gif", xmlIcons));
		profileIcons.put("AndroMDA Profile Common", new ProfileStereotypesIcons(null, commonIcons));
		profileIcons.put("AndroMDA Profile Presentation", new ProfileStereotypesIcons(null, presentationIcons));
		profileIcons.put("AndroMDA Profile Meta", new ProfileStereotypesIcons(null, andromdaMetaIcons));
		// With webserviceIcons left empty, every stereotype in this profile resolves to this
		// default unless its icon is set directly.
		profileIcons.put("AndroMDA Profile Webservice", new ProfileStereotypesIcons("AndroMDA/WService.gif", webserviceIcons));
	}

	static {
		// The presentation table holds only this key, so other stereotypes of that profile resolve
		// to null unless decorated directly.
		presentationIcons.setProperty("FrontEndSessionObject", "AndroMDA/session.gif");

		// Keys are matched case-sensitively by Properties.getProperty, so "signal" and "dataType"
		// match only those exact spellings; a stereotype named "Signal" finds no entry.
		metaIcons.setProperty("Actor", "Meta/new_actor.gif");
		metaIcons.setProperty("signal", "Meta/signal_sending.gif");
		metaIcons.setProperty("Artifact", "Meta/artifact.gif");
		metaIcons.setProperty("Subsystem", "Meta/subsystem.gif");
		metaIcons.setProperty("Component", "Meta/component.gif");
		metaIcons.setProperty("Collaboration", "Meta/collaboration_menu.gif");
		// signal, Artifact, Collaboration and dataType are the four keys that applyUml2_1Style
		// replaces and applyMetaStyle resets to these same values.
		metaIcons.setProperty("dataType", "Meta/Database.gif");
		// Several stereotype names share one image; changing an image file therefore affects all
		// of them.
		metaIcons.setProperty("designSystem", "Meta/component.gif");
		metaIcons.setProperty("designSubsystem", "Meta/component.gif");
		metaIcons.setProperty("designServiceSubsystem", "Meta/component.gif");
		metaIcons.setProperty("implementationSubsystem", "Meta/component.gif");
		metaIcons.setProperty("implementationSystem", "Meta/component.gif");
		metaIcons.setProperty("objectSystem", "Meta/component.gif");
		metaIcons.setProperty("organizationUnit", "Meta/component.gif");
		metaIcons.setProperty("workUnit", "Meta/component.gif");
		metaIcons.setProperty("Node", "Meta/new_node.gif");
		metaIcons.setProperty("UseCase", "Meta/new_usecase.gif");
		metaIcons.setProperty("Entity", "Meta/entity.gif");
		metaIcons.setProperty("SwDev_entity", "Meta/entity.gif");
		metaIcons.setProperty("BM_Entity", "Meta/entity.gif");
		metaIcons.setProperty("Boundary", "Meta/boundary.gif");
		metaIcons.setProperty("SwDev_boundary", "Meta/boundary.gif");
		metaIcons.setProperty("Control", "Meta/control.gif");
		metaIcons.setProperty("SwDev_control", "Meta/control.gif");
		metaIcons.setProperty("BM_worker", "Meta/control_actor.gif");
		metaIcons.setProperty("BM_internalWorker", "Meta/control_actor.gif");
		metaIcons.setProperty("BM_CaseWorker", "Meta/boundary_actor.gif");

		archetypeIcons.setProperty("party", "Meta/party_menu.gif");
		archetypeIcons.setProperty("place", "Meta/Place_menu.gif");
		archetypeIcons.setProperty("thing", "Meta/thing_menu.gif");
		archetypeIcons.setProperty("role", "Meta/new_actor.gif");
		archetypeIcons.setProperty("interval", "Meta/dates.gif");
		archetypeIcons.setProperty("moment", "Meta/dates.gif");
		archetypeIcons.setProperty("description", "Meta/thing_menu.gif");


		// The persistence table is filled here and again further down; setProperty replaces any
		// value already stored, so if a key appeared in both places the later value would win.
		persistenceIcons.setProperty("Identifier", "AndroMDA/identifier_attribute.gif");
		persistenceIcons.setProperty("Version", "AndroMDA/volatile_co.gif");
		// Same stereotype name as a Meta entry but a different image; the profile name decides
		// which one is used, e.g. "Entity" in "Meta" gives Meta/entity.gif and in "AndroMDA
		// Profile Persistence" gives AndroMDA/entity.gif.
		persistenceIcons.setProperty("Entity", "AndroMDA/entity.gif");
		persistenceIcons.setProperty("andromda_ejb_resource-ref_jndi-name", "AndroMDA/jndi.gif");
		persistenceIcons.setProperty("andromda_ejb_resource-ref_res-auth", "AndroMDA/res.gif");
		persistenceIcons.setProperty("andromda_ejb_noSyntheticCreateMethod", "AndroMDA/noSynthetic.gif");
		persistenceIcons.setProperty("andromda_ejb_automaticKey", "AndroMDA/CMP_entity.gif");
		persistenceIcons.setProperty("andromda_hibernate_entity_cache", "Meta/entity.gif");
		persistenceIcons.setProperty("andromda_hibernate_entity_dynamicInsert", "Meta/entity.gif");
		persistenceIcons.setProperty("andromda_hibernate_xml_tagName", "AndroMDA/xml_file.gif");
		persistenceIcons.setProperty("andromda_hibernate_ehcache_timeToIdleSeconds", "Meta/times.gif");
		persistenceIcons.setProperty("andromda_hibernate_entity_proxy", "Meta/entity.gif");
		persistenceIcons.setProperty("andromda_hibernate_entity_dynamicUpdate", "Meta/entity.gif");
		persistenceIcons.setProperty("andromda_hibernate_ehcache_eternal", "AndroMDA/hibernate.gif");
		persistenceIcons.setProperty("andromda_hibernate_ehcache_overflowToDisk", "AndroMDA/hibernate.gif");
		persistenceIcons.setProperty("andromda_hibernate_lazy", "AndroMDA/hibernate.gif");
		persistenceIcons.setProperty("andromda_hibernate_version", "AndroMDA/volatile_co.gif");
		persistenceIcons.setProperty("andromda_hibernate_ehcache_timeToLiveSeconds", "Meta/times.gif");
		persistenceIcons.setProperty("andromda_hibernate_ehcache_maxElementsInMemory", "AndroMDA/hibernate.gif");
		persistenceIcons.setProperty("andromda_hibernate_generator_class", "AndroMDA/hibernate.gif");
		persistenceIcons.setProperty("andromda_hibernate_inheritance", "Meta/inheritance_on.gif");


		// Keys with spaces are matched against the stereotype name exactly as written, spaces
		// included.
		processIcons.setProperty("After Signal", "Meta/signal_sending.gif");
		processIcons.setProperty("Before Signal", "Meta/signal_sending.gif");
		processIcons.setProperty("Node Leave", "Meta/new_node.gif");
		processIcons.setProperty("Process_jbpm", "AndroMDA/process.gif");
		processIcons.setProperty("andromda_process_jbpm_timer_transition", "AndroMDA/process_time.gif");
		processIcons.setProperty("andromda_process_jbpm_timer_duedate", "Meta/dates.gif");
		processIcons.setProperty("andromda_process_jbpm_timer_repeat", "AndroMDA/process_time.gif");
		processIcons.setProperty("andromda_process_jbpm_task_blocking", "Meta/task_block.gif");


		serviceIcons.setProperty("Spring", "AndroMDA/spring.gif");
		serviceIcons.setProperty("andromda_spring_service_interceptors", "AndroMDA/interceptors.gif");
		serviceIcons.setProperty("andromda_spring_service_remoting_type", "AndroMDA/spring.gif");
		serviceIcons.setProperty("andromda_spring_service_remoting_type_none", "AndroMDA/remote_none.gif");
		serviceIcons.setProperty("andromda_spring_service_config_only", "AndroMDA/spring.gif");
		serviceIcons.setProperty("andromda_spring_service_remote_port", "AndroMDA/remote_port.gif");
		serviceIcons.setProperty("andromda_spring_transaction_type", "AndroMDA/transaction-type.gif");
		serviceIcons.setProperty("andromda_ejb_transaction_management", "AndroMDA/ejb_new.gif");
		serviceIcons.setProperty("andromda_ejb_mdb_pool_size_max", "AndroMDA/mdb_max.gif");
		serviceIcons.setProperty("andromda_ejb_mdb_destination_type", "AndroMDA/message_bean.gif");
		serviceIcons.setProperty("andromda_ejb_mdb_pool_size_min", "AndroMDA/mdb_min.gif");
		serviceIcons.setProperty("andromda_ejb_transaction_type", "AndroMDA/ejb_new.gif");
		serviceIcons.setProperty("andromda_ejb_mdb_acknowledge_mode", "AndroMDA/message_bean.gif");
		serviceIcons.setProperty("andromda_ejb_viewType", "AndroMDA/ejb_new.gif");
		serviceIcons.setProperty("andromda_ejb_mdb_selector", "AndroMDA/message_bean.gif");
		serviceIcons.setProperty("andromda_ejb_mdb_destination", "AndroMDA/destination2.gif");
		serviceIcons.setProperty("andromda_ejb_mdb_subscription_durability", "AndroMDA/message_bean.gif");
		serviceIcons.setProperty("MessageDriven", "AndroMDA/message_bean.gif");
		serviceIcons.setProperty("Message Driven Bean", "AndroMDA/message_bean.gif");
		serviceIcons.setProperty("andromda_service_type", "AndroMDA/session_bean.gif");
		serviceIcons.setProperty("andromda_service_security_realm", "AndroMDA/session_bean.gif");
		serviceIcons.setProperty("andromda_service_persistence_context_unit_name", "AndroMDA/session_bean.gif");
		serviceIcons.setProperty("andromda_service_persistence_context_datasource", "AndroMDA/session_bean.gif");
		serviceIcons.setProperty("andromda_service_jndi_remote", "AndroMDA/remote.gif");
		serviceIcons.setProperty("andromda_service_jndi_local", "AndroMDA/local.gif");
		serviceIcons.setProperty("andromda_service_security_permitAll", "AndroMDA/session_bean.gif");
		serviceIcons.setProperty("andromda_service_interceptor_default", "AndroMDA/session_bean.gif");
		serviceIcons.setProperty("andromda_service_persistence_context_unit_type", "AndroMDA/session_bean.gif");
		serviceIcons.setProperty("andromda_service_security_denyAll", "AndroMDA/session_bean.gif");

		// Continues the persistence table with more keys.
		persistenceIcons.setProperty("andromda_persistence_inheritance", "Meta/inheritance_on.gif");
		persistenceIcons.setProperty("andromda_persistence_entity_cache", "Meta/entity.gif");
		persistenceIcons.setProperty("andromda_persistence_discriminator_column_name", "Meta/Table.gif");
		persistenceIcons.setProperty("andromda_persistence_discriminator_column_definition", "Meta/Table.gif");
		persistenceIcons.setProperty("andromda_persistence_table", "Meta/Table.gif");
		persistenceIcons.setProperty("andromda_persistence_dummyload_size", "AndroMDA/dummy_load_size.gif");
		persistenceIcons.setProperty("andromda_persistence_discriminator_column_length", "Meta/Table.gif");
		persistenceIcons.setProperty("andromda_persistence_schema", "AndroMDA/schema.gif");
		persistenceIcons.setProperty("Manageable", "AndroMDA/entity_bean.gif");
		persistenceIcons.setProperty("andromda_manageable_table_pagesize", "AndroMDA/Column_page.gif");
		persistenceIcons.setProperty("andromda_manageable_table_maxlistsize", "AndroMDA/Column_size.gif");
		persistenceIcons.setProperty("andromda_manageable_table_displayname", "Meta/By_name.gif");
		persistenceIcons.setProperty("andromda_manageable_table_resolveable", "AndroMDA/Column.gif");
	}

	/**
	 * Stores iconPath as the ICON_PATH_PROPERTY value of the DECORABLE_KEY stereotype on the given
	 * stereotype; that stereotype must already be applied, since its applied instance is what the
	 * value is set on.
	 */
	public static void setStereotypeIcon(Stereotype stereotype, String iconPath) {
		Stereotype object = stereotype.getAppliedStereotype(DECORABLE_KEY);
		stereotype.setValue(object, ICON_PATH_PROPERTY, iconPath);
	}
	
	/**
	 * Replaces four Meta entries in the shared static table. Every later getIconPath call for
	 * those stereotypes, from any caller, returns the new images until applyMetaStyle is called;
	 * the other Meta keys keep their images.
	 */
	public static void applyUml2_1Style(){
		metaIcons.setProperty("signal", "UML2_1Style/Signal.gif");
		metaIcons.setProperty("Artifact", "UML2_1Style/Artifact.gif");
		metaIcons.setProperty("Collaboration", "UML2_1Style/Collaboration.gif");
		metaIcons.setProperty("dataType", "UML2_1Style/DataType.gif");
	}
	
	/**
	 * Puts back exactly the four values set in the static initializer, undoing applyUml2_1Style.
	 */
	public static void applyMetaStyle(){
		metaIcons.setProperty("signal", "Meta/signal_sending.gif");
		metaIcons.setProperty("Artifact", "Meta/artifact.gif");
		metaIcons.setProperty("Collaboration", "Meta/collaboration_menu.gif");
		metaIcons.setProperty("dataType", "Meta/Database.gif");
	}

	/**
	 * The represented element is cast to Stereotype, so the edit model must represent a stereotype
	 * or the cast fails with ClassCastException.
	 */
	public static String getEditModelIconPath(ProfileStereotypeEditModel editModel) {
		return getIconPath((Stereotype)editModel.getRepresentedElement());
	}

	/**
	 * Resolves an icon for the stereotype: an explicit non-empty path stored through DECORABLE_KEY
	 * wins; otherwise the profile tables are used. A null stereotype gives null.
	 */
	public static String getIconPath(Stereotype stereotype) {
		if (stereotype == null) return null;
		Stereotype decoratoreType = stereotype
				.getAppliedStereotype(DecorationHelper.DECORABLE_KEY);
		if (decoratoreType == null) {
			// No decoration stereotype is applied, so the icon comes from the profile tables keyed
			// by the owning profile's name and the stereotype's name.
			return getProfileIconPath(stereotype.getProfile().getName(), stereotype.getName());
		}
		// The stored value is cast to String; a value of any other type fails the cast.
		String iconName = (String) stereotype.getValue(decoratoreType,
				DecorationHelper.ICON_PATH_PROPERTY);

		// An empty string counts as unset, so clearing the path with "" restores the profile-table
		// icon.
		if (iconName == null || iconName.length() == 0) {
			return getProfileIconPath(stereotype.getProfile().getName(), stereotype.getName());
		}

		// The explicit value is returned as stored, without going through toResourceUrl, whereas
		// the fallback result is already an external URL.
		return iconName;

	}

	/**
	 * Maps a fixed set of display names, compared ignoring case, to the external URL of a
	 * stereotype icon; e.g. "SPRING" and "spring" both give the URL of AndroMDA/spring.gif.
	 * iconName must not be null, because equalsIgnoreCase is called on it.
	 */
	public static String getIconUrl(String iconName){

		String iconUrl = null;

		// Each branch compares the whole string, so the order of the branches never changes which
		// one matches; "Driven Bean Destination" does not match its longer variants.
		if(iconName.equalsIgnoreCase("hibernate")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/hibernate.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("spring")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/spring.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("ejb")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/ejb_new.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Webservice")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/WService.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("BMP Entity Bean")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/entity_bean.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Message Driven Bean")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/message_bean.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Session Bean")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/session_bean.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Session Bean Stateless")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/stateless.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Session Bean Statefull")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/statefull.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Auto Acknowledge")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb-default.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Dups Ok Acknowledge")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb-pucks.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Destination Javax.jms.queue")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb_queue.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Destination Javax.jms.topic")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb_topic.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Durable")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb_durable.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Non Durable")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb_non_durable.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Destination")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/destination2.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Pool max")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb_max.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Pool min")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mdb_min.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Driven Bean Selector")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/selector2.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Andro Display Name")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/table_display_name.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Andro Max List Size")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/table_max_listsize.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Andro Max Page Size")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/table_max_page_size.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Andro Persistence Dummyload Size")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/dummy_load_size.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Andro EJB No Synthetic Create Method")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/noSynthetic.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Andro Persistence Schema")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/schema.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Propagation Mandatory")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/mandatory.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Propagation Nested")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/nested.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Propagation Never")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/never.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Propagation Not Supported")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/notsupported.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Propagation Required")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/required.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Propagation Required New")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/required_new.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Propagation Required Supports")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/supports.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Remoting Type None")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/remote_none.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Remoting Type RMI")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/rmi.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Remoting Type HTTP")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/http.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Remoting Type BURLAP")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/burlap.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Remoting Type Hessian")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/hessian.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Remoting Interceptors")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/interceptors.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Spring Remote Port")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/remote_port.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Process_jbpm")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/process.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Persistence")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/persistence.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Presentation")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/presentation.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Manageable")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/entity_bean.gif").toExternalForm();
		}else if(iconName.equalsIgnoreCase("Entity")){
			iconUrl = SystemResourcesManager.getIconUrlOrNull(STEREOTYPE_RESOURCE_TYPE, "AndroMDA/entity.gif").toExternalForm();
		}

		// Stays null when no branch matched, e.g. for "Hibernate Cache" or an empty string.
		return iconUrl;
	}

	/**
	 * Looks up the profile's table, then the stereotype's own entry, then the profile default.
	 * Example: a stereotype "Foo" in "AndroMDA Profile Xml" has no entry, so the default
	 * AndroMDA/xml_file.gif is used; in "AndroMDA Profile Common" the same miss gives null.
	 */
	private static String getProfileIconPath(String profileName,
			String stereotypeName) {
		ProfileStereotypesIcons icons = getProfileIcons(profileName);
		// Profile names not in profileIcons, including a different case or extra spacing, give
		// null.
		if (icons == null) return null;
		String result = toResourceUrl(ProfileStereotypesIcons.getIconProperties(icons).getProperty(stereotypeName));
		if (result != null) return result;
		// Reached only when the stereotype has no entry; a null default makes this return null.
		return toResourceUrl(ProfileStereotypesIcons.getDefaultIcon(icons));
	}

	/**
	 * Turns a relative icon path into the external form of its resource URL, passing null through
	 * so that misses propagate as null.
	 */
	private static String toResourceUrl(String iconString) {
		if (iconString == null)
			return null;
		return SystemResourcesManager.getIconUrlOrNull(
				DecorationHelper.STEREOTYPE_RESOURCE_TYPE, iconString).toExternalForm();
	}

	/**
	 * Exact, case-sensitive HashMap lookup on the profile name.
	 */
	private static ProfileStereotypesIcons getProfileIcons(String profileName) {

		return profileIcons.get(profileName);
	}

	/**
	 * Null whenever getIconPath finds nothing, since createImageDescriptor maps null to null.
	 */
	public static ImageDescriptor getImageDescriptor(Stereotype stereotype) {
		return createImageDescriptor(getIconPath(stereotype));
	}

	/**
	 * Only SchemaEditModel instances get an image; any other model, a non-Element represented
	 * object, or an element with no stereotypes gives null.
	 */
	public static ImageDescriptor getEditModelImageDescriptor(GraphicalEditModel model) {
		if (!(model instanceof SchemaEditModel))
			return null;
		SchemaEditModel editModel = (SchemaEditModel) model;
		// The represented element is cast to EObject, so this fails with ClassCastException for a
		// represented element that is not an EObject.
		EObject eObject = (EObject) editModel.getRepresentedElement();
		if (eObject instanceof Element) {
			Element element = (Element) eObject;
			// A stereotype element is decorated with its own icon rather than with that of
			// stereotypes available to it.
			if (element instanceof Stereotype)
				return createImageDescriptor(getIconPath((Stereotype)element));
			// Only the first stereotype in the returned list decides the icon; the order of the
			// list therefore decides which icon is shown.
			List stereotypes = UMLModelCore.getAvailableStereotypes(editModel.getProject(), element);
			if (!stereotypes.isEmpty())
				return createImageDescriptor(getIconPath((Stereotype)stereotypes.get(0)));
		}
		return null;
	}

	/**
	 * Null or empty paths give null instead of a descriptor; any other value is handed to
	 * SystemResourcesManager as a URL.
	 */
	public static ImageDescriptor createImageDescriptor(String iconPath) {
		if (iconPath == null || iconPath.length() == 0)
			return null;
		else
			return SystemResourcesManager.createImageDescriptorFromUrl(iconPath);
	}

}
