/*
 * Single refresh callback, implemented by SidePane to rebuild its contents.
 */
package name.sollaza.adbcontrol;

public interface IRefresh {

    public void refresh();
}
