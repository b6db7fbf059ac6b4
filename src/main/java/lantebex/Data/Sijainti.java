/*
 * Holds a location record: a fixed id plus building and room texts that setters can change.
 */
package lantebex.Data;

/**
 * Työkalun sijainti
 * F: (id) rakennus/huone
 */
public class Sijainti {
    private int id;
    private String rakennus;
    private String huone;

    public Sijainti(int id, String rakennus, String huone) {
        this.id = id;
        this.rakennus = rakennus;
        this.huone = huone;
    }

    public int getId() {
        return id;
    }

    public String getRakennus() {
        return rakennus;
    }

    public String getHuone() {
        return huone;
    }

    public void setRakennus(String rakennus) {
        this.rakennus = rakennus;
    }

    public void setHuone(String huone) {
        this.huone = huone;
    }

    @Override
    public String toString() {
        // Gives the id in brackets and building/room with no spaces, e.g. id 2, building A, room
        // 101 give (2) A/101.
        return "(" + id + ") " + rakennus + "/" + huone;
    }
    
}
