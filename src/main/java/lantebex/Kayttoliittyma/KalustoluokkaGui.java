/*
 * Edits one tool class name in a window that adds a new class when opened without one, or renames
 * or deletes the given one. The constructor stores the class before building the form, because
 * initComponents uses it to prefill the name field and to decide whether the delete button is
 * shown. Both handlers pass the data to the database handler and close the window only after that
 * call succeeds. An SQLException is logged and the window stays open.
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

import lantebex.Data.Kalustoluokka;
import lantebex.Tietokanta.Tietokantakasittelija;

/**
 * Kalustoluokan lisäys, muokkaus ja poisto. Ilman luokkaa ikkuna lisää uuden.
 */
public class KalustoluokkaGui extends JFrame {
    private Tietokantakasittelija tkk;
    /**
     * Null means add mode; otherwise this is the caller's object, renamed in place on save.
     */
    private Kalustoluokka kalustoluokka;

    public KalustoluokkaGui() {
        // Opens in add mode with an empty name field.
        this(null);
    }

    public KalustoluokkaGui(Kalustoluokka kalustoluokka) {
        super("Työkaluluokka");
        tkk = new Tietokantakasittelija();
        this.kalustoluokka = kalustoluokka;
        setLocation(150,150);
        // Needs kalustoluokka already set, because the form reads it.
        initComponents();
    }

    private void initComponents() {

        lblLuokka = new JLabel("Luokka");
        txtLuokka = new JTextField(20);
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

        // Uudella luokalla ei ole vielä poistettavaa riviä.
        btnPoista.setVisible(kalustoluokka != null);
        // Edit mode shows the current name, so an unchanged save writes the same name back.
        if (kalustoluokka != null) {
            txtLuokka.setText(kalustoluokka.getLuokka());
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblLuokka)
                    .addComponent(btnTallenna))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtLuokka)
                    .addComponent(btnPoista))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblLuokka)
                    .addComponent(txtLuokka))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnTallenna)
                    .addComponent(btnPoista))
        );

        // Sizes the window to fit the label, the 20-column field and the two buttons.
        pack();
    }

    // Variables declaration - do not modify
    private JButton btnPoista;
    private JButton btnTallenna;
    private JLabel lblLuokka;
    private JTextField txtLuokka;
    // End of variables declaration

    /**
     * Lisää uuden luokan tai päivittää muokattavan. Onnistunut tallennus sulkee ikkunan; jos
     * tietokanta ei hyväksy sitä, virhe kirjataan ja ikkuna jää auki.
     */
    private void btnTallennaActionPerformed(ActionEvent evt) {
        try {
            if (kalustoluokka == null) {
                // The insert takes only the name text.
                tkk.lisaaTyokaluluokka(txtLuokka.getText());
            } else {
                // The name is set on the object before the update, so a failing update leaves the
                // object renamed while the stored row keeps its old name.
                kalustoluokka.setLuokka(txtLuokka.getText());
                tkk.paivitaKalustoluokka(kalustoluokka.getId(), kalustoluokka.getLuokka());
            }
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(KalustoluokkaGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Luokkaa, johon kuuluu vielä työkaluja, ei voi poistaa: virhe kirjataan ja ikkuna jää auki.
     */
    private void btnPoistaActionPerformed(ActionEvent evt) {
        try {
            // Runs only in edit mode, because the delete button is hidden otherwise, so
            // kalustoluokka is non-null here.
            tkk.poistaKalustoluokka(kalustoluokka.getId());
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(KalustoluokkaGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
