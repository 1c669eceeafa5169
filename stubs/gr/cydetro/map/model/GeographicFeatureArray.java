/*
 * Stand-in for the GeographicFeatureArray of the maker's map library, which can't be had.
 */
package gr.cydetro.map.model;

import java.awt.Shape;
import java.util.ArrayList;

/**
 * The features that a layer gives back.
 */
public class GeographicFeatureArray extends ArrayList<Shape> {
}
