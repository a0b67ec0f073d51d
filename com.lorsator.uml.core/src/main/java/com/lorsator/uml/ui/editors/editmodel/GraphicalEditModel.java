/*
 * Contract shared by diagram elements: each model has bounds, colours, fonts and a place in a tree
 * of parent, container, owner and children, plus wires that link it to other models. It also
 * carries free-form properties, a lifecycle through onActivate and dispose, conversion to and from
 * a Toggle element, and coordinate helpers for grid snapping and clipping. Collections come back
 * as raw EList or List values, so callers cast the elements themselves.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;

public interface GraphicalEditModel
extends ActiveObject
{
	Rectangle getBounds();

    Point getLocation2();

    WireEditModel[] getWires();

    /**
     * Takes an edit-model class, so an enclosing model is chosen by its type; getDescendants below
     * uses the same form for models further down the tree.
     */
    GraphicalEditModel getAncestor(Class editModelClass);

    Color getForeground();

    /**
     * The colour is set as an RGB value but read back as an SWT Color by getForeground, while
     * getForegroundRGB gives the RGB form; the background accessors follow the same split.
     */
    void setForeground(RGB color);

    RGB getBackgroundRGB();

    Rectangle getClientArea();

    EList getChildren();

    List getConnections();

    void invalidateCache();

    boolean isSelectable();

    boolean isVisibleOnDiagram();

    GraphicalEditModel getContainer();

    GraphicalEditModel getOwnerModel();

    String getDisplayName();

    IDomainFactory getDomainFactory();

    Rectangle getDefaultBounds();

    void setTextPosition(String text, int left, int top);

    Font getFont();

    void setFontInfo(FontInfo fontInfo);

    FontInfo getFontInfo();

    Color getBackground();

    void setBackgroundRGB(RGB color);

    RGB getForegroundRGB();

    void setLocation(Point location);

    void moveTo(int x, int y);
    
    Point getCenter2();

    ModuleEditModel getModule();

    void setTitle(String string);

    String getTitle();

    void setContainer(GraphicalEditModel containerModel);
    
    GraphicalEditModel getParent();

    GraphicalEditModel getRoot();

    /**
     * Values are stored under a string name as plain Object, so readers of getProperty2 must cast
     * to the type that setProperty2 was given.
     */
    Object getProperty2(String propertyName);

    List getCompartments();

    void setPreferredSize(Dimension preferredSize);

    Dimension getPreferredSize();

    EList getLabels();

    EditModelState getState();

    EList getLinks();

    void setIdentifier(long identifier);

    long getIdentifier();

    List getDescendants(Class editModelClass);

    void setVisible(boolean visible);

    boolean isVisible();

    void setStyle(ChainedComparator style);

    ChainedComparator getStyle();

    /**
     * addChild, insertChild and insertChildAt each return a GraphicalEditModel, so the result can
     * be used directly; insertChildAt adds a referential flag to the position index.
     */
    GraphicalEditModel addChild(GraphicalEditModel childModel);

    GraphicalEditModel insertChild(GraphicalEditModel childModel, int index);

    GraphicalEditModel insertChildAt(GraphicalEditModel childModel, int index, boolean referential);

    void runCommand(IProgressMonitor monitor);

    /**
     * addWire pairs with removeWire, and attachWire with detachWire; the two pairs are separate
     * calls on the same WireEditModel type.
     */
    void addWire(WireEditModel wireModel);

    void removeWire(WireEditModel wireModel);

    void attachWire(WireEditModel wireModel);

    void detachWire(WireEditModel wireModel);

    void refresh4();

    boolean canContain(GraphicalEditModel childModel);

    void addNode(GraphicalEditModel childModel);

    void removeNode(GraphicalEditModel childModel);

    void setChildren(List children);

    boolean isConnectedTo(GraphicalEditModel model);

    /**
     * importFrom reads from a Toggle element and reports the outcome as a boolean, while exportTo
     * produces a Toggle; both take a progress monitor.
     */
    boolean importFrom(Toggle element, IProgressMonitor monitor);

    Toggle exportTo(IProgressMonitor monitor);

    void setProperty2(String propertyName, Object value);

    void onActivate();

    void removeChild(GraphicalEditModel childModel);

    void dispose();

    void setToolTip(String toolTip);

    void setPosition(Point position);

    void updateBounds();

    /**
     * scaleBy takes separate horizontal and vertical factors, whereas setScale below takes a
     * single factor.
     */
    void scaleBy(float scaleFactorX, float scaleFactorY);

    void setScale(float scale);

    void addSibling(GraphicalEditModel siblingModel);

    void removeSibling(GraphicalEditModel siblingModel);

	void addAllChildren(List childModels);

	/**
	 * The two conversions take different argument forms: toAbsolute takes a Point, while
	 * toRelative takes separate x and y integers.
	 */
	Point toAbsolute(Point point);

	Point toRelative(int x, int y);

	Point snapToGrid(Point point);

	Rectangle clipTo(Rectangle bounds);

	EList getDiagramElements();

	void setOwner(GraphicalEditModel ownerModel);

	GraphicalEditModel getOwnerDiagram();

	void setLocked(boolean locked);

	boolean isLocked();

	/**
	 * Three Properties sets are exposed, main, extra and attributes, each with its own getter;
	 * only the first two have setters in this interface.
	 */
	Properties getProperties();

	void setStatus(String status);

	String getStatus();

	void getIntOption(String option);

	String getAlias();

	String getCaption();

	void setGuide(Guide guide);

	Guide getGuide();

	void setProperties(Properties properties);

	Properties getExtraProperties();

	void setState(EditModelState state);

	void setComment(String comment);

	void setTooltipText(String tooltipText);

	String getComment();

	void setExtraProperties(Properties properties);

	Properties getAttributes();

	/**
	 * The snap guide is held apart from the guide set by setGuide, and each is read back through
	 * its own getter.
	 */
	void setSnapGuide(Guide guide);

	Guide getSnapGuide();

	void validate(IProgressMonitor monitor);

	int getStereotypeCount();

	void setDefaultStereotypeIndex(int index);
    
}
