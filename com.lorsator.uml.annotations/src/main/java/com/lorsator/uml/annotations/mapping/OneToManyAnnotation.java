/*
 * Maps a javax.persistence.OneToMany annotation to stereotypes by delegation. The fetch member and
 * the cascade member are each handed to a new helper mapper. Each helper's stereotype is then
 * added to this mapper's own list, and the synchronizer reads that list to know which persistence
 * stereotypes to keep on the element.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.ArrayList;

import org.eclipse.uml2.uml.Element;

public class OneToManyAnnotation extends PersistenceProfile {
	public static final String ONE_TO_MANY_ANNOTATION = "javax.persistence.OneToMany";

	/**
	 * Empty: each member is mapped by a helper, and the helper's stereotype is collected in this
	 * mapper's list.
	 */
	@Override
	public void initialize() {
	}

	@Override
	public void apply(Element element, String annotationValue) {
		// If the annotation has no fetch member, tagValue stays null and no fetch stereotype is
		// applied or collected.
		String tagValue = null;

		tagValue = findTagValue("fetch", annotationValue);

		if (tagValue != null) {
			// The fetch text is reduced to EAGER or LAZY before it is applied.
			tagValue = FetchTypeMapper.convertFetchType(tagValue);
			FetchTypeMapper fetchMapper = new FetchTypeMapper();
			fetchMapper.apply(element, tagValue);
			super.getStereotypes().add(fetchMapper.getStereotype());
		}

		// The cascade entries are collected as a list, for example from cascade={PERSIST,MERGE},
		// and then normalized before the null check below.
		ArrayList<String> cascadeValues = findTagValues("cascade", annotationValue);
		cascadeValues = CascadeTypeHandler.normalizeCascadeTypes(cascadeValues);
		if (cascadeValues != null) {
			CascadeTypeHandler cascadeHandler = new CascadeTypeHandler();
			// Only the first entry of the normalized list is stored. A null list skips the cascade
			// stereotype.
			cascadeHandler.apply(element, cascadeValues.get(0).toString());
			super.getStereotypes().add(cascadeHandler.getStereotype());
		}
	}
}
