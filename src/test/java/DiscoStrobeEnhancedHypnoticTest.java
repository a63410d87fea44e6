/*
 * Runs the MIDlet once in a headless emulator and shares its static instance and Display across
 * the tests, which run in name order so that exit comes last. The helpers current and show wait
 * for screen changes, because frames the MIDlet schedules can replace whatever is current. The
 * first test paints a new frame into an offscreen image and captures the time it prints. It then
 * checks each colour channel against its wave.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.netbeans.microedition.lcdui.SplashScreen;

/**
 * Runs the MIDlet in MicroEmulator's headless host, once for all tests; exit comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DiscoStrobeEnhancedHypnoticTest {

    private static DiscoStrobeEnhancedHypnotic midlet;
    private static Display display;

    @BeforeClass
    public static void startInHost() {
        Headless.main(new String[] {"--usesystemclassloader", "DiscoStrobeEnhancedHypnotic"});
        // Valid only after Headless.main has started the MIDlet; every test relies on these two
        // statics.
        midlet = (DiscoStrobeEnhancedHypnotic) MIDletBridge.getCurrentMIDlet();
        display = midlet.getDisplay();
    }

    /** The current screen, once setCurrent has taken effect. */
    private static Displayable current() throws InterruptedException {
        // A single wait can still return a stale screen, which is why show repeats until the
        // screen sticks.
        Thread.sleep(200);
        return display.getCurrent();
    }

    /** Makes a still screen current, again until no frame in flight replaces it. */
    private static void show(Displayable still) throws InterruptedException {
        do {
            display.setCurrent(still);
        } while (current() != still);
    }

    /** A colour wave of paint, (wave + 1) / 2 scaled to 0..255. */
    private static int channel(double wave) {
        // For example, wave -1 gives 0 and wave 1 gives 255, while wave 0 gives 0.5f * 255 =
        // 127.5, truncated to 127.
        return (int) ((float) ((wave + 1.0) / 2.0) * 255.0f);
    }

    @Test
    public void test1StartPaintsOneColourFromItsWavesAndAsksForTheNextFrame() throws Exception {
        assertTrue(current() instanceof DiscoStrobeEnhancedHypnotic.Graphic);

        // With the splash current, any Graphic seen later must come from this paint asking for its
        // next frame.
        show(midlet.getSplashScreen());
        Image image = Image.createImage(8, 8);
        DiscoStrobeEnhancedHypnotic.Graphic frame = new DiscoStrobeEnhancedHypnotic.Graphic(midlet);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The autoflushing stream receives the time that paint prints, and finally restores
        // System.out even if paint throws.
        System.setOut(new PrintStream(printed, true));
        try {
            frame.paint(image.getGraphics());
        } finally {
            System.setOut(out);
        }

        int[] pixels = new int[64];
        image.getRGB(pixels, 0, 8, 0, 0, 8, 8);
        // Every pixel must equal the first, so one colour fills the whole image.
        for (int pixel : pixels) {
            assertEquals(pixels[0], pixel);
        }
        // red follows time, green time / 3 and blue time / 2, each taken from its own clock read
        float time = Float.parseFloat(printed.toString().trim());
        // Red allows 1 unit of drift, while green and blue allow 3, since their clocks were read
        // after the printed time.
        assertEquals(channel(Math.sin(time + 32)), (pixels[0] >> 16) & 0xFF, 1);
        assertEquals(channel(Math.cos(time / 3 + 64)), (pixels[0] >> 8) & 0xFF, 3);
        assertEquals(channel(Math.sin(time / 2 + 128)), pixels[0] & 0xFF, 3);

        Displayable next = current();
        assertTrue(next instanceof DiscoStrobeEnhancedHypnotic.Graphic);
        // A different Graphic than the painted frame shows a new frame was made rather than the
        // old one reused.
        assertNotSame(frame, next);
    }

    @Test
    public void test2PauseThenStartResumesWithoutRestarting() throws Exception {
        show(midlet.getSplashScreen());
        midlet.pauseApp();
        midlet.startApp();
        // The splash still being current shows that startApp after pauseApp resumed rather than
        // showing a new frame.
        assertSame(midlet.getSplashScreen(), current());
    }

    @Test
    public void test3RunShowsAFrameAndDismissChangesNothing() throws Exception {
        show(midlet.getSplashScreen());
        midlet.commandAction(midlet.getOkCommand(), midlet.getSplashScreen());
        assertTrue(current() instanceof DiscoStrobeEnhancedHypnotic.Graphic);

        show(midlet.getSplashScreen());
        midlet.commandAction(SplashScreen.DISMISS_COMMAND, midlet.getSplashScreen());
        midlet.commandAction(SplashScreen.DISMISS_COMMAND, midlet.getSplashScreen1());
        // Dismissing either splash screen leaves the current screen unchanged.
        assertSame(midlet.getSplashScreen(), current());
    }

    @Test
    public void test4ExitTellsTheHostTheMidletIsDestroyed() throws Exception {
        midlet.exitMIDlet();
        // After exit, the bridge no longer reports this MIDlet as current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
