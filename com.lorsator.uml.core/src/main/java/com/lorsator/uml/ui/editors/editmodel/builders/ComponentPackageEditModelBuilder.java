/*
 * Element tool builder that ignores its argument and returns a new package preset as a component
 * package. Its comment and title are both "component" and its status is "Component_Package".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

public class ComponentPackageEditModelBuilder extends ElementToolBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        PackageEditModel packageEdgEditModel = EditmodelFactory.INSTANCE.createPackage();
        packageEdgEditModel.setComment("component");
        packageEdgEditModel.setTitle("component");
        packageEdgEditModel.setStatus("Component_Package");
        return packageEdgEditModel;
    }

}
