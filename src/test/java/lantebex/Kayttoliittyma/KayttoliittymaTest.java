/*
 * Drives the Swing main window and the windows it opens from the test thread. It reads private
 * component fields by name through reflection, clicks buttons and waits for the event queue to
 * drain. Before each test it creates the tables and the example data, then builds the main window
 * and clicks btnAvaa. After each test it disposes every frame. The helpers must be used in order:
 * lista selects a table in cmbxTaulu and refreshes lstTietueet, valitse picks a row of that list,
 * and avaa clicks a button and returns the newly opened window.
 */
package lantebex.Kayttoliittyma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lantebex.Tietokanta.Tietokantakasittelija;

/**
 * Pääikkuna ja sen avaamat ikkunat esimerkkiaineistolla, niin kuin käyttäjä niitä napsauttaa.
 */
public class KayttoliittymaTest {
    /**
     * Database handler used for setup and, in the report test, for direct updates that bypass the
     * windows.
     */
    private Tietokantakasittelija tkk = new Tietokantakasittelija();
    private Kayttoliittyma paaikkuna;

    @Before
    public void avaa() throws Exception {
        // Tables come before the example data, and the main window is built and btnAvaa clicked
        // only after both. The tests call lista straight away and expect the example rows.
        tkk.luoTietokantaTaulut();
        tkk.luoEsimerkkiAineisto();
        paaikkuna = new Kayttoliittyma();
        klikkaa(paaikkuna, "btnAvaa");
    }

