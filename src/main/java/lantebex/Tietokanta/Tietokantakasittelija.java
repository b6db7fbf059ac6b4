/*
 * Keeps tools, tool classes, responsible persons and storage locations in an embedded H2 database
 * file and turns its rows into the Data classes. luoTietokantaTaulut builds the four tables,
 * luoEsimerkkiAineisto can then fill them with sample rows, and the other methods read, insert,
 * update or delete rows. Each public method opens its own connection through avaaTietokantayhteys
 * and runs its statements through the shared yhteys, stmt and rs fields. Each closes the
 * connection before it returns, so one call must finish before another starts on the same
 * instance. The getters fill and return lists held in fields, and the next call that uses the same
 * list clears and refills it.
 */
package lantebex.Tietokanta;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import lantebex.Data.Kalustoluokka;
import lantebex.Data.Kalustoraportti;
import lantebex.Data.Sijainti;
import lantebex.Data.Tyokalu;
import lantebex.Data.Vastuuhenkilo;

/*
Luokka sisältää metodeita tietokannan taulujen luomista ja tietojen poimimista varten.
 */
public class Tietokantakasittelija {

    //Tietokantaan liittyviä muuttujia.    
    Connection yhteys = null;
    /**
     * stmt and rs hold only the statement and result of the call in progress; each method
     * overwrites them, so their values carry no meaning between calls.
     */
    PreparedStatement stmt = null;
    ResultSet rs = null;

    //Haetut työkalut, työkaluluokat, vastuuhenkilöt, sijainnit ja raporttirivit.
    ArrayList<Tyokalu> tyokalupakki = new ArrayList();
    ArrayList<Kalustoluokka> tyokaluluokat = new ArrayList();
    ArrayList<Vastuuhenkilo> henkilot = new ArrayList();
    ArrayList<Sijainti> sijainnit = new ArrayList();
    /**
     * raportit is reused by all four report methods, so a list returned by one of them is emptied
     * and refilled when any of the four runs again.
     */
    ArrayList<Kalustoraportti> raportit = new ArrayList();

    /**
     * The fields are set where they are declared and no connection is opened here; each database
     * method connects by itself when called.
     */
    public Tietokantakasittelija() {

    }

