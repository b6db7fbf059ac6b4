/*
 * Holds one report row as read-only values: the constructor takes all nine fields and no setters
 * exist, so the object cannot change once built. Most getters return a field as it is, while
 * location and responsible person are each joined from two fields into one display string.
 */
package lantebex.Data;

import java.sql.Date;

/**
 * Raporttiin palautettavat tiedot
 */
public class Kalustoraportti {
    private String tunniste;
    private java.sql.Date hankintapaiva;
    private Float hankintahinta;
    private String sijaintiRakennus;
    private String sijaintiHuone;
    private String henkiloSukunimi;
    private String henkiloEtunimi;
    private String kalustoluokka;
    /**
     * Kept as a wrapper, so it may be null and getPoistettu passes it back unchanged.
     */
    private Boolean poistettu;
    
    public Kalustoraportti(String tunniste, Date hankintapaiva, Float hankintahinta,
            String sijaintiRakennus, String sijaintiHuone, String henkiloSukunimi,
            String henkiloEtunimi, String kalustoluokka, Boolean poistettu) {
        this.tunniste = tunniste;
        this.hankintapaiva = hankintapaiva;
        this.hankintahinta = hankintahinta;
        this.sijaintiRakennus = sijaintiRakennus;
        this.sijaintiHuone = sijaintiHuone;
        this.henkiloSukunimi = henkiloSukunimi;
        this.henkiloEtunimi = henkiloEtunimi;
        this.kalustoluokka = kalustoluokka;
        this.poistettu = poistettu;
    }

    public String getTunniste() {
        return tunniste;
    }

    public java.sql.Date getHankintapaiva() {
        return hankintapaiva;
    }

    public Float getHankintahinta() {
        return hankintahinta;
    }

    /**
     * Joins building and room with a spaced slash, e.g. building A and room 101 give A / 101, the
     * same form the main window uses for location rows.
     */
    public String getSijainti() {
        return sijaintiRakennus + " / " + sijaintiHuone;
    }

    /**
     * Surname comes first with one space between, matching Vastuuhenkilo.getNimi.
     */
    public String getVastuuhenkilo() {
        return henkiloSukunimi + " " + henkiloEtunimi;
    }

    public String getKalustoluokka() {
        return kalustoluokka;
    }

    public Boolean getPoistettu() {
        return poistettu;
    }
}
