/*
 * Side-pane label whose click calls AdbHelper.startOTA directly, without asking for confirmation.
 */
package name.sollaza.adbcontrol.SideButtons;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import name.sollaza.adbcontrol.AdbHelper;

public class StartOTA extends Button{
	public StartOTA(final AdbHelper adbHelper){
		init("Start OTA");
		addMouseListener(new MouseInputAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				adbHelper.startOTA();
			}
		});
	}
}
