/*
 * Declares the two trace modules, whose flags are read when this interface is first initialized.
 */
package com.lorsator.uml.util.message;

public interface LogModules {

    LogModule PLUGIN_MODULE = new LogModule("UMLPlugin: ",
            "com.lorsator.uml.core/trace/module/UMLPlugin");

    LogModule VIEW_MODULE = new LogModule("View: ",
            "com.lorsator.uml.core/trace/module/viewEvent");

    LogModule[] ALL_MODULES = new LogModule[] { VIEW_MODULE, PLUGIN_MODULE };

}
