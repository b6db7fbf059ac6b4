/*
 * Starts the program: on first run it creates the database tables, then opens either the text menu
 * or the main window depending on the first argument.
 */
package lantebex;

import java.awt.EventQueue;
import java.io.File;
import java.sql.SQLException;

import lantebex.Kayttoliittyma.Kayttoliittyma;
import lantebex.Kayttoliittyma.Tekstikayttoliittyma;
import lantebex.Tietokanta.Tietokantakasittelija;

/*
Ohjelman käynnistys: ilman argumenttia avautuu pääikkuna, argumentilla teksti tekstivalikko.
 */
public class Lantebex {

    public static void main(String[] args) throws SQLException {
        // Ensimmäisellä käynnistyskerralla luodaan tyhjät taulut työhakemiston tietokantaan.
        if (!new File("lantebex.mv.db").exists()) {
            new Tietokantakasittelija().luoTietokantaTaulut();
        }
        // Only an exact first argument "teksti" selects the text menu; any other argument, or
        // none, opens the window.
        if (args.length > 0 && args[0].equals("teksti")) {
            new Tekstikayttoliittyma().kaynnista();
        } else {
            // The window is built on the Swing event thread, which keeps the program running after
            // main returns.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    new Kayttoliittyma().setVisible(true);
                }
            });
        }
    }
}
