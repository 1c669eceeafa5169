package gr.cydetro.avatar;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Paints an avatar over the map.
 */
public interface AvatarPainter {

	/**
	 * @param avatar the avatar to paint
	 * @param graphics the graphics of the panel
	 * @param finalMapWindowToPanelTransform the transformation from map coordinates to panel coordinates
	 * @param scaleInUPP the map units a pixel
	 * @param angle the rotation of the map
	 */
	public void paintAvatar(Avatar avatar, Graphics2D graphics, AffineTransform finalMapWindowToPanelTransform, double scaleInUPP, double angle);

}
