/*
 * Runs the main window: the connect button loads four record lists through the database handler
 * into fields, fills the table combo box and shows one table's rows in a shared list model.
 * Refresh redraws from those cached lists and reloads them first only after an edit or new-record
 * window has been opened. Edit, new and report buttons open separate windows on the event queue,
 * passing cached records or lists, and the edit and new buttons set the reload flag. The connect
 * button must run first, since until then the combo box is empty and no row is selected.
 */
package lantebex.Kayttoliittyma;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import lantebex.Data.Kalustoluokka;
import lantebex.Data.Sijainti;
import lantebex.Data.Tyokalu;
import lantebex.Data.Vastuuhenkilo;
import lantebex.Tietokanta.Tietokantakasittelija;

public class Kayttoliittyma extends JFrame {
    /**
     * Created once in the constructor; every load of the four lists goes through it.
     */
    private Tietokantakasittelija tkk;
    /**
     * The four cached lists are replaced whole by the hae methods, never edited in place here, and
     * rows in the list map to their positions by index.
     */
    private ArrayList<Tyokalu> tyokalut;
    private ArrayList<Sijainti> varastot;
    private ArrayList<Vastuuhenkilo> henkilot;
    private ArrayList<Kalustoluokka> luokat;
    /**
     * Filled by taytaLista with the record ids in row order, so row i of the list holds id.get(i).
     */
    private ArrayList<Integer> id;
    
    /**
     * Set as soon as an edit or new-record window is opened. The next refresh reloads all four
     * tables and clears it, unless such a window is still open.
     */
    private boolean onMuokattu;
    
    /**
     * Index of the table that the list shows, set by taytaLista. Editing follows it, since the
     * combo box may already point at another table.
     */
    private int naytettyTaulu;
    
    /**
     * The lists start empty, so a failed first load leaves an empty list to show rather than null.
     */
    public Kayttoliittyma() {
        super("Lantebex");
        tkk = new Tietokantakasittelija();
        tyokalut = new ArrayList<>();
        varastot = new ArrayList<>();
        henkilot = new ArrayList<>();
        luokat = new ArrayList<>();
        id = new ArrayList<>();
        setLocation(100,100);
        // Builds and wires every component; the button fields stay null until this runs, so it
        // must precede any handler.
        initComponents();
        onMuokattu = false;
    }

    /**
     * Creates the components, attaches listeners that forward to the ActionPerformed methods and
     * nests four panels with GroupLayout; the numbers in the layout calls are pixel sizes and
     * gaps.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        btnAvaa = new JButton();
        lblStatus = new Label();
        lblTaulu = new JLabel();
        jPanel3 = new JPanel();
        btnHae = new JButton();
        btnRaportoi = new JButton();
        cmbxTaulu = new JComboBox<>();
        label1 = new Label();
        jScrollPane2 = new JScrollPane();
        lstTietueet = new JList<>();
        jPanel5 = new JPanel();
        btnMuokkaa = new JButton();
        btnUusi = new JButton();

        // Closing this window ends the program, along with any edit or report window still open.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        btnAvaa.setText("Avaa tietokantayhteys");
        btnAvaa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAvaaActionPerformed(evt);
            }
        });

        // Red offline text until the connect handler turns it green.
        lblStatus.setForeground(new Color(255, 51, 51));
        lblStatus.setText("Tietokanta: offline");

        lblTaulu.setHorizontalAlignment(SwingConstants.LEFT);
        lblTaulu.setText("Tietokantataulu");

        // Status text on top, connect button below it, and the label naming the shown table at the
        // lower right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnAvaa, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                .addGap(47, 291, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblTaulu, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addGap(152, 152, 152))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnAvaa, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblTaulu))
        );

        jPanel3.setBackground(new Color(204, 204, 204));

        btnHae.setText("Päivitä lista ==>");
        btnHae.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnHaeActionPerformed(evt);
            }
        });

        btnRaportoi.setText("Raportoi");
        btnRaportoi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRaportoiActionPerformed(evt);
            }
        });

        label1.setText("Valitse taulu:");

        // Table chooser label and combo box at the top, refresh under them, and the report button
        // pushed to the bottom by the stretchable gap in the vertical group.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(cmbxTaulu, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(label1, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addComponent(btnRaportoi, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(20, 20, 20))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addComponent(btnHae, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cmbxTaulu, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(btnHae, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 192, Short.MAX_VALUE)
                .addComponent(btnRaportoi, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The list scrolls, so long tables stay reachable without growing the window.
        jScrollPane2.setViewportView(lstTietueet);

        jPanel5.setBackground(new Color(204, 204, 204));

        btnMuokkaa.setText("Muokkaa");
        btnMuokkaa.setActionCommand("");
        btnMuokkaa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMuokkaaActionPerformed(evt);
            }
        });

        btnUusi.setText("Lisää uusi");
        btnUusi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnUusiActionPerformed(evt);
            }
        });

        // New and edit buttons side by side; the new button stretches while the edit button keeps
        // a fixed width.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btnUusi, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(18, 18, 18)
                    .addComponent(btnMuokkaa, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(btnUusi, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnMuokkaa, GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Status panel across the top, controls panel on the left, and the list above the new/edit
        // panel on the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE)))
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds only jPanel1, framed by container gaps.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the window to the preferred sizes computed from the layouts above.
        pack();
    }

    /**
     * Loads all four lists before filling the combo box and the list, so the first table shown
     * already has data.
     */
    private void btnAvaaActionPerformed(ActionEvent evt) {                                            
        // Each load logs an SQLException and keeps the previous list, so one failing table does
        // not stop the others.
        haeTyokalut();
        haeVastuuhenkilot();
        haeVarastot();
        haeTyokaluluokat();
        
        lblStatus.setText("Tietokanta: yhdistetty");
        lblStatus.setForeground(Color.green);
        
        // Clearing first keeps a second press from duplicating the entries; the first item added
        // to the empty box becomes selected, so index 0 (tools) is shown.
        cmbxTaulu.removeAllItems();
        cmbxTaulu.addItem("Työkalut");
        cmbxTaulu.addItem("Vastuuhenkilöt");
        cmbxTaulu.addItem("Varastot");
        cmbxTaulu.addItem("Työkaluluokat");
        
        // Needs the combo box items above, since it reads the selected index and item.
        taytaLista();
    } 
    
