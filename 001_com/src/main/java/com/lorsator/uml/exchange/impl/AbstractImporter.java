package com.lorsator.uml.exchange.impl;

import com.pelteno.exchange.IImporter;

/**
 * This is abstract importer.
 */
public abstract class AbstractImporter extends AbstractExchange implements
        IImporter {
    /**
     * Default constructor for abstract importer.
     */
    public AbstractImporter(String name, String id, String description) {
        // Adds nothing to AbstractExchange beyond declaring the IImporter type.
        super(name, id, description);
    }
}
