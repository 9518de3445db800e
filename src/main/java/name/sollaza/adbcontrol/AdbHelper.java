package name.sollaza.adbcontrol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the adb command of the config as an outside process for each action on the phone. The
 * logged-in user and the voice gateway are kept in the phone's global settings.
 */
public class AdbHelper {

    private final Config config;

    private final List<IRefresh> listeners = new ArrayList<IRefresh>();

    /**
     * The address given to connectTo, used again by reconnect.
     */
    private String ip;

    public AdbHelper(Config config) {
        this.config = config;
    }

    public void addListener(IRefresh listener) {
        listeners.add(listener);
    }

    public void connectTo(String ip) {
        this.ip = ip;
        run("connect", ip);
        // Listeners refresh after the connect, so they show the user of the newly connected phone.
        refreshListeners();
    }

    public void reconnect() {
        run("disconnect", ip);
        connectTo(ip);
    }

    public void rebootDevice() {
        run("reboot");
    }

    public void startOTA() {
        run("shell", "am", "start", "-a", "android.settings.SYSTEM_UPDATE_SETTINGS");
    }

    /**
     * Answers "null" when nobody is logged in, as settings get prints for an unset key, and when
     * the phone can't be reached.
     */
    public String getLoggedInUser() {
        // String.valueOf turns a null result into the text "null", the same as an unset key.
        return String.valueOf(run("shell", "settings", "get", "global", "logged_in_user"));
    }

    public void logoutuser() {
        run("shell", "settings", "delete", "global", "logged_in_user");
        refreshListeners();
    }

    public String getVGW() {
        String vgw = String.valueOf(run("shell", "settings", "get", "global", "voice_gateway"));
        // The text "null" means the key is unset or adb failed; both read as off.
        return "Voice gateway: " + ("null".equals(vgw) ? "off" : vgw);
    }

    /**
     * Sets the phone's voice gateway to ip; null turns it off.
     */
    public void enableVGW(String ip) {
        if (ip == null) {
            run("shell", "settings", "delete", "global", "voice_gateway");
        } else {
            run("shell", "settings", "put", "global", "voice_gateway", ip);
        }
    }

    /**
     * Has the phone take a screenshot and pulls it to the local image file; false when that fails.
     */
    public boolean takeScreenshot() {
        // The pull runs only if screencap succeeded.
        return run("shell", "screencap", "-p", config.getPhoneImageFilePath()) != null
                && run("pull", config.getPhoneImageFilePath(), config.getLocalImageFilePath()) != null;
    }

    private void refreshListeners() {
        for (IRefresh listener : listeners) {
            listener.refresh();
        }
    }

    /**
     * Returns what the command printed, or null when it failed; its errors go to the console.
     */
    private String run(String... args) {
        List<String> command = new ArrayList<String>();
        command.add(config.getAdbCommand());
        command.addAll(Arrays.asList(args));
        try {
            // Errors go straight to the console, so no unread error pipe can block the process.
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // Output is read to its end before waitFor; waiting first could stall on a full output
            // pipe.
            String output = new String(process.getInputStream().readAllBytes()).trim();
            return process.waitFor() == 0 ? output : null;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
