/*
 * Side-pane label whose click calls AdbHelper.reconnect directly, with no confirmation step.
 */
package name.sollaza.adbcontrol.SideButtons;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import name.sollaza.adbcontrol.AdbHelper;

public class Reconnect extends Button{
	public Reconnect(final AdbHelper adbHelper){
		init("Reconnect to device");
		addMouseListener(new MouseInputAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				adbHelper.reconnect();
			}
		});
	}
}
