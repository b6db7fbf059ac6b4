/*
 * Runs a console menu for keeping tools, tool classes, responsible persons and storage locations
 * in a database through Tietokantakasittelija. kaynnista shows the main menu and hands off to four
 * submenus or to the sample-database builder. Each entry, update or delete submenu calls a loop
 * that reads fields from standard input, makes one tkk call per round and asks whether to go on.
 * All loops at every level share the single input field syote: each runs until syote holds "x" and
 * resets it to "" on exit, so one "x" ends only the innermost loop. Parse and SQL errors from
 * those loops are logged by the submenu, which then shows its menu again.
 */
package lantebex.Kayttoliittyma;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import lantebex.Data.Kalustoluokka;
import lantebex.Data.Sijainti;
import lantebex.Data.Tyokalu;
import lantebex.Data.Vastuuhenkilo;
import lantebex.Tietokanta.Tietokantakasittelija;

public class Tekstikayttoliittyma {
    /**
     * One Scanner on System.in serves every prompt, so all reads are line-based and happen in the
     * order the menus ask for them.
     */
    private Scanner lukija = new Scanner(System.in);
    /**
     * Shared loop control for all menu levels. Starting as "" rather than "x" lets the main loop
     * run its first round.
     */
    private String syote = "";
    
    /**
     * Every insert, update, delete and listing goes through this one handler.
     */
    Tietokantakasittelija tkk = new Tietokantakasittelija();
    
    /**
     * These four lists hold the latest rows fetched from tkk. They are refetched before each
     * update or delete round so the printed ids match the current database.
     */
    ArrayList<Tyokalu> tyokalut = new ArrayList<>();
    ArrayList<Kalustoluokka> luokat = new ArrayList<>();
    ArrayList<Vastuuhenkilo> henkilot = new ArrayList<>();
    ArrayList<Sijainti> sijainnit = new ArrayList<>();
    
