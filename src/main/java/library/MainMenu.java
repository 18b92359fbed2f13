/*
 * Builds the program's main Swing window and starts the program: main picks the Nimbus look and
 * feel when it is installed, then shows the window on the event dispatch thread. Four radio
 * buttons in one ButtonGroup choose a mode (add, edit, delete or search). The Book, Movie and
 * Album buttons each open that kind of form, read the selected mode at click time and mark the
 * form by setting its add, edit or delete field. Another button opens a ListResult window, and the
 * radio buttons' own handlers do nothing, since the mode is only read when a form button is
 * clicked.
 */
package library;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class MainMenu extends JFrame {
    
    public MainMenu() {
        initComponents();
    }

    /**
     * Called once from the constructor. Every component is created first because the listeners and
     * GroupLayout calls below refer to them, and pack at the end sizes the frame from the layouts'
     * preferred sizes.
     */
    private void initComponents() {

        mode = new ButtonGroup();
        programTitle = new JLabel();
        jLabel1 = new JLabel();
        searchButtonsPanel = new JPanel();
        bAlbum = new JButton();
        bMovie = new JButton();
        bBook = new JButton();
        radioBAdd = new JRadioButton();
        radioBEdit = new JRadioButton();
        radioBSearch = new JRadioButton();
        bUser = new JButton();
        radioBDelete = new JRadioButton();
        allBooksShow = new JButton();

        // Closing this window ends the whole program, including any form windows opened from it.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        programTitle.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 24)); // NOI18N
        programTitle.setHorizontalAlignment(SwingConstants.CENTER);
        programTitle.setText("Library Manager 2016");


        searchButtonsPanel.setBorder(BorderFactory.createEtchedBorder());

        bAlbum.setText("Albumu...");
        // Each anonymous listener only forwards the event to the matching private handler method.
        bAlbum.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bAlbumActionPerformed(evt);
            }
        });

        bMovie.setText("Filmu..");
        bMovie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bMovieActionPerformed(evt);
            }
        });

        bBook.setText("Książki...");
        bBook.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBookActionPerformed(evt);
            }
        });

        // Putting all four radio buttons in one ButtonGroup keeps at most one selected; clicking
        // another moves the selection instead of adding to it.
        mode.add(radioBAdd);
        radioBAdd.setText("Dodawanie");
        radioBAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioBAddActionPerformed(evt);
            }
        });

        mode.add(radioBEdit);
        radioBEdit.setText("Modyfikacja");
        radioBEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioBEditActionPerformed(evt);
            }
        });

        mode.add(radioBSearch);
        // Search is preselected so a mode is set from the start; since the group gives the user no
        // way to clear it, each form-button click opens exactly one form.
        radioBSearch.setSelected(true);
        radioBSearch.setText("Wyszukiwarka");
        radioBSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioBSearchActionPerformed(evt);
            }
        });

        bUser.setText("Czytelnika...");
        bUser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bUserActionPerformed(evt);
            }
        });

        mode.add(radioBDelete);
        radioBDelete.setText("Usuwanie");
        radioBDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radioBDeleteActionPerformed(evt);
            }
        });

        GroupLayout searchButtonsPanelLayout = new GroupLayout(searchButtonsPanel);
        searchButtonsPanel.setLayout(searchButtonsPanelLayout);
        // Horizontally, the radio row and the button row are two sequences in one parallel group,
        // so both start at the same left edge; the trailing gap of at least 111 pixels takes any
        // extra width.
        searchButtonsPanelLayout.setHorizontalGroup(
            searchButtonsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(searchButtonsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(searchButtonsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(searchButtonsPanelLayout.createSequentialGroup()
                        .addComponent(radioBAdd)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioBEdit)
                        .addGap(7, 7, 7)
                        .addComponent(radioBDelete)
                        .addGap(39, 39, 39)
                        .addComponent(radioBSearch))
                    .addGroup(searchButtonsPanelLayout.createSequentialGroup()
                        .addComponent(bBook)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bMovie)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bAlbum)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(bUser)))
                .addContainerGap(111, Short.MAX_VALUE))
        );
        // Vertically, the radio row sits 17 pixels below the panel's top, then comes a stretchable
        // gap, then the button row, with 83 pixels below it; each row lines its components up on
        // their text baseline.
        searchButtonsPanelLayout.setVerticalGroup(
            searchButtonsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(searchButtonsPanelLayout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(searchButtonsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(radioBAdd)
                    .addComponent(radioBEdit)
                    .addComponent(radioBSearch)
                    .addComponent(radioBDelete))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(searchButtonsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bBook)
                    .addComponent(bMovie)
                    .addComponent(bAlbum)
                    .addComponent(bUser))
                .addGap(83, 83, 83))
        );

        // This button opens the list window whatever mode is selected, because its handler never
        // reads the radio buttons.
        allBooksShow.setText("Wszyskie książki");
        allBooksShow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                allBooksShowActionPerformed(evt);
            }
        });

        // The content pane stacks the title, the empty jLabel1, the mode panel fixed at 87 pixels
        // high and the list button. The title can widen to fill the frame, and the final gap of 0
        // to 250 pixels takes up any extra height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(programTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(359, 359, 359)
                        .addComponent(jLabel1)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(allBooksShow)
                    .addComponent(searchButtonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(21, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(programTitle, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchButtonsPanel, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(allBooksShow)
                .addGap(0, 250, Short.MAX_VALUE))
        );
        pack();
    }       
    
    /**
     * Opens a movie form for the selected mode.
     */
    private void bMovieActionPerformed(ActionEvent evt) {                                       
        // The four checks are separate ifs, not else-ifs, but only one radio button can be
        // selected, so one branch runs. In each branch the mode field is assigned after
        // setVisible(true) returns, so the form's constructor cannot see it; code in the form that
        // reads add, edit or delete only sees it when it runs after that point.
        if(radioBAdd.getModel().isSelected())
        {
            // The true argument is used only in add mode; the other modes use the no-argument
            // form.
            MovieFieldPattern pattern = new MovieFieldPattern(true);
            pattern.setVisible(true);
            pattern.add = true;
        }
        
        if(radioBEdit.getModel().isSelected())
        {
            MovieFieldPattern pattern = new MovieFieldPattern();
            pattern.setVisible(true);
            pattern.edit = true;
        }
        
        if(radioBDelete.getModel().isSelected())
        {
            MovieFieldPattern pattern = new MovieFieldPattern();
            pattern.setVisible(true);
            pattern.delete = true;
        }
        
        // Search mode sets none of the three fields, so the form keeps whatever values its
        // construction gave them.
        if(radioBSearch.getModel().isSelected())
        {
            MovieFieldPattern pattern = new MovieFieldPattern();
            pattern.setVisible(true);
        }
    }                                      

    /**
     * Opens an album form for the selected mode.
     */
    private void bAlbumActionPerformed(ActionEvent evt) {                                       
        // Mirrors the movie handler branch for branch; a change to how a mode opens a form has to
        // be made in the book, movie and album handlers alike.
        if(radioBAdd.getModel().isSelected())
        {
            AlbumFieldPattern pattern = new AlbumFieldPattern(true);
            pattern.setVisible(true);
            pattern.add = true;
        }
        
        if(radioBEdit.getModel().isSelected())
        {
            AlbumFieldPattern pattern = new AlbumFieldPattern();
            pattern.setVisible(true);
            pattern.edit = true;
        }
        
        if(radioBDelete.getModel().isSelected())
        {
            AlbumFieldPattern pattern = new AlbumFieldPattern();
            pattern.setVisible(true);
            pattern.delete = true;
        }
        
        if(radioBSearch.getModel().isSelected())
        {
            AlbumFieldPattern pattern = new AlbumFieldPattern();
            pattern.setVisible(true);
        }
    }                                      

    private void bUserActionPerformed(ActionEvent evt) {                                       
        
    }                                      

    /**
     * Nothing is needed here: the mode is read from the buttons' models only when a form button is
     * clicked.
     */
    private void radioBEditActionPerformed(ActionEvent evt) {                                           
    }                                          

    private void radioBSearchActionPerformed(ActionEvent evt) {                                             
    }                                            

    private void radioBAddActionPerformed(ActionEvent evt) {                                          
    }                                    

    /**
     * Opens a book form for the selected mode.
     */
    private void bBookActionPerformed(ActionEvent evt) {                                       
        if(radioBAdd.getModel().isSelected())
        {
            // Only the add branch uses the constructor that takes true; edit, delete and search
            // all use the no-argument one.
            BookFieldPattern pattern = new BookFieldPattern(true);
            pattern.setVisible(true);
            pattern.add = true;
        }
        
        if(radioBEdit.getModel().isSelected())
        {
            BookFieldPattern pattern = new BookFieldPattern();
            pattern.setVisible(true);
            pattern.edit = true;
        }
        
        if(radioBDelete.getModel().isSelected())
        {
            BookFieldPattern pattern = new BookFieldPattern();
            pattern.setVisible(true);
            pattern.delete = true;
        }
        
        if(radioBSearch.getModel().isSelected())
        {
            BookFieldPattern pattern = new BookFieldPattern();
            pattern.setVisible(true);
        }
    }                                      

    private void radioBDeleteActionPerformed(ActionEvent evt) {                                              
    }                                             

    /**
     * ListResult's constructor can throw SQLException; in that case setVisible is never reached
     * and only the error dialog appears.
     */
    private void allBooksShowActionPerformed(ActionEvent evt) {                                             
        try {
            ListResult listResult = new ListResult();
            listResult.setVisible(true);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Problem z otwarciem polaczenia.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
    }                                            

    /**
     * The look and feel is set before any component is created, so the main window picks it up. If
     * Nimbus is not installed, the loop ends without a change and the default look and feel stays.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged at SEVERE level, and start-up continues with the look
            // and feel already in place.
            Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainMenu.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(() -> new MainMenu().setVisible(true));
    }

    /**
     * Makes the four mode radio buttons exclusive; the handlers read the buttons themselves, not
     * this group.
     */
    private ButtonGroup mode;
    private JButton allBooksShow;
    private JButton bAlbum;
    private JButton bBook;
    private JButton bMovie;
    private JButton bUser;
    /**
     * No text is ever set on this label, so it only takes a slot between the title and the mode
     * panel in the layout.
     */
    private JLabel jLabel1;
    private JLabel programTitle;
    /**
     * The three form-button handlers read this and the other three radio buttons through
     * getModel().isSelected() to pick the form's mode.
     */
    private JRadioButton radioBAdd;
    private JRadioButton radioBDelete;
    private JRadioButton radioBEdit;
    private JRadioButton radioBSearch;
    private JPanel searchButtonsPanel;                          
}
