/*
 * Holds one tool class as an id, fixed once constructed, and a name that setLuokka can change;
 * toString renders id 4 with name X as "(4) X".
 */
package lantebex.Data;

/**
 * Työkalun kalustoluokka (taulu Luokka)
 * F: (id) luokka
 */
public class Kalustoluokka {
    private int id;
    private String luokka;

    public Kalustoluokka(int id, String luokka) {
        this.id = id;
        this.luokka = luokka;
    }

    public int getId() {
        return id;
    }

    public String getLuokka() {
        return luokka;
    }

    public void setLuokka(String luokka) {
        this.luokka = luokka;
    }

    @Override
    public String toString() {
        return "(" + id + ") " + luokka;
    }

}
