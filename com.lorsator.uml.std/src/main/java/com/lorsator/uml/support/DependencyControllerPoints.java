/*
 * Holds a single ControllerFactory created with the instance and returned on every
 * getControllerFactory call. Showing a dependency is handed straight to DependencyView.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.domain.IDelegateControllerFactory;
import com.lorsator.uml.product.IControllerFactoryPoints;
import com.lorsator.uml.std.external.DependencyView;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;

public class DependencyControllerPoints implements IControllerFactoryPoints {
    private final IDelegateControllerFactory controllerFactory = new ControllerFactory(1);

    public IDelegateControllerFactory getControllerFactory() {
        return controllerFactory;
    }

    public void showDependency(DependencyEditModel dependencyEM) {
        DependencyView.show(dependencyEM);
    }

}
