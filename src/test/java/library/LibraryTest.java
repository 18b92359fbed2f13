/*
 * Drives the application end to end through its Swing components instead of calling the item
 * classes directly. Each test starts from a deleted database file and a fresh MainMenu. It clicks
 * a mode button and an item button to open a form, fills the text fields by position, and presses
 * OK. It then checks the database through Database's select methods, the rows of a showing
 * ListResult, or the text of a message dialog. Rows are compared as the item's values joined by "
 * | ", the format ListResult uses, so one expected string serves both checks.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs each job as a user does: from MainMenu, a mode and an item button, then the form's fields
 * and its OK button. Runs in target/, on a biblioteka.db of its own.
 */
public class LibraryTest {

    /**
     * Exact button texts in MainMenu; button() matches on equality, so the dots must stay as
     * written.
     */
    private static final String BOOK = "Książki...";
    private static final String MOVIE = "Filmu..";
    private static final String ALBUM = "Albumu...";

    private MainMenu menu;

    @Before
    public void openMenu() {
        // Removing the file makes every test start with empty tables, so inserted ids start at 1
        // as the expectations assume.
        new File("biblioteka.db").delete();
        menu = new MainMenu();
        menu.setVisible(true);
    }

    @After
    public void closeWindows() {
        // Disposes forms, result lists and dialogs too, so showing() in the next test cannot pick
        // up a window left from this one.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void startShowsMainWindowInSearchMode() throws Exception {
        MainMenu.main(new String[0]);
        // An empty invokeAndWait returns only after events queued before it have run, so a window
        // that main queued for display is showing by now.
        SwingUtilities.invokeAndWait(() -> { });
        // The window from openMenu is also a showing MainMenu, so it is filtered out to reach the
        // one main opened.
        Window started = showing(MainMenu.class).stream().filter(window -> window != menu).findFirst().get();
        assertTrue(all(started, JLabel.class).stream().anyMatch(label -> "Library Manager 2016".equals(label.getText())));
        assertTrue(button(started, "Wyszukiwarka").isSelected());
    }

    @Test
    public void addBook() throws Exception {
        FieldPattern form = open("Dodawanie", BOOK);
        // In the add form the id field is read-only.
        assertFalse(all(form, JTextField.class).get(0).isEditable());
        // The id stays empty, and the values follow the form's label order.
        submit(form, "", "Lalka", "Bolesław", "Prus", "PIW", "1890", "83-06", "powieść");
        assertEquals(List.of("1 | Lalka | Bolesław | Prus | PIW | 1890 | 83-06 | powieść"), rows(Database::selectBooks));
    }

    @Test
    public void addMovie() throws Exception {
        submit(open("Dodawanie", MOVIE), "", "Rejs", "Piwowski", "1970", "komedia");
        assertEquals(List.of("1 | Rejs | Piwowski | 1970 | komedia"), rows(Database::selectMovies));
    }

    @Test
    public void addAlbum() throws Exception {
        submit(open("Dodawanie", ALBUM), "", "Kobiety", "Niemen", "1967", "rock");
        assertEquals(List.of("1 | Kobiety | Niemen | 1967 | rock"), rows(Database::selectAlbums));
    }

    @Test
    public void editBook() throws Exception {
        addTwoBooks();
        // Edit with id 2 rewrites every field of row 2 and leaves row 1 untouched.
        submit(open("Modyfikacja", BOOK), "2", "Potop", "Henryk", "Sienkiewicz", "Znak", "1886", "97-1", "epos");
        assertEquals(List.of("1 | Lalka | Bolesław | Prus | PIW | 1890 | 83-06 | powieść",
                "2 | Potop | Henryk | Sienkiewicz | Znak | 1886 | 97-1 | epos"), rows(Database::selectBooks));
    }

    @Test
    public void editMovie() throws Exception {
        addTwoMovies();
        submit(open("Modyfikacja", MOVIE), "1", "Miś", "Bareja", "1981", "komedia");
        assertEquals(List.of("1 | Miś | Bareja | 1981 | komedia", "2 | Seksmisja | Machulski | 1983 | sf"), rows(Database::selectMovies));
    }

