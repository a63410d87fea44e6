import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.SplashScreen;

/**
 * @Description: 255 lerp sine sweep, delay to reduce cpu.
 *
 *  Hypnotic. Speed is controlled inversely by the wave divisor.
 *  (Value is larger = time advances slower).
 *
 * WARNING: COULD CAUSE SEIZURES!!! epilepsy warning!!
 */
public class DiscoStrobeEnhancedHypnotic extends MIDlet implements CommandListener {

    private boolean midletPaused = false;

    private SplashScreen splashScreen;
    private SplashScreen splashScreen1;
    private Command okCommand;
    private Display display;

    public static class Graphic extends Canvas
    {
        private final DiscoStrobeEnhancedHypnotic midlet;

        public Graphic(DiscoStrobeEnhancedHypnotic mid)
        {
            midlet = mid;
        }
        public void paint(Graphics g)
        {
            int offsetR, offsetG, offsetB, k;
            float r, gr, bl;
            k = 0;
            // The loop body runs exactly once per paint.
            while(k < 1)
            {
                System.out.println(midlet.redTime);
                k++;
                // phase offsets of the three colour waves
                offsetR = 32;
                offsetG = 64;
                offsetB = 128;
                // (sin + 1) / 2 maps each wave into [0, 1], so the later multiply by 255 gives 0
                // to 255. Each channel then repeats every 2π times its divisor: about 314 ms for
                // red, 628 ms for blue and 942 ms for green.
                r = (float) ((Math.sin(midlet.redTime + offsetR) + 1.0) / 2.0);
                gr = (float) ((Math.cos(midlet.greenTime + offsetG) + 1.0) / 2.0);
                bl = (float) ((Math.sin(midlet.blueTime + offsetB) + 1.0) / 2.0);

                // The time values are updated after the colours are computed, so each frame's
                // colours use the previous frame's times. Dividing elapsed milliseconds by 50, 100
                // and 150 sets each wave's speed: after 1000 ms, redTime is 20, blueTime is 10 and
                // greenTime is about 6.67 radians.
                midlet.redTime = (System.currentTimeMillis() - midlet.startTime)/50.0f;
                midlet.blueTime = (System.currentTimeMillis() - midlet.startTime)/100.0f;
                midlet.greenTime = (System.currentTimeMillis() - midlet.startTime)/150.0f;
                int red = (int)(r * 255.0f);
                int green = (int)(gr * 255.0f);
                int blue = (int)(bl * 255.0f);
                g.setColor(red, green, blue);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                try
                {
                    Thread.sleep(1);
                }
                catch (InterruptedException ex)
                {
                    ex.printStackTrace();
                }
            }
            // Each frame leaves the previous Graphic unreferenced.
            System.gc();
            // requests the next frame by showing a fresh canvas
            midlet.switchDisplayable(null, midlet.getSplashScreen());
        }
    }

    /**
     * The DiscoStrobe constructor.
     */
    public DiscoStrobeEnhancedHypnotic() {
    }

    /**
     * Initializes the application.
     */
    private void initialize() {
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {
        // Integer division is done in long before the result is widened to float. These seeds only
        // affect the first frame, because paint overwrites all three times.
        redTime = System.currentTimeMillis() / 1000000000L;
        blueTime = System.currentTimeMillis() / 2000000000L;
        greenTime = System.currentTimeMillis() / 2000000000L;
        switchDisplayable(null, getSplashScreen());
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {
    }

    /**
     * Shows a new Graphic canvas, or the given alert followed by the next displayable.
     *
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>,
     * then a new Graphic canvas is set immediately
     * @param nextDisplayable the Displayable to be set after the alert
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();

        if(alert == null){
            // This path never displays nextDisplayable.
            display.setCurrent(new Graphic(this));
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     *
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == splashScreen) {
            if (command == SplashScreen.DISMISS_COMMAND) {
            } else if (command == okCommand) {
                // The null alert means a Graphic canvas is shown here, not splashScreen1.
                switchDisplayable(null, getSplashScreen1());
            }
        } else if (displayable == splashScreen1) {
            if (command == SplashScreen.DISMISS_COMMAND) {
            }
        }
    }

    /**
     * Returns an initiliazed instance of splashScreen component.
     * @return the initialized component instance
     */
    public SplashScreen getSplashScreen() {
        if (splashScreen == null) {
            splashScreen = new SplashScreen(getDisplay());
            splashScreen.setTitle("");
            splashScreen.addCommand(getOkCommand());
            splashScreen.setCommandListener(this);
        }
        return splashScreen;
    }

    /**
     * Returns an initiliazed instance of splashScreen1 component.
     * @return the initialized component instance
     */
    public SplashScreen getSplashScreen1() {
        if (splashScreen1 == null) {
            splashScreen1 = new SplashScreen(getDisplay());
            splashScreen1.setTitle("splashScreen1");
            splashScreen1.setCommandListener(this);
        }
        return splashScreen1;
    }

    /**
     * Returns an initiliazed instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        if (okCommand == null) {
            okCommand = new Command("Run", javax.microedition.lcdui.Command.OK, 0);
        }
        return okCommand;
    }

    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        switchDisplayable (null, null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp() {
        if (midletPaused) {
            resumeMIDlet ();
        } else {
            initialize ();
            startMIDlet ();
        }
        midletPaused = false;
    }

    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
    }

    private float redTime;
    private float blueTime;
    private float greenTime;
    private int inc;
    private float r;
    private float gr;
    private float b;
    private float red;
    private float green;
    private float blue;
    /**
     * Start of elapsed time for all three waves, set when the MIDlet object is constructed.
     * Pausing and resuming does not reset it.
     */
    private long startTime = System.currentTimeMillis();

}