    @After
    public void sulje() {
        // Frame.getFrames also returns frames opened by earlier tests. Disposing them all means
        // avaa in the next test sees only windows that the test itself opened.
        for (Frame ikkuna : Frame.getFrames()) {
            ikkuna.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T kentta(Object olio, String nimi) throws Exception {
        Field kentta = olio.getClass().getDeclaredField(nimi);
        kentta.setAccessible(true);
        return (T) kentta.get(olio);
    }

    private static void klikkaa(Object ikkuna, String nappi) throws Exception {
        JButton painike = kentta(ikkuna, nappi);
        // doClick runs the listeners on the calling thread. The empty invokeAndWait then blocks
        // until events queued before it, such as work a listener posted to the event thread, have
        // run.
        painike.doClick();
        EventQueue.invokeAndWait(() -> { });
    }

    private static void kirjoita(Object ikkuna, String nimi, String teksti) throws Exception {
        JTextField tekstikentta = kentta(ikkuna, nimi);
        // Only sets the text; nothing reaches the database until a button such as btnTallenna is
        // clicked.
        tekstikentta.setText(teksti);
    }

    /**
     * Napsauttaa pääikkunan nappia ja palauttaa sen avaaman ikkunan.
     */
    private JFrame avaa(String nappi) throws Exception {
        klikkaa(paaikkuna, nappi);
        // Returns the first displayable frame other than the main window. This works only while
        // earlier windows have been disposed, and it gives null if no such frame exists.
        for (Frame ikkuna : Frame.getFrames()) {
            if (ikkuna != paaikkuna && ikkuna.isDisplayable()) {
                return (JFrame) ikkuna;
            }
        }
        return null;
    }

    /**
     * Valitsee taulun, päivittää listan ja palauttaa sen rivit.
     */
    private List<String> lista(int taulu) throws Exception {
        // Table indexes follow the expected rows in the tests: 0 tools, 1 persons, 2 locations, 3
        // classes.
        JComboBox<String> valinta = kentta(paaikkuna, "cmbxTaulu");
        valinta.setSelectedIndex(taulu);
        klikkaa(paaikkuna, "btnHae");
        JList<String> lista = kentta(paaikkuna, "lstTietueet");
        // Copies the model into a new list, so a later refresh does not change rows that a test
        // keeps for comparison.
        List<String> rivit = new ArrayList<>();
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            rivit.add(lista.getModel().getElementAt(i));
        }
        return rivit;
    }

    private void valitse(String rivi) throws Exception {
        JList<String> lista = kentta(paaikkuna, "lstTietueet");
        // Matching uses equals on the displayed text, so the string must be exact, including
        // trailing separators such as "Uusi ".
        lista.setSelectedValue(rivi, false);
    }

    private static List<Object> sarake(JFrame raportti, int sarake) throws Exception {
        // Reads one column of the report's private table model. Column 0 holds the tool name,
        // column 3 the location text and column 6 a Boolean.
        DefaultTableModel malli = kentta(raportti, "malli");
        List<Object> arvot = new ArrayList<>();
        for (int i = 0; i < malli.getRowCount(); i++) {
            arvot.add(malli.getValueAt(i, sarake));
        }
        return arvot;
    }

    @Test
    public void yhteysListaaJokaisenTaulun() throws Exception {
        // Tools, persons and classes are compared in full order, which is alphabetical here.
        // Locations are checked only by count and by one entry.
        assertEquals(Arrays.asList("Husqvarna 244", "Mittanauha", "Panasonic ToughBook"), lista(0));
        assertEquals(Arrays.asList("Esimerkki Aino", "Malli Eero", "Testinen Liisa"), lista(1));
        assertEquals(4, lista(2).size());
        assertTrue(lista(2).contains("Rakennus 19 / Varastohuone 1"));
        assertEquals(Arrays.asList("Maastotallentimet", "Metsänuudistamisvälineet", "Mittavälineet", "Moottorisahat",
                "Raivaussahat"), lista(3));
    }

    @Test
    public void tyokaluLisataanMuokataanPoistetaanKaytostaJaPoistetaan() throws Exception {
        // Selecting the tool table first makes btnUusi open a TyokaluGui, as the next assertion
        // checks.
        lista(0);
        JFrame ikkuna = avaa("btnUusi");
        assertTrue(ikkuna instanceof TyokaluGui);
        kirjoita(ikkuna, "txtTunniste", "Kirves");
        // The date is typed as yyyy-MM-dd and the price with a dot; the edit window later shows
        // the price back as "25.5".
        kirjoita(ikkuna, "txtHankintapaiva", "2024-01-02");
        kirjoita(ikkuna, "txtHankintahinta", "25.5");
        klikkaa(ikkuna, "btnTallenna");
        // A successful save disposes the edit window.
        assertFalse(ikkuna.isDisplayable());
        assertTrue(lista(0).contains("Kirves"));

        valitse("Kirves");
        ikkuna = avaa("btnMuokkaa");
        assertEquals("25.5", ((JTextField) kentta(ikkuna, "txtHankintahinta")).getText());
        kirjoita(ikkuna, "txtTunniste", "Kirves 2");
        klikkaa(ikkuna, "btnTallenna");
        assertTrue(lista(0).contains("Kirves 2"));

        valitse("Kirves 2");
        ikkuna = avaa("btnMuokkaa");
        kirjoita(ikkuna, "txtPoistopaiva", "2026-12-01");
        klikkaa(ikkuna, "btnPoistaKaytosta");
        // The list is refreshed and the row reselected before reopening, and the reopened window
        // shows the stored retire date.
        lista(0);
        valitse("Kirves 2");
        ikkuna = avaa("btnMuokkaa");
        assertEquals("2026-12-01", ((JTextField) kentta(ikkuna, "txtPoistopaiva")).getText());
        // The report is built directly. The row is found by its name in column 0, and column 6 at
        // the same index must be TRUE after retiring.
        JFrame raportti = new Raportti();
        assertEquals(Boolean.TRUE, sarake(raportti, 6).get(sarake(raportti, 0).indexOf("Kirves 2")));

        // Deleting through the open edit window removes this unused tool from the list.
        klikkaa(ikkuna, "btnPoista");
        assertFalse(lista(0).contains("Kirves 2"));
    }

    @Test
    public void henkiloSijaintiJaLuokkaLisataanMuokataanJaPoistetaan() throws Exception {
        // Parallel arrays indexed by taulu - 1 give the field to fill and the row text expected
        // afterwards. For example, a person with surname "Uusi" and no first name lists as "Uusi
        // ", and a location with building "Uusi" lists as "Uusi / ".
        String[] kentat = {"txtSukunimi", "txtRakennus", "txtLuokka"};
        String[] rivit = {"Uusi ", "Uusi / ", "Uusi"};
        for (int taulu = 1; taulu <= 3; taulu++) {
            // The original size is kept so that the final delete can be checked as returning the
            // list to it.
            int koko = lista(taulu).size();
            JFrame ikkuna = avaa("btnUusi");
            kirjoita(ikkuna, kentat[taulu - 1], "Uusi");
            klikkaa(ikkuna, "btnTallenna");
            assertTrue(lista(taulu).contains(rivit[taulu - 1]));

            valitse(rivit[taulu - 1]);
            ikkuna = avaa("btnMuokkaa");
            kirjoita(ikkuna, kentat[taulu - 1], "Muutettu");
            klikkaa(ikkuna, "btnTallenna");
            // replace keeps the separators, so "Uusi / " becomes "Muutettu / ".
            assertTrue(lista(taulu).contains(rivit[taulu - 1].replace("Uusi", "Muutettu")));

            valitse(rivit[taulu - 1].replace("Uusi", "Muutettu"));
            klikkaa(avaa("btnMuokkaa"), "btnPoista");
            assertEquals(koko, lista(taulu).size());
        }
    }

    @Test
    public void muokkausAvaaListassaNakyvanTaulunRivin() throws Exception {
        lista(1);
        // A person row is selected, then the combo is moved to tools without clicking btnHae. The
        // edit window still opens that person, with first name "Eero".
        valitse("Malli Eero");
        JComboBox<String> valinta = kentta(paaikkuna, "cmbxTaulu");
        valinta.setSelectedIndex(0);
        JFrame ikkuna = avaa("btnMuokkaa");
        assertEquals("Eero", ((JTextField) kentta(ikkuna, "txtEtunimi")).getText());
    }

    @Test
    public void tyokalunKayttamaaRiviaEiPoisteta() throws Exception {
        for (int taulu = 1; taulu <= 3; taulu++) {
            List<String> ennen = lista(taulu);
            // Jokaisen taulun ensimmäinen rivi on jonkin esimerkkityökalun käytössä.
            JFrame ikkuna = avaa("btnMuokkaa");
            klikkaa(ikkuna, "btnPoista");
            // A refused delete leaves the window open, so it is disposed here before the next avaa
            // could return it.
            assertTrue(ikkuna.isDisplayable());
            ikkuna.dispose();
            // The whole list, in order, must be unchanged.
            assertEquals(ennen, lista(taulu));
        }
    }

    @Test
    public void raporttiJokaisessaJarjestyksessa() throws Exception {
        // Siirretään kaksi työkalua, jotta varastojärjestys eroaa kahdesta muusta.
        tkk.paivitaTyokalu(3, "Husqvarna 244", Date.valueOf("2016-04-20"), 398f, 3, 2, 3);
        tkk.paivitaTyokalu(2, "Panasonic ToughBook", Date.valueOf("2011-05-20"), 990f, 2, 4, 2);
        JFrame raportti = avaa("btnRaportoi");
        // Index 0 is the default order; it is checked again at the end to show that switching back
        // restores it.
        List<Object> henkilonMukaan = Arrays.asList("Mittanauha", "Panasonic ToughBook", "Husqvarna 244");
        assertEquals(henkilonMukaan, sarake(raportti, 0));
        JComboBox<String> jarjestys = kentta(raportti, "cmbxJarjestys");
        // Changing the selection alone re-sorts the table; no button is clicked.
        jarjestys.setSelectedIndex(1);
        assertEquals(Arrays.asList("Panasonic ToughBook", "Mittanauha", "Husqvarna 244"), sarake(raportti, 0));
        jarjestys.setSelectedIndex(2);
        assertEquals(Arrays.asList("Mittanauha", "Husqvarna 244", "Panasonic ToughBook"), sarake(raportti, 0));
        // In the index 2 order, the second row's location column reads as building " / " room.
        assertEquals("Rakennus 10 / Metsäluokka 2", sarake(raportti, 3).get(1));
        jarjestys.setSelectedIndex(0);
        assertEquals(henkilonMukaan, sarake(raportti, 0));
    }
}
