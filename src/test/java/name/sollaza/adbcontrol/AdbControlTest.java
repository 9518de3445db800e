/*
 * Tests drive AdbHelper, Config, SidePane and AdbControlPanel against a stub adb whose phone state
 * is kept as files under ADB_STUB_DIR. Each test starts from a freshly rebuilt phone directory
 * with one logged-in user, connects through the stub, acts, and then checks the helper's answers,
 * files the stub wrote, or pixels the panel paints. Tests share that directory, so the device-view
 * test parks its background thread before returning.
 */
package name.sollaza.adbcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import name.sollaza.adbcontrol.SideButtons.Username;

/**
 * Runs against stubs/adb, which the build puts first on PATH with its phone in ADB_STUB_DIR.
 */
class AdbControlTest {

    /**
     * Root of the stub phone; each global setting is a file under settings/global named after its
     * key.
     */
    private final Path phone = Path.of(System.getenv("ADB_STUB_DIR"));

    private final AdbHelper adbHelper = new AdbHelper(new Config());

    @BeforeEach
    void newPhoneWithUser() throws IOException {
        if (Files.exists(phone)) {
            try (Stream<Path> files = Files.walk(phone)) {
                // Reverse order puts children before their parents, so each directory is already
                // empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        Files.createDirectories(phone.resolve("settings/global"));
        // The trailing newline is removed by run's trim, so getLoggedInUser answers "alice".
        Files.writeString(phone.resolve("settings/global/logged_in_user"), "alice\n");
    }

    @Test
    void sidePaneShowsUserUntilLogout() {
        adbHelper.connectTo("127.0.0.1");
        SidePane sidePane = new SidePane(adbHelper);
        adbHelper.addListener(sidePane);
        assertEquals("Connected to: alice", ((Username) sidePane.getComponent(0)).getText());

        List<JComponent> repainted = new ArrayList<>();
        // This manager records each component that repaint marks dirty, so the test can see that
        // logoutuser's refresh reached sidePane; setting null afterwards brings back the default
        // manager.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                repainted.add(c);
            }
        });
        adbHelper.logoutuser();
        RepaintManager.setCurrentManager(null);
        assertTrue(repainted.contains(sidePane));
        Component[] users = Arrays.stream(sidePane.getComponents()).filter(c -> c instanceof Username).toArray(Component[]::new);
        // Exactly one Username must remain, so a refresh that adds a label without removing the
        // old one fails here.
        assertEquals(1, users.length);
        assertEquals("No user logged in to this device", ((Username) users[0]).getText());
    }

    @Test
    void voiceGatewayOnAndOff() {
        adbHelper.connectTo("127.0.0.1");
        adbHelper.enableVGW("127.0.0.5");
        assertEquals("Voice gateway: 127.0.0.5", adbHelper.getVGW());
        // Null deletes the key, so the stub prints "null", which getVGW reports as "off".
        adbHelper.enableVGW(null);
        assertEquals("Voice gateway: off", adbHelper.getVGW());
    }

    @Test
    void rebootDropsThePhoneUntilReconnect() {
        adbHelper.connectTo("127.0.0.1");
        adbHelper.rebootDevice();
        // With no phone connected adb fails, and the helper answers as for nobody logged in.
        assertEquals("null", adbHelper.getLoggedInUser());
        // Disconnects and connects again to the address kept by connectTo.
        adbHelper.reconnect();
        assertEquals("alice", adbHelper.getLoggedInUser());
    }

    @Test
    void startOTAStartsTheSystemUpdate() throws IOException {
        adbHelper.connectTo("127.0.0.1");
        adbHelper.startOTA();
        assertTrue(Files.readString(phone.resolve("am.log")).contains("android.settings.SYSTEM_UPDATE_SETTINGS"));
    }

    @Test
    void configLoadReadsSettingsAndKeepsDefaults() throws IOException {
        Config config = new Config();
        config.load(new ByteArrayInputStream("adbCommand=stubs/adb\nscreenshotDelay=5\n".getBytes()));
        assertEquals("stubs/adb", config.getAdbCommand());
        assertEquals(5L, config.getScreenshotDelay());
        // Keys missing from the loaded text keep their defaults.
        assertEquals("/mnt/sdcard/phone_screenshot.png", config.getPhoneImageFilePath());
    }

    @Test
    void deviceViewFollowsThePhoneScreen() throws Exception {
        Config config = new Config();
        // A 10 ms delay makes screenshot rounds frequent enough for the polling in assertShows.
        config.load(new ByteArrayInputStream("screenshotDelay=10\nlocalImageFilePath=target/screen.png\n".getBytes()));
        AdbControlPanel panel = new AdbControlPanel(config);
        panel.setAdbHelper(new AdbHelper(config));
        panel.setSize(40, 40);
        panel.startUpdateThread();
        panel.getAdbHelper().connectTo("127.0.0.1");
        // This second call makes the first thread stale, so it ends after its current round and
        // only the new thread keeps polling.
        panel.startUpdateThread();

        showOnPhone(Color.RED);
        assertShows(panel, Color.RED);
        showOnPhone(Color.BLUE);
        assertShows(panel, Color.BLUE);
        // Parks the update thread, which has no stop, so it leaves the other tests' phone alone.
        config.load(new ByteArrayInputStream("screenshotDelay=100000000\n".getBytes()));
    }

    private void showOnPhone(Color colour) throws IOException {
        BufferedImage screen = new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = screen.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 10, 20);
        g.dispose();
        ImageIO.write(screen, "png", new File(phone.toFile(), "screen.png"));
    }

    private void assertShows(AdbControlPanel panel, Color colour) throws InterruptedException {
        BufferedImage shown = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        // Polls up to 100 times, 50 ms apart. A 10x20 screen in the 40x40 panel scales by min(4,
        // 2) = 2 to 20x40 and is drawn at x 10 to 30, so pixel (20, 20) lies inside it.
        for (int tries = 0; tries < 100 && shown.getRGB(20, 20) != colour.getRGB(); tries++) {
            Thread.sleep(50);
            Graphics2D g = shown.createGraphics();
            panel.paint(g);
            g.dispose();
        }
        assertEquals(colour.getRGB(), shown.getRGB(20, 20));
    }
}
