package name.sollaza.adbcontrol;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Device view: the phone's screen, kept current by screenshots taken over adb.
 */
public class AdbControlPanel extends JPanel {

    private final Config config;

    private AdbHelper adbHelper;

    private volatile BufferedImage image;

    /**
     * Only the thread of the newest startUpdateThread call goes on; an older one stops after its
     * round.
     */
    private volatile Thread updateThread;

    public AdbControlPanel(Config config) {
        this.config = config;
    }

    public void setAdbHelper(AdbHelper adbHelper) {
        this.adbHelper = adbHelper;
    }

    public AdbHelper getAdbHelper() {
        return adbHelper;
    }

    public void startUpdateThread() {
        Thread thread = new Thread(this::updateScreen, "screenshots");
        thread.setDaemon(true);
        // Set before start, so the new thread's first check already sees itself and doesn't exit
        // at once.
        updateThread = thread;
        thread.start();
    }

    private void updateScreen() {
        while (updateThread == Thread.currentThread()) {
            // A failed round (no phone yet, or one rebooting) keeps the last image on screen.
            if (adbHelper.takeScreenshot()) {
                try {
                    BufferedImage screenshot = ImageIO.read(new File(config.getLocalImageFilePath()));
                    // ImageIO.read gives null when no reader knows the file; the last image then
                    // stays.
                    if (screenshot != null) {
                        image = screenshot;
                        repaint();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(config.getScreenshotDelay());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Paints the latest image scaled to fit, keeping its proportions, centered.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // One read of the volatile field, so the size and the pixels come from the same
        // screenshot.
        BufferedImage shown = image;
        if (shown != null) {
            // A 10x20 image in a 40x40 panel: scale min(4, 2) = 2, drawn 20x40 at x 10, y 0.
            double scale = Math.min((double) getWidth() / shown.getWidth(), (double) getHeight() / shown.getHeight());
            int width = (int) (shown.getWidth() * scale);
            int height = (int) (shown.getHeight() * scale);
            g.drawImage(shown, (getWidth() - width) / 2, (getHeight() - height) / 2, width, height, null);
        }
    }
}
