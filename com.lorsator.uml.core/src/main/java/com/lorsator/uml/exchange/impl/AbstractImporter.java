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
    public AbstractImporter(String id, String name, String extension) {
        // Adds nothing to AbstractExchange beyond declaring the IImporter type.
        super(id, name, extension);
    }
}