    @Test
    public void editAlbum() throws Exception {
        addTwoAlbums();
        submit(open("Modyfikacja", ALBUM), "2", "Ogród", "Lao Che", "2008", "rock");
        assertEquals(List.of("1 | Kobiety | Niemen | 1967 | rock", "2 | Ogród | Lao Che | 2008 | rock"), rows(Database::selectAlbums));
    }

    @Test
    public void deleteBook() throws Exception {
        addTwoBooks();
        submit(open("Usuwanie", BOOK), "1");
        assertEquals(List.of("2 | Quo vadis | Henryk | Sienkiewicz | PWN | 1896 | 97-1 | powieść"), rows(Database::selectBooks));
    }

    @Test
    public void deleteMovieLeavesBookOfSameId() throws Exception {
        addTwoBooks();
        addTwoMovies();
        // Books and movies both hold an id 1; only the movies table may lose its row.
        submit(open("Usuwanie", MOVIE), "1");
        assertEquals(List.of("2 | Seksmisja | Machulski | 1983 | sf"), rows(Database::selectMovies));
        assertEquals(2, rows(Database::selectBooks).size());
    }

    @Test
    public void deleteAlbum() throws Exception {
        addTwoAlbums();
        submit(open("Usuwanie", ALBUM), "2");
        assertEquals(List.of("1 | Kobiety | Niemen | 1967 | rock"), rows(Database::selectAlbums));
    }

    @Test
    public void searchBooksByPartOfSurnameIgnoringCase() throws Exception {
        addTwoBooks();
        // The fourth field is the author's surname: "sienk" matches "Sienkiewicz" by lower-cased
        // containment, and empty fields are skipped.
        submit(open("Wyszukiwarka", BOOK), "", "", "", "sienk");
        assertEquals(List.of("2 | Quo vadis | Henryk | Sienkiewicz | PWN | 1896 | 97-1 | powieść"), listed());
        assertEquals(2, rows(Database::selectBooks).size());
    }

    @Test
    public void searchMoviesWithEmptyFormListsAll() throws Exception {
        addTwoMovies();
        // With every field empty, no condition applies, so every movie matches.
        submit(open("Wyszukiwarka", MOVIE));
        assertEquals(rows(Database::selectMovies), listed());
        assertEquals(2, listed().size());
    }

    @Test
    public void searchAlbumsByYear() throws Exception {
        addTwoAlbums();
        // The fourth album field is the year: 2005 is parsed and compared as an Integer, so only
        // the second album matches.
        submit(open("Wyszukiwarka", ALBUM), "", "", "", "2005");
        assertEquals(List.of("2 | Nowa płyta | Lao Che | 2005 | rock"), listed());
    }

    @Test
    public void listAllBooks() throws Exception {
        addTwoBooks();
        button(menu, "Wszyskie książki").doClick();
        assertEquals(rows(Database::selectBooks), listed());
        assertEquals(2, listed().size());
    }

    /**
     * The timeout guards message(), which polls forever if no dialog appears.
     */
    @Test(timeout = 20000)
    public void yearThatIsNoNumberShowsMessageAndAddsNothing() throws Exception {
        FieldPattern form = open("Dodawanie", BOOK);
        fill(form, "", "Lalka", "Bolesław", "Prus", "PIW", "abc");
        // The error dialog is modal and blocks the thread that clicked, so the click runs later on
        // the event thread, leaving this thread free to find and close the dialog.
        SwingUtilities.invokeLater(() -> button(form, "OK").doClick());
        assertEquals("Id i rok muszą być liczbami.", message());
        assertEquals(List.of(), rows(Database::selectBooks));
    }

    @Test(timeout = 20000)
    public void listAllBooksShowsMessageWhenDatabaseCannotOpen() throws Exception {
        File database = new File("biblioteka.db");
        // A directory at the database path makes opening fail, which should surface as the dialog
        // and no result window.
        database.mkdir();
        SwingUtilities.invokeLater(() -> button(menu, "Wszyskie książki").doClick());
        assertEquals("Problem z otwarciem polaczenia.", message());
        assertEquals(List.of(), showing(ListResult.class));
        // Removes the empty directory so no later step finds it in place of the database file.
        database.delete();
    }

