/*
 * Runs the text menu in the same JVM with System.in and System.out replaced by UTF-8 byte streams.
 * Each script is one newline-separated answer per prompt, ending in x lines that let kaynnista
 * return. Afterwards a separate handler reads the database state, or the captured output is
 * searched. The tests do no setup of their own; each relies on the prepended 99 to supply the
 * example data.
 */
package lantebex.Kayttoliittyma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import lantebex.Data.Kalustoluokka;
import lantebex.Data.Sijainti;
import lantebex.Data.Tyokalu;
import lantebex.Data.Vastuuhenkilo;
import lantebex.Tietokanta.Tietokantakasittelija;

/**
 * Tekstivalikko ajetaan annetulla syötteellä, aina ensin valinnalla 99.
 */
public class TekstikayttoliittymaTest {
    private Tietokantakasittelija tkk = new Tietokantakasittelija();

    private String aja(String syote) throws Exception {
        InputStream sisaan = System.in;
        PrintStream ulos = System.out;
        ByteArrayOutputStream tuloste = new ByteArrayOutputStream();
        // Both streams use UTF-8, so prompts containing ä and ö compare correctly with the test
        // strings.
        System.setIn(new ByteArrayInputStream(("99\n" + syote).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(tuloste, true, "UTF-8"));
        try {
            new Tekstikayttoliittyma().kaynnista();
        } finally {
            System.setIn(sisaan);
            System.setOut(ulos);
        }
        return tuloste.toString("UTF-8");
    }

    @Test
    public void esimerkkitietokantaLuodaan() throws Exception {
        // The script sends 99 a second time, and the counts still equal the example sizes, so
        // repeating it does not duplicate rows.
        aja("99\nx\n");
        assertEquals(3, tkk.getTyokalut().size());
        assertEquals(3, tkk.getVastuuhenkilot().size());
        assertEquals(4, tkk.getSijainnit().size());
        assertEquals(5, tkk.getTyokaluluokat().size());
    }

    @Test
    public void syottoLisaaJokaisenLajin() throws Exception {
        // Adds a class, a location, a person and a tool in turn. The tool's last three answers, 6,
        // 5 and 4, are the ids the new class, location and person receive after the five, four and
        // three example rows.
        aja("1\n2\nKirveet\nx\n4\nRakennus 5\nHuone 3\nx\n3\nUusi\nUrho\n040-1\nurho@x\nx\n"
                + "1\nKirves\n2024-01-02\n25.5\n6\n5\n4\nx\nx\nx\n");
        assertTrue(tkk.getTyokaluluokat().toString().contains("(6) Kirveet"));
        assertTrue(tkk.getSijainnit().toString().contains("(5) Rakennus 5/Huone 3"));
        assertTrue(tkk.getVastuuhenkilot().toString().contains("(4) Uusi Urho"));
        // Index 1 is Kirves because the tools come back sorted by name: Husqvarna, Kirves,
        // Mittanauha, Panasonic.
        Tyokalu kirves = tkk.getTyokalut().get(1);
        assertEquals("Kirves", kirves.getTunniste());
        assertEquals(6, kirves.getKalustoluokka());
        assertEquals(5, kirves.getSijainti());
        assertEquals(4, kirves.getVastuuhenkilo());
    }

    @Test
    public void paivitysMuuttaaJokaisenLajin() throws Exception {
        aja("2\n1\n1\nMittanauha 5m\n2018-10-20\n60\n1\n2\n3\nx\n2\n5\nRaivaimet\nx\n"
                + "3\n2\nMalli\nEero\n050-999\neero@x\nx\n4\n4\nRakennus 20\nKellari\nx\nx\nx\n");
        Tyokalu mittanauha = tkk.getTyokalut().get(1);
        // Formatting: id in brackets, name, date and price joined by tabs, with the price at one
        // decimal plus a euro sign and a trailing newline. An entered 60 prints as 60.0.
        assertEquals("(1) Mittanauha 5m\t2018-10-20\t60.0 €\n", mittanauha.toString());
        assertEquals(2, mittanauha.getSijainti());
        assertEquals(3, mittanauha.getVastuuhenkilo());
        assertTrue(tkk.getTyokaluluokat().toString().contains("(5) Raivaimet"));
        assertEquals("050-999", tkk.getVastuuhenkilot().get(1).getPuhelin());
        assertTrue(tkk.getSijainnit().toString().contains("(4) Rakennus 20/Kellari"));
    }

    @Test
    public void poistoPoistaaJokaisenLajin() throws Exception {
        // Deletes tool 2, class 4, person 2 and location 2. None is in use, so the tool count
        // drops from 3 to 2.
        aja("3\n1\n2\nx\n2\n4\nx\n3\n2\nx\n4\n2\nx\nx\nx\n");
        for (Tyokalu tk : tkk.getTyokalut()) {
            assertTrue(tk.getId() != 2);
        }
        for (Kalustoluokka kl : tkk.getTyokaluluokat()) {
            assertTrue(kl.getId() != 4);
        }
        for (Vastuuhenkilo vh : tkk.getVastuuhenkilot()) {
            assertTrue(vh.getId() != 2);
        }
        for (Sijainti sj : tkk.getSijainnit()) {
            assertTrue(sj.getId() != 2);
        }
        assertEquals(2, tkk.getTyokalut().size());
    }

    @Test
    public void tyokalunKayttamaaRiviaEiPoistetaJaValikkoJatkuu() throws Exception {
        // Deleting person 1 is refused and persons stay at 3. The following answers still reach
        // class deletion and remove one of the five classes.
        String tuloste = aja("3\n3\n1\n2\n4\nx\nx\nx\n");
        assertEquals(3, tkk.getVastuuhenkilot().size());
        assertEquals(4, tkk.getTyokaluluokat().size());
        assertTrue(tuloste.contains("Jatketaanko työkaluluokkien poistamista?"));
    }

    @Test
    public void virheellinenSyoteKirjataanJaValikkoJatkuu() throws Exception {
        // Runs with a date in the wrong format and non-numeric ids. The run must still finish, and
        // the tool count stays 3.
        aja("1\n1\nKirves\n2.1.2024\nx\n2\n1\nyksi\nx\n3\n1\nkaksi\nx\nx\n");
        assertEquals(3, tkk.getTyokalut().size());
    }

    @Test
    public void raportitTulostavatTyokalutJaHenkilot() throws Exception {
        String tuloste = aja("4\n1\n2\nx\nx\n");
        // The report prints the example price at one decimal.
        assertTrue(tuloste.contains("(1) Mittanauha\t2018-10-20\t57.9 €"));
        assertTrue(tuloste.contains("(3) Husqvarna 244"));
        assertTrue(tuloste.contains("(1) Esimerkki Aino\t050-000 0001"));
        assertTrue(tuloste.contains("(3) Testinen Liisa"));
    }
}