    /**
     * Unknown choices simply redraw the menu. Only "x" here stops the program, because every
     * submenu resets syote to "" before returning.
     */
    public void kaynnista() throws SQLException{        
        
        System.out.println("--- Lantebex ---");        
        
        while  (! syote.equals("x")){
            System.out.println("-- Valitse toiminto --");
            System.out.println("1. Tiedon syöttö");
            System.out.println("2. Tiedon päivitys");
            System.out.println("3. Tiedon poisto");
            System.out.println("4. Raportit");
            System.out.println("99. Luo uusi esimerkkitietokanta");
            System.out.println("x. Sulje ohjelma");
            System.out.println("");
            System.out.print("Valintasi: ");
            syote = lukija.nextLine();
     
            if (syote.equals("1")){
                this.tiedonSyotto();
            } else if (syote.equals("2")) {
                this.tiedonPaivitys();
            } else if (syote.equals("3")){
                this.tiedonPoisto();
            } else if (syote.equals("4")){
                this.raportit();
            } else if (syote.equals("99")){
                // Only the sample-database option is guarded at this level. An SQLException from
                // raportit is not caught here and propagates out of kaynnista.
                try {
                    this.luoTietokanta();
                    
                } catch (SQLException ex) {
                    Logger.getLogger(Tekstikayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    /**
     * The catch sits inside the loop, so a failed round in any input loop logs the error and
     * redraws this menu instead of leaving it. The loop it left keeps syote at its menu choice,
     * such as "1", which is not "x".
     */
    private void tiedonSyotto() throws SQLException{
        while  (! syote.equals("x")){
            System.out.println("-- Tiedon syotto --");
            System.out.println("1. Syötä uusi työkalu");
            System.out.println("2. Syötä uusi työkaluluokka");
            System.out.println("3. Syötä uusi vastuuhenkilö");
            System.out.println("4. Syötä uusi varasto");
            System.out.println("x. Palaa edelliseen valikkoon");
            System.out.println("");
            System.out.print("Valintasi: ");
            syote = lukija.nextLine();
            
            // Virheellinen päivämäärä, luku tai id kirjataan, ja valikko jatkuu.
            try {
                if (syote.equals("1")){
                    this.uusiTyokalu();
                } else if (syote.equals("2")) {
                    this.uusiTyokaluluokka();
                } else if (syote.equals("3")){
                    this.uusiVastuuhenkilo();
                } else if (syote.equals("4")){
                    this.uusiVarasto();
                }
            } catch (SQLException | IllegalArgumentException ex) {
                Logger.getLogger(Tekstikayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Without this reset, the "x" that closed this menu would also end kaynnista's loop and
        // exit the program.
        syote = "";
    }
    
    private void tiedonPaivitys() throws SQLException{
        while  (! syote.equals("x")){
            System.out.println("-- Tiedon päivitys --");
            System.out.println("1. Päivitä työkalu");
            System.out.println("2. Päivitä työkaluluokka");
            System.out.println("3. Päivitä vastuuhenkilö");
            System.out.println("4. Päivitä varasto");
            System.out.println("x. Palaa edelliseen valikkoon");
            System.out.println("");
            System.out.print("Valintasi: ");
            syote = lukija.nextLine();
            
            // Virheellinen päivämäärä, luku tai id kirjataan, ja valikko jatkuu.
            try {
                if (syote.equals("1")){
                    this.paivitaTyokalu();
                } else if (syote.equals("2")) {
                    this.paivitaTyokaluluokka();
                } else if (syote.equals("3")){
                    this.paivitaVastuuhenkilo();
                } else if (syote.equals("4")){
                    this.paivitaVarasto();
                }
            } catch (SQLException | IllegalArgumentException ex) {
                Logger.getLogger(Tekstikayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        syote = "";
    }
    
    private void tiedonPoisto(){
        // Unlike its siblings, this menu catches every SQLException itself and declares none.
        while  (! syote.equals("x")){
            System.out.println("-- Tiedon poisto --");
            System.out.println("1. Poista työkalu");
            System.out.println("2. Poista työkaluluokka");
            System.out.println("3. Poista vastuuhenkilö");
            System.out.println("4. Poista varasto");
            System.out.println("x. Palaa edelliseen valikkoon");
            System.out.println("");
            System.out.print("Valintasi: ");
            syote = lukija.nextLine();
            
            // Riviä, johon jokin työkalu vielä viittaa, ei voi poistaa. Virhe, kuten myös
            // virheellinen id, kirjataan, ja valikko jatkuu.
            try {
                if (syote.equals("1")){
                    this.poistaTyokalu();
                } else if (syote.equals("2")) {
                    this.poistaTyokaluluokka();
                } else if (syote.equals("3")){
                    this.poistaVastuuhenkilo();
                } else if (syote.equals("4")){
                    this.poistaVarasto();
                }
            } catch (SQLException | IllegalArgumentException ex) {
                Logger.getLogger(Tekstikayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        syote = "";
    }
    
    /**
     * Report choices print the rows straight from tkk without touching the cached lists. An
     * SQLException here is not caught and ends the program.
     */
    private void raportit() throws SQLException{
        while  (! syote.equals("x")){
            System.out.println("-- Raportit --");
            System.out.println("1. Työkalut");
            System.out.println("2. Vastuuhenkilöt");
            System.out.println("x. Palaa edelliseen valikkoon");
            System.out.println("");
            System.out.print("Valintasi: ");
            syote = lukija.nextLine();
            
            if (syote.equals("1")){
                this.tulosta(tkk.getTyokalut());
            } else if (syote.equals("2")) {
                this.tulosta(tkk.getVastuuhenkilot());
            }
        }
        syote = "";
    }
    
    /**
     * The table-creation call runs before the sample-data call.
     */
    private void luoTietokanta() throws SQLException{
        this.tkk.luoTietokantaTaulut();
        this.tkk.luoEsimerkkiAineisto();
        tkk.getTyokalut();
    }
    
    /**
     * Every field is read before lisaaTyokalu is called. If a date or number fails to parse,
     * nothing is sent to the database for that round. The last three values are ids of a class, a
     * location and a person as entered; they are not checked against any list here.
     */
    private void uusiTyokalu() throws SQLException{
        // On entry syote still holds the submenu choice "1", so the first round always runs; later
        // rounds depend on the answer to the continue prompt.
        while (! syote.equals("x")){
            System.out.print("Tunniste: ");
            String tunniste = lukija.nextLine();
            System.out.print("Hankintapaiva: ");            
            // Expects the form yyyy-mm-dd, e.g. 2020-3-15; any other text throws
            // IllegalArgumentException, which tiedonSyotto catches.
            Date hankintaPaiva = java.sql.Date.valueOf(lukija.nextLine());
            System.out.print("Hankintahinta: ");
            // Non-numeric input here and in the three integer fields below throws
            // NumberFormatException, an IllegalArgumentException.
            Float hankintaHinta = Float.valueOf(lukija.nextLine());
            System.out.print("Kalustoluokka: ");
            int kalustoLuokka = Integer.valueOf(lukija.nextLine());
            System.out.print("Sijainti: ");
            int sijainti = Integer.valueOf(lukija.nextLine());
            System.out.print("Vastuuhenkilo: ");
            int vastuuHenkilo = Integer.valueOf(lukija.nextLine());
            // The hankintaHinta Float is auto-unboxed if lisaaTyokalu takes a primitive float.
            tkk.lisaaTyokalu(tunniste, hankintaPaiva, hankintaHinta, kalustoLuokka, sijainti, vastuuHenkilo);
            tyokalut = tkk.getTyokalut();
            System.out.print("Jatketaanko työkalujen lisäämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        // Resetting to "" lets the enclosing tiedonSyotto loop keep running after the user ends
        // this loop with "x".
        syote = "";
    }
    
    /**
     * Each round inserts one class name as typed, with no check for empty or duplicate names.
     */
    private void uusiTyokaluluokka() throws SQLException{
        while (! syote.equals("x")){
            System.out.print("Kalustoluokka: ");
            String luokka = lukija.nextLine();
            tkk.lisaaTyokaluluokka(luokka);
            luokat = tkk.getTyokaluluokat();
            System.out.print("Jatketaanko työkaluluokkien lisäämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * All four texts go to lisaaVastuuhenkilo unvalidated; an empty line passes as an empty
     * string.
     */
    private void uusiVastuuhenkilo() throws SQLException{
        while (! syote.equals("x")){
            System.out.print("Sukunimi: ");
            String sukunimi = lukija.nextLine();
            System.out.print("Etunimi: ");
            String etunimi = lukija.nextLine();
            System.out.print("Puhelin: ");
            String puhelin = lukija.nextLine();
            System.out.print("Sähköposti: ");
            String sahkoposti = lukija.nextLine();
            tkk.lisaaVastuuhenkilo(sukunimi, etunimi, puhelin, sahkoposti);
            henkilot = tkk.getVastuuhenkilot();
            System.out.print("Jatketaanko vastuuhenkiloiden lisäämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * A storage location is stored as a building plus a room, both free text.
     */
    private void uusiVarasto() throws SQLException{
        while (! syote.equals("x")){
            System.out.print("Rakennus: ");
            String rakennus = lukija.nextLine();
            System.out.print("Huone: ");
            String huone = lukija.nextLine();
            tkk.lisaaSijainti(rakennus, huone);
            sijainnit = tkk.getSijainnit();
            System.out.print("Jatketaanko varastosijaintien lisäämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /*
    Tulostaa rivit niiden toStringillä, joka näyttää myös id:n.
    */
    private void tulosta(ArrayList<?> rivit){
        // Prints through each row's toString, one row per line; an empty list prints nothing.
        for (Object rivi : rivit){
            System.out.println(rivi);
        }
    }
    
    /**
     * Each round lists the current tools with their ids, then asks for the id and every field
     * again. All seven values go to paivitaTyokalu together, so an unchanged field must still be
     * typed.
     */
    private void paivitaTyokalu() throws SQLException{
        while (! syote.equals("x")){
            tyokalut = tkk.getTyokalut();
            this.tulosta(tyokalut);
            System.out.print("Id: ");
            // A non-numeric id throws NumberFormatException before any further prompt. The
            // surrounding menu logs it and returns to its own menu.
            int id = Integer.valueOf(lukija.nextLine());
            System.out.print("Tunniste: ");
            String tunniste = lukija.nextLine();
            System.out.print("Hankintapaiva: ");
            Date hankintaPaiva = java.sql.Date.valueOf(lukija.nextLine());
            System.out.print("Hankintahinta: ");
            Float hankintaHinta = Float.valueOf(lukija.nextLine());
            System.out.print("Kalustoluokka: ");
            int kalustoLuokka = Integer.valueOf(lukija.nextLine());
            System.out.print("Sijainti: ");
            int sijainti = Integer.valueOf(lukija.nextLine());
            System.out.print("Vastuuhenkilo: ");
            int vastuuHenkilo = Integer.valueOf(lukija.nextLine());
            tkk.paivitaTyokalu(id, tunniste, hankintaPaiva, hankintaHinta, kalustoLuokka, sijainti, vastuuHenkilo);
            System.out.print("Jatketaanko työkalujen päivittämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * Follows the same list-then-edit round as paivitaTyokalu, with the new class name read
     * straight into the call.
     */
    private void paivitaTyokaluluokka() throws SQLException{
        while (! syote.equals("x")){
            luokat = tkk.getTyokaluluokat();
            this.tulosta(luokat);
            System.out.print("Id: ");
            int id = Integer.valueOf(lukija.nextLine());
            System.out.print("Kalustoluokka: ");
            tkk.paivitaKalustoluokka(id, lukija.nextLine());
            System.out.print("Jatketaanko työkaluluokkien päivittämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * The id is read first, then all four person fields; each round sends them in one
     * paivitaVastuuhenkilo call.
     */
    private void paivitaVastuuhenkilo() throws SQLException{
        while (! syote.equals("x")){
            henkilot = tkk.getVastuuhenkilot();
            this.tulosta(henkilot);
            System.out.print("Id: ");
            int id = Integer.valueOf(lukija.nextLine());
            System.out.print("Sukunimi: ");
            String sukunimi = lukija.nextLine();
            System.out.print("Etunimi: ");
            String etunimi = lukija.nextLine();
            System.out.print("Puhelin: ");
            String puhelin = lukija.nextLine();
            System.out.print("Sähköposti: ");
            String sahkoposti = lukija.nextLine();
            tkk.paivitaVastuuhenkilo(id, sukunimi, etunimi, puhelin, sahkoposti);
            System.out.print("Jatketaanko vastuuhenkiloiden päivittämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * Rakennus and huone are both replaced by what is typed in this round.
     */
    private void paivitaVarasto() throws SQLException{
        while (! syote.equals("x")){
            sijainnit = tkk.getSijainnit();
            this.tulosta(sijainnit);
            System.out.print("Id: ");
            int id = Integer.valueOf(lukija.nextLine());
            System.out.print("Rakennus: ");
            String rakennus = lukija.nextLine();
            System.out.print("Huone: ");
            String huone = lukija.nextLine();
            tkk.paivitaSijainti(id, rakennus, huone);
            System.out.print("Jatketaanko varastosijaintien päivittämistä? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * Each round prints the tools and deletes the one whose id is typed. A non-numeric id throws
     * before poistaTyokalu is called.
     */
    private void poistaTyokalu() throws SQLException{
        while (! syote.equals("x")){
            tyokalut = tkk.getTyokalut();
            this.tulosta(tyokalut);
            System.out.print("Poistettavan id: ");
            tkk.poistaTyokalu(Integer.valueOf(lukija.nextLine()));
            System.out.print("Jatketaanko työkalujen poistamista? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * A class still referenced by a tool cannot be deleted. The resulting SQLException is logged
     * by tiedonPoisto, and the menu redraws.
     */
    private void poistaTyokaluluokka() throws SQLException{
        while (! syote.equals("x")){
            luokat = tkk.getTyokaluluokat();
            this.tulosta(luokat);
            System.out.print("Poistettavan id: ");
            tkk.poistaKalustoluokka(Integer.valueOf(lukija.nextLine()));
            System.out.print("Jatketaanko työkaluluokkien poistamista? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * Deleting a person follows the same rule: a person still referenced by a tool cannot be
     * removed.
     */
    private void poistaVastuuhenkilo() throws SQLException{
        while (! syote.equals("x")){
            henkilot = tkk.getVastuuhenkilot();
            this.tulosta(henkilot);
            System.out.print("Poistettavan id: ");
            tkk.poistaVastuuhenkilo(Integer.valueOf(lukija.nextLine()));
            System.out.print("Jatketaanko vastuuhenkiloiden poistamista? x lopettaa: ");
            syote = lukija.nextLine();
        }
        syote = "";
    }
    
    /**
     * A location still referenced by a tool cannot be removed; the SQLException leaves this loop
     * and is logged by tiedonPoisto.
     */
    private void poistaVarasto() throws SQLException{
        while (! syote.equals("x")){
            sijainnit = tkk.getSijainnit();
            this.tulosta(sijainnit);
            System.out.print("Poistettavan id: ");
            tkk.poistaSijainti(Integer.valueOf(lukija.nextLine()));
            System.out.print("Jatketaanko varastosijaintien poistamista? x lopettaa: ");
            syote = lukija.nextLine();
        }
        // Ending with "" keeps the "x" that closed this loop from also closing tiedonPoisto.
        syote = "";
    }
}
