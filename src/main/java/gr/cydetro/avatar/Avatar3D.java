/*
 * Adds to an avatar a pitch value, an untyped model object and a height read from the footprint
 * view, and can move that footprint to a new center.
 */
package gr.cydetro.avatar;

import gr.cydetro.map.model.RectangularView;
import gr.cydetro.map.model.View;

import java.awt.geom.AffineTransform;
import java.io.Externalizable;

public class Avatar3D extends Avatar implements Externalizable{
	private static final long serialVersionUID = 2004L;
	private double pitch;
	private Object model;

	public Avatar3D() {
		this(new RectangularView(0d, 0d, 0d, 0d));
	}
	
	public Avatar3D(View footprint) {
		super(footprint);
	}

	public Avatar3D(View footprint, int id) {
		super(footprint, id);
	}

	public double getZ(){
		View f = footprint;
		if (!PropertyDoesNotExistException.checksEnabled) {
			if (f == null) {
				return (0);
			}
			f = footprint;
		}
		return f.getZ();
	}

	public Object getModel() {
		return (model);
	}
	
	public void setModel(Object model) {
		this.model = model;
	}
	
	public void moveTo(double x, double y, double z) {
		View f = footprint;
		if (PropertyDoesNotExistException.checksEnabled || f == null) {
			return;
		}// end if
		// The footprint is shifted by the gap to its center, so center (2,3) and moveTo(5,3,z)
		// give dx=3, dy=0, and z goes to transform as is.
		double dx = x - footprint.getCenterX();
		double dy = y - footprint.getCenterY();
		footprint.transform(AffineTransform.getTranslateInstance(dx,dy), z);
	}
	
	public double getPitch() {
		return pitch;
	}
	
	public void setPitch(double pitch) {
		this.pitch = pitch;
	}
	
}
