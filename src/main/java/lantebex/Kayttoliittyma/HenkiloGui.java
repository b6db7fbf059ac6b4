/*
 * Edits one responsible person in a window that either adds a new person or changes or deletes an
 * existing one. The constructor stores the person, or null for a new one, and only then builds the
 * form, because initComponents reads that field to prefill the text fields and to show or hide the
 * delete button. The save and delete handlers hand the field values to the database handler. They
 * close the window only when that call returns without an SQLException; on an exception the error
 * is logged and the form stays as typed.
 */
package lantebex.Kayttoliittyma;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import lantebex.Data.Vastuuhenkilo;
import lantebex.Tietokanta.Tietokantakasittelija;

/**
 * Vastuuhenkilön lisäys, muokkaus ja poisto. Ilman henkilöä ikkuna lisää uuden.
 */
public class HenkiloGui extends JFrame {
    /**
     * Each window creates its own database handler; nothing in this class shares it with other
     * windows.
     */
    private Tietokantakasittelija tkk;
    /**
     * Null means add mode; otherwise this is the caller's object, which the save handler changes
     * in place.
     */
    private Vastuuhenkilo vastuuhenkilo;

    public HenkiloGui() {
        // Delegates with null, so the window opens empty in add mode.
        this(null);
    }

    public HenkiloGui(Vastuuhenkilo vastuuhenkilo) {
        super("Vastuuhenkilö");
        tkk = new Tietokantakasittelija();
        this.vastuuhenkilo = vastuuhenkilo;
        setLocation(150,150);
        // Must run after vastuuhenkilo is assigned, since the form reads it while being built.
        initComponents();
    }

    private void initComponents() {

        lblSukunimi = new JLabel("Sukunimi");
        lblEtunimi = new JLabel("Etunimi");
        lblPuhelin = new JLabel("Puhelin");
        lblSahkoposti = new JLabel("Sähköposti");
        txtSukunimi = new JTextField(20);
        txtEtunimi = new JTextField(20);
        txtPuhelin = new JTextField(20);
        txtSahkoposti = new JTextField(20);
        btnTallenna = new JButton("Tallenna");
        btnPoista = new JButton("Poista");

        // Suljettu ikkuna poistetaan, mutta ohjelma jatkuu.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        btnTallenna.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTallennaActionPerformed(evt);
            }
        });
        btnPoista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPoistaActionPerformed(evt);
            }
        });

        // Uudella henkilöllä ei ole vielä poistettavaa riviä.
        btnPoista.setVisible(vastuuhenkilo != null);
        // Prefills from the edited person, so saving without changes writes the same values back.
        if (vastuuhenkilo != null) {
            txtSukunimi.setText(vastuuhenkilo.getSukunimi());
            txtEtunimi.setText(vastuuhenkilo.getEtunimi());
            txtPuhelin.setText(vastuuhenkilo.getPuhelin());
            txtSahkoposti.setText(vastuuhenkilo.getSahkoposti());
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Two columns: labels and the save button on the left, fields and the delete button on the
        // right; the vertical group then pairs each label with its field on one baseline.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblSukunimi)
                    .addComponent(lblEtunimi)
                    .addComponent(lblPuhelin)
                    .addComponent(lblSahkoposti)
                    .addComponent(btnTallenna))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtSukunimi)
                    .addComponent(txtEtunimi)
                    .addComponent(txtPuhelin)
                    .addComponent(txtSahkoposti)
                    .addComponent(btnPoista))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblSukunimi)
                    .addComponent(txtSukunimi))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblEtunimi)
                    .addComponent(txtEtunimi))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPuhelin)
                    .addComponent(txtPuhelin))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblSahkoposti)
                    .addComponent(txtSahkoposti))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnTallenna)
                    .addComponent(btnPoista))
        );

        // Sizes the window to the layout's preferred sizes; each text field asks for 20 columns.
        pack();
    }

    // Variables declaration - do not modify
    private JButton btnPoista;
    private JButton btnTallenna;
    private JLabel lblEtunimi;
    private JLabel lblPuhelin;
    private JLabel lblSahkoposti;
    private JLabel lblSukunimi;
    private JTextField txtEtunimi;
    private JTextField txtPuhelin;
    private JTextField txtSahkoposti;
    private JTextField txtSukunimi;
    // End of variables declaration

    /**
     * Lisää uuden henkilön tai päivittää muokattavan. Onnistunut tallennus sulkee ikkunan; jos
     * tietokanta ei hyväksy sitä, virhe kirjataan ja ikkuna jää auki.
     */
    private void btnTallennaActionPerformed(ActionEvent evt) {
        try {
            // Null selects an insert with the four texts; otherwise the existing row is updated
            // under its id.
            if (vastuuhenkilo == null) {
                tkk.lisaaVastuuhenkilo(txtSukunimi.getText(), txtEtunimi.getText(), txtPuhelin.getText(), txtSahkoposti.getText());
            } else {
                // The object is updated before the database call, so if paivitaVastuuhenkilo
                // throws, the caller's object already holds the new texts while the stored row
                // does not.
                vastuuhenkilo.setSukunimi(txtSukunimi.getText());
                vastuuhenkilo.setEtunimi(txtEtunimi.getText());
                vastuuhenkilo.setPuhelin(txtPuhelin.getText());
                vastuuhenkilo.setSahkoposti(txtSahkoposti.getText());
                tkk.paivitaVastuuhenkilo(vastuuhenkilo.getId(), vastuuhenkilo.getSukunimi(), vastuuhenkilo.getEtunimi(),
                        vastuuhenkilo.getPuhelin(), vastuuhenkilo.getSahkoposti());
            }
            // Reached only when the insert or update returned normally.
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(HenkiloGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Henkilöä, jolla on vielä työkaluja, ei voi poistaa: virhe kirjataan ja ikkuna jää auki.
     */
    private void btnPoistaActionPerformed(ActionEvent evt) {
        try {
            // The delete button is visible only in edit mode, so vastuuhenkilo is non-null
            // whenever this runs.
            tkk.poistaVastuuhenkilo(vastuuhenkilo.getId());
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(HenkiloGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