    /**
     * The one model the list uses; taytaLista clears and refills it for whichever table is chosen.
     */
    DefaultListModel mod = new DefaultListModel();
    // Variables declaration - do not modify                     
    private JButton btnAvaa;
    private JButton btnHae;
    private JButton btnMuokkaa;
    private JButton btnRaportoi;
    private JButton btnUusi;
    private JComboBox<String> cmbxTaulu;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JScrollPane jScrollPane2;
    private Label label1;
    private Label lblStatus;
    private JLabel lblTaulu;
    private JList<String> lstTietueet;
    // End of variables declaration                   

    private void btnHaeActionPerformed(ActionEvent evt) {                                       
        // Before the connect button the combo box is empty and there is nothing to show.
        if (cmbxTaulu.getSelectedIndex() < 0) {
            return;
        }
        // Reloads only after an edit or new-record window was opened; otherwise the cached lists
        // are shown as they are, so a plain table switch costs no query.
        if (onMuokattu) {
            haeTyokalut();
            haeVastuuhenkilot();
            haeVarastot();
            haeTyokaluluokat();
            onMuokattu = false;
            // A dialog that is still open may save later, so the next refresh reloads as well.
            for (Window ikkuna : Window.getWindows()) {
                // isDisplayable stays true until a window is disposed, so a hidden but undisposed
                // dialog, or an open report window, also keeps the flag set.
                if (ikkuna != this && ikkuna.isDisplayable()) {
                    onMuokattu = true;
                }
            }
        }
        // Reads the combo box again, so a refresh also switches to the table chosen since the last
        // fill.
        taytaLista();
    } 
    
