/*
 * Maps a bean kind to the icon, wizard title, toolbar label, profile name and tag value used by
 * the bean wizards, and can infer that kind back from a profile string and a node's name. The kind
 * lives in the public type field, set by the constructor or by detectType, and every getter
 * branches on it. An unknown kind gives null from every getter except getWizardTitle, which falls
 * back to the session title. Tag values join a constant prefix with the value and sub-kind
 * reported by this helper's own ClassDiagramDropdownToolbar.
 */
package com.lorsator.uml.uml2.ui.wizards.utils;

import com.lorsator.uml.ClassDiagramDropdownToolbar;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.Node;

import org.eclipse.jface.resource.ImageDescriptor;

public class EJBWizardHelper
{
	/**
	 * Stays SESSION_BEAN_TYPE (1) when the no-argument constructor is used. detectType overwrites
	 * it.
	 */
	public int type = 1;
	
	public static ImageDescriptor sessionBeanIcon = SystemResourcesManager.sessionBeanWizardImage;
	
	/**
	 * Kind codes that every getter compares type against. Zero, or any other value, matches none
	 * of them.
	 */
	public static final int SESSION_BEAN_TYPE = 1;
	public static final int CMP_ENTITY_TYPE = 2;
	public static final int ENTITY_BEAN_TYPE = 3;
	public static final int MESSAGE_BEAN_TYPE = 4;
	
	public static ImageDescriptor cmpEntityIcon = SystemResourcesManager.cmpBeanWizardImage;
	public static ImageDescriptor entityBeanIcon =  SystemResourcesManager.bmpBeanWizardImage;

	public static ImageDescriptor messageBeanIcon =  SystemResourcesManager.messageBeanWizardImage;
 	
	/**
	 * Each title is this shared prefix followed by the same label key that getToolBarLabel and
	 * getDisplayLabel read.
	 */
	public static String wizardTitlePrefix = UMLResources.getString("NEW_EJB.wizard.WizardTitle.firstHalf");
	public static String sessionBeanTitle = wizardTitlePrefix + UMLResources.getString("ClassDiagram.toolBar.sessionBean.label");

	public static String cmpEntityTitle = wizardTitlePrefix + UMLResources.getString("ClassDiagram.toolBar.CMP.entity.label");
	public static String entityBeanTitle = wizardTitlePrefix + UMLResources.getString("ClassDiagram.toolBar.entityBean.label");
	public static String messageBeanTitle = wizardTitlePrefix + UMLResources.getString("ClassDiagram.toolBar.messageBean.label");	
	
	/**
	 * The two service tags are complete attribute text ending in a quote and a space. They are
	 * returned as they are.
	 */
	public static String statelessServiceTag = "andromda_service_type\" andromda_service_type=\"Stateless\" ";
	public static String statefulServiceTag = "andromda_service_type\" andromda_service_type=\"Stateful\" ";		
	
	/**
	 * Bare stereotype names such as this one, messageDrivenTag and entityStereotype are returned
	 * when no sub-tag applies.
	 */
	public static String manageableTag = "Manageable";
	/**
	 * These tags end with an opening quote. Callers append the value and then a closing quote and
	 * a space, so "true" after automaticKeyTag yields text ending in ="true" followed by a space.
	 */
	public static String manageableResolveableTag = "andromda_manageable_table_resolveable\" andromda_manageable_table_resolveable=\"";
	public static String manageableDisplayNameTag = "andromda_manageable_table_displayname\" andromda_manageable_table_displayname=\"";
	public static String manageablePageSizeTag = "andromda_manageable_table_pagesize\" andromda_manageable_table_pagesize=\"";
	public static String manageableMaxListSizeTag = "andromda_manageable_table_maxlistsize\" andromda_manageable_table_maxlistsize=\"";		
	
	public static String messageDrivenTag = "MessageDriven";
	public static String mdbAcknowledgeModeTag = "andromda_ejb_mdb_acknowledge_mode\" andromda_ejb_mdb_acknowledge_mode=\"";
	public static String mdbDestinationTypeTag = "andromda_ejb_mdb_destination_type\" andromda_ejb_mdb_destination_type=\"";
	public static String mdbSubscriptionDurabilityTag = "andromda_ejb_mdb_subscription_durability\" andromda_ejb_mdb_subscription_durability=\"";		
	public static String mdbDestinationTag  = "andromda_ejb_mdb_destination\" andromda_ejb_mdb_destination=\"";
	public static String mdbPoolSizeMaxTag = "andromda_ejb_mdb_pool_size_max\" andromda_ejb_mdb_pool_size_max=\"";
	public static String mdbPoolSizeMinTag = "andromda_ejb_mdb_pool_size_min\" andromda_ejb_mdb_pool_size_min=\"";			
	public static String mdbSelectorTag = "andromda_ejb_mdb_selector\" andromda_ejb_mdb_selector=\"";

	
	public static String profilePrefix = "AndroMDA Profile ";	
	public static String serviceStereotype = "Service";
	public static String persistenceStereotype = "Persistence";
	
