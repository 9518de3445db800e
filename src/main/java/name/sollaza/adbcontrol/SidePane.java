/*
 * East panel of side buttons, each built from the shared AdbHelper. The constructor and refresh
 * both call addButtons, which clears and recreates every button. As a result, Username and
 * VoiceGateway query the helper again on each refresh.
 */
package name.sollaza.adbcontrol;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLayeredPane;

import name.sollaza.adbcontrol.SideButtons.Reboot;
import name.sollaza.adbcontrol.SideButtons.Reconnect;
import name.sollaza.adbcontrol.SideButtons.StartOTA;
import name.sollaza.adbcontrol.SideButtons.Username;
import name.sollaza.adbcontrol.SideButtons.VoiceGateway;

public class SidePane extends JLayeredPane implements IRefresh{
	
	AdbHelper adbHelper;
		
	public SidePane(AdbHelper adbHelper){
		this.adbHelper = adbHelper;
		this.setLayout(new FlowLayout());
		this.setPreferredSize(new Dimension(500, 847));
		this.setAlignmentX(1298);
		addButtons();
	}

	private void addButtons() {
		removeAll();
		add(new Username(adbHelper));
		add(new VoiceGateway(adbHelper));
		add(new Reboot(adbHelper), BorderLayout.SOUTH);
		add(new StartOTA(adbHelper));
		add(new Reconnect(adbHelper), BorderLayout.SOUTH);
	}

	@Override
	public void refresh() {
		// Rebuilding changes the child list, so revalidate lays the panel out again and repaint
		// clears the old labels.
		addButtons();
		revalidate();
		repaint();
	}


}
