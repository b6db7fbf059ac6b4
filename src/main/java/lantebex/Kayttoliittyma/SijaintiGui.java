/*
 * Edits one storage location, given as building and room, in a window that adds a new location
 * when opened without one or updates or deletes the given one. The constructor stores the location
 * before building the form, since initComponents reads it to prefill both fields and to show or
 * hide the delete button. The handlers send the values to the database handler and close the
 * window only after the call returns. An SQLException is logged and the window stays open with its
 * input.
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

import lantebex.Data.Sijainti;
import lantebex.Tietokanta.Tietokantakasittelija;

/**
 * Varaston (sijainnin) lisäys, muokkaus ja poisto. Ilman sijaintia ikkuna lisää uuden.
 */
public class SijaintiGui extends JFrame {
    private Tietokantakasittelija tkk;
    /**
     * Null means add mode; otherwise this is the caller's object, which saving changes in place.
     */
    private Sijainti sijainti;

    public SijaintiGui() {
        // Add mode: both fields start empty and the delete button is hidden.
        this(null);
    }

    public SijaintiGui(Sijainti sijainti) {
        super("Varasto");
        tkk = new Tietokantakasittelija();
        this.sijainti = sijainti;
        setLocation(150,150);
        // Must follow the assignment of sijainti, which the form reads.
        initComponents();
    }

    private void initComponents() {

        lblRakennus = new JLabel("Rakennus");
        lblHuone = new JLabel("Huone");
        txtRakennus = new JTextField(20);
        txtHuone = new JTextField(20);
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

        // Uudella sijainnilla ei ole vielä poistettavaa riviä.
        btnPoista.setVisible(sijainti != null);
        // Edit mode shows the stored building and room, so an unchanged save rewrites the same
        // values.
        if (sijainti != null) {
            txtRakennus.setText(sijainti.getRakennus());
            txtHuone.setText(sijainti.getHuone());
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblRakennus)
                    .addComponent(lblHuone)
                    .addComponent(btnTallenna))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtRakennus)
                    .addComponent(txtHuone)
                    .addComponent(btnPoista))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblRakennus)
                    .addComponent(txtRakennus))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblHuone)
                    .addComponent(txtHuone))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnTallenna)
                    .addComponent(btnPoista))
        );

        // Sizes the window to the two label-and-field rows plus the button row.
        pack();
    }

    // Variables declaration - do not modify
    private JButton btnPoista;
    private JButton btnTallenna;
    private JLabel lblHuone;
    private JLabel lblRakennus;
    private JTextField txtHuone;
    private JTextField txtRakennus;
    // End of variables declaration

    /**
     * Lisää uuden sijainnin tai päivittää muokattavan. Onnistunut tallennus sulkee ikkunan; jos
     * tietokanta ei hyväksy sitä, virhe kirjataan ja ikkuna jää auki.
     */
    private void btnTallennaActionPerformed(ActionEvent evt) {
        try {
            // Null inserts a new row from the two texts; otherwise the existing row is updated
            // under the object's id.
            if (sijainti == null) {
                tkk.lisaaSijainti(txtRakennus.getText(), txtHuone.getText());
            } else {
                // Both setters run before the update, so if paivitaSijainti throws, the object
                // holds the new building and room while the row keeps the old ones.
                sijainti.setRakennus(txtRakennus.getText());
                sijainti.setHuone(txtHuone.getText());
                tkk.paivitaSijainti(sijainti.getId(), sijainti.getRakennus(), sijainti.getHuone());
            }
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(SijaintiGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Sijaintia, jossa on vielä työkaluja, ei voi poistaa: virhe kirjataan ja ikkuna jää auki.
     */
    private void btnPoistaActionPerformed(ActionEvent evt) {
        try {
            // Only reachable in edit mode, because the delete button is hidden otherwise, so
            // sijainti is non-null.
            tkk.poistaSijainti(sijainti.getId());
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(SijaintiGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