	/**
	 * Matched as substrings of the profile string in detectType. The order of the checks there
	 * decides which kind wins.
	 */
	public static String messageDrivenQualifiedName = "Service::MessageDriven";
	public static String manageableQualifiedName = "Persistence::Manageable";
	public static String entityQualifiedName = "Persistence::Entity";
	public static String serviceQualifiedName = "Service::Service";
	public static String ejbQualifiedName = "Service::EJB";
	
	public static String entityStereotype = "Entity";
	
	public static String noSyntheticCreateTag = "andromda_ejb_noSyntheticCreateMethod\" andromda_ejb_noSyntheticCreateMethod=\"";
	public static String persistenceImmutableTag = "andromda_persistence_immutable\" andromda_persistence_immutable=\"";		
	public static String automaticKeyTag = "andromda_ejb_automaticKey\" andromda_ejb_automaticKey=\"";
	public static String resourceRefJndiNameTag = "andromda_ejb_resource-ref_jndi-name\" andromda_ejb_resource-ref_jndi-name=\"";
	public static String resourceRefResAuthTag = "andromda_ejb_resource-ref_res-auth\" andromda_ejb_resource-ref_res-auth=\"";
	public static String dummyLoadSizeTag = "andromda_persistence_dummyload_size\" andromda_persistence_dummyload_size=\"";
	public static String schemaTag = "andromda_persistence_schema\" andromda_persistence_schema=\"";
	public static String tableTag = "andromda_persistence_table\" andromda_persistence_table=\"";
	
	/**
	 * Each helper creates its own toolbar. getTagValue and its private helpers read the current
	 * value and sub-kind from it.
	 */
	private ClassDiagramDropdownToolbar toolbar = new ClassDiagramDropdownToolbar();
	
	public EJBWizardHelper(int type){
		this.type = type;
	}
	
	public EJBWizardHelper(){
		
	}	
	/**
	 * Returns null for any kind outside 1 to 4.
	 */
	public ImageDescriptor getIcon(){
		ImageDescriptor icon = null;
		if (type == SESSION_BEAN_TYPE){
			icon = sessionBeanIcon;
		} else if (type == CMP_ENTITY_TYPE){
			icon = cmpEntityIcon;
		} else if (type == ENTITY_BEAN_TYPE){
			icon = entityBeanIcon;
		} else if (type == MESSAGE_BEAN_TYPE){
			icon = messageBeanIcon;
		}
		return icon;
	}
	
	public String getWizardTitle(){
		String title = null;
		String defaultValue = sessionBeanTitle;
		switch(type){
		case SESSION_BEAN_TYPE:
			title = sessionBeanTitle;
			break;
		case CMP_ENTITY_TYPE:
			title = cmpEntityTitle;
			break;
		case ENTITY_BEAN_TYPE:
			title = entityBeanTitle;
			break;
		case MESSAGE_BEAN_TYPE:
			title = messageBeanTitle;
			break;
		default:
			title = defaultValue;
		}
		return title;
	}
	
	public String getToolBarLabel(){
		String label = null;
		switch(type){
		case SESSION_BEAN_TYPE:
			label = UMLResources.getString("ClassDiagram.toolBar.sessionBean.label");
			break;
		case CMP_ENTITY_TYPE:
			label = UMLResources.getString("ClassDiagram.toolBar.CMP.entity.label");
			break;
		case ENTITY_BEAN_TYPE:
			label = UMLResources.getString("ClassDiagram.toolBar.entityBean.label");
			break;
		case MESSAGE_BEAN_TYPE:
			label = UMLResources.getString("ClassDiagram.toolBar.messageBean.label");
			break;
		}
		return label;
	}
	
