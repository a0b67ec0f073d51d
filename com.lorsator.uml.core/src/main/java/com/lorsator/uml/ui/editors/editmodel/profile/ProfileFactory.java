package com.lorsator.uml.ui.editors.editmodel.profile;

import com.lorsator.uml.diagram.ProfileFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. 
 */
public interface ProfileFactory extends EFactory {
  /** The singleton instance of the factory */
  ProfileFactory INSTANCE = new ProfileFactoryImpl();

  
  //**************************************************************************
  // Package methods
  //**************************************************************************

  /**
   * Get the profile package
   * @return The profile package
   */
  ProfilePackage getProfilePackage();

  //**************************************************************************
  // Create methods
  //**************************************************************************

  /**
   * Returns a new object of class '<em>Profile End Edit Model</em>'.
   * @return a new object of class '<em>Profile End Edit Model</em>'.
   */
  ProfileEndEditModel createProfileEndEditModel();

  /**
   * Returns a new object of class '<em>Profile Meta Class Edit Model</em>'.
   * @return a new object of class '<em>Profile Meta Class Edit Model</em>'.
   */
  ProfileMetaClassEditModel createProfileMetaClassEditModel();

  /**
   * Returns a new object of class '<em>Profile Reference Edit Model</em>'.
   * @return a new object of class '<em>Profile Reference Edit Model</em>'.
   */
  ProfileReferenceEditModel createProfileReferenceEditModel();

  /**
   * Returns a new object of class '<em>Profile Stereotype Attribute Edit Model</em>'.
   * @return a new object of class '<em>Profile Stereotype Attribute Edit Model</em>'.
   */
  ProfileStereotypeAttributeEditModel createProfileStereotypeAttributeEditModel();

  /**
   * Returns a new object of class '<em>Profile Stereotype Edit Model</em>'.
   * @return a new object of class '<em>Profile Stereotype Edit Model</em>'.
   */
  ProfileStereotypeEditModel createProfileStereotypeEditModel();

}
