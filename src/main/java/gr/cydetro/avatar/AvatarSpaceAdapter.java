/*
 * Gives empty bodies for the added, removed and updated callbacks, so subclasses override only
 * those they need.
 */
package gr.cydetro.avatar;

public abstract class AvatarSpaceAdapter implements AvatarSpaceListener{
	
	public void avatarAdded(Avatar a){
		
	}

	
	public void avatarRemoved(Avatar a){
		
	}
	
	public void avatarSpaceUpdated(AvatarSpace avatarSpace){
		
	}

}
