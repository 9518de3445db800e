/*
 * Builds the main window. An optional properties file fills a Config, and one AdbHelper built from
 * it is shared by the central AdbControlPanel and the east SidePane. The SidePane is also
 * registered as the helper's listener. Before the window is shown, the constructor asks for the
 * phone IP.
 */
package name.sollaza.adbcontrol;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

public class AdbControl extends JFrame {

    private final AdbControlPanel panel;

    private final SidePane sidePane;

    public AdbControl(File configFile) throws IOException {
       Config config = new Config();
       if (configFile != null) {
           // try-with-resources closes the stream even when load throws; an IOException then
           // propagates out of the constructor.
           try (InputStream in = new FileInputStream(configFile)) {
               config.load(in);
           }
       }
       AdbHelper adbHelper = new AdbHelper(config);
       
       this.setLayout(new BorderLayout());
       this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
       this.setTitle("Acme Remote Support Tool v0.1");
       this.setSize(1798, 847);
       
       panel = new AdbControlPanel(config);
       panel.setAdbHelper(adbHelper);
       getContentPane().add(panel, BorderLayout.CENTER);
       // Must come after panel is created, because requestIP uses panel; the input dialog is
       // modal, so construction waits for the answer.
       requestIP();

       sidePane = new SidePane(adbHelper);
       adbHelper.addListener(sidePane);
       getContentPane().add(sidePane, BorderLayout.EAST);

    }

    private void requestIP(){
    	panel.startUpdateThread();

		String newIP = (String) JOptionPane.showInputDialog(this, "Enter Phone IP:\n", "Phone IP", JOptionPane.PLAIN_MESSAGE, null, null, "");
		// Cancel (null) or an empty answer skips connecting; only a non-empty entry is trimmed and
		// passed to connectTo.
		if (newIP != null) {
			if (newIP.length() > 0) {
				newIP = newIP.trim();
				System.out.println("Connecting to: " + newIP);
				panel.getAdbHelper().connectTo(newIP);
				panel.startUpdateThread();
			}
		}
    }
    
    public static void main(String[] args) {
        try {
            // The optional first argument is a settings file; without it the defaults from Config apply.
            final AdbControl frame = new AdbControl(args.length > 0 ? new File(args[0]) : null);
            frame.setVisible(true);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
