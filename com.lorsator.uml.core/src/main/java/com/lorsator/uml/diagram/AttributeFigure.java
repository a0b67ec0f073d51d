/*
 * Paints a UML property as a box with a stepped shadow and a gradient fill. Inside the box it
 * draws an optional stereotype line, a centred "name [multiplicity] : Type" label, an optional
 * image to the left of the label, and a type icon in the top-right corner. The constructor caches
 * the Property behind the edit model. refresh() re-reads aggregation, stereotypes, bounds and
 * type, then rebuilds the label text, its measured size, the line style and the type icon. Both
 * getMinimumSize and fillShape call refresh first, so sizing and painting always use current model
 * data. Composite aggregation gives solid lines and every other kind gives dashed ones. fillShape
 * also rewrites padding.top, which getInsets returns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UseCase;

public class AttributeFigure extends LabeledFigure3 implements InsetsProvider {
    private Image image;
    /**
     * Insets run top, left, bottom, right. Left is 8 and bottom and right equal the shadow width.
     * fillShape overwrites top with the offset just below the label, so this one mutable object is
     * what getInsets hands out.
     */
    public final Insets padding = new Insets(0, 8, getShadowWidth(),getShadowWidth());

    public static final int SPACING_SMALL = 5;
    public static final int SPACING_MEDIUM = 8;
    public static final int SPACING_LARGE = 10 + 6;
    
    private static final int BORDER_WIDTH = 7;
    
    private Image typeIcon = null;
    
    private String typeName = "";
    /**
     * Label text rebuilt by each refresh, for example "items [0..5] : Order".
     */
    private String label5 = "";
    
    private String shapeStyle;
    private int lineStyle = Graphics.LINE_SOLID;
    /**
     * Stays null until the first refresh. Every reader calls refresh beforehand.
     */
    private Dimension labelSize;
    private String aggregationKind;
    private String propertyName;
    private OwnedAttributeEditModel editModel;
    private Property property;
   

    public AttributeFigure(OwnedAttributeEditModel editModel) {
        super();
        this.editModel = editModel;
        property = (Property) editModel.getRepresentedElement();
        propertyName = editModel.getMultiplicity();
        // Read only here. fillShape compares it to "Simple Part" and "Simple Role" to hide the
        // type icon.
        shapeStyle = editModel.getStatus();
        aggregationKind = property.getAggregation().toString();
    }
    


	public Insets getInsets() {
		return padding;
	}


	@Override
	public Dimension getMinimumSize(int widthHint, int heightHint) {
		refresh();
		// Example: label width 60, stereotype width 40, shadow 4 gives 14+16+16+60+4 = 110. With
		// label height 15 and no stereotype, the height is 8+8+16+15+8+0 = 55.
		int width = 14+16 +16+Math.max(labelSize.width,stereotypeSize.width)+getShadowWidth();
		int height = SPACING_MEDIUM+SPACING_MEDIUM+16+labelSize.height+SPACING_MEDIUM+stereotypeSize.height;
		// A stored preferred width above 1 can only narrow the result, e.g. 90 turns 110 into 90.
		// Height is never capped.
		if (editModel.getPreferredSize().width > 1){
			width = Math.min(width, editModel.getPreferredSize().width);
		}
		return new Dimension(width, height);
	}
	
	public Dimension getPreferredSize(int widthHint, int heightHint) {
		// This returns the superclass minimum size, not the override above, so neither the refresh
		// nor the width cap applies here.
		return super.getMinimumSize(widthHint, heightHint);
	}
     
    
    public void refresh() {
    	aggregationKind = property.getAggregation().toString();
    	// The stereotype text comes from the edit model's comment, shortened by shortNames.
    	setStereotype(shortNames(editModel.getComment()));
        // The edit model name is only a fallback. When the property is typed, the type's own name
        // replaces it.
        String fullTypeName = editModel.getName();
        if (property.getType() != null){
        	fullTypeName =property.getType().getName();
        }
        
        if (aggregationKind.equalsIgnoreCase("Composite")){
        	lineStyle = Graphics.LINE_SOLID;
        }else{
        	lineStyle = Graphics.LINE_DASH;	
        }
        // A 1..1 property gets no brackets. In UML2 an upper bound of -1 means unlimited, so 0..-1
        // gives "[*]", 2..-1 gives "[2..*]", 1..-1 gives "[1..*]" and 0..5 gives "[0..5]".
        if (property.getLower() !=1 || property.getUpper() != 1){
        	
	        if (property.getLower() == 0 &&  property.getUpper() == -1 ){
	        	label5 = name + " [*]";
	        }
	        else if (property.getUpper() == -1){
	        	label5 = name + " [" + property.getLower() +".." + "*]";
	        }
	        else{
	        	label5 = name + " [" + property.getLower() +".." + property.getUpper() +"]";
	        }
        }else{
        	label5 =  name ;
        }
        // The ": Type" suffix is added only when the edit model name is non-empty. The type name
        // itself may come from the property type, e.g. "com.x.Order" becomes "Order".
        if (editModel.getName() != null && !editModel.getName().equals("")){
        	label5 = label5 +" : " + simpleName(fullTypeName);
        }
        
        Type targ = property.getType();
        // The first matching branch wins. In UML2, Node and Component are subtypes of Class, so
        // they must be tested before Class. An untyped property, or one of any other type, keeps
        // the icon and name from an earlier refresh.
        if (targ != null){
        	if (targ instanceof Interface){
        		typeIcon = SystemResourcesManager.getImage(SystemResourcesManager.umlInterfaceIcon );
        		typeName = "Inteface";
        	}
        	else if (targ instanceof Node){
        		typeIcon = SystemResourcesManager.getImage(SystemResourcesManager.metaNewNodeIcon);
        		typeName = "Node";
        	}
        	else if (targ instanceof Component){
        		typeIcon = SystemResourcesManager.getImage(SystemResourcesManager.metaComponentIcon);
        		typeName = "Component";
        	}
        	else if (targ instanceof org.eclipse.uml2.uml.Class ){
        		typeIcon = SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon );
        		typeName = "Class";
        	}
        	else if (targ instanceof Actor ){
        		typeIcon = SystemResourcesManager.getImage(SystemResourcesManager.metaNewActor2Icon );
        		typeName = "Actor";
        	}
        }
        
        // Measured with the inherited font. getMinimumSize and the centring in fillShape both rely
        // on this size.
        labelSize = FigureUtilities.getTextExtents(label5, font);
        
    }
    
    /**
     * Checks run from most to least specific. Component, Node and Activity come before Class
     * because UML2 makes them Class subtypes, and any other element gives "".
     */
    private String typeNameOf(Element t){
    	if (t instanceof Actor) return "Actor";
    	if (t instanceof Collaboration) return "Collaboration"; 
    	if (t instanceof UseCase) return "UseCase"; 
    	if (t instanceof Component) return "Component";
    	if (t instanceof Activity) return "Activity"; 
    	if (t instanceof Node) return "Node";
    	if (t instanceof Interface) return "Interface"; 
    	if (t instanceof org.eclipse.uml2.uml.Class) return "Class";
    	return "";
    }
    
    /**
     * After the last '>', one more character is skipped, so "a> Foo" gives "Foo" and a name ending
     * in '>' gives "". Otherwise the text after the last '.' is kept. Text with neither
     * is returned unchanged.
     */
    private  String simpleName(String fullyQualifiedType) {
    	int i = fullyQualifiedType.lastIndexOf('.'); 
    	int p = fullyQualifiedType.lastIndexOf('>'); 
    	String pack = null;
    	String result;
    	if (i != -1 || p != -1){
    		if(p >-1){
    			// A '>' takes precedence over any '.', wherever each sits. Math.min keeps the
    			// start index at or below the length, so a trailing '>' does not make substring
    			// throw.
    			result = fullyQualifiedType.substring(Math.min(p+2, fullyQualifiedType.length()));
    		}else{
    			result = fullyQualifiedType.substring(i+1);
    			pack = fullyQualifiedType.substring(0,i);
    		}
    		
        }else{
            result = fullyQualifiedType;
        }       
        return result;
    }
    
    public int getBorderLineWidth() {
        return 1;
    }

    public void fillShape(Graphics graphics) {
        // Refreshing here means a model change shows at the next repaint without another call.
        refresh();
        graphics.setLineStyle(lineStyle);
        graphics.setLineWidth(1);
        graphics.setFont(getFont());
        
        // The template is the bounds shrunk by shadow width + 1 on width and height, which leaves
        // room for the shadow at the bottom right.
        int offset =  getShadowWidth() +1;
        Rectangle template = bounds.getCopy();
        template.resize(-offset, -offset);
    
        Color foreground = graphics.getForegroundColor();
        Color background = graphics.getBackgroundColor();
    	ColorUtilities.adjustColor(foreground);
    	 
    	Rectangle rec2 = null;
    	rec2 = template.getCopy();
        int c = 0;
        // The shadow starts offset pixels down and right. Each pass fills one layer, 5 pixels
        // smaller than rec2, and steps up-left. Example: shadow width 3 gives offset 4, so layers
        // are drawn at 4, 3, 2 and 1. The i > 0 guard leaves rec2 one pixel inside the template
        // origin for the body.
        rec2.translate(offset, offset);
        // shadow, drawn from the outer edge inwards
        for (int i = offset-1 ; i >= 0; i--) {
            c = i;
            Color shade = AbstractShapeFigure.scaleColor(background, c + 1, offset+1); // grayscale
            graphics.setBackgroundColor(shade);
            graphics.setForegroundColor(shade);
           graphics.fillRectangle( rec2.x , rec2.y  ,(rec2.width)-5 ,(rec2.height)-5 );
            
            if(i>0)rec2.translate(-1,-1);
        }       
       
        graphics.setForegroundColor(foreground);
        graphics.setBackgroundColor(background);
        // The body is filled with the original background, then a vertical gradient from fogGray
        // to the background starting one pixel lower, then a medium-gray outline.
        rec2.resize(-1, -1);
        graphics.fillRectangle(rec2);

    	graphics.setForegroundColor(ColorManager.fogGray);
		graphics.fillGradient(rec2.x, rec2.y+1,rec2.width , rec2.height,true);
		graphics.setForegroundColor(ColorManager.mediumGray);
		graphics.drawRectangle(rec2);

		graphics.setForegroundColor(foreground);
		int pos = 5;
		// Text begins 19 pixels below the template top.
		pos += 14;
		// A blank stereotype is skipped. Otherwise it is centred across the template width less
		// the shadow, and pos drops by its height so the label sits below it.
		if (!stereotype.trim().equalsIgnoreCase("")){
			int xStereo = template.x + (template.width - 
						stereotypeSize.width - getShadowWidth()) / 2;
			graphics.drawText(stereotype, xStereo, template.y+pos);
			pos += stereotypeSize.height;
		}
		int xName = template.x + (template.width - 
					labelSize.width - getShadowWidth()) / 2;
       
		
		if (getImage()!= null){
			// With an image, the label moves right by half of (image width - 2) so the pair stays
			// centred. A 16-pixel image shifts it by 7.
			xName = xName + (getImage().getBounds().width-2)/2;
		}
		setLabelLocation(xName, template.y+pos);
		graphics.drawText(label5 , getLabelLocation());   
		// template.y cancels out, so top = pos + label height, e.g. 19 + 15 = 34 with no
		// stereotype. It is set only while painting, so before the first paint the top inset is
		// still 0.
		padding.top =template.y+pos+labelSize.height-template.y;
		if (getImage()!= null){
			graphics.drawImage(getImage(), getLabelLocation().x-getImage().getImageData().width -2, getLabelLocation().y-2);
		}
		
		 if (typeIcon != null && !(shapeStyle.equals("Simple Part") || shapeStyle.equals("Simple Role"))   ){
			   // The icon is drawn 4 pixels in from the template's top-right corner.
			   graphics.drawImage(typeIcon, template.x + template.width-typeIcon.getImageData().width -4, template.y  + 4);
		  }
   }


	public Image getImage() {
		return image;
	}



	@Override
	public void setIcon2(Image aImage) {
		// fillShape reads this image both to place the label and to draw the icon beside it.
		image = aImage;
		
	}

	  /**
	   * Keeps the segment after the first "::" of each comma-separated entry. For example,
	   * "P::A,P::B" gives "A,B" and "P::Q::A" gives "Q". If any entry lacks "::", or the input is
	   * null, the exception is caught and the input is returned unchanged.
	   */
	  private String shortNames(String stereotype){

	    	try{
	    		String result[] = stereotype.split(",");
	    		String shorted = "";
		     	for (int i=0;i< result.length; i++) {
		     		if (shorted != ""){
		     			shorted = shorted.concat(",").concat( (result[i].split("::"))[1]) ;
		     		}else{
		     			shorted = (result[i].split("::"))[1] ;
		     		}
		     		
		     	}
		     	return shorted;
	    	}catch(Exception  e){
	    		return stereotype;
	    	}
	     }

}
