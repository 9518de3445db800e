/*
 * Shows the device's logged-in user in a green label 50 pixels high.
 */
package name.sollaza.adbcontrol.SideButtons;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;

import name.sollaza.adbcontrol.AdbHelper;

public class Username extends Button {
	String username;
	
	public Username(final AdbHelper adbHelper){
		username = adbHelper.getLoggedInUser();
		// A return of the text "null" means no user; then no click listener is attached, so this
		// label cannot trigger logout.
		if("null".equals(username)){
			username = "No user logged in to this device";
		}else{
			username = "Connected to: " + username;
			
			addMouseListener(new MouseInputAdapter() {
				@Override
				public void mouseClicked(MouseEvent evt) {
					// The dialog repeats the label text, which already carries the "Connected to:
					// " prefix.
					int dialogResult = JOptionPane.showConfirmDialog (null, "Are you sure you want to log out?\n" + username,"Logout?",JOptionPane.YES_NO_OPTION);
			        if(dialogResult == JOptionPane.YES_OPTION){
						adbHelper.logoutuser();
			        }
				}
			});
		}
		
		init(username, Color.green, 50);
	}
}
