/*
 * Stand-in for the NetBeans MIDP components library's SplashScreen, which no registry serves.
 * Written from the MIDlet's calls alone: a Canvas with a dismiss command that clears the screen.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class SplashScreen extends Canvas {

    public static final Command DISMISS_COMMAND = new Command("Dismiss", Command.OK, 0);

    /**
     * Ignores display, which the NetBeans class keeps.
     */
    public SplashScreen(Display display) {
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
