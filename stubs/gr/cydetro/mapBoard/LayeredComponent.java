/*
 * Stand-in for the LayeredComponent of the maker's map board, which can't be had.
 */
package gr.cydetro.mapBoard;

import gr.cydetro.map.model.RectangularView;
import gr.cydetro.map.model.View;

import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;

/**
 * A component that a DrawPane lays over the map, in the order of getZOrder().
 */
public interface LayeredComponent {

    void dirtyMapRepainting(ArrayList lackingViewSlots, RectangularView newMapView, AffineTransform finalMapWindowToPanelTransform, AffineTransform finalScreenToMapWindowTransform, View newMapWindow, double viewportWidth, double viewportHeight);

    int getZOrder();

    boolean mouseEvent(MouseEvent e, DrawPane c);

    void disposeResources();
}
