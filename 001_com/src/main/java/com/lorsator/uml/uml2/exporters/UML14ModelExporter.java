package com.lorsator.uml.uml2.exporters;

import com.lorsator.uml.exchange.impl.AbstractExporter;
import com.lorsator.uml.exchange.impl.ExportFeature;
import com.lorsator.uml.exchange.impl.OptionSetting;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

public class UML14ModelExporter extends AbstractExporter {

    private static String exporterId = "com.lorsator.uml.Exporter";

    public UML14ModelExporter() {
        super(exporterId, "UML 1.4 (XMI 1.1)", ".uml");

        // Three features are supported, but only PRIMARY starts enabled.
        OptionSetting setting = new OptionSetting();
        setting.setSupported(ExportFeature.PRIMARY, true);
        setting.setSupported(ExportFeature.PACKAGE_DEPENDENCY, true);
        setting.setSupported(ExportFeature.CLASS_DEPENDENCY, true);
        setting.setEnabled(ExportFeature.PRIMARY, true);
        setSetting(setting);
    }

    public void execute(Resource model, IPath exportPath, IProgressMonitor monitor) {
    }

    @Override
    public boolean isEnable() {
       return true;
    }

}
