/*
 * Holds one tool record with its own values plus three int ids for a class, a location and a
 * responsible person, which the getters and setters pass as bare ids. The removal date and the
 * removal flag work together: the date is reported only while the flag is true, and
 * setPoistaKaytosta sets both in one call. toString gives a one-line listing that ends in a
 * newline.
 */
package lantebex.Data;

import java.sql.Date;

/**
 * Tietokannasta haettu työkalu
 * F: (id) tunniste hankintapaiva hankintahinta € 
 */
public class Tyokalu {
    private int id;
    private String tunniste;
    private java.sql.Date hankintaPaiva;
    private Float hankintaHinta;
    private java.sql.Date kaytostaPoistoPaiva;
    /**
     * Stored as ids only; getKalustoluokka, getSijainti and getVastuuhenkilo return these ints,
     * not objects.
     */
    private int kalustoLuokka_id;
    private int sijainti_id;
    private int vastuuhenkilo_id;
    /**
     * Primitive, so it is never null; no method in this class sets it back to false.
     */
    private boolean poistettuKaytosta;
    
    /**
     * The Boolean flag is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public Tyokalu(int id, String tunniste, java.sql.Date hankintaPaiva, 
            Float hankintaHinta, java.sql.Date kaytostaPoistoPaiva, int kalustoLuokka_id, 
            int sijainti_id, int vastuuhenkilo_id, Boolean poistettuKaytosta) {
        this.id = id;
        this.tunniste = tunniste;
        this.hankintaPaiva = hankintaPaiva;
        this.hankintaHinta = hankintaHinta;
        this.kaytostaPoistoPaiva = kaytostaPoistoPaiva;
        this.kalustoLuokka_id = kalustoLuokka_id;
        this.sijainti_id = sijainti_id;
        this.vastuuhenkilo_id = vastuuhenkilo_id;
        this.poistettuKaytosta = poistettuKaytosta;
    }

    public int getId() {
        return id;
    }

    public String getTunniste() {
        return tunniste;
    }

    public Float getHankintaHinta() {
        return hankintaHinta;
    }

    public int getKalustoluokka() {
        return kalustoLuokka_id;
    }

    public int getSijainti() {
        return sijainti_id;
    }

    public int getVastuuhenkilo() {
        return vastuuhenkilo_id;
    }

    public java.sql.Date getHankintaPaiva() {
        return hankintaPaiva;
    }

    /**
     * The date is stored even when the flag is false, so a tool built with flag false and a date
     * still reports null here.
     */
    public java.sql.Date getKaytostaPoistoPaiva() {
        if (poistettuKaytosta) {
            return kaytostaPoistoPaiva;
        } else {
            return null;
        }
    }

    public Boolean getPoistettuKaytosta() {
        return poistettuKaytosta;
    }
    
    public void setTunniste(String tunniste) {
        this.tunniste = tunniste;
    }

    public void setHankintaHinta(Float hankintaHinta) {
        this.hankintaHinta = hankintaHinta;
    }

    public void setHankintaPaiva(java.sql.Date hankintaPaiva) {
        this.hankintaPaiva = hankintaPaiva;
    }

    /**
     * Sets the date and the flag together, so after this call getKaytostaPoistoPaiva returns
     * exactly the given date, null included.
     */
    public void setPoistaKaytosta(java.sql.Date kaytostaPoistoPaiva) {
        this.kaytostaPoistoPaiva = kaytostaPoistoPaiva;
        this.poistettuKaytosta = true;
    }

    public void setKalustoluokka(int kalustoLuokka) {
        this.kalustoLuokka_id = kalustoLuokka;
    }

    public void setSijainti(int sijainti) {
        this.sijainti_id = sijainti;
    }

    public void setVastuuhenkilo(int vastuuHenkilo) {
        this.vastuuhenkilo_id = vastuuHenkilo;
    }
    
    
    @Override
    public String toString() {
        // Tab-separated, with a euro sign after the price and a trailing newline, e.g. id 3,
        // tunniste X1, price 12.5 give (3) X1, a tab, the date, a tab, 12.5 € and a line break; a
        // null date or price prints as null.
        return "(" + id + ") " + tunniste + "\t" + hankintaPaiva +"\t" + hankintaHinta +  " €\n";
    }
    
}
