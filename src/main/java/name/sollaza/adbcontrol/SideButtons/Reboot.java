/*
 * Side-pane label that reboots the device on click, but only after Yes in a confirmation dialog;
 * No or closing the dialog does nothing.
 */
package name.sollaza.adbcontrol.SideButtons;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;

import name.sollaza.adbcontrol.AdbHelper;

public class Reboot extends Button{
	public Reboot(final AdbHelper adbHelper){
		init("Reboot Device");
		addMouseListener(new MouseInputAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
		        int dialogResult = JOptionPane.showConfirmDialog (null, "Are you sure you want to reboot this device?","Are you really sure?",JOptionPane.YES_NO_OPTION);
		        if(dialogResult == JOptionPane.YES_OPTION){
					adbHelper.rebootDevice();
		        }
			}
		});
	}
}
