/*
 * Exposes a classifier's name as ClassifierDataHolder data by reading and writing it straight
 * through the inherited modelBuilder, which must be an IClassifierBuilder for either cast to
 * succeed; no name is cached here, so each call reflects the builder's current value.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ClassifierDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.utils.Properties;

public abstract class AbstractClassifierDataHolder extends JavaLinkedElement implements
                                                                            ClassifierDataHolder {
    public AbstractClassifierDataHolder(IClassifierBuilder builder, SchemaEditModel editModel,
                                        Properties holder) {
        super(builder, editModel, holder);
    }

    @Override
    public void setName(String name) {
        ((IClassifierBuilder)modelBuilder).setName(name);
    }

    @Override
    public String getName() {
        return ((IClassifierBuilder)modelBuilder).getName();
    }
}