	/**
	 * Session and message-driven beans share the service profile, and both entity kinds share the
	 * persistence profile. For example, type 4 gives profilePrefix + "Service".
	 */
	public String getProfileName(){
		String profileName = null;
		if (type == SESSION_BEAN_TYPE || type == MESSAGE_BEAN_TYPE){
			profileName = profilePrefix + serviceStereotype;
		} 		
		else if (type == CMP_ENTITY_TYPE || type == ENTITY_BEAN_TYPE){
			profileName = profilePrefix + persistenceStereotype;
		} 		
		return profileName;
	}	
	
	public String getTagValue(){
		String tagValue = null;
		// Only "Stateful", in any case, picks the stateful tag. Every other value, null included,
		// ends with the stateless tag.
		if (type == SESSION_BEAN_TYPE){
			String value = toolbar.getEjbValue();
			boolean stateful = value != null ? value.equalsIgnoreCase("Stateful") : false;
			boolean stateless = value != null ? value.equalsIgnoreCase("Stateless") : false;
			if (stateful){
				tagValue = statefulServiceTag;
			} else if (stateless){
				tagValue = statelessServiceTag;
			} else {
				tagValue = statelessServiceTag;
			}
		} 		
		else if (type == CMP_ENTITY_TYPE ){ 
			tagValue = getCmpTag();
		}		
		else if (type == MESSAGE_BEAN_TYPE ){ 
			tagValue = getMdbTag();
		}		
		else if (type == ENTITY_BEAN_TYPE ){ 
			// A value of true or false, in any case, always takes the resolveable tag whatever the
			// sub-kind. Otherwise sub-kinds 1, 2 and 3 pick display name, max list size and page
			// size, and anything else returns the bare Manageable stereotype. For example, value
			// "20" with sub-kind 3 gives manageablePageSizeTag + "20" + a closing quote and space.
			String value = toolbar.getEjbValue();
			int x = toolbar.getBMPType();
			boolean isTrue = value != null ? value.equalsIgnoreCase("true") : false;
			boolean isFalse = value != null ? value.equalsIgnoreCase("false") : false;
			if (isTrue || isFalse){
				tagValue = manageableResolveableTag + value + "\" ";
			} else {
				if (x == 1){
					tagValue = manageableDisplayNameTag + value + "\" ";					
				} else if (x == 2){
					tagValue = manageableMaxListSizeTag + value + "\" ";
				} else if (x == 3){
					tagValue = manageablePageSizeTag + value;
					tagValue +=  "\" ";	
				} else {
					tagValue = manageableTag;
				}
			}
		} 	
		return tagValue;
	}
	
	/**
	 * Sub-kinds 1 (automatic key) and 2 (immutable) apply only when the value is true or false in
	 * any case. For example, "abc" with sub-kind 1 fails every later check and returns the Entity
	 * stereotype. Sub-kinds 3 to 8 append the value without checking it.
	 */
	private String getCmpTag(){
		String tagValueTemp = null;
		String value = toolbar.getEjbValue();
		int x = toolbar.getCMPType();
		boolean isTrue = value != null ? value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") : false;
		boolean isTrue2 = value != null ? value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") : false;
		
		if (isTrue2 && x == 1){
			tagValueTemp = automaticKeyTag + value + "\" ";
		} else if (isTrue && x == 2){
			tagValueTemp = persistenceImmutableTag + value + "\" ";
		} else if (x == 3){
			tagValueTemp = resourceRefJndiNameTag + value + "\" ";						
		} else if (x == 4){
			tagValueTemp = resourceRefResAuthTag + value;
			tagValueTemp +=  "\" ";						
		} else if (x == 5){
			tagValueTemp = dummyLoadSizeTag + value + "\" ";
		} else if (x == 6){
			tagValueTemp = noSyntheticCreateTag + value + "\" ";
		} else if (x == 7){
			tagValueTemp = schemaTag + value + "\" ";
		} else if (x == 8){
			tagValueTemp = tableTag + value + "\" ";
		} else {
			tagValueTemp = entityStereotype;
		}	
		return tagValueTemp;		
	}
	