    /**
     * Ids 1 and 2 follow insertion order; the edit, delete and search tests depend on that.
     */
    private void addTwoBooks() {
        submit(open("Dodawanie", BOOK), "", "Lalka", "Bolesław", "Prus", "PIW", "1890", "83-06", "powieść");
        submit(open("Dodawanie", BOOK), "", "Quo vadis", "Henryk", "Sienkiewicz", "PWN", "1896", "97-1", "powieść");
    }

    private void addTwoMovies() {
        submit(open("Dodawanie", MOVIE), "", "Rejs", "Piwowski", "1970", "komedia");
        submit(open("Dodawanie", MOVIE), "", "Seksmisja", "Machulski", "1983", "sf");
    }

    private void addTwoAlbums() {
        submit(open("Dodawanie", ALBUM), "", "Kobiety", "Niemen", "1967", "rock");
        submit(open("Dodawanie", ALBUM), "", "Nowa płyta", "Lao Che", "2005", "rock");
    }

    /**
     * Picks the mode and presses the item button in the main window; returns the form it opened.
     */
    private FieldPattern open(String mode, String item) {
        // The mode must be chosen first, because the item button opens the form for the mode
        // selected at that moment.
        button(menu, mode).doClick();
        button(menu, item).doClick();
        // Only one form is showing, because submit disposes each form it used.
        return (FieldPattern) showing(FieldPattern.class).get(0);
    }

    /**
     * Fields are found in component order, which is label order. Fields beyond texts.length keep
     * their text, empty in a new form.
     */
    private static void fill(FieldPattern form, String... texts) {
        List<JTextField> fields = all(form, JTextField.class);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    /**
     * Fills the form's fields in order, presses OK and closes the form.
     */
    private static void submit(FieldPattern form, String... texts) {
        fill(form, texts);
        // doClick runs the listener before returning, so the database change is done when rows()
        // reads. This does not hold when a modal dialog opens.
        button(form, "OK").doClick();
        form.dispose();
    }

    /**
     * Uses its own Database and closes it, so checks do not share the form's connection.
     */
    private static List<String> rows(Function<Database, List<? extends Item>> select) throws SQLException {
        Database database = new Database();
        List<String> rows = select.apply(database).stream()
                .map(item -> Arrays.stream(item.getValues()).map(String::valueOf).collect(Collectors.joining(" | ")))
                .collect(Collectors.toList());
        database.closeConnection();
        return rows;
    }

    /**
     * Waits for the message dialog that shows, closes it and returns its text.
     */
    private static Object message() throws Exception {
        List<JOptionPane> message = List.of();
        while (message.isEmpty()) {
            Thread.sleep(100);
            // Polls every 100 ms for any showing window that holds a JOptionPane, the pane of a
            // message dialog.
            message = Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                    .flatMap(window -> all(window, JOptionPane.class).stream()).collect(Collectors.toList());
        }
        // Closing the dialog lets the blocked showMessageDialog return. The empty invokeAndWait
        // then waits for the rest of the click handler before the test checks the database.
        SwingUtilities.getWindowAncestor(message.get(0)).dispose();
        SwingUtilities.invokeAndWait(() -> { });
        return message.get(0).getMessage();
    }

    /**
     * The rows of the ListResult window that is showing.
     */
    private static List<String> listed() {
        // Takes the first showing ListResult and its first JList.
        JList<?> list = all(showing(ListResult.class).get(0), JList.class).get(0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            rows.add((String) list.getModel().getElementAt(i));
        }
        return rows;
    }

    private static List<Window> showing(Class<? extends Window> type) {
        return Arrays.stream(Window.getWindows()).filter(window -> type.isInstance(window) && window.isShowing())
                .collect(Collectors.toList());
    }

    private static AbstractButton button(Container container, String text) {
        // Picks the first button whose text is exactly equal; get() throws NoSuchElementException
        // when none matches.
        return all(container, AbstractButton.class).stream().filter(button -> text.equals(button.getText())).findFirst().get();
    }

    /**
     * Depth-first over every nested container; a matching container is listed before its children.
     */
    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
