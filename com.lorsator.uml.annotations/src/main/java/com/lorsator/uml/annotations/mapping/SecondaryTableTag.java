/*
 * Maps a SecondaryTable annotation. Its quoted name sets the secondary table stereotype, using the
 * same text as the tag name. Schema and catalog are applied by their own helpers, whose
 * stereotypes are added to this tag's list.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class SecondaryTableTag extends PersistenceProfile {

    public static final String SECONDARY_TABLE = "javax.persistence.SecondaryTable";

    @Override
    public void initialize() {
    }

    @Override
    public void apply(Element element, String annotationExpr) {

        // name
        String name = findQuotedTagValue("name", annotationExpr);
        // Stereotype and tag names are assigned only when a name is found, so without one this tag
        // applies nothing itself.
        if (name != null) {
            stereotypeName = "andromda_persistence_secondary_table";
            tagName = "andromda_persistence_secondary_table";
            super.apply(element, name);
        }

        // schema
        String schema = findQuotedTagValue("schema", annotationExpr);

        // Schema and catalog are handled independently of the name; each one is applied whenever
        // it is present.
        if (schema != null) {
            SecondaryTableSchemaMapper schemaMapper = new SecondaryTableSchemaMapper();
            schemaMapper.apply(element, schema);
            super.getStereotypes().add(schemaMapper.getStereotype());
        }

        // catalog
        String catalog = findQuotedTagValue("catalog", annotationExpr);
        if (catalog != null) {
         
            SecondaryTableCatalogStereotype catalogStereotype = new SecondaryTableCatalogStereotype();
            catalogStereotype.apply(element, catalog);
            super.getStereotypes().add(catalogStereotype.getStereotype());
         
        }
    }

}