    /**
     * The branch follows the table that the list shows, which the combo box names only after
     * refresh. The row index is read when the runnable runs.
     */
    private void btnMuokkaaActionPerformed(ActionEvent evt) {
        // Before connecting, or in an empty list, no row is selected and there is nothing to edit.
        if (lstTietueet.getSelectedIndex() < 0) {
            return;
        }
        // Indexes 0 to 3 follow the order in which the connect handler adds the combo box items.
        switch (naytettyTaulu) {
            case 0:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        // Row i is position i in tyokalut because taytaLista adds rows in list
                        // order; the dialog also receives the three lookup lists as cached at the
                        // last load.
                        new TyokaluGui(tyokalut.get(lstTietueet.getSelectedIndex()), luokat, varastot, henkilot).setVisible(true);
                    }
                });
                break;
            case 1:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        new HenkiloGui(henkilot.get(lstTietueet.getSelectedIndex())).setVisible(true);
                    }
                });
                break;
            case 2:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        new SijaintiGui(varastot.get(lstTietueet.getSelectedIndex())).setVisible(true);
                    }
                });
                break;
            // Covers index 3.
            default:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        new KalustoluokkaGui(luokat.get(lstTietueet.getSelectedIndex())).setVisible(true);
                    }
                });
                break;
        }
        // Set at once, although the window only appears once the event queue runs the task.
        onMuokattu = true;
    }
    
    /**
     * Opens the report window whatever table or row is chosen and leaves the reload flag
     * unchanged.
     */
    private void btnRaportoiActionPerformed(ActionEvent evt) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Raportti().setVisible(true);
            }
        });
    }
    
    /**
     * Unlike editing, the record type follows the combo box as it is now, even before a refresh.
     */
    private void btnUusiActionPerformed(ActionEvent evt) {
        switch (cmbxTaulu.getSelectedIndex()) {
            case 0:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        // The new-tool dialog gets the class, location and person lists as cached
                        // at the last load.
                        new TyokaluGui(luokat, varastot, henkilot).setVisible(true);
                    }
                });
                break;
            case 1:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        new HenkiloGui().setVisible(true);
                    }
                });
                break;
            case 2:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        new SijaintiGui().setVisible(true);
                    }
                });
                break;
            // Covers index 3.
            default:
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        new KalustoluokkaGui().setVisible(true);
                    }
                });
                break;
        }
        // Makes the next refresh reload all four lists so a saved new record can appear.
        onMuokattu = true;
    }
    
    /**
     * Each hae method assigns a whole new list from the handler; on SQLException it logs at SEVERE
     * with no message and the field keeps its previous list, empty before the first success.
     */
    private void haeTyokalut() {
        try {
            tyokalut = tkk.getTyokalut();
        } catch (SQLException ex) {
            Logger.getLogger(Kayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void haeVastuuhenkilot() {
        try {
            henkilot = tkk.getVastuuhenkilot();
        } catch (SQLException ex) {
            Logger.getLogger(Kayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void haeVarastot() {
        try {
            varastot = tkk.getSijainnit();
        } catch (SQLException ex) {
            Logger.getLogger(Kayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void haeTyokaluluokat() {
        try {
            luokat = tkk.getTyokaluluokat();
        } catch (SQLException ex) {
            Logger.getLogger(Kayttoliittyma.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Rebuilds the rows for the chosen table from the cached lists in list order: tool tunniste,
     * person name as surname then given name, location as building / room, and class by getLuokka.
     */
    private void taytaLista() {
        // Cleared here so its entries line up with the rows added below.
        id.clear();
        // Recorded before filling, so editing follows the table actually shown.
        naytettyTaulu = cmbxTaulu.getSelectedIndex();
        // Set on every call, though it is the same model each time.
        lstTietueet.setModel(mod);
        switch (cmbxTaulu.getSelectedIndex()) {
            case 0:
                mod.clear();
                for (int i = 0; i < tyokalut.size(); i++) {
                    mod.addElement(tyokalut.get(i).getTunniste());
                    id.add(tyokalut.get(i).getId());
                }
                break;
            case 1:
                mod.clear();
                for (int i = 0; i < henkilot.size(); i++) {
                    mod.addElement(henkilot.get(i).getNimi());
                    id.add(henkilot.get(i).getId());
                }
                break;
            case 2:
                mod.clear();
                for (int i = 0; i < varastot.size(); i++) {
                    // Uses a spaced slash, e.g. A / 101, unlike the unspaced A/101 of
                    // Sijainti.toString.
                    mod.addElement(varastot.get(i).getRakennus() + " / " + varastot.get(i).getHuone());
                    id.add(varastot.get(i).getId());
                }
                break;
            // Covers index 3.
            default:
                mod.clear();
                for (int i = 0; i < luokat.size(); i++) {
                    mod.addElement(luokat.get(i).getLuokka());
                    id.add(luokat.get(i).getId());
                }
                break;
        }
        // getSelectedItem() is null while the combo box is empty, so the connect button runs
        // before this method.
        lblTaulu.setText(cmbxTaulu.getSelectedItem().toString());
        // On an empty list JList ignores an index at or past the model size, so nothing is
        // selected and the edit handler's index check returns early.
        lstTietueet.setSelectedIndex(0);
    }
}
