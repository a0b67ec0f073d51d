/*
 * Builds an OffsetAnchor on the interface figure's inner figure. A static helper computes the
 * offset once, in the constructor, from the figure's bounds, its alignPoints value, its inner size
 * code and the type of the wire edit model. OffsetAnchor copies that offset and adds it to the
 * current bounds location on every getLocation call. The helper writes into the caller's pLoc and
 * returns that same point. Cases that match nothing leave pLoc unchanged, and the direction
 * argument is never read.
 */
package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.diagram.EndpointSide;
import com.lorsator.uml.diagram.InterfaceFigure;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class IconInterfaceAnchor extends OffsetAnchor {
   private static Point getLocation (
         InterfaceFigure interfaceFigure,
         Point pLoc,
         WireEditModel wireEditModel,
         EndpointSide direction)
   {
      IFigure f = interfaceFigure.getFigure();

      Rectangle bounds = f.getBounds();
      // Only the alignPoints values 2 and 3 move pLoc.
      switch (interfaceFigure.alignPoints().getValue()) {
      case 2:
         // For an interface connection wire the anchor is the centre of the figure. For example,
         // bounds 20x30 give (10,15).
         if (EditmodelPackage.eINSTANCE.getInterfaceConnectionEditModel().isInstance(wireEditModel)) {
            pLoc.y = bounds.height / 2;
            pLoc.x = bounds.width / 2;
            break;
         }

         // Otherwise, place the anchor on the side given by the figure
         switch(interfaceFigure.getInnerSize()) {
         // Inner size codes 1, 4, 8 and 16 place the anchor at bottom centre, top centre, right
         // middle and left middle. With bounds 20x30, code 1 gives (10,30) and code 8 gives
         // (20,15).
         case 1:
            pLoc.x = bounds.width / 2;
            pLoc.y = bounds.height;
            break;
         case 4:
            pLoc.x = bounds.width / 2;
            pLoc.y = 0;
            break;
         case 8:
            pLoc.x = bounds.width;
            pLoc.y = bounds.height / 2;
            break;
         case 16:
            pLoc.x = 0;
            pLoc.y = bounds.height / 2;
            break;
         default:
            break;
         }
         break;

         // nGap is half the difference between computeOffsets and getFigureSize, with integer
         // division: 30 and 20 give 5, and 31 and 20 also give 5.
         case 3:
         {
            // Calculate the gap
            int nGap = (interfaceFigure.computeOffsets() - interfaceFigure.getFigureSize()) / 2;
            // For the same inner size, provider wires sit nGap in from the edge opposite
            // the one required-interface wires use. Wires of neither type keep pLoc.
            if (EditmodelPackage.eINSTANCE.getInterfaceProviderEditModel().isInstance(wireEditModel)) {
               // With bounds 20x30 and nGap 5, code 1 gives (10,5), just inside the top edge,
               // while a required-interface wire with the same code sits at (10,30).
               switch(interfaceFigure.getInnerSize()) {
               case 1:
                  pLoc.x = bounds.width / 2;
                  pLoc.y = nGap;
                  break;
               case 4:
                  pLoc.x = bounds.width / 2;
                  pLoc.y = bounds.height - nGap;
                  break;
               case 8:
                  pLoc.x = nGap;
                  pLoc.y = bounds.height / 2;
                  break;
               case 16:
                  pLoc.x = bounds.width - nGap;
                  pLoc.y = bounds.height / 2;
                  break;
               }
            }
            else if (EditmodelPackage.eINSTANCE.getRequiredInterfaceEditModel().isInstance(wireEditModel)) {
               // These positions match the ones used for alignPoints value 2, with no gap applied.
               switch(interfaceFigure.getInnerSize()) {
               case 1:
                  pLoc.x = bounds.width / 2;
                  pLoc.y = bounds.height;
                  break;
               case 4:
                  pLoc.x = bounds.width / 2;
                  pLoc.y = 0;
                  break;
               case 8:
                  pLoc.x = bounds.width;
                  pLoc.y = bounds.height / 2;
                  break;
               case 16:
                  pLoc.x = 0;
                  pLoc.y = bounds.height / 2;
                  break;
               default:
                  break;
               }
            }

         }
         break;
      default:
         break;
      }

      return pLoc;
   }


   public IconInterfaceAnchor (
         InterfaceFigure interfaceFigure,
         Point pLoc,
         WireEditModel wireEditModel,
         EndpointSide dir) {
      // The helper is static because it runs inside the super(...) arguments, where Java allows no
      // instance method calls.
      super(
            interfaceFigure.getFigure(),
            getLocation (interfaceFigure, pLoc, wireEditModel, dir));
   }

}
