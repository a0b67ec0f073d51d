/*
 * Turns a node's name into a shorter display label in three steps: an exact whole-name remap from
 * nameMappings, removal of the first matching leading prefix, then replacement of the first
 * matching "::" fragment. Everything after a matched fragment is dropped. Example: "AndroMDA
 * Profile Hibernate::andromda_hibernate_version" loses its prefix, becoming
 * "Hibernate::andromda_hibernate_version", then the fragment at index 9 turns it into
 * "Hibernate::Hibernate". In strict mode the text up to and including the first "::" is also
 * removed, giving "Hibernate". The localized variant ignores the locale.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

import com.lorsator.uml.diagram.ValueStringRepresenter;
import com.lorsator.uml.util.Node;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shortens the names of AndroMDA stereotype nodes for display.
 */

public class StereotypeNameCleaner implements ValueStringRepresenter<Node> {

	/**
	 * Only the first matching entry is stripped, checked in array order.
	 */
	private static String[] prefixes = new String[] {"AndroMDA Profile ",
			"andromda_hibernate_", "andromda_ejb_", "andromda_manageable_",
			"andromda_persistence_", "andromda_presentation_",
			"andromda_process_", "andromda_service_", "andromda_spring_",
			"andromda_webservice_", };

	/**
	 * Checked in order and the first hit wins; the replacement text replaces both the match and
	 * the rest of the name.
	 */
	private static String[][] replacements = new String[][] {
			{"::andromda_hibernate_", "::Hibernate"},
			{"::andromda_ejb_", "::EJB"},
			{"Persistence::andromda_manageable_", "Manageable::Properties"},
			{"::andromda_persistence_", "::Persistence"},
			{"::andromda_presentation_", "::Presentation"},
			{"::andromda_process_jbpm", "::Process_jbpm"},
			{"::andromda_service_", "::Properties"},
			{"::andromda_spring_", "::Spring"},
			{"::andromda_webservice_", "::Webservice"},
			{"::andromda_seam_conversation_begin_", "::Seam Begin"},
			{"::andromda_seam_bijection_in_", "::Seam In"},
			{"::andromda_seam_bijection_out_", "::Seam out"},
			{"::andromda_seam_data_datamodel_", "::Seam DataModel"},
			{"::andromda_seam_conversation_begintask_", "::Seam BeginTask"},
			{"::andromda_seam_conversation_end_", "::Seam End"},
			{"::andromda_seam_bijection_factory_", "::Seam Factory"},
			{"::andromda_seam_component_", "::Seam Component"},
			{"::andromda_seam_conversation_endtask_", "::Seam EndTask"},
			{"::andromda_seam_conversation_starttask_", "::Seam StartTask"}, };

	/**
	 * Keys must equal the whole node name. For example, "andromda_hibernate_entity_cache" maps to
	 * "andromda_hibernate_entityCache" and then loses its prefix, giving "entityCache".
	 */
	private static Map<String, String> nameMappings = new HashMap<String, String>();

	static {

		nameMappings.put("andromda_hibernate_entity_cache",
				"andromda_hibernate_entityCache");

		nameMappings.put("andromda_hibernate_inheritance",
				"andromda_hibernate_Inheritance");

		nameMappings.put("andromda_hibernate_collection_type",
				"andromda_hibernate_collectionType");

		nameMappings.put("andromda_ejb_transaction_type",
				"andromda_ejb_transactionType");

		nameMappings.put("andromda_ejb_query", "andromda_ejb_Query");

		nameMappings.put("andromda_ejb_query_useCache",
				"andromda_ejb_queryUseCache");
	}

	private boolean strict = false;

	public StereotypeNameCleaner(boolean strict) {
		this.strict = strict;
	}

	public StereotypeNameCleaner() {

	}

	public String represent(Node node) {

		// This check also rejects null, because null is never an instance; the exception message
		// then reports null.
		if (!(node instanceof Node)) {
			throw new IllegalArgumentException("Object type not supported: "
					+ (node == null ? null : node.getClass() + " : " + node));
		}

		String name = node.getName();
		// replaces node names
		if (nameMappings.keySet().contains(name)) {
			name = nameMappings.get(name);
		}

		return applyReplacements(stripPrefix(name));
	}

	private String applyReplacements(String name) {

		for (int i = 0; i < replacements.length; ++i) {
			int idx = name.indexOf(replacements[i][0]);
			if (idx != -1) {
				name = name.substring(0, idx) + replacements[i][1];
				break;
			}
		}

		// in strict mode keeps only the part after the first '::'
		if (isStrict() && name.indexOf("::") != -1) {
			// Adding the length of ".." skips the two characters of the "::" separator.
			name = name.substring(name.indexOf("::") + "..".length());
		}
		return name;
	}

	private String stripPrefix(String name) {

		for (int i = 0; i < prefixes.length; ++i) {
			if (name.startsWith(prefixes[i])) {
				name = name.substring(prefixes[i].length());
				break;
			}
		}
		return name;
	}

	public String representLocalized(Node element, Locale locale) {
		return represent(element);
	}

	// GETTER & SETTER

	public boolean isStrict() {
		return strict;
	}

	public void setStrict(boolean strict) {
		this.strict = strict;
	}
}
