/*
 * Presents a property builder through the PropertyDataHolder interface for profile code. The class
 * keeps no fields of its own: each call reads or writes the builder kept by
 * MemberPropertyDataHolder, so changes made here show up at once in that builder and in anyone
 * else sharing it.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.PropertyDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.jdt.core.IMethod;

/**
 * Exposes a property builder as PropertyDataHolder. Every method forwards to the builder, some
 * under other names: isExisting uses isBound and isUsingAccessors uses isEnabled.
 */
public class PropertyDataAdapter extends MemberPropertyDataHolder implements PropertyDataHolder {

  public PropertyDataAdapter(IPropertyBuilder builder, SchemaEditModel parentModel, Properties properties) {
    super(builder, parentModel, properties);
  }

  public boolean isAbstract() {
    return getBuilder().isAbstract();
  }

  /**
   * Accessor flags and visibility are the builder's own visibility values, not separate accessor
   * settings.
   */
  public int getAccessorFlags() {
    return getBuilder().getVisibilityFlags();
  }

  public String getAccessorVisibility() {
    return getBuilder().getVisibility();
  }

  public Collection getAccessors() {
    return getBuilder().getMethods();
  }

  public boolean isAccessorsReadOnly() {
    return getBuilder().isReadOnly2();
  }

  public String getDefaultValue() {
    return getBuilder().getDefaultValue();
  }

  public boolean isExisting() {
    return getBuilder().isBound();
  }

  /**
   * Descriptions are stored per accessor method, so getJavadocAccessor with the same IMethod
   * returns this comment.
   */
  public void setJavadocAccessor(IMethod accessor, final String comment) {
    getBuilder().putDescription(accessor, comment);
  }

  public String getJavadocAccessor(IMethod accessor) {
    return getBuilder().getDescription(accessor);
  }

  public String getMultiplicityString() {
    return getBuilder().getMultiplicityString();
  }

  @Override
  public void setName(String newName) {
    // The rename goes through setPropertyName, so for an AssociationEndBuilder it also updates the
    // parent member annotation.
    getBuilder().setPropertyName(newName);
  }

  @Override
  public String getName() {
    return getBuilder().getPropertyName();
  }

  public boolean isOrdering() {
    return getBuilder().isOrdering();
  }
  
  public String getTargetTypeName() {
    return getBuilder().getTargetTypeName();
  }
  
  /**
   * Accessor use is reported as whether the builder is enabled.
   */
  public boolean isUsingAccessors() {
    return getBuilder().isEnabled();
  }

  public boolean isVolatile() {
    return getBuilder().isVolatile();
  }

  /**
   * The cast relies on the held builder being the IPropertyBuilder given to the constructor.
   */
  private IPropertyBuilder getBuilder() {
    return (IPropertyBuilder) this.modelBuilder;
  }
}
