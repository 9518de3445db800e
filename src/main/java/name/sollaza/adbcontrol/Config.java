package name.sollaza.adbcontrol;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds fixed defaults; load reads nothing, so these values are always the ones used.
 */
public class Config {

    private String adbCommand = "adb";

    /**
     * Screenshot delay in milliseconds, as a long.
     */
    private long screenshotDelay = 75L;
    private String localImageFilePath = "phone_screenshot.png";
    private String phoneImageFilePath = "/mnt/sdcard/phone_screenshot.png";

    public void load(InputStream in) throws IOException  {
    }

    public String getAdbCommand() {
        return adbCommand;
    }

    public long getScreenshotDelay() {
        return screenshotDelay;
    }

    public String getLocalImageFilePath()  {
        return localImageFilePath;
    }

    public String getPhoneImageFilePath()  {
        return phoneImageFilePath;
    }
}
