/*
 * Compiles the example source against the built classes into a temporary folder, loads it through
 * a child class loader and runs its main method while System.out is captured. The test waits for
 * the first printed line, checks that a window is showing, then restores the output and disposes
 * every frame before checking that the only printed line is the runner meeting the flag.
 */
package gr.cydetro.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AvatarExampleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(timeout = 30000)
    public void exampleShowsItsWindowAndPrintsCollisions() throws Exception {
        File classes = folder.newFolder();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", "target/classes", "-d", classes.getPath(), "examples/AvatarExample.java"));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            Class<?> example = new URLClassLoader(new URL[] {classes.toURI().toURL()}, getClass().getClassLoader())
                    .loadClass("AvatarExample");
            example.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            // Polls until the space's collision listener prints; the test timeout bounds this loop
            // if nothing is ever printed.
            while (printed.size() == 0) {
                Thread.sleep(50);
            }
            assertTrue(Frame.getFrames()[0].isShowing());
        } finally {
            System.setOut(out);
            for (Frame frame : Frame.getFrames()) {
                frame.dispose();
            }
        }
        assertEquals("runner meets flag", printed.toString().trim());
    }
}
