/*
 * Wraps a UML Profile as a diagram delegate and makes sure the decoration profile is applied to
 * it. Both constructors pass their arguments to the superclass, then call applyDecorationProfile,
 * which reads the profile back through getContext. valueChanged renames that same profile. The
 * remaining delegate and model methods answer false or do nothing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Profile;

public class DecorationProfileModel extends AbstractProfileDelegateModel implements ValueChangeListener, DiagramDelegate {
   public DecorationProfileModel(final ProfileDiagramEditModel colModel, final String name, final IProject project, final IDomainFactory factory)
   {
		super (colModel, name, project, factory);
      // applyDecorationProfile reads getContext, so it can only run after the superclass
      // constructor has finished.
      applyDecorationProfile();
	}
	
   public DecorationProfileModel(final ProfileDiagramEditModel colModel, final Profile profile, final IProject project, final IDomainFactory factory)
   {
		super (colModel, profile, project, factory);
      applyDecorationProfile();
	}

   public void valueChanged(final String name)
   {
      final Profile profile = (Profile) getContext();

      // With no context profile the rename fails with IllegalStateException instead of reaching
      // setName.
      if (profile == null)
         throw new IllegalStateException();

      profile.setName(name);
   }

   /**
    * A profile diagram is no link between two models: it connects none, reconnects none and is
    * dropped on no target, and it holds no link state to clear.
    */
   public boolean canConnect(final GraphicalEditModel source, final GraphicalEditModel target) {return false;}
   public boolean canReconnect(final GraphicalEditModel source, final GraphicalEditModel target) {return false;}
   public boolean canDrop(final GraphicalEditModel dropTarget) {return false;}
   public void clear2() {}

   /**
    * This delegate always reports itself unmodified, and validateModel always answers false
    * whatever it is given.
    */
   @Override
   public boolean isModified() {return false;}
   @Override
   public boolean validateModel(final GraphicalEditModel editModel, final boolean shouldIgnoreErrors) {return false;}

   private void applyDecorationProfile()
   {
      // The decoration profile is loaded from the plugin's bundled file by platform URI each time
      // this runs.
      final Profile decorationProfile = UMLProfileModelHelper.loadProfileFromUri("platform:/plugin/com.lorsator.uml.core/profiles/Decoration.profile.uml");
      final Profile modelProfile = (Profile) getContext();

      try 
      {
         // The profile is applied only when it is not applied yet, so the same profile does not
         // get it twice. Any exception from either call is dropped, and construction still
         // completes.
         if (!modelProfile.isProfileApplied(decorationProfile))
            modelProfile.applyProfile(decorationProfile);
      }catch (final Exception e){}
   }
}
