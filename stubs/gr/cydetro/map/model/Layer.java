/*
 * Stand-in for the Layer of the maker's map library, which can't be had: a named set of shapes.
 */
package gr.cydetro.map.model;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * A named set of geographic features.
 */
public class Layer {
    private final String name;
    private final Shape[] features;

    public Layer(String name, Shape... features) {
        this.name = name;
        this.features = features;
    }

    public String getName() {
        return name;
    }

    /**
     * @param area the area to look in
     * @param reuse the array to fill, or null for a new one
     * @return the features whose bounds meet the bounds of the area
     */
    public GeographicFeatureArray getGeographicFeaturesImmediately(View area, GeographicFeatureArray reuse) {
        GeographicFeatureArray result = reuse != null ? reuse : new GeographicFeatureArray();
        result.clear();
        Rectangle2D bounds = area.getBounds2D();
        for (Shape feature : features) {
            if (feature.getBounds2D().intersects(bounds)) {
                result.add(feature);
            }
        }
        return result;
    }
}
