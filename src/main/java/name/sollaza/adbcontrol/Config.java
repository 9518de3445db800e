package name.sollaza.adbcontrol;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the settings with their defaults; load reads them as Java properties keyed by the field
 * names, and a key that is absent keeps its default.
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
        Properties properties = new Properties();
        properties.load(in);
        adbCommand = properties.getProperty("adbCommand", adbCommand);
        screenshotDelay = Long.parseLong(properties.getProperty("screenshotDelay", String.valueOf(screenshotDelay)));
        localImageFilePath = properties.getProperty("localImageFilePath", localImageFilePath);
        phoneImageFilePath = properties.getProperty("phoneImageFilePath", phoneImageFilePath);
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
