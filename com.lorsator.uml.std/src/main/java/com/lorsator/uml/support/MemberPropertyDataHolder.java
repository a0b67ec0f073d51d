/*
 * Exposes a member builder's names, visibility, modifier flags and dimension through the
 * MemberDataHolder interface. Every getter goes through getBuilder on each call, so nothing is
 * cached here and each value reflects the builder's state at the moment it is read.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.MemberDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.pelteno.utils.Properties;

/**
 * Read-only view of a member builder; every getter delegates straight to it.
 */
public class MemberPropertyDataHolder extends JavaLinkedElement implements MemberDataHolder {
    public MemberPropertyDataHolder(IMemberBuilder builder, SchemaEditModel children, Properties holder) {
        super(builder, children, holder);
    }

    public int getDimension() {
        return getBuilder().getDimension();
    }

    public boolean isFinal() {
        return getBuilder().isFinal();
    }
    
    /**
     * Returns the builder's modifiers unchanged.
     */
    public int getFlags() {
        return getBuilder().getModifiers();
    }
    

    /**
     * Member name and property name come from two separate builder getters, so this holder
     * enforces no relation between them.
     */
    public String getMemberName() {
        return getBuilder().getMemberName();
    }

    public boolean isNative() {
        return getBuilder().isNative();
    }

    public String getPropertyName() {
        return getBuilder().getPropertyName();
    }

    public boolean isStatic() {
        return getBuilder().isStatic();
    }

    public boolean isTransient() {
        return getBuilder().isTransient();
    }

    /**
     * Takes its value from the builder's getVisibility2 rather than a same-named getter.
     */
    public String getVisibility() {
        return getBuilder().getVisibility2();
    }

    /**
     * The builder must be an IMemberBuilder; otherwise every getter fails the cast.
     */
    private IMemberBuilder getBuilder() {
        return (IMemberBuilder)modelBuilder;
    }
}
