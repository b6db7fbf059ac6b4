/*
 * Edits one tool in a window that adds a new tool when opened without one, or updates,
 * decommissions or deletes the given one. The caller passes the tool class, location and person
 * lists. initComponents fills one combo box per list in list order, and the handlers map the
 * selected index back to the list element to get the id that is stored. The form texts are parsed
 * into a java.sql.Date and a Float before each database call. Every handler closes the window only
 * after its call returns; otherwise it logs the SQLException and keeps the window open.
 */
package lantebex.Kayttoliittyma;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import lantebex.Data.Kalustoluokka;
import lantebex.Data.Sijainti;
import lantebex.Data.Tyokalu;
import lantebex.Data.Vastuuhenkilo;
import lantebex.Tietokanta.Tietokantakasittelija;

/**
 * Työkalun lisäys, muokkaus, käytöstä poisto ja poisto. Ilman työkalua ikkuna lisää uuden.
 * Valintalistojen rivi i on vastaavan listan alkio i, kuten pääikkunan listassa.
 */
public class TyokaluGui extends JFrame {
    private Tietokantakasittelija tkk;
    /**
     * Null means add mode; otherwise this is the caller's object, which saving and decommissioning
     * change in place.
     */
    private Tyokalu tyokalu;
    /**
     * The three lists must stay unchanged while the window is open, because a combo box index is
     * used directly as an index into the matching list.
     */
    private ArrayList<Kalustoluokka> luokat;
    private ArrayList<Sijainti> varastot;
    private ArrayList<Vastuuhenkilo> henkilot;

    public TyokaluGui(ArrayList<Kalustoluokka> luokat, ArrayList<Sijainti> varastot, ArrayList<Vastuuhenkilo> henkilot) {
        // Add mode: fields start empty and only the save button is shown.
        this(null, luokat, varastot, henkilot);
    }

    public TyokaluGui(Tyokalu tyokalu, ArrayList<Kalustoluokka> luokat, ArrayList<Sijainti> varastot,
            ArrayList<Vastuuhenkilo> henkilot) {
        super("Työkalu");
        tkk = new Tietokantakasittelija();
        this.tyokalu = tyokalu;
        this.luokat = luokat;
        this.varastot = varastot;
        this.henkilot = henkilot;
        setLocation(150,150);
        // Runs after all four fields are set, since building the form reads the lists and the
        // tool.
        initComponents();
    }

