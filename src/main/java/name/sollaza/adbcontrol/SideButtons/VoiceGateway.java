/*
 * Label showing the getVGW text; a click asks for a new gateway IP, passes it to enableVGW, then
 * re-reads getVGW into its own text.
 */
package name.sollaza.adbcontrol.SideButtons;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;

import name.sollaza.adbcontrol.AdbHelper;

public class VoiceGateway extends Button{
	public VoiceGateway(final AdbHelper adbHelper){
		init(adbHelper.getVGW(), Color.cyan, 30);
		addMouseListener(new MouseInputAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				String newIP = (String) JOptionPane.showInputDialog(VoiceGateway.this, "Enter New Voice Gateway IP:\n", "Leave blank to turn off", JOptionPane.PLAIN_MESSAGE, null, null, "");
				// Cancel and an empty answer both pass null to enableVGW; an answer of only spaces
				// passes the length check and is trimmed to an empty string.
				if (newIP != null) {
					if (newIP.length() > 0) {
						newIP = newIP.trim();
						System.out.println("enabling VGW: " + newIP);
						adbHelper.enableVGW(newIP);
					}else{
						adbHelper.enableVGW(null);
					}	
				}else{
					adbHelper.enableVGW(null);
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Runs after a 100 ms pause on the event thread; init also resets the label to
				// cyan and 30 pixels high.
				init(adbHelper.getVGW());
			}
		});
	}

}
