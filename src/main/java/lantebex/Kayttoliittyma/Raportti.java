/*
 * Shows report rows from the database handler in a seven-column table whose model is refilled
 * whenever the order changes. The constructor builds the components and then loads the default
 * report. The combo box's action listener loads the report in the chosen order. Both paths go
 * through taytaTaulukko, which clears the model and adds one row per Kalustoraportti. A failing
 * query is logged and leaves the table as it was.
 */
package lantebex.Kayttoliittyma;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import lantebex.Data.Kalustoraportti;
import lantebex.Tietokanta.Tietokantakasittelija;

/**
 * Perusraportti taulukkona. Aukeaa getPerusraportin järjestyksessä, ja järjestyksen voi vaihtaa
 * henkilön, kalustoluokan tai varaston mukaiseksi.
 */
public class Raportti extends JFrame {
    private Tietokantakasittelija tkk;

    public Raportti() {
        super("Raportti");
        tkk = new Tietokantakasittelija();
        setLocation(150,150);
        // Runs before the first fill, but malli is already set because field initializers run
        // before the constructor body, so the table is built on the same model that taytaTaulukko
        // later fills.
        initComponents();
        try {
            taytaTaulukko(tkk.getPerusraportti());
        } catch (SQLException ex) {
            Logger.getLogger(Raportti.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void initComponents() {

        lblJarjestys = new JLabel("Järjestys:");
        // Positions 0, 1 and 2 in this array are what cmbxJarjestysActionPerformed switches on, so
        // reordering these strings changes which query each entry runs.
        cmbxJarjestys = new JComboBox<>(new String[] {"Vastuuhenkilö", "Kalustoluokka", "Varasto"});
        jScrollPane1 = new JScrollPane();
        tblRaportti = new JTable(malli);

        // Suljettu ikkuna poistetaan, mutta ohjelma jatkuu.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        cmbxJarjestys.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbxJarjestysActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(tblRaportti);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The combo box is fixed at 164 pixels wide; the scroll pane below prefers 800 wide and
        // 300 high and may stretch without limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(lblJarjestys)
                    .addComponent(cmbxJarjestys, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblJarjestys)
                    .addComponent(cmbxJarjestys))
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Yksi sarake kullekin Kalustoraportin getterille.
     */
    DefaultTableModel malli = new DefaultTableModel(new String[] {"Tunniste", "Hankintapäivä", "Hankintahinta",
        "Sijainti", "Vastuuhenkilö", "Kalustoluokka", "Poistettu"}, 0);
    // Variables declaration - do not modify
    private JComboBox<String> cmbxJarjestys;
    private JScrollPane jScrollPane1;
    private JLabel lblJarjestys;
    private JTable tblRaportti;
    // End of variables declaration

    private void cmbxJarjestysActionPerformed(ActionEvent evt) {
        try {
            // Index 0 orders by person, 1 by tool class, and any other index, which here can only
            // be 2, by storage.
            switch (cmbxJarjestys.getSelectedIndex()) {
                case 0:
                    taytaTaulukko(tkk.getPerusraporttiHenkilo());
                    break;
                case 1:
                    taytaTaulukko(tkk.getPerusraporttiKalustoluokka());
                    break;
                default:
                    taytaTaulukko(tkk.getPerusraporttiVarastot());
                    break;
            }
        } catch (SQLException ex) {
            Logger.getLogger(Raportti.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void taytaTaulukko(ArrayList<Kalustoraportti> rivit) {
        // Clearing first makes a reorder replace the rows instead of appending them after the old
        // ones.
        malli.setRowCount(0);
        for (Kalustoraportti kr : rivit) {
            // The value order must match the column names in malli; for example, the fifth value
            // lands under "Vastuuhenkilö".
            malli.addRow(new Object[] {kr.getTunniste(), kr.getHankintapaiva(), kr.getHankintahinta(), kr.getSijainti(),
                kr.getVastuuhenkilo(), kr.getKalustoluokka(), kr.getPoistettu()});
        }
    }
}