    /*
    Metodi luo yhteyden tietokantaan, jos tiedostoa ei löydy se luo uuden.
     */
    public void avaaTietokantayhteys() {
        try {
            // The URL names an embedded H2 database file called lantebex in the current working
            // directory, which H2 creates when it is absent, so the file's location depends on
            // where the program is started.
            yhteys = DriverManager.getConnection("jdbc:h2:./lantebex", "sa", "");
        } catch (SQLException ex) {
            // The error is only logged and not rethrown, so yhteys keeps its earlier value (null
            // before the first successful connection) and the caller fails on its next use of
            // yhteys.
            Logger.getLogger(Tietokantakasittelija.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /*
    Metodi luo tarvittavat tietokantataulut ja Tyokalu taulun poistettuKaytosta sarakkeen boolean tietotyypillä, 
    joka on oletuksena false.
     */
    public void luoTietokantaTaulut() throws SQLException {
        // The method connects and closes by itself, so it needs no earlier setup call.
        avaaTietokantayhteys();
        // Dropping the tables erases all stored rows, so calling this on a database in use leaves
        // it with empty tables. Tyokalu is dropped first, because its foreign keys refer to the
        // other three tables.
        yhteys.prepareStatement("DROP TABLE Tyokalu IF EXISTS;").executeUpdate();
        yhteys.prepareStatement("DROP TABLE Sijainti IF EXISTS;").executeUpdate();
        yhteys.prepareStatement("DROP TABLE Luokka IF EXISTS;").executeUpdate();
        yhteys.prepareStatement("DROP TABLE Vastuuhenkilo IF EXISTS;").executeUpdate();
        // The three referenced tables are created before Tyokalu, because its FOREIGN KEY clauses
        // need their target tables to exist.
        yhteys.prepareStatement("CREATE TABLE Sijainti(id INT NOT NULL PRIMARY KEY AUTO_INCREMENT, rakennus VARCHAR(30) NOT NULL, huone VARCHAR(30));").executeUpdate();
        yhteys.prepareStatement("CREATE TABLE Luokka(id INT NOT NULL PRIMARY KEY AUTO_INCREMENT, nimi VARCHAR(30) NOT NULL);").executeUpdate();
        yhteys.prepareStatement("CREATE TABLE Vastuuhenkilo(id INT NOT NULL PRIMARY KEY AUTO_INCREMENT, sukunimi VARCHAR(30) NOT NULL, etunimi VARCHAR(30), puhelin VARCHAR(20), sahkoposti VARCHAR(30));").executeUpdate();
        // poistettuKaytosta defaults to false (0), so rows inserted without it, as in lisaaTyokalu
        // and the sample data, start as in use, and kaytostapoistopaiva stays null until
        // paivitaTyokaluPoisto sets it. H2 folds unquoted names to one case, so the spelling
        // kaytostaPoistoPaiva used elsewhere names this same column.
        yhteys.prepareStatement("CREATE TABLE Tyokalu(id INT NOT NULL PRIMARY KEY AUTO_INCREMENT, tunniste VARCHAR(30) NOT NULL, hankintapaiva DATE NOT NULL, hankintahinta FLOAT NOT NULL, "
                + "     kaytostapoistopaiva DATE, kalustoluokka_id INT NOT NULL, sijainti_id INT NOT NULL, vastuuhenkilo_id INT NOT NULL, poistettuKaytosta BOOLEAN DEFAULT 0, "
                + "     FOREIGN KEY (kalustoluokka_id) REFERENCES Luokka(id), "
                + "    FOREIGN KEY (sijainti_id) REFERENCES Sijainti(id), "
                + "    FOREIGN KEY (vastuuhenkilo_id) REFERENCES Vastuuhenkilo(id));").executeUpdate();
        yhteys.close();
    }

    /*
    Metodi lisää esimerkkiaineistoa tietokantaan.
     */
    public void luoEsimerkkiAineisto() throws SQLException {
        // Persons, locations and classes are inserted before the tools, so that the foreign keys
        // in the tool rows have rows to point to.
        avaaTietokantayhteys();
        stmt = yhteys.prepareStatement("INSERT INTO vastuuhenkilo(sukunimi,etunimi,puhelin,sahkoposti) VALUES('Esimerkki','Aino','050-000 0001','aino.esimerkki@koulu.example');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO vastuuhenkilo(sukunimi,etunimi,puhelin,sahkoposti) VALUES('Malli','Eero','050-000 0002','eero.malli@koulu.example');");
        stmt.executeUpdate();        
        stmt = yhteys.prepareStatement("INSERT INTO vastuuhenkilo(sukunimi,etunimi,puhelin,sahkoposti) VALUES('Testinen','Liisa','050-000 0003','liisa.testinen@koulu.example');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Sijainti(rakennus,huone) VALUES('Rakennus 10','Metsäluokka 1');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Sijainti(rakennus,huone) VALUES('Rakennus 10','Metsäluokka 2');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Sijainti(rakennus,huone) VALUES('Rakennus 19','Varastohuone 1');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Sijainti(rakennus,huone) VALUES('Rakennus 19','Metsäluokka 2');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Luokka(nimi) VALUES('Mittavälineet');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Luokka(nimi) VALUES('Maastotallentimet');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Luokka(nimi) VALUES('Moottorisahat');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Luokka(nimi) VALUES('Raivaussahat');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Luokka(nimi) VALUES('Metsänuudistamisvälineet');");
        stmt.executeUpdate();
        // The tool rows refer to ids 1 to 3 literally, and these match the rows above only in
        // freshly created tables, where AUTO_INCREMENT starts at 1; so luoTietokantaTaulut should
        // run first. On a second run without it, the new persons and places get higher ids while
        // these tools still point at the first set. The quoted values are converted by H2, so
        // '57.90' becomes the FLOAT 57.9.
        stmt = yhteys.prepareStatement("INSERT INTO Tyokalu(tunniste,hankintapaiva,hankintahinta,kalustoluokka_id,sijainti_id,vastuuhenkilo_id) "
                + "    VALUES('Mittanauha', '2018-10-20', '57.90', '1', '1', '1');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Tyokalu(tunniste,hankintapaiva,hankintahinta,kalustoluokka_id,sijainti_id,vastuuhenkilo_id) "
                + "    VALUES('Panasonic ToughBook', '2011-05-20', '990.00', '2', '2', '2');");
        stmt.executeUpdate();
        stmt = yhteys.prepareStatement("INSERT INTO Tyokalu(tunniste,hankintapaiva,hankintahinta,kalustoluokka_id,sijainti_id,vastuuhenkilo_id) "
                + "    VALUES('Husqvarna 244', '2016-04-20', '398.00', '3', '3', '3');");
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi hakee ja palauttaa kaikki työkalut.
     */
    public ArrayList<Tyokalu> getTyokalut() throws SQLException {
        // Clearing first keeps rows from an earlier call out of the result; the returned list is
        // this same field, so a caller keeping it sees it replaced on the next getTyokalut call.
        tyokalupakki.clear();
        avaaTietokantayhteys();
        // Rows come sorted by tunniste, e.g. for the sample data Husqvarna 244, Mittanauha,
        // Panasonic ToughBook.
        stmt = yhteys.prepareStatement("SELECT * FROM Tyokalu ORDER BY tunniste;");
        rs = stmt.executeQuery();
        while (rs.next()) {
            int id = rs.getInt("id");
            String tunniste = rs.getString("tunniste");
            Date hankintapaiva = rs.getDate("hankintapaiva");
            // getFloat gives a primitive float that is boxed here; because the column is NOT NULL,
            // the 0 that getFloat returns for SQL NULL does not arise.
            Float hankintahinta = rs.getFloat("hankintahinta");
            // This date stays null for tools still in use, because only paivitaTyokaluPoisto
            // writes it.
            Date kaytostaPoistoPaiva = rs.getDate("kaytostaPoistoPaiva");
            int kalustoluokka_id = rs.getInt("kalustoluokka_id");
            int sijainti_id = rs.getInt("sijainti_id");
            int vastuuhenkilo_id = rs.getInt("vastuuhenkilo_id");            
            // A row inserted without this column reads as false through the column default.
            Boolean poistettuKaytosta = rs.getBoolean("poistettuKaytosta");
            Tyokalu tk = new Tyokalu(id, tunniste, hankintapaiva, hankintahinta, kaytostaPoistoPaiva, kalustoluokka_id, sijainti_id, vastuuhenkilo_id, poistettuKaytosta);
            tyokalupakki.add(tk);
        }
        // Under JDBC, closing the statement also closes its ResultSet; the Tyokalu objects hold
        // only the values copied out of each row, so they stay usable after the connection is
        // closed.
        stmt.close();
        rs.close();
        yhteys.close();
        return tyokalupakki;
    }

    /*
    Metodi hakee ja palauttaa kaikki tyokaluluokat.
     */
    public ArrayList<Kalustoluokka> getTyokaluluokat() throws SQLException {
        // Same clear-then-fill pattern as getTyokalut, with its own list field.
        tyokaluluokat.clear();
        avaaTietokantayhteys();
        stmt = yhteys.prepareStatement("SELECT * FROM Luokka ORDER BY nimi;");
        rs = stmt.executeQuery();
        while (rs.next()) {
            int id = rs.getInt("id");
            String luokka = rs.getString("nimi");
            Kalustoluokka kl = new Kalustoluokka(id, luokka);
            tyokaluluokat.add(kl);
        }
        stmt.close();
        rs.close();
        yhteys.close();
        return tyokaluluokat;
    }

    /*
    Metodi hakee ja palauttaa kaikki työkalujen vastuuhenkilöt.
     */
    public ArrayList<Vastuuhenkilo> getVastuuhenkilot() throws SQLException {
        henkilot.clear();
        avaaTietokantayhteys();
        // Ordering is by surname alone, so persons who share a surname come back in no defined
        // order relative to each other; the sample data gives Esimerkki, Malli, Testinen.
        stmt = yhteys.prepareStatement("SELECT * FROM Vastuuhenkilo ORDER BY sukunimi;");
        rs = stmt.executeQuery();
        while (rs.next()) {
            int id = rs.getInt("id");
            String sukunimi = rs.getString("sukunimi");
            // etunimi, puhelin and sahkoposti may be null, since only sukunimi is NOT NULL in the
            // table.
            String etunimi = rs.getString("etunimi");
            String puhelin = rs.getString("puhelin");
            String sahkoposti = rs.getString("sahkoposti");

            Vastuuhenkilo vh = new Vastuuhenkilo(id, sukunimi, etunimi, puhelin, sahkoposti);
            henkilot.add(vh);
        }
        stmt.close();
        rs.close();
        yhteys.close();
        return henkilot;
    }

    /*
    Metodi hakee ja palauttaa kaikki sijainnit.
     */
    public ArrayList<Sijainti> getSijainnit() throws SQLException {
        sijainnit.clear();
        avaaTietokantayhteys();
        // Ordering is by building alone, so the rooms within one building come back in no defined
        // order; getPerusraporttiVarastot sorts by room as well.
        stmt = yhteys.prepareStatement("SELECT * FROM Sijainti ORDER BY rakennus;");
        rs = stmt.executeQuery();
        while (rs.next()) {
            int id = rs.getInt("id");
            String rakennus = rs.getString("rakennus");
            // huone may be null, because the table does not require it.
            String huone = rs.getString("huone");
            Sijainti sj = new Sijainti(id, rakennus, huone);
            sijainnit.add(sj);
        }
        stmt.close();
        rs.close();
        yhteys.close();
        return sijainnit;
    }

    /*
    Haetaan perusraportin tiedot ja palautetaan ne Kalustoraportti olioissa
    ArrayListaan.
     */
    public ArrayList<Kalustoraportti> getPerusraportti() throws SQLException {
        // Clears the list shared by all report methods before filling it.
        raportit.clear();
        avaaTietokantayhteys();
        // The inner joins keep a tool only when its location, class and person rows exist, and the
        // NOT NULL foreign keys make that hold, so every tool appears exactly once. Rows are
        // sorted by the responsible person's surname.
        stmt = yhteys.prepareStatement("SELECT Tyokalu.tunniste, Tyokalu.hankintapaiva, Tyokalu.hankintahinta, Tyokalu.poistettuKaytosta,"
                + " Sijainti.rakennus, Sijainti.huone, Luokka.nimi, Vastuuhenkilo.sukunimi, Vastuuhenkilo.etunimi FROM Tyokalu "
                + "JOIN Sijainti ON Tyokalu.sijainti_id = Sijainti.id "
                + "JOIN Luokka ON Tyokalu.kalustoluokka_id = Luokka.id "
                + "JOIN Vastuuhenkilo ON Tyokalu.vastuuhenkilo_id = Vastuuhenkilo.id "
                + "ORDER BY Vastuuhenkilo.sukunimi;");
        rs = stmt.executeQuery();
        while (rs.next()) {
            // Columns are read by position, so indices 1 to 9 must follow the order of the SELECT
            // list; changing that list means renumbering these reads.
            String tunniste = rs.getString(1);
            Date hankintapaiva = rs.getDate(2);
            Float hankintahinta = rs.getFloat(3);
            Boolean poistettu = rs.getBoolean(4);
            String rakennus = rs.getString(5);
            String huone = rs.getString(6);
            String luokka = rs.getString(7);
            String sukunimi = rs.getString(8);
            String etunimi = rs.getString(9);
            // The constructor takes the values in a different order from the SELECT (location,
            // then names, then class, then the flag), so the arguments here follow the variable
            // names, not the column indices.
            Kalustoraportti kr = new Kalustoraportti(tunniste, hankintapaiva, hankintahinta, rakennus, huone, sukunimi, etunimi, luokka, poistettu);
            raportit.add(kr);
        }
        stmt.close();
        rs.close();
        yhteys.close();
        return raportit;
    }

    /*
    Peruskyselyllä haetaan kaikki tietokannasta.
    Rivit järjestetään henkilön mukaan aakkosjärjestykseen.
     */
    public ArrayList<Kalustoraportti> getPerusraporttiHenkilo() throws SQLException {
        raportit.clear();
        avaaTietokantayhteys();
        // The query and its surname ordering are the same as in getPerusraportti, so both methods
        // return the same rows in the same order.
        stmt = yhteys.prepareStatement("SELECT Tyokalu.tunniste, Tyokalu.hankintapaiva, Tyokalu.hankintahinta, Tyokalu.poistettuKaytosta,"
                + " Sijainti.rakennus, Sijainti.huone, Luokka.nimi, Vastuuhenkilo.sukunimi, Vastuuhenkilo.etunimi FROM Tyokalu "
                + "JOIN Sijainti ON Tyokalu.sijainti_id = Sijainti.id "
                + "JOIN Luokka ON Tyokalu.kalustoluokka_id = Luokka.id "
                + "JOIN Vastuuhenkilo ON Tyokalu.vastuuhenkilo_id = Vastuuhenkilo.id "
                + "ORDER BY Vastuuhenkilo.sukunimi;");
        rs = stmt.executeQuery();
        while (rs.next()) {
            // Positional reads as in getPerusraportti; indices must match the SELECT list.
            String tunniste = rs.getString(1);
            Date hankintapaiva = rs.getDate(2);
            Float hankintahinta = rs.getFloat(3);
            Boolean poistettu = rs.getBoolean(4);
            String rakennus = rs.getString(5);
            String huone = rs.getString(6);
            String luokka = rs.getString(7);
            String sukunimi = rs.getString(8);
            String etunimi = rs.getString(9);
            Kalustoraportti kr = new Kalustoraportti(tunniste, hankintapaiva, hankintahinta, rakennus, huone, sukunimi, etunimi, luokka, poistettu);
            raportit.add(kr);
        }
        stmt.close();
        rs.close();
        yhteys.close();
        return raportit;
    }

    /*
    Peruskyselyllä haetaan kaikki tietokannasta.
    Rivit järjestetään kalustoluokan mukaan aakkosjärjestykseen.
     */
    public ArrayList<Kalustoraportti> getPerusraporttiKalustoluokka() throws SQLException {
        raportit.clear();
        avaaTietokantayhteys();
        stmt = yhteys.prepareStatement("SELECT Tyokalu.tunniste, Tyokalu.hankintapaiva, Tyokalu.hankintahinta, Tyokalu.poistettuKaytosta,"
                + " Sijainti.rakennus, Sijainti.huone, Luokka.nimi, Vastuuhenkilo.sukunimi, Vastuuhenkilo.etunimi "
                + "FROM Tyokalu, Sijainti, Luokka, Vastuuhenkilo "
                + "WHERE tyokalu.kalustoluokka_id = luokka.id AND tyokalu.sijainti_id = sijainti.id "
                + "AND tyokalu.vastuuhenkilo_id = vastuuhenkilo.id "
                + "ORDER BY Luokka.nimi");
        // Sorted by class name, so for the sample data Panasonic ToughBook (Maastotallentimet)
        // comes before Mittanauha (Mittavälineet) and Husqvarna 244 (Moottorisahat).
        stmt = yhteys.prepareStatement("SELECT Tyokalu.tunniste, Tyokalu.hankintapaiva, Tyokalu.hankintahinta, Tyokalu.poistettuKaytosta,"
                + " Sijainti.rakennus, Sijainti.huone, Luokka.nimi, Vastuuhenkilo.sukunimi, Vastuuhenkilo.etunimi FROM Tyokalu "
                + "JOIN Sijainti ON Tyokalu.sijainti_id = Sijainti.id "
                + "JOIN Luokka ON Tyokalu.kalustoluokka_id = Luokka.id "
                + "JOIN Vastuuhenkilo ON Tyokalu.vastuuhenkilo_id = Vastuuhenkilo.id "
                + "ORDER BY Luokka.nimi");
        rs = stmt.executeQuery();
        while (rs.next()) {
            String tunniste = rs.getString(1);
            Date hankintapaiva = rs.getDate(2);
            Float hankintahinta = rs.getFloat(3);
            Boolean poistettu = rs.getBoolean(4);
            String rakennus = rs.getString(5);
            String huone = rs.getString(6);
            String luokka = rs.getString(7);
            String sukunimi = rs.getString(8);
            String etunimi = rs.getString(9);
            Kalustoraportti kr = new Kalustoraportti(tunniste, hankintapaiva, hankintahinta, rakennus, huone, sukunimi, etunimi, luokka, poistettu);
            raportit.add(kr);
        }
        stmt.close();
        rs.close();
        yhteys.close();
        return raportit;
    }

    /*
    Peruskyselyllä haetaan kaikki tietokannasta.
    Rivit järjestetään varaston sijainnin (rakennus, huone) mukaan aakkosjärjestykseen.
     */
    public ArrayList<Kalustoraportti> getPerusraporttiVarastot() throws SQLException {
        raportit.clear();
        avaaTietokantayhteys();
        // Sorted by building and then room; for the sample data: Rakennus 10 / Metsäluokka 1
        // (Mittanauha), Rakennus 10 / Metsäluokka 2 (Panasonic ToughBook), Rakennus 19 /
        // Varastohuone 1 (Husqvarna 244).
        stmt = yhteys.prepareStatement("SELECT Tyokalu.tunniste, Tyokalu.hankintapaiva, Tyokalu.hankintahinta, Tyokalu.poistettuKaytosta,"
                + " Sijainti.rakennus, Sijainti.huone, Luokka.nimi, Vastuuhenkilo.sukunimi, Vastuuhenkilo.etunimi FROM Tyokalu "
                + "JOIN Sijainti ON Tyokalu.sijainti_id = Sijainti.id "
                + "JOIN Luokka ON Tyokalu.kalustoluokka_id = Luokka.id "
                + "JOIN Vastuuhenkilo ON Tyokalu.vastuuhenkilo_id = Vastuuhenkilo.id "
                + "ORDER BY Sijainti.rakennus, Sijainti.huone");
        rs = stmt.executeQuery();
        while (rs.next()) {
            String tunniste = rs.getString(1);
            Date hankintapaiva = rs.getDate(2);
            Float hankintahinta = rs.getFloat(3);
            Boolean poistettu = rs.getBoolean(4);
            String rakennus = rs.getString(5);
            String huone = rs.getString(6);
            String luokka = rs.getString(7);
            String sukunimi = rs.getString(8);
            String etunimi = rs.getString(9);
            Kalustoraportti kr = new Kalustoraportti(tunniste, hankintapaiva, hankintahinta, rakennus, huone, sukunimi, etunimi, luokka, poistettu);
            raportit.add(kr);
        }
        stmt.close();
        rs.close();
        yhteys.close();
        return raportit;
    }

    /*
    Metodi lisää uuden työkalun tietokantaan.
     */
    public void lisaaTyokalu(String tunniste, Date hankintaPaiva, Float hankintaHinta,
            int kalustoLuokka, int sijainti, int vastuuhenkilo) throws SQLException {
        avaaTietokantayhteys();
        // The new tool gets its id from AUTO_INCREMENT, poistettuKaytosta false by default and a
        // null kaytostapoistopaiva. kalustoLuokka, sijainti and vastuuhenkilo must be existing
        // ids, or the foreign keys make executeUpdate throw SQLException.
        stmt = yhteys.prepareStatement("INSERT INTO Tyokalu(tunniste, hankintapaiva, hankintahinta,"
                + " kalustoluokka_id, sijainti_id, vastuuhenkilo_id) VALUES (?, ?, ?, ?, ?, ?);");
        stmt.setString(1, tunniste);
        stmt.setDate(2, hankintaPaiva);
        // setFloat takes a primitive, so a null hankintaHinta throws NullPointerException on
        // unboxing before anything is sent to the database.
        stmt.setFloat(3, hankintaHinta);
        stmt.setInt(4, kalustoLuokka);
        stmt.setInt(5, sijainti);
        stmt.setInt(6, vastuuhenkilo);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi lisää uuden kalustoluokan tietokantaan.
     */
    public void lisaaTyokaluluokka(String luokka) throws SQLException {
        avaaTietokantayhteys();
        // The table has no unique constraint on nimi, so the same class name can be stored twice
        // under different ids.
        stmt = yhteys.prepareStatement("INSERT INTO Luokka(nimi) VALUES (?);");
        stmt.setString(1, luokka);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi lisää uuden vastuuhenkilön tietokantaan.
     */
    public void lisaaVastuuhenkilo(String sukunimi, String etunimi, String puhelin, String sahkoposti) throws SQLException {
        avaaTietokantayhteys();
        // Only sukunimi is required by the table; the other three values may be null.
        stmt = yhteys.prepareStatement("INSERT INTO Vastuuhenkilo(sukunimi, etunimi, puhelin, sahkoposti) VALUES (?, ?, ?, ?);");
        stmt.setString(1, sukunimi);
        stmt.setString(2, etunimi);
        stmt.setString(3, puhelin);
        stmt.setString(4, sahkoposti);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi lisää uuden sijainnin tietokantaan.
     */
    public void lisaaSijainti(String rakennus, String huone) throws SQLException {
        avaaTietokantayhteys();
        // Only rakennus is required by the table; huone may be null.
        stmt = yhteys.prepareStatement("INSERT INTO Sijainti(rakennus, huone) VALUES (?, ?);");
        stmt.setString(1, rakennus);
        stmt.setString(2, huone);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    //Päivittää vastuuhenkilön tietoja tietokannassa.
    public void paivitaVastuuhenkilo(int id, String sukunimi, String etunimi, String puhelin, String sahkoposti) throws SQLException {
        avaaTietokantayhteys();
        // All four fields are overwritten, so the caller must pass the unchanged values too; an id
        // with no matching row updates nothing and raises no error.
        stmt = yhteys.prepareStatement("UPDATE Vastuuhenkilo SET sukunimi = ?, etunimi = ?, puhelin = ?, sahkoposti = ? WHERE id = ?");
        stmt.setString(1, sukunimi);
        stmt.setString(2, etunimi);
        stmt.setString(3, puhelin);
        stmt.setString(4, sahkoposti);
        stmt.setInt(5, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }
    
    //Poistaa henkilön tiedot tietokannasta.
    public void poistaVastuuhenkilo(int id) throws SQLException {
        avaaTietokantayhteys();
        // The delete fails with an SQLException while any Tyokalu row still refers to this person
        // through vastuuhenkilo_id; an id with no row deletes nothing.
        stmt = yhteys.prepareStatement("DELETE FROM Vastuuhenkilo WHERE id = ?");
        stmt.setInt(1, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }
    
    /*
    Metodi päivittää työkalun tiedot ja merkitsee sen poistetuksi käytöstä.
     */
    public void paivitaTyokaluPoisto(int id, String tunniste, Date hankintapaiva, Float hankintahinta, Date kaytostaPoistoPaiva,
            int kalustoluokka_id, int sijainti_id, int vastuuhenkilo_id) throws SQLException {        
        avaaTietokantayhteys();

        // Rewrites every column of the tool and always sets poistettuKaytosta to true; no method
        // shown here sets it back to false.
        stmt = yhteys.prepareStatement("UPDATE Tyokalu SET tunniste = ?, hankintapaiva = ?, "
                + "hankintahinta = ?, kaytostaPoistoPaiva = ?, kalustoluokka_id = ?, "
                + "sijainti_id = ?, vastuuhenkilo_id = ?, poistettuKaytosta = ? WHERE id = ?");
        stmt.setString(1, tunniste);
        stmt.setDate(2, hankintapaiva);
        stmt.setFloat(3, hankintahinta);
        stmt.setDate(4, kaytostaPoistoPaiva);
        stmt.setInt(5, kalustoluokka_id);
        stmt.setInt(6, sijainti_id);
        stmt.setInt(7, vastuuhenkilo_id);
        stmt.setBoolean(8, true);
        stmt.setInt(9, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }
    
    /*
    Päivittää työkalun tietoja tietokantaan.
     */
    public void paivitaTyokalu(int id, String tunniste, Date hankintapaiva, Float hankintahinta,
            int kalustoluokka_id, int sijainti_id, int vastuuhenkilo_id) throws SQLException {
        avaaTietokantayhteys();
        // Leaves kaytostaPoistoPaiva and poistettuKaytosta untouched, so a tool already marked as
        // out of use stays marked after this update.
        stmt = yhteys.prepareStatement("UPDATE Tyokalu SET tunniste = ?, hankintapaiva = ?, "
                + "hankintahinta = ?, kalustoluokka_id = ?, sijainti_id = ?, vastuuhenkilo_id = ? WHERE id = ?");
        stmt.setString(1, tunniste);
        stmt.setDate(2, hankintapaiva);
        stmt.setFloat(3, hankintahinta);
        stmt.setInt(4, kalustoluokka_id);
        stmt.setInt(5, sijainti_id);
        stmt.setInt(6, vastuuhenkilo_id);
        stmt.setInt(7, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi poistaa työkalun tietokannasta.
     */
    public void poistaTyokalu(int id) throws SQLException {
        avaaTietokantayhteys();
        // No table refers to Tyokalu, so foreign keys never block this delete; the row is removed
        // outright, unlike in paivitaTyokaluPoisto, which keeps the row and only flags it.
        stmt = yhteys.prepareStatement("DELETE FROM Tyokalu WHERE id = ?");
        stmt.setInt(1, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi päivittää valitun sijainnin tietoja tietokantaan.
     */
    public void paivitaSijainti(int id, String rakennus, String huone) throws SQLException {
        avaaTietokantayhteys();
        // The reports join on sijainti_id, so the new building and room names show up for every
        // tool stored at this id.
        stmt = yhteys.prepareStatement("UPDATE Sijainti SET rakennus = ?, huone = ? WHERE id = ?");
        stmt.setString(1, rakennus);
        stmt.setString(2, huone);
        stmt.setInt(3, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi poistaa valitun sijainnin tietoja tietokannasta.
     */
    public void poistaSijainti(int id) throws SQLException {
        avaaTietokantayhteys();
        // The delete fails with an SQLException while any tool still has this sijainti_id.
        stmt = yhteys.prepareStatement("DELETE FROM Sijainti WHERE id = ?");
        stmt.setInt(1, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();

    }

    /*
    Metodi päivittää valitun kalustoluokan  tietoja tietokantaan.
     */
    public void paivitaKalustoluokka(int id, String luokka) throws SQLException {
        avaaTietokantayhteys();
        // The reports join the class by id and do not copy its name, so a rename shows up for
        // every tool in this class.
        stmt = yhteys.prepareStatement("UPDATE Luokka SET nimi = ? WHERE id = ?");
        stmt.setString(1, luokka);
        stmt.setInt(2, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }

    /*
    Metodi poistaa valitun kalustoluokan tietoja tietokannasta.
     */
    public void poistaKalustoluokka(int id) throws SQLException {
        avaaTietokantayhteys();
        // The delete fails with an SQLException while any tool still refers to this class through
        // kalustoluokka_id.
        stmt = yhteys.prepareStatement("DELETE FROM Luokka WHERE id = ?");
        stmt.setInt(1, id);
        stmt.executeUpdate();
        stmt.close();
        yhteys.close();
    }
}
