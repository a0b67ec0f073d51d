/*
 * Gives access to a DocletConfigManager model and an XdocletBuildFile edit policy.
 */
package com.lorsator.uml.support;

public interface MappingContext
{
    DocletConfigManager getModel();
    XdocletBuildFile getEditPolicy();
}
