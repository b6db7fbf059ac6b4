/*
 * Starts the program two ways. One is a child JVM given the argument teksti in a directory with no
 * database file; it must exit with 0 and leave the file behind. The other calls main in-process
 * with no arguments, which must show the main window; the test then disposes it.
 */
package lantebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import lantebex.Kayttoliittyma.Kayttoliittyma;
import lantebex.Tietokanta.Tietokantakasittelija;

public class LantebexTest {

    @Test
    public void tekstivalikkoKaynnistyyTyhjassaHakemistossa() throws Exception {
        File hakemisto = new File("kaynnistys");
        hakemisto.mkdirs();
        // Deleting the file first makes the child's startup create the database itself.
        new File(hakemisto, "lantebex.mv.db").delete();
        // Uses the test's own java binary and classpath, so the child runs the same compiled
        // classes.
        Process ohjelma = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "lantebex.Lantebex", "teksti")
                .directory(hakemisto).redirectErrorStream(true).start();
        // Raportti lukee Tyokalu-taulun, joten se onnistuu vain, jos käynnistys loi taulut.
        ohjelma.getOutputStream().write("4\n1\nx\nx\n".getBytes(StandardCharsets.UTF_8));
        // Closing stdin gives the child end of input. Reading all output before waitFor keeps the
        // child from blocking on a full pipe.
        ohjelma.getOutputStream().close();
        String tuloste = new String(ohjelma.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The child's output is the assertion message, so a failure shows what it printed.
        assertEquals(tuloste, 0, ohjelma.waitFor());
        assertTrue(new File(hakemisto, "lantebex.mv.db").exists());
    }

    @Test
    public void ilmanArgumenttiaAvautuuPaaikkuna() throws Exception {
        new Tietokantakasittelija().luoTietokantaTaulut();
        Lantebex.main(new String[0]);
        // Lets any window work that main queued on the event thread run before the frames are
        // inspected.
        EventQueue.invokeAndWait(() -> { });
        boolean auki = false;
        for (Frame ikkuna : Frame.getFrames()) {
            if (ikkuna instanceof Kayttoliittyma && ikkuna.isVisible()) {
                auki = true;
                ikkuna.dispose();
            }
        }
        assertTrue(auki);
    }
}