	/**
	 * The value's content is checked before the sub-kind. An acknowledge mode, destination type or
	 * durability value picks its tag whatever getMdbType reports, so "javax.jms.Topic" with
	 * sub-kind 2 still gives the destination type tag. Only other values use sub-kinds 1 to 4
	 * (destination, max pool, min pool, selector), and anything else returns the bare
	 * MessageDriven stereotype.
	 */
	private String getMdbTag(){
		String tagValueTemp = null;
		String value = toolbar.getEjbValue();
		int x = toolbar.getMdbType();	
		
		boolean autoAck = value != null ? value.equalsIgnoreCase("AUTO_ACKNOWLEDGE") : false;
		boolean dupsOk = value != null ? value.equalsIgnoreCase("DUPS_OK_ACKNOWLEDGE") : false;
		
		boolean queue = value != null ? value.equalsIgnoreCase("javax.jms.Queue") : false;
		boolean topic = value != null ? value.equalsIgnoreCase("javax.jms.Topic") : false;
		
		boolean durable = value != null ? value.equalsIgnoreCase("Durable") : false;
		boolean nonDurable = value != null ? value.equalsIgnoreCase("NonDurable") : false;		
		
		if (autoAck  || dupsOk) {
			tagValueTemp = mdbAcknowledgeModeTag + value + "\" ";						
		} else if (queue || topic) {
			tagValueTemp = mdbDestinationTypeTag + value + "\" ";						
		} else if (durable || nonDurable) {
			tagValueTemp = mdbSubscriptionDurabilityTag + value + "\" ";						
		} else if (x == 1){
			tagValueTemp = mdbDestinationTag + value + "\" ";	
		} else if (x == 2){
			tagValueTemp = mdbPoolSizeMaxTag + value + "\" ";
		} else if (x == 3){
			tagValueTemp = mdbPoolSizeMinTag + value + "\" ";
		} else if (x == 4){
			tagValueTemp = mdbSelectorTag + value + "\" ";	
		} 
		else {
			tagValueTemp = messageDrivenTag;
		}
		return tagValueTemp;		
	}
	
	/**
	 * Resets type to 0, then sets CMP_ENTITY_TYPE when the node name contains any of the CMP tag
	 * fragments. The node, its name and profile must be non-null, because each is dereferenced.
	 */
	public int detectType(String profile, Node node){
		type = 0; 
		
		String ownerClassName = node.getName();
		
		Boolean cmpSpecificTag = false;
		
		if (ownerClassName.contains("ejb_noSyntheticCreateMethod") || 
			ownerClassName.contains("persistence_immutable") || 
			ownerClassName.contains("ejb_automaticKey")
			|| ownerClassName.contains("ejb_resource-ref_jndi-name")
			|| ownerClassName.contains("ejb_resource-ref_res-auth") 
			|| ownerClassName.contains("persistence_dummyload_size")
			|| ownerClassName.contains("persistence_schema")
			|| ownerClassName.contains("andromda_persistence_table")
			 ) {
			cmpSpecificTag = true;
		}
		
		if ((ownerClassName != null && cmpSpecificTag)){
			type = CMP_ENTITY_TYPE;
		}
		
		// The profile checks run after the name check and override it. Manageable is tested before
		// Entity, so a profile holding both names is an entity bean. MessageDriven is tested
		// before Service. The EJB name alone gives a message bean only if the node name holds an
		// mdb tag fragment. If none of these match, the name-based result (CMP or 0) stands.
		if (contains(profile,manageableQualifiedName)) {
			type = ENTITY_BEAN_TYPE;
		} else 
		if (contains(profile,entityQualifiedName)){
			type = CMP_ENTITY_TYPE;
		} else if (contains(profile, messageDrivenQualifiedName)) {
			type = MESSAGE_BEAN_TYPE;
		} else if (contains(profile, serviceQualifiedName)){
			type = SESSION_BEAN_TYPE;
		} else 
			if (contains(profile, ejbQualifiedName) &&
				(ownerClassName != null && contains(ownerClassName, "andromda_ejb_mdb_")))	{
			type = MESSAGE_BEAN_TYPE;
		}
		return type;
	}
	
	public boolean contains(String a, String b){
		// Case-sensitive substring test. It throws NullPointerException when a is null.
		return a.contains(b);
	}
	
	/**
	 * Reads the same label keys as getToolBarLabel and returns null for an unknown kind.
	 */
	public String getDisplayLabel(){
		String displayLabel =null;
		switch(type){
		case SESSION_BEAN_TYPE:
			displayLabel = UMLResources.getString("ClassDiagram.toolBar.sessionBean.label");
			break;
		case CMP_ENTITY_TYPE:
			displayLabel = UMLResources.getString("ClassDiagram.toolBar.CMP.entity.label");
			break;
		case ENTITY_BEAN_TYPE:
			displayLabel = UMLResources.getString("ClassDiagram.toolBar.entityBean.label");
			break;
		case MESSAGE_BEAN_TYPE:
			displayLabel = UMLResources.getString("ClassDiagram.toolBar.messageBean.label");
			break;
		}
		return displayLabel;
	}	
}