    private void initComponents() {

        lblTunniste = new JLabel("Tunniste");
        lblHankintapaiva = new JLabel("Hankintapäivä (vvvv-kk-pp)");
        lblHankintahinta = new JLabel("Hankintahinta");
        lblLuokka = new JLabel("Kalustoluokka");
        lblSijainti = new JLabel("Sijainti");
        lblHenkilo = new JLabel("Vastuuhenkilö");
        txtTunniste = new JTextField(20);
        txtHankintapaiva = new JTextField(20);
        txtHankintahinta = new JTextField(20);
        txtPoistopaiva = new JTextField(20);
        cmbxLuokka = new JComboBox<>();
        cmbxSijainti = new JComboBox<>();
        cmbxHenkilo = new JComboBox<>();
        btnTallenna = new JButton("Tallenna");
        btnPoistaKaytosta = new JButton("Poista käytöstä");
        btnPoista = new JButton("Poista");

        // Suljettu ikkuna poistetaan, mutta ohjelma jatkuu.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        btnTallenna.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTallennaActionPerformed(evt);
            }
        });
        btnPoistaKaytosta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPoistaKaytostaActionPerformed(evt);
            }
        });
        btnPoista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPoistaActionPerformed(evt);
            }
        });

        // Valintalistat näyttävät rivit samoin kuin pääikkuna, ja muokattavan työkalun omat
        // valitaan.
        for (int i = 0; i < luokat.size(); i++) {
            cmbxLuokka.addItem(luokat.get(i).getLuokka());
            if (tyokalu != null && luokat.get(i).getId() == tyokalu.getKalustoluokka()) {
                cmbxLuokka.setSelectedIndex(i);
            }
        }
        for (int i = 0; i < varastot.size(); i++) {
            // Shown as building, slash, room; two equal texts are harmless because saving uses the
            // index, not the text.
            cmbxSijainti.addItem(varastot.get(i).getRakennus() + " / " + varastot.get(i).getHuone());
            if (tyokalu != null && varastot.get(i).getId() == tyokalu.getSijainti()) {
                cmbxSijainti.setSelectedIndex(i);
            }
        }
        for (int i = 0; i < henkilot.size(); i++) {
            // Persons are listed by getNimi.
            cmbxHenkilo.addItem(henkilot.get(i).getNimi());
            if (tyokalu != null && henkilot.get(i).getId() == tyokalu.getVastuuhenkilo()) {
                cmbxHenkilo.setSelectedIndex(i);
            }
        }

        // Käytöstä poisto ja poisto koskevat vain tallennettua työkalua.
        txtPoistopaiva.setVisible(tyokalu != null);
        btnPoistaKaytosta.setVisible(tyokalu != null);
        btnPoista.setVisible(tyokalu != null);
        if (tyokalu != null) {
            txtTunniste.setText(tyokalu.getTunniste());
            // Date.toString gives the yyyy-mm-dd form that Date.valueOf reads back on save, so an
            // unchanged date survives the round trip.
            txtHankintapaiva.setText(tyokalu.getHankintaPaiva().toString());
            // The shown price text is parsed back with Float.valueOf on save, which expects a
            // point as the decimal separator, as in "12.5".
            txtHankintahinta.setText(tyokalu.getHankintaHinta().toString());
            // Käytöstä poistetun työkalun poistopäivä näytetään.
            if (tyokalu.getKaytostaPoistoPaiva() != null) {
                txtPoistopaiva.setText(tyokalu.getKaytostaPoistoPaiva().toString());
            }
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The left column holds the labels and the decommission and save buttons, the right column
        // the inputs and the delete button; the vertical group puts the decommission button on the
        // same row as the date field.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblTunniste)
                    .addComponent(lblHankintapaiva)
                    .addComponent(lblHankintahinta)
                    .addComponent(lblLuokka)
                    .addComponent(lblSijainti)
                    .addComponent(lblHenkilo)
                    .addComponent(btnPoistaKaytosta)
                    .addComponent(btnTallenna))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtTunniste)
                    .addComponent(txtHankintapaiva)
                    .addComponent(txtHankintahinta)
                    .addComponent(cmbxLuokka)
                    .addComponent(cmbxSijainti)
                    .addComponent(cmbxHenkilo)
                    .addComponent(txtPoistopaiva)
                    .addComponent(btnPoista))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTunniste)
                    .addComponent(txtTunniste))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblHankintapaiva)
                    .addComponent(txtHankintapaiva))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblHankintahinta)
                    .addComponent(txtHankintahinta))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblLuokka)
                    .addComponent(cmbxLuokka))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblSijainti)
                    .addComponent(cmbxSijainti))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblHenkilo)
                    .addComponent(cmbxHenkilo))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnPoistaKaytosta)
                    .addComponent(txtPoistopaiva))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnTallenna)
                    .addComponent(btnPoista))
        );

        pack();
    }

    // Variables declaration - do not modify
    private JButton btnPoista;
    private JButton btnPoistaKaytosta;
    private JButton btnTallenna;
    private JComboBox<String> cmbxHenkilo;
    private JComboBox<String> cmbxLuokka;
    private JComboBox<String> cmbxSijainti;
    private JLabel lblHankintahinta;
    private JLabel lblHankintapaiva;
    private JLabel lblHenkilo;
    private JLabel lblLuokka;
    private JLabel lblSijainti;
    private JLabel lblTunniste;
    private JTextField txtHankintahinta;
    private JTextField txtHankintapaiva;
    private JTextField txtPoistopaiva;
    private JTextField txtTunniste;
    // End of variables declaration

    /**
     * Vie lomakkeen tiedot muokattavaan työkaluun.
     */
    private void asetaTiedot() {
        // Copies every form field except the decommission date into tyokalu, so it is only usable
        // in edit mode, where tyokalu is non-null. For example, selected index 1 in cmbxLuokka
        // stores luokat.get(1).getId().
        tyokalu.setTunniste(txtTunniste.getText());
        tyokalu.setHankintaPaiva(Date.valueOf(txtHankintapaiva.getText()));
        tyokalu.setHankintaHinta(Float.valueOf(txtHankintahinta.getText()));
        tyokalu.setKalustoluokka(luokat.get(cmbxLuokka.getSelectedIndex()).getId());
        tyokalu.setSijainti(varastot.get(cmbxSijainti.getSelectedIndex()).getId());
        tyokalu.setVastuuhenkilo(henkilot.get(cmbxHenkilo.getSelectedIndex()).getId());
    }

    /**
     * Lisää uuden työkalun tai päivittää muokattavan. Onnistunut tallennus sulkee ikkunan; jos
     * tietokanta ei hyväksy sitä, virhe kirjataan ja ikkuna jää auki.
     */
    private void btnTallennaActionPerformed(ActionEvent evt) {
        try {
            // Add mode parses and resolves the same fields as asetaTiedot but passes them straight
            // to lisaaTyokalu, since there is no object to copy them into.
            if (tyokalu == null) {
                tkk.lisaaTyokalu(txtTunniste.getText(), Date.valueOf(txtHankintapaiva.getText()),
                        Float.valueOf(txtHankintahinta.getText()), luokat.get(cmbxLuokka.getSelectedIndex()).getId(),
                        varastot.get(cmbxSijainti.getSelectedIndex()).getId(), henkilot.get(cmbxHenkilo.getSelectedIndex()).getId());
            } else {
                // The object is changed before paivitaTyokalu, so a failing update still leaves it
                // holding the form values.
                asetaTiedot();
                tkk.paivitaTyokalu(tyokalu.getId(), tyokalu.getTunniste(), tyokalu.getHankintaPaiva(), tyokalu.getHankintaHinta(),
                        tyokalu.getKalustoluokka(), tyokalu.getSijainti(), tyokalu.getVastuuhenkilo());
            }
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(TyokaluGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Tallentaa lomakkeen tiedot ja merkitsee työkalun käytöstä poistetuksi annettuna päivänä.
     */
    private void btnPoistaKaytostaActionPerformed(ActionEvent evt) {
        try {
            asetaTiedot();
            // The date comes from the field beside the button and is read back from the object for
            // the call, together with all other form values, so pending edits are saved along with
            // it.
            tyokalu.setPoistaKaytosta(Date.valueOf(txtPoistopaiva.getText()));
            tkk.paivitaTyokaluPoisto(tyokalu.getId(), tyokalu.getTunniste(), tyokalu.getHankintaPaiva(), tyokalu.getHankintaHinta(),
                    tyokalu.getKaytostaPoistoPaiva(), tyokalu.getKalustoluokka(), tyokalu.getSijainti(), tyokalu.getVastuuhenkilo());
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(TyokaluGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void btnPoistaActionPerformed(ActionEvent evt) {
        try {
            // The delete button is visible only in edit mode, so tyokalu is non-null here.
            tkk.poistaTyokalu(tyokalu.getId());
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(TyokaluGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
