/*
 * Holds a responsible-person record: a fixed id, with name parts, phone and email that setters
 * change one at a time. getNimi builds the display name, which toString and the main window's
 * person list both reuse.
 */
package lantebex.Data;

/**
 * Työkalun vastuuhenkilö
 * F: (id) sukunimi etunimi puhelin sahkoposti
 */
public class Vastuuhenkilo {
    private int id;
    private String sukunimi;
    private String etunimi;
    private String puhelin;
    private String sahkoposti;
    
    public Vastuuhenkilo(int id, String sukunimi, String etunimi,
            String puhelin, String sahkoposti) {
        this.id = id;
        this.sukunimi = sukunimi;
        this.etunimi = etunimi;
        this.puhelin = puhelin;
        this.sahkoposti = sahkoposti;
    }

    public int getId() { return id; }
    /**
     * Surname first, one space, then given name; both parts are read at call time, so a setter
     * change shows at once.
     */
    public String getNimi() { return sukunimi + " " + etunimi; }
    public String getSukunimi() { return sukunimi; }
    public String getEtunimi() { return etunimi; }
    public String getPuhelin() { return puhelin; }
    public String getSahkoposti() { return sahkoposti; }
    public void setSukunimi(String sukunimi) { this.sukunimi = sukunimi; }
    public void setEtunimi(String etunimi) { this.etunimi = etunimi; }
    public void setPuhelin(String puhelin) { this.puhelin = puhelin; }
    public void setSahkoposti(String sahkoposti) { this.sahkoposti = sahkoposti; }

    @Override
    public String toString() {
        // Id in brackets, then name, phone and email separated by tabs.
        return "(" + id + ") " + getNimi() + "\t" + puhelin + "\t" + sahkoposti;
    }
}
